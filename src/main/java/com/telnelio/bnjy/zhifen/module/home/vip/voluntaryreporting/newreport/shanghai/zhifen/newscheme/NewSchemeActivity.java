/*
 * Builds a new admission scheme on one screen. It loads the student's selection conditions, then
 * pages matching universities from the server, 20 at a time, into a drag-reorderable list that has
 * a search header. Through the adapter the user picks universities and specialities, reorders them
 * by dragging, and can preview, save, or save and send the result. conditionBean supplies the
 * score range and year for every later request, result holds the filters from the common search
 * screen, and submitPlan together with the server's time window decides whether sending is
 * allowed. initViews must bind the header before initData attaches the adapter, and conditionBean
 * must be loaded before any list, speciality or save request is built.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme;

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
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement.SchemeManagementActivity;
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

public class NewSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private SlideAndDragListView schoolLv;
    /**
     * Universities loaded from the server for the current query: replaced on a fresh search and
     * appended to on load-more, then handed whole to the adapter.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Drag state captured in onDragViewStart and read again in onDragViewDown, so both callbacks
     * work on the same list and the same dragged bean.
     */
    private List<HttpToLocalUniversityProBean> proTempList;
    private HttpToLocalUniversityProBean proTempBean;
    private int tempPosition;
    private View schemeSearchSchoolView;
    private TextView yearTv, provinceTv, scoreTv, scienceAndArtsTv;

    private Button searchSchoolBtn,holdBtn,reviewBtn;
    /**
     * One-based page index sent as the page number; incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pagerNum = 1;

    private SchemeSearchSchoolAdapter schoolAdapter;
    private ImageView searchSchoolYearImg;
    private CommonPopupWindow popupWindow;
    private EditText editTextFouc;
    private SmartRefreshLayout refreshLayout;
    private CustomProgressDialog customProgressDialog;
    private View footlayout;
    private View btnFootViwe;
    private GetSelectConditionBean conditionBean;
    private String maxYear;
    private TextView msgTv;
    /**
     * Send permission from the service-plan response; it stays 0 until getTimeMsg succeeds, so
     * save-and-send is refused until then.
     */
    private int submitPlan = 0;

    private LinearLayout searchSchoolYearLayout;
    /**
     * Filters returned by the common search screen; read by getUniversityList and
     * getSpecialityList for university, city, batch, speciality and subject settings.
     */
    private CommonSearchBean result = new CommonSearchBean();
    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // Most views live in the activity layout, but the search controls are inflated separately
        // and added as the list's header view, so initHead must run after that inflation.
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        schoolLv = (SlideAndDragListView) bindView(R.id.school_lv);
        refreshLayout = (SmartRefreshLayout) bindView(R.id.university_list_refresh_layout);
        msgTv =(TextView) bindView(R.id.msg_tv);
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        // Adding the header makes it list position 0, which is why openSelectLayout later scrolls
        // to position + 1.
        schoolLv.addHeaderView(schemeSearchSchoolView);
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn =(Button) bindView(R.id.hold_btn);
        reviewBtn =(Button) bindView(R.id.review_btn);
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
        // Footer buttons start hidden and are shown only when the adapter reports through
        // done(...).
        btnFootViwe.setVisibility(View.GONE);

    }

    /**
     * Binds the controls inside the inflated header; it must run before initViews attaches click
     * listeners to searchSchoolYearLayout and searchSchoolBtn, or those fields would still be
     * null.
     */
    private void initHead() {
        yearTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = (ImageView) schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = (LinearLayout) schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        scienceAndArtsTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = (Button) schemeSearchSchoolView.findViewById(R.id.search_school_btn);

        TextView textViewSx = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        textViewSx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared search screen with the current filters; its answer comes back
                // through onActivityResult.
                CommonUtil.startCommonSearchActivity(NewSchemeActivity.this,result,true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the filters with the returned ones and reloads page 1. It reloads only when a
        // score range was shown and a year is set, since the request parses the score values from
        // conditionBean.
        CommonUtil.onActivityResult(requestCode, resultCode, data,new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean result1) {

                result = result1;
                if (!scoreTv.getText().toString().trim().equals("")) {
                    if (!yearTv.getText().toString().equals("")) {
                        getUniversityList(false, yearTv.getText().toString());
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                }
            }
        });
    }

    /**
     * Tells the drag list how many trailing rows may not be dragged: the adapter's row count minus
     * its selected-university entries. For example, 25 rows with 3 selected leaves 22 fixed rows,
     * so only the selections can be reordered.
     */
    private void setFootCount() {
        int footCount = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(footCount);

    }

    /**
     * Lets the user reorder selected universities by dragging. Each bean's sort value travels with
     * its new slot instead of staying with the bean.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                // Refresh and load-more are disabled during a drag so the list is not reloaded
                // under the drag; onDragViewDown turns them back on.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int i, int i1) {

            }

            // Swaps the dragged bean with the bean at the drop position and exchanges their sort
            // values. For example, dragging from 0 to 2 with sorts "1" and "3" leaves the bean now
            // at 0 with sort "1" and the dragged bean at 2 with sort "3".
            @Override
            public void onDragViewDown(int position) {
                HttpToLocalUniversityProBean bean = proTempList.get(position);
                String tempSort = proTempBean.getSort();
                String bean_sort = bean.getSort();
                bean.setSort(tempSort);
                proTempBean.setSort(bean_sort);
                proTempList.set(tempPosition, bean);
                proTempList.set(position, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                schoolAdapter.closeAll();
            }
        });

    }

    @Override
    protected void initData() {
        // Sets up the adapter with the stored volunteer and speciality limits, the drag handling
        // and the adapter callbacks. It then starts the condition request whose callback loads the
        // first page of universities.
        customProgressDialog = new CustomProgressDialog(this);
        final int voluntedNum = SharePreferenceUtil.getVoluntedNum();
        final int specialityNum = SharePreferenceUtil.getSpecialityNum();
        schoolAdapter = new SchemeSearchSchoolAdapter(this,voluntedNum,specialityNum);

        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // The callback runs only after initNetInfo has filled the year and score views, so the
        // checks here see the loaded values.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String year) {
                if (!scoreTv.getText().toString().trim().equals("")) {
                    if (!yearTv.getText().toString().equals("")) {
                        getUniversityList(false, year);
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                }
            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new SchemeSearchSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position,GetUniversityBean.DataBean bean) {

                Intent intent = new Intent(NewSchemeActivity.this, SchoolSearchDetailsActivity.class);
                intent.putExtra("universityName", bean.getUniversityName());
                startActivity(intent);
            }

            @Override
            public void openSelectLayout(int position,int coursePos, int quotaPos, GetUniversityBean.DataBean bean) {
                // Adds one to skip the header view at list position 0 so the clicked university
                // row is scrolled into view before its specialities load.
                schoolLv.setSelection(position + 1);
                getSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectCode());
            }

            @Override
            public void done(int positon,boolean isGone) {
                // A true flag shows the hold and review buttons; false hides them. In both cases
                // the non-draggable footer count is recalculated because the selection may have
                // changed.
                if(isGone){
                    btnFootViwe.setVisibility(View.VISIBLE);
                }else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();

            }

            @Override
            public void openSpecialitydetails(int specialityPostion, GetSpecialityBean.DataBean bean, String remark) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                // An empty remark gets the shorter title and leaves out the remark line.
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
            public void openUniversitydetails(int universityPositon, String name, String remark) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                if (!remark.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(name + "\n备注:" + remark);
                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage(name + "");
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


    /**
     * Fetches the student's selection conditions and fills the header from them: year popup,
     * province, score range, subject type and default year. It passes the chosen year to the
     * callback only when the response has code 1 and non-null data; every other outcome shows a
     * toast and loads no list.
     */
    private void initNetInfo(final StringCallBack stringCallBack) {

        ReaderApi.getInstance().getSelectCondition(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditionBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            if (bean.getData() != null) {
                                // Kept for later requests, which read scoreFrom and scoreTo from
                                // it; it is assigned before any callback that could use it.
                                conditionBean = bean;
                                if (bean.getData().getViewDataYears() != null) {
                                    String[] years1 = bean.getData().getViewDataYears().split(",");
                                    initPopupwindow(years1);
                                } else {
                                    String[] years1 = new String[0];
                                    initPopupwindow(years1);
                                }

                                // The service-plan time window is fetched only when a province is
                                // known; without one the send button keeps the visibility set in
                                // initViews.
                                if (bean.getData().getProvinceName() != null) {
                                    provinceTv.setText(bean.getData().getProvinceName());
                                    getTimeMsg(bean.getData().getProvinceName());

                                } else {
                                    provinceTv.setText("未知");

                                }
                                // The score view stays empty unless both ends are present, and the
                                // load guards test that empty text before parsing these values.
                                if (!TextUtils.isEmpty(bean.getData().getScoreFrom()) && !TextUtils.isEmpty(bean.getData().getScoreTo())) {
                                    scoreTv.setText(bean.getData().getScoreFrom() + "-" + bean.getData().getScoreTo());

                                } else {
                                    scoreTv.setText("");
                                }
                                // Picks the largest year in the comma-separated list. For
                                // "2021,2023,2022" year starts at 2021, becomes 2023 when i is 0,
                                // and stays 2023 because 2022 is smaller, so maxYear is "2023".
                                if (bean.getData().getViewDataYears() != null && !bean.getData().getViewDataYears().equals("")) {
                                    String[] years = bean.getData().getViewDataYears().split(",");
                                    int year = Integer.parseInt(years[0]);
                                    for (int i = 0; i < years.length; i++) {

                                        if (years.length > i + 1 && Integer.parseInt(years[i + 1]) > year) {

                                            year = Integer.parseInt(years[i + 1]);

                                        }
                                    }
                                    maxYear = year + "";
                                    yearTv.setText(maxYear);
                                    stringCallBack.callBack(year + "");

                                } else {

                                    // With no year list the current year is used, so a first load
                                    // still happens.
                                    yearTv.setText(TimeUtils.getCurrentYearDate());
                                    stringCallBack.callBack(TimeUtils.getCurrentYearDate());
                                }
                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                            } else {

                                ToastUtil toastUtil = new ToastUtil();
                                toastUtil.show("获取失败");
                            }

                        } else {
                            ToastUtil toastUtil = new ToastUtil();
                            toastUtil.show("获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil toastUtil = new ToastUtil();
                        toastUtil.show("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }




    /**
     * Loads one page of universities using the current filters and the condition score range. When
     * isPustUp is false the adapter is cleared and paging restarts at 1; when it is true the next
     * page is appended. loadingStop runs on every outcome so the spinner and refresh indicators
     * always end.
     */
    private void getUniversityList(final boolean isPustUp, final String year) {

        if (isPustUp) {
            pagerNum++;
        } else {
            // A fresh list is given to the adapter before the request so old results disappear
            // while page 1 loads.
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }

        final GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(year + "");

        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);
        // Page size 20 matches the paging driven by onLoadMore.
        param.setPSize(20);
        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());
        param.setSpecialityName(result.getProfessionalName());
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setCurrentYear(year);
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());
        // The Shanghai profile takes the second element of the subject result and other provinces
        // take the first.
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[0]);
        }

        // Subject matching mode: 3 when the first subject result is "不限", 1 when the search result
        // is checked, otherwise 2.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else if(result.isCheck()) {
            param.setAndOr(1);
        }else {
            param.setAndOr(2);
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getUniversityInfozfSh(param),this , new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean data) {
                if (data != null && data.getCode() == 1) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        if (isPustUp) {
                            universitySelectBeans.addAll(data.getData());
                        } else {

                            // On a fresh load the server list replaces the field, so later
                            // load-more pages are appended to that list.
                            universitySelectBeans = data.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                        setFootCount();
                    } else {
                        if (isPustUp) {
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
                // Undoes the page increment of a failed load-more, so the next load-more asks for
                // the same page again, for example back from 3 to 2.
                if (isPustUp) {
                    pagerNum--;
                }
                loadingStop();
            }
        },true);



    }

    /**
     * Requests the specialities of one university for the year shown and the condition score
     * range, then hands them to the adapter. The progress dialog shown here is closed through
     * loadingStop in every onNext branch and in onError.
     */
    private void getSpecialityList(String universityName, String batchNum, String subjectCode) {
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(yearTv.getText().toString() + "");
        param.setUniversityName(universityName + "");
        param.setBatchNum(batchNum + "");
        param.setCityName(result.getCityName());
        param.setSpecialityName(result.getProfessionalName());
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setCurrentYear(yearTv.getText().toString());
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        param.setSubjectType(subjectCode);
        customProgressDialog.show();
        ReaderApi.getInstance().getSpecialityZf(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            if (bean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(bean.getData());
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
     * Closes the progress dialog and ends both refresh indicators, so it can be called after any
     * request whichever indicator was active.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    /**
     * Back always asks for confirmation through the shared yes/no dialog, whether or not anything
     * was selected.
     */
    @Override
    public void onBackPressed() {
        CommonViewHandlerUtils.showYesOrNoDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                // The title back arrow asks for confirmation only when universities are selected;
                // with none it closes at once.
                if (schoolAdapter.getUniversityProBeans().size() > 0) {
                    CommonViewHandlerUtils.showYesOrNoDialog(this);
                } else {
                    finish();
                }
                break;
            case R.id.title_right_btn:
                saveScheme(true);
                break;
            case R.id.hold_btn:
                saveScheme(false);
                break;
            case R.id.search_school_year_layout:
                // The year can be changed only while nothing is selected, so all selected
                // universities belong to one year. Choosing a year only updates the text; the list
                // reloads on the next search or refresh.
                if (popupWindow != null && schoolAdapter.getUniversityProBeans().size() <= 0) {
                    popupWindow.showAsDropDown(view);
                    searchSchoolYearImg.setImageResource(R.drawable.up);
                }
                break;


            case R.id.search_school_btn:
                if (!scoreTv.getText().toString().trim().equals("")) {
                    if (!yearTv.getText().toString().equals("")) {
                        getUniversityList(false, yearTv.getText().toString());
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                }
                break;
            case R.id.review_btn:

                reviewScheme();
                break;
            default:

                break;
        }
    }
    /**
     * Builds a preview of the current selection without saving. A scheme number made from the
     * student code and the current time is sent with the send flag false, and the result goes to
     * the preview screen with scheme type 1.
     */
    private void reviewScheme() {

        PostUniversityBean selectedBean = ReportUtils.listToPostDataSH(SharePreferenceUtil.getStudentCode() + System.currentTimeMillis() + "", yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false, "");
        Intent intent = new Intent(this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", selectedBean);
        intent.putExtra("schemeType", 1);
        startActivity(intent);
    }

    /**
     * Saves the selection, and also sends it when isSaveSend is true. An empty selection is
     * refused, and sending is refused while submitPlan is 0. After that a scheme number is
     * requested first, and postHttp uploads with it.
     */
    private void saveScheme(final boolean isSaveSend) {
        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() <= 0) {
            ToastUtil.show("请选择院校后保存");
            return;
        }
        if(submitPlan ==0&& isSaveSend){
            ToastUtil.show("当前状态不可提交\n请联系服务老师");
            return;
        }

        // This dialog stays open across both requests and is closed only in their failure paths or
        // after the upload response.
        customProgressDialog.show();
        getSchemeNo(new StringCallBack() {
            @Override
            public void callBack(String schemeNo) {
                postHttp(schemeNo, isSaveSend);
            }
        });


    }


    /**
     * Converts the selected universities into the Shanghai upload bean with the given scheme
     * number and send flag and uploads it. On code 1 it opens scheme management and closes this
     * screen; otherwise it only reports failure and keeps the selection.
     */
    private void postHttp(String schemeNo, boolean isSaveSend) {

        PostUniversityBean postBean = ReportUtils.listToPostDataSH(schemeNo, yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), isSaveSend, "");
        Log.d("NewSchemeActivity",(new Gson()).toJson(postBean));
        ReaderApi.getInstance().setPlanSh(postBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean != null && bean.getCode() == 1) {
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
        if (!scoreTv.getText().toString().trim().equals("")) {
            if (!yearTv.getText().toString().equals("")) {
                getUniversityList(true, yearTv.getText().toString());
            } else {
                ToastUtil.show("未获取到年份");
                loadingStop();
            }
        } else {
            ToastUtil.show("未设置分数区间\n请联系服务老师");
            loadingStop();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!scoreTv.getText().toString().trim().equals("")) {
            if (!yearTv.getText().toString().equals("")) {
                getUniversityList(false, yearTv.getText().toString());
            } else {
                ToastUtil.show("未获取到年份");
                loadingStop();
            }
        } else {
            ToastUtil.show("未设置分数区间\n请联系服务老师");
            loadingStop();
        }
    }


    /**
     * Reads the province's service plan, stores submitPlan and shows the title send button only
     * while the current time lies strictly between the plan's from and to dates. Missing dates, a
     * non-1 code or a network error hide the button and show the message view instead.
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
                    public void onNext(GetTimeMsgBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            long currentTime = System.currentTimeMillis();
                            // Stored before the date check, so saveScheme's send guard reflects
                            // the server value even when the button ends up hidden.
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        msgTv.setVisibility(View.VISIBLE);
                        titleRightBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the year dropdown over the given years; picking an entry writes it into the year view
     * and closes the popup.
     */
    private void initPopupwindow(final String[] years) {
        //创建年份选择popWindow
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = (ListView) view.findViewById(R.id.listView);
                        StringListAdapter adapter = new StringListAdapter(years, NewSchemeActivity.this);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                yearTv.setText(years[position]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Restores the down arrow whenever the popup closes, undoing the up arrow set when it was
        // opened in onClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Requests a new scheme number, with prefix "NZF" for contract type 1 and "ZF" for any other,
     * and passes it to the callback only on code 1. Failure paths close the progress dialog that
     * saveScheme opened, since no upload will follow.
     */
    private void getSchemeNo(final StringCallBack callBack) {
        String contractType = SharePreferenceUtil.getCurrentContractType() == 1 ? "NZF": "ZF";
        ReaderApi.getInstance().getSchemeNo(contractType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            callBack.callBack(String.valueOf(bean.getData()));


                        } else {
                            ToastUtil.show(bean.getMesg());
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
