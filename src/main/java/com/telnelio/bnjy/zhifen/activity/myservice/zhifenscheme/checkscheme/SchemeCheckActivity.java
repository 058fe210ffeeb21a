/*
 * Shows one 知分 scheme, picked by the schemeNo extra, in a SchemeCheckAdapter whose two flags come
 * from the schemeType and sendState extras and are overridden when the stored contract state does
 * not match. initData fetches the plan through ReaderApi.getPlanInfo on an io thread and handles
 * it on the main thread, filling the shared dataBeanList and the adapter. When the first entry's
 * remark1 is "0", an agree/disagree bar appears: agreeing posts status "1" plus a message, and
 * disagreeing hands off to CancelSchemeActivity for a result.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageAdapter;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.TimeUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案查看
 */

public class SchemeCheckActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    private NoScrollListView replyLv;
    private EditText replyEdt;
    private Button sendMessageTv;
    private Button saveAndSendTv;
    /**
     * Scheme identifier from the launching intent. It goes into every server call here and is
     * forwarded to EditSchemeActivity and CancelSchemeActivity.
     */
    private String schemeNo;
    private CustomProgressDialog customProgressDialog;
    /**
     * sendState 0, 1 and 3 each select a layout in initViews, and 3 also switches the title to the
     * preview wording. Any other value creates no adapter unless the contract-state check creates
     * one.
     */
    private int sendState;
    private int readState;
    private SchemeCheckAdapter schemeCheckAdapter;
    private String teacherId;
    private MessageAdapter messageAdapter;
    /**
     * Starts as an empty list and is replaced by the plan data once getPlanInfo succeeds.
     * onItemSchool indexes into it by row position.
     */
    private List<GetPlanInfoBean.DataBean> dataBeanList = new ArrayList<>();
    private String date;
    /**
     * Submission window bounds, held as strings. They are converted with TimeUtils.strToDateLong
     * and compared with System.currentTimeMillis() when sendState is 1.
     */
    private String timeFrom;
    private String timeTo;
    private LinearLayout replyLly;
    private String maxScore;
    private String mixScore;
    /**
     * Defaults to 0 when the extra is absent. In that case send() refuses to submit and shows a
     * toast instead.
     */
    private int submitPlan;
    private int schemeType;
    private LinearLayout bottom_tn;
    private TextView agree;
    private TextView unAgree;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }

    @Override
    protected void initViews() {
        schemeNo = getIntent().getStringExtra("schemeNo");
        schemeType = getIntent().getIntExtra("schemeType", 0);
        sendState = getIntent().getIntExtra("sendState", 0);
        readState = getIntent().getIntExtra("readState", 0);
        teacherId = getIntent().getStringExtra("teacherId");
        date = getIntent().getStringExtra("date");
        mixScore = getIntent().getStringExtra("mixScore");
        maxScore = getIntent().getStringExtra("maxScore");
        timeFrom = getIntent().getStringExtra("timeFrom");
        timeTo = getIntent().getStringExtra("timeTo");
        submitPlan = getIntent().getIntExtra("submitPlan", 0);
        bottom_tn = findViewById(R.id.bottom_tn);
        agree = findViewById(R.id.agree);
        unAgree = findViewById(R.id.unAgree);
        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = bindView(R.id.title_title_tv);
        if (3 == sendState) {
            titleTitleTv.setText("预览知分方案");
        } else {
            titleTitleTv.setText("查看知分方案");
        }
        studentNameTv = bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        checkSchemeLv = bindView(R.id.checkScheme_lv);
        replyLv = bindView(R.id.reply_lv);
        replyLly = bindView(R.id.reply_lly);
        messageAdapter = new MessageAdapter(this);
        replyLv.setAdapter(messageAdapter);
        replyEdt = bindView(R.id.reply_edt);
        sendMessageTv = bindView(R.id.sendMessage_tv);
        sendMessageTv.setOnClickListener(this);
        saveAndSendTv = bindView(R.id.saveAndSend_tv);
        saveAndSendTv.setOnClickListener(this);
        // Adapter flags by case: schemeType 0 gives (0, 0) for sendState 0 and (1, 0) for
        // sendState 3. Any other schemeType gives (1, 1) for sendState 0 and 3, and (0, 1) for
        // sendState 1. For example, schemeType 0 with sendState 1 matches no branch, so the
        // adapter stays null here.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 0, 0);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 0);
            }
        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 1);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                // Both comparisons are strict, so the submit button is made visible only while the
                // current time lies strictly inside the window; at exactly timeFrom or timeTo it
                // stays hidden.
                if ((System.currentTimeMillis() > TimeUtils.strToDateLong(timeFrom)) && System.currentTimeMillis() < TimeUtils.strToDateLong(timeTo)) {
                    saveAndSendTv.setVisibility(View.VISIBLE);
                }
                schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 0, 1);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 1);
            }
        }

        // contract type 0 uses state 4, other contract types use state 5
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            // When the stored state differs from the one required for this contract type, the
            // reply area and submit button are hidden and the adapter is rebuilt with first flag
            // 1, whatever the sendState branch chose. The second flag still follows schemeType: 0
            // for type 0, 1 otherwise.
            if (4 != SharePreferenceUtil.getState()) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 0);

                } else {
                    schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 1);

                }
            }
        } else {
            if (5 != SharePreferenceUtil.getState()) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 0);

                } else {
                    schemeCheckAdapter = new SchemeCheckAdapter(SchemeCheckActivity.this, 1, 1);

                }
            }
        }
        // schemeCheckAdapter can still be null here (see the sendState cases above). setAdapter
        // accepts null, but the listener is attached only when an adapter exists.
        checkSchemeLv.setAdapter(schemeCheckAdapter);
        if (schemeCheckAdapter != null) {
            schemeCheckAdapter.setOnSchemeCheckListener(new SchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    // Opens the editor with the scheme and score parameters, then finishes, so
                    // this screen is not left in the back stack behind the editor.
                    Intent intent = new Intent(SchemeCheckActivity.this, EditSchemeActivity.class);
                    intent.putExtra("schemeNo", schemeNo);
                    intent.putExtra("date", date);
                    intent.putExtra("mixScore", mixScore);
                    intent.putExtra("maxScore", maxScore);
                    intent.putExtra("schemeType", schemeType);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onItemSchool(int position) {
                    // Reads the university name from the tapped position in dataBeanList, so it
                    // relies on the list loaded by initData lining up with the adapter rows.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(SchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }

        // Runs after every branch above and hides the reply area and the submit button
        // unconditionally. Whatever the sendState and contract checks set, all three views are
        // GONE when initViews returns.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
    }

    /**
     * Reveals the agree/disagree bar and wires its two actions. initData calls it only when the
     * first plan entry's remark1 is exactly "0".
     */
    private void setOkOrNo() {
        bottom_tn.setVisibility(View.VISIBLE);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message and the status change go out as two independent requests. Only the
                // status response can finish the activity, and nothing waits for sendTyMsg.
                sendTyMsg();
                postOkOrNoHttp("1", schemeNo);
            }
        });
        unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing is handed to CancelSchemeActivity with request code 1000;
                // onActivityResult hides the bar when it returns result 1001.
                Intent intent = new Intent(SchemeCheckActivity.this, CancelSchemeActivity.class);
                intent.putExtra("sendState", "2");
                intent.putExtra("id", schemeNo);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code, including a cancelled return, leaves the bar visible
        // so the user can decide again.
        if (1000 == requestCode && 1001 == resultCode) {
            bottom_tn.setVisibility(View.GONE);
        }
    }

    private void postOkOrNoHttp(String status, String schemeNo) {

        // A new dialog is created per call and replaces the field. Both onNext and onError dismiss
        // it, so it closes whether or not the server accepts the status.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        ReaderApi.getInstance().changeSchemeListZfDgStatus(status, schemeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        // Code 1 means accepted, and the screen closes after the toast. Otherwise
                        // the server's message is shown and the user stays on this screen.
                        if (bean.getCode() == 1) {
                            ToastUtil.show("操作成功!");
                            finish();
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendTyMsg() {
        // Posts through HttpUtils.postHttp with an empty first argument, type 5 and the current
        // schemeNo. Both callback bodies are empty, so neither success nor failure changes the
        // screen.
        HttpUtils.postHttp(ReaderApi.getInstance().setMessageTyInfo("", String.valueOf(5), "5", schemeNo)
                , this, new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean msgBean) {

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false);
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // Parameters combine the intent extras (score bounds, schemeNo, date) with the subject
        // type, pShort and province id read from SharePreferenceUtil.
        ReaderApi.getInstance().getPlanInfo(
                mixScore,
                maxScore,
                schemeNo,
                SharePreferenceUtil.getSubjectType(),
                SharePreferenceUtil.getpShort(),
                SharePreferenceUtil.getProvinceId(),
                date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfoBean bean) {
                        if (bean.getCode() == 1) {
                            // bean.getData() replaces the shared list, so onItemSchool reads these
                            // same entries. The adapter may be null when initViews created none.
                            dataBeanList = bean.getData();
                            if (schemeCheckAdapter != null) {
                                schemeCheckAdapter.setDatas(dataBeanList);
                            }
                            // Only the first entry is inspected. Its remark1 decides the
                            // agree/disagree bar, and its design name goes to
                            // CommonViewHandlerUtils.initSchemeDesign; an empty or null list skips
                            // both.
                            if (null != dataBeanList && dataBeanList.size() > 0) {
                                String remark1 = dataBeanList.get(0).getRemark1();
                                if (!TextUtils.isEmpty(remark1)) {
                                    if ("0".equals(remark1)) {
                                        setOkOrNo();
                                    }
                                }
                                CommonViewHandlerUtils.initSchemeDesign(SchemeCheckActivity.this, dataBeanList.get(0).getDesignName());
                            }

                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        if (customProgressDialog != null) customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (customProgressDialog != null) customProgressDialog.dismiss();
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
            case R.id.sendMessage_tv:
                // Blank input is rejected with a toast before any request is made. sendMessage
                // trims the text again when it builds the request.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;

            case R.id.saveAndSend_tv:

                send();

                break;

            default:
                break;
        }
    }

    private void send() {
        // submitPlan 0 blocks submission with a toast asking the user to contact the service
        // teacher; any non-zero value sends changesSatus.
        if (submitPlan == 0) {
            ToastUtil.show("方案无法提交,请联系服务老师");
        } else {
            // Uses the teacher id from SharePreferenceUtil, not the teacherId extra that
            // sendMessage uses. No progress dialog is shown: success finishes the screen and then
            // toasts, and failure only toasts.
            ReaderApi.getInstance().changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MsgBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(MsgBean bean) {
                            if (bean.getCode() == 1) {
                                finish();
                                ToastUtil.show("发送成功");
                            } else {
                                ToastUtil.show("发送失败");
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
    }

    private void sendMessage() {
        // Sends the student code, the trimmed reply text, schemeNo, the teacherId extra and type
        // "5".
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(),
                schemeNo, teacherId, "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        // The input box is cleared only on code 1, so a rejected reply stays
                        // editable. Either way, the server's message is toasted and getMessageList
                        // is called; a network error leaves the text as it is.
                        if (bean.getCode() == 1) {
                            replyEdt.setText("");
                            ToastUtil.show(bean.getMesg());
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        getMessageList();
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

    private void getMessageList() {
    }
}
