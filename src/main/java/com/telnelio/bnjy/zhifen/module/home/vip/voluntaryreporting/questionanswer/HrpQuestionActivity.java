/*
 * An activity that walks a student through a paged questionnaire. It loads one page of questions
 * from the server into a list, uploads that page's answers once every one is filled, and then
 * loads the next page. After the last page it asks the server whether the whole set is done,
 * requests a generated image, and opens the result screen. The fields num, sum, stringCode,
 * schoolName, questionBean and the progress dialog are shared across these network callbacks. The
 * adapter drives the flow through OnNextIndex, which leads to nextIndex, then upAnswer, then
 * either getQuestion or getHrpState followed by createImage.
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
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpQuestionBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpUpAnswerBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HrpQuestionActivity extends BaseActivity implements View.OnClickListener, OnQuestionListener {
    /**
     * One dialog shared by the upload, state and image requests, so whichever request finishes
     * last in a chain is the one that dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    private ImageView titleBackTv;//返回键
    private TextView titleTitleTv;//标题
    private TextView titleRightTv;//右上角文字

    private RecyclerView questionRv;//题目的recyclerview
    /**
     * Holds the latest page reply; nextIndex reads its question numbers when it reports an
     * unanswered item.
     */
    private HrpQuestionBean questionBean;
    private TextView questionNumTv;//题号
    private HrpOptionListAdapter subjectListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Current page, 1-based, overwritten from the intent before loading. It changes only when a
     * page load succeeds, so a failed request keeps the student on the same page.
     */
    private int num = 1;
    /**
     * Total page count; reaching it in nextIndex switches from loading the next page to the final
     * submission path.
     */
    private int sum;
    /**
     * Passed with every answer upload, the state query and the image request.
     */
    private String stringCode = "";//部分接口需要传
    /**
     * Filled asynchronously from the user-info request and sent to createImage; it stays empty if
     * that request fails or returns no name.
     */
    private String schoolName = "";

    @Override
    protected void initViewBefore() {
        stringCode = getIntent().getStringExtra("QUESTION_StringCode");
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number,
        // so callers must pass the page as a numeric string.
        num = Integer.parseInt(getIntent().getStringExtra("QUESTION_NUM"));
        // The reply is only used for the school name, and the error branch is empty, so a failure
        // leaves schoolName as an empty string.
        HttpUtils.postHttp(ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode()),
                this, new HttpUtils.HttpCallBack<GetUserBasicInfoBean>() {
                    @Override
                    public void success(GetUserBasicInfoBean bean) {
                        if (bean != null) {
                            if (bean.getData() != null) {
                                if (bean.getData().getSchoolName() != null) {
                                    schoolName = bean.getData().getSchoolName();
                                }
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViews() {
        titleBackTv = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        questionRv = findViewById(R.id.questiong_rv);
        questionNumTv = findViewById(R.id.num_question_tv);

        titleBackTv.setOnClickListener(this);
        // initData reads this value for the "num/sum" counter, so it must be set here before
        // initData runs.
        sum = 8;
        titleTitleTv.setText("HRP学习状态激励");
        linearLayoutManager = new LinearLayoutManager(this);
        // The activity registers itself as the adapter's listener, which is how answering a page
        // reaches OnNextIndex.
        subjectListAdapter = new HrpOptionListAdapter(this);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(subjectListAdapter);
        subjectListAdapter.setOnQuestionListener(this);

    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this, false);
        // Uses num from initViewBefore and the views found in initViews, so both must already have
        // run.
        questionNumTv.setText(num + "/" + sum);
        getQuestion(num);

    }


    /**
     * 获取问题
     *
     * @param i 哪一道题
     */
    private void getQuestion(int i) {
        String lx = "1";
        // The question type follows the page asked for: pages 1 to 4 send "1" and
        // pages 5 and up send "2".
        if (i >= 5) {
            lx = "2";
        }
        // The page number is sent as a string, for example i = 6 sends "6" with type "2".
        ReaderApi.getInstance2().appGetTestingHrpInfo(i + "", lx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HrpQuestionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HrpQuestionBean basicMessageBean) {
                        questionBean = basicMessageBean;
                        // A success value of 0 marks a good reply; only then do num, the list and
                        // the counter move to page i.
                        if (basicMessageBean.getSuccess() == 0) {
                            num = i;
                            subjectListAdapter.setQuestionList(questionBean.getData(), num, sum);
                            questionNumTv.setText(num + "/" + sum);
                            // Jumps back to the first question so a new page does not open at the
                            // old scroll position.
                            questionRv.scrollToPosition(0);
                        } else {
                            ToastUtil.show(questionBean.getMsg());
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back_img) {
            finish();

        }
    }


    /**
     * 上传当前的答案，进入下一页
     *
     */
    private void nextIndex() {

        if (subjectListAdapter.getAnswerList() == null)
            return;
        if (subjectListAdapter.getAnswerList().size() <= 0)
            return;
        for (int i = 0; i < subjectListAdapter.getAnswerList().size(); i++) {
            // Assumes the answer list lines up with questionBean's data by index, so answer i maps
            // to question i's questionnaire number in the toast.
            if (subjectListAdapter.getAnswerList().get(i) == null || subjectListAdapter.getAnswerList().get(i).equals("")) {
                ToastUtil.show("本页第" + questionBean.getData().get(i).getQuestionnaireNo() + "未答");
                return;
            }
        }
        // Shown here and dismissed by upAnswer when its reply or error arrives.
        customProgressDialog.show();
        // With sum = 8, pages 1 to 7 load the next page after upload, and page 8 or above goes on
        // to the completion check.
        if (num >= sum) {//交卷了，提交最后一页，并查询答题状态
            upAnswer(new StringCallBack() {
                @Override
                public void callBack(String str) {
                    // upAnswer has already dismissed the dialog by the time this runs, so
                    // getHrpState shows it again.
                    getHrpState(stringCode);
                }
            });
        } else {
            upAnswer(new StringCallBack() {
                @Override
                public void callBack(String str) {
                    // The page advances only after the server accepts the answers (D equals "1")
                    // and the next page loads.
                    // A failed upload leaves num unchanged, so the same page can be sent again.
                    getQuestion(num + 1);
                }
            });
        }


    }


    /**
     * 提交这一页的答案
     */
    private void upAnswer(StringCallBack callBack) {
        // Joins the answers with "^" and puts no separator before the first one, for example
        // ["A","C","B"] becomes "A^C^B".
        StringBuilder stringBuilder = new StringBuilder();
        List<String> stringList = new ArrayList<>();
        stringList = subjectListAdapter.getAnswerList();
        for (int i = 0; i < stringList.size(); i++) {
            if (i == 0) {
                stringBuilder.append(stringList.get(i));
            } else {
                stringBuilder.append("^");
                stringBuilder.append(stringList.get(i));
            }
        }
        String lx = "1";
        // Uses the same page-to-type rule as getQuestion, so the upload type matches the type the
        // page was loaded with.
        if (num >= 5) {
            lx = "2";
        }
        ReaderApi.getInstance2().UpdAnswerInfo(num + "", stringBuilder.toString(), stringCode, lx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HrpUpAnswerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HrpUpAnswerBean baseBean) {
                        // The dialog is dismissed before the callback runs, so getQuestion loads
                        // the next page without a dialog.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        if (baseBean != null) {
                            // Only a reply whose D is exactly "1" counts as accepted; any other
                            // value shows a network error and leaves num unchanged.
                            if (baseBean.getD().equals("1")) {
                                if (callBack != null) {
                                    callBack.callBack("");
                                    // This runs before the next page has loaded, so the counter
                                    // still shows the current page until getQuestion updates it.
                                    questionNumTv.setText(num + "/" + sum);
                                }
                            } else {
                                ToastUtil.showNetError();
                            }
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnNextIndex() {
        // Called by the adapter when the student asks to move on; all checks and uploads happen in
        // nextIndex.
        nextIndex();
    }

    @Override
    public void OnBackIndex() {

    }


    /**
     * 生成图片
     */
    private void createImage(CallBack<HrpUpAnswerBean> callBack) {
        // Sends the school name and the code from the intent; the reply's D field is expected to
        // hold an image file reference.
        ReaderApi.getInstance2().CreateImage(schoolName, stringCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HrpUpAnswerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HrpUpAnswerBean baseBean) {
                        if (baseBean != null) {
                            // The reply is accepted when D contains "jpg" or "png" anywhere, for
                            // example a name ending in ".png"; otherwise no callback runs.
                            if (baseBean.getD().contains("jpg") || baseBean.getD().contains("png")) {
                                callBack.callBack(baseBean);
                            } else {
                                ToastUtil.showNetError();
                            }
                        } else {
                            ToastUtil.showNetError();
                        }
                        // The dialog is dismissed after the callback returns, and on success the
                        // callback has already started the result screen and called finish.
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

    /**
     * 判断是完成HRP的所有题目，并跳转到答题完成
     */
    private void getHrpState(String stringCode) {
        // Stays visible through createImage when the check passes, because only createImage
        // dismisses it on that path.
        customProgressDialog.show();
        HttpUtils.postHttp(ReaderApi.getInstance2().GetHrpStageInfo(stringCode), this, new HttpUtils.HttpCallBack<HrpUpAnswerBean>() {
            @Override
            public void success(HrpUpAnswerBean model) {
                if (model != null) {
                    // Only the exact reply "8" leads on to image creation; any other value reports
                    // that the questions are not finished and keeps the student on the current
                    // page.
                    if (model.getD().equals("8")) {
                        createImage(new CallBack<HrpUpAnswerBean>() {
                            @Override
                            public void callBack(HrpUpAnswerBean model) {
                                // The image reply passed in is not used; the result screen is
                                // opened with type "0" and this activity is closed.
                                Intent intent = new Intent(HrpQuestionActivity.this, QuestionResultActivity.class);
                                intent.putExtra("type", "0");
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        ToastUtil.show("HRP未答完题");
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtil.showNetError();
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                // This failure branch only hides the dialog and shows no message.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
            }
        }, false);
    }
}
