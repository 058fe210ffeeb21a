/*
 * Lets the user enter a code for one of three test types, checks it with the server, saves it on
 * the student record, then opens the matching question or result screen. The type comes from the
 * launching intent and picks both the server parameters and the branch taken after submission. The
 * steps are chained asynchronous calls: submit checks and saves the code, its callback calls
 * getStudentInfo, and for type 0 that result feeds getHrpState. Each step goes on only on a
 * success code from the server. The progress dialog and the student-info subscription are kept in
 * fields so onDestroy can release them.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.check;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpUpAnswerBean;
import com.telnelio.bnjy.zhifen.bean.newreport.System2InfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.HrpQuestionActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionResultActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckStringCodeActivity extends BaseActivity {
    /**
     * Test type from the intent extra "type", 0 when the extra is absent; 0 and 1 get their own
     * branches and any other value is handled as type 2.
     */
    private int type = 0;
    private EditText edit;
    private ImageView title_back_img;
    private TextView title_title_tv;
    private Button title_right_btn;

    /**
     * Recreated on every getStudentInfo call, so this field and onDestroy only see the latest
     * dialog.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Subscription of the most recent getStudentInfo request, disposed in onDestroy so its
     * callbacks do not act on a destroyed screen.
     */
    private Disposable studentInfoDisposable;

    @Override
    protected void initViewBefore() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {

        edit = findViewById(R.id.edit);
        title_back_img = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        title_right_btn = findViewById(R.id.title_right_btn);
        // The title bar's right button serves as the submit button on this screen.
        title_right_btn.setVisibility(View.VISIBLE);
        title_right_btn.setText("提交");
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_title_tv.setText("测评系统登录");

        title_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type goes to the server as text; the callback's argument is always the empty
                // string, so the branch below reads the field instead.
                submit(String.valueOf(type), new StringCallBack() {
                    @Override
                    public void callBack(String type1) {
                        // Type 0 goes through the HRP stage lookup first; types 1 and 2 open
                        // QuestionActivity directly.
                        if (type == 0) {
                            getStudentInfo("0", "0", new CallBack<System2InfoBean>() {
                                @Override
                                public void callBack(System2InfoBean system2InfoBean) {
                                    // The string code returned in the student info, not the typed
                                    // text, is used to look up progress.
                                    getHrpState(system2InfoBean.getData().getStringCode());
                                }
                            });
                        } else if (1 == type) {
                            getStudentInfo("1", "1", new CallBack<System2InfoBean>() {
                                @Override
                                public void callBack(System2InfoBean system2InfoBean) {
                                    Intent intent = new Intent(CheckStringCodeActivity.this, QuestionActivity.class);
                                    intent.putExtra("QUESTION_TYPE", 1);
                                    intent.putExtra("QUESTION_NUM", system2InfoBean.getData().getTestStage());
                                    intent.putExtra("QUESTION_StringCode", system2InfoBean.getData().getStringCode());
                                    startActivity(intent);
                                    // Finishing drops this screen from the back stack, so pressing
                                    // back from the questions does not return here.
                                    finish();
                                }
                            });
                        } else {
                            // Any type other than 0 or 1, not only 2, lands here and uses stage
                            // "2".
                            getStudentInfo("2", "2", new CallBack<System2InfoBean>() {
                                @Override
                                public void callBack(System2InfoBean system2InfoBean) {
                                    Intent intent = new Intent(CheckStringCodeActivity.this, QuestionActivity.class);
                                    intent.putExtra("QUESTION_TYPE", 2);
                                    intent.putExtra("QUESTION_NUM", system2InfoBean.getData().getTestStage());
                                    intent.putExtra("QUESTION_StringCode", system2InfoBean.getData().getStringCode());
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Rejects a blank entry, then checks the code with the server; only a reply code of 1 goes on
     * to saving it, and callBack fires only after that save also returns code 1. A blank entry, a
     * failure code or a network error ends the chain with at most a toast.
     */
    private void submit(String type, StringCallBack callBack) {
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            ToastUtil.show("请填写串码");
            return;
        }

        //校验串码
        HttpUtils.postHttp(ReaderApi.getInstance().checkCode(SharePreferenceUtil.getStudentCode(), type, edit.getText().toString()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msg) {
                if (msg != null) {
                    if (1 == msg.getCode()) {
                        // Only the slot for the current type is filled and the other two are sent
                        // empty, e.g. type "1" with input " AB12 " sends "", "AB12", "".
                        String stringCode0 = "";
                        String stringCode1 = "";
                        String stringCode2 = "";

                        if ("2".equals(type)) {
                            stringCode2 = edit.getText().toString().trim();
                        } else if ("1".equals(type)) {
                            stringCode1 = edit.getText().toString().trim();
                        } else {
                            stringCode0 = edit.getText().toString().trim();
                        }

                        // Argument order is the type 2 slot first and the type 0 slot last,
                        // matching updateStringCode's parameters.
                        updateStringCode(new StringCallBack() {
                            @Override
                            public void callBack(String objectId) {
                                callBack.callBack("");
                            }
                        }, stringCode2, stringCode1, stringCode0);
                    } else if (!TextUtils.isEmpty(msg.getMesg())) {
                        ToastUtil.show(msg.getMesg());
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                ToastUtil.show("网络异常");
            }
        }, true);
    }

    /**
     * Fetches the student's test info for a stage on an IO thread and handles the reply on the
     * main thread. Callers always pass the same value for type and stage; type only tells the
     * result screen which test was finished.
     */
    private void getStudentInfo(String type, String stage, CallBack<System2InfoBean> callBack) {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance2().GetStudentInfo_system(SharePreferenceUtil.getIdCardNum(), stage, "203.0.113.10:8081")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<System2InfoBean>() {

                    @Override
                    public void onError(Throwable e) {
                        customProgressDialog.dismiss();
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onNext(System2InfoBean system2InfoBean) {
                        // Success 1 stores the returned string code as the sys id and hands the
                        // data on; success 3 means the test is already done and opens the result
                        // screen. Any other value just closes the dialog with no message.
                        if (system2InfoBean.getSuccess() == 1) {
                            SharePreferenceUtil.saveSysId(system2InfoBean.getData().getStringCode());
                            if (callBack != null) {
                                callBack.callBack(system2InfoBean);
                            }
                        } else if (system2InfoBean.getSuccess() == 3) { //已经完成的考试
                            Intent intent = new Intent(CheckStringCodeActivity.this, QuestionResultActivity.class);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            finish();
                        }
                        // Dismissed after the callback runs, which may already have started
                        // another screen and called finish.
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        studentInfoDisposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server how far the type 0 test has progressed, read from the reply's D value;
     * network errors are ignored.
     */
    private void getHrpState(String stringCode) {
        HttpUtils.postHttp(ReaderApi.getInstance2().GetHrpStageInfo(stringCode), this, new HttpUtils.HttpCallBack<HrpUpAnswerBean>() {
            @Override
            public void success(HrpUpAnswerBean data) {
                if (data != null) {
                    // An empty D means no progress yet, so the questions start at number 1.
                    if (TextUtils.isEmpty(data.getD())) {
                        Intent intent = new Intent(CheckStringCodeActivity.this, HrpQuestionActivity.class);
                        intent.putExtra("QUESTION_TYPE", 0);
                        intent.putExtra("QUESTION_NUM", "1");
                        intent.putExtra("QUESTION_StringCode", stringCode);
                        startActivity(intent);
                        finish();
                    } else if (data.getD().equals("8")) {
                        Intent intent = new Intent(CheckStringCodeActivity.this, QuestionResultActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(CheckStringCodeActivity.this, HrpQuestionActivity.class);
                        intent.putExtra("QUESTION_TYPE", 0);
                        // Resumes one past the reported stage: D "3" gives question number "4", so
                        // D must parse as an integer here.
                        intent.putExtra("QUESTION_NUM", Integer.valueOf(data.getD()) + 1 + "");
                        intent.putExtra("QUESTION_StringCode", stringCode);
                        startActivity(intent);
                        finish();
                    }


                }
            }

            @Override
            public void error(Throwable e) {
            }
        }, false);
    }

    /**
     * Saves the three codes against the student code; callBack runs only when the reply code is 1,
     * and errors are ignored.
     */
    private void updateStringCode(StringCallBack callBack, String stringCode2, String stringCode1, String stringCode0) {

        HttpUtils.postHttp(ReaderApi.getInstance().updateChuanMa(SharePreferenceUtil.getStudentCode(), stringCode2, stringCode1, stringCode0), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean data) {
                if (data.getCode() == 1) {
                    callBack.callBack("");
                }
            }

            @Override
            public void error(Throwable e) {
            }

        }, false);
    }


    @Override
    protected void onDestroy() {
        // Null until the first getStudentInfo request has subscribed.
        if (studentInfoDisposable != null) {
            studentInfoDisposable.dispose();
        }
        // Covers a dialog left open when the request was disposed before onNext or onError could
        // dismiss it.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_check_string_cdoe;
    }
}
