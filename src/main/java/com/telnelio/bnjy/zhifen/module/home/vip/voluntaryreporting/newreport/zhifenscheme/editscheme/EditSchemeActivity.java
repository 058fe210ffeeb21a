/*
 * Lets the user edit an existing score-based admission plan and save or send it. On start,
 * initNetInfo fetches the student's search conditions and fills the header with province, score
 * range, subject type and a chosen year. It then starts getTimeMsg, which decides whether sending
 * is allowed, and getNetUniversityList, which loads the plan's saved universities into
 * SchemeEditSchoolAdapter. The header search button, pull-to-refresh and load-more all page
 * through candidate universities via GetUniversityBean. Drag callbacks swap entries in the
 * adapter's saved list. saveScheme checks that list and posts it through postHttp, either under
 * the incoming scheme number or under one fetched by getSchemeNo.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.editscheme;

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
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.SchemePreviewActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement.SchemeManagementActivity;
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

public class EditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private SlideAndDragListView schoolLv;
    private Button titleRightBtn;
    private SmartRefreshLayout refreshLayout;
    private TextView msgTv;
    private CommonPopupWindow popupWindow;
    private ImageView searchSchoolYearImg;
    private TextView yearTv;
    private TextView provinceTv;
    private TextView scoreTv;
    private Button searchSchoolBtn;
    private TextView scienceAndArtsTv;
    private SchemeEditSchoolAdapter schoolAdapter;
    /**
     * Search results for the header query, shown by the adapter. A fresh search replaces this
     * list, and a load-more appends to it.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    private LinearLayout searchSchoolYearLayout;
    /**
     * 1-based page of the last requested search page. A fresh search resets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pagerNum = 0;
    /**
     * Set only by getTimeMsg. While it is 0, including before that response arrives, saveScheme
     * refuses any save that also sends.
     */
    private int submitPlan = 0;
    private String date;
    private String maxScore;
    private String mixScore;
    /**
     * Filter criteria from the common search screen. They start empty and are replaced by each
     * successful result in onActivityResult.
     */
    private CommonSearchBean result = new CommonSearchBean();
    private CustomProgressDialog customProgressDialog;
    private String schemeNo;
    /**
     * The plan's saved universities, converted from the getPlanInfoNzf response by
     * ReportUtils.getUniversityListToLocal.
     */
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    private View btnFootViwe;
    private Button holdBtn;
    private Button reviewBtn;
    private TextView titleRightTv;
    /**
     * proTempBean, proTempList and tempPosition carry drag state from onDragViewStart to
     * onDragViewDown.
     */
    private HttpToLocalUniversityProBean proTempBean;
    private List<HttpToLocalUniversityProBean> proTempList;
    private int tempPosition;
    /**
     * Assigned only when the condition response has data. GetUniversityBean, reviewScheme and
     * postHttp read its score bounds, so they rely on that response having arrived.
     */
    private GetSelectConditionBean conditionBean;
    private View schemeSearchSchoolView;
    /**
     * Read from the intent, defaulting to 0. It is passed to the adapter and sent as a string in
     * every post body.
     */
    private int schemeType;
    /**
     * Taken from the "type" extra, defaulting to 1. A value of 1 saves under the existing
     * schemeNo; any other value first asks the server for a new number.
     */
    private int currentType = 1;


    @Override
    protected void initViewBefore() {
        currentType = getIntent().getIntExtra("type",1);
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
        // The search header is inflated without a parent and added as list header here, before
        // initData sets the adapter. It therefore occupies list position 0.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        // Must run before the listener setup below, because searchSchoolBtn and
        // searchSchoolYearImg are assigned inside initHead.
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);
        titleTitleTv.setText("编辑知分方案");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        // The year arrow is hidden on this screen, so the year normally stays as initNetInfo sets
        // it.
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
        // The hold and review footer stays hidden until the adapter's done callback reports true.
        btnFootViwe.setVisibility(View.GONE);
    }

    private void initHead() {
        yearTv = schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        scienceAndArtsTv = schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        TextView sxTv = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        sxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared search screen with the current criteria. The chosen criteria
                // come back through onActivityResult.
                CommonUtil.startCommonSearchActivity(EditSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decides whether the result belongs to the search screen. On success the
        // criteria are stored and a fresh search runs only when both score range and year are
        // filled. An empty score range is reported before a missing year. The same gate guards the
        // search button, refresh and load-more.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean result) {
                EditSchemeActivity.this.result = result;
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    GetUniversityBean(false);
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

    private void setFootCount() {
        // Rows beyond the saved entries are marked as undraggable footers. Example: the adapter
        // reports 25 rows with 5 saved entries, so 20 trailing rows cannot be dragged. It is
        // recomputed after either list changes.
        int count = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(count);
    }

    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                // Remembers where the drag began and which entry was picked up. Refresh and
                // load-more are switched off so neither gesture starts while an item is held.
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragViewDown(int position) {
                // Swaps the entry at the drop position with the one picked up, in the list
                // captured at drag start. Example: dragging from 1 to 3 exchanges entries 1 and 3
                // while entry 2 stays put. This is a swap, not a shift. Refresh and load-more are
                // then re-enabled.
                HttpToLocalUniversityProBean bean = proTempList.get(position);
                proTempList.set(tempPosition, bean);
                proTempList.set(position, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                schoolAdapter.closeAll();
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
            }
        });
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        // The adapter is created with schemeType and attached before the drag listener and network
        // loads, which all call into it.
        schoolAdapter = new SchemeEditSchoolAdapter(this, schemeType);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // The callback here ignores the chosen year; initNetInfo writes the year into yearTv
        // itself.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String result) {

            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new SchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int pos, GetUniversityBean.DataBean bean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EditSchemeActivity.this, bean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int pos, int pageNo, int pageSize, final GetUniversityBean.DataBean bean) {
                // Offset by one because the search header sits at list position 0. This scrolls to
                // the tapped university before its majors are fetched.
                schoolLv.setSelection(pos + 1);
                // Fetches majors for this university, batch, subject type and speciality. The
                // result is handed to the adapter through setSpecialityList.
                getSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectType(), bean.getSpecialityName());
            }

            @Override
            public void done(int pos, boolean isDone) {
                // The adapter reports whether editing is finished. True shows the hold and review
                // buttons, false hides them. The footer count is refreshed either way.
                if (isDone) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int specialityDetailsPower, GetSpecialityBean.DataBean bean, String remark) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // An empty remark gives the shorter title and a message without the remark line.
                if (!remark.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(bean.getSpecialityName() + "\n批次:" + bean.getBatchNum() + "\n备注:" + remark);
                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(bean.getSpecialityName() + "\n批次:" + bean.getBatchNum());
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
            public void openUniversitydetails(int pos, String universityName, String remark) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // Same pattern as the speciality dialog: a non-empty remark adds it under the
                // university name.
                if (!remark.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + remark);
                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage("" + universityName);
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
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    private void initNetInfo(StringCallBack callBack) {
        // Asks for the conditions stored for the student code saved in preferences. A response
        // code of 1 with data stores conditionBean and drives the header setup, the province time
        // check and the plan load. Any other outcome shows a failure toast and leaves
        // conditionBean unset.
        ReaderApi.getInstance().getSelectCondition("" + SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditionBean bean) {

                        if (bean == null || bean.getCode() != 1) {
                            ToastUtil.show("获取失败");
                            return;
                        }

                        if (bean.getData() != null) {
                            conditionBean = bean;
                            if (bean.getData().getViewDataYears() != null) {
                                // The available years arrive as one comma-separated string, so
                                // "2021,2022" yields two choices. A missing value gives an empty
                                // year list.
                                initPopupwindow(bean.getData().getViewDataYears().split(","));
                            } else {
                                initPopupwindow(new String[]{});
                            }

                            if (bean.getData().getProvinceName() != null) {
                                provinceTv.setText(bean.getData().getProvinceName());
                                // Starts the submission-window check for this province. A missing
                                // province name shows a placeholder and skips that check, leaving
                                // the send button as initViews set it.
                                getTimeMsg(bean.getData().getProvinceName());
                            } else {
                                provinceTv.setText("未知");
                            }

                            // Shown as "from-to" only when both bounds are present; otherwise the
                            // field is left empty. An empty score field blocks every search below
                            // and the plan load.
                            if (!TextUtils.isEmpty(bean.getData().getScoreFrom()) && !TextUtils.isEmpty(bean.getData().getScoreTo())) {
                                scoreTv.setText(bean.getData().getScoreFrom() + "-" + bean.getData().getScoreTo());
                            } else {
                                scoreTv.setText("");
                            }
                            // A date extra holding exactly one year, e.g. "2022", is used as is.
                            // Otherwise the largest year in the condition list is used when that
                            // list is non-empty: the date test in the else-if holds for any
                            // non-null date, since split always returns at least one element. With
                            // no year list, the current year from
                            // TimeUtils.getCurrentYearDateNoYeaer is used.
                            if (date != null && !date.equals("") && date.split(",").length == 1) {
                                yearTv.setText(date);
                            } else if (!TextUtils.isEmpty(bean.getData().getViewDataYears()) && (date == null || date.split(",").length > 0)) {
                                // use the latest of the available years
                                String[] years = bean.getData().getViewDataYears().split(",");
                                if (years.length > 0) {
                                    // Running maximum over the list. Example: "2020,2022,2021"
                                    // starts at 2020, rises to 2022 and ignores 2021, giving 2022.
                                    // Each entry must parse as an integer.
                                    int tempYear = Integer.parseInt(years[0]);
                                    for (int i = 0; i < years.length; i++) {
                                        if (years.length > i + 1) {
                                            if (Integer.parseInt(years[i + 1]) > tempYear) {
                                                tempYear = Integer.parseInt(years[i + 1]);
                                            }
                                        }
                                    }
                                    yearTv.setText("" + tempYear);
                                    callBack.callBack("" + tempYear);
                                }
                            } else {
                                yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                callBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                            }
                            scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                            // The saved plan is loaded only when a score range was shown, so an
                            // empty range leaves the list without the plan's universities.
                            if (scoreTv.getText().toString().equals("")) {
                                ToastUtil.show("未设置分数区间\n请联系服务老师");
                            } else {
                                getNetUniversityList();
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
     * A fresh search clears the adapter at once and requests page 1. Load-more requests the next
     * page. Pages hold 20 entries. Example: after two pages pagerNum is 2, load-more asks for 3,
     * and an error sets it back to 2.
     */
    private void GetUniversityBean(boolean isLoadMore) {
        if (isLoadMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        GetUniversityListPostParam postParam = new GetUniversityListPostParam();
        postParam.setSelectYear("" + yearTv.getText().toString());
        postParam.setUniversityName(result.getUniversityName());
        postParam.setPNo(pagerNum);
        postParam.setPSize(20);
        postParam.setCityName(result.getCityName());
        postParam.setBatchNum(result.getBatchName());
        postParam.setSpecialityName(result.getProfessionalName());
        // Each bound is parsed with Double.valueOf, so non-numeric text throws
        // NumberFormatException. A missing bound is sent as 0.
        if (TextUtils.isEmpty(conditionBean.getData().getScoreTo())) {
            postParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(0.0)));
        } else {
            postParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo()))); // 反着的
        }
        if (TextUtils.isEmpty(conditionBean.getData().getScoreFrom())) {
            postParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(0.0)));
        } else {
            postParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom()))); // 反着的
        }
        postParam.setCurrentYear("" + yearTv.getText().toString());
        // The stored province id must be numeric text, since it goes through Integer.valueOf.
        postParam.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        postParam.setPShort(SharePreferenceUtil.getpShort());
        postParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            postParam.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            postParam.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        }

        // The and/or mode is 3 when the first subject entry is "不限", 2 when the search result is
        // checked, and 1 otherwise.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            postParam.setAndOr(3);
        } else if (result.isCheck()) {
            postParam.setAndOr(2);
        } else {
            postParam.setAndOr(1);
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomnzhejiang(postParam), EditSchemeActivity.this, new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean data) {
                if (data != null && data.getCode() == 1) {
                    // An empty page leaves the current list unchanged and only shows a toast,
                    // worded differently for load-more and for a fresh search.
                    if (data.getData() != null && data.getData().size() > 0) {
                        if (isLoadMore) {
                            universitySelectBeans.addAll(data.getData());
                        } else {
                            // The first page adopts the response list itself, so a later load-more
                            // appends into that list.
                            universitySelectBeans = data.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                        setFootCount();
                    } else {
                        if (isLoadMore) {
                            ToastUtil.show("无更多院校");
                        } else {
                            ToastUtil.show("无符合条件的院校");
                        }
                    }
                } else {
                    ToastUtil.show(data.getMesg());
                }
                // Stops the dialog and both refresh indicators on success and on server failure
                // alike.
                loadingStop();
            }

            @Override
            public void error(Throwable e) {
                if (isLoadMore) {
                    pagerNum--;
                }
                loadingStop();
            }
        }, true);
    }

    /**
     * Loads the saved plan for schemeNo. The converted entries become the adapter's saved list,
     * which is what dragging reorders and saving posts.
     */
    private void getNetUniversityList() {
        ReaderApi.getInstance().getPlanInfoNzf(schemeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean bean) {
                        if (bean == null || bean.getCode() != 1) {
                            ToastUtil.show("院校获取失败");
                            loadingStop();
                            return;
                        }
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            getNetUniversitySelectList = ReportUtils.getUniversityListToLocal(bean.getData());
                            schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                            // The saved-entry count changed, so the undraggable footer count is
                            // recomputed.
                            setFootCount();
                        } else {
                            ToastUtil.show("没有找到院校");
                        }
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

    private void getSpecialityList(String universityName, String batchNum, String subjectType, String specialityName) {
        // Shown here. Every outcome below ends in loadingStop, which dismisses it.
        customProgressDialog.show();
        ReaderApi.getInstance().getZJUniversityEnrolmentInfo(batchNum, universityName, "ZF", subjectType, specialityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            // The data list is read only after the response code checks out.
                            if (bean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(bean.getData());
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
     * Shared end step for every request: it closes the progress dialog and ends any refresh or
     * load-more animation.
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
                // Leaving asks for confirmation first. Only "确定" finishes the activity; "取消" just
                // closes the dialog.
                final CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(this);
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
                        EditSchemeActivity.this.finish();
                        yesOrNoDialog.dismiss();
                    }
                });
                yesOrNoDialog.show();
                break;
            case R.id.search_school_btn:
                // Same gate as the search result path: both fields must be filled, and an empty
                // score range is reported before a missing year.
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    GetUniversityBean(false);
                } else {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                }
                break;
            case R.id.title_right_btn:
                // The title button saves and sends, which needs submitPlan set. The hold button
                // saves without sending.
                saveScheme(true, false);
                break;
            case R.id.hold_btn:
                saveScheme(false, true);
                break;
            case R.id.review_btn:
                reviewScheme();
                break;
        }
    }

    private void reviewScheme() {
        // The preview body uses the fixed number "NZF" and isSend false. It is passed as an intent
        // extra, so PostUniversityBean must be Serializable or Parcelable.
        PostUniversityBean bean = ReportUtils.listToPostData("NZF", yearTv.getText().toString(),
                "" + conditionBean.getData().getScoreFrom(),
                "" + conditionBean.getData().getScoreTo(), schoolAdapter.getUniversityProBeans(), false, "" + schemeType);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Intent intent = new Intent(this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", bean);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    private void saveScheme(boolean isSend, boolean isZJPlan) {
        // Checks run in order: the saved list must be non-empty, sending needs a non-zero
        // submitPlan, and at least one entry must not be disabled.
        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() <= 0) {
            ToastUtil.show("请选择院校后保存");
            return;
        }
        if (submitPlan == 0 && isSend) {
            ToastUtil.show("当前状态不可提交\n请联系服务老师");
            return;
        }
        List<HttpToLocalUniversityProBean> uniList = schoolAdapter.getUniversityProBeans();
        boolean isEmpty = true;
        // Stops at the first enabled entry. Example: three entries that are all disabled leave
        // isEmpty true and block the save.
        for (int i = 0; i < uniList.size(); i++) {
            if (!uniList.get(i).isDisable()) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            ToastUtil.show("请选择有效院校后保存");
            return;
        }
        // The dialog is dismissed later by postHttp's callbacks, or by getSchemeNo on failure.
        customProgressDialog.show();
        // Type 1 overwrites the plan under its existing number. Other types post under a new
        // number returned by getSchemeNo.
        if (1 == currentType){
            postHttp(schemeNo,isSend);
        }else {
            getSchemeNo(new StringCallBack() {
                @Override
                public void callBack(String result) {
                    postHttp(result, isSend);
                }
            });
        }

    }

    private void postHttp(String schemeNo1, boolean isSend) {
        // The body comes from the adapter's current saved list and order. String concatenation
        // turns a null score bound into "null".
        PostUniversityBean bean = ReportUtils.listToPostData(schemeNo1, yearTv.getText().toString(),
                "" + conditionBean.getData().getScoreFrom(),
                "" + conditionBean.getData().getScoreTo(), schoolAdapter.getUniversityProBeans(), isSend, "" + schemeType);
        ReaderApi.getInstance().setPlanzfZj(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msg) {
                        // Only code 1 counts as success. It opens the scheme management screen and
                        // closes this one. Failure keeps the screen open with its edits.
                        if (msg == null || msg.getCode() != 1) {
                            ToastUtil.show("上传失败");
                        } else {
                            ToastUtil.show("上传成功");
                            startActivity(new Intent(EditSchemeActivity.this, SchemeManagementActivity.class));
                            finish();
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a valid score range and year no request starts, so loadingStop is called
        // directly to end the load-more animation.
        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            GetUniversityBean(true);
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
        // Refresh reruns the search from page 1 under the same gate, stopping the indicator itself
        // when the gate fails.
        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            GetUniversityBean(false);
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
     * Stores submitPlan and shows the send button only when the current time lies strictly between
     * the plan's from and to times. Example: a window from the 1st to the 10th with now on the 5th
     * shows the button and hides the message. Missing dates, a non-1 code or a null response show
     * the message and hide the button.
     */
    public void getTimeMsg(String ProvinceName) {
        ReaderApi.getInstance().getServicePlan("" + ProvinceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTimeMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTimeMsgBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                long currentTime = System.currentTimeMillis();
                                // With code 1 the data object is read directly for submitPlan and
                                // both dates.
                                submitPlan = bean.getData().getSubmitPlan();
                                if (bean.getData().getSubmitPlanDateFrom() != null && bean.getData().getSubmitPlanDateTo() != null) {
                                    if (TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateFrom()) < currentTime && TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateTo()) > currentTime) {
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
                        } else {
                            msgTv.setVisibility(View.VISIBLE);
                            titleRightBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error hides the send button but leaves the message view
                        // unchanged.
                        titleRightBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPopupwindow(final String[] strings) {
        // Builds a full-width popup 800 pixels high listing the given years. Tapping an item
        // writes it into yearTv and closes the popup. Closing it by any means resets the arrow
        // icon.
        popupWindow = new CommonPopupWindow.Builder(EditSchemeActivity.this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1.0f)//屏幕透明度0.0-1.0 1表示完全不透明
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = (ListView) view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(strings, EditSchemeActivity.this));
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
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Requests a new scheme number for the "NZF" kind and passes it on as a string via
     * String.valueOf. On failure it dismisses the progress dialog itself, since postHttp never
     * runs.
     */
    private void getSchemeNo(final StringCallBack callBack) {
        ReaderApi.getInstance().getSchemeNo("NZF")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean scheme) {
                        if (scheme != null && scheme.getCode() == 1) {
                            callBack.callBack(String.valueOf(scheme.getData()));
                        } else {
                            ToastUtil.show(scheme.getMesg());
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
