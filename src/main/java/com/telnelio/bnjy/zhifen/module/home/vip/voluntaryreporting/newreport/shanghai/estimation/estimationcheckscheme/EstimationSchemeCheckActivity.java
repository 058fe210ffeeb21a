/*
 * Displays an estimated-score scheme whose identity and score range arrive as intent extras,
 * loading its rows with getPlanInfoNgfSh into an EstimationSchemeCheckAdapter. initViews picks the
 * title and the adapter's two mode flags from sendState, schemeType and the stored user state. It
 * also wires the edit tap, which opens EstimationEditSchemeActivity and closes this screen, and
 * the school tap, which opens that school's detail page. The reply area and save-and-send button
 * are toggled by the same values but are then hidden at the end of initViews. onClick routes the
 * send and message buttons to send() and sendMessage(), which each post to the server and report
 * the result by toast.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationcheckscheme;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme.EstimationEditSchemeActivity;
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

    private ImageView titleBackImg;
    private TextView titleTitleTv, studentNameTv;
    private NoScrollListView checkSchemeLv, replyLv;
    private LinearLayout replyLly;
    private EditText replyEdt;
    private Button saveAndSendTv, sendMessageTv;
    private CustomProgressDialog customProgressDialog;
    /**
     * Read from intent extras with a default of 0. sendState 3 gives the preview title and,
     * together with schemeType and sendState, decides which adapter flags are used.
     */
    private int sendState, readState, schemeType;

    /**
     * Intent string extras, null when absent. schemeNo, date and maxScore feed the load request,
     * and schemeNo, date, mixScore and maxScore are forwarded to the editor.
     */
    private String schemeNo, date, mixScore, maxScore, teacherId;


    private EstimationSchemeCheckAdapter estimationSchemeCheckAdapter;
    private MessageAdapter messageAdapter;
    /**
     * Replaced wholesale by the load response. onItemSchool indexes into it by row position, so it
     * must stay the same list handed to the adapter.
     */
    private List<GetSchemeDetailsBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_check;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // Every extra is read before any view is bound, because the title and adapter choice below
        // depend on them.
        schemeNo = getIntent().getStringExtra("schemeNo");
        schemeType = getIntent().getIntExtra("schemeType", 0);

        sendState = getIntent().getIntExtra("sendState", 0);
        readState = getIntent().getIntExtra("readState", 0);
        teacherId = getIntent().getStringExtra("teacherId");
        date = getIntent().getStringExtra("date");
        mixScore = getIntent().getStringExtra("mixScore");
        maxScore = getIntent().getStringExtra("maxScore");
        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = bindView(R.id.title_title_tv);


        // Only sendState 3 gives the preview title; every other value, including the default 0,
        // shows the view title.
        if (3 == sendState) {
            titleTitleTv.setText("预览估分方案");
        } else {
            titleTitleTv.setText("查看估分方案");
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


        // Traced cases: schemeType 0 with sendState 0 gives flags (0,0), and with sendState 3
        // gives (1,0). Any other schemeType gives (1,1) for sendState 0 or 3, and (0,1) for
        // sendState 1. Other combinations, such as schemeType 0 with sendState 1, leave the
        // adapter null unless the state check below replaces it.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 0, 0, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 1, 0, sendState);
            }

        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 1, 1, sendState);
                saveAndSendTv.setVisibility(View.GONE);
            } else if (sendState == 1) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.VISIBLE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 0, 1, sendState);
            } else if (sendState == 3) {
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);

                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 1, 1, sendState);
            }
        }

        // Any stored state other than 4 hides the reply and send views and replaces the adapter
        // chosen above with first flag 1. The second flag follows schemeType (0 gives 0, else 1),
        // so in this case the adapter is never null.
        if (4 != SharePreferenceUtil.getState()) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);

            if (schemeType == 0) {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 1, 0, sendState);
            } else {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(EstimationSchemeCheckActivity.this, 1, 1, sendState);
            }
        }


        // May receive null for the uncovered combinations noted above, in which case the list
        // shows nothing and no listener is attached.
        checkSchemeLv.setAdapter(estimationSchemeCheckAdapter);

        if (estimationSchemeCheckAdapter != null) {
            estimationSchemeCheckAdapter.setOnSchemeCheckListener(new EstimationSchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {
                    // The editor is opened in non-new mode with this scheme's data, and this
                    // screen finishes, so going back from the editor does not return here.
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
                    // Uses the position as an index into dataBeanList, which onNext assigns in the
                    // same step that hands the rows to the adapter.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationSchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }


        /**
         * 是否显示回复
         */
        replyLly.setVisibility(View.GONE);
        // Runs after every branch above, so all three views end up hidden whatever the earlier
        // checks chose.
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        // Loads the scheme rows using maxScore, schemeNo, the stored subject code, the stored
        // province short name and id, and date, with the progress dialog shown until a result or
        // error arrives.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        String subjectCode = SharePreferenceUtil.getSubjectCode();
        ReaderApi.getInstance()
                .getPlanInfoNgfSh(maxScore, schemeNo, subjectCode, SharePreferenceUtil.getpShort(), SharePreferenceUtil.getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean bean) {
                        if (bean.getCode() == 1) {
                            // The list is kept even when the adapter is null, but rows reach the
                            // screen only through setDatas.
                            dataBeanList = bean.getData();
                            if (estimationSchemeCheckAdapter != null) {
                                estimationSchemeCheckAdapter.setDatas(dataBeanList);
                            }
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        // Dismissed on both success and server error; the error path below does
                        // the same before its toast.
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
            case R.id.title_back_img:
                finish();
                break;
            case R.id.sendMessage_tv:
                // Only text that StringUtil.isNotEmpty accepts with its second argument true is
                // sent; otherwise a toast asks for content and no request is made.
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

    /**
     * Posts a status change for this scheme using the stored teacher id, not the teacherId extra,
     * and the stored student code. Code 1 closes the screen with a success toast; any other code
     * keeps it open with a failure toast.
     */
    private void send() {
        ReaderApi.getInstance()
                .changesSatus(schemeNo, SharePreferenceUtil.getTeacherId(), SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean.getCode() == 1) {
                            // The screen is finished before the toast is shown; ToastUtil is
                            // called the same way in both orders.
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
     * Posts the trimmed reply text for this scheme to the stored teacher with the type argument
     * "4". Both outcomes show the server's message, and only success clears the input.
     */
    private void sendMessage() {

        ReaderApi.getInstance()
                .setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "4")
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
                        // A network error keeps the typed reply so it can be sent again.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
