/*
 * Displays one scheme, identified by the schemeNo extra, and lets the user reply to it, submit it,
 * or approve or reject it. initViews reads the extras and picks which reply and send views show
 * and how SchemeCheckAdapter is built, based on schemeType, sendState and
 * SharePreferenceUtil.getState(). initData calls getHttp, which loads the rows with getPlanInfoNzf
 * into dataBeanList and the adapter. When the first row's remark1 is "0", setOkOrNo shows an
 * agree/disagree bar. Agree posts a message and a status change; disagree opens
 * CancelSchemeActivity and hides the bar when it returns result 1001.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.checkscheme;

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
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.editscheme.EditSchemeActivity;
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

public class SchemeCheckActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    private NoScrollListView replyLv;
    private LinearLayout replyLly;
    private EditText replyEdt;
    private Button sendMessageTv;
    private Button saveAndSendTv;
    private SchemeCheckAdapter schemeCheckAdapter;
    /**
     * Starts empty and is replaced by the server list in getHttp; onItemSchool indexes it by
     * adapter position, so it must hold the same rows the adapter shows.
     */
    private List<GetSchemeDetailsBean.DataBean> dataBeanList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private String schemeNo;
    private int sendState;
    private int schemeType;
    private String teacherId;
    /**
     * date, mixScore and maxScore are only passed through to EditSchemeActivity; timeFrom and
     * timeTo bound the window in which the send button may appear.
     */
    private String date, mixScore, maxScore, timeFrom, timeTo;
    private CustomProgressDialog customProgressDialog;
    private LinearLayout bottom_tn;
    private TextView agree;
    private TextView unAgree;
    private int readState;
    /**
     * Defaults to 0 when the extra is absent, and 0 makes send() refuse to submit.
     */
    private int submitPlan;// 0:方案无法提交

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }

    @Override
    protected void initViews() {
        // Missing int extras default to 0, so a caller that omits schemeType or sendState lands in
        // the 0 branches below.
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
        submitPlan = getIntent().getIntExtra("submitPlan",0);

        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        // sendState 3 gets the preview title; every other value gets the view title.
        if (3 == sendState) {
            titleTitleTv.setText("预览知分方案");
        } else {
            titleTitleTv.setText("查看知分方案");
        }

        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        checkSchemeLv = (NoScrollListView) bindView(R.id.checkScheme_lv);
        replyLv = (NoScrollListView) bindView(R.id.reply_lv);
        replyLly = (LinearLayout) bindView(R.id.reply_lly);
        messageAdapter = new MessageAdapter(this);
        replyLv.setAdapter(messageAdapter);
        replyEdt = (EditText) bindView(R.id.reply_edt);
        sendMessageTv = (Button) bindView(R.id.sendMessage_tv);
        sendMessageTv.setOnClickListener(this);
        saveAndSendTv = (Button) bindView(R.id.saveAndSend_tv);
        saveAndSendTv.setOnClickListener(this);

        // Chooses reply and send visibility plus the adapter's two int arguments. For example,
        // schemeType 1 with sendState 1 hides the reply views, builds the adapter with (0, 1) and
        // may show the send button. With schemeType 0, a sendState other than 0 or 3 assigns no
        // adapter, so it stays null here.
        if (0 == schemeType) {
            if (0 == sendState) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 0, 0);
            } else if (3 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 0);
            }
        } else {
            if (0 == sendState) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (1 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                // 仅在可提交的时间段内显示发送按钮
                if (System.currentTimeMillis() > TimeUtils.strToDateLong(timeFrom) && System.currentTimeMillis() < TimeUtils.strToDateLong(timeTo)) {
                    saveAndSendTv.setVisibility(View.VISIBLE);
                }
                schemeCheckAdapter = new SchemeCheckAdapter(this, 0, 1);
            } else if (3 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
            }
        }

        // When the state is not 5, this overrides the choices above: reply and send views are
        // hidden, and the adapter is rebuilt with first argument 1. The last argument is 0 for
        // schemeType 0 and 1 for anything else, so every schemeType gets an adapter on this path.
        if (5 != SharePreferenceUtil.getState()) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);
            if (0 == schemeType) {
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 0);
            } else {
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
            }
        }

        checkSchemeLv.setAdapter(schemeCheckAdapter);

        // Needed because the state-5 path can leave the adapter null, as noted above.
        if (schemeCheckAdapter != null) {
            schemeCheckAdapter.setOnSchemeCheckListener(new SchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    Intent intent = new Intent(SchemeCheckActivity.this, EditSchemeActivity.class);
                    intent.putExtra("schemeNo", schemeNo);
                    intent.putExtra("date", date);
                    intent.putExtra("mixScore", mixScore);
                    intent.putExtra("maxScore", maxScore);
                    intent.putExtra("schemeType", schemeType);
                    startActivity(intent);
                    // Closing this screen after launching the editor means returning from the
                    // editor does not come back to a stale copy of the scheme.
                    finish();
                }

                @Override
                public void onItemSchool(int position) {
                    // position indexes dataBeanList, which holds no rows until getHttp succeeds.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(SchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }

        // These run after every branch above, so the reply views and send button end hidden
        // whatever was chosen earlier.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
        // The bottom bar stays as laid out until setOkOrNo makes it visible.
        bottom_tn = (LinearLayout) findViewById(R.id.bottom_tn);
        agree = (TextView) findViewById(R.id.agree);
        unAgree = (TextView) findViewById(R.id.unAgree);
    }

    /**
     * Each call creates a new progress dialog and stores it in the shared field. The dialog is
     * dismissed in both onNext and onError, so it closes whether the request succeeds, is
     * rejected, or fails. A response with code 1 toasts and closes the screen; any other code
     * shows the server's message and leaves the screen open.
     */
    private void postOkOrNoHttp(String state, String planNo) {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance().changeSchemeListZfDgStatus(state, planNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean bean) {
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
        // Fire-and-forget: both callbacks are empty, so neither success nor failure of this
        // message is shown to the user.
        HttpUtils.postHttp(ReaderApi.getInstance().setMessageTyInfo("", String.valueOf(5), "5", schemeNo), SchemeCheckActivity.this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean data) {
            }

            @Override
            public void error(Throwable e) {
            }
        }, false);

    }

    private void setOkOrNo() {
        bottom_tn.setVisibility(View.VISIBLE);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同意
                sendTyMsg();
                postOkOrNoHttp("1", schemeNo);
            }
        });
        unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchemeCheckActivity.this, CancelSchemeActivity.class);
                intent.putExtra("sendState", "2");
                intent.putExtra("id", schemeNo);
                intent.putExtra("type", 2);
                // Request code 1000 lets onActivityResult recognise this launch and hide the bar
                // when CancelSchemeActivity answers 1001.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only that exact request/result pair hides the bar; any other result leaves it visible so
        // the user can decide again.
        if (1000 == requestCode && 1001 == resultCode) {
            bottom_tn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getHttp();
    }

    private void getHttp() {
        ReaderApi.getInstance().getPlanInfoNzf(schemeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSchemeDetailsBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetSchemeDetailsBean bean) {
                // Code 1 means success; on any other code the list and adapter keep their previous
                // contents.
                if (bean.getCode() == 1) {
                    dataBeanList = bean.getData();
                    if (schemeCheckAdapter != null) {
                        // The adapter receives the same list object that onItemSchool reads,
                        // keeping positions aligned.
                        schemeCheckAdapter.setDatas(dataBeanList);
                    }
                    // 判断是不权限显示 同意不同意的按钮
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        // Only the first row's remark1 decides whether the agree/disagree bar
                        // appears. Any value other than exactly "0", or an empty value, leaves the
                        // bar hidden.
                        String remark1 = dataBeanList.get(0).getRemark1();
                        // 如果是0 才能进行下一步操作
                        if (!TextUtils.isEmpty(remark1) && "0".equals(remark1)) {
                            // 显示 同意 不同意的 按钮
                            setOkOrNo();
                        }
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            // The design name is likewise taken from the first row only.
                            CommonViewHandlerUtils.initSchemeDesign(SchemeCheckActivity.this, dataBeanList.get(0).getDesignName());
                        }
                    }


                } else {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.sendMessage_tv:
                // A reply that StringUtil judges empty shows a toast instead of making a request.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            case R.id.saveAndSend_tv:
                send();
                break;
        }
    }

    private void send() {
        // A submitPlan of 0, which is also the default when the extra is missing, blocks sending
        // with a toast; any other value sends.
        if (submitPlan == 0) {
            ToastUtil.show("方案无法提交,请联系服务老师");
        } else {
            // The teacher and student ids come from SharePreferenceUtil here, not from the
            // teacherId extra that sendMessage uses.
            ReaderApi.getInstance().changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(MsgBean bean) {
                    // Any code other than 1 shows a generic failure toast rather than the server's
                    // message, and the screen stays open.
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
        // The text is trimmed before sending, so surrounding spaces are never posted; the message
        // is sent to the teacherId taken from the extras.
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, teacherId, "5").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean bean) {
                if (bean.getCode() == 1) {
                    // The input is cleared only on success, so a rejected or failed reply stays in
                    // the box for another try.
                    replyEdt.setText("");
                    ToastUtil.show(bean.getMesg());
                } else {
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
}
