/*
 * Uses two page counters: num is the page being requested or posted, and shownNum is the last page
 * whose questions loaded, so a failed fetch can fall back. getQuestion fills the shared ZZZS
 * adapter with page num. The adapter's footer calls OnNextIndex, which checks and posts the page
 * and then steps forward, or OnBackIndex, which steps back. The page total is fixed, and
 * stringCode and the starting page come from the launching intent.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.gangaotai;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPQuestionAdapter;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.OnQuestionListener;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * The paged questionnaire of the Hong Kong/Macao/Taiwan study assessment, as the ZZZS one: page num
 * of sum is fetched for the code, its answers are posted before moving on, and passing the last
 * page opens the result web page.
 */
public class GANGAOTAICPActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {

    private RecyclerView questionRv;
    private TextView questionNumTv;
    private CustomProgressDialog customProgressDialog;
    /**
     * -1 until the intent supplies a page.
     */
    private int num = -1;
    /**
     * Stays -1 until a page has loaded, which tells restoreShownNum there is nothing to fall back
     * to.
     */
    private int shownNum = -1;
    /**
     * Reaching this page turns the footer button into submit and marks the posted page as
     * complete.
     */
    private int sum = 15;
    private String stringCode;
    private ZZZSCPQuestionAdapter questionAdapter;
    private GANGAOTAICPQuestionBean questionBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViewBefore() {
        stringCode = getIntent().getStringExtra("stringCode");
        num = getIntent().getIntExtra("num", -1);
        // Missing data only shows a toast; the activity carries on and requests with the values it
        // has.
        if (TextUtils.isEmpty(stringCode) || num == -1) {
            ToastUtil.show("页面数据异常");
        }
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the back key cannot close it while a page is being saved.
        customProgressDialog = new CustomProgressDialog(this, false);
        findViewById(R.id.title_back_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_title_tv)).setText("港澳台升学规划测评");
        questionRv = findViewById(R.id.questiong_rv);
        questionNumTv = findViewById(R.id.num_question_tv);
        questionAdapter = new ZZZSCPQuestionAdapter(this);
        questionRv.setLayoutManager(new LinearLayoutManager(this));
        questionRv.setAdapter(questionAdapter);
        questionAdapter.setOnQuestionListener(this);
    }

    @Override
    protected void initData() {
        getQuestion();
    }

    private void getQuestion() {
        // The trailing flag is true here and false for the save call, which shows
        // customProgressDialog itself.
        HttpUtils.postHttp(ReaderApi.getInstanceGANGAOTAI().selectHmtQuestionList(stringCode, String.valueOf(num)),
                this, new HttpUtils.HttpCallBack<GANGAOTAICPQuestionBean>() {
                    @Override
                    public void success(GANGAOTAICPQuestionBean value) {
                        // The fetch uses the string code "1" for success, and shownNum moves only
                        // after the page is on screen.
                        if ("1".equals(value.getCode())) {
                            questionBean = value;
                            questionAdapter.setQuestionList(value.getData(), num, sum);
                            // Scrolls back to the top because one RecyclerView is reused for every
                            // page.
                            questionRv.scrollToPosition(0);
                            questionNumTv.setText(num + "/" + sum);
                            shownNum = num;
                        } else {
                            ToastUtil.show(value.getMesg());
                            // Sets num back to the page still on screen, e.g. a failed fetch of
                            // page 4 from page 3 leaves num at 3.
                            restoreShownNum();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        restoreShownNum();
                    }
                }, true);
    }

    private void restoreShownNum() {
        // Before any page has loaded, num keeps the requested value.
        if (shownNum != -1) {
            num = shownNum;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }

    @Override
    public void OnNextIndex() {
        if (questionBean == null) {
            return;
        }
        // Stops at the first empty answer, names its question number and scrolls to it; the
        // indexes match because the adapter built one answer per question.
        for (int i = 0; i < questionAdapter.getAnswerList().size(); i++) {
            if (TextUtils.isEmpty(questionAdapter.getAnswerList().get(i).getAnswers())) {
                ToastUtil.show("本页第" + questionBean.getData().get(i).getQuestionNo() + "未答");
                questionRv.scrollToPosition(i);
                return;
            }
        }
        customProgressDialog.show();
        // The answers go as JSON of the adapter's AnwserInfo list, and the completion flag is "1"
        // only from page sum onward.
        HttpUtils.postHttp(ReaderApi.getInstanceGANGAOTAI().savePageAnswer(String.valueOf(num), stringCode,
                new Gson().toJson(questionAdapter.getAnswerList()), num >= sum ? "1" : "0", ""),
                this, new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean result) {
                        customProgressDialog.dismiss();
                        // The save reply uses a numeric code 1, unlike the string code of the
                        // fetch.
                        if (result.getCode() != 1) {
                            ToastUtil.show(result.getMesg());
                        } else if (num >= sum) {
                            CommonViewHandlerUtils.gotoCPWeb(GANGAOTAICPActivity.this, "港澳台升学规划测评",
                                    ReaderApi.getGANGAOTAIResult(stringCode));
                            finish();
                        } else {
                            // num advances only after a successful save; if the next fetch fails,
                            // restoreShownNum sets it back.
                            num++;
                            getQuestion();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A failed save leaves num and the entered answers untouched.
                        customProgressDialog.dismiss();
                    }
                }, false);
    }

    @Override
    public void OnBackIndex() {
        // Going back posts nothing: the previous page is fetched again, and its answers start
        // empty because setQuestionList resets them.
        if (num <= 1) {
            ToastUtil.show("已是第一页");
            return;
        }
        num--;
        getQuestion();
    }
}
