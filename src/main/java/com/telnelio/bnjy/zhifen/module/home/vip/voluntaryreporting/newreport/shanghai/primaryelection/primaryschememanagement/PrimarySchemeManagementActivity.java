/*
 * Shows the scheme list for the student code stored in shared preferences, reloading it from
 * ReaderApi on every resume and after each successful delete. The adapter reports check, edit,
 * preview and remove taps back here. Check and preview open PrimarySchemeCheckActivity with extras
 * copied from the row. Edit first calls HttpUtils.getTJCount and opens PrimaryEditSchemeActivity
 * only from its callback, then closes this screen. Remove asks for confirmation before calling the
 * delete endpoint, and every request subscription goes into one CompositeDisposable that onDestroy
 * clears.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.newreport.NewReportPrimaryBean;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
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
 * <p>描述：上海初步方案管理</p>
 * 1.老师方案、学生方案的查看，编辑<br>
 */
public class PrimarySchemeManagementActivity extends BaseActivity implements View.OnClickListener, PrimarySchemeManagementAdapter.OnSchemeManagementListener {
    // UI object
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;

    /**
     * Backed by managementAdapter, which shows nothing until postHttp delivers its first result.
     */
    private ListView schemeLv;

    // data object
    private List<NewReportPrimaryBean.DataBean> dataBeanList;

    // other
    private PrimarySchemeManagementAdapter managementAdapter;
    /**
     * Replaced on every deleteScheme call, so the yes and no listeners dismiss whichever dialog
     * was shown most recently.
     */
    private CustomYesOrNoDialog customYesOrNoDialog;
    /**
     * Shared by postHttp and the delete request, so one clear in onDestroy disposes both kinds of
     * subscription and drops any response that arrives afterwards.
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
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        titleTitleTv.setText("初步方案管理");
        titleRightBtn.setVisibility(View.GONE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = (ListView) bindView(R.id.scheme_lv);
        managementAdapter = new PrimarySchemeManagementAdapter(this);
        // Rows call this listener directly when a button is tapped, so it is set before the
        // adapter is attached to the list.
        managementAdapter.setOnSchemeManagementListener(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void initData() {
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
    public void OnItemClick(int position, NewReportPrimaryBean.DataBean bean) {
    }

    @Override
    public void onItemCheck(int position, NewReportPrimaryBean.DataBean dataBean) {
        Intent intent = new Intent(PrimarySchemeManagementActivity.this, PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        intent.putExtra("schemeType", Integer.valueOf(dataBean.getSchemeType()));
        // sendState is parsed from a string here, so an empty or non-numeric value throws
        // NumberFormatException; onItemEdit instead maps an empty sendState to 0.
        intent.putExtra("sendState", Integer.valueOf(dataBean.getSendState()));
        intent.putExtra("readState", Integer.valueOf(dataBean.getReadState()));
        // The teacher id comes from shared preferences, not from the row.
        intent.putExtra("teacherId", SharePreferenceUtil.getTeacherId());
        intent.putExtra("date", dataBean.getShowYears());
        // Fixed values: mixScore "0" and an empty maxScore match the edit and preview paths, and
        // this path alone also adds empty time bounds and submitPlan "0".
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", "");
        intent.putExtra("timeFrom", "");
        intent.putExtra("timeTo", "");
        intent.putExtra("submitPlan", "0");
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int position, NewReportPrimaryBean.DataBean dataBean) {
        // The editor opens only inside this callback and ignores the returned string, so nothing
        // opens until getTJCount calls back.
        HttpUtils.getTJCount(new StringCallBack() {
            @Override
            public void callBack(String bean) {
                Intent intent = new Intent(PrimarySchemeManagementActivity.this, PrimaryEditSchemeActivity.class);
                intent.putExtra("schemeNo", dataBean.getSchemeNo());
                intent.putExtra("date", dataBean.getShowYears());
                intent.putExtra("mixScore", "0");
                intent.putExtra("maxScore", "");
                // Passed as the bean returns it, whereas onItemCheck boxes it with
                // Integer.valueOf, so the extra's type depends on which screen sent it.
                intent.putExtra("schemeType", dataBean.getSchemeType());
                // An empty sendState becomes 0, so a row without a state opens the editor as type
                // 0 instead of throwing.
                intent.putExtra("type", TextUtils.isEmpty(dataBean.getSendState()) ? 0 : Integer.valueOf(dataBean.getSendState()));
                startActivity(intent);
                // This list closes once the editor starts, so leaving the editor does not return
                // to it.
                finish();
            }
        }, dataBean.getSchemeNo(), this);
    }

    @Override
    public void onItemPreview(int position, NewReportPrimaryBean.DataBean dataBean) {
        Intent intent = new Intent(PrimarySchemeManagementActivity.this, PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo", dataBean.getSchemeNo());
        // Preview always sends sendState 3, whatever the row's own state.
        intent.putExtra("sendState", 3);
        intent.putExtra("date", dataBean.getShowYears());
        intent.putExtra("schemeType", dataBean.getSchemeType());
        intent.putExtra("mixScore", "0");
        intent.putExtra("maxScore", "");
        startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, NewReportPrimaryBean.DataBean dataBean) {
        deleteScheme(dataBean);
    }

    private void deleteScheme(final NewReportPrimaryBean.DataBean dataBean) {
        // A new dialog is built on each remove tap; no earlier instance is reused.
        customYesOrNoDialog = new CustomYesOrNoDialog(this);
        customYesOrNoDialog.setTitle("提示");
        customYesOrNoDialog.setMessage("是否删除该方案？");
        customYesOrNoDialog.setYesOnclickListener("确认", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ReaderApi.getInstance()
                        .delPlanListNewcx(dataBean.getSchemeNo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MsgBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(MsgBean bean) {
                                // A code of 1 means the delete succeeded; any other code only
                                // shows a failure toast and leaves the list as it is.
                                if (bean.getCode() == 1) {
                                    ToastUtil.show("删除成功");
                                    // The list is reloaded from the server rather than edited
                                    // locally, so it matches what remains there.
                                    postHttp();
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
                // Dismissed right after subscribing, so the dialog closes before the delete
                // response arrives.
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
        // Reloads every time the screen comes back to the foreground, for example after returning
        // from the check screen.
        super.onResume();
        // httpRequest
        postHttp();
    }

    private void postHttp() {
        // Resets to an empty list first. If the server answers with a code other than 1, this
        // empty list still reaches setDatas below: a reply with code 0 shows its mesg and clears
        // the rows. A network error skips setDatas, so the old rows stay.
        dataBeanList = new ArrayList<>();
        ReaderApi.getInstance()
                .getNewPlanListcx(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewReportPrimaryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NewReportPrimaryBean bean) {
                        if (bean.getCode() == 1) {
                            // A code-1 reply with null data is still shown as an empty list,
                            // because getCount treats null as 0.
                            dataBeanList = bean.getData();
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        managementAdapter.setDatas(dataBeanList);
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
    protected void onDestroy() {
        // Cleared before super.onDestroy so no pending callback touches the adapter or shows a
        // toast after teardown.
        disposables.clear();
        super.onDestroy();
    }
}
