/*
 * Steps through the pages with two counters: num for the page requested or posted and shownNum for
 * the last page that loaded, so a failed fetch can set num back. Each fetch refills the shared
 * ZZZS adapter and the page counter. The adapter's footer calls OnNextIndex to check and save a
 * page before moving on, or OnBackIndex to step back. The page total is fixed, and the intent
 * supplies stringCode and the first page.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zhsz;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.PostZHSZNexPageBean;
import com.telnelio.bnjy.zhifen.bean.ZHSZMsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPQuestionAdapter;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.OnQuestionListener;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * The paged questionnaire of the all-round quality assessment, as the ZZZS one: page num of sum
 * is fetched for the code, its answers are posted before moving on, and passing the last page
 * opens the result web page. Its API answers code "200" on success.
 */
public class ZHSZCPActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {

    private RecyclerView questionRv;
    private TextView questionNumTv;
    private CustomProgressDialog customProgressDialog;
    private int num = -1;
    /**
     * Reaching this page turns the footer button into submit and marks the saved page as complete.
     */
    private int sum = 10;
    private String stringCode;
    private ZZZSCPQuestionAdapter questionAdapter;
    private ZHSZCPQuestionBean questionBean;
    /**
     * Stays -1 until a page has loaded, which tells restoreShownNum there is nothing to fall back
     * to.
     */
    private int shownNum = -1;

    @Override
    protected int setLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViewBefore() {
        stringCode = getIntent().getStringExtra("stringCode");
        num = getIntent().getIntExtra("num", -1);
        // Missing data only shows a toast; the request still goes out with the values at hand.
        if (TextUtils.isEmpty(stringCode) || num == -1) {
            ToastUtil.show("页面数据异常");
        }
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the back key cannot close it while a page is being saved.
        customProgressDialog = new CustomProgressDialog(this, false);
        findViewById(R.id.title_back_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_title_tv)).setText("综合素质能力测评系统");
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
        // The trailing flag is true here and false for the save, which shows customProgressDialog
        // itself.
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZselectQuestionList(stringCode, String.valueOf(num)),
                this, new HttpUtils.HttpCallBack<ZHSZCPQuestionBean>() {
                    @Override
                    public void success(ZHSZCPQuestionBean value) {
                        if ("200".equals(value.getCode())) {
                            questionBean = value;
                            // shownNum changes only on a "200" reply, before the adapter is
                            // refreshed.
                            shownNum = num;
                            questionAdapter.setQuestionList(value.getData(), num, sum);
                            // Scrolls back to the top because one RecyclerView is reused for every
                            // page.
                            questionRv.scrollToPosition(0);
                            questionNumTv.setText(num + "/" + sum);
                        } else {
                            ToastUtil.show(value.getMesg());
                            // Sets num back to the page still on screen, e.g. a failed fetch of
                            // page 5 from page 4 leaves num at 4.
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
        // Stops at the first empty answer, names its question number and scrolls to it; answer i
        // belongs to question i because the adapter built them together.
        for (int i = 0; i < questionAdapter.getAnswerList().size(); i++) {
            if (TextUtils.isEmpty(questionAdapter.getAnswerList().get(i).getAnswers())) {
                ToastUtil.show("本页第" + questionBean.getData().get(i).getQuestionNo() + "未答");
                questionRv.scrollToPosition(i);
                return;
            }
        }
        customProgressDialog.show();
        // The page is sent as a request bean: position is the page number, complete is "1" from
        // page sum onward, and answerArr is the JSON of the answer list.
        PostZHSZNexPageBean bean = new PostZHSZNexPageBean();
        bean.setStringCode(stringCode);
        bean.setPosition(String.valueOf(num));
        bean.setComplete(num >= sum ? "1" : "0");
        bean.setAnswerArr(new Gson().toJson(questionAdapter.getAnswerList()));
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZsavePageAnswer(bean),
                this, new HttpUtils.HttpCallBack<ZHSZMsgBean>() {
                    @Override
                    public void success(ZHSZMsgBean result) {
                        customProgressDialog.dismiss();
                        // The save reply also uses "200" for success but carries its text in msg,
                        // not mesg.
                        if (!"200".equals(result.getCode())) {
                            ToastUtil.show(result.getMsg());
                        } else if (num >= sum) {
                            // After the last page is saved the result page opens and this activity
                            // finishes, so back does not lead into the questions.
                            CommonViewHandlerUtils.gotoCPWeb(ZHSZCPActivity.this, "综合素质能力测评系统",
                                    ReaderApi.getZHSZResult(stringCode));
                            finish();
                        } else {
                            // num advances only after a successful save; a failed next fetch sets
                            // it back through restoreShownNum.
                            num++;
                            getQuestion();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A failed save leaves num and the entered answers as they were.
                        customProgressDialog.dismiss();
                    }
                }, false);
    }

    @Override
    public void OnBackIndex() {
        // Going back saves nothing: the previous page is fetched again with all its answers reset
        // to empty.
        if (num <= 1) {
            ToastUtil.show("已是第一页");
            return;
        }
        num--;
        getQuestion();
    }
}
