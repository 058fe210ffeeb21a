/*
 * Loads one page of career-planning questions for the stored student code, shows them through
 * JobPlanListAdapter, and on the adapter's next-page callback checks the answers, uploads them and
 * fetches the next page. The server code decides the flow: 1 shows the page, 2 opens
 * JopPlanCompleteActivity and closes this screen, and any other value shows the server message.
 * questionBean holds the last page loaded, and nextIndex and upAnswer read its page number and
 * question list, so they need a successful load first. Both requests register their subscriptions
 * in compositeDisposable, which onDestroy clears so late results no longer reach the views.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhiyeguihua;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.HidingScrollListener;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.JopPlanCompleteActivity;
import com.telnelio.bnjy.zhifen.adapter.JobPlanListAdapter;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.JopPlanBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.OnQuestionListener;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.LogUtil;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JopPlanActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {
    private LinearLayout current_top;
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private LinearLayoutManager linearLayoutManager;
    private JobPlanListAdapter jobListAdapter;
    private RecyclerView questionRv;
    private JopPlanBean questionBean;
    private TextView questionNumTv;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the subscriptions of both getQuestion and saveAnswer; cleared in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Passed unchanged as the second argument of setQuestionList on every page load; nothing in
     * this class changes it.
     */
    private int sum=10;
    private LinearLayout selectmore_ll;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_jop_plan;
    }

    @Override
    protected void initViews() {
        titleBackTv = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        questionRv = findViewById(R.id.questiong_rv);
        questionNumTv = findViewById(R.id.num_question_tv);
        selectmore_ll=findViewById(R.id.selectmore_ll);
        current_top = findViewById(R.id.current_top);
        titleBackTv.setOnClickListener(this);
        titleTitleTv.setText("职业规划");
        linearLayoutManager = new LinearLayoutManager(this);
        jobListAdapter = new JobPlanListAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(jobListAdapter);
        jobListAdapter.setOnQuestionListener(this);
        // The header is slid rather than hidden with visibility, so the list keeps its layout
        // while the header moves out of view.
        questionRv.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Moves the header up by the full screen height, which takes it off screen
                // whatever its own height, over 800 ms with an accelerating curve.
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int height=metrics.heightPixels;
                current_top.animate().translationY(-height).setDuration(800).setInterpolator(new AccelerateInterpolator(2.0f)).start();

            }

            @Override
            public void onShow() {
                // A translation of 0 puts the header back at its layout position, undoing onHide.
                current_top.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(800).start();

            }
        });
    }


    @Override
    protected void initData() {
        // First page request; questionBean stays null until a response with code 1 arrives.
        getQuestion();
    }

    private void getQuestion() {
        // A new dialog is made on every call and dismissed in both onNext and onError.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // The request runs on the io scheduler and results come back on the main thread, because
        // the handlers below change views.
        ReaderApi.getInstance().getQuestion(SharePreferenceUtil.getStudentCode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JopPlanBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(JopPlanBean message) {
                if (message.getCode() == 1) {
                    questionBean = message;
                    // The page number is turned into a String first, because setText(int) would
                    // treat it as a resource id.
                    questionNumTv.setText("" + questionBean.getData().getPageNum());
                    jobListAdapter.setQuestionList(questionBean.getData().getCpQuestionInfo(), sum, questionBean.getData().getPageNum());
                    // A new page replaces the old one, so the list goes back to its first
                    // question.
                    questionRv.smoothScrollToPosition(0);
                    // Only when the page number is 10: adds 80 dp top padding and shows
                    // selectmore_ll; nothing here reverts this on later pages.
                    if (10==questionBean.getData().getPageNum()){
                        questionRv.setPadding(0, ScreenUtil.dip2px(JopPlanActivity.this,80),0,0);
                        selectmore_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(message.getCode() == 2){
                        // finish() removes this screen from the back stack, so going back from the
                        // completion screen does not return here.
                        startActivity(new Intent(JopPlanActivity.this, JopPlanCompleteActivity.class));
                        finish();
                    }else{
                        ToastUtil.show(message.getMesg());
                    }
                }
                // Dismissed after any response, including codes other than 1.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the current page and its answers stay as they are; there is no retry.
                ToastUtil.showNetError();
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }

    /**
     * Runs two checks and returns at the first failing question. The first check needs every
     * answer to be non-null and non-empty. The second check covers type "1" questions numbered
     * above 85, which need at least two selected options. Only when both pass are the answers
     * uploaded, and a successful upload reloads the next page.
     */
    private void nextIndex() {
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            if (jobListAdapter.getAnswerList().get(i) == null || jobListAdapter.getAnswerList().get(i).equals("")) {
                // Answer index i is read against getCpQuestionInfo index i, so the adapter's
                // answer list must follow the same order as the page's question list.
                ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题未答");
                return;
            }
        }

        //判断多选选中个数（选一题的不管）
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            if (questionBean.getData().getCpQuestionInfo().get(i).getQuestionType().equals("1")) {
                // The question number is parsed as an integer here, so a non-numeric value throws
                // NumberFormatException.
                if (Integer.valueOf(questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo())>85){
                    // The answer is read as comma-separated flags in which "1" marks a chosen
                    // option: "1,0,1,0" gives count 2 and passes, while "0,1,0" gives 1 and stops
                    // with a toast.
                    String[] s = jobListAdapter.getAnswerList().get(i).split(",");
                    int count = 0;
                    for (int j = 0; j < s.length; j++) {
                        if (s[j].equals("1")) {
                            count++;
                        }
                    }
                    if (count <= 1) {
                        ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题为多选题,\n请选择两个选项");
                        return;
                    }
                }
            }
        }

        // On success the page is reloaded with getQuestion, and the server's reply decides which
        // page comes next.
        upAnswer(new StringCallBack() {
            @Override
            public void callBack(String message) {
                getQuestion();
            }
        });
    }

    /**
     * Joins the answers with "@" and no leading separator, so ["2", "1,0,1"] becomes "2@1,0,1" and
     * an empty list gives "". It then sends the result with the current page number.
     */
    private void upAnswer(StringCallBack callBack) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> listAnswerRight = new ArrayList<>();
        List<String> temp = jobListAdapter.getAnswerList();
        for (int i = 0; i < temp.size(); i++) {
            if (i == 0) {
                stringBuilder.append(temp.get(i));
            } else {
                stringBuilder.append("@");
                stringBuilder.append(temp.get(i));
            }
        }
        LogUtil.d("ReaderApi", stringBuilder.toString());


        ReaderApi.getInstance().saveAnswer(SharePreferenceUtil.getStudentCode(), questionBean.getData().getPageNum() + "", stringBuilder.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean != null) {
                    // The callback runs only for code 1; any other code shows the message and
                    // leaves the page as it is.
                    if (msgBean.getCode() == 1) {
                        if (callBack != null) {
                            callBack.callBack("");
                        }
                    } else {
                        ToastUtil.show(msgBean.getMesg());
                    }
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An upload failure leaves the answers in place, so the next tap sends them again.
                ToastUtil.showNetError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called by the adapter through OnQuestionListener when its next control is pressed.
     */
    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {
        backIndex();
    }

    private void backIndex() {

    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the activity is torn down, so their callbacks do not
        // touch destroyed views or dialogs.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
