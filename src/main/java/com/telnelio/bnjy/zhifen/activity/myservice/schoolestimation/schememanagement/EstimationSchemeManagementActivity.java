/*
 * Shows the estimation schemes for the stored student code and province id, and routes each row
 * action to another screen or a server call. The list is fetched through ReaderApi and handed to
 * the adapter. It is fetched again in onResume and after a successful delete. The adapter reports
 * row button presses through the OnSchemeManagementListener callbacks implemented here. These
 * either open the check or edit screen with the row's fields as intent extras, or confirm and send
 * a delete. Every subscription joins one CompositeDisposable, which onDestroy clears.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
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

public class EstimationSchemeManagementActivity extends BaseActivity implements View.OnClickListener, EstimationSchemeManagementAdapter.OnSchemeManagementListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schemeLv;
    private EstimationSchemeManagementAdapter managementAdapter;
    /**
     * Latest plan list given to the adapter. initData swaps in an empty list before each fetch, so
     * a response whose code is not 1 leaves the list empty.
     */
    private List<GetPlanListgfBean.DataBean> dataBeanList;
    /**
     * Rebuilt on every delete request; both button listeners dismiss it through this field.
     */
    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Holds the list and delete requests so onDestroy can dispose any still running before their
     * callbacks reach the adapter.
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
        // The right title button is hidden, and its click case below does nothing.
        titleRightBtn.setVisibility(View.GONE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = bindView(R.id.scheme_lv);
        managementAdapter = new EstimationSchemeManagementAdapter(this);
        // Row button presses call back into this activity, which implements the adapter's listener
        // interface.
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void initData() {
        // Reset first so a failed response shows an empty list rather than the old rows;
        // getManagement then fills it asynchronously.
        dataBeanList = new ArrayList<>();
        getManagement();

    }

    private void getManagement() {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter may be touched.
        Observable<GetPlanListgfBean> planListgf = ReaderApi.getInstance().getPlanListgf(SharePreferenceUtil.getStudentCode(), SharePreferenceUtil.getProvinceId());
        planListgf.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanListgfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetPlanListgfBean getPlanListgfBean) {

                        // Code 1 means success. Any other code shows the server message and still
                        // pushes dataBeanList, which after initData is the empty list.
                        if (getPlanListgfBean.getCode() == 1) {
                            dataBeanList = getPlanListgfBean.getData();
                        } else {
                            ToastUtil.show(getPlanListgfBean.getMesg());
                        }
                        managementAdapter.setDatas(dataBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; the adapter keeps whatever rows it
                        // last received.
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
                this.finish();
                break;
            case R.id.title_right_btn:
                break;
        }
    }

    @Override
    public void OnItemClick(int position, GetPlanListgfBean.DataBean dataBean) {

    }

    @Override
    public void onItemCheck(int position, GetPlanListgfBean.DataBean dataBean) {
        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());//方案号
        intent.putExtra("schemeType", dataBean.getSchemeType());//身份（0服务老师，1学生）
        intent.putExtra("sendState", dataBean.getSendState());//发送状态（0或接受，1草稿，3发送）
        intent.putExtra("readState", dataBean.getReadState());//阅读状态（0已读，1未读）
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());//当前老师ID
        intent.putExtra("date", dataBean.getShowYears());
        // The minimum score is fixed at "0", the time range is empty and submitPlan is "0"; only
        // the maximum score comes from the row.
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getScoreTo());
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    @Override
    public void onItemEdit(final int position, final GetPlanListgfBean.DataBean dataBean) {
        // The edit screen opens only once getGFCount calls back, and the string it passes is
        // ignored. This activity then finishes, so it is removed from the back stack.
        HttpUtils.getGFCount(new StringCallBack() {
                                 @Override
                                 public void callBack(String s) {
                                     Intent intent = new Intent(EstimationSchemeManagementActivity.this, EstimationEditSchemeActivity.class);
                                     intent.putExtra("type", dataBean.getSendState());
                                     intent.putExtra("isNew", false);
                                     intent.putExtra("schemeNo", dataBean.getSchemeNo());
                                     intent.putExtra("date", dataBean.getShowYears());
                                     intent.putExtra("mixScore", "0");
                                     intent.putExtra("maxScore", dataBean.getScoreTo());
                                     intent.putExtra("schemeType", dataBean.getSchemeType());
                                     startActivity(intent);
                                     finish();
                                 }
                             }, dataBean.getSchemeNo()
                , this);
    }

    @Override
    public void onItemPreview(int position, GetPlanListgfBean.DataBean dataBean) {
        Intent intent = new Intent(this, EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        // Preview always passes sendState 3 whatever the row's real state. It also omits the
        // readState, teacherId and time extras that onItemCheck sends.
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", dataBean.getScoreTo());
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, GetPlanListgfBean.DataBean dataBean) {
        deleteScheme(dataBean);
    }

    private void deleteScheme(final GetPlanListgfBean.DataBean dataBean) {

        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // On confirm, the delete is keyed by the row's schemeNo. Code 1 calls initData, so
                // the list is fetched again and the removed row disappears.
                Observable<MsgBean> observable = ReaderApi.getInstance().delPlanListgf(dataBean.getSchemeNo());
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(MsgBean getplanlistBean) {
                                if (getplanlistBean.getCode() == 1) {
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
                // The dialog closes right after subscribing, without waiting for the server
                // result.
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
        // Fetches the list again each time the screen returns to the front, so it reflects the
        // server after coming back from the check screen.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so pending requests are disposed and no callback updates the
        // adapter of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
