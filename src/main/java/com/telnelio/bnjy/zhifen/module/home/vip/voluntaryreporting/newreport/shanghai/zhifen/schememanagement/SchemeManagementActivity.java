/*
 * Shows the current student's saved plans in a list and turns each row button into a screen launch
 * or a network call. initData fetches the list through ReaderApi.getPlanList and hands it to
 * SchemeManagementAdapter. It runs on every onResume and again after a successful agree or delete,
 * so the list is rebuilt from the server each time rather than edited in place. The adapter
 * reports row clicks back through the OnSchemeManagementListener callbacks that this activity
 * implements. Every RxJava subscription is collected in one CompositeDisposable, which onDestroy
 * clears.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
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
 * 上海 方案管理
 */
public class SchemeManagementActivity extends BaseActivity implements View.OnClickListener, SchemeManagementAdapter
        .OnSchemeManagementListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schemeLv;
    private SchemeManagementAdapter managementAdapter;
    /**
     * Reset to an empty list at the start of each initData and replaced only by a successful
     * response, so a non-success code leaves the adapter showing an empty list.
     */
    private List<GetPlanListBean.DataBean> dataBeanList;
    /**
     * Recreated on every postOkOrNoHttp call; the field only ever refers to the latest dialog,
     * which that call's observer dismisses.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Recreated on each delete request; the yes and no listeners dismiss whichever instance the
     * field holds when they run.
     */
    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Each observer adds its Disposable here in onSubscribe, so clearing it in onDestroy stops
     * pending responses from reaching toasts or the adapter after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {

        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);

        titleTitleTv.setText("方案管理");
        titleRightBtn.setText("新建");
        titleRightBtn.setVisibility(View.VISIBLE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = bindView(R.id.scheme_lv);
        // The adapter exists before any data arrives; its getCount returns 0 while its list is
        // still null, so the empty ListView is valid at this point.
        managementAdapter = new SchemeManagementAdapter(this);
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
        // The create button stays visible only for contract type 1 with state 5, or for any other
        // contract type with state 4. For example, contract type 1 with state 4 hides it, and type
        // 0 with state 4 keeps it.
        if (1 == SharePreferenceUtil.getCurrentContractType()) {
            if (5 != SharePreferenceUtil.getState()) {
                titleRightBtn.setVisibility(View.GONE);
            }
        } else {
            if (4 != SharePreferenceUtil.getState()) {
                titleRightBtn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management;
    }

    /**
     * Refetches the whole list. It is called from onResume and after a successful agree or delete,
     * so returning to this screen always shows server data.
     */
    @Override
    protected void initData() {
        dataBeanList = new ArrayList<>();
        // The request runs on the io scheduler and is observed on the main thread, because onNext
        // touches the adapter and shows toasts.
        ReaderApi.getInstance().getPlanList(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil
                .getProvinceId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<GetPlanListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GetPlanListBean getPlanListBean) {
                // A code of 1 is the only success case checked; any other code shows the server's
                // message instead.
                if (getPlanListBean.getCode() == 1) {
                    dataBeanList = getPlanListBean.getData();
                } else {
                    ToastUtil.show(getPlanListBean.getMesg());
                }
                // Runs in both branches, so a failed response pushes the freshly emptied list and
                // clears the rows on screen.
                managementAdapter.setDatas(dataBeanList);
            }

            @Override
            public void onError(Throwable e) {
                // On a network error setDatas is not called, so the adapter keeps whatever rows it
                // showed before.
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
            case R.id.title_right_btn:

                // Creating a plan is blocked with a toast whenever
                // CommonViewHandlerUtils.zhiFenIsGoto returns false.
                if (!CommonViewHandlerUtils.zhiFenIsGoto()) {
                    ToastUtil.show("未设置院校或专业可选个数");
                    return;
                }
                // The new-plan screen opens only from the getCount callback, which is passed an
                // empty scheme number here. This screen then finishes, so it leaves the back
                // stack.
                HttpUtils.getCount(new StringCallBack() {
                    @Override
                    public void callBack(String text) {
                        startActivity(new Intent(SchemeManagementActivity.this,
                                NewSchemeActivity.class));
                        finish();
                    }
                }, "", this);
                break;
            default:

                break;
        }
    }


    /**
     * No button in the adapter is wired to this callback, so it is never called from a row.
     */
    @Override
    public void OnItemClick(int position, GetPlanListBean.DataBean dataBean) {

    }

    /**
     * Copies the row's fields into extras for SchemeCheckActivity. The key strings, including
     * "mixScore" and "date", are what that screen gets, so renaming one changes what it receives.
     */
    @Override
    public void onItemCheck(int position, GetPlanListBean.DataBean dataBean) {
        Intent intent2 = new Intent(SchemeManagementActivity.this, SchemeCheckActivity.class);
        intent2.putExtra("schemeNo", dataBean.getSchemeNo());
        intent2.putExtra("schemeType", dataBean.getSchemeType());
        intent2.putExtra("sendState", dataBean.getSendState());
        intent2.putExtra("readState", dataBean.getReadState());
        intent2.putExtra("teacherId", dataBean.getTeacherId());
        intent2.putExtra("date", dataBean.getShowYears());
        intent2.putExtra("mixScore", dataBean.getScoreFrom());
        intent2.putExtra("maxScore", dataBean.getScoreTo());
        intent2.putExtra("timeFrom", dataBean.getTimeFrom());
        intent2.putExtra("timeTo", dataBean.getTimeTo());
        intent2.putExtra("submitPlan", dataBean.getSubmitPlan());
        startActivity(intent2);
    }

    /**
     * Uses the same guard as the create button. Rows with sendState 1 go through
     * HttpUtils.getZCCount and all other rows through getCount; both pass the scheme number. The
     * two callbacks start EditSchemeActivity with identical extras, passing sendState as "type",
     * and then finish this screen.
     */
    @Override
    public void onItemEdit(int position, GetPlanListBean.DataBean dataBean) {
        if (!CommonViewHandlerUtils.zhiFenIsGoto()) {
            ToastUtil.show("未设置院校或专业可选个数");
            return;
        }
        if (dataBean.getSendState() == 1) {
            HttpUtils.getZCCount(new StringCallBack() {
                @Override
                public void callBack(String text) {
                    Intent intent = new Intent(SchemeManagementActivity.this, EditSchemeActivity.class);
                    intent.putExtra("type", dataBean.getSendState());
                    intent.putExtra("schemeNo", dataBean.getSchemeNo());
                    intent.putExtra("date", dataBean.getShowYears());
                    intent.putExtra("mixScore", dataBean.getScoreFrom());
                    intent.putExtra("maxScore", dataBean.getScoreTo());
                    intent.putExtra("schemeType", dataBean.getSchemeType());
                    startActivity(intent);
                    finish();
                }
            }, dataBean.getSchemeNo(), this);
        } else {
            HttpUtils.getCount(new StringCallBack() {
                @Override
                public void callBack(String text) {
                    Intent intent = new Intent(SchemeManagementActivity.this, EditSchemeActivity.class);
                    intent.putExtra("type", dataBean.getSendState());
                    intent.putExtra("schemeNo", dataBean.getSchemeNo());
                    intent.putExtra("date", dataBean.getShowYears());
                    intent.putExtra("mixScore", dataBean.getScoreFrom());
                    intent.putExtra("maxScore", dataBean.getScoreTo());
                    intent.putExtra("schemeType", dataBean.getSchemeType());
                    startActivity(intent);
                    finish();
                }
            }, dataBean.getSchemeNo(), this);
        }


    }

    /**
     * Unlike onItemCheck, this passes a fixed sendState of 3 rather than the row's value. The
     * adapter hides the preview button on every row, so no row click reaches this method.
     */
    @Override
    public void onItemPreview(int position, GetPlanListBean.DataBean dataBean) {
        Intent intentt = new Intent(this, SchemeCheckActivity.class);
        intentt.putExtra("schemeNo", dataBean.getSchemeNo());
        intentt.putExtra("sendState", 3);
        intentt.putExtra("date", dataBean.getShowYears());
        intentt.putExtra("schemeType", dataBean.getSchemeType());
        intentt.putExtra("mixScore", dataBean.getScoreFrom());
        intentt.putExtra("maxScore", dataBean.getScoreTo());
        startActivity(intentt);
    }

    /**
     * Only opens a confirmation dialog; the delete request is sent only if the user confirms.
     */
    @Override
    public void onItemRemove(int position, GetPlanListBean.DataBean dataBean) {
        deleteScheme(dataBean);
    }

    @Override
    public void onItemOk(int position, GetPlanListBean.DataBean dataBean) {
        // A readState of 1 blocks the action with a toast. Otherwise the message call and the
        // status change both start at once, and neither waits for the other.
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
            return;
        } else {
            sendTyMsg(dataBean.getSchemeNo());
            postOkOrNoHttp("1", dataBean.getSchemeNo());

        }
    }

    /**
     * Applies the same readState guard as onItemOk, but posts no status here. It hands off to
     * CancelSchemeActivity with sendState "2" as a String and type 1 as an int.
     */
    @Override
    public void onItemNoOk(int position, GetPlanListBean.DataBean dataBean) {
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
            return;
        }

        Intent i = new Intent(this, CancelSchemeActivity.class);
        i.putExtra("sendState", "2");
        i.putExtra("id", dataBean.getSchemeNo());
        i.putExtra("type", 1);
        startActivity(i);
    }

    /**
     * 同意方案时发送消息
     */
    private void sendTyMsg(String schemeNo) {

        // Sends and forgets: both callbacks are empty, so a failure of this message neither shows
        // anything nor stops the status change started beside it.
        HttpUtils.postHttp(ReaderApi.getInstance().setMessageTyInfo("", String.valueOf(5), "5", schemeNo), this, new
                HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean msgBean) {
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false);
    }

    /**
     * 方案同意或不同意
     */
    private void postOkOrNoHttp(final String state, String schemeNo) {
        // Shows a blocking progress dialog that both onNext and onError dismiss, so any outcome of
        // the request closes it.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance().changeSchemeListZfDgStatus(state, schemeNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(
                    Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    ToastUtil.show("操作成功!");
                    // Success refetches the list so the row shows its new agreed or refused state.
                    initData();
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
                customProgressDialog.dismiss();
            }

            @Override
            public void onError(
                    Throwable e) {
                ToastUtil.showNetError();
                customProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 删除方案
     */
    private void deleteScheme(final GetPlanListBean.DataBean dataBean) {
        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The request is sent only after the user confirms, and it removes the plan by its
                // scheme number.
                ReaderApi.getInstance().delPlanList(dataBean.getSchemeNo()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            ToastUtil.show("删除成功");
                            // After a successful delete the list is reloaded from the server
                            // rather than the row being removed locally.
                            initData();
                        } else {
                            // Any non-success code shows this fixed text rather than the server's
                            // message.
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
                // The dialog closes right after the request is subscribed, without waiting for the
                // response, which arrives later as a toast.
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
    protected void onResume() {
        super.onResume();
        // Because initData runs here, returning from the check, edit or cancel screens always
        // reloads the list.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the base class tears the activity down, so no observer
        // runs against a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
