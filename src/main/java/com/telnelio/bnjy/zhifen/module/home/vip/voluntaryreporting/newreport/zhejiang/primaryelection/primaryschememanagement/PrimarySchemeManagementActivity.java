/*
 * Shows a paged, pull-to-refresh list of schemes for the stored student code and sends each row's
 * check, edit, preview and remove buttons, reported through the adapter's listener, to other
 * screens or to a delete request. postHttp keeps the paging state in pagerNum and dataBeanList: a
 * refresh resets to page 1 with an empty list, and a load-more moves to the next page and appends
 * to the list. onResume reloads from page 1 each time the screen becomes visible, so the list is
 * fetched again when the user returns from the screens it opens. Each request's Disposable goes
 * into compositeDisposable, which onDestroy clears.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryschememanagement;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.newreport.NewReportPrimaryBean;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrimarySchemeManagementActivity extends BaseActivity implements View.OnClickListener, PrimarySchemeManagementAdapter.OnSchemeManagementListener, OnRefreshLoadMoreListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private ListView schemeLv;
    private PrimarySchemeManagementAdapter managementAdapter;
    private CustomYesOrNoDialog customYesOrNoDialog;
    private SmartRefreshLayout refreshLayout;
    private TextView titleRightTv;
    /**
     * Rows given to the adapter: a refresh replaces this reference, a load-more appends to it, and
     * each change is passed to the adapter again through setDatas.
     */
    private List<NewReportPrimaryBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * 0 until the first postHttp. A refresh sets it to 1, a load-more raises it before the request
     * is sent, and a failed load-more lowers it again.
     */
    private int pagerNum = 0;
    /**
     * Holds the subscriptions for every list and delete request so that onDestroy can dispose of
     * them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        titleTitleTv.setText("初步方案管理");
        titleRightBtn.setVisibility(View.GONE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        refreshLayout = bindView(R.id.university_list_refresh_layout);
        // The activity handles both the pull-down refresh and the load-more gesture.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        schemeLv = bindView(R.id.scheme_lv);
        managementAdapter = new PrimarySchemeManagementAdapter(this);
        // Row buttons call back into onItemCheck, onItemEdit, onItemPreview and onItemRemove
        // below.
        managementAdapter.setOnSchemeManagementListener(this);
        // No request starts here; the first load comes from onResume.
        schemeLv.setAdapter(managementAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management_refresh;
    }

    @Override
    public void onClick(View v) {
        // Only the back image has a case, so it is the only header view that reacts to a click.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }


    @Override
    public void OnItemClick(int pos, NewReportPrimaryBean.DataBean dataBean) {

    }

    @Override
    public void onItemCheck(int pos, NewReportPrimaryBean.DataBean dataBean) {
        // The check screen gets schemeType, sendState and readState as int extras, while edit and
        // preview pass the bean's schemeType getter directly.
        Intent intent = new Intent(this,PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo",dataBean.getSchemeNo());
        // sendState and readState are parsed to int here. An empty string falls back to 0;
        // otherwise each string must hold a number.
        intent.putExtra("schemeType",Integer.valueOf(dataBean.getSchemeType()).intValue());
        intent.putExtra("sendState",!TextUtils.isEmpty(dataBean.getSendState()) ? Integer.valueOf(dataBean.getSendState()).intValue() : 0);
        intent.putExtra("readState",!TextUtils.isEmpty(dataBean.getReadState()) ? Integer.valueOf(dataBean.getReadState()).intValue() : 0);
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());
        intent.putExtra("date",dataBean.getShowYears());
        // The score and time filters are fixed String extras, with "0" for mixScore and submitPlan
        // and empty strings for the rest, not values taken from the row.
        intent.putExtra("mixScore","0");
        intent.putExtra("maxScore","");
        intent.putExtra("timeFrom","");
        intent.putExtra("timeTo","");
        intent.putExtra("submitPlan","0");
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int pos, NewReportPrimaryBean.DataBean dataBean) {


        // The edit screen opens only from inside the callback, so nothing happens until HttpUtils
        // calls it back. The scheme number and this activity are passed as arguments.
        HttpUtils.getTJCount(new StringCallBack() {
            @Override
            public void callBack(String back) {


                Intent intent = new Intent(PrimarySchemeManagementActivity.this, PrimaryEditSchemeActivity.class);
                intent.putExtra("schemeNo", dataBean.getSchemeNo());
                intent.putExtra("date", dataBean.getShowYears());
                intent.putExtra("mixScore", "0");
                intent.putExtra("maxScore", "");
                intent.putExtra("schemeType", dataBean.getSchemeType());
                // The edit screen gets sendState under the key "type" as a boxed Integer. For
                // example, "1" becomes 1, and an empty value becomes 0.
                intent.putExtra("type", !TextUtils.isEmpty(dataBean.getSendState()) ? Integer.valueOf(dataBean.getSendState()) : 0);
                startActivity(intent);
                // Finishing here takes the list off the back stack, so leaving the editor does not
                // come back to this screen.
                finish();
            }
        }, dataBean.getSchemeNo(), this);
    }

    @Override
    public void onItemPreview(int pos, NewReportPrimaryBean.DataBean dataBean) {
        Intent intent = new Intent(this, PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        // Preview sends a fixed sendState of 3 instead of the row's own value.
        intent.putExtra("sendState", 3);
        intent.putExtra("date",dataBean.getShowYears());
        intent.putExtra("schemeType",dataBean.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore","");
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int pos, NewReportPrimaryBean.DataBean dataBean) {
        // A removal always asks for confirmation first, and the request is sent only from the
        // dialog's confirm button.
        deleteScheme(dataBean);

    }

    private void deleteScheme(NewReportPrimaryBean.DataBean dataBean) {
        // A new dialog is created for each removal and kept in the field so that both button
        // listeners can dismiss it.
        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ReaderApi.getInstance().delPlanListNewcx(dataBean.getSchemeNo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);

                            }

                            @Override
                            public void onNext(MsgBean msgBean) {
                                // Code 1 means the delete worked. The list then reloads from page
                                // 1, which drops any pages that load-more had added.
                                if (msgBean.getCode() == 1) {
                                    ToastUtil.show("删除成功");
                                    postHttp(false);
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
                // result; the outcome is shown only as a toast.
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
        // This runs on first display after initViews and again after each return from another
        // screen, always resetting to page 1.
        postHttp(false);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes of pending requests, so their callbacks no longer reach the adapter or
        // refreshLayout once the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     *
     * @param loadMore true 是往后加载更多 false 刷新重置。
     */
    private void postHttp(boolean loadMore) {
        // On a refresh, the adapter is emptied before the request, so the list stays blank until
        // the response arrives. Example: after two load-mores pagerNum is 3, and a refresh sets it
        // back to 1.
        if(loadMore) {
            this.pagerNum++;
        }else{
            dataBeanList = new ArrayList<>();
            managementAdapter.setDatas(dataBeanList);
            this.pagerNum = 1;
        }
        // The page number is sent as a string together with the stored student code.
        ReaderApi.getInstance()
                .getNewPlanListcxZheJiang(SharePreferenceUtil.getStudentCode(),String.valueOf(pagerNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewReportPrimaryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(NewReportPrimaryBean newReportPrimaryBean) {
                        if (newReportPrimaryBean.getCode() == 1) {
                            // An empty page only shows a toast. On a load-more, pagerNum keeps its
                            // raised value, so the next load-more asks for the page after it.
                            if (newReportPrimaryBean.getData().size() > 0) {
                                if (loadMore) {
                                    dataBeanList.addAll(newReportPrimaryBean.getData());
                                } else {
                                    // A refresh takes the response list itself, and later
                                    // load-mores append into that same list object.
                                    dataBeanList = newReportPrimaryBean.getData();
                                }
                                managementAdapter.setDatas(dataBeanList);
                            } else {
                                Log.d("mylog", loadMore + "");
                                if (loadMore) {
                                    ToastUtil.show("无更多方案");
                                } else {
                                    ToastUtil.show("暂无方案");
                                }
                            }
                        } else {
                            // Any code other than 1 shows the server's message and leaves the
                            // current rows unchanged.
                            ToastUtil.show(newReportPrimaryBean.getMesg());
                        }
                        // This runs on every onNext path, so both indicators stop whatever the
                        // response was.
                        loadingStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) {
                            // The page is rolled back so that the next load-more asks for the same
                            // page again. Example: 2 becomes 3 for the request, the request fails,
                            // and pagerNum returns to 2.
                            pagerNum--;
                        }
                        ToastUtil.show("获取失败");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadingStop() {
        // Both indicators are finished because this callback does not know which gesture started
        // the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        postHttp(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        postHttp(false);
    }
}
