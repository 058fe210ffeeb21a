/*
 * Shows one preliminary scheme loaded from the server and lets the user reply to it or mark it as
 * sent. initViews reads the launch extras. From schemeType, sendState and the stored contract type
 * and state, it chooses which PrimarySchemeCheckAdapter mode to build, then wires the adapter's
 * edit and school callbacks. initData then loads the scheme rows into both dataBeanList and that
 * adapter. onClick routes the back, reply and save-and-send buttons to finish, sendMessage and
 * send; the last two post through ReaderApi on an IO thread and report the result by toast on the
 * main thread.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primarycheckscheme;

import android.content.Intent;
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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrimarySchemeCheckActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Scheme key from the launch intent, used by the detail request, by both posts and by the
     * handoff to the edit screen.
     */
    private String schemeNo;
    private String teacherId;
    /**
     * 方案类型
     */
    private int schemeType;
    /**
     * These launch extras go unchanged to the edit screen, along with schemeNo and schemeType;
     * date also keys the detail request.
     */
    private String date;
    private String mixScore;
    private String maxScore;

    //当前读取状态
    private int readState;

    //当前发送状态
    private int sendState;

    private ImageView titleBackImg;
    private TextView titleTitleTv;

    private TextView studentNameTv;
    /**
     * 方案内容
     */
    private NoScrollListView checkSchemeLv;
    /**
     * 回复内容
     */
    private NoScrollListView replyLv;
    private LinearLayout replyLly;
    private MessageAdapter messageAdapter;
    private EditText replyEdt;
    private Button sendMessageTv;
    private Button saveAndSendTv;


    /**
     * Stays null when schemeType and sendState match none of the branches in initViews and the
     * stored-state override does not apply, which is why later uses check it.
     */
    private PrimarySchemeCheckAdapter simulationSchemeCheckAdapter;

    private CustomProgressDialog customProgressDialog;
    /**
     * Starts empty and is replaced by the list from a successful detail response. onItemSchool
     * indexes it by the row position the adapter reports, so it must hold the same list the
     * adapter was given.
     */
    private List<GetSchemeDetailsBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }

    @Override
    protected void initViews() {
        // Missing int extras default to 0, so an absent schemeType takes the schemeType 0 branch
        // and an absent sendState takes the sendState 0 case.
        Intent intent = getIntent();
        schemeNo = intent.getStringExtra("schemeNo");
        schemeType = intent.getIntExtra("schemeType", 0);
        sendState = intent.getIntExtra("sendState", 0);
        readState = intent.getIntExtra("readState", 0);
        teacherId = intent.getStringExtra("teacherId");
        date = intent.getStringExtra("date");
        mixScore = intent.getStringExtra("mixScore");
        maxScore = intent.getStringExtra("maxScore");
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        // Only sendState 3 gets the preview title; every other value gets the view title.
        if (3 == sendState) {
            titleTitleTv.setText("预览初步方案");
        } else {
            titleTitleTv.setText("查看初步方案");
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
        // The adapter's second argument is 0 only where the scheme can still be acted on:
        // schemeType 0 with sendState 0, or a non-zero schemeType with sendState 1. The third
        // argument is 1 for any non-zero schemeType. Example: schemeType 2 with sendState 1 builds
        // (this, 0, 1) and shows the save-and-send button.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 0, 0);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
            }

        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 0, 1);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
            }
        }

        // Overrides the choice above from the stored contract. Contract type 0 needs state 1 and
        // any other contract type needs state 2; otherwise the screen drops to the read-only mode
        // whatever sendState was. Example: contract type 0 with state 2 hides the reply area and
        // builds (1, 0) for schemeType 0 or (1, 1) otherwise.
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            if (1 != SharePreferenceUtil.getState()) {
//                回复列表隐藏,保存并发送按钮隐藏
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
                } else {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                }
            }
        } else {
            if (2 != SharePreferenceUtil.getState()) {
//                回复列表隐藏,保存并发送按钮隐藏
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (schemeType == 0) {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
                } else {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                }
            }
        }
        // A null adapter here simply leaves the list empty; the listener is wired only when an
        // adapter exists.
        checkSchemeLv.setAdapter(simulationSchemeCheckAdapter);
        if (simulationSchemeCheckAdapter != null) {
            simulationSchemeCheckAdapter.setOnSchemeCheckListener(new PrimarySchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    //  跳转到编辑方案页
                    Intent intent = new Intent(PrimarySchemeCheckActivity.this, PrimaryEditSchemeActivity.class);
                    intent.putExtra("schemeNo", schemeNo);
                    intent.putExtra("date", date);
                    intent.putExtra("mixScore", mixScore);
                    intent.putExtra("maxScore", maxScore);
                    intent.putExtra("schemeType", schemeType);
                    startActivity(intent);
                    // Finishing after starting the editor removes this screen from the back stack,
                    // so leaving the editor does not return here.
                    finish();
                }

                @Override
                public void onItemSchool(int position) {
                    // Looks the row up in dataBeanList, which initData fills, and opens the school
                    // search detail by its university name.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimarySchemeCheckActivity.this,dataBeanList.get(position).getUniversityName());
                }
            });
        }
        // Runs after every branch above, so the reply area, reply list and save-and-send button
        // are always hidden when initViews returns. Only the adapter chosen above carries the
        // branch outcome.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);


    }


    @Override
    protected void initData() {
        // Requests the scheme rows for schemeNo and date. initViews must have run first so that
        // schemeNo, date and the adapter are already set.
        HttpUtils.postHttp(ReaderApi.getInstance().getNewPlanInfocx(schemeNo, date), this, new HttpUtils.HttpCallBack<GetSchemeDetailsBean>() {

            /**
             * 请求成功回调
             *
             * @param bean
             */
            @Override
            public void success(GetSchemeDetailsBean bean) {
                // Code 1 marks success; any other code shows the server message and keeps the
                // current list. The error callback does nothing, so a failed request leaves the
                // list as it was.
                if (bean.getCode() == 1) {
                    dataBeanList = bean.getData();
                    if (simulationSchemeCheckAdapter != null) {
                        simulationSchemeCheckAdapter.setDatas(dataBeanList);
                    }
                } else {
                    ToastUtil.show(bean.getMesg());

                }
            }

            /**
             * 请求异常回调
             *
             * @param e
             */
            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();

                break;
            case R.id.sendMessage_tv:
//                发送留言
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            case R.id.saveAndSend_tv:
//                保存并发送
                send();
                break;
        }
    }

    /**
     * Marks the scheme as sent, using the teacher id from SharePreferenceUtil rather than the
     * teacherId extra. On code 1 the screen closes and a success toast shows. Any other code shows
     * a failure toast and keeps the screen open, and a transport error shows the network error
     * toast.
     */
    private void send() {

        ReaderApi.getInstance().changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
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
     * Posts the trimmed reply text for this scheme with the stored student code and teacher id. On
     * code 1 the input is cleared, and in both outcomes the server's message is shown.
     */
    private void sendMessage() {
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            replyEdt.setText("");
                            ToastUtil.show(msgBean.getMesg());
                        } else {
                            ToastUtil.show(msgBean.getMesg());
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
