/*
 * Lists the student's messages and opens the scheme screen that a message refers to.
 * initViewBefore picks a region mode, proType, from stored preferences. initViews wires the title
 * bar, the list click handling and a "messageReport" broadcast receiver, and initData loads
 * messages from ReaderApi behind a progress dialog. The click handler chooses one of several
 * check-scheme activities from the prefix of the item's schemeNo and from proType; for some
 * prefixes it waits for getShowYear before starting the activity. After a successful load,
 * dataBeanList and the adapter hold the same list object, so click positions match the rows shown.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme.SimulationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private ListView messageLv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private MessageAdapter msgAdapter;
    private BroadcastReceiver receiver;
    private List<GetMessageInfoBean.DataBean> dataBeanList;
    private CustomProgressDialog customProgressDialog;
    /**
     * Region mode read by the click handler: 0 when the current person's GB type is 0; otherwise 1
     * when the stored pShort is "shanghai" and 2 for any other value.
     */
    private int proType = 0;

    @Override
    protected void initViewBefore() {
        // Example: GB type 3 with pShort "beijing" skips the first branch and fails the "shanghai"
        // test, giving proType 2. That sends NGF and NZF items to the newreport screens outside
        // the shanghai package.
        if (SharePreferenceUtil.getCurrentPersonGBType() == 0) {
            proType = 0;
        } else {
            if (SharePreferenceUtil.getpShort().equals("shanghai")) {
                proType = 1;
            } else {
                proType = 2;
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews. Leaving the receiver registered would keep
        // this activity referenced after it is destroyed.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        titleTitleTv.setText("互动中心");
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        messageLv = bindView(R.id.message_lv);
        msgAdapter = new MessageAdapter(this);
        messageLv.setAdapter(msgAdapter);
        messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Items whose flag1 is 2 ignore clicks entirely.
                if (dataBeanList.get(position).getFlag1() == 2) {
                    return;
                }
                String schemeNo = dataBeanList.get(position).getSchemeNo();
                // A null or empty schemeNo opens nothing.
                if (!TextUtils.isEmpty(schemeNo)) {
                    final Intent intent = new Intent();
                    // The prefixes don't overlap: "NTJ", "NMN", "NGF" and "NZF" don't start with
                    // "TJ", "MN", "GF" or "ZF", so the order of the branches doesn't decide which
                    // one matches. The N-prefixed branches pick their target from proType, and NMN
                    // or any unlisted prefix returns without starting anything.
                    if (schemeNo.startsWith("TJ")) {
                        intent.setClass(MessageActivity.this, PrimarySchemeCheckActivity.class);
                    } else if (schemeNo.startsWith("MN")) {
                        intent.setClass(MessageActivity.this, SimulationSchemeCheckActivity.class);
                    } else if (schemeNo.startsWith("GF")) {
                        intent.setClass(MessageActivity.this, EstimationSchemeCheckActivity.class);
                    } else if (schemeNo.startsWith("ZF")) {
                        intent.setClass(MessageActivity.this, SchemeCheckActivity.class);
                    } else if (schemeNo.startsWith("NTJ")) {
                        // For NTJ, proType 1 and proType 2 share the shanghai screen; only proType
                        // 0 uses the older PrimarySchemeCheckActivity.
                        if (proType == 0) {
                            intent.setClass(MessageActivity.this, PrimarySchemeCheckActivity.class);
                        } else {
                            intent.setClass(MessageActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity.class);
                        }
                    } else if (schemeNo.startsWith("NMN")) {
                        // NMN schemes get no target screen
                        return;
                    } else if (schemeNo.startsWith("NGF")) {
                        if (proType == 0) {
                            intent.setClass(MessageActivity.this, EstimationSchemeCheckActivity.class);
                        } else if (proType == 1) {
                            intent.setClass(MessageActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationcheckscheme.EstimationSchemeCheckActivity.class);
                        } else {
                            intent.setClass(MessageActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity.class);
                        }
                    } else if (schemeNo.startsWith("NZF")) {
                        if (proType == 0) {
                            intent.setClass(MessageActivity.this, SchemeCheckActivity.class);
                        } else if (proType == 1) {
                            intent.setClass(MessageActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme.SchemeCheckActivity.class);
                        } else {
                            intent.setClass(MessageActivity.this, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.checkscheme.SchemeCheckActivity.class);
                        }

                    } else {
                        return;
                    }
                    // NGF with proType 2 gets a different set of extras: no isOperate, a fixed
                    // date value, and an immediate start without asking getShowYear. Example:
                    // schemeNo "NGF01" with proType 2 opens the newreport schoolestimation screen
                    // with date "2017".
                    if (schemeNo.startsWith("NGF") && proType == 2) {
                        intent.putExtra("schemeNo", dataBeanList.get(position).getSchemeNo());
                        intent.putExtra("schemeType", dataBeanList.get(position).getSchemeType());
                        intent.putExtra("sendState", dataBeanList.get(position).getSendState());
                        intent.putExtra("readState", dataBeanList.get(position).getReadState());
                        intent.putExtra("teacherId", dataBeanList.get(position).getTeacherId());
                        // The key "mixScore" carries getScoreFrom and "maxScore" carries
                        // getScoreTo. Renaming a key changes what the started activity receives
                        // under that name.
                        intent.putExtra("mixScore", dataBeanList.get(position).getScoreFrom());
                        intent.putExtra("maxScore", dataBeanList.get(position).getScoreTo());
                        intent.putExtra("timeFrom", dataBeanList.get(position).getSubmitPlanDateFrom());
                        intent.putExtra("timeTo", dataBeanList.get(position).getSubmitPlanDateTo());
                        intent.putExtra("date", "2017");
                        startActivity(intent);
                    } else {
                        intent.putExtra("schemeNo", dataBeanList.get(position).getSchemeNo());
                        intent.putExtra("schemeType", dataBeanList.get(position).getSchemeType());
                        intent.putExtra("sendState", dataBeanList.get(position).getSendState());
                        intent.putExtra("readState", dataBeanList.get(position).getReadState());
                        intent.putExtra("teacherId", dataBeanList.get(position).getTeacherId());
                        intent.putExtra("mixScore", dataBeanList.get(position).getScoreFrom());
                        intent.putExtra("maxScore", dataBeanList.get(position).getScoreTo());
                        intent.putExtra("timeFrom", dataBeanList.get(position).getSubmitPlanDateFrom());
                        intent.putExtra("timeTo", dataBeanList.get(position).getSubmitPlanDateTo());
                        intent.putExtra("isOperate", "1");
                        // For these prefixes the year comes from the server, so the activity
                        // starts only after getShowYear answers with code 1. On any other code or
                        // an error, a toast appears and nothing opens. NGF reaches this test only
                        // with proType 0 or 1. ZF and NZF items instead use the showYear already
                        // in the row and start at once. The intent is final so that the callback
                        // can still add the date to it.
                        if (schemeNo.startsWith("TJ")
                                || schemeNo.startsWith("MN")
                                || schemeNo.startsWith("GF")
                                || schemeNo.startsWith("NTJ")
                                || schemeNo.startsWith("NGF")) {
                            getShowYear(schemeNo, new StringCallBack() {
                                @Override
                                public void callBack(String value) {
                                    intent.putExtra("date", value);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            intent.putExtra("date", dataBeanList.get(position).getShowYear());
                            startActivity(intent);
                        }
                    }

                }


            }
        });
        //注册广播接受器，监听消息的变化
        receiver = new BroadcastReceiver() {
            // Each "messageReport" broadcast reruns initData, and each rerun shows a new progress
            // dialog.
            @Override
            public void onReceive(Context context, Intent intent) {
                initData();
            }
        };
        IntentFilter filter = new IntentFilter("messageReport");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {
        // The list starts empty and keeps the rows the adapter shows until a request answers. The
        // server list replaces it only on code 1.
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<>();
        }
        // The dialog is also held in a final local, so each request dismisses the dialog it showed
        // itself, even if a later reload has already replaced customProgressDialog.
        final CustomProgressDialog dialog = new CustomProgressDialog(this);
        customProgressDialog = dialog;
        customProgressDialog.show();
        ReaderApi.getInstance().getMessageInfo(SharePreferenceUtil.getStudentCode(), "", String.valueOf(SharePreferenceUtil.getState())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetMessageInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetMessageInfoBean bean) {
                if (bean.getCode() == 1) {
                    // The server list replaces dataBeanList and goes to the adapter as the same
                    // object, so a clicked position indexes the row that was drawn. Its size is
                    // saved as the stored message count.
                    dataBeanList = bean.getData();
                    msgAdapter.setDatas(dataBeanList);
                    SharePreferenceUtil.saveMessageSize(dataBeanList.size());
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                // Dismissed on both the success path and the error-code path; onError dismisses
                // the dialog on its own.
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
                dialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the display year for a scheme and hands it to callBack, as text, on the main thread.
     * callBack runs only for code 1; otherwise the user sees only a toast.
     */
    private void getShowYear(String schemeNo, final StringCallBack callBack) {
        ReaderApi.getInstance().getShowYear(schemeNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean bean) {
                if (bean.getCode() == 1) {
                    callBack.callBack(String.valueOf(bean.getData()));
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
    public void onClick(View view) {
        // Only the back image is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }
}
