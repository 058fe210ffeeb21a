/*
 * Runs a paged questionnaire for one of three assessment kinds chosen by the "type" extra (0 HRP,
 * 1 subject, 2 job). Each page is fetched from the server into a RecyclerView adapter and its
 * answers are posted back. Adapters call OnNextIndex and OnBackIndex. Going forward validates the
 * page, submits it, asks the server for progress through getNum, and gotoContinue then either
 * loads page num+1 or ends the test. All callbacks share the fields num (the page being requested)
 * and shownNum (the last page actually displayed), and shownNum lets a failed load roll num back.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CPGetNumBean;
import com.telnelio.bnjy.zhifen.bean.PostCPBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpQuestionBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpUpAnswerBean;
import com.telnelio.bnjy.zhifen.bean.newreport.MessageBean;
import com.telnelio.bnjy.zhifen.bean.newreport.QuestionBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomPwdDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.HrpOptionListAdapter;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.JobOptionListAdapter;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.OnQuestionListener;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionResultActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.SujectOptionListAdapter;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own back-button listener and as the OnQuestionListener of whichever option adapter
 * is installed, so page navigation from the list arrives here.
 */
public class CPActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private RecyclerView questionRv;
    private TextView questionNumTv;

    private QuestionBean questionBean;
    private HrpQuestionBean hrpQuestionBean;
    private LinearLayoutManager linearLayoutManager;
    private SujectOptionListAdapter subjectListAdapter;
    private JobOptionListAdapter jobListAdapter;
    private HrpOptionListAdapter hrpOptionListAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Assessment kind from the intent: 0 HRP, 1 subject, 2 job; -1 when the extra is missing.
     */
    private int type;
    /**
     * Test code sent with every request and used to build the result address.
     */
    private String stringCode;
    /**
     * Page currently requested or submitted; starts from the "num" extra and moves by one on next
     * or back.
     */
    private int num = -1;
    /**
     * Page number of the last successful load, or -1 before any page has loaded; used to undo num
     * when a load fails.
     */
    private int shownNum = -1;

    private int sum;  //总页数

    @Override
    protected int setLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViewBefore() {
        type = getIntent().getIntExtra("type", -1);
        stringCode = getIntent().getStringExtra("stringCode");
        num = getIntent().getIntExtra("num", -1);

        // Missing extras only produce a toast; the screen still builds, and the first request goes
        // out with the -1 or empty values.
        if (TextUtils.isEmpty(stringCode) || num == -1 || type == -1) {
            ToastUtil.show("页面数据异常");
        }
    }

    @Override
    protected void initViews() {
        customProgressDialog = new CustomProgressDialog(this, false);

        titleBackTv = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        questionRv = findViewById(R.id.questiong_rv);
        questionNumTv = findViewById(R.id.num_question_tv);
        // The list stays hidden until the first page arrives successfully.
        hideView();
        titleBackTv.setOnClickListener(this);

        // Each type gets its own adapter and page total; any other type value leaves all three
        // adapters null and sum at 0.
        switch (type) {
            case 1:
                sum = 12;
                titleTitleTv.setText("学业测评系统");
                linearLayoutManager = new LinearLayoutManager(this);
                subjectListAdapter = new SujectOptionListAdapter(this);
                questionRv.setLayoutManager(linearLayoutManager);
                questionRv.setAdapter(subjectListAdapter);
                subjectListAdapter.setOnQuestionListener(this);
                break;
            case 2:
                sum = 10;
                titleTitleTv.setText("职业规划(志愿报)测评系统");
                linearLayoutManager = new LinearLayoutManager(this);
                jobListAdapter = new JobOptionListAdapter(this);
                questionRv.setLayoutManager(linearLayoutManager);
                questionRv.setAdapter(jobListAdapter);
                jobListAdapter.setOnQuestionListener(this);
                break;
            case 0:
                sum = 8;
                titleTitleTv.setText("HRP人才测评系统");
                linearLayoutManager = new LinearLayoutManager(this);
                hrpOptionListAdapter = new HrpOptionListAdapter(this);
                questionRv.setLayoutManager(linearLayoutManager);
                questionRv.setAdapter(hrpOptionListAdapter);
                hrpOptionListAdapter.setOnQuestionListener(this);
                break;
        }
    }

    @Override
    protected void initData() {
        // Loads the starting page, through the HRP endpoint for type 0 and the shared endpoint
        // otherwise.
        getSum();
    }

    private void getSum() {
        if (type == 0) {
            getHrpQuestion(num);
        } else {
            getQuestion(num);
        }
    }

    private void showView() {
        questionRv.setVisibility(View.VISIBLE);
    }

    private void hideView() {
        questionRv.setVisibility(View.GONE);
    }

    private void restoreShownNum() {
        // Example: page 3 is shown, back sets num to 2, the load fails, and num returns to 3 so it
        // again matches the displayed page.
        if (shownNum != -1) {
            num = shownNum;
        }
    }

    /**
     * Fetches page index for types 1 and 2. On success it fills the current type's adapter, sets
     * the counter text such as "4/12" and records index as shownNum.
     */
    private void getQuestion(final int index) {
        HttpUtils.postHttp(
                ReaderApi.getInstance2().
                        S_SubjectEvaluationAnswer(
                                String.valueOf(index),
                                String.valueOf(type),
                                stringCode
                        ),
                this,
                new HttpUtils.HttpCallBack<QuestionBean>() {
                    @Override
                    public void success(QuestionBean questionBean1) {
                        questionBean = questionBean1;
                        // A success value of 1 marks a valid page; otherwise the server message is
                        // shown and the list keeps its current visibility.
                        if (questionBean.getSuccess() == 1) {
                            switch (type) {
                                case 1:
                                    subjectListAdapter.setQuestionList(questionBean.getData(), index, sum);
                                    questionRv.scrollToPosition(0);
                                    break;
                                case 2:
                                    jobListAdapter.setQuestionList(questionBean.getData(), index, sum);
                                    questionRv.scrollToPosition(0);
                                    break;
                            }

                            // This counter text is what nextIndex and backIndex test for, so
                            // navigation is ignored until a page has loaded.
                            questionNumTv.setText(index + "/" + sum);
                            shownNum = index;
                            showView();
                        } else {
                            ToastUtil.show(questionBean.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // The list is shown again so the previously loaded page stays usable after
                        // a failed request.
                        ToastUtil.showNetError();
                        restoreShownNum();
                        showView();
                    }
                }
                , true
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }

    //下一页
    private void nextIndex() {

        // Empty counter text means no page has loaded yet, so there is nothing to submit.
        if (TextUtils.isEmpty(questionNumTv.getText().toString())) {
            return;
        }

        // First pass: every answer slot must be non-null and non-empty. Slot i is matched with
        // question i of the loaded page to name it in the toast and scroll to it.
        if (type == 1) {
            if (subjectListAdapter.getAnswerList() == null) {
                return;
            }
            if (subjectListAdapter.getAnswerList().size() <= 0) {
                return;
            }
            for (int i = 0; i < subjectListAdapter.getAnswerList().size(); i++) {
                if (subjectListAdapter.getAnswerList().get(i) == null || subjectListAdapter.getAnswerList().get(i).equals("")) {
                    ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "未答");
                    questionRv.scrollToPosition(i);
                    return;
                }
            }
        } else if (type == 2) {
            if (jobListAdapter.getAnswerList() == null) {
                return;
            }
            if (jobListAdapter.getAnswerList().size() <= 0) {
                return;
            }
            for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
                if (jobListAdapter.getAnswerList().get(i) == null || jobListAdapter.getAnswerList().get(i).equals("")) {
                    ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "未答");
                    questionRv.scrollToPosition(i);
                    return;
                }
            }
        } else {
            if (hrpOptionListAdapter.getAnswerList() == null) {
                return;
            }
            if (hrpOptionListAdapter.getAnswerList().size() <= 0) {
                return;
            }
            for (int i = 0; i < hrpOptionListAdapter.getAnswerList().size(); i++) {
                if (hrpOptionListAdapter.getAnswerList().get(i) == null || hrpOptionListAdapter.getAnswerList().get(i).equals("")) {
                    // HRP pages name the question by getQuestionnaireNo from hrpQuestionBean
                    // instead of getNum from questionBean.
                    ToastUtil.show("本页第" + hrpQuestionBean.getData().get(i).getQuestionnaireNo() + "未答");
                    questionRv.scrollToPosition(i);
                    return;
                }
            }
        }

        {
            //检测多选
            if (type == 1) {
                if (subjectListAdapter.getAnswerList() == null) {
                    return;
                }
                if (subjectListAdapter.getAnswerList().size() <= 0) {
                    return;
                }
                // For type 1, a question whose multiple-choice value is "2" passes when its answer
                // splits on commas into at least two parts, so "A,C" passes and "A" fails.
                for (int i = 0; i < subjectListAdapter.getAnswerList().size(); i++) {
                    if (questionBean.getData().get(i).getMultipleChoice().equals("2")) {
                        String res = subjectListAdapter.getAnswerList().get(i);
                        String sRes[] = res.split(",");
                        if (sRes.length <= 1) {
                            ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "为多选题,\n请选择两个选项");
                            questionRv.scrollToPosition(i);
                            return;
                        }
                    }
                }
            } else if (type == 2) {
                if (jobListAdapter.getAnswerList() == null) {
                    return;
                }
                if (jobListAdapter.getAnswerList().size() <= 0) {
                    return;
                }
                // For type 2, the answer is a comma list of flags and at least two must equal "1":
                // "1,0,1" counts 2 and passes, "0,1,0" counts 1 and fails. HRP answers get no
                // multiple-choice check.
                for (int i = 0; i < jobListAdapter.getAnswerList().size(); i++) {
                    if (questionBean.getData().get(i).getMultipleChoice().equals("2")) {
                        String res = jobListAdapter.getAnswerList().get(i);
                        String sRes[] = res.split(",");
                        int index = 0;
                        for (int j = 0; j < sRes.length; j++) {
                            if (sRes[j].equals("1")) {
                                index++;
                            }
                        }
                        if (index <= 1) {
                            ToastUtil.show("本页第" + questionBean.getData().get(i).getNum() + "为多选题,\n请选择两个选项");
                            questionRv.scrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        }

        // The dialog stays up until the submit callback dismisses it, on success or on error.
        customProgressDialog.show();
        if (type == 0) {
            upHrpAnswer();
        } else {
            upAnswer(true);
        }


    }

    //上一页
    private void backIndex() {
        if (TextUtils.isEmpty(questionNumTv.getText().toString())) {
            return;
        }
        // Page 1 is the floor. num is lowered before the request, and restoreShownNum puts it back
        // if the load fails.
        if (num <= 1) {
            ToastUtil.show("已是第一页");
            return;
        }
        hideView();
        num = num - 1;
        if (type == 0) {
            getHrpQuestion(num);
        } else {
            getQuestion(num);
        }
    }

    /**
     * Joins the page's answers with ^ in adapter order, so ["A","B,C","D"] becomes "A^B,C^D", and
     * posts them as page num of this test.
     */
    private void upAnswer(final boolean isPost) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>();
        // Only types 1 and 2 fill the builder; any other type posts an empty answer string.
        switch (type) {
            case 1:
                list = subjectListAdapter.getAnswerList();
                for (int s = 0; s < list.size(); s++) {
                    if (s == 0) {
                        stringBuilder.append(list.get(s));
                    } else {
                        stringBuilder.append("^").append(list.get(s));
                    }
                }
                break;
            case 2:
                list = jobListAdapter.getAnswerList();
                for (int s = 0; s < list.size(); s++) {
                    if (s == 0) {
                        stringBuilder.append(list.get(s));
                    } else {
                        stringBuilder.append("^").append(list.get(s));
                    }
                }
                break;
        }

        HttpUtils.postHttp(
                ReaderApi.getInstance2().AnswerEntry(
                        stringCode,
                        type,
                        String.valueOf(num),
                        stringBuilder.toString()

                ),
                this,
                new HttpUtils.HttpCallBack<MessageBean>() {
                    @Override
                    public void success(MessageBean messageBean) {
                        if (messageBean != null) {
                            if (messageBean.getSuccess() == 1) {
                                hideView();
                                // With isPost true, the server progress decides the next page;
                                // with false, num drops by one and that page is reloaded.
                                if (isPost) {
                                    getNum();
                                } else {
                                    num = num - 1;
                                    getQuestion(num);
                                }

                            } else {
                                ToastUtil.show(messageBean.getMsg());
                            }
                        } else {
                            ToastUtil.showNetError();
                        }

                        // The dialog is dismissed whether or not the server accepted the answers.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }
                },
                false
        );
    }

    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {
        backIndex();
    }

    //获取答题进度
    private void getNum() {
        // Asks the server how far this test has progressed and passes that count to gotoContinue.
        HttpUtils.postHttp(
                ReaderApi.getInstance2().getCpNum(
                        type, stringCode
                ),
                this,
                new HttpUtils.HttpCallBack<CPGetNumBean>() {
                    @Override
                    public void success(CPGetNumBean numBean) {
                        if (numBean != null) {
                            int numIndex = 0;
                            // An empty D counts as 0 progress, which sends gotoContinue down the
                            // load-next-page path.
                            if (!TextUtils.isEmpty(numBean.getD())) {
                                numIndex = Integer.valueOf(numBean.getD());
                            }
                            gotoContinue(numIndex);
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A failed progress request reshows the current page without moving num.
                        ToastUtil.showNetError();
                        showView();
                    }
                },
                true
        );
    }

    private void gotoContinue(int num) {
        // The parameter num is the server progress, while this.num is the page field incremented
        // below. For type 1 with sum 12, progress 12 ends the test and progress 5 loads page
        // this.num+1.
        if (num >= sum) {
            if(type == 0){
                //生成报告  hrp
                hrpCreateImage();
            }else if(2== type){
                // Type 2 reaches the result only through the code check: on a reply other than
                // "1", checkStringCode opens the result itself; on "1", the password dialog
                // appears instead.
                checkStringCode(stringCode, new CallBack<String>() {
                    @Override
                    public void callBack(String text) {
                        if(text.equals("1")){
                            checkIsPay();
                        }
                    }
                });
            }else {
                gotoResult();
            }
        } else {
            hideView();
            this.num = this.num + 1;
            if (type == 0) {
                getHrpQuestion(this.num);
            } else {
                getQuestion(this.num);
            }
        }
    }

    //获取HRP题目
    private void getHrpQuestion(final int num) {
        // The tag comes from the field this.num, not the parameter: "1" while it is below 5 and
        // "2" from 5 on, so page 6 is requested with tag "2".
        String tag = "";
        if(this.num>=5){
            tag = "2";
        }else {
            tag = "1";
        }
        HttpUtils.postHttp(
                ReaderApi.getInstance2().
                        appGetTestingHrpInfo(String.valueOf(num),tag),
                this,
                new HttpUtils.HttpCallBack<HrpQuestionBean>() {
                    @Override
                    public void success(HrpQuestionBean questionBean1) {
                        hrpQuestionBean = questionBean1;
                        // For HRP pages a success value of 0 marks a valid page, unlike the value
                        // 1 that getQuestion checks.
                        if (hrpQuestionBean.getSuccess() == 0) {
                            hrpOptionListAdapter.setQuestionList(hrpQuestionBean.getData(), num, sum);
                            questionRv.scrollToPosition(0);
                            questionNumTv.setText(num + "/" + sum);
                            shownNum = num;

                            showView();
                        } else {
                            ToastUtil.show(hrpQuestionBean.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        ToastUtil.showNetError();
                        restoreShownNum();
                        showView();
                    }
                }
                , true
        );
    }

    /**
     * Builds the result address for the current type from stringCode, opens it through the
     * web-view helper with the matching title, and closes this screen.
     */
    private void gotoResult() {
        String registration_ID = "";
        String title = "";
        if(1==type){
            registration_ID = ReaderApi.getXYResult(stringCode);
            title = "学业测评结果";
        }else if(2==type){
            registration_ID = ReaderApi.getZYResult(stringCode);
            title = "职业规划(志愿报)测评结果";
        }else if(type == 0){
            registration_ID = ReaderApi.getHRPResult(stringCode);
            title = "HRP人才测评结果";
        }

        String stringCodeRes = title;
        CommonViewHandlerUtils.gotoCPWeb(this,
                stringCodeRes,
                registration_ID,type
        );
        finish();
    }

    //hrp生成报告
    private void hrpCreateImage() {
        // Asks the server to build the HRP report. A D containing "jpg" or "png" counts as a
        // created image and opens the result; anything else shows the network-error toast.
        HttpUtils.postHttp(ReaderApi.getInstance2().CreateImage("",stringCode), this, new HttpUtils.HttpCallBack<HrpUpAnswerBean>() {
            @Override
            public void success(HrpUpAnswerBean hrpUpAnswerBean) {
                if (hrpUpAnswerBean != null) {
                    if (hrpUpAnswerBean.getD().contains("jpg")||hrpUpAnswerBean.getD().contains("png")) {
                        //生成报告成功
                        gotoResult();
                    }else {
                        ToastUtil.showNetError();
                    }
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        },true);
    }

    /**
     * Submits an HRP page the same way upAnswer does, joining answers with ^ and applying the same
     * "1"/"2" tag rule based on num. A D of "1" means accepted and leads to getNum.
     */
    private void upHrpAnswer(){
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>();
        list = hrpOptionListAdapter.getAnswerList();
        for (int s = 0; s < list.size(); s++) {
            if (s == 0) {
                stringBuilder.append(list.get(s));
            } else {
                stringBuilder.append("^").append(list.get(s));
            }
        }
        String tag = "";
        // Page 5 and later are sent with tag "2", earlier pages with tag "1", matching the tag
        // used when the page was fetched.
        if(num>=5){
            tag = "2";
        }else {
            tag = "1";
        }
        HttpUtils.postHttp(ReaderApi.getInstance2().UpdAnswerInfo(String.valueOf(num),stringBuilder.toString(),stringCode,tag), this, new HttpUtils.HttpCallBack<HrpUpAnswerBean>() {
            @Override
            public void success(HrpUpAnswerBean hrpUpAnswerBean) {
                if (hrpUpAnswerBean != null) {
                    if (hrpUpAnswerBean.getD().equals("1")) {
                        getNum();
                    }else {
                        ToastUtil.showNetError();
                    }
                } else {
                    ToastUtil.showNetError();
                }
                // The dialog closes whether the answers were accepted or rejected.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void error(Throwable e) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }
        },false);
    }

    //输入密码
    private void checkIsPay() {
        // Shows a one-field password dialog whose field is keyed "stringCode" and compares the
        // entered text with a fixed string. A match opens QuestionResultActivity with the type as
        // a string and finishes this screen.
        List<String> password = new ArrayList<>();
        String str1 = "stringCode";
        password.add(str1);

        final CustomPwdDialog editDialog = new CustomPwdDialog(this, password);

        editDialog.setTitle("输入密码");
        editDialog
                .setNoOnclickListener("取消", new CustomPwdDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        editDialog.dismiss();
                    }
                });
        editDialog
                .setYesOnclickListener("完成",
                        new CustomPwdDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(HashMap<String, String> map) {
                                String code = map.get(str1);
                                if (code.equals("YOUR_RESULT_PASSWORD")) {
                                    Intent intent = new Intent(CPActivity.this, QuestionResultActivity.class);
                                    intent.putExtra("type", String.valueOf(type));
                                    CPActivity.this.startActivity(intent);
                                    CPActivity.this.finish();
                                }else {
                                    ToastUtil.show("密码错误");
                                }
                                // The dialog closes after every confirm, whether or not the code
                                // matched.
                                editDialog.dismiss();
                            }
                        });
        editDialog.show();
    }

    /**
     * Posts stringCode to fetch the test's password setting and forwards D to callBack.
     * gotoContinue acts only on "1", so an empty string from an error opens nothing.
     */
    private void checkStringCode(String stringCode,final CallBack<String> callBack){
        PostCPBean postCPBean = new PostCPBean();
        postCPBean.setStringCode(stringCode);
        HttpUtils.postHttp(ReaderApi.getInstance2().GetTestPassword(postCPBean), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean cpGetNumBean) {
                //非 "1" 时直接进入报告; 请求失败时回调 ""
                if(!cpGetNumBean.getD().equals("1")){
                    gotoResult();
                }
                callBack.callBack(cpGetNumBean.getD());
            }

            @Override
            public void error(Throwable e) {
                callBack.callBack("");
            }
        },true);
    }
}
