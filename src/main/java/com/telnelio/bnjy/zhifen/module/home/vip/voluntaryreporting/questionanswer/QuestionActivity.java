/*
 * Runs a paged questionnaire whose kind comes from the QUESTION_TYPE extra: type 1 uses the
 * subject adapter and type 2 the job adapter. initViewBefore, initViews and initData run in that
 * order, because initData needs the adapter and counter view that initViews sets up. initData asks
 * the server for the page count and then loads the starting page with getQuestion. The adapters
 * call back through OnNextIndex and OnBackIndex. nextIndex checks the current page's answers,
 * uploads them with upAnswer, and then loads the next page; on the last page it asks for the
 * student info, where status 3 opens QuestionResultActivity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.newreport.AnswerInfoBean;
import com.telnelio.bnjy.zhifen.bean.newreport.MessageBean;
import com.telnelio.bnjy.zhifen.bean.newreport.QuestionBean;
import com.telnelio.bnjy.zhifen.bean.newreport.System2InfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements View.OnClickListener , OnQuestionListener {

    private ImageView titleBackTv;
    private TextView  titleTitleTv;
    private TextView titleRightTv;

    private TextView questionNumTv; //试题号码

    private RecyclerView questionRv;
    private SujectOptionListAdapter subjectListAdapter;
    private JobOptionListAdapter jobListAdapter;

    private LinearLayoutManager linearLayoutManager;
    private int type ;// 1为学业  ， 2为职业
    /**
     * Sent as the first argument of every AnswerEntry upload; it is replaced by the
     * QUESTION_StringCode extra, which may be null if the caller left it out.
     */
    private String stringCode="";

    /**
     * The 1-based page now shown; only getQuestion's success path changes it after start-up.
     */
    private int num =1;//当前页数
    /**
     * Starts at a fixed count for the type, but initData overwrites it with the server's answerNum
     * before the first page loads.
     */
    private int sum;//总页数
    /**
     * Holds the last page loaded successfully; nextIndex looks up its items by answer position to
     * report question numbers and multiple-choice flags.
     */
    private QuestionBean questionBean;

    /**
     * Shared by nextIndex, upAnswer and getStudentInfo: it is shown before an upload and dismissed
     * when the upload's response or error arrives.
     */
    private CustomProgressDialog customProgressDialog ;




    @Override
    protected void initViewBefore() {
        // Type defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("QUESTION_TYPE",1);
        stringCode = getIntent().getStringExtra("QUESTION_StringCode");
        String questionnum = getIntent().getStringExtra("QUESTION_NUM");
        // The QUESTION_NUM extra must be a numeric string, because Integer.parseInt throws on null
        // or non-digit text.
        num = Integer.parseInt(questionnum);
    }

    @Override
    protected void initViews() {

        customProgressDialog  = new CustomProgressDialog(this,false);

        titleBackTv =(ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        questionRv = (RecyclerView) findViewById(R.id.questiong_rv);
        questionNumTv = (TextView) findViewById(R.id.num_question_tv);

        titleBackTv.setOnClickListener(this);

        // Only types 1 and 2 set up an adapter; any other value leaves both adapters null.
        switch (type){
            case 1:

                sum=12;

                titleTitleTv.setText("学业测评");
                linearLayoutManager = new LinearLayoutManager(this);
                subjectListAdapter = new SujectOptionListAdapter(this);
                questionRv.setLayoutManager(linearLayoutManager);
                questionRv.setAdapter(subjectListAdapter);
                subjectListAdapter.setOnQuestionListener(this);


                break;

            case 2:

                sum=10;

                titleTitleTv.setText("职业测评");
                linearLayoutManager = new LinearLayoutManager(this);
                jobListAdapter = new JobOptionListAdapter(this);
                questionRv.setLayoutManager(linearLayoutManager);
                questionRv.setAdapter(jobListAdapter);
                jobListAdapter.setOnQuestionListener(this);

                break;
        }
    }

    @Override
    protected void initData() {

        // The page count must arrive first, since the counter text and getQuestion's bounds depend
        // on sum.
        ReaderApi.getInstance2().AnswerInfo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AnswerInfoBean answerInfoBean) {
                        if(answerInfoBean.getSuccess()==1){

                            // Replaces the count chosen in initViews, e.g. 12 for type 1 becomes
                            // whatever answerNum holds; non-numeric text would make parseInt
                            // throw.
                            sum = Integer.parseInt(answerInfoBean.getData().getAnswerNum());
                            questionNumTv.setText(num+"/"+sum);

                            getQuestion(num);

                        }else {
                            ToastUtil.show(answerInfoBean.getMsg());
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
     * Loads page index. Only a successful load makes it the current page num, which the adapter
     * and the counter are given.
     */
    private void getQuestion(final int index){

        String sysId = SharePreferenceUtil.getSysId();
        // Page index, type and the stored sys id are all sent as strings; the sys id is the one
        // getStudentInfo saves.
        ReaderApi.getInstance2().S_SubjectEvaluationAnswer(index+"",type+"",sysId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuestionBean datas) {

                        if(datas.getSuccess()==1){

                            // Kept only on success, so it stays the shown page. nextIndex reads
                            // getData() by answer position, so questions and answers are expected
                            // to line up index for index.
                            questionBean = datas;

                            num = index;
                            questionNumTv.setText(num+"/"+sum);
                            switch (type) {
                                case 1:
                                    subjectListAdapter.setQuestionList(questionBean.getData(),num , sum);
                                    // Each new page starts scrolled to the top, because the same
                                    // RecyclerView is reused for every page.
                                    questionRv.scrollToPosition(0);
                                    break;

                                case 2:
                                    jobListAdapter.setQuestionList(questionBean.getData(),num , sum);
                                    questionRv.scrollToPosition(0);
                                    break;
                            }

                        }else {
                            ToastUtil.show(datas.getMsg());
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
    protected int setLayout() {
        return R.layout.activity_question;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.title_back_img:
              finish();
                break;

        }

    }

    /**
     * Gate for moving forward, in two passes over the adapter's answers. The first pass stops at
     * the first null or empty answer. The second checks multiple-choice items, those with
     * getMultipleChoice equal to "2". Only when both passes return nothing does the upload start.
     * Any type other than 1 uses the job adapter.
     */
    private void nextIndex(){

        switch (type) {
            case 1:

                // A missing or empty answer list ends the call without a toast, and nothing is
                // uploaded.
                if (subjectListAdapter.getAnswerList() == null) return;
                if(subjectListAdapter.getAnswerList().size()<=0)return;
                for (int i = 0; i < subjectListAdapter.getAnswerList().size(); i++) {
                    if (subjectListAdapter.getAnswerList().get(i)==null||
                            subjectListAdapter.getAnswerList().get(i).equals("")) {
                        // The toast names the item's own getNum value, not the loop index.
                        ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "未答");
                        return;
                    }
                }
                break;

            default:

                if(jobListAdapter.getAnswerList()==null)return;
                if(jobListAdapter.getAnswerList().size()<=0)return;
                for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
                    if (jobListAdapter.getAnswerList().get(i)==null||
                            jobListAdapter.getAnswerList().get(i).equals("")) {
                        ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "未答");
                        return;
                    }
                }
                break;
        }

        switch (type) {
            case 1:

                if(subjectListAdapter.getAnswerList()==null)return;
                if(subjectListAdapter.getAnswerList().size()<=0)return;
                for (int i = 0; i < subjectListAdapter.getAnswerList().size(); i++) {
                    // Subject answers are comma-joined choices: "A,B" splits into 2 parts and
                    // passes, while "A" gives 1 part and is rejected.
                    if (questionBean.getData().get(i).getMultipleChoice().equals("2")) {
                        String [] choice = subjectListAdapter.getAnswerList().get(i).split(",");
                        if(choice.length<=1){
                            ToastUtil.show("本页第"+questionBean.getData().get(i).getNum()+"为多选题,\n请选择两个选项");
                            return;
                        }
                    }
                }

                break;

            default:

                if(jobListAdapter.getAnswerList()==null)return;
                if(jobListAdapter.getAnswerList().size()<=0)return;
                for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
                    if (questionBean.getData().get(i).getMultipleChoice().equals("2")) {
                        // Job answers are comma-joined flags, and only entries equal to "1" count:
                        // "1,0,1" counts 2 and passes, while "0,1,0" counts 1 and is rejected.
                        String [] choice = jobListAdapter.getAnswerList().get(i).split(",");
                        int count = 0;
                        for (int j = 0 ; j<choice.length ;j++){
                            if(choice[j].equals("1")){
                                count = count+1;
                            }
                        }
                        if(count<=1){
                            ToastUtil.show("本页第"+questionBean.getData().get(i).getNum()+"为多选题,\n请选择两个选项");
                            return;
                        }
                    }
                }

                break;
        }

        // Shown here and dismissed in upAnswer's response or error handler, so it covers only the
        // upload.
        customProgressDialog.show();
        // On the last page the upload is followed by the student info request instead of a new
        // page. num only grows once the next page has loaded, so a failed upload or load keeps the
        // user on the same page.
        if(num>=sum){
            upAnswer(new StringCallBack() {
                @Override
                public void callBack(String datas) {

                    // The type is passed both as the extra for the result screen and as the value
                    // sent to the server, with no callback.
                    getStudentInfo(type+"", type+"", null);

                }
            });

        }else {
            upAnswer(new StringCallBack() {
                @Override
                public void callBack(String datas) {
                    getQuestion(num + 1);
                }
            });
        }
    }

    /**
     * Going back loads the previous page without uploading the current page's answers.
     */
    private void backIndex(){

        if(num<=1){
            ToastUtil.show("已是第一页");
            return;
        }

        getQuestion(num - 1);
    }

    /**
     * Joins the current page's answers with "^" and uploads them under stringCode, type and the
     * current page num. The callback runs only when the server reports success 1. For example,
     * answers ["A", "B,C"] become "A^B,C", and an empty list sends an empty string.
     */
    private void upAnswer(final StringCallBack callBack){

        StringBuilder stringBuilder = new StringBuilder();
        List<String> answerList = new ArrayList<>();
        switch (type) {
            case 1:
                answerList = subjectListAdapter.getAnswerList();
                // The separator goes before every element after the first, so there is no leading
                // or trailing "^".
                for (int i = 0; i < answerList.size(); i++) {
                    if(i==0){
                        stringBuilder.append(answerList.get(i));
                    }else {
                        stringBuilder.append("^");
                        stringBuilder.append(answerList.get(i));
                    }

                }

                break;

            case 2:
                answerList = jobListAdapter.getAnswerList();
                for (int i = 0; i < answerList.size(); i++) {
                    if(i==0){
                        stringBuilder.append(answerList.get(i));
                    }else {
                        stringBuilder.append("^");
                        stringBuilder.append(answerList.get(i));
                    }
                }

                break;
        }

        ReaderApi.getInstance2().AnswerEntry(stringCode,type,num+"",stringBuilder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageBean info) {

                        // The dialog closes whatever the server answered, before the callback,
                        // which may show it again for the next request.
                        if(customProgressDialog!=null)customProgressDialog.dismiss();

                        if(info!=null){
                            if(info.getSuccess()==1){
                                // This runs before the next page has loaded, so the counter still
                                // shows the current page until getQuestion updates it.
                                if(callBack!=null){
                                    callBack.callBack("");
                                    questionNumTv.setText(num+"/"+sum);
                                }

                            }else {
                                ToastUtil.show(info.getMsg());
                            }
                        }else {
                            // A null body is treated like a network failure.
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if(customProgressDialog!=null)customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Invoked by the adapter's navigation controls through OnQuestionListener, after
     * setOnQuestionListener in initViews.
     */
    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {
        backIndex();
    }


    /**
     * Requests the student's system info using the stored ID card number and type2. On status 1,
     * it saves the returned string code as the sys id that getQuestion sends, and passes the
     * result to callBack if one was given. On status 3, it opens QuestionResultActivity with type
     * as the "type" extra and closes this screen. Other statuses only dismiss the dialog.
     */
    private void getStudentInfo(final String type, String type2,final CallBack<System2InfoBean> callBack) {

        // This shows the dialog again after upAnswer dismissed it, keeping it up until this
        // response arrives.
        customProgressDialog.show();

        ReaderApi.getInstance2().GetStudentInfo_system(SharePreferenceUtil.getIdCardNum(), type2, "203.0.113.10:8081")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<System2InfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(System2InfoBean info) {

                        if(info.getSuccess()==1){
                            SharePreferenceUtil.saveSysId(info.getData().getStringCode());
                            if (null != callBack) {
                                callBack.callBack(info);
                            }
                        }else if(info.getSuccess()==3){

                            Intent intent = new Intent(QuestionActivity.this, QuestionResultActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            finish();
                        }


                        // Reached for every status, including after finish() on status 3.
                        if(customProgressDialog!=null)customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if(customProgressDialog!=null)customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
