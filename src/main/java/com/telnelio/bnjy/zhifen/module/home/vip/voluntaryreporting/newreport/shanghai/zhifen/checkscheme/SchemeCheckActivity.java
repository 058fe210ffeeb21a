/*
 * Shows the rows of one scheme, identified by the schemeNo extra, and lets the student act on
 * them. initViews copies the intent extras into fields and picks the adapter's two flags from
 * schemeType, sendState and the stored contract state. It also wires the adapter's edit and school
 * callbacks. initData reads fields that initViews fills, so it depends on running after it; it
 * loads the rows with getPlanInfoNzfSh, hands them to the adapter and may reveal an agree/disagree
 * bar. The bar, the reply button and the save-and-send button each start their own ReaderApi
 * request, and every success path either finishes the screen or shows a toast.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.editscheme.EditSchemeActivity;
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
    private EditText replyEdt;
    private Button sendMessageTv;
    private SchemeCheckAdapter schemeCheckAdapter;
    private MessageAdapter messageAdapter;
    private NoScrollListView replyLv;
    private LinearLayout replyLly;
    private Button saveAndSendTv;
    private LinearLayout bottom_tn;
    private TextView agree;
    private TextView unAgree;


    private CustomProgressDialog customProgressDialog;
    /**
     * Replaced wholesale by the server list in initData. onItemSchool indexes it by adapter
     * position, so it must stay the same list that was given to the adapter.
     */
    private List<GetSchemeDetailsBean.DataBean> dataBeanList = new ArrayList<>();
    private String schemeNo;
    /**
     * 0 means an ordinary scheme and any other value a smart scheme. It sets the adapter's last
     * flag and is forwarded to the edit screen.
     */
    private int schemeType;
    /**
     * Only 0, 1 and 3 have branches below, and 3 also switches the title to preview.
     */
    private int sendState;
    private int readState;

    private String teacherId;
    private String maxScore;
    private String date;
    private String mixScore;
    private String timeFrom; //填报开始时间
    private String timeTo;  //填报结束时间
    /**
     * 1可提交 0不可提交
     */
    private int submitPlan;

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
        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        bottom_tn = findViewById(R.id.bottom_tn);
        agree = findViewById(R.id.agree);
        unAgree = findViewById(R.id.unAgree);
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

        // The adapter's third argument follows schemeType: 0 for ordinary schemes, 1 for smart
        // ones. Its second argument is 0 only for an ordinary scheme with sendState 0 or a smart
        // scheme with sendState 1. Any other sendState, such as 2, creates no adapter here.
        if (schemeType == 0) {
            if (sendState == 0) { //普通方案已发送未填报
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 0, 0);
            } else if (sendState == 3) {//普通方案系统获取
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 0);
            }
        } else {
            if (sendState == 0) {//智能方案已发送未填报
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {//智能方案自定义方案
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);

                // The button shows only when the current time lies strictly between timeFrom and
                // timeTo as parsed by TimeUtils.strToDateLong; a time equal to either bound leaves
                // it hidden.
                if (System.currentTimeMillis() > TimeUtils.strToDateLong(timeFrom) && System.currentTimeMillis() < TimeUtils.strToDateLong(timeTo)) {
                    saveAndSendTv.setVisibility(View.VISIBLE);
                }
                schemeCheckAdapter = new SchemeCheckAdapter(this, 0, 1);
            } else if (sendState == 3) {//智能方案，系统生成
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
            }
        }
        // Uses the same state rule as the menu screen: 4 for contract type 0, 5 otherwise. On a
        // mismatch this replaces whatever adapter the branches above built with one whose second
        // flag is 1, keeping the third flag tied to schemeType.
        if (SharePreferenceUtil.getCurrentContractType()==0) {
            if(4 != SharePreferenceUtil.getState()){
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 0);
                } else {
                    schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
                }
            }
        }else{
            if(5 != SharePreferenceUtil.getState()){
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 0);
                } else {
                    schemeCheckAdapter = new SchemeCheckAdapter(this, 1, 1);
                }
            }
        }
        // When no branch built an adapter, null is passed here. The null check below then skips
        // attaching the listener.
        checkSchemeLv.setAdapter(schemeCheckAdapter);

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
                    finish();
                }

                @Override
                public void onItemSchool(int position) {
                    // The position indexes dataBeanList, which stays empty until initData's
                    // request succeeds.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(SchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }
        // After all the branches above, these three views end hidden on every path.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
    }

    /**
     * Runs only from initData, when the first row's remark1 is "0". It reveals the bottom bar and
     * attaches the agree and disagree handlers.
     */
    private void setOkOrNo() {
        bottom_tn.setVisibility(View.VISIBLE);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //同意添加
                sendTyMsg();
                // The message request and the status request start independently. Only the status
                // result, state "1", finishes the screen; the message result is ignored.
                postOkOrNoHttp("1", schemeNo);
            }
        });
        unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SchemeCheckActivity.this, CancelSchemeActivity.class);
                intent.putExtra("sendState", "2");
                intent.putExtra("id", schemeNo);
                intent.putExtra("type", 2);
                // Opens the cancel screen for a result with request code 1000. It passes schemeNo
                // as "id", sendState as the string "2" and type 2.
                startActivityForResult(intent, 1000);

            }
        });
    }

    /**
     * Each call creates a new progress dialog in the shared field. The dialog is dismissed in both
     * onNext and onError. A code of 1 toasts and finishes the screen; any other code shows the
     * server's message and leaves the screen open.
     */
    private void postOkOrNoHttp(String state, String schemeNo) {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance()
                .changeSchemeListZfDgStatus(state, schemeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            ToastUtil.show("操作成功!");
                            finish();
                        } else {
                            ToastUtil.show(msgBean.getMesg());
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
        // Both callbacks are empty, so neither success nor failure of this message is shown to the
        // user. The arguments are an empty string, "5" twice and the scheme number.
        HttpUtils.postHttp(ReaderApi.getInstance().setMessageTyInfo("", String.valueOf(5), "5", schemeNo), SchemeCheckActivity.this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void error(Throwable e) {

            }

            @Override
            public void success(MsgBean msgBean) {

            }
        }, false);
    }


    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initData() {
        // The dialog is shown before the request and closed in onNext or onError. It stays open
        // only if neither is called.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        String subjectCode = SharePreferenceUtil.getSubjectCode();
        ReaderApi.getInstance()
                .getPlanInfoNzfSh(maxScore, schemeNo, subjectCode, SharePreferenceUtil.getpShort(), SharePreferenceUtil.getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean bean) {
                        if (bean.getCode() == 1) {
                            // The data may be null, in which case the adapter receives null. The
                            // size check below then keeps the bar hidden.
                            dataBeanList = bean.getData();
                            if (schemeCheckAdapter != null) {
                                schemeCheckAdapter.setDatas(dataBeanList);
                            }
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                String remark1 = dataBeanList.get(0).getRemark1();
                                // Only the exact string "0" on the first row shows the bar. A
                                // remark1 of "1", an empty value or null leaves it hidden.
                                if (!TextUtils.isEmpty(remark1) && "0".equals(remark1)) {
                                    setOkOrNo();
                                }
                            }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.sendMessage_tv://发送回复

                // Whether the text counts as empty is decided by StringUtil.isNotEmpty. When it
                // does, a toast appears and no request is made.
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


    /**
     * 发送方案
     */

    private void send() {
        // The guard blocks sending when submitPlan is 0, including when the extra was never
        // passed.
        if (submitPlan == 0) {
            ToastUtil.show("方案无法提交,请联系服务老师");
            return;
        }
        // The teacher id sent here comes from stored preferences, while sendMessage uses the
        // teacherId extra.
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
                            // On code 1 the screen is finished and then the toast is shown; any
                            // other code only reports failure. No progress dialog is used for this
                            // request.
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

    /**
     * 发送留言
     */
    private void sendMessage() {
        // The trimmed text is sent with type "5" and the teacherId extra. The field is cleared
        // only on code 1, so the text stays in place after a failed request.
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, teacherId, "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean.getCode() == 1) {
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

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }

}
