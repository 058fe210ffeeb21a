/*
 * Shows the signed-in student's simulated-filling schemes in a list and lets the user check, edit,
 * preview or delete each one. initViews sets up the title bar and binds the adapter with this
 * activity as its button listener. initData fetches the list on an IO thread and hands it to the
 * adapter on the main thread, and onResume calls it so the list is reloaded whenever the screen
 * comes back to the front. Deleting asks for confirmation, calls the delete endpoint and reloads
 * on success. Every request subscription goes into one shared CompositeDisposable, which onDestroy
 * clears.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationschememanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme.SimulationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme.SimulationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListmnBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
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
 * 模拟填报 - 管理方案
 */
public class SimulationSchemeManagementActivity extends BaseActivity implements View.OnClickListener, SimulationSchemeManagementAdapter.OnSchemeManagementListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private Button titleRightBtn;

    /**
     * Last list handed to the adapter; initData replaces it with a fresh empty list before each
     * request.
     */
    private List<GetPlanListmnBean.DataBean> dataBeanList;
    private ListView schemeLv;
    private SimulationSchemeManagementAdapter managementAdapter;

    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Shared by the list request and every delete request so onDestroy can cancel whatever is
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management;
    }

    /**
     * Only the back image gets real handling in onClick; the right-hand button is hidden even
     * though it is registered.
     */
    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        titleTitleTv.setText("模拟填报方案管理");
        titleRightBtn.setVisibility(View.GONE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = bindView(R.id.scheme_lv);
        // The adapter is attached before any data exists; its getCount reports 0 while it has no
        // list, so the ListView starts empty.
        managementAdapter = new SimulationSchemeManagementAdapter(SimulationSchemeManagementActivity.this);
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void initData() {
        // Starting from an empty list means a reply whose code is not 1 clears the rows instead of
        // keeping the previous ones.
        dataBeanList = new ArrayList<>();
        // The plan list is requested per student code and province id, both read from shared
        // preferences at call time.
        ReaderApi.getInstance().getPlanListmn(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId()).subscribeOn(Schedulers.io()).// 在子线程中进行 Http 访问
                observeOn(AndroidSchedulers.mainThread()).// UI 线程处理返回接口
                subscribe(new Observer<GetPlanListmnBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GetPlanListmnBean bean) {
                // Code 1 is treated as success and its data becomes the list; any other code
                // toasts the server message and keeps the empty list.
                if (bean.getCode() == 1) {
                    dataBeanList = bean.getData();
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                // Runs for both outcomes, so a failed reply still pushes the empty list and clears
                // the screen.
                managementAdapter.setDatas(dataBeanList);
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the adapter is not touched, so rows from an earlier
                // successful load stay visible.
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
            default:
                break;
        }
    }

    @Override
    public void OnItemClick(int pos, GetPlanListmnBean.DataBean dataBean) {

    }

    /**
     * Opens the check screen with the item's own send, read and teacher state; mixScore and
     * submitPlan are fixed to "0", the time range is empty and maxScore comes from the submit
     * score.
     */
    @Override
    public void onItemCheck(int pos, GetPlanListmnBean.DataBean dataBean) {
        Intent intent = new Intent(SimulationSchemeManagementActivity.this, SimulationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("sendState", dataBean.getSendState());
        intent.putExtra("readState", dataBean.getReadState());
        intent.putExtra("teacherId", dataBean.getTeacherId());
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getSubmitScore());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    /**
     * Opens the edit screen for an existing scheme (isNew false) and then finishes this screen, so
     * it is not left on the back stack behind the editor.
     */
    @Override
    public void onItemEdit(int pos, GetPlanListmnBean.DataBean dataBean) {
        Intent intent = new Intent(SimulationSchemeManagementActivity.this, SimulationEditSchemeActivity.class);
        intent.putExtra("isNew",false);
        intent.putExtra("schemeNo",dataBean.getSchemeNo());
        intent.putExtra("date",dataBean.getShowYears());
        intent.putExtra("mixScore","0");
        intent.putExtra("maxScore",dataBean.getSubmitScore());
        intent.putExtra("schemeType",dataBean.getSchemeType());
        startActivity(intent);
        finish();
    }

    /**
     * Reuses the check screen but passes sendState 3 in place of the item's real value and omits
     * the read state, teacher, time range and submitPlan extras.
     */
    @Override
    public void onItemPreview(int pos, GetPlanListmnBean.DataBean dataBean) {
        Intent intent = new Intent(SimulationSchemeManagementActivity.this, SimulationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType",dataBean.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getSubmitScore());
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int pos, GetPlanListmnBean.DataBean dataBean) {
        // Removal always goes through the confirmation dialog rather than deleting right away.
        deleteScheme(dataBean);
    }

    /**
     * 删除方案
     * @param dataBean
     */
    private void deleteScheme(GetPlanListmnBean.DataBean dataBean) {
        // A new dialog is built on each request and kept in the field so both button listeners can
        // dismiss it.
        customYesOrNoDialog = new CustomYesOrNoDialog(SimulationSchemeManagementActivity.this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The scheme is deleted by its scheme number only.
                ReaderApi.getInstance().delPlanListmn(dataBean.getSchemeNo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(MsgBean bean) {
                                if (bean.getCode() == 1) {
                                    ToastUtil.show("删除成功");
                                    // Reloading through initData refetches the whole list so the
                                    // removed scheme disappears.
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
                // Dismissal happens as soon as the request is started, not when its result
                // arrives; the toast reports the outcome later.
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
        // Because the list is fetched here, coming back from the check or preview screen shows
        // fresh state.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Clearing before super cancels pending requests so their callbacks no longer update the
        // adapter or show toasts.
        disposables.clear();
        super.onDestroy();
    }
}
