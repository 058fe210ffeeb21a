/*
 * Shows the student's saved schemes, fetched from ReaderApi.getPlanListgf with the stored student
 * code and province id and handed to EstimationSchemeManagementAdapter. The adapter's callbacks
 * open the check or preview screen, open the edit screen after HttpUtils.getGFCount answers, or
 * delete a scheme after a yes/no dialog. initData is the single loading path: onResume calls it,
 * so the list reloads whenever the screen returns to the front, and a successful delete calls it
 * again. Every subscription goes into one CompositeDisposable that is cleared in onDestroy.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schememanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme.EstimationEditSchemeActivity;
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

public class EstimationSchemeManagementActivity extends BaseActivity implements View.OnClickListener,
        EstimationSchemeManagementAdapter.OnSchemeManagementListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schemeLv;
    private List<GetPlanListgfBean.DataBean> dataBeanList;
    private EstimationSchemeManagementAdapter managementAdapter;
    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Shared by the load and delete requests, so clearing it in onDestroy disposes of both kinds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_management;
    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);

        titleTitleTv.setText("方案管理");
        // The right button is hidden; it still gets this listener, but onClick acts only on the
        // back image.
        titleRightBtn.setVisibility(View.GONE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = bindView(R.id.scheme_lv);
        managementAdapter = new EstimationSchemeManagementAdapter(this);
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void initData() {
        // The list is reset before each request, so a reply whose code is not 1 shows its message
        // and then hands the adapter an empty list, which clears the screen.
        dataBeanList = new ArrayList<>();
        ReaderApi.getInstance()
                .getPlanListgf(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanListgfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetPlanListgfBean getPlanListgfBean) {
                        // Code 1 is the only reply treated as success.
                        if (getPlanListgfBean.getCode() == 1) {
                            dataBeanList = getPlanListgfBean.getData();
                        } else {
                            ToastUtil.show(getPlanListgfBean.getMesg());
                        }
                        // Runs in both branches, so the adapter always reflects the latest reply.
                        managementAdapter.setDatas(dataBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the adapter is left untouched and the rows shown
                        // earlier stay visible.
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
        }
    }

    @Override
    public void OnItemClick(int position, GetPlanListgfBean.DataBean dataBean) {

    }

    @Override
    public void onItemCheck(int position, GetPlanListgfBean.DataBean dataBean) {
        // Besides the scheme's own fields, this passes the teacher id from preferences and fixed
        // values: mixScore "0", empty time bounds and submitPlan "0".
        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("sendState", dataBean.getSendState());
        intent.putExtra("readState", dataBean.getReadState());
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getScoreTo());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int position, final GetPlanListgfBean.DataBean dataBean) {
        // The edit screen opens only when getGFCount calls back. This activity then finishes, so
        // leaving the edit screen does not return here.
        HttpUtils.getGFCount(new StringCallBack() {
            @Override
            public void callBack(String result) {
                Intent intent1 = new Intent(EstimationSchemeManagementActivity.this, EstimationEditSchemeActivity.class);
                // The edit screen receives the scheme's sendState under the key "type".
                intent1.putExtra("type", dataBean.getSendState());
                intent1.putExtra("isNew", false);
                intent1.putExtra("schemeNo", dataBean.getSchemeNo());
                intent1.putExtra("date", dataBean.getShowYears());
                intent1.putExtra("mixScore", "0");
                intent1.putExtra("maxScore", dataBean.getScoreTo());
                intent1.putExtra("schemeType", dataBean.getSchemeType());
                startActivity(intent1);
                finish();
            }
        }, dataBean.getSchemeNo(), EstimationSchemeManagementActivity.this);
    }

    @Override
    public void onItemPreview(int position, GetPlanListgfBean.DataBean dataBean) {
        // Preview always sends sendState 3 instead of the scheme's own value, and it sends neither
        // readState nor teacherId.
        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getScoreTo());
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, final GetPlanListgfBean.DataBean dataBean) {
        deleteScheme(dataBean);
    }

    /**
     * Each delete builds a new dialog kept in a field, so both button handlers dismiss that same
     * instance.
     */
    private void deleteScheme(final GetPlanListgfBean.DataBean dataBean) {
        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The delete request is fired and the dialog closed at once, without waiting for
                // the reply; the outcome is reported only by toast.
                ReaderApi.getInstance()
                        .delPlanListgf(dataBean.getSchemeNo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(MsgBean msgBean) {
                                int code = msgBean.getCode();
                                if (code == 1) {
                                    ToastUtil.show("删除成功");
                                    // A successful delete reloads the whole list rather than
                                    // removing the row locally.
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
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing of pending requests before the base teardown keeps their callbacks from
        // touching the adapter or showing toasts after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }
}
