/*
 * Shows the student's plan list and lets them create, view, edit, preview, delete, accept or
 * reject plans. initData loads the list on an IO thread and hands it to SchemeManagementAdapter on
 * the main thread. Each row button calls back into this activity through
 * OnSchemeManagementListener. Successful accept and delete calls run initData again, and onResume
 * reloads on every return. Every RxJava subscription goes into one CompositeDisposable that
 * onDestroy clears; the new and edit paths first pass the zhiFenIsGoto gate and a count request in
 * HttpUtils before opening the next screen and finishing this one.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SchemeManagementActivity extends BaseActivity implements View.OnClickListener, SchemeManagementAdapter.OnSchemeManagementListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schemeLv;
    private SchemeManagementAdapter managementAdapter;
    /**
     * Replaced by the server list only when the response code is 1; otherwise it stays as the new
     * empty list made in initData.
     */
    private List<GetPlanListBean.DataBean> dataBeanList;
    /**
     * Both dialogs are created anew on each use; the fields only keep a reference so the callbacks
     * can dismiss them.
     */
    private CustomYesOrNoDialog customYesOrNoDialog;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the list-load, status-change and delete subscriptions so they can all be disposed
     * together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management;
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
        managementAdapter = new SchemeManagementAdapter(this);
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);

        // 根据合同类型和状态控制新建按钮的显示
        if (SharePreferenceUtil.getCurrentContractType() == 1) {
            // The New button stays visible only for a matching state: contract type 1 needs state
            // 5, and any other contract type needs state 4. For example, contract type 1 with
            // state 4 hides it.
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
    protected void initData() {
        // A new list on every load means a response code other than 1 shows an empty list rather
        // than the previous rows.
        dataBeanList = new ArrayList<>();
        // The student code and province id come from preferences; the request runs on
        // Schedulers.io() and the result is delivered on the main thread so the adapter can be
        // touched.
        ReaderApi.getInstance().getPlanList(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetPlanListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GetPlanListBean getPlanListBean) {
                if (getPlanListBean.getCode() == 1) {
                    dataBeanList = getPlanListBean.getData();
                } else {
                    ToastUtil.show(getPlanListBean.getMesg());
                }

                // Runs for both branches, so a failing code still pushes the empty list to the
                // adapter.
                managementAdapter.setDatas(dataBeanList);
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the adapter is not updated, so the rows from the last
                // successful load stay on screen.
                ToastUtil.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_img) {
            finish();

        } else if (id == R.id.title_right_btn) {
            // Same gate as the edit path: without it only a toast is shown and nothing is
            // requested.
            if (!CommonViewHandlerUtils.zhiFenIsGoto()) {
                ToastUtil.show("未设置院校或专业可选个数");
                return;
            }

            // 可新建的志愿个数
            HttpUtils.getCount(new StringCallBack() {
                @Override
                public void callBack(String s) {
                    // The returned string is not read; the callback only opens NewSchemeActivity
                    // and finishes this screen, so it is removed from the back stack.
                    Intent intent = new Intent(SchemeManagementActivity.this, NewSchemeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, "", this);
        }
    }

    /**
     * 方案列表查看item
     */
    @Override
    public void onItemCheck(int position, GetPlanListBean.DataBean dataBean) {
        Intent intent = new Intent(SchemeManagementActivity.this, SchemeCheckActivity.class);

        // scoreFrom is sent under the key "mixScore" and scoreTo under "maxScore", and the
        // receiving screen must use these keys.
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

        // isOperate is "2" only when sendState is not 1 and remake1 is exactly "0". Otherwise it
        // is "1". For example, sendState 0 with remake1 "0" gives "2", sendState 1 with remake1
        // "0" gives "1", and a null remake1 gives "1".
        String isOperate;
        if(dataBean.getSendState() != 1) {//非暂存
            if (!TextUtils.isEmpty(dataBean.getRemake1()) && dataBean.getRemake1().equals("0")) {//是否同意 0：未同意
                isOperate = "2";
            } else {
                isOperate = "1";
            }
        }else {
            isOperate = "1";
        }
        intent.putExtra("isOperate", isOperate);//1：仅查看 2：查看同意与否
        startActivity(intent);
    }

    /**
     * 方案列表编辑、修改Item
     */
    @Override
    public void onItemEdit(int position, GetPlanListBean.DataBean dataBean) {
        if (!CommonViewHandlerUtils.zhiFenIsGoto()) {
            ToastUtil.show("未设置院校或专业可选个数");
            return;
        }

        // 可编辑的志愿个数
        if (dataBean.getSendState() == 1) {
            // sendState 1, shown as "暂存" by the adapter, checks its count with getZCCount. Every
            // other state uses getCount. Both pass the scheme number and then open
            // EditSchemeActivity with the same extras.
            HttpUtils.getZCCount(new StringCallBack() {
                @Override
                public void callBack(String s) {
                    Intent intent = new Intent(SchemeManagementActivity.this, EditSchemeActivity.class);
                    // The "type" extra carries sendState as an int, which lets the edit screen
                    // tell a stored draft from a sent plan.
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
            // This branch repeats the extras of the draft branch, so any extra added or renamed
            // must be changed in both.
            HttpUtils.getCount(new StringCallBack() {
                @Override
                public void callBack(String s) {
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
     * 方案列表预览item
     */
    @Override
    public void onItemPreview(int position, GetPlanListBean.DataBean dataBean) {
        Intent intent = new Intent(SchemeManagementActivity.this, SchemeCheckActivity.class);

        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        // Preview always passes sendState 3 and isOperate "1", whatever the plan's real state. It
        // sends fewer extras than the check path: no read state, teacher, time range or
        // submitPlan.
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("mixScore", dataBean.getScoreFrom());
        intent.putExtra("maxScore", dataBean.getScoreTo());
        intent.putExtra("isOperate", "1");
        startActivity(intent);
    }

    /**
     * 方案列表删除item
     */
    @Override
    public void onItemRemove(int position, GetPlanListBean.DataBean dataBean) {
        // Deletion only happens after the user confirms in the dialog built by deleteScheme.
        deleteScheme(dataBean);
    }

    /**
     * 方案列表同意item
     */
    @Override
    public void onItemOk(int position, GetPlanListBean.DataBean dataBean) {
        // A readState of 1 is what the adapter labels as "未读", and it blocks the action. Otherwise
        // two requests start independently: the teacher message, whose result is ignored, and the
        // status change "1", which alone refreshes the list.
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
            return;
        }

        // 给老师发信息
        sendTyMsg(dataBean.getSchemeNo());
        // 同意：sendState=1
        postOkOrNoHttp("1", dataBean.getSchemeNo());
    }

    /**
     * 方案列表拒绝item
     */
    @Override
    public void onItemNoOk(int position, GetPlanListBean.DataBean dataBean) {
        if (1 == dataBean.getReadState()) {
            ToastUtil.show("你还未读此方案");
            return;
        }

        // Rejecting sends no request from here; CancelSchemeActivity receives sendState "2" as a
        // String, the scheme number under "id", and the updated list is loaded by onResume on
        // return.
        Intent intent = new Intent(SchemeManagementActivity.this, CancelSchemeActivity.class);
        intent.putExtra("sendState", "2");
        intent.putExtra("id", dataBean.getSchemeNo());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 给老师发信息
     */
    private void sendTyMsg(String stuVoId) {
        // The message tags and types are fixed; the scheme number is passed as the stuVoId
        // argument.
        String tags = "5";
        String types = "5";
        String serviceType = "";

        Observable<MsgBean> o = ReaderApi.getInstance().setMessageTyInfo(serviceType, tags, types, stuVoId);
        // Both callbacks are empty, so the outcome of the message request has no visible effect on
        // this screen.
        HttpUtils.postHttp(o, this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean response) {
            }

            @Override
            public void error(Throwable message) {
            }
        }, false);
    }

    /**
     * 发送同意拒绝接口
     */
    private void postOkOrNoHttp(String sendState, String schemeNo) {
        // A new progress dialog replaces the field each call; it is dismissed in onNext and
        // onError, and onComplete leaves it alone.
        customProgressDialog = new CustomProgressDialog(SchemeManagementActivity.this);
        customProgressDialog.show();

        ReaderApi.getInstance().changeSchemeListZfDgStatus(sendState, schemeNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    ToastUtil.show("操作成功!");
                    // Reloading after a successful change makes the row switch from the accept
                    // buttons to the status text.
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

    /**
     * 方案列表删除item弹框
     */
    private void deleteScheme(GetPlanListBean.DataBean dataBean) {
        // Each delete builds a new confirmation dialog, so the yes and no handlers dismiss the
        // dialog that is current in the field.
        customYesOrNoDialog = new CustomYesOrNoDialog(SchemeManagementActivity.this);

        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The delete request uses the scheme number of the row bean captured when the row
                // was bound.
                ReaderApi.getInstance().delPlanList(dataBean.getSchemeNo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            ToastUtil.show("删除成功");
                            initData();
                        } else {
                            // A failure code shows a fixed text here; the server message is not
                            // displayed, unlike in postOkOrNoHttp.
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

                // The dialog closes as soon as the request is subscribed; the result arrives later
                // as a toast and, on success, a reload.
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

        // Reloading on every resume shows changes made in the screens opened from here, including
        // CancelSchemeActivity, which does not finish this activity.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending responses from reaching the adapter,
        // toasts or dialogs of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Required by the listener interface; no button in the adapter dispatches to it, so it has no
     * body.
     */
    @Override
    public void OnItemClick(int position, GetPlanListBean.DataBean dataBean) {

    }
}
