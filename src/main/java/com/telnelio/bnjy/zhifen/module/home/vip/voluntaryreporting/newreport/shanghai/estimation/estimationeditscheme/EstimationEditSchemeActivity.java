/*
 * Lets the user build a new estimated-score scheme or edit a saved one. The user picks
 * universities from a paged search, picks majors for each, reorders the chosen universities by
 * dragging, then previews or uploads the scheme. The views and intent extras are read first.
 * initData then creates the adapter and calls initNetInfo, which fills the header with province,
 * score and year, and then either loads the saved scheme (getNetUniversityList) or starts a fresh
 * search (getUniversityList). Adapter callbacks start the major lookups and show or hide the
 * footer. saveScheme validates the chosen list, gets a scheme number when one is needed, and hands
 * off to postHttp. The shared state is conditionBean, the search filter in result, pagerNum and
 * the text of scoreTv and yearTv, which every search reads.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme;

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
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.SelectSpecialityPostParam;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schemepreview.EstimationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ReportUtils;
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
 * Acts as the click listener for the title bar, the header search button and the footer buttons.
 * It also handles pull-to-refresh and load-more, and both of those run the same score and year
 * check as the search button.
 */
public class EstimationEditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;

    /**
     * One-based page number of the university search. A fresh search resets it to 1 and a
     * load-more adds one before the request; a failed load-more subtracts it again.
     */
    private int pagerNum = 0;
    /**
     * Taken from the isNew extra. It chooses the new-scheme or edit path in initNetInfo, in the
     * major lookup and when getting a scheme number in saveScheme.
     */
    private boolean isNew = false;
    private int submitPlan = 0;

    private TextView msgTv;
    /**
     * Year picker holding the comma-separated years from the condition response; it is rebuilt on
     * each successful initNetInfo.
     */
    private CommonPopupWindow popupWindow;

    private SmartRefreshLayout refreshLayout;
    private SlideAndDragListView schoolLv;
    private EstimationSchemeEditSchoolAdapter schoolAdapter;
    private View schemeSearchSchoolView;
    private Button searchSchoolBtn;
    private LinearLayout searchSchoolYearLayout;
    private ImageView searchSchoolYearImg;
    private TextView searchSchoolScoreTitleTv, sx_tv;
    private TextView yearTv, scoreTv, provinceTv, scienceAndArtsTv;
    private GetSelectConditiontjBean conditionBean;
    private CustomProgressDialog customProgressDialog;
    /**
     * Search results collected across pages: a fresh search replaces the list and a load-more
     * appends to it.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Saved scheme entries after conversion by ReportUtils; they become the adapter's chosen list
     * when editing.
     */
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    /**
     * Drag state shared by the two drag callbacks. onDragViewStart sets it and onDragViewDown
     * reads it, so a drop depends on the start having run first.
     */
    private List<HttpToLocalUniversityProBean> proTempList;
    private HttpToLocalUniversityProBean proTempBean;
    private int tempPosition;
    private View btnFootViwe;
    private Button holdBtn, reviewBtn;
    /**
     * Search filter returned by the common search screen. Its university, city, batch, major,
     * subject and score-bound fields feed each page request in getUniversityList.
     */
    private CommonSearchBean result = new CommonSearchBean();
    /**
     * Taken from the schemeType extra when editing and fixed at 1 for a new scheme. It goes to the
     * adapter and into every post payload.
     */
    private int schemeType;
    private String schemeNo;
    /**
     * date is the year text from the intent and may hold several comma-separated years. maxScore
     * starts from the intent but is replaced by the server's estimate score when one arrives.
     */
    private String date, maxScore, maxYear;
    /**
     * Default 1 from the type extra. When an existing scheme is saved, 1 keeps its schemeNo and
     * any other value makes saveScheme request a new number.
     */
    private int currentType = 1;

    @Override
    protected void initViewBefore() {
        currentType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        schoolLv = bindView(R.id.school_lv);
        refreshLayout = bindView(R.id.university_list_refresh_layout);
        msgTv = bindView(R.id.msg_tv);
        // The search header is inflated without a parent and added as a list header, so it scrolls
        // with the rows. This shifts list positions by one, which is why openSelectLayout selects
        // position + 1.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        // Must run before the lines below, because searchSchoolScoreTitleTv, searchSchoolYearImg
        // and searchSchoolBtn are only assigned inside initHead.
        initHead();

        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);

        searchSchoolScoreTitleTv.setText("预估分数");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the arrow's space, so the year text stays in place.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);
        // When editing, the extras date, schemeNo, maxScore and schemeType describe the stored
        // scheme that getNetUniversityList and getSpecialityList later request.
        isNew = getIntent().getBooleanExtra("isNew", false);
        if (!isNew) {
            titleTitleTv.setText("编辑估分方案");
            date = getIntent().getStringExtra("date");
            schemeNo = getIntent().getStringExtra("schemeNo");
            maxScore = getIntent().getStringExtra("maxScore");
            schemeType = getIntent().getIntExtra("schemeType", 0);
        } else {
            titleTitleTv.setText("新建估分方案");
            schemeType = 1;
        }
        // The save and preview footer stays hidden until the adapter's done callback reports at
        // least one school.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Binds the header views from the inflated search layout. It also makes sx_tv open the common
     * search screen with the current result as its starting filter.
     */
    private void initHead() {
        yearTv = schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        searchSchoolScoreTitleTv = schemeSearchSchoolView.findViewById(R.id.search_school_score_title_tv);
        scienceAndArtsTv = schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        sx_tv = (TextView) schemeSearchSchoolView.findViewById(R.id.sx_tv);
        sx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in any missing bound so the search screen opens with a range of 0 to the
                // estimated score. The estimated score needs conditionBean, which is only set once
                // initNetInfo gets a successful response; until then the upper bound stays empty.
                if (TextUtils.isEmpty(result.getScoreFrom())) {
                    result.setScoreFrom("0");
                }
                if (TextUtils.isEmpty(result.getScoreTo()) && conditionBean != null) {
                    result.setScoreTo(String.valueOf(conditionBean.getData().getEstimateScore()));
                }
                // The edited filter comes back through onActivityResult, which replaces result and
                // reruns the search.
                CommonUtil.startCommonSearchActivity(EstimationEditSchemeActivity.this, result, true, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean bean) {
                result = bean;
                // Same check as the search button, onRefresh and onLoadMore. A blank score gets
                // the missing-score-range message; otherwise the blank field must be the year.
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false);
                }
            }
        });
    }

    /**
     * Marks every row beyond the chosen universities as a non-draggable footer, so only chosen
     * entries can be dragged. For example, 25 adapter rows with 3 chosen entries gives 22 locked
     * rows. It runs after every change to either list.
     */
    private void setFootCount() {
        int footCount = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(footCount);
    }

    /**
     * Reordering works by swapping two entries on drop. While a drag is in progress, refresh and
     * load-more are turned off so a reload cannot replace the list partway through the drag.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {

            @Override
            public void onDragViewStart(int position) {
                // The start position and the entry under the finger are remembered, and
                // onDragViewDown swaps them.
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            // Swaps the dragged entry with the one at the drop position and also swaps their sort
            // values, so each sort number stays with its position. For example, dragging slot 0
            // (sort "1") onto slot 2 (sort "3") leaves the former slot-2 entry at 0 with sort "1"
            // and the dragged entry at 2 with sort "3". Entries in between do not move.
            @Override
            public void onDragViewDown(int position) {
                HttpToLocalUniversityProBean toLocalUniversityProBean = proTempList.get(position);
                String tempSortNumber = proTempBean.getSort();
                String sortNumber = toLocalUniversityProBean.getSort();
                toLocalUniversityProBean.setSort(tempSortNumber);
                proTempBean.setSort(sortNumber);
                proTempList.set(tempPosition, toLocalUniversityProBean);
                proTempList.set(position, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                // closeAll is called after the swap so that no row keeps an open slide menu built
                // for its old position.
                schoolAdapter.closeAll();
            }

            // Moves during the drag are ignored; the list only changes at the drop.
            @Override
            public void onDragDropViewMoved(int from, int to) {

            }
        });
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        schoolAdapter = new EstimationSchemeEditSchoolAdapter(this, schemeType);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // The year passed to this callback is not needed here, because initNetInfo itself starts
        // the school or scheme request.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String s) {

            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new EstimationSchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean dataBean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationEditSchemeActivity.this, dataBean.getUniversityName());
            }

            // Majors for a new scheme are always looked up by the condition score range. When
            // editing, entries flagged isSelect came from the saved scheme and are looked up by
            // schemeNo through getSpecialityList, while entries added by search use the
            // score-range lookup.
            @Override
            public void openSelectLayout(int position, int ProPosition, int SelectPosition, GetUniversityBean.DataBean dataBean) {
                // The offset of one accounts for the search header added as the first list row.
                schoolLv.setSelection(position + 1);
                if (isNew) {
                    getNewSpecialityList(dataBean.getUniversityName(),
                            dataBean.getBatchNum(), dataBean.getSubjectCode());
                } else {
                    if (dataBean.isSelect()) {
                        getSpecialityList(dataBean.getUniversityName(),
                                dataBean.getBatchNum(), dataBean.getSubjectCode());
                    } else {
                        getNewSpecialityList(dataBean.getUniversityName(),
                                dataBean.getBatchNum(), dataBean.getSubjectCode());
                    }
                }
            }

            @Override
            public void done(int position, boolean hasSchool) {
                if (hasSchool) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean specialityBean, String noteStr) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                if (!noteStr.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" +
                            specialityBean.getBatchNum() + "\n备注:" + noteStr);
                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" +
                            specialityBean.getBatchNum());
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
            public void openUniversitydetails(int position, String UniversityName, String note) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                if (!note.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(UniversityName + "\n备注:" + note);
                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage(UniversityName + "");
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
        // The refresh and load-more listener is set last, after the adapter and drag handling
        // exist, because both of its handlers use them.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Loads the student's selection conditions using the student code. On success, conditionBean
     * is stored and later read by the search, the score-range major lookup and the preview. Each
     * failure path shows a toast and dismisses the progress dialog, leaving conditionBean
     * unchanged, which stays null if no earlier call succeeded.
     */
    private void initNetInfo(final StringCallBack stringCallBack) {
        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean conditionBean) {
                        if (conditionBean != null && conditionBean.getCode() == 1) {
                            if (conditionBean.getData() != null) {
                                EstimationEditSchemeActivity.this.conditionBean = conditionBean;
                                if (conditionBean.getData().getViewDataYears() != null) {
                                    // The comma-separated viewDataYears become the picker's
                                    // options. A null value gives an empty picker.
                                    initPopupwindow(conditionBean.getData().getViewDataYears().split(","));
                                } else {
                                    initPopupwindow(new String[0]);
                                }
                                if (conditionBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(conditionBean.getData().getProvinceName());
                                    // getTimeMsg hides the message text and shows the title save
                                    // button.
                                    getTimeMsg(conditionBean.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }
                                // The estimate score is shown and also overwrites maxScore, so
                                // later saved-scheme and major requests use the server value
                                // instead of the intent value.
                                if (!TextUtils.isEmpty(conditionBean.getData().getEstimateScore())) {
                                    scoreTv.setText(conditionBean.getData().getEstimateScore() + "");
                                    maxScore = conditionBean.getData().getEstimateScore() + "";
                                } else {
                                    scoreTv.setText("");
                                }
                                if (isNew) {
                                    // The year is the largest entry in viewDataYearsGf. For
                                    // "2021,2023,2022", tem starts at 2021, rises to 2023 and
                                    // stays there after comparing 2022. Each entry must parse as
                                    // an integer.
                                    if (!TextUtils.isEmpty(conditionBean.getData().getViewDataYearsGf())) {
                                        String[] yearsNgf = conditionBean.getData().getViewDataYearsGf().split(",");
                                        if (yearsNgf.length > 0) {
                                            int tem = Integer.parseInt(yearsNgf[0]);
                                            for (int i = 0; i < yearsNgf.length; i++) {
                                                if (yearsNgf.length > i + 1) {
                                                    if (Integer.parseInt(yearsNgf[i + 1]) > tem) {
                                                        tem = Integer.parseInt(yearsNgf[i + 1]);
                                                    }
                                                }
                                            }
                                            maxYear = tem + "";
                                            yearTv.setText(tem + "");
                                            stringCallBack.callBack(tem + "");
                                        }
                                    } else {
                                        // With no estimate years, the year comes from TimeUtils
                                        // instead.
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    }
                                } else {
                                    // A date holding exactly one year is used as-is. A date
                                    // holding several years, or an empty date, falls through to
                                    // the largest estimate year. For example, "2022,2023" splits
                                    // into two parts and goes to the next branch. A null date or
                                    // no estimate years leads to the TimeUtils fallback.
                                    if (date != null && !date.equals("") && date.split(",").length == 1) {
                                        maxYear = date;
                                        yearTv.setText(date);

                                    } else if (!TextUtils.isEmpty(conditionBean.getData().getViewDataYearsGf()) && date != null &&
                                            date.split(",").length > 0) {
                                        String[] yearsNgf = conditionBean.getData().getViewDataYearsGf().split(",");
                                        if (yearsNgf.length > 0) {
                                            int tem = Integer.parseInt(yearsNgf[0]);
                                            for (int i = 0; i < yearsNgf.length; i++) {
                                                if (yearsNgf.length > i + 1) {
                                                    if (Integer.parseInt(yearsNgf[i + 1]) > tem) {
                                                        tem = Integer.parseInt(yearsNgf[i + 1]);
                                                    }
                                                }
                                            }
                                            maxYear = tem + "";
                                            yearTv.setText(tem + "");
                                            stringCallBack.callBack(tem + "");
                                        }
                                    } else {
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    }
                                }
                                // The subject label comes from stored preferences, not from the
                                // condition response.
                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                                // A blank score ends the flow here and no list is loaded. Later
                                // searches, refreshes and load-mores are blocked by the same
                                // check.
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                    customProgressDialog.dismiss();
                                    return;
                                } else {
                                    if (!isNew) {
                                        // Editing loads the saved scheme as the chosen list. A new
                                        // scheme starts a page-1 search whose upper bound defaults
                                        // to the estimate score.
                                        getNetUniversityList(conditionBean);
                                    } else {
                                        getUniversityList(false);
                                    }
                                }
                            } else {
                                ToastUtil.show("获取失败");
                                customProgressDialog.dismiss();
                            }
                        } else {
                            ToastUtil.show("获取失败");
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("获取失败");
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the stored plan using maxScore, schemeNo, subject type, pShort, the province id
     * from the conditions and date. Because of the string concatenation, a null maxScore or
     * schemeNo is sent as the text null. The response is converted to local entries and becomes
     * the adapter's chosen list.
     */
    private void getNetUniversityList(GetSelectConditiontjBean conditionBean) {
        ReaderApi.getInstance().getPlanInfoNgfSh(maxScore + "",
                        schemeNo + "",
                        SharePreferenceUtil.getSubjectType() + "",
                        SharePreferenceUtil.getpShort() + "",
                        conditionBean.getData().getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean schemeDetailsBean) {
                        if (schemeDetailsBean != null && schemeDetailsBean.getCode() == 1) {
                            if (schemeDetailsBean.getData() != null && schemeDetailsBean.getData().size() > 0) {
                                getNetUniversitySelectList = ReportUtils.getUniversityListToLocalSH(schemeDetailsBean.getData());
                                schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                                // The chosen list has just been replaced, so the non-draggable
                                // footer count must be recomputed.
                                setFootCount();
                            } else {
                                ToastUtil toastUtil = new ToastUtil();
                                ToastUtil.show("没有找到院校");
                            }
                        } else {
                            ToastUtil toastUtil = new ToastUtil();
                            ToastUtil.show("院校获取失败");
                        }
                        // Every outcome ends with loadingStop, which closes the dialog opened in
                        // initData and any pull animation.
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
     * Paged university search, 20 rows per page. A fresh search clears the adapter's results right
     * away and restarts at page 1. A load-more adds one to the page before sending, and the error
     * path takes it back off so the next pull asks for the same page. A successful but empty page
     * keeps the higher number.
     */
    private void getUniversityList(final boolean isMore) {
        if (isMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setSelectYear(yearTv.getText().toString() + "");
        getUniversityListPostParam.setUniversityName(result.getUniversityName());
        getUniversityListPostParam.setPNo(pagerNum);
        getUniversityListPostParam.setPSize(20);
        getUniversityListPostParam.setCityName(result.getCityName());
        getUniversityListPostParam.setBatchNum(result.getBatchName());
        getUniversityListPostParam.setSpecialityName(result.getProfessionalName());

        // The upper bound is the filter's scoreTo, or the estimate score when that is blank. The
        // lower bound is the filter's scoreFrom, or 0. For example, with an empty filter and an
        // estimate of 520, scoreTo is 520 and scoreFrom is 0. Non-numeric text makes
        // Double.valueOf throw.
        BigDecimal scoreFrom = new BigDecimal(0);
        BigDecimal scoreTo = new BigDecimal(0);
        if (TextUtils.isEmpty(result.getScoreTo())) {
            scoreTo = BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getEstimateScore()));
        } else {
            scoreTo = BigDecimal.valueOf(Double.valueOf(result.getScoreTo()));
        }

        if (TextUtils.isEmpty(result.getScoreFrom())) {
            scoreFrom = BigDecimal.valueOf(0);
        } else {
            scoreFrom = BigDecimal.valueOf(Double.valueOf(result.getScoreFrom()));
        }
        getUniversityListPostParam.setScoreFrom(scoreTo);
        getUniversityListPostParam.setScoreTo(scoreFrom);
        getUniversityListPostParam.setCurrentYear(yearTv.getText().toString());
        // The stored province id must be numeric text for Integer.valueOf.
        getUniversityListPostParam.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        getUniversityListPostParam.setPShort(SharePreferenceUtil.getpShort());
        getUniversityListPostParam.setProvinceName(SharePreferenceUtil.getProvinceName());

        // For the pShort value shanghai the subject type is the second element of
        // getSearchKeMuResult; otherwise it is the first.
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            getUniversityListPostParam.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            getUniversityListPostParam.setSubjectType(CommonUtil.getSearchKeMuResult(result)[0]);
        }
        // setAndOr gets 3 when the first subject result is the unrestricted value; otherwise it
        // gets 1 or 2 depending on result.isCheck().
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            getUniversityListPostParam.setAndOr(3);
        } else {
            if (result.isCheck()) {
                getUniversityListPostParam.setAndOr(1);
            } else {
                getUniversityListPostParam.setAndOr(2);
            }
        }

        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomn(getUniversityListPostParam), this,
                new HttpUtils.HttpCallBack<GetUniversityBean>() {
                    @Override
                    public void success(GetUniversityBean getUniversityBean) {
                        if (getUniversityBean != null && getUniversityBean.getCode() == 1) {
                            if (getUniversityBean.getData() != null && getUniversityBean.getData().size() > 0) {
                                // Load-more appends the new page to the existing results, while a
                                // fresh search takes the response list as-is. In both cases the
                                // adapter is refreshed and the footer count updated.
                                if (isMore) {
                                    universitySelectBeans.addAll(getUniversityBean.getData());
                                } else {
                                    universitySelectBeans = getUniversityBean.getData();
                                }
                                schoolAdapter.setUniversityBeans(universitySelectBeans);
                                setFootCount();
                            } else {
                                // An empty page leaves the shown list unchanged and only the
                                // message differs: no more schools for a load-more, no matching
                                // schools for a fresh search.
                                if (isMore) {
                                    ToastUtil.show("无更多院校");
                                } else {
                                    ToastUtil.show("无符合条件的院校");
                                }
                            }
                        } else {
                            ToastUtil.showNetError();
                        }
                        loadingStop();
                    }

                    @Override
                    public void error(Throwable e) {
                        if (isMore) {
                            pagerNum--;
                        }
                        loadingStop();
                    }
                }, false);
    }

    /**
     * Fetches majors for one university using the score range stored in the conditions. When
     * scoreTo is null both bounds stay at "0.0". When scoreTo is set, scoreFrom must also be
     * non-null, or Double.valueOf fails on the text null.
     */
    private void getNewSpecialityList(String universityName, String batchNum, String subjectCode) {
        GetUniversityListPostParam postParam = new GetUniversityListPostParam();
        postParam.setSelectYear(yearTv.getText().toString() + "");
        postParam.setUniversityName("" + universityName);
        postParam.setBatchNum("" + batchNum);
        postParam.setCityName(result.getCityName());
        postParam.setSpecialityName(result.getProfessionalName());
        postParam.setSubjectType(subjectCode);
        String e = "0.0";
        String s = "0.0";
        if (conditionBean.getData().getScoreTo() != null) {
            e = String.valueOf(conditionBean.getData().getScoreTo());
            s = String.valueOf(conditionBean.getData().getScoreFrom());
        }
        postParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(s)));
        postParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(e)));
        postParam.setCurrentYear(yearTv.getText().toString());
        postParam.setStudentId(SharePreferenceUtil.getStudentCode());
        // The dialog is shown for this lookup and every outcome below closes it through
        // loadingStop.
        customProgressDialog.show();
        ReaderApi.getInstance().getSpecialityGf(postParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean specialityBean) {
                        if (specialityBean != null && specialityBean.getCode() == 1) {
                            if (specialityBean.getData().size() > 0) {
                                // The adapter receives the major list and attaches it to the row
                                // whose select layout started this lookup.
                                schoolAdapter.setSpecialityList(specialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("无符合条件的专业");
                                loadingStop();
                            }
                        } else {
                            ToastUtil.show("专业获取失败");
                            loadingStop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("专业获取失败");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches majors for a university that is already in the saved scheme. It uses schemeNo, the
     * year shown in yearTv and a range from 0 to maxScore, together with the stored province
     * fields and student code.
     */
    private void getSpecialityList(String universityName, String batchNum, String subjectCode) {
        SelectSpecialityPostParam postParam = new SelectSpecialityPostParam();
        postParam.setDate(yearTv.getText().toString());
        postParam.setUniversityName(universityName + "");
        postParam.setSubjectType(subjectCode);
        postParam.setSchemeNo(schemeNo + "");
        postParam.setProvinceName(SharePreferenceUtil.getpShort());
        postParam.setProvinceId(SharePreferenceUtil.getProvinceId());
        postParam.setScoreFrom("0");
        postParam.setScoreTo(maxScore + "");
        postParam.setBatchNum(batchNum);
        postParam.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance().selectSpecialitySh(postParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean specialityBean) {
                        if (specialityBean != null && specialityBean.getCode() == 1) {
                            if (specialityBean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(specialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("无符合条件的专业");
                                loadingStop();
                            }
                        } else {
                            ToastUtil.show("专业获取失败");
                            loadingStop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("专业获取失败");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called at the end of every list and major request, whether or not a pull gesture started it,
     * so the dialog and both pull animations always end.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Back goes through the same confirmation dialog as the title back icon, because the default
     * back handling is not called.
     */
    @Override
    public void onBackPressed() {
        CommonViewHandlerUtils.showYesOrNoDialog(this);
    }

    @Override
    public void onClick(View v) {
        // The title button saves with submit true and the hold button saves with submit false; the
        // preview button never uploads.
        switch (v.getId()) {
            case R.id.title_back_img:
                CommonViewHandlerUtils.showYesOrNoDialog(this);
                break;
            case R.id.title_right_btn:
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // Same score and year check as onActivityResult; when both are present a fresh
                // page-1 search is started.
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false);
                }
                break;
            case R.id.hold_btn:
                saveScheme(false, true);
                break;
            case R.id.review_btn:
                reviewScheme();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a payload labelled NGF with the condition score range, the year shown and submit
     * false, then passes it to the preview screen. Nothing is uploaded here.
     */
    private void reviewScheme() {
        PostUniversityBean postData = ReportUtils.listToPostDataSH("NGF", yearTv.getText().toString()
                , conditionBean.getData().getScoreFrom() + ""
                , conditionBean.getData().getScoreTo() + ""
                , schoolAdapter.getUniversityProBeans(), false, schemeType + "");
        Intent i = new Intent(EstimationEditSchemeActivity.this, EstimationSchemePreviewActivity.class);
        i.putExtra("SelectedUniversity", postData);
        i.putExtra("schemeType", schemeType);
        startActivity(i);
    }

    /**
     * Checks run in this order, and each one stops with its own message: a non-empty list, majors
     * on every entry, at least one entry that is not disabled, and no enabled entry whose majors
     * are all disabled. Only then is the dialog shown and a scheme number chosen.
     */
    private void saveScheme(boolean submit, boolean isHolder) {
        boolean hasUniversity = false;
        boolean hasDisableUniversity = false;
        String disableUniversityName = "";
        // This local list hides the drag field of the same name, so saving does not touch the drag
        // state.
        List<HttpToLocalUniversityProBean> proTempList = schoolAdapter.getUniversityProBeans();
        boolean allHasSpecial = true;
        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() <= 0) {
            ToastUtil.show("请选择院校后保存");
            return;
        }
        for (HttpToLocalUniversityProBean httpToLocalUniversityProBean : schoolAdapter.getUniversityProBeans()) {
            if (httpToLocalUniversityProBean.getProBeans() == null ||
                    httpToLocalUniversityProBean.getProBeans().size() == 0) {
                allHasSpecial = false;
                break;
            }
        }
        if (!allHasSpecial) {
            ToastUtil.show("请选择专业后保存");
            return;
        }
        for (int i = 0; i < proTempList.size(); i++) {
            if (!proTempList.get(i).isDisable()) {
                hasUniversity = true;
                break;
            }
        }
        if (!hasUniversity) {
            ToastUtil.show("请选择有效院校后保存");
            return;
        }
        // An enabled university fails the check when all of its majors are disabled. For example,
        // 3 majors all flagged gives num 3 and num2 3, and the first such university is named in
        // the message.
        for (int i = 0; i < proTempList.size(); i++) {
            if (!proTempList.get(i).isDisable()) {
                int num = proTempList.get(i).getProBeans().size();
                int num2 = 0;
                for (int j = 0; j < proTempList.get(i).getProBeans().size(); j++) {
                    if (proTempList.get(i).getProBeans().get(j).isDisable()) {
                        num2++;
                    }
                }
                if (num2 == num) {
                    disableUniversityName = proTempList.get(i).getData().getUniversityName();
                    hasDisableUniversity = true;
                    break;
                }
            }
        }

        if (hasDisableUniversity) {
            ToastUtil.show(disableUniversityName + "院校无有效专业");
            return;
        } else {
            customProgressDialog.show();

            // A new scheme always gets a fresh number. An edit keeps schemeNo only when
            // currentType is 1, and any other type also requests a new one.
            if (isNew) {
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String schemeNo) {
                        postHttp(schemeNo, submit);
                    }
                });
            } else if (1 == currentType) {
                postHttp(schemeNo, submit);
            } else {
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String schemeNo) {
                        postHttp(schemeNo, submit);
                    }
                });
            }
        }
    }

    /**
     * Sends the chosen list with the given scheme number, the year shown, a score range of "0" to
     * "0" and the submit flag. On success it opens the scheme management screen and closes this
     * one. On failure the user stays here with the list unchanged. The dialog is dismissed in
     * every outcome.
     */
    private void postHttp(String schemeNo, boolean submit) {
        PostUniversityBean postData = ReportUtils.listToPostDataSH(schemeNo, yearTv.getText().toString()
                , 0 + "", 0 + "", schoolAdapter.getUniversityProBeans(), submit, schemeType + "");
        // Logs the whole payload as JSON.
        Log.d("NewSchemeActivity", new Gson().toJson(postData));
        ReaderApi.getInstance().setPlangfSh(postData)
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
                            startActivity(new Intent(EstimationEditSchemeActivity.this, EstimationSchemeManagementActivity.class));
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
     * When the check fails, loadingStop is still needed, because otherwise the load-more animation
     * would keep spinning.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            getUniversityList(true);
        }
    }

    /**
     * A refresh reruns the page-1 search. It replaces only the search results, not the chosen list
     * loaded from a saved scheme.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            getUniversityList(false);
        }
    }

    /**
     * Hides the message text and makes the save button visible.
     */
    public void getTimeMsg(String provinceId) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);

    }


    /**
     * The picker's list shows the given years. Tapping one writes it into yearTv, which later
     * searches and saves read, and closes the popup. Dismissing the popup always resets the arrow
     * icon.
     */
    private void initPopupwindow(final String[] strings) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView dialog_listView = (ListView) view
                                .findViewById(R.id.listView);
                        dialog_listView.setAdapter(new StringListAdapter(strings, EstimationEditSchemeActivity.this));
                        dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                yearTv.setText(strings[position]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * The number type is NGF when the current contract type is 1 and GF otherwise. The callback
     * receives msgBean's data as text. On a failed response or error, the dialog is dismissed and
     * the callback never runs, so nothing is uploaded.
     */
    private void getSchemeNo(StringCallBack callBack) {
        String type = 1 == SharePreferenceUtil.getCurrentContractType() ?
                "NGF" : "GF";
        ReaderApi.getInstance().getSchemeNo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean != null && msgBean.getCode() == 1) {
                            callBack.callBack(String.valueOf(msgBean.getData()));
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
