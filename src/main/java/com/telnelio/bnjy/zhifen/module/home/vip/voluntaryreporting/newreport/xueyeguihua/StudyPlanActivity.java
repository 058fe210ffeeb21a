/*
 * Runs a paged questionnaire for the current student: each page of questions comes from the
 * server, is shown in a RecyclerView through JobPlanListAdapter, and is saved before the next page
 * is fetched. initData calls getQuestion. When the adapter calls OnNextIndex, nextIndex checks the
 * answers, upAnswer posts them joined with "@", and a successful save calls getQuestion again, so
 * the server decides which page comes next. A response code of 2 from getQuestion opens
 * JopPlanCompleteActivity and closes this screen. questionBean holds the page last loaded and is
 * read by both validation and saving, and every Rx subscription goes into compositeDisposable,
 * which onDestroy clears.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.xueyeguihua;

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

public class StudyPlanActivity extends BaseActivity implements View.OnClickListener , OnQuestionListener {

    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private RecyclerView questionRv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to setQuestionList along with every page; nothing in this class changes it.
     */
    private int sum=10;
    private TextView questionNumTv;
    private LinearLayout selectmore_ll;
    private LinearLayout current_top;
    /**
     * Holds the page from the last code-1 response and stays null until the first one; nextIndex
     * and upAnswer assume it has been set.
     */
    private JopPlanBean questionBean;
    private JobPlanListAdapter jobListAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Collects the subscriptions from getQuestion and upAnswer, so onDestroy can drop them and no
     * response reaches the views of a destroyed screen.
     */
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
        titleBackTv=(ImageView)findViewById(R.id.title_back_img);
        titleTitleTv=(TextView)findViewById(R.id.title_title_tv);
        titleRightTv=(TextView)findViewById(R.id.title_right_tv);
        questionRv=(RecyclerView)findViewById(R.id.questiong_rv);
        questionNumTv = (TextView) findViewById(R.id.num_question_tv);
        selectmore_ll = (LinearLayout) findViewById(R.id.selectmore_ll);
        current_top = (LinearLayout) findViewById(R.id.current_top);
        titleBackTv.setOnClickListener(this);
        titleTitleTv.setText("学业规划");
        linearLayoutManager = new LinearLayoutManager(this);
        jobListAdapter=new JobPlanListAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(jobListAdapter);
        jobListAdapter.setOnQuestionListener(this);
        // Slides current_top away on hide and back to its resting place on show, each over 800 ms.
        questionRv.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Uses the whole display height rather than the bar's own height, so the
                // translation is large enough to move current_top past the top edge; onShow
                // returns it to translationY 0.
                int toolbarHeight = getResources().getDisplayMetrics().heightPixels;
                current_top.animate().translationY(-toolbarHeight).setDuration(800).setInterpolator(new AccelerateInterpolator(2)).start();
            }

            @Override
            public void onShow() {
                current_top.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
            }
        });
    }

    @Override
    protected void initData() {
        getQuestion();
    }

    /**
     * Called at start and after every successful save. It shows whichever page the server reports
     * for this student and, with code 1, replaces questionBean.
     */
    private void getQuestion(){
        // A new dialog is made on each call and replaces the reference from an earlier load; every
        // branch of onNext, and onError, dismisses it.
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
                    public void onNext(JopPlanBean bean) {
                        // Any code other than 1 or 2 only shows the server message and keeps the
                        // previous page and its answers on screen.
                        if(bean.getCode()==1){
                            questionBean=bean;
                            questionNumTv.setText(questionBean.getData().getPageNum()+"");
                            jobListAdapter.setQuestionList(questionBean.getData().getCpQuestionInfo(),sum,questionBean.getData().getPageNum());
                            // Scrolls back to the first question, so a page loaded after a save
                            // starts from its top.
                            questionRv.smoothScrollToPosition(0);
                            // Only page 10 adds 80 dp of top padding and shows selectmore_ll; no
                            // code here undoes this, so the layout stays that way for any page
                            // loaded afterwards.
                            if(10==questionBean.getData().getPageNum()){
                                questionRv.setPadding(0, ScreenUtil.dip2px(StudyPlanActivity.this,80),0,0);
                                selectmore_ll.setVisibility(View.VISIBLE);
                            }
                        }else if(bean.getCode()==2){
                            // finish() follows, so going back from the completion screen does not
                            // return to this questionnaire.
                            startActivity(new Intent(StudyPlanActivity.this, JopPlanCompleteActivity.class));
                            finish();
                        }else{
                            ToastUtil.show(bean.getMesg());
                        }
                        if(customProgressDialog!=null){
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load leaves questionBean as it was; on the first load it stays
                        // null.
                        ToastUtil.showNetError();
                        if(customProgressDialog!=null){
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
        }
    }
    /**
     * Checks the page in two passes and saves only when both pass; the first problem found is
     * reported by its question number and stops the method. Answer i is matched with question i of
     * questionBean, so the adapter's answer list must follow the order of getCpQuestionInfo.
     */
    private void nextIndex(){
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            // A null or empty answer counts as unanswered.
            if (null== jobListAdapter.getAnswerList().get(i)||  jobListAdapter.getAnswerList().get(i).equals("")){  //判断是否每题都答啦
                ToastUtil.show("本页第"+questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo()+"题未答");
                return;
            }
        }
        //判断多选题是否选两项
        for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
            // Only questions of type "1" whose number, parsed as an integer, is above 85 get this
            // check, and a questionNo that is not a number throws here. Example: the answer
            // "1,0,1,0" splits into four parts with two "1" and passes; "0,1,0" has one and
            // "0,0,0" has none, so both are refused.
            if (questionBean.getData().getCpQuestionInfo().get(i).getQuestionType().equals("1")&&Integer.valueOf(questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo())>85){
                String [] s=jobListAdapter.getAnswerList().get(i).split(",");
                int num=0;
                for (int j = 0; j < s.length; j++) {
                    if(s[j].equals("1")){
                        num=num+1;
                    }
                }
                if(num<=1){
                    ToastUtil.show("本页第"+questionBean.getData().getCpQuestionInfo().get(i).getQuestionNo()+"题为多选题,\n请选择两个选项");
                    return;
                }
            }
        }
        // The callback runs only when the save returns code 1, and then reloads, letting the
        // server choose the page that follows.
        upAnswer(new StringCallBack() {
            @Override
            public void callBack(String is) {
                getQuestion();
            }
        });
    }
    /**
     * Joins the adapter's answers in order with "@" between them and no separator at either end,
     * then saves them against the page number of questionBean. Example: the answers "1,0", "2" and
     * "1,1" become "1,0@2@1,1". callBack is called only for a response with code 1; other codes
     * and network errors show a toast and leave the page as it is.
     */
    private void upAnswer(StringCallBack callBack) {
        StringBuilder sb = new StringBuilder();
        List<String> listTemp = new ArrayList<>();
        List<String> listSource = jobListAdapter.getAnswerList();
        for (int i = 0; i < listSource.size(); i++) {
            if (i == 0) {   //第一个元素时前面不加“@”
                sb.append(listSource.get(i));
            } else {
                sb.append("@").append(listSource.get(i));
            }
        }
        LogUtil.d("ReaderApi", sb.toString());
        // The page number is sent as a string and comes from the page on screen, not from a
        // counter kept here.
        ReaderApi.getInstance().saveAnswer(SharePreferenceUtil.getStudentCode(), questionBean.getData().getPageNum()+"", sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if(bean!=null){
                            if(bean.getCode()==1){
                                if(callBack!=null){
                                    callBack.callBack("");
                                }
                            }else{
                                ToastUtil.show(bean.getMesg());
                            }
                        }else{
                            ToastUtil.show(bean.getMesg());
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

    /**
     * Entry point from the adapter, which initViews registers with this activity as its listener,
     * for moving to the next page.
     */
    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {
        backIndex();
    }

    private void backIndex(){

    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps pending getQuestion or upAnswer responses from
        // touching views or starting a reload after the screen is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
