/*
 * Builds a screen for composing a new admission plan from a list of universities. On start it
 * fetches the student's selection conditions, which fill the year, province, score range and
 * subject header. That response then drives, in order, the year picker, the submit-window check
 * and the first page of universities. Search, refresh, load-more and filter results all reload
 * through getUniversityList, and the adapter collects the chosen universities and specialities,
 * which the user reorders by dragging. Saving first asks the server for a scheme number and only
 * then uploads the plan; preview builds the same payload locally with a generated number.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityList;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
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
 * 知分-新建方案.
 */

public class NewSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;

    private SlideAndDragListView schoolLv;
    private SmartRefreshLayout refreshLayout;

    private Button searchSchoolBtn;
    private TextView yearTv, provinceTv, scoreTv, scienceAndArtsTv;
    private TextView msgTv;
    private ImageView searchSchoolYearImg;

    private EditText editTextFouc;
    /**
     * Rows currently shown by the adapter; replaced on a fresh query and appended to on load-more.
     */
    private List<GetUniversityList.DataBean> universitySelectBeans = new ArrayList<>();
    private SchemeSearchSchoolAdapter schoolAdapter;
    /**
     * One-based page index sent as PNo; incremented before a load-more request and rolled back if
     * that request fails.
     */
    private int pagerNum = 1;
    /**
     * Drag state captured in onDragViewStart and consumed in onDragViewDown: the adapter's
     * selected list, the bean being dragged and its starting index.
     */
    private List<SelectUniversityProBean> proTempList;
    private SelectUniversityProBean proTempBean;
    private int tempPosition;

    private CommonPopupWindow popupWindow;
    private View schemeSearchSchoolView;
    private View footlayout;
    private Button holdBtn, reviewBtn;
    private View btnFootViwe;
    private CustomProgressDialog customProgressDialog;

    /**
     * Submit flag copied from the service-plan response in getTimeMsg; while it is 0, saveScheme
     * refuses the save-and-send path but still allows a plain save.
     */
    private int submitPlan = 0;
    /**
     * Current filter set (university, city, batch, speciality) from the common search screen;
     * starts empty and is replaced in onActivityResult, then read by every university and
     * speciality query.
     */
    private CommonSearchBean result = new CommonSearchBean();

    /**
     * Selection-condition response whose score range feeds every query and payload; it is assigned
     * before scoreTv gets text, so the non-empty score check used before each query also ensures
     * this is set.
     */
    private GetSelectConditionBean conditionBean;
    /**
     * Largest year parsed from the condition response, kept as a string.
     */
    private String maxYear;
    private LinearLayout searchSchoolYearLayout;

    @Override
    protected void initViewBefore() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    protected void initViews() {
        // The title bar and foot buttons come from the activity layout, while the year, province,
        // score and search controls live in the inflated header, so initHead must run before their
        // listeners are attached below.
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        schoolLv = bindView(R.id.school_lv);
        refreshLayout = bindView(R.id.university_list_refresh_layout);
        msgTv = bindView(R.id.msg_tv);
        // Inflated without a parent and added as a list header, so it scrolls with the rows and
        // takes list position 0.
        schemeSearchSchoolView = LayoutInflater.from(NewSchemeActivity.this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);

        titleTitleTv.setText("新建知分方案");
        titleRightBtn.setText("保存并发送");

        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);

        searchSchoolYearLayout.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);

        // Foot save/preview buttons stay hidden until the adapter's done callback reports a
        // selected university.
        btnFootViwe.setVisibility(View.GONE);
    }

    private void initHead() {
        yearTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = (ImageView) schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        scienceAndArtsTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = (Button) schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        // The filter text opens the common search screen with the current filters; its result
        // returns through onActivityResult.
        TextView sx = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startCommonSearchActivity(NewSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil unpacks the search result; on success the filters are kept in result and page
        // 1 is reloaded for the displayed year, unless the score range or year is still missing,
        // in which case only a toast explains which one.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean commonSearchBean) {
                result = commonSearchBean;
                if (scoreTv.getText().toString().trim().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false, yearTv.getText().toString());
                }
            }
        });
    }

    /**
     * 设置不拖拽的个数.
     */
    private void setFootCount() {
        // Everything in the adapter beyond the selected entries is registered as non-draggable
        // footer rows, so only the selected entries can be reordered; for example a count of 12
        // with 3 selected marks 9 rows as fixed.
        int notover;
        notover = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(notover);
    }

    private void initDragListView() {
        // Reordering works by swapping: the bean at the drag start and the bean at the drop index
        // exchange both their sort values and their list slots.
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                // Pull-to-refresh and load-more are turned off for the duration of the drag so the
                // drag gesture cannot trigger a reload that would replace the list being swapped.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {

            }

            @Override
            public void onDragViewDown(final int position) {
                SelectUniversityProBean proNewBean = proTempList.get(position);

                // Worked example: dragging index 0 (sort "1") onto index 2 (sort "3") gives the
                // bean from index 2 sort "1" at index 0, and the dragged bean sort "3" at index 2.
                String temp = proTempBean.getSort();
                String newTemp = proNewBean.getSort();
                proNewBean.setSort(temp);
                proTempBean.setSort(newTemp);

                proTempList.set(tempPosition, proNewBean);
                proTempList.set(position, proTempBean);

                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);

                // Both pull gestures are restored only here, so a drag that never reaches
                // onDragViewDown leaves them disabled.
                schoolAdapter.closeAll();
            }
        });
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(NewSchemeActivity.this);

        // The adapter is sized by two limits stored in preferences: how many universities and how
        // many specialities per university may be chosen.
        int universityNumber = SharePreferenceUtil.getVoluntedNum();
        int professionalNumber = SharePreferenceUtil.getSpecialityNum();

        schoolAdapter = new SchemeSearchSchoolAdapter(NewSchemeActivity.this, universityNumber, professionalNumber);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // The first list load is deferred until the condition request has filled the score and
        // year fields; the callback passes the chosen year, which is the largest listed year or
        // the current year.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String dataStr) {
                if (scoreTv.getText().toString().trim().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false, dataStr);
                }
            }
        });

        schoolAdapter.setSchemeSearchSchoolListener(new SchemeSearchSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityList.DataBean universityBean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(NewSchemeActivity.this, universityBean.getUniversityName());
            }

            @Override
            public void openSelectLayout(final int position, int num, int university, final GetUniversityList.DataBean universityBean) {
                // ListView positions include the header view at index 0, so adding one scrolls to
                // the adapter row that asked for its specialities.
                schoolLv.setSelection(position + 1);
                getSpecialityList(universityBean.getUniversityName(), universityBean.getBatchNum());
            }

            @Override
            public void done(int universityId, boolean haveUniversity) {
                // The adapter reports whether any university is selected; the foot buttons follow
                // that state, and the non-draggable footer count is recomputed because the number
                // of selected entries changed.
                if (haveUniversity) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int position, final GetSpecialityBean.DataBean dataBean, String buttMsg) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                // A non-empty remark switches the dialog to the titled-with-remark variant and
                // appends the remark under the speciality name and batch.
                if (!buttMsg.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum() + "\n备注:" + buttMsg);
                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum());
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
            public void openUniversitydetails(int position, String universityName, String buttMsg) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                // Same pattern as the speciality dialog: the remark line appears only when the
                // remark text is non-empty.
                if (!buttMsg.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + buttMsg);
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

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initYearBtn() {
        // The year arrow is hidden once any university is selected, matching onClick, which only
        // opens the year picker while none are selected.
        if (schoolAdapter.getUniversityProBeans().size() > 0) {
            searchSchoolYearImg.setVisibility(View.INVISIBLE);
        } else {
            searchSchoolYearImg.setVisibility(View.VISIBLE);
        }
    }

    //请求网络信息,选择年份
    private void initNetInfo(final StringCallBack callBack) {
        // Fetches the student's selection conditions and fills the header in this order: stored
        // subject type, year picker, province plus submit window, score range, year and subject
        // label; each branch that calls callBack fires it exactly once.
        ReaderApi.getInstance()
                .getSelectCondition(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final GetSelectConditionBean getSelectConditionBean) {
                        if (getSelectConditionBean != null && getSelectConditionBean.getCode() == 1) {
                            if (getSelectConditionBean.getData() != null) {
                                // The stored subject type is overwritten only when the server
                                // sends a non-empty value that differs from it, so
                                // scienceAndArtsTv later shows the server value or the earlier
                                // stored one.
                                if (!TextUtils.isEmpty(getSelectConditionBean.getData().getSubjectType()) &&
                                        !SharePreferenceUtil.getSubjectType().equals(getSelectConditionBean.getData().getSubjectType())) {
                                    SharePreferenceUtil.saveSubjectType(getSelectConditionBean.getData().getSubjectType());
                                }
                                conditionBean = getSelectConditionBean;
                                String[] years = null;
                                if (getSelectConditionBean.getData().getViewDataYears() != null) {
                                    years = getSelectConditionBean.getData().getViewDataYears().split(",");
                                    // The picker lists the years in server order; a missing year
                                    // string yields a picker with no entries rather than no
                                    // picker, so onClick can still find popupWindow non-null.
                                    initPopupwindow(years);
                                } else {
                                    initPopupwindow(new String[]{});
                                }

                                if (getSelectConditionBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(getSelectConditionBean.getData().getProvinceName());
                                    // The submit window is looked up by province name, so with no
                                    // province the title send button keeps its initial visibility
                                    // and submitPlan stays 0.
                                    getTimeMsg(getSelectConditionBean.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }

                                // If either bound is missing the score text stays empty, which
                                // every search entry point treats as "no score range set" and
                                // refuses to query.
                                if (TextUtils.isEmpty(getSelectConditionBean.getData().getScoreFrom()) || TextUtils.isEmpty(getSelectConditionBean.getData().getScoreTo())) {
                                    scoreTv.setText("");
                                } else {
                                    scoreTv.setText(getSelectConditionBean.getData().getScoreFrom() + "-"
                                            + getSelectConditionBean.getData().getScoreTo());
                                }
                                if (getSelectConditionBean.getData().getViewDataYears() != null && !getSelectConditionBean.getData().getViewDataYears().equals("")) {
                                    years = getSelectConditionBean.getData().getViewDataYears().split(",");
                                    // Finds the largest year by comparing each next element with
                                    // the running maximum; for "2019,2021,2020" it starts at 2019,
                                    // takes 2021 from index 1, keeps it against 2020, and passes
                                    // "2021" on.
                                    int maxyear = Integer.parseInt(years[0]);
                                    for (int i = 0; i < years.length; i++) {
                                        if (years.length > i + 1) {
                                            if (Integer.parseInt(years[i + 1]) > maxyear) {
                                                maxyear = Integer.parseInt(years[i + 1]);
                                            }
                                        }
                                    }
                                    maxYear = maxyear + "";
                                    yearTv.setText(maxyear + "");
                                    callBack.callBack(maxyear + "");
                                } else {
                                    // Without listed years the current year from TimeUtils is used
                                    // for both the label and the first query.
                                    yearTv.setText(TimeUtils.getCurrentYearDate());
                                    callBack.callBack(TimeUtils.getCurrentYearDate());
                                }

                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                            } else {
                                new ToastUtil();
                                ToastUtil.show("获取失败");
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ToastUtil();
                        ToastUtil.show("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //院校列表显示
    private void getUniversityList(boolean isLoadMore, String dataStr) {
        // A fresh query replaces the adapter's data with an empty list before the request, so old
        // rows vanish immediately; load-more keeps the rows and asks for the next page.
        if (isLoadMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        customProgressDialog.show();

        GetUniversityListPostParam param = new GetUniversityListPostParam();
        // Year, page and the search filters go into the request, while the score bounds are parsed
        // from the condition response into BigDecimal, so they must be numeric text.
        param.setSelectYear(dataStr + "");
        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);

        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());

        param.setSpecialityName(result.getProfessionalName());

        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setCurrentYear(dataStr + "");
        ReaderApi.getInstance()
                .getUniversityInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityList getUniversityList) {
                        if (getUniversityList != null && getUniversityList.getCode() == 1) {
                            if (getUniversityList.getData() != null && getUniversityList.getData().size() > 0) {
                                // Load-more appends the new page; a fresh query adopts the
                                // returned list as the list that later pages will be appended to.
                                if (isLoadMore) {
                                    universitySelectBeans.addAll(getUniversityList.getData());

                                } else {
                                    universitySelectBeans = getUniversityList.getData();
                                }
                                schoolAdapter.setUniversityBeans(universitySelectBeans);
                                setFootCount();
                            } else {
                                // An empty page leaves the current rows untouched and only reports
                                // whether the end was reached (load-more) or nothing matched
                                // (fresh query).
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
                            ToastUtil.show(getUniversityList.getMesg());
                        }
                        // loadingStop runs on every result and on error, ending the progress
                        // dialog and whichever pull animation started this request.
                        loadingStop();

                    }

                    @Override
                    public void onError(Throwable e) {
                        new ToastUtil();
                        ToastUtil.show("网络异常");
                        if (isLoadMore) {
                            // Undoes the page increment so the next load-more asks for the same
                            // page again.
                            pagerNum--;
                        }
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取专业信息
    private void getSpecialityList(String universityName, String batchNum) {
        // Specialities are requested for one university and batch, using the year currently
        // displayed rather than the year of the last list query, so picking a new year without
        // searching sends the new one here.
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(yearTv.getText().toString() + "");
        param.setUniversityName(universityName + "");
        param.setBatchNum(batchNum + "");

        param.setCityName(result.getCityName());

        param.setSpecialityName(result.getProfessionalName());

        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setCurrentYear(yearTv.getText().toString() + "");
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance()
                .getSpecialityZf(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean getSpecialityBean) {
                        if (getSpecialityBean != null && getSpecialityBean.getCode() == 1) {
                            // Every branch, including errors, ends in loadingStop so the dialog
                            // shown before the request is always dismissed; the adapter receives
                            // only non-empty lists.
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

    private void loadingStop() {
        // Ends both the refresh and load-more states, so it can be called regardless of which
        // gesture, if any, started the request.
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onBackPressed() {
        // The system back key always asks for confirmation, unlike the title back icon, which
        // closes directly when nothing is selected.
        CommonViewHandlerUtils.showYesOrNoDialog(NewSchemeActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                if (schoolAdapter.getUniversityProBeans().size() > 0) {
                    CommonViewHandlerUtils.showYesOrNoDialog(NewSchemeActivity.this);
                } else {
                    finish();
                }
                break;
            case R.id.title_right_btn:
                // The title button saves and sends (true); the foot hold button only saves
                // (false); both go through the same validation in saveScheme.
                saveScheme(true);

                break;
            case R.id.search_school_btn:
                // The empty-score check comes first, so with both fields empty the user is told
                // about the score range rather than the year.
                if (scoreTv.getText().toString().trim().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false, yearTv.getText().toString());
                }
                break;
            case R.id.search_school_year_layout:
                // The year can only be changed while no university is selected, because the
                // selections were made for the displayed year; the arrow flips up here and back
                // down in the popup's dismiss listener.
                if (popupWindow != null && schoolAdapter.getUniversityProBeans().size() <= 0) {
                    popupWindow.showAsDropDown(view);
                    searchSchoolYearImg.setImageResource(R.drawable.up);
                }
                break;
            case R.id.hold_btn://保存
                saveScheme(false);
                break;
            case R.id.review_btn://预览
                //整理方案
                reviewScheme();
                break;
        }
    }

    /**
     * 预览
     */
    private void reviewScheme() {
        // Preview needs no server call: the scheme number is the student code followed by the
        // current time in milliseconds, and the final false marks the payload as not sent
        // directly.
        SetPlanPostParam postData = ClassToClass.listToPostData(SharePreferenceUtil.getStudentCode() + System.currentTimeMillis() + "", yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false);
        Intent intent = new Intent(NewSchemeActivity.this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", postData);
        // schemeType 1 tells the preview screen which kind of scheme it is showing.
        intent.putExtra("schemeType", 1);
        startActivity(intent);
    }

    private void saveScheme(final boolean b) {
        // Requires at least one selected university; sending additionally requires submitPlan to
        // be non-zero, while a plain save (b false) skips that check.
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            if (submitPlan != 0 || !b) {
                // The progress dialog opened here is dismissed in getSchemeNo on failure or in
                // postHttp when the upload ends.
                customProgressDialog.show();
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String dataStr) {
                        //上传
                        postHttp(dataStr, b);
                    }
                });
            } else {
                ToastUtil.show("当前状态不可提交\n请联系服务老师");
            }
        } else {
            ToastUtil.show("请选择院校后保存");
        }
    }

    /**
     * 保存方案和直接发送的网络请求
     *
     * @param schemeNo 方案编号
     * @param b        是否直接发送
     */
    private void postHttp(String schemeNo, boolean b) {
        // Converts the adapter's selected universities and specialities plus year and score bounds
        // into the upload payload; the flag decides whether the plan is sent directly, and the
        // JSON is logged for debugging.
        SetPlanPostParam postData = ClassToClass.listToPostData(schemeNo, yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), b);
        Log.d("NewSchemeActivity", new Gson().toJson(postData));
        ReaderApi.getInstance()
                .setPlan(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        // On success the user is moved to the scheme management screen and this
                        // screen is closed, so a second tap cannot upload the same plan again.
                        if (msgBean != null && msgBean.getCode() == 1) {
                            ToastUtil.show("上传成功");
                            startActivity(new Intent(NewSchemeActivity.this, SchemeManagementActivity.class));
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Invalid state still calls loadingStop because the load-more gesture has already started
        // its animation and would otherwise stay spinning.
        if (scoreTv.getText().toString().trim().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            getUniversityList(true, yearTv.getText().toString());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads page 1 with the same validation as the search button, again ending the
        // gesture's animation when it refuses.
        if (scoreTv.getText().toString().trim().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            getUniversityList(false, yearTv.getText().toString());
        }
    }


    /**
     * Reads the province's service plan: submitPlan comes from the response, and the send button
     * is shown only when the current time lies strictly between the window's start and end;
     * otherwise msgTv is shown instead.
     */
    public void getTimeMsg(String provinceName) {
        ReaderApi.getInstance()
                .getServicePlan(provinceName + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTimeMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTimeMsgBean getTimeMsgBean) {
                        if (getTimeMsgBean != null && getTimeMsgBean.getCode() == 1) {
                            long currentTime = System.currentTimeMillis();
                            //判断当前用户的方案提交按钮是否关闭
                            submitPlan = getTimeMsgBean.getData().getSubmitPlan();
                            if (getTimeMsgBean.getData().getSubmitPlanDateFrom() != null && getTimeMsgBean.getData().getSubmitPlanDateTo() != null) {
                                // Both bounds are strict: with a window from 08:00 to 18:00, a
                                // call at 12:00 shows the button, while a call at exactly 18:00
                                // hides it.
                                if (TimeUtils.strToDateLong(getTimeMsgBean.getData().getSubmitPlanDateFrom()) < currentTime
                                        && TimeUtils.strToDateLong(getTimeMsgBean.getData().getSubmitPlanDateTo()) > currentTime) {
                                    //方案可提交
                                    msgTv.setVisibility(View.GONE);
                                    titleRightBtn.setVisibility(View.VISIBLE);
                                } else {
                                    //方案不可提交
                                    msgTv.setVisibility(View.VISIBLE);
                                    titleRightBtn.setVisibility(View.GONE);
                                }
                            } else {
                                //方案不可提交
                                msgTv.setVisibility(View.VISIBLE);
                                titleRightBtn.setVisibility(View.GONE);
                            }
                        } else {
                            //方案不可提交
                            msgTv.setVisibility(View.VISIBLE);
                            titleRightBtn.setVisibility(View.GONE);
                        }
                    }

                    // A failed request is treated like a closed window, though submitPlan keeps
                    // whatever value it had, which is 0 unless an earlier response set it.
                    @Override
                    public void onError(Throwable e) {
                        //方案不可提交
                        msgTv.setVisibility(View.VISIBLE);
                        titleRightBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPopupwindow(final String[] strings) {
        // Builds the year drop-down once per condition response; the list adapter shows the given
        // strings and the popup is dismissed by an outside touch or by a selection.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(strings, NewSchemeActivity.this));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a year only updates the label; the list is not reloaded
                                // until the next search, refresh or filter result reads yearTv.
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
                // Restores the down arrow whichever way the popup closes, pairing with the up
                // arrow set in onClick.
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    private void getSchemeNo(final StringCallBack callBack) {
        // The contract type sent for numbering is "ZF" unless the stored contract type equals 1,
        // in which case it is "NZF".
        String currentContractType = "ZF";

        if (1 == SharePreferenceUtil.getCurrentContractType()) {
            currentContractType = "NZF";
        }

        final String contractType = currentContractType;

        ReaderApi.getInstance()
                .getSchemeNo(contractType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        // Only a successful response continues to the upload, with the returned
                        // data converted to the scheme number string; any failure ends the chain
                        // and dismisses the dialog opened in saveScheme.
                        if (msgBean != null && msgBean.getCode() == 1) {
                            //上传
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
