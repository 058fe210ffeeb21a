/*
 * Shows a score-estimation scheme for the current student. initViews reads the scheme number,
 * type, send state, date and score range from the launching Intent and chooses the list adapter's
 * flags from them. initData then fetches the plan through ReaderApi on an IO thread and hands the
 * result to the adapter on the main thread. The adapter calls back into the activity to open the
 * edit screen or a school page, using dataBeanList, which the fetch replaces. Buttons either send
 * the scheme through a status-change request or post a reply message, and each reports its outcome
 * with a toast.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageAdapter;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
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

public class EstimationSchemeCheckActivity extends BaseActivity implements View.OnClickListener {
    private TextView studentNameTv;
    private Button saveAndSendTv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private NoScrollListView checkSchemeLv;
    private EstimationSchemeCheckAdapter estimationSchemeCheckAdapter;
    private CustomProgressDialog customProgressDialog;
    private String schemeNo;//方案编号
    private int schemeType;
    private List<GetPlanInfomnBean.DataBean> dataBeanList = new ArrayList<>();
    private int readState;
    //发送状态(3 预览)
    private int sendState;
    private EditText replyEdt;
    private Button sendMessageTv;
    private NoScrollListView replyLv;
    private MessageAdapter messageAdapter;
    private String teacherId;
    private LinearLayout replyLly;
    /**
     * date, mixScore and maxScore come straight from the launching Intent. They are passed on to
     * the plan request and to the edit screen, and maxScore is the first argument of
     * getPlanInfogf.
     */
    private String date;
    private String mixScore;
    private String maxScore;

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_check;
    }

    @Override
    protected void initViews() {
        // If an extra is missing from the Intent, the ints fall back to 0 and the strings to null.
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
        // A sendState of 3 means preview and only changes the title here; every other value gets
        // the view title.
        if (3 == sendState) {
            titleTitleTv.setText("预览估分方案");
        } else {
            titleTitleTv.setText("查看估分方案");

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

        // Picks the adapter flags: the second constructor argument is the display-button flag and
        // the third is the scheme type. For schemeType 0, only sendState 0 and 3 build an adapter,
        // and for other types only 0, 1 and 3 do. Any other sendState leaves the adapter null,
        // which the null checks below and in initData allow for.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                saveAndSendTv.setVisibility(View.GONE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 0, 0, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 0, sendState);
            }
        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                getMessageList();
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 1, sendState);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 0, 1, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 1, sendState);
            }
        }

        // When the stored state is not 4, the branch results above are replaced: the reply area
        // and send button are hidden, and the adapter is rebuilt with the display-button flag set
        // to 1 and the same scheme type. This also supplies an adapter that the sendState branches
        // left null.
        if (4 != SharePreferenceUtil.getState()) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);
            if (schemeType == 0) {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 0, sendState);
            } else {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 1, sendState);
            }
        }
        checkSchemeLv.setAdapter(estimationSchemeCheckAdapter);
        // The listener is registered only when an adapter exists; rows read it at the moment they
        // are tapped.
        if (null != estimationSchemeCheckAdapter) {
            estimationSchemeCheckAdapter.setOnSchemeCheckListener(new EstimationSchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    // Opens the editor for this existing scheme (isNew is false) with the same
                    // date, score range and type. This screen then finishes, so going back from
                    // the editor skips it. The clicked position is not used.
                    Intent intent = new Intent(EstimationSchemeCheckActivity.this, EstimationEditSchemeActivity.class);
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
                public void onItemSchool(int position) {
                    // Indexes dataBeanList, the same list the fetch handed to the adapter, so the
                    // position lines up with the rows shown.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationSchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }
        // Runs after every branch above, so the reply area, reply list and send button end hidden
        // whatever schemeType, sendState and stored state were.
        replyLly.setVisibility(View.GONE);
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The progress dialog is dismissed in onNext and in onError; onComplete does nothing.
        customProgressDialog = new CustomProgressDialog(EstimationSchemeCheckActivity.this);
        customProgressDialog.show();
        // The request sends maxScore and schemeNo from the Intent, then the subject type, pShort
        // and province id from shared preferences, then the Intent's date. The work runs on an IO
        // thread and the results arrive on the main thread, where the views can be updated.
        ReaderApi.getInstance().getPlanInfogf(maxScore, schemeNo, SharePreferenceUtil.getSubjectType(), SharePreferenceUtil.getpShort(), SharePreferenceUtil.getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfomnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfomnBean bean) {
                        // Code 1 means success: the response list replaces dataBeanList and goes
                        // to the adapter if one exists. Any other code shows the server's message
                        // instead.
                        if (bean.getCode() == 1) {
                            dataBeanList = bean.getData();
                            if (null != estimationSchemeCheckAdapter) {
                                estimationSchemeCheckAdapter.setDatas(dataBeanList);
                            }
                            // Reads entry 0's design name for initSchemeDesign only when the list
                            // is non-null and has at least one entry.
                            if (null != dataBeanList && dataBeanList.size() > 0) {
                                CommonViewHandlerUtils.initSchemeDesign(EstimationSchemeCheckActivity.this, dataBeanList.get(0).getDesignName());
                            }
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the toast so it does not stay up after a
                        // failed request.
                        if (null != customProgressDialog) {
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
    protected void initViewBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.saveAndSend_tv:
                send();
                break;
            case R.id.sendMessage_tv:
                // The reply text is checked with StringUtil.isNotEmpty before anything is sent; if
                // the check fails, a toast says the reply cannot be empty.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
        }
    }

    /**
     * Sends the scheme by posting a status change for schemeNo with the stored teacher id and
     * student code. Code 1 closes the screen and shows a success toast, other codes show a failure
     * toast, and a network error shows the shared error toast.
     */
    private void send() {
        ReaderApi.getInstance().changesSatus(
                schemeNo, SharePreferenceUtil.getTeacherId(),
                SharePreferenceUtil.getStudentCode()
        ).subscribeOn(Schedulers.io())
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

    private void getMessageList() {
    }

    /**
     * Posts the trimmed reply for this scheme together with the stored student code and teacher id
     * and the fixed value "4".
     */
    private void sendMessage() {
        ReaderApi.getInstance().setMessageInfo(
                SharePreferenceUtil.getStudentCode(),
                replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "4"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        // On code 1 the input box is cleared. In both cases the server message is
                        // shown and getMessageList is called afterwards.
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
                        // A network failure shows only the shared error toast, and the typed reply
                        // stays in the box.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
