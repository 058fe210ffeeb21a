/*
 * Loads an existing scheme of universities and their specialities, lets the user search for more
 * universities, reorder scheme rows by dragging, and then preview, hold or save-and-send it.
 * initViews reads the intent extras and binds views, including a search header added to the list.
 * initData builds the adapter and calls initNetInfo, which fills the header, then calls getTimeMsg
 * to set the send window and getNetUniversityList to load the scheme itself. Searches, speciality
 * lookups and saves all read conditionBean, so they depend on initNetInfo having succeeded first.
 * saveScheme validates the adapter's scheme list and posts it through postHttp.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.editscheme;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.SchemePreviewActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityList;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.SelectSpecialityPostParam;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ClassToClass;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.TimeUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CommonPopupWindow;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yydcdut.sdlv.SlideAndDragListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for editing a scheme. It listens for clicks on the title, header and footer buttons,
 * and for pull-to-refresh and load-more on the search results.
 */
public class EditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private SlideAndDragListView schoolLv;
    private SmartRefreshLayout refreshLayout;
    private TextView msgTv;
    private View schemeSearchSchoolView;
    private Button searchSchoolBtn;
    private View btnFootViwe;
    private Button holdBtn;
    private Button reviewBtn;
    private CustomProgressDialog customProgressDialog;
    private TextView yearTv;
    private TextView provinceTv;
    private TextView scoreTv;
    private TextView scienceAndArtsTv;
    /**
     * Search results, accumulated page by page. A first-page search replaces this list; a
     * load-more appends to it.
     */
    private List<GetUniversityList.DataBean> universitySelectBeans = new ArrayList<>();
    private SchemeEditSchoolAdapter schoolAdapter;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    /**
     * Drag state. onDragViewStart sets these three fields and onDragViewDown reads them, so a drop
     * is only handled after a drag has started.
     */
    private int tempPosition;
    private SelectUniversityProBean proTempBean;
    private List<SelectUniversityProBean> proTempList;
    private CommonPopupWindow popupWindow;
    private GetSelectConditionBean conditionBean;
    /**
     * Scheme entries converted from the plan-info response and handed to the adapter as its scheme
     * list.
     */
    private List<SelectUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    /**
     * Page number of the last search request. It is 1 after a fresh search and grows by one per
     * load-more.
     */
    private int pagerNum = 0;
    /**
     * Submit flag from the service-plan response. While it is 0, save-and-send is refused but hold
     * still works. It stays 0 if getTimeMsg never succeeds.
     */
    private int submitPlan = 0;
    /**
     * Filters returned from the common search screen: university, city, batch and speciality name.
     * They are applied to every university search and to new-university speciality lookups.
     */
    private CommonSearchBean result = new CommonSearchBean();
    /**
     * Values from the launching intent. date is also passed as-is to the plan-info request.
     * mixScore and maxScore give the score range used for plan info and for specialities of
     * universities already in the scheme.
     */
    private String date;
    private String schemeNo;
    private String mixScore;
    private String maxScore;
    private int schemeType;
    /**
     * Launch type from the "type" extra. With 1, a save overwrites the existing schemeNo. With any
     * other value, a new scheme number is fetched before posting.
     */
    private int currentType = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    protected void initViewBefore() {
        // Read before initViews, so currentType is set before any click handler can use it.
        currentType = getIntent().getIntExtra("type", 1);
    }

    /**
     * Binds views and reads the intent extras. No network call happens here; loading starts in
     * initData.
     */
    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        schoolLv = (SlideAndDragListView) bindView(R.id.school_lv);
        refreshLayout = (SmartRefreshLayout) bindView(R.id.university_list_refresh_layout);
        msgTv = (TextView) bindView(R.id.msg_tv);
        // The search header is inflated without a parent and added as the list's first row.
        // Adapter positions are therefore one less than list positions, which is why
        // openSelectLayout scrolls to groupPosition + 1.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);

        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = (Button) bindView(R.id.hold_btn);
        reviewBtn = (Button) bindView(R.id.review_btn);
        // Must run after the header is inflated and before searchSchoolBtn and searchSchoolYearImg
        // are used below, because both are looked up inside the header view.
        initHead();


        titleTitleTv.setText("编辑知分方案");
        titleRightBtn.setText("保存并发送");

        // The send button starts visible. getTimeMsg later hides it if the current time is outside
        // the submit window.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);

        // The year arrow is hidden, so the header shows the year as plain text.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);

        date = getIntent().getStringExtra("date");
        schemeNo = getIntent().getStringExtra("schemeNo");
        mixScore = getIntent().getStringExtra("mixScore");
        maxScore = getIntent().getStringExtra("maxScore");
        schemeType = getIntent().getIntExtra("schemeType", 0);

        // Hold and preview stay hidden until the adapter's done callback reports isDone.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Looks up the header's year, province, score, subject and search controls. The filter entry
     * opens the common search screen.
     */
    private void initHead() {
        yearTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = (ImageView) schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = (LinearLayout) schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        scienceAndArtsTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = (Button) schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        schemeSearchSchoolView.findViewById(R.id.sx_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current filters to the search screen. The chosen filters come back
                // through onActivityResult.
                CommonUtil.startCommonSearchActivity(EditSchemeActivity.this, result, true);
            }
        });
    }

    /**
     * CommonUtil decides whether this result belongs to the common search and, if so, calls
     * success with the new filters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean result) {
                EditSchemeActivity.this.result = result;
                // A search needs both a score range and a year. If either is missing, a toast
                // explains which one, checking the score first; the new filters are still kept in
                // result.
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    getUniversityList(false);
                } else {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }

                }
            }
        });
    }

    /**
     * Tells the drag list how many trailing rows cannot be dragged. For example, an adapter count
     * of 25 with 5 scheme universities gives 20 non-draggable rows. It must be called again
     * whenever the scheme list or the search list changes.
     */
    private void setFootCount() {
        // 方案院校以外的行不参与拖拽
        int i = (schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size());
        schoolLv.setNotDragFooterCount(i);
    }

    /**
     * Dragging swaps two scheme entries: the dragged entry and the entry at the drop position
     * exchange both their sort values and their list slots.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                // Position and entry at drag start. They are read again when the drop happens.
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                // Refresh and load-more are turned off for the duration of the drag, so a pull
                // gesture cannot start a reload mid-drag. onDragViewDown turns them back on.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int from, int to) {
            }

            @Override
            public void onDragViewDown(int position) {
                // position here is the drop position, so tempBean is the entry that currently
                // occupies the target slot.
                SelectUniversityProBean tempBean = proTempList.get(position);//自己本身
                String tempTag = proTempBean.getSort();
                String sortTag = tempBean.getSort();

                // The sort values stay tied to positions. Worked example: dragging an entry with
                // sort "1" from slot 0 onto slot 3, whose sort is "4", leaves the dragged entry in
                // slot 3 with sort "4" and the other entry in slot 0 with sort "1". Dropping onto
                // the starting slot changes nothing.
                tempBean.setSort(tempTag);
                proTempBean.setSort(sortTag);

                proTempList.set(tempPosition, tempBean);
                proTempList.set(position, proTempBean);

                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                // Closes any rows that were slid open after the swap.
                schoolAdapter.closeAll();
            }
        });
    }

    /**
     * Opens the progress dialog that the initNetInfo and plan-info chain later dismisses. It then
     * wires the adapter callbacks and the refresh listener.
     */
    @Override
    protected void initData() {

        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        // Volunteer and speciality limits are read from preferences and passed to the adapter with
        // the scheme type.
        int voluntedNum = SharePreferenceUtil.getVoluntedNum();
        int specialityNum = SharePreferenceUtil.getSpecialityNum();
        schoolAdapter = new SchemeEditSchoolAdapter(this, schemeType, voluntedNum, specialityNum);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // Starts the header and scheme load. The year value passed to this callback is not used
        // here; the header views are updated inside initNetInfo.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String value) {

            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new SchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void openSelectLayout(int groupPosition, int childPosition, int id, GetUniversityList.DataBean universityBean) {
                // Scrolls to the tapped university. The extra 1 skips the search header row.
                schoolLv.setSelection(groupPosition + 1);
                // Universities already in the scheme get their specialities from the scheme-based
                // lookup. Other universities use the search-based lookup with the current filters.
                if (universityBean.isSelect()) {
                    getSpecialityList(universityBean.getUniversityName(), universityBean.getBatchNum());
                } else {
                    getNewSpecialityList(universityBean.getUniversityName(), universityBean.getBatchNum());
                }
            }


            // Called by the adapter whenever its selection state changes. It toggles the hold and
            // preview footer and recounts the rows that cannot be dragged.
            @Override
            public void done(int size, boolean isDone) {
                if (isDone) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void onSchoolDetails(int groupPosition, GetUniversityList.DataBean universityBean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EditSchemeActivity.this, universityBean.getUniversityName());

            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean specialityBean, String message) {

                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // An empty remark gives the shorter title and leaves the remark line out of the
                // message.
                if (!message.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" + specialityBean.getBatchNum() + "\n备注:" + message);

                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" + specialityBean.getBatchNum());
                }
                detailsDialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        detailsDialog.dismiss();
                    }
                });
                detailsDialog.show();
            }

            @Override
            public void openUniversitydetails(int position, String universityName, String message) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // Same layout as the speciality dialog, without the batch line.
                if (!message.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + message);

                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage(universityName + "");
                }
                detailsDialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        detailsDialog.dismiss();
                    }
                });
                detailsDialog.show();
            }
        });

        // Set last, after the adapter exists, because the refresh handlers search through it.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Fetches the student's selection conditions and fills the province, score, year and subject
     * header from them. On success it also starts getTimeMsg and the scheme load. Every failure
     * path closes the progress dialog.
     */
    private void initNetInfo(StringCallBack callBack) {

        ReaderApi.getInstance().getSelectCondition(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditionBean getSelectConditionBean) {
                        if (getSelectConditionBean != null && getSelectConditionBean.getCode() == 1) {
                            if (getSelectConditionBean.getData() != null) {

                                // The stored subject type is replaced only when the server returns
                                // a non-empty value that differs from it.
                                if (!TextUtils.isEmpty(getSelectConditionBean.getData().getSubjectType()) && !SharePreferenceUtil.getSubjectType().equals(getSelectConditionBean.getData().getSubjectType())) {
                                    SharePreferenceUtil.saveSubjectType(getSelectConditionBean.getData().getSubjectType());
                                }

                                // Kept for later searches, speciality lookups, preview and save.
                                // All of these read its score range.
                                conditionBean = getSelectConditionBean;
                                if (getSelectConditionBean.getData().getViewDataYears() != null) {
                                    // The viewable years become the year picker's options. If
                                    // there are none, the picker gets an empty array.
                                    initPopupwindow(getSelectConditionBean.getData().getViewDataYears().split(","));
                                } else {
                                    initPopupwindow(new String[]{});
                                }
                                if (getSelectConditionBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(getSelectConditionBean.getData().getProvinceName());
                                    // The send window is only checked when a province is known.
                                    // Otherwise submitPlan stays 0, and save-and-send is refused
                                    // even though its button is visible.
                                    getTimeMsg(getSelectConditionBean.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }
                                // The score text becomes "from-to", for example "500-600". It is
                                // left empty when either bound is missing, and every later search
                                // check treats an empty score text as "not configured".
                                if (!TextUtils.isEmpty(getSelectConditionBean.getData().getScoreFrom()) && !TextUtils.isEmpty(getSelectConditionBean.getData().getScoreTo())) {
                                    scoreTv.setText(getSelectConditionBean.getData().getScoreFrom() + "-" + getSelectConditionBean.getData().getScoreTo());
                                } else {
                                    scoreTv.setText("");
                                }
                                // A single year passed in date is shown as it is. Otherwise the
                                // largest viewable year is used, and the current year is used when
                                // there are no viewable years.
                                if (date != null && !date.equals("") && date.split(",").length == 1) {
                                    yearTv.setText(date);
                                } else if (!TextUtils.isEmpty(getSelectConditionBean.getData().getViewDataYears()) && (date == null || date.split(",").length > 0)) {
                                    // 取可查看年份中的最大值
                                    String[] yearsList = getSelectConditionBean.getData().getViewDataYears().split(",");
                                    if (yearsList.length > 0) {
                                        // Running maximum: each next element is compared with the
                                        // best value so far. For example, "3,7,5" gives 3, then 7,
                                        // and 7 stays the maximum.
                                        int year = Integer.parseInt(yearsList[0]);
                                        for (int i = 0; i < yearsList.length; i++) {
                                            if (yearsList.length > i + 1 && Integer.parseInt(yearsList[i + 1]) > year) {
                                                year = Integer.parseInt(yearsList[i + 1]);
                                            }
                                        }
                                        yearTv.setText(year + "");
                                        callBack.callBack(year + "");
                                    }
                                } else {
                                    yearTv.setText(TimeUtils.getCurrentYearDate());
                                    callBack.callBack(TimeUtils.getCurrentYearDate());
                                }
                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                                // Without a score range the load stops here and only the dialog is
                                // closed. Otherwise getNetUniversityList closes it when its
                                // response arrives.
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                    customProgressDialog.dismiss();
                                } else {
                                    getNetUniversityList(getSelectConditionBean);
                                }

                            } else {
                                new ToastUtil();
                                ToastUtil.show("获取失败");
                                customProgressDialog.dismiss();
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show("获取失败");
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customProgressDialog.dismiss();
                        new ToastUtil();
                        ToastUtil.show("获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the scheme's saved universities using the intent's score range, schemeNo and date,
     * together with the stored subject and province. The response is converted into scheme entries
     * and replaces the adapter's scheme list.
     */
    private void getNetUniversityList(GetSelectConditionBean getSelectConditionBean) {
        ReaderApi.getInstance()
                .getPlanInfo(
                        mixScore+"",
                        maxScore + "",
                        schemeNo + "",
                        SharePreferenceUtil.getSubjectType() + "",
                        SharePreferenceUtil.getpShort() + "",
                        getSelectConditionBean.getData().getProvinceId(),
                        date
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfoBean selectUniversityListBean) {
                        if (selectUniversityListBean != null
                                && selectUniversityListBean.getCode() == 1
                        ) {
                            if (selectUniversityListBean.getData() != null && selectUniversityListBean.getData().size() > 0) {
                                // ClassToClass reshapes the plan-info rows into the
                                // SelectUniversityProBean form that the adapter, the drag code and
                                // saveScheme all work on.
                                getNetUniversitySelectList = ClassToClass.getPlanInfoToUniversityList(selectUniversityListBean.getData());

                                schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                                setFootCount();
                            } else {
                                new ToastUtil();
                                ToastUtil.show("没有找到院校");
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show("院校获取失败");
                        }
                        // Runs after every response, whether it was a success, an empty result or
                        // an error code, so the dialog and the refresh indicators always close.
                        loadingStop();
                    }


                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Searches universities, 20 per page, with the header year, the common-search filters and the
     * condition's score range. A fresh search clears the results shown in the adapter before the
     * request is sent.
     */
    private void getUniversityList(boolean isLoadMore) {
        if (isLoadMore) {
            // Load-more asks for the next page. For example, after two pages pagerNum becomes 3.
            pagerNum = pagerNum + 1;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        customProgressDialog.show();


        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        // Both the selected year and the current year are taken from the header text, so they
        // always match.
        getUniversityListPostParam.setSelectYear(yearTv.getText().toString() + "");
        getUniversityListPostParam.setUniversityName(result.getUniversityName());
        getUniversityListPostParam.setPNo(pagerNum);
        getUniversityListPostParam.setPSize(20);

        getUniversityListPostParam.setCityName(result.getCityName());
        getUniversityListPostParam.setBatchNum(result.getBatchName());
        getUniversityListPostParam.setSpecialityName(result.getProfessionalName());
        // The score bounds are parsed as numbers. Callers only get here after checking that the
        // score text is non-empty, which means both bounds were non-empty in initNetInfo.
        getUniversityListPostParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        getUniversityListPostParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        getUniversityListPostParam.setCurrentYear(yearTv.getText().toString() + "");

        ReaderApi.getInstance().getUniversityInfo(getUniversityListPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityList getUniversityListBean) {
                        if (getUniversityListBean != null
                                && getUniversityListBean.getCode() == 1
                        ) {
                            if (getUniversityListBean.getData() != null && getUniversityListBean.getData().size() > 0) {

                                // Load-more appends the new page. A fresh search takes the server
                                // list itself as the new result list.
                                if (isLoadMore) {
                                    universitySelectBeans.addAll(getUniversityListBean.getData());
                                } else {
                                    universitySelectBeans = getUniversityListBean.getData();

                                }
                                schoolAdapter.setUniversityBeans(universitySelectBeans);
                                // The search rows follow the scheme rows, so the count of
                                // non-draggable rows has to be updated.
                                setFootCount();
                            } else {

                                if (isLoadMore) {
                                    new ToastUtil();
                                    ToastUtil.show("无更多院校");
                                } else {
                                    new ToastUtil();
                                    ToastUtil.show("无符合条件的院校");
                                }
                            }
                        } else {

                            new ToastUtil();
                            // A non-success code shows the server's own message.
                            ToastUtil.show(getUniversityListBean.getMesg());
                        }
                        loadingStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (isLoadMore) {
                            // A failed load-more undoes its increment, so the next attempt asks
                            // for the same page again. For example, 3 goes back to 2, and the
                            // retry asks for 3.
                            pagerNum = pagerNum - 1;
                        }
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches specialities for a university that is not yet in the scheme. It applies the current
     * search filters and the condition's score range, plus the student id.
     */
    private void getNewSpecialityList(String universityName, String batchName) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setSelectYear(yearTv.getText().toString() + "");
        getUniversityListPostParam.setUniversityName(universityName + "");
        getUniversityListPostParam.setBatchNum(batchName + "");
        getUniversityListPostParam.setCityName(result.getCityName());
        getUniversityListPostParam.setSpecialityName(result.getProfessionalName());
        getUniversityListPostParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        getUniversityListPostParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        getUniversityListPostParam.setCurrentYear(yearTv.getText().toString() + "");
        getUniversityListPostParam.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance().getSpecialityZf(getUniversityListPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean getSpecialityBean) {
                        if (getSpecialityBean != null && getSpecialityBean.getCode() == 1) {
                            if (getSpecialityBean.getData().size() > 0) {
                                // The adapter gets the list and places it under the university row
                                // that was opened.
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("暂无专业");
                                loadingStop();
                            }
                        } else {
                            ToastUtil.show("暂无专业");
                            loadingStop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("暂无专业");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches specialities for a university that is already in the scheme. It is keyed by schemeNo
     * and uses the intent's score range, not the condition's, together with the stored subject,
     * province and student id.
     */
    private void getSpecialityList(String universityName, String batchNum) {
        SelectSpecialityPostParam selectSpecialityPostParam = new SelectSpecialityPostParam();
        selectSpecialityPostParam.setDate(yearTv.getText().toString() + "");
        selectSpecialityPostParam.setUniversityName(universityName + "");
        selectSpecialityPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        selectSpecialityPostParam.setSchemeNo(schemeNo + "");
        selectSpecialityPostParam.setProvinceName(SharePreferenceUtil.getpShort());
        selectSpecialityPostParam.setProvinceId(SharePreferenceUtil.getProvinceId());
        selectSpecialityPostParam.setScoreFrom(mixScore + "");
        selectSpecialityPostParam.setScoreTo(maxScore + "");
        selectSpecialityPostParam.setBatchNum(batchNum);
        selectSpecialityPostParam.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance().selectSpecialityZf(selectSpecialityPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean getSpecialityBean) {
                        if (getSpecialityBean != null && getSpecialityBean.getCode() == 1) {
                            if (getSpecialityBean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("暂无专业");
                                loadingStop();
                            }
                        } else {
                            ToastUtil.show("暂无专业");
                            loadingStop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("暂无专业");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Closes the progress dialog and ends both the refresh and load-more indicators. Every list
     * and speciality response calls this, whichever of these was started.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; a confirmation dialog is shown first.
        CommonViewHandlerUtils.showYesOrNoDialog(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                CommonViewHandlerUtils.showYesOrNoDialog(EditSchemeActivity.this);
                break;
            case R.id.title_right_btn:
                // The title button saves and sends. The footer hold button saves without sending,
                // so only the title button is subject to the submitPlan check.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // Same check as the refresh handlers: a search runs only when both the score range
                // and the year are known.
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    getUniversityList(false);

                } else {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                }
                break;
            case R.id.hold_btn:
                saveScheme(false, true);

                break;
            case R.id.review_btn:
                reviewScheme();
                break;
        }
    }

    /**
     * Builds the same payload shape as a save, with the send flag false, using the header year and
     * the condition's score range. It then opens the preview screen with that payload and the
     * scheme type.
     */
    private void reviewScheme() {
        SetPlanPostParam planPostParam = ClassToClass.listToPostDataReview(schemeNo, yearTv.getText().toString() + "", conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false);
        Intent intent = new Intent(this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", planPostParam);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * Checks, in this order: the scheme list is non-empty; sending is allowed (submitPlan not 0)
     * or this is a hold; no enabled university has only disabled specialities; at least one
     * university is enabled. Only after all these checks does it post.
     */
    private void saveScheme(boolean isSaveSend, boolean isHold) {
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            if (submitPlan == 0 && isSaveSend) {
                ToastUtil.show("当前状态不可提交\n请联系服务老师");
            } else {

                List<SelectUniversityProBean> list = schoolAdapter.getUniversityProBeans();
                boolean isOtherUniversity = false;
                // Looks for at least one university that is not disabled.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isDisable()) {
                        isOtherUniversity = true;
                        break;
                    }
                }
                String universityString = "";
                boolean isDisabledList = false;
                // Finds the first enabled university whose specialities are all disabled. A
                // university with no specialities also matches, because 0 disabled out of 0 counts
                // as all. For example, with A disabled and B enabled with 3 specialities all
                // disabled, the toast names B.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isDisable()) {
                        int disableCount = 0;
                        int childCount = list.get(i).getProBeans().size();
                        for (int j = 0; j < list.get(i).getProBeans().size(); j++) {
                            if (list.get(i).getProBeans().get(j).isDisable()) {
                                disableCount = disableCount + 1;
                            }
                        }
                        if (disableCount == childCount) {
                            isDisabledList = true;
                            universityString = list.get(i).getData().getUniversityName();
                            break;
                        }
                    }
                }
                if (isDisabledList) {
                    ToastUtil.show(universityString + "院校无有效专业");
                } else {
                    if (!isOtherUniversity) {
                        ToastUtil.show("请选择有效院校后保存");
                    } else {
                        customProgressDialog.show();
                        // Type 1 overwrites the scheme passed in through the intent. Any other
                        // type first obtains a fresh number from getSchemeNo and posts under that
                        // number.
                        if (1 == currentType) {
                            postHttp(schemeNo, isSaveSend);
                        } else {
                            getSchemeNo(new StringCallBack() {
                                @Override
                                public void callBack(String value) {
                                    // 获取新方案号再上传
                                    postHttp(value, isSaveSend);
                                }
                            });
                        }
                    }
                }
            }
        } else {
            ToastUtil.show("请选择院校后保存");
        }

    }

    /**
     * Posts the scheme under the schemeNo argument, which hides the field, so a freshly issued
     * number is used when there is one. The payload uses the header year, the condition's score
     * range and the adapter's scheme entries.
     */
    private void postHttp(String schemeNo, boolean isSaveSend) {
        SetPlanPostParam planPostParam = ClassToClass.listToPostData(schemeNo, yearTv.getText().toString() + "", conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), isSaveSend);
        // Logs the request body as JSON under a debug tag.
        Log.d("NewSchemeActivity", new Gson().toJson(planPostParam));
        ReaderApi.getInstance().setPlan(planPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean != null && msgBean.getCode() == 1) {
                            ToastUtil.show("上传成功");
                            // On success the management screen is opened and this one finishes. On
                            // failure the user stays here with the edits kept.
                            startActivity(new Intent(EditSchemeActivity.this, SchemeManagementActivity.class));
                            finish();

                        } else {
                            ToastUtil.show("上传失败");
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
     * Load-more fetches the next search page. If the score or the year is missing, the indicator
     * is stopped straight away so it does not keep spinning.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {

        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            getUniversityList(true);

        } else {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        }
    }

    /**
     * Refresh reloads the first page of search results only; the scheme entries in the adapter are
     * not refetched.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout1) {

        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            getUniversityList(false);

        } else {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        }

    }


    /**
     * Reads the service plan for the province, records submitPlan, and shows the send button only
     * when the current time lies strictly between the submit-window start and end. Otherwise the
     * button is hidden and the message text is shown.
     */
    public void getTimeMsg(String provinceName) {
        ReaderApi.getInstance().getServicePlan(provinceName + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTimeMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTimeMsgBean getTimeMsgBean) {
                        if (getTimeMsgBean != null && getTimeMsgBean.getCode() == 1) {

                            long timeS = System.currentTimeMillis();
                            // submitPlan is stored as soon as the response succeeds, before the
                            // window check, so saveScheme uses it even when the window check hides
                            // the button.
                            submitPlan = getTimeMsgBean.getData().getSubmitPlan();
                            if (getTimeMsgBean.getData().getSubmitPlanDateFrom() != null && getTimeMsgBean.getData().getSubmitPlanDateTo() != null) {
                                // Both bounds are converted to longs and compared with
                                // System.currentTimeMillis, so the comparison only works if they
                                // come out as epoch milliseconds.
                                long myTime = TimeUtils.strToDateLong(getTimeMsgBean.getData().getSubmitPlanDateFrom());
                                long myTime2 = TimeUtils.strToDateLong(getTimeMsgBean.getData().getSubmitPlanDateTo());

                                if (myTime < timeS && myTime2 > timeS) {
                                    msgTv.setVisibility(View.GONE);
                                    titleRightBtn.setVisibility(View.VISIBLE);

                                } else {
                                    msgTv.setVisibility(View.VISIBLE);
                                    titleRightBtn.setVisibility(View.GONE);
                                }
                            } else {
                                msgTv.setVisibility(View.VISIBLE);
                                titleRightBtn.setVisibility(View.GONE);
                            }

                        } else {
                            msgTv.setVisibility(View.VISIBLE);
                            titleRightBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error hides the send button but leaves the message text as it
                        // was.
                        titleRightBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds, but does not show, a full-width year picker 800 pixels tall from the given options.
     * Tapping an option writes it into the header year and closes the picker, and closing always
     * resets the arrow icon.
     */
    private void initPopupwindow(String[] strings) {

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                //设置PopupWindow 的宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                //设置背景透明度
                .setBackGroundLevel(1f)
                //设置ViewOnClick
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        //设置PopupWindow 控件点击之后的操作
                        ListView listView = (ListView) view.findViewById(R.id.listView);
                        // The adapter and the click handler both read the same array, so index i
                        // always refers to the option that was tapped.
                        StringListAdapter sphotoAdapter = new StringListAdapter(strings, EditSchemeActivity.this);
                        listView.setAdapter(sphotoAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                yearTv.setText(strings[i]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                //设置外部是否可点击
                .setOutsideTouchable(true)
                //开始构建
                .create();


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Asks the server for a new scheme number and passes its data field, as a string, to the
     * callback. The callback's post closes the progress dialog on success; the failure paths here
     * close it themselves.
     */
    private void getSchemeNo(StringCallBack stringCallBack) {
        ReaderApi.getInstance().getSchemeNo("NZF")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean != null && msgBean.getCode() == 1) {
                            stringCallBack.callBack(String.valueOf(msgBean.getData()));
                        } else {
                            ToastUtil.show(msgBean.getMesg());
                            customProgressDialog.dismiss();
                        }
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

}
