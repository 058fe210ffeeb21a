/*
 * Builds or edits a score-estimation scheme: a list whose header shows province, estimated score
 * and year, with search results and the scheme's chosen entries below. initNetInfo loads the
 * student's conditions, fills the header and picks the year. It then loads either the saved scheme
 * (getNetUniversityList) or the first page of a search (getUniversityList). Adapter callbacks
 * fetch majors, show detail dialogs and toggle the footer buttons, and drag-and-drop swaps entries
 * in the adapter's scheme list. Saving runs saveScheme, then getSchemeNo when a new number is
 * needed, then postHttp, and on success opens the management screen and finishes.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme;

import android.content.Intent;
import android.text.TextUtils;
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
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schemepreview.EstimationSchemePreviewActivity;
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

public class EstimationEditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Search results shown in the list; one page replaces it on refresh, and load-more appends to
     * it.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Entries of a saved scheme, converted to local beans and handed to the adapter as its scheme
     * list.
     */
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    private SlideAndDragListView schoolLv;
    private View schemeSearchSchoolView;

    private View btnFootViwe;
    private TextView titleTitleTv;
    private ImageView titleBackImg;
    private Button titleRightBtn;
    private TextView titleRightTv;
    /**
     * Page number of the last search request; it is reset to 1 on refresh and moved up or back by
     * load-more.
     */
    private int pagerNum = 0;
    private EstimationSchemeEditSchoolAdapter schoolAdapter;
    private CustomProgressDialog customProgressDialog;
    private TextView yearTv;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private CommonPopupWindow popupWindow;
    private TextView provinceTv;
    private TextView scoreTv;
    private TextView searchSchoolScoreTitleTv;
    private TextView scienceAndArtsTv;
    private Button searchSchoolBtn;
    private SmartRefreshLayout refreshLayout;
    /**
     * True when the intent asks for a new scheme. It decides the title, whether a saved scheme is
     * loaded and whether saving always requests a fresh scheme number.
     */
    private boolean isNew = false;
    private int submitPlan = 0;
    private String date;
    private String schemeNo;
    private String maxScore;
    private GetSelectConditiontjBean conditionBean;
    private String maxYear;
    private TextView msgTv;
    /**
     * Passed to the adapter, the preview and the posted data. A new scheme always uses 1, and an
     * edited one takes the intent's value, defaulting to 0.
     */
    private int schemeType;
    /**
     * Filter criteria from the common search screen; they feed every search request and are
     * replaced whenever that screen returns a result.
     */
    private CommonSearchBean result = new CommonSearchBean();
    private Button holdBtn, reviewBtn;
    /**
     * Drag state: tempPosition and proTempBean record the row and entry picked up, and proTempList
     * is the adapter's live scheme list that the drop swaps in.
     */
    private int tempPosition;
    private HttpToLocalUniversityProBean proTempBean;
    private List<HttpToLocalUniversityProBean> proTempList;

    // 1: saving reuses the existing scheme number, otherwise a new one is requested
    private int currentType = 1;

    @Override
    protected void initViewBefore() {
        // A missing "type" extra defaults to 1, so saving reuses the scheme number unless the
        // caller passes another value.
        currentType = getIntent().getIntExtra("type",1);
    }

    /**
     * Rows the adapter reports beyond its scheme entries are marked as non-draggable footers. For
     * example, 25 rows with 5 scheme entries gives 20 fixed rows, so only the scheme entries can
     * be reordered.
     */
    private void setFootCount() {
        int size = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        // This must run again after every change to either list, because the count is a snapshot.
        schoolLv.setNotDragFooterCount(size);
    }

    /**
     * Drag-and-drop swaps two scheme entries rather than shifting the rows between them.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                // Holds the picked-up entry so the drop can put it in the target slot.
                proTempBean = proTempList.get(position);
                // Pull-to-refresh and load-more are turned off while dragging so the gesture is
                // not taken as a refresh and the list is not reloaded mid-drag; the drop turns
                // them back on.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int i, int i1) {

            }

            @Override
            public void onDragViewDown(int position) {
                // Swap: the entry at the drop position goes to the start position, and the held
                // entry goes to the drop position. For example, dragging from 1 to 3 in [A,B,C,D]
                // gives [A,D,C,B].
                HttpToLocalUniversityProBean bean = proTempList.get(position);
                proTempList.set(tempPosition, bean);
                proTempList.set(position, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                // Closes any rows left slid open by the gesture.
                schoolAdapter.closeAll();
            }
        });
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        schoolLv = (SlideAndDragListView) bindView(R.id.school_lv);
        refreshLayout = (SmartRefreshLayout) bindView(R.id.university_list_refresh_layout);
        msgTv = (TextView) bindView(R.id.msg_tv);

        // The search header is inflated with no parent and added as a list header, so it scrolls
        // with the rows and takes the list's first position.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        // initHead must run before the header's widgets are used below, since it fills those
        // fields.
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = (Button) bindView(R.id.hold_btn);
        reviewBtn = (Button) bindView(R.id.review_btn);

        // Relabels the header's score caption for estimation use.
        searchSchoolScoreTitleTv.setText("预估分数");

        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE hides the year arrow while keeping its space in the header
        // layout.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);

        // The edit branch reads the scheme's year string, number, score and type from the intent.
        // A new scheme has none of these and takes its year and score from the server conditions
        // instead.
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
        // Footer buttons stay hidden until the adapter reports that its entries are all selected,
        // in the done callback.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Binds the header widgets and wires the filter entry that opens the common search screen.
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
        TextView sx = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取筛选进入
                if (TextUtils.isEmpty(result.getScoreFrom())) {
                    result.setScoreFrom("0");
                }
                if (TextUtils.isEmpty(result.getScoreTo())) {
                    if (conditionBean == null || TextUtils.isEmpty(conditionBean.getData().getEstimateScore())) {
                        result.setScoreTo("0");
                    } else {
                        result.setScoreTo(conditionBean.getData().getEstimateScore());
                    }
                }
                CommonUtil.startCommonSearchActivity(EstimationEditSchemeActivity.this, result, true, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decides whether the returned intent is a filter result and only then calls
        // success with the parsed bean.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean searchBean) {
                // The new criteria replace the old ones completely, and the list reloads from page
                // 1 only when score and year are both filled in.
                result = searchBean;
                //根据筛选获取集合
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

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        // schemeType must already be set when the adapter is built, since it is passed into the
        // constructor.
        schoolAdapter = new EstimationSchemeEditSchoolAdapter(this,schemeType);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();

        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String year) {
            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new EstimationSchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean dataBean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationEditSchemeActivity.this, dataBean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int position, int posion, int positions, GetUniversityBean.DataBean dataBean) {
                //获取专业列表
                schoolLv.setSelection(position + 1);
                // Majors are requested for the row's university, batch, subject type and major
                // name, and the result goes back into the adapter.
                getSpecialityList(dataBean.getUniversityName(), dataBean.getBatchNum(), dataBean.getSubjectType(), dataBean.getSpecialityName());
            }

            @Override
            public void done(int position, boolean allSelect) {
                // The save and preview footer appears only while the adapter reports every entry
                // as selected. The footer count is then refreshed because the row count may have
                // changed.
                if (allSelect) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int positions, GetSpecialityBean.DataBean dataBean, String description) {
                CustomDetailsDialog dialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                // An empty description drops the note line and uses the shorter title. A null
                // description would throw here, since equals is called on it.
                if (!description.equals("")) {
                    dialog.setTitle("专业信息及备注");
                    dialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum() + "\n备注:" + description);
                } else {
                    dialog.setTitle("专业信息");
                    dialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum());
                }
                dialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void openUniversitydetails(int positions, String description, String remark) {
                CustomDetailsDialog dialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                // Same pattern as the major dialog: the remark line and longer title appear only
                // when the remark is non-empty.
                if (!remark.equals("")) {
                    dialog.setTitle("院校信息及备注");
                    dialog.setMessage(description + "\n备注:" + remark);
                } else {
                    dialog.setTitle("院校信息");
                    dialog.setMessage("" + description);
                }
                dialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Loads the student's search conditions and drives the rest of the start-up. It fills the year
     * picker, province and score, decides the year, then starts the first list load. The callback
     * receives the chosen year only in the branches that compute it.
     */
    private void initNetInfo(StringCallBack callBack) {
        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean getSelectConditionBean) {
                        // Data is used only when the response code is 1 and data is present;
                        // anything else shows a failure toast and loads no list.
                        if (getSelectConditionBean != null && getSelectConditionBean.getCode() == 1) {
                            if (getSelectConditionBean.getData() != null) {
                                // Kept for later requests: the filter's default upper bound, the
                                // score fallback in getUniversityList and the bounds sent by
                                // reviewScheme.
                                conditionBean = getSelectConditionBean;
                                if (getSelectConditionBean.getData().getViewDataYears() != null) {
                                    // The comma-separated year list becomes the popup's options; a
                                    // null list gives an empty picker.
                                    initPopupwindow(getSelectConditionBean.getData().getViewDataYears().split(","));
                                } else {
                                    initPopupwindow(new String[0]);
                                }

                                if (getSelectConditionBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(getSelectConditionBean.getData().getProvinceName());
                                    getTimeMsg(getSelectConditionBean.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }
                                if (!TextUtils.isEmpty(getSelectConditionBean.getData().getEstimateScore())) {
                                    scoreTv.setText(getSelectConditionBean.getData().getEstimateScore() + "");
                                    // maxScore is overwritten only when the server gives an
                                    // estimate; otherwise the intent's value, if any, stays.
                                    maxScore = getSelectConditionBean.getData().getEstimateScore() + "";
                                } else {
                                    scoreTv.setText("0");
                                }


                                // For a new scheme, the year is the largest value in the
                                // comma-separated estimation-year list. For example,
                                // "2021,2023,2022" starts at 2021, then 2023 beats it and 2022
                                // does not, giving 2023. Each entry must parse as an integer.
                                if (isNew) {
                                    if (!TextUtils.isEmpty(getSelectConditionBean.getData().getViewDataYearsGf())) {
                                        String[] newViewDataYearsgF = getSelectConditionBean.getData().getViewDataYearsGf().split(",");
                                        if (newViewDataYearsgF.length > 0) {
                                            int newMaxYear = Integer.parseInt(newViewDataYearsgF[0]);
                                            int temp = 0;
                                            while (temp < newViewDataYearsgF.length) {
                                                if (newViewDataYearsgF.length > temp + 1) {
                                                    if (Integer.parseInt(newViewDataYearsgF[temp + 1]) > newMaxYear) {
                                                        newMaxYear = Integer.parseInt(newViewDataYearsgF[temp + 1]);
                                                    }
                                                }
                                                temp = temp + 1;
                                            }
                                            maxYear = newMaxYear + "";
                                            yearTv.setText(newMaxYear + "");
                                            callBack.callBack(newMaxYear + "");
                                        }
                                    } else {
                                        // With no estimation years, the year shown comes from
                                        // TimeUtils.getCurrentYearDateNoYeaer.
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        callBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    }
                                } else {
                                    // When editing, a saved date holding a single year is used as
                                    // is. Otherwise the largest estimation year is chosen by the
                                    // same scan as for a new scheme.
                                    if (date != null && !date.equals("") && date.split(",").length == 1) {
                                        maxYear = date;
                                        yearTv.setText(date);
                                    } else {
                                        // This branch also needs a non-null date; a null date
                                        // falls through to the TimeUtils year.
                                        if (!TextUtils.isEmpty(getSelectConditionBean.getData().getViewDataYearsGf()) && date != null && date.split(",").length > 0) {
                                            String[] newViewDataYearsgF = getSelectConditionBean.getData().getViewDataYearsGf().split(",");
                                            if (newViewDataYearsgF.length > 0) {
                                                int newMaxYear = Integer.parseInt(newViewDataYearsgF[0]);
                                                int temp = 0;
                                                while (temp < newViewDataYearsgF.length) {
                                                    if (newViewDataYearsgF.length > temp + 1) {
                                                        if (Integer.parseInt(newViewDataYearsgF[temp + 1]) > newMaxYear) {
                                                            newMaxYear = Integer.parseInt(newViewDataYearsgF[temp + 1]);
                                                        }
                                                    }
                                                    temp = temp + 1;
                                                }
                                                maxYear = newMaxYear + "";
                                                yearTv.setText(newMaxYear + "");
                                                callBack.callBack(newMaxYear + "");
                                            }
                                        } else {
                                            yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                            callBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                        }
                                    }
                                }
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                } else {
                                    // An edited scheme loads its saved entries, while a new one
                                    // starts with the first page of search results.
                                    if (!isNew) {
                                        getNetUniversityList(getSelectConditionBean);
                                    } else {
                                        getUniversityList(false);
                                    }
                                }
                            } else {
                                ToastUtil.show("获取失败");
                            }
                        } else {
                            ToastUtil.show("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("获取失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the saved scheme by schemeNo and loads it into the adapter as the scheme list. An
     * empty scheme only shows a toast and leaves the adapter unchanged.
     */
    private void getNetUniversityList(GetSelectConditiontjBean getSelectConditionBean) {
        ReaderApi.getInstance().getPlanInfoNgf(schemeNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSchemeDetailsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetSchemeDetailsBean getUniversityBean) {
                if (getUniversityBean != null && getUniversityBean.getCode() == 1) {
                    if (getUniversityBean.getData() != null && getUniversityBean.getData().size() > 0) {
                        // ReportUtils converts the server's scheme data into the local bean list
                        // that the adapter edits and that saving later posts.
                        getNetUniversitySelectList = ReportUtils.getUniversityListToLocal(getUniversityBean.getData());
                        schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                        setFootCount();
                    } else {
                        ToastUtil.show("没有找到院校");
                    }
                } else {
                    ToastUtil.show("院校获取失败");
                }
                // Called on both the success and failure paths, so the progress dialog and refresh
                // indicators always stop.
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
     * Requests one page of 20 schools. With loadMore, the page number goes up and results are
     * appended. Without it, the list is cleared at once, page 1 is requested and the result
     * replaces the list.
     */
    private void getUniversityList(boolean loadMore) {

        if (loadMore) {
            pagerNum++;
        } else {
            // A fresh list object is created before the adapter is updated, so the old rows
            // disappear right away rather than after the response.
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        // The year comes from the header text, so it must be filled in first; every caller checks
        // this.
        param.setSelectYear(yearTv.getText().toString() + "");

        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);
        param.setPSize(20);

        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());
        param.setSpecialityName(result.getProfessionalName());
        // The server's scoreFrom takes the filter's scoreTo, or the estimate score when that is
        // blank, and its scoreTo takes the filter's scoreFrom, or 0. For example, a filter of 500
        // to 600 posts scoreFrom 600 and scoreTo 500, and an empty filter with an estimate of 580
        // posts 580 and 0.
        BigDecimal bigDecimalScoreFrom = new BigDecimal(0);
        BigDecimal bigDecimalScoreTo = new BigDecimal(0);
        if (TextUtils.isEmpty(result.getScoreTo())) {
            // conditionBean must already be loaded here; every path into this method runs after
            // initNetInfo succeeds or after a filter result.
            if (TextUtils.isEmpty(conditionBean.getData().getEstimateScore())) {
                bigDecimalScoreFrom = BigDecimal.valueOf(0);
            } else {
                bigDecimalScoreFrom = BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getEstimateScore()));
            }
        } else {
            bigDecimalScoreFrom = BigDecimal.valueOf(Double.valueOf(result.getScoreTo()));
        }

        if (TextUtils.isEmpty(result.getScoreFrom())) {
            bigDecimalScoreTo = BigDecimal.valueOf(0);
        } else {
            bigDecimalScoreTo = BigDecimal.valueOf(Double.valueOf(result.getScoreFrom()));
        }

        param.setScoreFrom(bigDecimalScoreFrom);
        param.setScoreTo(bigDecimalScoreTo);

        param.setCurrentYear(yearTv.getText().toString());
        // The province id is stored as a string in preferences and must parse as an integer.
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());

        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        }
        // The subject match mode is 3 when the first subject result is the no-limit option.
        // Otherwise it is 2 when the filter's check flag is set and 1 when it is not.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else {
            if (result.isCheck()) {
                param.setAndOr(2);
            } else {
                param.setAndOr(1);
            }
        }

        // HttpUtils.postHttp runs the request and reports to success or error; the final true is
        // passed through to HttpUtils.
        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomnzhejiang(param), this, new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean getUniversityBean) {
                if (getUniversityBean != null && getUniversityBean.getCode() == 1) {
                    if (getUniversityBean.getData() != null && getUniversityBean.getData().size() > 0) {
                        // A non-empty page is appended on load-more or becomes the whole list on
                        // refresh. An empty page leaves the list as it was and only shows a toast.
                        if (loadMore) {
                            universitySelectBeans.addAll(getUniversityBean.getData());
                        } else {
                            universitySelectBeans = getUniversityBean.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                        setFootCount();
                    } else {
                        if (loadMore) {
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
                // A failed load-more steps the page back, so the next attempt asks for the same
                // page again; for example, a failure on page 3 leaves pagerNum at 2.
                if (loadMore)
                    pagerNum--;
                loadingStop();
            }
        },true);

    }

    /**
     * Shows the progress dialog and asks for the university's enrolment majors for estimation,
     * marked "GF". A non-empty result goes to the adapter, which shows it in the opened row.
     */
    private void getSpecialityList(String universityName, String batch, String subjectType, String professionalName) {

        customProgressDialog.show();
        ReaderApi.getInstance().getZJUniversityEnrolmentInfo(batch, universityName, "GF", subjectType, professionalName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean getSpecialityBean) {

                        if (getSpecialityBean != null && getSpecialityBean.getCode() == 1) {
                            // Every branch, including errors, ends in loadingStop, so the dialog
                            // opened above is always dismissed.
                            if (getSpecialityBean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("暂无数据");
                                loadingStop();
                            }
                        } else {
                            ToastUtil.show("获取失败");
                            loadingStop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("获取失败");
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops every kind of loading at once: the dialog, load-more and refresh. Any request can call
     * it no matter which one started it, and finishing an indicator that is not running has no
     * effect.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                // Leaving asks for confirmation first, because unsaved edits are lost; only the
                // confirm button finishes the screen.
                CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(EstimationEditSchemeActivity.this);
                yesOrNoDialog.setTitle("提示");
                yesOrNoDialog.setMessage("是否放弃编辑?");
                yesOrNoDialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        yesOrNoDialog.dismiss();
                    }
                });
                yesOrNoDialog.setYesOnclickListener("确定", new CustomYesOrNoDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        finish();
                        yesOrNoDialog.dismiss();
                    }
                });
                yesOrNoDialog.show();
                break;
            case R.id.title_right_btn:
                // The title button saves with showPlan set to true, and the footer's hold button
                // saves with it set to false. Both reach the same save path.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:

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
     * Builds the same post data used for saving, with the "NGF" marker and the server's score
     * bounds. It then opens the preview with it, and nothing is sent to the server.
     */
    private void reviewScheme() {
        PostUniversityBean postUniversityBean = ReportUtils.listToPostData("NGF", yearTv.getText().toString(),
                conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false, schemeType + "");
        Intent intent = new Intent(this, EstimationSchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", postUniversityBean);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * Refuses to save an empty scheme, or one whose entries are all disabled. It then shows the
     * progress dialog and posts under either the existing scheme number or a freshly requested
     * one.
     */
    private void saveScheme(boolean showPlan, boolean save) {

        List<HttpToLocalUniversityProBean> alterList = schoolAdapter.getUniversityProBeans();

        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() <= 0) {
            ToastUtil.show("请选择院校后保存");
            return;
        } else {
            boolean isEdit = false;
            // Stops at the first entry that is not disabled; one valid entry is enough for the
            // scheme to be saved.
            for (int x = 0; x < alterList.size(); x++) {
                if (alterList.get(x).isDisable() == false) {
                    isEdit = true;
                    break;
                }
            }

            if (isEdit == false) {
                ToastUtil.show("请选择有效院校后保存");
                return;
            }
        }
        customProgressDialog.show();

        // A new scheme always gets a fresh number. An edited one reuses schemeNo only when
        // currentType is 1, so edits opened with another type are saved as a new scheme.
        if (isNew) {
            getSchemeNo(new StringCallBack() {
                @Override
                public void callBack(String obj) {

                    postHttp(obj, showPlan);
                }
            });
        } else {
            if (1 == currentType){
                postHttp(schemeNo, showPlan);
            }else {
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String obj) {

                        postHttp(obj, showPlan);
                    }
                });
            }
        }
    }

    /**
     * Posts the adapter's scheme entries under the given scheme number, with both score bounds set
     * to "0". On success it opens the management screen and finishes; on failure it stays so the
     * user can retry.
     */
    private void postHttp(String obj, boolean showPlan) {
        PostUniversityBean postUniversityBean = ReportUtils.listToPostData(obj, yearTv.getText().toString(),
                "0", "0", schoolAdapter.getUniversityProBeans(), showPlan,schemeType+"");
        String data = new Gson().toJson(postUniversityBean);
        ReaderApi.getInstance().setPlangfZj(postUniversityBean).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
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
                // The dialog opened in saveScheme is dismissed here on success and failure alike.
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

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter moves only when the header checks pass. If they fail, loadingStop ends
        // the load-more spinner that the gesture started.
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads from page 1 under the same header checks, and stops the spinner itself
        // when it cannot start a request.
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
     * Hides the message view and shows the save button; the province name is not read.
     */
    public void getTimeMsg(String provinceName) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the year picker popup from the given options; choosing an option writes that year
     * into the header and dismisses the popup.
     */
    private void initPopupwindow(String[] strings) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);
                        StringListAdapter adapter = new StringListAdapter(strings, EstimationEditSchemeActivity.this);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        // Dismissal, by choice or by an outside touch, resets the year arrow to the down icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Asks the server for a new "NGF" scheme number and passes it to the callback as a string. On
     * failure it shows the server's message or a network error and dismisses the save dialog, so
     * the callback never runs.
     */
    private void getSchemeNo(StringCallBack callBack) {
        ReaderApi.getInstance().getSchemeNo("NGF").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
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
