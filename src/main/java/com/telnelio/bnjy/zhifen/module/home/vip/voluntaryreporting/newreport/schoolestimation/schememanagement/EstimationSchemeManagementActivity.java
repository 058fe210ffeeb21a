/*
 * Shows the logged-in student's estimation schemes in a list and lets the user view, edit or
 * delete each one. initData fetches the list through ReaderApi on an IO thread and passes the
 * result to EstimationSchemeManagementAdapter on the main thread. onResume and a successful delete
 * both call initData again, so the list is refetched whenever the screen comes back or changes.
 * The adapter calls back into the OnSchemeManagementListener methods here, which start the check
 * or edit activities with Intent extras or run the delete request. Every network subscription is
 * added to one CompositeDisposable, which onDestroy disposes.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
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
 * 院校估分-->方案管理
 */

public class EstimationSchemeManagementActivity extends BaseActivity implements View.OnClickListener, EstimationSchemeManagementAdapter.OnSchemeManagementListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;

    private ListView schemeLv;
    private EstimationSchemeManagementAdapter managementAdapter;
    private TextView titleRightTv;

    /**
     * Replaced by the server's list on each successful load; initData resets it to an empty list
     * before each request.
     */
    private List<GetPlanListgfBean.DataBean> dataBeanList;

    //删除方案的弹框
    private CustomYesOrNoDialog customYesOrNoDialog;

    /**
     * Collects the subscriptions from every load and delete request. They pile up across reloads
     * until onDestroy disposes them all at once, and after that no late response reaches the
     * adapter or shows a toast.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        //标题栏
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);

        titleTitleTv.setText("方案管理");
        // The right-hand title button is hidden, and onClick handles only the back image.
        titleRightBtn.setVisibility(View.GONE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = (ListView) bindView(R.id.scheme_lv);
        managementAdapter = new EstimationSchemeManagementAdapter(this);
        // The listener is set before the adapter is attached because the adapter's click handlers
        // call it without a null check.
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void initData() {
        // Starting from an empty list means a response whose code is not 1 clears the rows,
        // because setDatas below then receives this empty list rather than the previous data.
        dataBeanList = new ArrayList<>();

        // The student code and province id are read from SharePreferenceUtil on each call, so a
        // reload picks up values that changed in the meantime.
        ReaderApi.getInstance().getPlanListgf(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanListgfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GetPlanListgfBean getPlanListgfBean) {
                        // Only code 1 counts as success; for any other code the server's message
                        // is shown as a toast.
                        if (getPlanListgfBean.getCode() == 1) {
                            dataBeanList = getPlanListgfBean.getData();
                        } else {
                            ToastUtil.show(getPlanListgfBean.getMesg());
                        }
                        managementAdapter.setDatas(dataBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the adapter is not touched, so the rows from the
                        // previous load stay on screen.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_management;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }


    //查看方案
    @Override
    public void onItemCheck(int position, GetPlanListgfBean.DataBean schemeDate) {

        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);

        // The check screen receives the item's scheme number, type, send state and read state,
        // plus the stored teacher id. The score range is sent as the string "0" up to the item's
        // getScoreTo value, with empty time bounds and submitPlan "0".
        intent.putExtra("schemeNo", schemeDate.getSchemeNo());
        intent.putExtra("schemeType", schemeDate.getSchemeType());
        intent.putExtra("sendState", schemeDate.getSendState());
        intent.putExtra("readState", schemeDate.getReadState());
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());
        intent.putExtra("date", schemeDate.getShowYears());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", schemeDate.getScoreTo());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");

        startActivity(intent);
    }

    //编辑方案
    @Override
    public void onItemEdit(int position, final GetPlanListgfBean.DataBean dataBean) {

        // The edit screen is opened only from inside the getGFCount callback, whose result string
        // is ignored; the scheme number and this activity are passed with the callback.
        HttpUtils.getGFCount(new StringCallBack() {
            @Override
            public void callBack(String result) {

                Intent intent = new Intent(EstimationSchemeManagementActivity.this, EstimationEditSchemeActivity.class);
                // The item's send state is sent under the key "type", and isNew false marks this
                // as an existing scheme.
                intent.putExtra("type", dataBean.getSendState());
                intent.putExtra("isNew", false);
                intent.putExtra("schemeNo", dataBean.getSchemeNo());
                intent.putExtra("date", dataBean.getShowYears());
                intent.putExtra("mixScore", "0");
                intent.putExtra("maxScore", dataBean.getScoreTo());
                intent.putExtra("schemeType", dataBean.getSchemeType());
                startActivity(intent);
                // This screen finishes after starting the editor, so leaving the editor does not
                // return here.
                finish();
            }
        }, dataBean.getSchemeNo(), this);
    }

    //预览方案
    @Override
    public void onItemPreview(int position, GetPlanListgfBean.DataBean schemeDate) {

        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);

        intent.putExtra("schemeNo", schemeDate.getSchemeNo());
        // Unlike onItemCheck, the send state here is the fixed value 3 rather than the item's own,
        // and no read state or teacher id is sent.
        intent.putExtra("sendState", 3);
        intent.putExtra("date", schemeDate.getShowYears());
        intent.putExtra("schemeType", schemeDate.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", schemeDate.getScoreTo());

        startActivity(intent);
    }

    //删除方案
    @Override
    public void onItemRemove(int position, GetPlanListgfBean.DataBean dataBean) {
        deleteScheme(dataBean);
    }

    private void deleteScheme(final GetPlanListgfBean.DataBean dataBean) {
        // A new dialog is built for each delete request. The field holds it so the yes and no
        // listeners can dismiss it.
        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                // The request is keyed only by scheme number. On code 1 the whole list is
                // refetched through initData instead of removing the row locally.
                ReaderApi.getInstance().delPlanListgf(dataBean.getSchemeNo())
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
                                    ToastUtil.show("删除成功");

                                    //重新加载数据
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
                // response; a toast reports the outcome later.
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
        // Calling initData here refreshes the list each time the activity returns to the
        // foreground, for example after the check screen is closed.
        super.onResume();

        //刷新数据
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels any pending list or delete request before the activity is torn
        // down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void OnItemClick(int postion, GetPlanListgfBean.DataBean dataBean) {

    }
}
