/*
 * Runs a paged questionnaire for one evaluation code. It loads a page of questions from the server
 * into the adapter and shows progress as "page/sum". Going forward checks the answers, posts them,
 * and then loads the next page, or opens the result web page once past the last page. Going back
 * first asks the server for the saved page, and may confirm before dropping answers on the current
 * page. The field num holds the page on screen and changes only when a load succeeds. initData
 * calls initDialog before any back navigation can use the dialog.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.PostZZZSNexPageBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.NextCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.OnQuestionListener;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.List;

public class ZZZSCPActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {

    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private RecyclerView questionRv;
    private TextView questionNumTv;
    private CustomProgressDialog customProgressDialog;
    /**
     * The page currently on screen, or -1 when the intent gave none; getQuestion's success
     * callback is the only place it changes after setup.
     */
    private int num = -1;
    private String stringCode;
    private LinearLayoutManager linearLayoutManager;
    private ZZZSCPQuestionAdapter questionAdapter;
    private ZZZSCPQuestionBean questionBean;
    /**
     * The total page count, fixed at 12 in initViews; it is shown in the "page/sum" label and
     * decides when gotoContinue opens the result page.
     */
    private int sum;
    private CustomYesOrNoDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_question;
    }


    @Override
    protected void initViewBefore() {
        stringCode = getIntent().getStringExtra("stringCode");
        num = getIntent().getIntExtra("num", -1);
        // A missing code or page is only reported with a toast; setup carries on either way.
        if (TextUtils.isEmpty(stringCode) || num == -1) {
            ToastUtil.show("页面数据异常");

        }
    }

    @Override
    protected void initViews() {
        customProgressDialog = new CustomProgressDialog(this, false);
        titleBackTv = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        questionRv = (RecyclerView) findViewById(R.id.questiong_rv);
        questionNumTv = (TextView) findViewById(R.id.num_question_tv);
        // The list stays hidden until the first page arrives; showView is called from the load
        // callbacks.
        hideView();
        titleBackTv.setOnClickListener(this);
        sum = 12;
        titleTitleTv.setText("自主招生测评系统");
        linearLayoutManager = new LinearLayoutManager(this);
        questionAdapter = new ZZZSCPQuestionAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(questionAdapter);
        questionAdapter.setOnQuestionListener(this);
    }

    @Override
    protected void initData() {
        initDialog();
        getSum();
    }

    private void getSum() {
        // Despite the method's name, this loads the starting page passed in by the intent, not the
        // total.
        getQuestion(num);
    }

    private void showView() {
        this.questionRv.setVisibility(View.VISIBLE);

    }

    private void hideView() {
        this.questionRv.setVisibility(View.GONE);

    }


    private void getQuestion(int page) {
        // Pages are 1-based, so going back from page 1 asks for page 0, which stops here with a
        // toast and sends no request.
        if (page < 1) {
            Toast.makeText(this, "没有上一页了", Toast.LENGTH_SHORT).show();
            return;
        }
        // This branch only shows a toast, so the request below is still sent; for example, page 12
        // with sum 12 shows the toast and then loads page 12.
        if (page >= sum) {
            Toast.makeText(this, "没有下一页了", Toast.LENGTH_SHORT).show();

        }
        HttpUtils.postHttp(ReaderApi.getInstanceZZZS().
                        selectQuestionList(stringCode, String.valueOf(page))
                , this, new HttpUtils.HttpCallBack<ZZZSCPQuestionBean>() {

                    @Override
                    public void success(ZZZSCPQuestionBean value) {
                        // Here the code is compared as the string "1", while MsgBean in upAnswer
                        // and checkCPCode exposes an int code.
                        if (value.getCode().equals("1")) {
                            questionBean = value;
                            questionAdapter.setQuestionList(questionBean.getData(), page, sum);
                            // Scrolls to the top so a newly loaded page starts at its first
                            // question rather than at the old scroll offset.
                            questionRv.scrollToPosition(0);
                            // num advances only here, so a failed or rejected load leaves num on
                            // the page that was already shown.
                            num = page;
                            questionNumTv.setText(page + "/" + sum);
                            showView();
                        } else {
                            ToastUtil.show(value.getMesg());

                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        ToastUtil.showNetError();
                        // The list is also shown on error, so the list hidden by upAnswer comes
                        // back when the following load fails.
                        showView();
                    }
                }, true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    private void nextIndex() {
        // Validation runs before the progress dialog, so an incomplete page shows only a toast and
        // no spinner.
        if (!checkAnswerIsDone()) {
            return;
        }
        customProgressDialog.show();
        upAnswer(true);
    }

    private void backIndex() {
        // num moves only once the target page has loaded.
        getQuestion(num - 1);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Posts the current page's answers under the current page number. num only changes once the
     * next page has loaded.
     */
    private void upAnswer(boolean isNext) {
        List<AnwserInfo> answerList = questionAdapter.getAnswerList();
        PostZZZSNexPageBean bean = new PostZZZSNexPageBean();
        // The answers are tagged with num, which is still the current page because num moves only
        // after the next page loads.
        bean.setPage(num);
        bean.setStringCode(stringCode);
        bean.setAnwserInfo(answerList);
        HttpUtils.postHttp(ReaderApi.getInstanceZZZS().nextPage(bean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        // Hides the list while the follow-up page request is in flight.
                        hideView();
                        if (isNext) {
                            // For example, on page 12 with sum 12 this asks for 13, and
                            // gotoContinue opens the result page instead of loading it.
                            gotoContinue(num + 1);
                        } else {
                            getQuestion(num - 1);
                        }
                    } else {
                        ToastUtil.show(result.getMesg());

                    }
                } else {
                    ToastUtil.showNetError();
                }
                // The progress dialog is dismissed on every success outcome, including a non-1
                // code or a null body.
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
        }, false);
    }

    @Override
    public void OnNextIndex() {
        nextIndex();
    }

    @Override
    public void OnBackIndex() {

        // The server's saved page is compared with num. On a match, the current page may hold
        // answers the user would lose, so onSuccess decides whether to confirm. A mismatch calls
        // onFailed and goes straight back.
        checkCPCode(new NextCallBack<Integer>() {
            @Override
            public void onSuccess(Integer page) {
                // checkAnswerIsNull returns false when at least one answer is filled in, so only
                // then does the user get the warning dialog.
                if (!checkAnswerIsNull()){
                    dialog.show();
                }else{
                    backIndex();

                }
            }

            @Override
            public void onFailed() {
                backIndex();
            }
        });
    }

    private void gotoContinue(int new_num) {
        // Only a page past sum leads to the result; new_num equal to sum still loads the last
        // page.
        if (new_num > sum) {
            gotoResult();
        } else {
            getQuestion(new_num);
        }
    }

    private void gotoResult() {
        CommonViewHandlerUtils.gotoCPWeb(this, "自主招生测评结果",
                ReaderApi.getZZZSResult(stringCode));
        // Finishes so that pressing back from the result screen does not return to the completed
        // questionnaire.
        finish();
    }

    private boolean checkAnswerIsDone() {
        // An empty progress label means no page has loaded yet, so there is nothing to validate.
        String numStr = questionNumTv.getText().toString();
        if (TextUtils.isEmpty(numStr)) {
            return false;
        }
        if (questionAdapter.getAnswerList() == null) {
            return false;
        }
        if (questionAdapter.getAnswerList().size() <= 0) {
            return false;
        }
        for (int i = 0; i < questionAdapter.getAnswerList().size(); i++) {
            // Answers and questions are read by the same index, so the adapter's answer list must
            // line up with questionBean's data. The first blank answer gets a toast with its
            // question number and is scrolled into view.
            if (questionAdapter.getAnswerList().get(i).getAnswers() == null ||
                    questionAdapter.getAnswerList().get(i).getAnswers().equals("")) {
                ToastUtil.show("本页" + "第" + questionBean.getData().get(i).getQuestionNo() +
                        "未答");
                questionRv.scrollToPosition(i);
                return false;
            }
        }
        if (questionAdapter.getAnswerList() == null) {
            return false;
        }
        if (questionAdapter.getAnswerList().size() <= 0) {
            return false;
        }
        for (int i = 0; i < questionAdapter.getAnswerList().size(); i++) {
            // Question type "1" is a ranking question and needs at least 10 comma-separated
            // entries; for example, "3,1,2" splits into 3 parts and is rejected.
            if (questionBean.getData().get(i).getQuestionType().equals("1")) {
                if (questionAdapter.getAnswerList().get(i).getAnswers().split(",").length < 10) {
                    ToastUtil.show("本页" + "第" + questionBean.getData().get(i).getQuestionNo() +
                            "为排序题,\n请将排序排列完成");
                    questionRv.scrollToPosition(i);
                    return false;
                }
            }
        }


        return true;
    }
    /**
     * Returns true when nothing on the page is answered; a null or empty answer list counts as
     * nothing answered.
     */
    private boolean checkAnswerIsNull() {
        if (questionAdapter.getAnswerList() == null) {
            return true;
        }
        if (questionAdapter.getAnswerList().size() <= 0) {
            return true;
        }
        for (int i = 0; i < questionAdapter.getAnswerList().size(); i++) {
            if (questionAdapter.getAnswerList().get(i).getAnswers() == null ||
                    questionAdapter.getAnswerList().get(i).getAnswers().length() <= 0) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }


    private void checkCPCode(NextCallBack<Integer> callBack) {
        HttpUtils.postHttp(ReaderApi.getInstanceZZZS().checkZZZSCpCode(stringCode),
                this, new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean value) {
                        if (value != null) {
                            int code = value.getCode();
                            // Code 0 only shows the message and calls neither callback, so back
                            // navigation stops there. The same holds for codes other than 1, for a
                            // null data field and for the empty error handler.
                            if (code == 0) {
                                ToastUtil.show(value.getMesg());
                            } else {
                                if (code == 1 && value.getData() != null) {
                                    // The data is parsed through Float so that a value such as
                                    // "5.0" becomes the page number 5.
                                    int page = Float.valueOf(value.getData().toString()).intValue();
                                    if (num == page) {
                                        callBack.onSuccess(page);
                                    } else {
                                        callBack.onFailed();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true);
    }


    private void initDialog() {
        dialog = new CustomYesOrNoDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("前往上一页将不会保存本页已答题目");
        // "No" only closes the dialog and stays on the current page.
        dialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.cancel();
            }
        });
        // "Yes" goes back to the previous page without posting this page's answers.
        dialog.setYesOnclickListener("确实", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                backIndex();
                dialog.cancel();
            }
        });

    }

}
