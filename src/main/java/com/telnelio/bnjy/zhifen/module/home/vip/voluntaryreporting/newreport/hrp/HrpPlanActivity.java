/*
 * Runs a paged questionnaire. initData loads the current page with getQuestion, JobPlanListAdapter
 * shows its questions in a RecyclerView, and the adapter calls back through OnQuestionListener.
 * When the adapter asks for the next page, nextIndex checks every answer, upAnswer posts them
 * joined by "@" with the page number from questionBean, and on success getQuestion loads the page
 * the server returns next. A load response with code 2 opens the completed page and closes this
 * screen. A scroll listener slides the current_top header off screen and back, and all
 * subscriptions share one CompositeDisposable cleared on destroy.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.hrp;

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

/**
 * 描述     志愿填报  试卷HRPActivity
 */
public class HrpPlanActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {


    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private RecyclerView questionRv;
    private TextView questionNumTv;
    private JobPlanListAdapter jobListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first code-1 response. nextIndex and upAnswer read their question list and
     * page number from it.
     */
    private JopPlanBean questionBean;
    /**
     * Passed unchanged to setQuestionList. The last-page check in getQuestion uses its own literal
     * 10, so changing this value does not change that check.
     */
    private int sum = 10;
    private LinearLayout selectmore_ll,current_top;
    private CustomProgressDialog customProgressDialog;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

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
        selectmore_ll = findViewById(R.id.selectmore_ll);
        current_top = findViewById(R.id.current_top);

        titleBackTv.setOnClickListener(this);
        titleTitleTv.setText("HRP学习");
        linearLayoutManager = new LinearLayoutManager(this);
        jobListAdapter = new JobPlanListAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(jobListAdapter);
        jobListAdapter.setOnQuestionListener(this);

        // Hiding moves the header up by the full screen height, which puts it entirely above its
        // place whatever its size. Showing returns it to 0. Both animations take 800 ms.
        questionRv.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                //在使用对象属性动画属性时，需要先获取屏幕高度
                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                // Read at hide time, so the distance follows the current display metrics.
                int mScreenHeight = displaymetrics.heightPixels;
                current_top.animate().
                        translationY(-mScreenHeight).
                        setDuration(800).
                        setInterpolator(new AccelerateInterpolator(2)).
                        start();
            }

            @Override

            public void onShow() {
                current_top.animate().
                        translationY(0).
                        setInterpolator(new DecelerateInterpolator(2)).
                        setDuration(800).
                        start();
            }
        });


    }

    @Override
    protected void initData() {
        getQuestion();
    }


    /**
     * 获取题目
     */
    private void getQuestion() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance().getQuestion(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JopPlanBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(JopPlanBean value) {
                        if (value.getCode() == 1) {
                            // Kept only with code 1, so nextIndex and upAnswer keep the shown
                            // page after a failed reload.
                            questionBean = value;
                            questionNumTv.setText("" + questionBean.getData().getPageNum());
                            jobListAdapter.setQuestionList(questionBean.getData().getCpQuestionInfo(), sum, questionBean.getData().getPageNum());
                            // Each newly loaded page starts scrolled to its first question.
                            questionRv.smoothScrollToPosition(0);

                            int current_page = questionBean.getData().getPageNum() ;

                            //当前为最后一页
                            if (10 == current_page) {
                                questionRv.setPadding(0, ScreenUtil.dip2px(HrpPlanActivity.this, 80), 0, 0);
                                selectmore_ll.setVisibility(View.VISIBLE);
                            }
                        } else if (value.getCode() == 2) {
                            startActivity(new Intent(HrpPlanActivity.this, JopPlanCompleteActivity.class));
                            finish();
                        } else {
                            // Other codes only show the server message; the page already on screen
                            // and questionBean stay as they were.
                            ToastUtil.show(value.getMesg());
                        }
                        // The dialog is dismissed whatever the code, and also in onError, so no
                        // outcome leaves it showing.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * 下一页
     */
    private void nextIndex() {
        // The first pass stops at the first null or empty answer and names that question by the
        // same index in cpQuestionInfo. This relies on the answer list and the question list
        // sharing order and length.
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            if (jobListAdapter.getAnswerList().get(i) == null || jobListAdapter.getAnswerList().get(i).equals("")) {
                ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题未答");
                return;
            }
        }
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            // Only type "1" questions numbered above 85 are checked. An answer such as "1,0,1,0"
            // counts two "1" entries and passes; "0,1,0,0" counts one and is rejected.
            // Integer.valueOf throws if a question number is not numeric.
            if (questionBean.getData().getCpQuestionInfo().get(i).getQuestionType().equals("1") && Integer.valueOf(questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo()) > 85) {
                String currentAnswer = jobListAdapter.getAnswerList().get(i);
                String[] strs = currentAnswer.split(",");
                //筛选 1
                int answernum = 0;
                for (int n = 0; n < strs.length; n++) {
                    if (strs[n].equals("1")) {
                        answernum++;
                    }
                }
                //2道为规定多选  1道为单选  0道未选
                if (answernum <= 1) {
                    ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题为多选题,\n请选择两个选项");
                    return;
                }
            }
        }
        // Submission starts only after both checks pass. The success callback reloads with
        // getQuestion instead of advancing locally, so the server decides the next page.
        upAnswer(new StringCallBack() {
            @Override
            public void callBack(String str) {
                getQuestion();
            }
        });
    }


    /**
     * 提交题目
     */
    private void upAnswer(final StringCallBack callBack) {
        // Joins the answers in order with "@" between them: ["1,0","0,1"] becomes "1,0@0,1", and
        // an empty list gives "".
        StringBuilder answerStr = new StringBuilder();
        List<String> strings = new ArrayList<>();
        strings = jobListAdapter.getAnswerList();
        for (int i = 0; i < strings.size(); i++) {
            if (i == 0) {
                answerStr.append(strings.get(i));
            } else {
                answerStr.append("@");
                answerStr.append(strings.get(i));
            }
        }
        LogUtil.d("ReaderApi", answerStr.toString());
        // The page number sent is the one from the last successful load, which is the page on
        // screen.
        ReaderApi.getInstance().saveAnswer(SharePreferenceUtil.getStudentCode(), questionBean.getData().getPageNum() + "", answerStr.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean != null) {
                            // Only code 1 runs the callback. Any other code, or a network error,
                            // shows a message and stays on the current page with no retry.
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
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnNextIndex() {
        // The adapter triggers this through OnQuestionListener; it is the only caller of
        // nextIndex.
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
        // Pending load or save requests are disposed before the activity is torn down, so their
        // callbacks cannot update views afterwards.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
