/*
 * Runs a paged career-planning questionnaire. getQuestion fetches the current page for the stored
 * student code, keeps it in questionBean and hands its questions to JobPlanListAdapter. This
 * activity is registered as the adapter's OnQuestionListener, and its OnNextIndex entry runs
 * nextIndex. nextIndex checks the adapter's answer list against questionBean, then upAnswer joins
 * the answers and saves them under the page number. A successful save calls getQuestion again to
 * load the next page, and a question response with code 2 opens JopPlanCompleteActivity instead.
 * While the list scrolls, the header block current_top slides off-screen and back through
 * HidingScrollListener.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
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
 * 职业规划发展测评页面
 */
public class JopPlanActivity  extends BaseActivity implements View.OnClickListener, OnQuestionListener {
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private RecyclerView questionRv;
    private LinearLayoutManager linearLayoutManager;
    private JobPlanListAdapter jobListAdapter;
    private TextView questionNumTv;
    private LinearLayout selectmore_ll;
    private CustomProgressDialog customProgressDialog;
    /**
     * Collects each getQuestion subscription so onDestroy can dispose them and no late response
     * touches a destroyed screen; the saveAnswer subscription is not added here.
     */
    private final CompositeDisposable questionDisposables = new CompositeDisposable();
    /**
     * Passed unchanged to setQuestionList with every page; nothing in this class alters it.
     */
    private int sum = 10;//每页的全部的信息
    /**
     * Latest response with code 1. nextIndex and upAnswer read its page number and question list,
     * so they rely on a page having loaded and on the adapter's answer list matching
     * getCpQuestionInfo() index for index.
     */
    private JopPlanBean questionBean;// 问题包,单选和多选问题 获取当前

    private LinearLayout current_top;
    @Override
    protected void initViewBefore() {}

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
        titleTitleTv.setText("职业规划发展测评");
        linearLayoutManager = new LinearLayoutManager(this);
        jobListAdapter = new JobPlanListAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(jobListAdapter);
        jobListAdapter.setOnQuestionListener(this);



        /**
         * 上下滑动动画
         */
        questionRv.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // The full screen height is used as the offset, so the header leaves the screen
                // whatever its own height; onShow animates back to 0, both over 800 ms.
                int height = getResources().getDisplayMetrics().heightPixels;
                current_top.animate().translationY(-height ).setDuration(800).setInterpolator(new AccelerateInterpolator(2)).start();
            }

            @Override
            public void onShow() {
                current_top.animate().translationY(0 ).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
            }
        });

    }

    @Override
    protected void initData() {
        getQuestion();
    }

    /**
     * 获取问题
     */
    private void getQuestion() {
        // A new dialog is created on every call and only the newest is kept in the field, so
        // onDestroy can dismiss only that one.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance()
                .getQuestion(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JopPlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        questionDisposables.add(d);
                    }

                    @Override
                    public void onNext(JopPlanBean responseBean) {
                        // Code 1 carries a page of questions, code 2 means the test is finished,
                        // and any other code shows the server message.
                        if(responseBean.getCode() == 1){
                            questionBean = responseBean;
                            questionNumTv.setText(questionBean.getData().getPageNum() + "");

                            jobListAdapter.setQuestionList(
                                    questionBean.getData().getCpQuestionInfo(), sum,
                                    questionBean.getData().getPageNum());
                            // The adapter content has just been replaced, so the list is returned
                            // to the first question of the new page.
                            questionRv.smoothScrollToPosition(0);
                            // On page 10 the list gains 80 dp of top padding and selectmore_ll
                            // becomes visible; nothing here undoes this on later pages.
                            if(10 == questionBean.getData().getPageNum()){
                                questionRv.setPadding(0, ScreenUtil.dip2px(JopPlanActivity.this, 80),0,0);
                                selectmore_ll.setVisibility(View.VISIBLE);
                            }
                        }else if(responseBean.getCode() == 2){
                            // 进到完成页面
                            startActivity(new Intent(JopPlanActivity.this,  JopPlanCompleteActivity.class));
                            // Closing this screen keeps Back from returning to a finished
                            // questionnaire.
                            finish();
                        }else{
                            ToastUtil.show(responseBean.getMesg() );
                        }
                        // The dialog is dismissed after every branch, including the one that has
                        // already started the completion screen.
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 下一页监听,先进行是否全部答题
     * 然后再进行 判断多选题的选中个数
     */
    private void nextIndex() {
        // 已存数组为空判断
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            // Stops at the first null or empty answer and names that question by its own number,
            // not by its position; the same index i is used in both lists.
            if(null==jobListAdapter.getAnswerList().get(i) || jobListAdapter.getAnswerList().get(i).equals("")){
                ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题未答");
                return;
            }
        }
        // 已存数组判断多选
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            // Only questions of type "1" with a number above 85 need at least two choices. Their
            // answer is a comma-separated list of flags: "1,0,1,0" counts 2 and passes, while
            // "0,1,0,0" counts 1 and blocks the page.
            if (questionBean
                    .getData()
                    .getCpQuestionInfo()
                    .get(i)
                    .getQuestionType()
                    .equals("1") && Integer.valueOf(
                            questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo()
                    ) > 85) {
                int selectNum = 0;
                String[] answers =  jobListAdapter.getAnswerList().get(i).split(",");
                for (int j = 0; j < answers.length; j++) {
                    if(answers[j].equals("1")){
                        selectNum++ ;
                    }
                }
                if(selectNum <=1 ){
                    ToastUtil.show("本页第" + questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo() + "题为多选题,\n请选择两个选项");
                    return;
                }
            }
        }


        // The next page is requested only from the success callback, so a failed save leaves the
        // user on the current page.
        upAnswer(new StringCallBack() {
            @Override
            public void callBack(String s) {
                getQuestion();
            }
        });
    }

    /**
     *  先封装answer然后上传
     * @param callBack
     */
    private void  upAnswer(final StringCallBack callBack){

        StringBuilder result=new StringBuilder();
        List<String> message = new ArrayList<>();
        // Reads the adapter's list directly, so the joined text follows the order the adapter
        // stores answers in.
        message = jobListAdapter.getAnswerList();


        // Joins the answers with "@" and no leading separator: ["2", "1,0,1"] becomes "2@1,0,1",
        // and an empty list gives "".
        for (int i = 0; i < message.size(); i++) {
            if (i ==0){
                result.append(message.get(i));
            }else {
                result.append("@").append(message.get(i));
            }
        }
        LogUtil.d("ReaderApi",result.toString());

        // The answers are saved under questionBean's page number, which must still be the page the
        // adapter is showing.
        ReaderApi.getInstance()
                .saveAnswer(SharePreferenceUtil.getStudentCode(),
                        "" + questionBean.getData().getPageNum(),
                        result.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean rUA) {
                        if(null != rUA){
                            // Only code 1 runs the callback; any other code shows the server
                            // message and leaves the page as it is.
                            if(1 == rUA.getCode()){
                                if(null != callBack){
                                    callBack.callBack("");
                                }
                            }else{
                                ToastUtil.show(rUA.getMesg());
                            }
                        }else{
                            ToastUtil.show(rUA.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast, and the callback is not run.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {
        backIndex();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending question responses from touching views or the dialog after
        // the activity is gone.
        questionDisposables.dispose();
        if (null != customProgressDialog) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void backIndex() {

    }
}
