/*
 * Shows one simulated filling plan, fetched by its scheme number. Where the account allows it, the
 * screen also offers a message thread with the teacher. initViews reads the intent extras first,
 * because schemeType and sendState decide how the adapter is built and which reply widgets are
 * visible. After that, an account state other than 2 overrides those choices. initData then loads
 * the plan entries into the adapter, and the adapter reports edit and school taps back through its
 * listener. sendMessage posts a reply and then always reloads the thread through getMessageList.
 * send changes the scheme's status and closes the screen on success.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageAdapter;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme.SimulationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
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

public class SimulationSchemeCheckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * schemeType and sendState come only from the intent. A missing extra defaults to 0, which
     * selects the reply-enabled branch below.
     */
    private int schemeType;
    private int sendState;
    private String schemeNo;
    private String teacherId;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    private NoScrollListView replyLv;
    private EditText replyEdt;
    private Button sendMessageTv;
    private Button saveAndSendTv;
    private LinearLayout replyLly;

    /**
     * Replaced by the server's list in onNext. The same list object is handed to the adapter, so a
     * row position passed back by the adapter indexes this list directly.
     */
    private List<GetPlanInfomnBean.DataBean> dataBeanList = new ArrayList<>();
    private SimulationSchemeCheckAdapter simulationSchemeCheckAdapter;
    private MessageAdapter messageAdapter;
    /**
     * date, mixScore and maxScore are passed on unchanged to the edit screen. date and maxScore
     * are also parameters of the plan query.
     */
    private String date;
    private String mixScore;
    private String maxScore;

    private int readState;//判断是否已读



    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_check;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // The extras must be read before the branches below, since the branches test schemeType
        // and sendState.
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
        titleTitleTv.setText("模拟填报方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        checkSchemeLv = (NoScrollListView) bindView(R.id.checkScheme_lv);
        replyLv = (NoScrollListView) bindView(R.id.reply_lv);
        replyLly =(LinearLayout) bindView(R.id.reply_lly);

        // The message adapter is attached here, before getMessageList can be called below, so that
        // a response always finds an adapter to fill.
        messageAdapter = new MessageAdapter(this);
        replyLv.setAdapter(messageAdapter);
        replyEdt = (EditText) bindView(R.id.reply_edt);
        sendMessageTv = (Button) bindView(R.id.sendMessage_tv);
        sendMessageTv.setOnClickListener(this);
        saveAndSendTv = (Button) bindView(R.id.saveAndSend_tv);
        saveAndSendTv.setOnClickListener(this);

        // The layout depends on the two values. For schemeType 0: sendState 0 shows the reply area
        // and loads messages, and sendState 3 hides it. For any other schemeType: sendState 0
        // shows replies, sendState 1 hides replies but shows save-and-send, and sendState 3 hides
        // both. Any other sendState leaves the adapter null and keeps the layout's default
        // visibility.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                saveAndSendTv.setVisibility(View.GONE);
                // The constructor takes (context, isDisplayButton, schemeType, sendState). Inside
                // the adapter, schemeType 0 adds the per-row yes/no field, and sendState 3 shows
                // an extra title in each row.
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 0, 0, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 1, 0, sendState);
            }
        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 1, 1, sendState);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 0, 1, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 1, 1, sendState);
            }
        }

        // An account state other than 2 hides every reply and send control and always builds an
        // adapter. A message request already started above still runs; only its views stay hidden.
        if (SharePreferenceUtil.getState() != 2) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);
            if (schemeType == 0) {
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 1, 0, sendState);
            } else {
                simulationSchemeCheckAdapter = new SimulationSchemeCheckAdapter(this, 1, 1, sendState);
            }
        }

        // This may receive null when no branch above matched. The list then shows nothing, and
        // onNext skips the update.
        checkSchemeLv.setAdapter(simulationSchemeCheckAdapter);

        if (simulationSchemeCheckAdapter != null) {
            simulationSchemeCheckAdapter.setOnSchemeCheckListener(new SimulationSchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int pos) {
                    // Opens the edit screen in non-new mode with the same scheme parameters. It
                    // then finishes this screen, so going back from the editor does not return
                    // here.
                    Intent intent = new Intent(SimulationSchemeCheckActivity.this, SimulationEditSchemeActivity.class);
                    intent.putExtra("isNew", false);
                    intent.putExtra("schemeNo", schemeNo);
                    intent.putExtra("date", date);
                    intent.putExtra("mixScore", mixScore);
                    intent.putExtra("maxScore", maxScore);
                    intent.putExtra("schemeType", schemeType);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onItemSchool(int pos) {
                    Intent intent = new Intent(SimulationSchemeCheckActivity.this, SchoolSearchDetailsActivity.class);

                    // pos comes from the adapter, whose data is this same list. The tapped row and
                    // the bean therefore line up.
                    intent.putExtra("universityName",dataBeanList.get(pos).getUniversityName());
                    startActivity(intent);

                }
            });
        }

        // Whatever the branches above chose, the save-and-send button ends hidden here.
        saveAndSendTv.setVisibility(View.GONE);

    }


    @Override
    protected void initData() {
        // The plan query runs on an IO thread and delivers on the main thread. That lets onNext
        // hand the list to the adapter, which then touches views.
        ReaderApi.getInstance()
                .getPlanInfomn(maxScore, schemeNo, SharePreferenceUtil.getSubjectType(), SharePreferenceUtil.getpShort(), SharePreferenceUtil.getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfomnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfomnBean getPlanInfomnBean) {
                        // Only code 1 counts as success. Any other code shows the server's message
                        // and leaves the current rows as they were.
                        if (getPlanInfomnBean.getCode() == 1) {
                            dataBeanList = getPlanInfomnBean.getData();
                            // no adapter is created for some scheme/send state combinations
                            if (simulationSchemeCheckAdapter != null) {
                                simulationSchemeCheckAdapter.setDatas(dataBeanList);
                            }

                        } else {
                            ToastUtil.show(getPlanInfomnBean.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows the generic error toast and leaves the
                        // list unchanged.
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
            case R.id.sendMessage_tv: //发送留言
                // The reply is sent only if StringUtil.isNotEmpty accepts the text. Otherwise
                // nothing is requested.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(),true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            case R.id.saveAndSend_tv: //保存并发送
                send();
                break;
        }
    }

    /**
     * 保存并发送学生
     */
    private void send() {
        // The teacher id here comes from preferences. It is not the teacherId extra that
        // sendMessage uses.
        ReaderApi.getInstance()
                .changesSatus(schemeNo,SharePreferenceUtil.getTeacherId(),SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            // On success the screen closes and then the toast is shown. Any non-1
                            // code shows a fixed failure toast, not the server's message.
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
        // Posts the trimmed reply for this scheme, using the teacherId from the intent and the
        // literal "4" as the last argument.
        ReaderApi.getInstance()
                .setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, teacherId, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            // Only a successful post clears the input box, so text that failed to
                            // send stays there to be retried.
                            replyEdt.setText("");
                            ToastUtil.show(msgBean.getMesg());
                        } else {
                            ToastUtil.show(msgBean.getMesg());
                        }
                        // The thread is reloaded after both success and failure, so the list
                        // reflects whatever the server now holds.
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


    /**
     * 得到留言列表
     */
    private void getMessageList() {
        // Fetches the whole thread for this student and scheme, with an empty string as the third
        // argument.
        ReaderApi.getInstance()
                .getMessageInfo(SharePreferenceUtil.getStudentCode(), schemeNo, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetMessageInfoBean getMessageInfoBean) {
                        if (getMessageInfoBean.getCode() == 1) {
                            // On code 1 the adapter's data is replaced entirely. Other codes are
                            // ignored with no toast, and the old messages stay.
                            messageAdapter.setDatas(getMessageInfoBean.getData());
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
