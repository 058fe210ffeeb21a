/*
 * Shows the details of one score-estimation scheme, chosen by the schemeNo extra, as a list of
 * school entries, and lets the user send a text reply about it. initViews reads the intent extras,
 * builds the list adapter from schemeType, sendState and the stored state, and wires its
 * callbacks; its last step hides the reply area and the save button. initData then calls getHttp,
 * whose result fills the adapter and the design-name header. The edit callback forwards the scheme
 * extras to the edit screen and finishes this one. The school callback reads dataBeanList, which
 * getHttp replaces on success.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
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
 * 查看估分方案详情
 */
public class EstimationSchemeCheckActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private NoScrollListView checkSchemeLv;
    private LinearLayout replyLly;
    private NoScrollListView replyLv;
    private EditText replyEdt;
    private Button sendMessageTv,saveAndSendTv;

    private EstimationSchemeCheckAdapter estimationSchemeCheckAdapter;
    private MessageAdapter messageAdapter;
    /**
     * Starts as an empty list so it is never null before the request returns. getHttp replaces the
     * reference with the server's list, which may itself be null.
     */
    private List<GetSchemeDetailsBean.DataBean> dataBeanList = new ArrayList<GetSchemeDetailsBean.DataBean>();
    private String schemeNo;
    private String teacherId;
    private int schemeType;
    /**
     * Drives the title and the layout branches below. Only 0, 1 and 3 are handled, and 3 is
     * treated as preview.
     */
    private int sendState;
    private int readState;
    /**
     * date, mixScore and maxScore are only forwarded to the edit screen.
     */
    private String date;
    private String mixScore; //最小分
    private String maxScore; //最大分

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {

        // Resizing the window keeps the reply input visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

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
        // sendState 3 gets the preview title, and every other value gets the view title.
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

        // Only the listed combinations create an adapter here. For example, schemeType 0 with
        // sendState 1 leaves it null. If the stored state is 4 it stays null, so the list gets no
        // adapter and getHttp's results are not shown.
        if (schemeType == 0) {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
                saveAndSendTv.setVisibility(View.GONE);
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 0, schemeType, sendState);
            } else if (sendState == 3) {    //预览 3
                replyLly.setVisibility(View.GONE);
                replyLv.setVisibility(View.GONE);
                saveAndSendTv.setVisibility(View.GONE);
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, schemeType, sendState);
            }
        } else {
            if (sendState == 0) {
                replyLly.setVisibility(View.VISIBLE);
                replyLv.setVisibility(View.VISIBLE);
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
        //state 不为 4 时隐藏回复与保存功能
        if (4 != SharePreferenceUtil.getState()) {
            replyLly.setVisibility(View.GONE);
            replyLv.setVisibility(View.GONE);
            saveAndSendTv.setVisibility(View.GONE);
            if (schemeType == 0) {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, schemeType, sendState);
            } else {
                estimationSchemeCheckAdapter = new EstimationSchemeCheckAdapter(this, 1, 1, sendState);
            }
        }


        // setAdapter runs before the null check, so a null adapter just leaves the list empty.
        checkSchemeLv.setAdapter(estimationSchemeCheckAdapter);
        if (estimationSchemeCheckAdapter != null) {
            estimationSchemeCheckAdapter.setOnSchemeCheckListener(new EstimationSchemeCheckAdapter.OnSchemeCheckListener() {
                @Override
                public void onItemEdit(int position) {//编辑信息跳转到编辑方案页面
                    Intent intent = new Intent(EstimationSchemeCheckActivity.this, EstimationEditSchemeActivity.class);
                    intent.putExtra("isNew", false);
                    // The scheme extras received in initViews are passed on unchanged, with isNew
                    // set to false. Finishing this screen means going back from the edit screen
                    // does not return here.
                    intent.putExtra("schemeNo", schemeNo);
                    intent.putExtra("date", date);
                    intent.putExtra("mixScore", mixScore);
                    intent.putExtra("maxScore", maxScore);
                    intent.putExtra("schemeType", schemeType);
                    startActivity(intent);
                    EstimationSchemeCheckActivity.this.finish();
                }

                @Override
                public void onItemSchool(int position) {//点击院校名称
                    // Indexes dataBeanList, the list most recently stored by getHttp, using the
                    // row position the adapter reports.
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationSchemeCheckActivity.this, dataBeanList.get(position).getUniversityName());
                }
            });
        }

        //屏蔽回复信息相关功能
        replyLly.setVisibility(View.GONE);
        // These run last, so they override the visibility set by every branch above, whatever
        // schemeType, sendState or the stored state were.
        replyLv.setVisibility(View.GONE);
        saveAndSendTv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getHttp();
    }


    /**
     * Requests the scheme's rows for schemeNo on an IO thread. The result is handled on the main
     * thread, where the views may be touched.
     */
    private void getHttp() {
        ReaderApi.getInstance().getPlanInfoNgf(schemeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean bean) {
                        // Code 1 means success. Any other code shows the server's message and
                        // leaves the list as it was.
                        if (bean.getCode() == 1) {
                            dataBeanList = bean.getData();
                            if (estimationSchemeCheckAdapter != null) {
                                estimationSchemeCheckAdapter.setDatas(dataBeanList);
                            }
                            // The design-name header comes from the first row only, and is skipped
                            // for a null or empty list.
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                CommonViewHandlerUtils.initSchemeDesign(EstimationSchemeCheckActivity.this, dataBeanList.get(0).getDesignName());
                            }
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream shows the generic network-error toast, and the
                        // list keeps its earlier data.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_check;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.sendMessage_tv:
                // The reply is sent only when StringUtil.isNotEmpty, called with true, accepts the
                // text. Otherwise a toast asks for content.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
                break;
            default:
        }
    }
    //发送回复信息
    private void sendMessage() {
        // Sends the trimmed reply with the stored student code, this scheme's number, the teacher
        // id from SharePreferenceUtil and the fixed type "4".
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), schemeNo, SharePreferenceUtil.getTeacherId(), "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean.getCode() == 1) {
                            // The input is cleared only on success, so a failed send keeps the
                            // text for another try.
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
