/*
 * Shows a preliminary scheme. It reads the scheme number, type, send state, date and score range
 * from the launching intent, then picks a PrimarySchemeCheckAdapter configuration from the type,
 * the send state and the account state. initData uses the schemeNo and date that initViews stores
 * and fills the adapter created there, so it must run after initViews. Row taps either open the
 * edit screen and close this one, or open the school detail page. The reply button posts the typed
 * text as a message, and the resend button changes the scheme's status and closes the screen on
 * success.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primarycheckscheme;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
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

/**
 * Description: 浙江志愿填报
 * 初步方案
 */
public class PrimarySchemeCheckActivity extends BaseActivity implements View.OnClickListener{
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    /**
     * Scheme number from the intent, used for the detail request, the reply, the resend and the
     * edit screen.
     */
    private String schemeNo;
    private Button sendMessageTv,
            saveAndSendTv;
    // 方案类型
    private int schemeType;
    private EditText replyEdt;
    private NoScrollListView replyLv;
    private LinearLayout replyLly;
    /**
     * Starts empty and is replaced by the list from a successful detail response. onItemSchool
     * indexes it with adapter positions.
     */
    private List<GetSchemeDetailsBean.DataBean>  dataBeanList = new ArrayList<>();
    private PrimarySchemeCheckAdapter simulationSchemeCheckAdapter;
    // 由方案初步发过来的时间
    private String date;
    // 发送者志愿填报老师ID
    private String teacherId;
    private MessageAdapter messageAdapter;
    // sendState 0新建/1发送/3修改预览
    private int sendState,readState;
    /**
     * Both scores are only forwarded to the edit screen.
     */
    private String mixScore;
    private String maxScore;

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
        schemeType = getIntent().getIntExtra("schemeType",0);
        // 发送状态
        sendState = getIntent().getIntExtra("sendState",0);
        readState = getIntent().getIntExtra("readState",0);
        // 志愿填报老师ID
        teacherId = getIntent().getStringExtra("teacherId");
        // 方案初步修改时间
        date = getIntent().getStringExtra("date");
        mixScore = getIntent().getStringExtra("mixScore");
        maxScore = getIntent().getStringExtra("maxScore");
        titleBackImg = (ImageView)bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView)bindView(R.id.title_title_tv);

        // sendState 3 gets the preview title and every other value gets the view title.
        if (3 == sendState){
            titleTitleTv.setText("预览初步方案");
        }else {
            titleTitleTv.setText("查看初步方案");
        }
        studentNameTv = (TextView)bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        checkSchemeLv = (NoScrollListView)bindView(R.id.checkScheme_lv);
        replyLv = (NoScrollListView)bindView(R.id.reply_lv);
        replyLly = (LinearLayout)bindView(R.id.reply_lly);
        messageAdapter = new MessageAdapter(this);
        replyLv.setAdapter(messageAdapter);
        replyEdt = (EditText)bindView(R.id.reply_edt);
        sendMessageTv = (Button)bindView(R.id.sendMessage_tv);
        sendMessageTv.setOnClickListener(this);
        saveAndSendTv = (Button)bindView(R.id.saveAndSend_tv);
        saveAndSendTv.setOnClickListener(this);

        // Adapter arguments chosen below, written as (isDisplayButton, schemeType). For schemeType
        // 0, sendState 0 gives (0,0) and 3 gives (1,0). For other types, sendState 0 gives (1,1),
        // 1 gives (0,1) and 3 gives (1,1). Any other pair creates no adapter here.
        if(schemeType == 0){
            // 判断进入界面的状态
            if(sendState== 0){ // 新建
                //回复部分可见,再次发送不可见
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,0,0);

            }
            else if(sendState== 3){ // 修改预览
                // 回复部分与再次发送均不可见
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,1,0);

            }

        }
        else {
            // 判断进入界面的状态
            if(sendState== 0){ // 新建
                //回复部分可见,再次发送不可见
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,1,1);
                saveAndSendTv.setVisibility(View.GONE);
            }
            else if(sendState== 1){ // 发送
                // 回复部分不可见,再次发送可见
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,0,1);
            }
            else if(sendState== 3){ // 修改预览
                // 回复部分与再次发送均不可见
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,1,1);

            }
        }

        // 非状态2的账号只能查看
        if (2 != SharePreferenceUtil.getState()) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);
            // Replaces whatever adapter was built above with a display flag of 1, keeping the type
            // mapping of 0 to 0 and anything else to 1.
            if (schemeType == 0){
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,1,0);
            }
            else {
                simulationSchemeCheckAdapter = new PrimarySchemeCheckAdapter(this,1,1);

            }

        }


        // The adapter can still be null here, for example with account state 2, schemeType 0 and
        // sendState 1, which is why the listener is attached only under the check below.
        checkSchemeLv.setAdapter(simulationSchemeCheckAdapter);
        if (simulationSchemeCheckAdapter != null){
        simulationSchemeCheckAdapter.setOnSchemeCheckListener(new PrimarySchemeCheckAdapter.OnSchemeCheckListener() {
            @Override
            public void onItemEdit(int position) {
                // The edit screen receives the scheme number, date, score range and type, but not
                // the tapped position.
                Intent intent = new Intent(PrimarySchemeCheckActivity.this, PrimaryEditSchemeActivity.class);
                intent.putExtra("schemeNo", schemeNo);
                intent.putExtra("date", date);
                intent.putExtra("mixScore", mixScore);
                intent.putExtra("maxScore", maxScore);
                intent.putExtra("schemeType",schemeType);
                startActivity(intent);
                // Closes this screen after starting the edit screen, so going back from the editor
                // does not return to this view.
                finish();
            }

            @Override
            public void onItemSchool(int position) {
                // Positions come from the adapter. After a successful load it shows the same list
                // object held in dataBeanList, so the indices match.
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimarySchemeCheckActivity.this,dataBeanList.get(position).getUniversityName());


            }
        });}
        // These three views end hidden whichever branch ran above, so the visibility set earlier
        // is not what the screen finally shows.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

        HttpUtils.postHttp(ReaderApi.getInstance().getNewPlanInfocx(schemeNo, date), this, new HttpUtils.HttpCallBack<GetSchemeDetailsBean>() {
            @Override
            public void success(GetSchemeDetailsBean data) {
                // Only code 1 is treated as success; any other code shows the server message as a
                // toast.
                if(data.getCode()==1){
                    // The list may be null. The adapter then reports zero rows, and the size check
                    // below skips the header.
                    dataBeanList = data.getData();
                    if (simulationSchemeCheckAdapter != null) {
                        simulationSchemeCheckAdapter.setDatas(dataBeanList);
                    }
                    if(dataBeanList!=null&&dataBeanList.size()>0){
                        // The first entry's design name is used for the header shared by the whole
                        // scheme.
                        CommonViewHandlerUtils.initSchemeDesign(PrimarySchemeCheckActivity.this,dataBeanList.get(0).getDesignName());
                    }

                }else{
                    ToastUtil.show(data.getMesg());
                }

            }

            @Override
            public void error(Throwable e) {

            }
        },true);


    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.sendMessage_tv:

                // Blank input never reaches the request and shows a toast instead.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            // 再次发送
            case R.id.saveAndSend_tv:
                send();

                break;
            default:
                break;

        }
    }

    // 再次发送
    private void send() {
        // Uses the teacher id and student code stored in preferences rather than the teacherId
        // from the intent. The request runs on the io scheduler and its result is delivered on the
        // main thread.
        ReaderApi.getInstance().changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                //请求在子线程进行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean data) {
                        if (data.getCode() == 1) {
                            // On success the screen closes and then confirms with a toast; any
                            // other code keeps the screen open with a failure toast.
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

    // 回复
    private void sendMessage() {
        // Sends the trimmed reply together with the student code, scheme number, stored teacher id
        // and the literal "2".
        ReaderApi.getInstance()
                .setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "2")
                .subscribeOn(Schedulers.io())
                                        /*请求在子线程进行*/.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean data) {
                        if (data.getCode() == 1) {
                            // The input is cleared only on success, so text from a failed send
                            // stays in the box and can be sent again.
                            replyEdt.setText("");
                            ToastUtil.show(data.getMesg());

                        } else {
                            ToastUtil.show(data.getMesg());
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
