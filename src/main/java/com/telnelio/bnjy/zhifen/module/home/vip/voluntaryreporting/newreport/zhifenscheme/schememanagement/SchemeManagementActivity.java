/*
 * Lists the current student's schemes and sends each row action to another screen or to a server
 * call. On every resume, initData fetches the plan list for the stored student code and province
 * id on an IO thread, then hands the result to SchemeManagementAdapter on the main thread. The
 * adapter calls back into this class through OnSchemeManagementListener for check, edit, preview,
 * remove, agree and decline. Agreeing and deleting change server state and then refetch the list;
 * the other actions start a screen and pass row fields as intent extras. Every RxJava subscription
 * goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案管理
 */
public class SchemeManagementActivity extends BaseActivity implements View.OnClickListener, SchemeManagementAdapter.OnSchemeManagementListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;

    private ListView schemeLv;
    private SchemeManagementAdapter managementAdapter;

    /**
     * Each successful fetch replaces this list, and it is handed to the adapter by reference;
     * initData resets it to an empty list at the start of every call.
     */
    private List<GetPlanListBean.DataBean> dataBeanList;
    private TextView titleRightTv;
    /**
     * Each postOkOrNoHttp call creates a new dialog, and this field holds the most recent one so
     * the subscriber can dismiss it.
     */
    private CustomProgressDialog customProgressDialog;
    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Collects every subscription this screen starts, across repeated refreshes, so onDestroy can
     * cancel any request still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        titleTitleTv.setText("方案管理");
        titleRightBtn.setText("新建");
        titleRightBtn.setVisibility(View.VISIBLE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = (ListView) bindView(R.id.scheme_lv);
        managementAdapter = new SchemeManagementAdapter(this);
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
        // With any stored state other than 5, the New button made visible above is hidden again,
        // so only state 5 can reach NewSchemeActivity from this screen.
        if (5 != SharePreferenceUtil.getState())
            titleRightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initData() {
        // Because each call starts from an empty list, a response whose code is not 1 clears the
        // rows: the toast shows the server message and the adapter still receives this empty list.
        dataBeanList = new ArrayList<>();
        ReaderApi.getInstance().getPlanList(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetPlanListBean getPlanListBean) {
                        // Code 1 is the success case, and the bean's data list then replaces the
                        // empty one.
                        if (getPlanListBean.getCode() == 1) {
                            dataBeanList = getPlanListBean.getData();
                        } else {
                            ToastUtil.show(getPlanListBean.getMesg());
                        }
                        // This runs for both branches, and setDatas also calls
                        // notifyDataSetChanged, so the list redraws on every response.
                        managementAdapter.setDatas(dataBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure leaves the adapter untouched, so rows from the
                        // previous successful fetch stay visible.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here keeps the list current after the user returns from the check, cancel or
        // other screens started from this one.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.title_right_btn:
                // The new-scheme screen opens only when HttpUtils.getCount invokes this callback,
                // and this screen then finishes so it leaves the back stack.
                HttpUtils.getCount(new StringCallBack() {
                    @Override
                    public void callBack(String msg) {
                        startActivity(new Intent(SchemeManagementActivity.this, NewSchemeActivity.class));
                        finish();
                    }
                }, "", this);
                break;

            default:
                break;
        }
    }

    /**
     * No operation code in the adapter's getClickOperation reaches this method.
     */
    @Override
    public void OnItemClick(int position, GetPlanListBean.DataBean dataBean) {

    }

    @Override
    public void onItemCheck(int position, GetPlanListBean.DataBean dataBean) {
        // Extras are typed by their getters, so the check screen must read each key with the
        // matching type; here sendState and readState carry the row's own values.
        Intent intent = new Intent(SchemeManagementActivity.this, SchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("sendState", dataBean.getSendState());
        intent.putExtra("readState", dataBean.getReadState());
        intent.putExtra("teacherId", dataBean.getTeacherId());
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("mixScore", dataBean.getScoreFrom());
        intent.putExtra("maxScore", dataBean.getScoreTo());
        intent.putExtra("timeFrom", dataBean.getTimeFrom());
        intent.putExtra("timeTo", dataBean.getTimeTo());
        intent.putExtra("submitPlan", dataBean.getSubmitPlan());
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int position, final GetPlanListBean.DataBean dataBean) {
        // Drafts (sendState 1) are gated by HttpUtils.getZCCount and every other state by
        // HttpUtils.getCount. Both callbacks build the same EditSchemeActivity intent, with the
        // row's sendState under the key type, and then finish this screen.
        if (dataBean.getSendState() == 1) {
            HttpUtils.getZCCount(new StringCallBack() {
                @Override
                public void callBack(String msg) {
                    Intent intent = new Intent(SchemeManagementActivity.this, EditSchemeActivity.class);
                    intent.putExtra("type", dataBean.getSendState());
                    intent.putExtra("schemeNo", dataBean.getSchemeNo());
                    intent.putExtra("date", dataBean.getShowYears());
                    intent.putExtra("mixScore", dataBean.getScoreFrom());
                    intent.putExtra("maxScore", dataBean.getScoreTo());
                    intent.putExtra("schemeType", dataBean.getSchemeType());
                    SchemeManagementActivity.this.startActivity(intent);
                    SchemeManagementActivity.this.finish();
                }
            }, dataBean.getSchemeNo(), this);
        } else {
            HttpUtils.getCount(new StringCallBack() {
                @Override
                public void callBack(String msg) {
                    Intent intent = new Intent(SchemeManagementActivity.this, EditSchemeActivity.class);
                    intent.putExtra("type", dataBean.getSendState());
                    intent.putExtra("schemeNo", dataBean.getSchemeNo());
                    intent.putExtra("date", dataBean.getShowYears());
                    intent.putExtra("mixScore", dataBean.getScoreFrom());
                    intent.putExtra("maxScore", dataBean.getScoreTo());
                    intent.putExtra("schemeType", dataBean.getSchemeType());
                    SchemeManagementActivity.this.startActivity(intent);
                    SchemeManagementActivity.this.finish();
                }
            }, dataBean.getSchemeNo(), this);
        }
    }

    @Override
    public void onItemPreview(int position, GetPlanListBean.DataBean dataBean) {
        Intent intent = new Intent(SchemeManagementActivity.this, SchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        // Unlike onItemCheck, sendState is fixed at 3 instead of the row's value, and readState,
        // teacherId, submitPlan and the time range are not sent.
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("mixScore", dataBean.getScoreFrom());
        intent.putExtra("maxScore", dataBean.getScoreTo());
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, GetPlanListBean.DataBean dataBean) {
        // Removal goes through a confirmation dialog before any request is made.
        deleteScheme(dataBean);
    }

    @Override
    public void onItemOk(int position, GetPlanListBean.DataBean dataBean) {
        // readState 1 blocks the action with a toast. For example, a row with readState 0 first
        // fires the message request and then posts dgState 1 for its schemeNo.
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
        } else {
            sendTyMsg(dataBean.getSchemeNo());
            postOkOrNoHttp("1", dataBean.getSchemeNo());
        }
    }

    @Override
    public void onItemNoOk(int position, GetPlanListBean.DataBean dataBean) {
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
        } else {
            // Declining is not posted from here. The cancel screen gets sendState as the String 2,
            // the scheme number under id, and type as the int 1, so it must read them with
            // getStringExtra and getIntExtra respectively.
            Intent intent = new Intent(this, CancelSchemeActivity.class);
            intent.putExtra("sendState", "2");
            intent.putExtra("id", dataBean.getSchemeNo());
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    private void sendTyMsg(String id) {
        // Fires a message request whose outcome is ignored: both callbacks are empty, and the
        // empty content and the two 5 values are sent as given.
        String content = "";
        String sendState = String.valueOf(5);
        HttpUtils.postHttp(ReaderApi.getInstance().setMessageTyInfo(content, String.valueOf(5), sendState, id), this,
                new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean msgBean) {

                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, false);
    }

    private void postOkOrNoHttp(String dgState, String id) {
        //等待对话框
        customProgressDialog = new CustomProgressDialog(SchemeManagementActivity.this);
        customProgressDialog.show();

        // The dialog stays up until onNext or onError dismisses it. A success code refetches the
        // list so the row reflects the server's new status.
        ReaderApi.getInstance().changeSchemeListZfDgStatus(dgState, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            ToastUtil.show("操作成功!");
                            initData();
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

    //删除方案
    private void deleteScheme(final GetPlanListBean.DataBean dataBean) {
        // A fresh dialog is built for each request and kept in the field so its own listeners can
        // dismiss it.
        customYesOrNoDialog = new CustomYesOrNoDialog(SchemeManagementActivity.this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ReaderApi.getInstance().delPlanList(dataBean.getSchemeNo()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);

                            }

                            @Override
                            public void onNext(MsgBean msgBean) {
                                // Only code 1 counts as deleted; any other code shows a fixed
                                // failure toast instead of the server message.
                                if (msgBean.getCode() == 1) {
                                    ToastUtil.show("删除成功");
                                    initData();
                                } else {
                                    ToastUtil.show("删除失败");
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
                // The dialog closes as soon as the request is subscribed, without waiting for the
                // server's answer; the toast and the refresh come later from onNext.
                customYesOrNoDialog.dismiss();
            }
        });

        customYesOrNoDialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customYesOrNoDialog.dismiss();
            }
        });
        customYesOrNoDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending requests from delivering results to the
        // adapter, toasts or dialogs of a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }
}
