/*
 * Shows a student's preliminary scheme. The launching intent supplies the scheme number, type,
 * send state, year and score bounds. initViews uses them to choose how the list adapter is built
 * and which reply controls it shows, and initData then fetches the plan rows and hands them to
 * that adapter. Tapping a row's school opens a school detail page, and editing forwards the same
 * intent values to the edit screen and closes this one. Two buttons post either a reply message or
 * a status change for the scheme, each through a ReaderApi call observed on the main thread.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageAdapter;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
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

/**
 * 查看初步方案
 */

public class PrimarySchemeCheckActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    private NoScrollListView replyLv;
    private EditText replyEdt;
    private Button sendMessageTv;
    /**
     * Upper score bound from the intent, sent to getPlanInfocx and forwarded to the edit screen
     * together with mixScore.
     */
    private String maxScore;
    private String schemeNo;      //方案编号
    private List<GetPlanInfomnBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Comes from the intent and defaults to 0. Value 3 means preview and changes the title, 0
     * shows the reply area, and 1 (special schemes only) shows the save-and-send button.
     */
    private int sendState;
    private MessageAdapter messageAdapter;
    private PrimarySchemeCheckAdapter simulationSchemeCheckAdapter;
    private LinearLayout replyLly;
    private Button saveAndSendTv;
    private int readState; //读取状态 0 未读 1 已读
    private String teacherId;  //教师ID
    private String date;      //报名年份
    private String mixScore;  //最低分
    private CustomProgressDialog customProgressDialog;
    private int schemeType;   //方案类型 普通0   特殊1

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }


    @Override
    protected void initViews() {
        // String extras missing from the intent come back null and int extras default to 0, so an
        // intent with no extras takes the ordinary-scheme, sendState 0 branch below.
        schemeNo = getIntent().getStringExtra("schemeNo");
        schemeType = getIntent().getIntExtra("schemeType", 0);
        sendState = getIntent().getIntExtra("sendState", 0);
        readState = getIntent().getIntExtra("readState", 0);
        teacherId = getIntent().getStringExtra("teacherId");
        date = getIntent().getStringExtra("date");
        mixScore = getIntent().getStringExtra("mixScore");
        maxScore = getIntent().getStringExtra("maxScore");

        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);

        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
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
        // Picks the adapter arguments (isDisplayButton, schemeType) from the scheme type and send
        // state. For example, type 0 with state 0 gives (0,0) plus the reply area, and type 1 with
        // state 1 gives (0,1) plus save-and-send. Type 0 with state 1 matches no branch, so the
        // adapter stays null unless the contract check below assigns one.
        if (0 == schemeType) {
            if (0 == sendState) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 0, 0);
            } else if (3 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
            }
        } else {
            if (0 == sendState) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (1 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 0, 1);
            } else if (3 == sendState) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
            }
        }

        // For contract type 0 whose state is not 1, or any other contract type whose state is not
        // 2, this hides all reply controls. It also replaces any adapter chosen above with one
        // built with isDisplayButton 1.
        if (0 == SharePreferenceUtil.getCurrentContractType()) {//普通
            if (1 != SharePreferenceUtil.getState()) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (0 == schemeType) {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
                } else {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                }
            }
        } else {//小白
            if (2 != SharePreferenceUtil.getState()) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                if (0 == schemeType) {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 0);
                } else {
                    simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this, 1, 1);
                }
            }
        }

        // The adapter can still be null here. The list then shows nothing and the listener block
        // is skipped, and onNext checks for null before setting data.
        checkSchemeLv.setAdapter(simulationSchemeCheckAdapter);
        if (null != simulationSchemeCheckAdapter) {
            simulationSchemeCheckAdapter.setOnSchemeCheckListener(new PrimarySchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    // Passes the same scheme values on to the editor, then finishes this screen so
                    // it is removed from the back stack.
                    Intent intent = new Intent(PrimarySchemeCheckActivity.this, PrimaryEditSchemeActivity.class);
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
                    // The position indexes dataBeanList, which onNext set to the same list handed
                    // to the adapter, so row positions line up.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimarySchemeCheckActivity.this,dataBeanList.get(position).getUniversityName());
                }
            });
        }

        // Whatever the branches above chose, these three views all end up hidden when initViews
        // returns.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The dialog is shown before the request and dismissed in both onNext and onError.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // Requests the plan rows using the intent's maxScore, scheme number and date, plus subject
        // type, pShort and province id read from SharePreferenceUtil.
        ReaderApi.getInstance().getPlanInfocx(maxScore, schemeNo,SharePreferenceUtil.getSubjectType(),SharePreferenceUtil.getpShort(),SharePreferenceUtil.getProvinceId(),date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetPlanInfomnBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetPlanInfomnBean bean) {
                // Code 1 means success. Any other code just toasts the server's message and leaves
                // the list as it was.
                if (bean.getCode() == 1) {
                    dataBeanList = bean.getData();
                    if (simulationSchemeCheckAdapter != null) {
                        simulationSchemeCheckAdapter.setDatas(dataBeanList);
                    }
                    // The first row's design name drives the shared scheme-design header. An empty
                    // or null list leaves it untouched.
                    if (dataBeanList != null && dataBeanList.size() > 0) {//方案设计
                        CommonViewHandlerUtils.initSchemeDesign(PrimarySchemeCheckActivity.this, dataBeanList.get(0).getDesignName());
                    }
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img://返回
                finish();
                break;
            case R.id.sendMessage_tv://发送
                // Only text that StringUtil accepts as non-empty reaches sendMessage, and it posts
                // the trimmed text.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            case R.id.saveAndSend_tv://保存并发送
                send();
                break;
            default:
                break;
        }
    }

    /**
     * 发送
     */
    private void send() {

        // Marks the scheme with the teacher id and student code from preferences, not the intent's
        // teacherId. Success closes the screen before toasting, and any other code shows a fixed
        // failure message.
        ReaderApi.getInstance().changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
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
     * 发送
     */
    private void sendMessage() {

        // Posts the trimmed reply with the constant "2" as the last argument. The input is cleared
        // only on success, but getMessageList runs after either outcome.
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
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
