/*
 * Searches universities page by page under optional region, feature and batch filters, and opens a
 * details screen for a tapped row. Every school search ends in getSchoolList, for a logged-in
 * user, or getSchoolListNoLogin, which needs a province from the picker. refreshSchoolList and the
 * search-box, button and pull handlers choose between the two by the stored province id. Both
 * fetchers share currentPage and getUniversityNameBeanList: page 1 replaces the list, and later
 * pages append only while the list object is still the one the request began with. Filter choices
 * come from three fetched lists, each given a leading "不限" row that clears that filter.
 */
package com.telnelio.bnjy.zhifen.module.home.schoolsearch;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.adapter.StringListPopupWindowAdapter;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.GetUniversityCommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityNameBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.SchoolSearchAdapter;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CommonPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own filter rows, search button and province label through onClick. Its onDismiss is
 * registered on every filter popup and resets the label colors.
 */
public class SchoolSearchActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    private EditText universityName_edit;  //搜索内容
    private TextView provice_tv;  //点击可以选省份
    private LinearLayout regionLly;
    //地区
    private TextView regionTv;

    //特色
    private LinearLayout feature_lly;
    private TextView feature_tv;


    //批次
    private LinearLayout batch_lly;
    private TextView batch_tv;

    private Button searchBtn;  //搜索按钮
    /**
     * Pull and load-more host for the list; both fetchers end its refresh and load-more states on
     * success and on error.
     */
    private RefreshLayout refreshLayout;
    private ListView schoolSearchLv;
    private SchoolSearchAdapter schoolAdapter;
    /**
     * Most recent filter popup; showListPop replaces it on each open, and the row handlers dismiss
     * it through this field.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Shown only while the province picker's request is in flight.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Last region list fetched with code 1, with a "不限" row inserted at index 0; while it is null,
     * showListPop(1) leaves its popup empty.
     */
    private GetUniversityCommonSearchBean regionSearchBean;  //地区
    /**
     * Region filter sent by both fetchers; empty means no region filter, which is what picking row
     * 0 sets.
     */
    private String provenceName = ""; //选中的地区

    private GetUniversityCommonSearchBean featureSearchBean;  //特色
    /**
     * Feature filter sent by both fetchers; empty means no filter.
     */
    private String featureName = "";

    private GetUniversityCommonSearchBean batchSearchBean;  //批次
    /**
     * Batch filter value; the empty string means no batch filter.
     */
    private String batchName = "";  //选中的batchName

    /**
     * One-based page sent with the next request; every new search resets it to 1 and load-more
     * adds one.
     */
    private int currentPage = 1;//当前页数
    /**
     * Replaced rather than cleared when a search restarts, so a late page response can tell by
     * object identity that it is stale.
     */
    private List<GetUniversityNameBean.DataBean> getUniversityNameBeanList = new ArrayList<>();  //院校列表集合

    /**
     * Province for logged-out queries and the filter fetches; empty means none is known yet, and
     * logged-out searches then only show a toast.
     */
    private String provinceId_nl = "";  //当前选择的省份
    private String pShort_nl = "";  //当前选择的省份
    private String provinceName_nl = "";  //当前选择的省份

    private ImageView title_back_img;

    @Override
    protected void initViewBefore() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_school_search;
    }

    @Override
    protected void initViews() {
        loadingDialog = new CustomProgressDialog(this);
        provice_tv = findViewById(R.id.provice_tv);
        title_back_img = findViewById(R.id.title_back_img);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        universityName_edit = findViewById(R.id.universityName_edit);
        // Every edit restarts at page 1 and searches with the full text at once, so each keystroke
        // sends a request. The list object is not replaced here, but the page-1 response
        // overwrites it anyway.
        universityName_edit.addTextChangedListener(new TextWatcher() {

            //文字改变之前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //文字改变时调用，按输入内容重新搜索
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentPage = 1;
                // A stored province id that is empty or equals "9999" takes the logged-out branch,
                // which then needs provinceId_nl from the picker or from the saved temporary
                // choice.
                if (SharePreferenceUtil.getProvinceId().equals("") || SharePreferenceUtil.getProvinceId().equals("9999")) {
                    //未登录逻辑
                    if (!provinceId_nl.equals("")) {
                        getSchoolListNoLogin(s.toString());
                    } else {
                        ToastUtil.show("请先到右上角设置所在省份");
                    }

                } else {
                    getSchoolList(s.toString());
                }
            }

            //输入文本之后调用该方法
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        regionLly = (LinearLayout) bindView(R.id.region_lly);
        regionLly.setOnClickListener(this);
        regionTv = (TextView) bindView(R.id.region_tv);    //地区

        feature_lly = (LinearLayout) bindView(R.id.feature_lly);
        feature_lly.setOnClickListener(this);
        feature_tv = (TextView) bindView(R.id.feature_tv);

        batch_lly = (LinearLayout) bindView(R.id.batch_lly);
        batch_lly.setOnClickListener(this);
        batch_tv = (TextView) bindView(R.id.batch_tv);

        searchBtn = (Button) bindView(R.id.search_btn);
        searchBtn.setOnClickListener(this);

        refreshLayout = (RefreshLayout) bindView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with a new list object. finishRefresh runs at
                // once, not when the response arrives, and the fetcher calls it again when it
                // completes.
                currentPage = 1;
                getUniversityNameBeanList = new ArrayList<>();
                refreshSchoolList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. The fetcher appends its rows only if no reset has
                // replaced the list in the meantime.
                currentPage++;
                refreshSchoolList();
                refreshLayout.finishLoadMore();
            }
        });

        schoolSearchLv = (ListView) bindView(R.id.school_search_lv);
        schoolAdapter = new SchoolSearchAdapter(MyApp.getContext());
        schoolSearchLv.setAdapter(schoolAdapter);
        schoolSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SchoolSearchActivity.this, SchoolSearchDetailsActivity.class);
                // The row is read from the adapter, so it is the one shown even while a new search
                // has emptied getUniversityNameBeanList and its response has not come yet.
                intent.putExtra("universityName", ((GetUniversityNameBean.DataBean) schoolAdapter.getItem(position)).getUniversityName());
                // The temporary province values saved by the picker win when they are non-empty;
                // otherwise the logged-in values are sent.
                intent.putExtra("pShort", TextUtils.isEmpty(SharePreferenceUtil.getpShort_ls()) ? SharePreferenceUtil.getpShort() : SharePreferenceUtil.getpShort_ls());
                intent.putExtra("provinceId", TextUtils.isEmpty(SharePreferenceUtil.getProvinceId_ls()) ? SharePreferenceUtil.getProvinceId() : SharePreferenceUtil.getProvinceId_ls());
                startActivity(intent);
            }
        });


        // Logged-in path: all four stored values must pass StringUtil.isNotEmpty with true. They
        // are copied into the _nl fields and the filter lists are loaded. No school fetch starts
        // in this branch; initData's auto refresh does that.
        if (StringUtil.isNotEmpty(SharePreferenceUtil.getStudentCode(), true)
                && StringUtil.isNotEmpty(SharePreferenceUtil.getProvinceName(), true)
                && StringUtil.isNotEmpty(SharePreferenceUtil.getProvinceId(), true)
                && StringUtil.isNotEmpty(SharePreferenceUtil.getpShort(), true)) {
            provinceId_nl = SharePreferenceUtil.getProvinceId();
            pShort_nl = SharePreferenceUtil.getpShort();
            provinceName_nl = SharePreferenceUtil.getProvinceName();
            provice_tv.setText(provinceName_nl);
            getSearchData();
        } else {
            // Otherwise the province label becomes a picker. With no saved temporary province the
            // picker opens at once; else the saved choice is reused and the logged-out list is
            // fetched with no name text.
            provice_tv.setOnClickListener(this);
            if (SharePreferenceUtil.getProvinceId_ls().equals("")) {
                showProvicePop();
            } else {
                //未登录状态下的选择
                provice_tv.setText(SharePreferenceUtil.getProvinceName_ls());
                provinceId_nl = SharePreferenceUtil.getProvinceId_ls();
                pShort_nl = SharePreferenceUtil.getpShort_ls();
                provinceName_nl = SharePreferenceUtil.getProvinceName_ls();
                getSchoolListNoLogin("");
            }
        }


    }

    @Override
    protected void initData() {
        // Auto refresh fires onRefresh, which fetches page 1. It is skipped while no province is
        // known, so the picker tap or the toast path takes over.
        if (!provinceId_nl.equals("")) {
            refreshLayout.autoRefresh();
        }
    }


    //登录后获取信息的方法
    private void getSchoolList(String universityName) {
        // The page and the list object are captured before the call, so the response is checked
        // against the state at request time, not against what later taps changed.
        final int requestPage = currentPage;
        final List<GetUniversityNameBean.DataBean> requestList = getUniversityNameBeanList;
        // The logged-in query uses the stored student code, subject type and province id, plus the
        // three filters and the name text. The empty string fills a slot this screen never sets.
        HttpUtils.postHttp(ReaderApi.getInstance()
                .getUniversityName(SharePreferenceUtil.getStudentCode(),
                        SharePreferenceUtil.getSubjectType(),
                        SharePreferenceUtil.getProvinceId(),
                        provenceName,
                        universityName,
                        batchName,
                        featureName,
                        "",
                        currentPage
                ), this, new HttpUtils.HttpCallBack<GetUniversityNameBean>() {
            @Override
            public void success(GetUniversityNameBean entity) {
                if (entity.getCode() == 1) {
                    // Page 1 replaces the list with the server's list; later pages append only
                    // when the list is still requestList. Example: page 2 is requested with list
                    // L, then the search button installs a new list M. When page 2 arrives, L is
                    // not M, so its rows are dropped.
                    if (requestPage == 1) {
                        getUniversityNameBeanList = entity.getData();
                    } else {
                        if (requestList == getUniversityNameBeanList && entity.getData() != null && entity.getData().size() > 0) {
                            getUniversityNameBeanList.addAll(entity.getData());
                        }
                    }
                } else {
                    // A code other than 1 shows the server message and still pushes the current
                    // list to the adapter.
                    ToastUtil.show(entity.getMesg());
                }
                schoolAdapter.setDatas(getUniversityNameBeanList);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void error(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_lly:
                showListPop(1);
                break;
            case R.id.feature_lly:
                showListPop(2);
                break;
            case R.id.batch_lly:
                ReaderApi.getInstance().getBatch(pShort_nl, provinceId_nl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<GetUniversityCommonSearchBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(GetUniversityCommonSearchBean value) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                showListPop(3);
                break;
            case R.id.search_btn:
                // The search button restarts at page 1 with a new list and the current box text,
                // routed the same way as refreshSchoolList.
                currentPage = 1;
                getUniversityNameBeanList = new ArrayList<>();
                if (SharePreferenceUtil.getProvinceId().equals("") || SharePreferenceUtil.getProvinceId().equals("9999")) {
                    //未登录逻辑
                    if (!provinceId_nl.equals("")) {
                        getSchoolListNoLogin(universityName_edit.getText().toString());
                    } else {
                        ToastUtil.show("请先到右上角设置所在省份");
                    }
                } else {
                    getSchoolList(universityName_edit.getText().toString());
                }
                break;
            case R.id.provice_tv:
                showProvicePop();
                break;
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    /**
     * Sends three independent requests with no callbacks, so they only refill the three filter
     * beans for later popups. They may complete in any order.
     */
    private void getSearchData() {
        //地区
        getNetProvice(null, null);
        //特色
        getNetFeature(null, null);
        //批次
        getNetBatch(null, null);
    }

    //地区
    private void getNetProvice(CallBack<GetUniversityCommonSearchBean> callBack, CallBack<String> errorCallBack) {
        HttpUtils.postHttp(ReaderApi.getInstance().getProvince(), this, new HttpUtils.HttpCallBack<GetUniversityCommonSearchBean>() {
            @Override
            public void success(GetUniversityCommonSearchBean entity) {
                // Only code 1 replaces regionSearchBean; other codes and failures keep the
                // previous list. The prepended "不限" row makes position 0 mean no region filter.
                if (entity.getCode() == 1) {
                    regionSearchBean = entity;
                    if (regionSearchBean != null && regionSearchBean.getData() != null) {
                        GetUniversityCommonSearchBean.DataBean dataBean1 = new GetUniversityCommonSearchBean.DataBean();
                        dataBean1.setProvinceName("不限");
                        regionSearchBean.getData().add(0, dataBean1);
                    }
                    if (callBack != null) {
                        // The callback runs after the "不限" row is added. Both act on the same
                        // list object held in regionSearchBean.
                        callBack.callBack(entity);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (errorCallBack != null) {
                    // Failures reach the caller only as the fixed message "网络异常"; the filter
                    // popups show it as a toast.
                    errorCallBack.callBack("网络异常");
                }
            }
        }, false);

    }


    //特色
    private void getNetFeature(CallBack<GetUniversityCommonSearchBean> callBack, CallBack<String> errorCallBack) {
        // Features are requested for the selected province name and id, so a province change needs
        // a refetch; getSchoolListNoLogin gets one through getSearchData.
        HttpUtils.postHttp(ReaderApi.getInstance().getFeature(provinceName_nl, provinceId_nl), this, new HttpUtils.HttpCallBack<GetUniversityCommonSearchBean>() {
            @Override
            public void success(GetUniversityCommonSearchBean entity) {
                if (entity.getCode() == 1) {
                    featureSearchBean = entity;

                    if (featureSearchBean != null && featureSearchBean.getData() != null) {
                        GetUniversityCommonSearchBean.DataBean dataBean1 = new GetUniversityCommonSearchBean.DataBean();
                        dataBean1.setUniversityCharacteristic("不限");
                        featureSearchBean.getData().add(0, dataBean1);
                    }
                    if (callBack != null) {
                        callBack.callBack(entity);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (errorCallBack != null) {
                    errorCallBack.callBack("网络异常");
                }
            }
        }, false);

    }

    //批次
    private void getNetBatch(CallBack<GetUniversityCommonSearchBean> callBack, CallBack<String> errorCallBack) {
        // Batches are requested with the province short code and id. Only code 1 replaces
        // batchSearchBean, with "不限" prepended at index 0.
        HttpUtils.postHttp(ReaderApi.getInstance().getBatch(pShort_nl, provinceId_nl), this, new HttpUtils.HttpCallBack<GetUniversityCommonSearchBean>() {
            @Override
            public void success(GetUniversityCommonSearchBean entity) {
                if (entity.getCode() == 1) {
                    if (callBack != null) {
                        callBack.callBack(entity);
                    }
                    batchSearchBean = entity;

                    if (batchSearchBean != null && batchSearchBean.getData() != null) {
                        GetUniversityCommonSearchBean.DataBean dataBean1 = new GetUniversityCommonSearchBean.DataBean();
                        dataBean1.setBatchNum("不限");
                        batchSearchBean.getData().add(0, dataBean1);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (errorCallBack != null) {
                    errorCallBack.callBack("网络异常");
                }
            }
        }, false);

    }

    /**
     * Shows the loading dialog, fetches provinces and, on code 1, opens a full-screen tag grid of
     * them. onNext and onError both dismiss the dialog, and the subscription is kept so onDestroy
     * can dispose it.
     */
    private void showProvicePop() {
        loadingDialog.show();
        ReaderApi.getInstance().getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityCommonSearchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        provinceDisposable = d;
                    }

                    @Override
                    public void onNext(GetUniversityCommonSearchBean value) {
                        if (value.getCode() == 1) {
                            provicePopupWindow = new CommonPopupWindow.Builder(SchoolSearchActivity.this)
                                    .setView(R.layout.view_provice_girdview)
                                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    .setBackGroundLevel(0.7f)
                                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                        @Override
                                        public void getChildView(View view, int layoutResId) {
                                            TagFlowLayout mFlowLayout = view.findViewById(R.id.tag_flow_layout);
                                            // The tag list is the raw response data, with no "不限"
                                            // row, so a tag's position indexes value.getData()
                                            // directly.
                                            mFlowLayout.setAdapter(new TagAdapter<GetUniversityCommonSearchBean.DataBean>(value.getData()) {

                                                @Override
                                                public View getView(FlowLayout parent, int position, GetUniversityCommonSearchBean.DataBean s) {
                                                    View view = LayoutInflater.from(SchoolSearchActivity.this).inflate(R.layout.item_provice_grid, parent, false);
                                                    TextView tv = view.findViewById(R.id.tv);
                                                    tv.setText(s.getProvinceName());
                                                    return view;
                                                }
                                            });

                                            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                                @Override
                                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                                    // A tapped province is saved as the temporary (_ls)
                                                    // choice and read back into the _nl fields used by
                                                    // logged-out queries. A new list object is
                                                    // installed, and a search starts with the current
                                                    // box text.
                                                    SharePreferenceUtil.saveProvinceInfo_ls(value.getData().get(position).getProvinceId(), value.getData().get(position).getProvinceName(), value.getData().get(position).getProvinceShort());
                                                    provice_tv.setText(SharePreferenceUtil.getProvinceName_ls());
                                                    provinceId_nl = SharePreferenceUtil.getProvinceId_ls();
                                                    pShort_nl = SharePreferenceUtil.getpShort_ls();
                                                    provinceName_nl = SharePreferenceUtil.getProvinceName_ls();
                                                    //未登录逻辑
                                                    getUniversityNameBeanList = new ArrayList<>();
                                                    if (!provinceId_nl.equals("")) {
                                                        getSchoolListNoLogin(universityName_edit.getText().toString());
                                                    } else {
                                                        ToastUtil.show("请先到右上角设置所在省份");
                                                    }

                                                    provicePopupWindow.dismiss();
                                                    return false;
                                                }
                                            });
                                        }
                                    })
                                    .setOutsideTouchable(false)
                                    .create();
                            // Anchored below the region row like the filter popups, but sized to
                            // match the parent.
                            provicePopupWindow.showAsDropDown(regionLly);
                            provicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    provicePopupWindow.dismiss();
                                }
                            });

                        } else {
                            ToastUtil.show(value.getMesg());
                        }
                        // The dialog is closed whether or not the code was 1.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each logged-out search also reloads the three filter lists through getSearchData before
     * asking for the schools page.
     */
    private void getSchoolListNoLogin(String universityName) {
        getSearchData();
        final int requestPage = currentPage;
        final List<GetUniversityNameBean.DataBean> requestList = getUniversityNameBeanList;
        // The logged-out query sends the picker's province short code and id instead of a student
        // code and subject type.
        HttpUtils.postHttp(ReaderApi.getInstance()
                .getUniversityName_NoLogin(
                        pShort_nl,
                        provinceId_nl,
                        provenceName,
                        universityName,
                        batchName,
                        featureName,
                        "",
                        currentPage
                ), this, new HttpUtils.HttpCallBack<GetUniversityNameBean>() {
            @Override
            public void success(GetUniversityNameBean entity) {
                if (entity.getCode() == 1) {
                    // Same page rules as getSchoolList: page 1 replaces the list, and later pages
                    // append only into the list object the request began with.
                    if (requestPage == 1) {
                        getUniversityNameBeanList = entity.getData();
                    } else {
                        if (requestList == getUniversityNameBeanList && entity.getData() != null && entity.getData().size() > 0) {
                            getUniversityNameBeanList.addAll(entity.getData());
                        }
                    }
                } else {
                    ToastUtil.show(entity.getMesg());
                }
                // The adapter gets the list even on a non-1 code, so the rows shown are left as
                // they were.
                schoolAdapter.setDatas(getUniversityNameBeanList);


                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void error(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, false);
    }

    /**
     * 弹窗
     * <p>
     * type     1 地区弹窗  2 特色弹窗  3 批次弹窗
     */
    private void showListPop(final int type) {

        // A new popup is built on every tap. getChildView fills it on creation, and its height is
        // a fixed 600.
        popupWindow = new CommonPopupWindow.Builder(SchoolSearchActivity.this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 600)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(final View view, int layoutResId) {
                        // When its bean is loaded, each type turns its label red, refetches its
                        // list and fills the popup only after that fetch succeeds. If the bean was
                        // never loaded, the popup stays empty and the label keeps its color.
                        if (1 == type) {
                            if (regionSearchBean == null) {
                                return;
                            }
                            regionTv.setTextColor(Color.RED);
                            getNetProvice(new CallBack<GetUniversityCommonSearchBean>() {
                                @Override
                                public void callBack(GetUniversityCommonSearchBean data) {
                                    showRegion(view);
                                }
                            }, new CallBack<String>() {
                                @Override
                                public void callBack(String s) {
                                    ToastUtil.show(s);
                                }
                            });

                        } else if (2 == type) {
                            if (featureSearchBean == null) {
                                return;
                            }
                            feature_tv.setTextColor(Color.RED);
                            getNetFeature(new CallBack<GetUniversityCommonSearchBean>() {
                                @Override
                                public void callBack(GetUniversityCommonSearchBean data) {
                                    showFeature(view);
                                }
                            }, new CallBack<String>() {
                                @Override
                                public void callBack(String s) {
                                    ToastUtil.show(s);
                                }
                            });


                        } else if (3 == type) {
                            if (batchSearchBean == null) {
                                return;
                            }
                            batch_tv.setTextColor(Color.RED);
                            getNetBatch(new CallBack<GetUniversityCommonSearchBean>() {
                                @Override
                                public void callBack(GetUniversityCommonSearchBean data) {
                                    showBatch(view);
                                }
                            }, new CallBack<String>() {
                                @Override
                                public void callBack(String s) {
                                    ToastUtil.show(s);
                                }
                            });
                        }
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // All three filter popups drop below the region row; dismissing one runs this activity's
        // onDismiss.
        popupWindow.showAsDropDown(regionLly);
        popupWindow.setOnDismissListener(this);
    }


    //地区
    private void showRegion(View view) {
        ListView listView = view.findViewById(R.id.listView);
        StringListPopupWindowAdapter adapter = new StringListPopupWindowAdapter(MyApp.getContext());
        // Rows come straight from regionSearchBean, so index 0 is the "不限" row. Example: a fetched
        // [X, Y] becomes [不限, X, Y]. Tapping position 2 sets provenceName to Y; tapping 0 clears
        // it and restores the "地区" label.
        adapter.setDatas(regionSearchBean.getData(), 1);
        adapter.setSelectName(regionTv.getText().toString());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any choice restarts at page 1 with a new list object before the reload, so
                // pending page responses are dropped.
                currentPage = 1;
                getUniversityNameBeanList = new ArrayList<>();
                if (position == 0) {
                    provenceName = "";
                    regionTv.setText("地区");
                } else {
                    provenceName = regionSearchBean.getData().get(position).getProvinceName();
                    regionTv.setText(regionSearchBean.getData().get(position).getProvinceName());
                }
                refreshSchoolList();
                popupWindow.dismiss();
            }
        });
    }

    //特色
    private void showFeature(View view) {
        ListView listView = view.findViewById(R.id.listView);
        StringListPopupWindowAdapter adapter = new StringListPopupWindowAdapter(MyApp.getContext());
        adapter.setSelectName(feature_tv.getText().toString());
        // Position 0 is the "不限" row. Any other position sets featureName and the label to that
        // row's characteristic, and position 0 clears the filter and restores "特色".
        adapter.setDatas(featureSearchBean.getData(), 2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPage = 1;
                getUniversityNameBeanList = new ArrayList<>();
                if (position == 0) {
                    featureName = "";
                    feature_tv.setText("特色");
                } else {
                    featureName = featureSearchBean.getData().get(position).getUniversityCharacteristic();
                    feature_tv.setText(featureSearchBean.getData().get(position).getUniversityCharacteristic());
                }

                refreshSchoolList();
                popupWindow.dismiss();
            }
        });
    }

    //批次
    private void showBatch(View view) {
        ListView listView = view.findViewById(R.id.listView);
        StringListPopupWindowAdapter adapter = new StringListPopupWindowAdapter(MyApp.getContext());
        adapter.setSelectName(batch_tv.getText().toString());
        // Indexes batchSearchBean as it stands when the callback runs. Position 0 clears batchName
        // and restores "批次"; any other position sends that row's batch number.
        adapter.setDatas(batchSearchBean.getData(), 3);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPage = 1;
                getUniversityNameBeanList = new ArrayList<>();
                if (position == 0) {
                    batchName = "";
                    batch_tv.setText("批次");
                } else {
                    batchName = batchSearchBean.getData().get(position).getBatchNum();
                    batch_tv.setText(batchSearchBean.getData().get(position).getBatchNum());
                }
                refreshSchoolList();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // All three labels are reset whichever popup closed, since only the opened type turned its
        // label red.
        regionTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        batch_tv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        feature_tv.setTextColor(getResources().getColor(R.color.colorTextBlack));
    }

    /**
     * Province picker popup, kept so onDestroy can dismiss it.
     */
    private CommonPopupWindow provicePopupWindow;
    /**
     * Subscription of the province request; disposing it in onDestroy stops onNext from touching
     * views after the activity is gone.
     */
    private Disposable provinceDisposable;

    @Override
    protected void onDestroy() {
        // Dismisses the picker before the window goes away, so Android does not report a leaked
        // window.
        if (provicePopupWindow != null) {
            provicePopupWindow.dismiss();
        }
        if (provinceDisposable != null) {
            provinceDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Routes a reload the same way as the search box: a stored id that is empty or "9999" uses the
     * logged-out fetcher, which needs provinceId_nl; any other id uses the logged-in one. Both
     * read the box text and currentPage, so callers set currentPage first.
     */
    private void refreshSchoolList() {
        if (SharePreferenceUtil.getProvinceId().equals("") || SharePreferenceUtil.getProvinceId().equals("9999")) {
            //未登录逻辑
            if (!provinceId_nl.equals("")) {
                getSchoolListNoLogin(universityName_edit.getText().toString());
            } else {
                ToastUtil.show("请先到右上角设置所在省份");
            }
        } else {
            getSchoolList(universityName_edit.getText().toString());
        }
    }
}
