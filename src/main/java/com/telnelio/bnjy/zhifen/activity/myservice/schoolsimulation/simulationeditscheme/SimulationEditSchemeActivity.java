/*
 * Lets a student build or edit a simulated admission plan. On start it fetches the student's
 * selection conditions and fills the search header with province, year and subject type. It then
 * either loads an existing plan's saved universities or searches a first page of universities.
 * Tapping a university in the adapter sends a speciality request whose result goes back into the
 * same adapter, and the adapter's done callback shows or hides the hold and preview buttons.
 * Saving checks that every chosen university has at least one speciality, may fetch a fresh scheme
 * number, and posts the plan; success opens the scheme management screen and closes this one.
 * conditionBean is set by the condition response and read by the later search, speciality and
 * preview calls, so those must run after it arrives.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme;

import android.content.Intent;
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
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.schemepreview.SimulationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationschememanagement.SimulationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.SelectSpecialityPostParam;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ClassToClass;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.TimeUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CommonPopupWindow;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SimulationEditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schoolLv;
    private View schemeSearchSchoolView;
    private TextView yearTv;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private TextView provinceTv;
    private TextView scoreTv;
    private TextView searchSchoolScoreTitleTv;
    private TextView scienceAndArtsTv;
    private Button searchSchoolBtn;
    private SimulationSchemeEditSchoolAdapter schoolAdapter;
    /**
     * Rows of the university search. A refresh replaces this list and a load-more appends to it;
     * after either, it is handed to the adapter again.
     */
    private List<GetUniversityInfotjBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Saved plan of an existing scheme, converted from the plan response and given to the adapter
     * as its selected universities.
     */
    private List<SelectUniversityPromnBean> getNetUniversitySelectList = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    /**
     * Selection conditions received in initNetInfo. getUniversityList, getNewSpecialityList and
     * reviewScheme read its data directly, so they need it set first.
     */
    private GetSelectConditiontjBean conditionBean;
    /**
     * Page of the university search: 0 before any search, 1 after a refresh, and one higher after
     * each load-more.
     */
    private int pagerNum = 0;
    private CommonPopupWindow popupWindow;
    private Button reviewBtn;
    private Button holdBtn;
    /**
     * Scheme number of an existing plan, taken from the intent; a new plan gets one from
     * getSchemeNo at save time.
     */
    private String schemeNo;
    /**
     * Starts as the intent extra, but initNetInfo overwrites it with the condition response's
     * viewDataYearsCx, and getNetUniversityList sends that overwritten value.
     */
    private String date;
    private View btnFootViwe;
    /**
     * True when the intent asks for a new plan. It decides which speciality request runs and
     * whether saving always fetches a new scheme number.
     */
    private boolean isNew = false;
    /**
     * Upper score bound of an existing plan. It is sent when loading the saved plan and as scoreTo
     * of the existing-plan speciality request.
     */
    private String maxScore;
    private int submitPlan = 0;
    private TextView msgTv;
    /**
     * Scheme kind given to the adapter and to the preview screen. A new plan uses 1; an existing
     * plan uses the intent extra, or 0 when the extra is absent.
     */
    private int schemeType;
    private SmartRefreshLayout refreshLayout;
    /**
     * Year sent as currentYear by getNewSpecialityList. initNetInfo sets it from the single
     * viewDataYearsCx value or from the largest viewDataYears entry.
     */
    private String maxYear;


    /**
     * Filters returned by the common search screen (university, city, batch, speciality). It
     * starts as an empty bean and is replaced in onActivityResult.
     */
    private CommonSearchBean result = new CommonSearchBean();

    @Override
    protected void initViewBefore() {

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
        // The search header is inflated with no parent and added as the list's first row, so every
        // university row sits one list position after its adapter index.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);

        // initHead looks up views inside the inflated header, so it must run after the inflate and
        // before the lines below that set the score title and hide the year arrow.
        initHead();
        searchSchoolScoreTitleTv.setText("模拟分数");
        titleTitleTv.setText("模拟方案填报");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        // The year arrow is hidden, so the dropdown built in initPopupwindow has no visible marker
        // here.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);
        // schemeType must be set in this method because initData builds the adapter with it.
        isNew = getIntent().getBooleanExtra("isNew", false);
        if (!isNew) {
            date = getIntent().getStringExtra("date");
            schemeNo = getIntent().getStringExtra("schemeNo");
            maxScore = getIntent().getStringExtra("maxScore");
            schemeType = getIntent().getIntExtra("schemeType", 0);
        } else {
            schemeType = 1;
        }
        // The hold and preview buttons stay hidden until the adapter reports through done that the
        // selection is complete.
        btnFootViwe.setVisibility(View.GONE);
    }

    private void initHead() {
        yearTv = schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        searchSchoolScoreTitleTv = schemeSearchSchoolView.findViewById(R.id.search_school_score_title_tv);
        scienceAndArtsTv = schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        // The filter label opens the common search screen with the current filters; its answer
        // comes back through onActivityResult.
        schemeSearchSchoolView.findViewById(R.id.sx_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startCommonSearchActivity(SimulationEditSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decides whether the result belongs to the common search. On success the
        // filters are replaced and page 1 is searched again, unless the score or year text is
        // empty.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean commonSearchBean) {
                result = commonSearchBean;
                // The search needs both score and year text. The score is checked first, so an
                // empty score is reported even when the year is empty too.
                if (!(scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals(""))) {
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

        // Every network method below shows or dismisses this dialog, and the list requests fill
        // this adapter, so both must exist before initNetInfo's response arrives.
        customProgressDialog = new CustomProgressDialog(this);
        schoolAdapter = new SimulationSchemeEditSchoolAdapter(this, schemeType);
        schoolLv.setAdapter(schoolAdapter);

        // Starts the condition request; every later university and speciality list depends on its
        // response.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String string) {

            }
        });

        // The adapter reports row taps through this listener: details dialogs, the speciality
        // picker and the completion state.
        schoolAdapter.setSchemeSearchSchoolListener(new SimulationSchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityInfotjBean.DataBean universityBean) {
                Intent intent = new Intent(SimulationEditSchemeActivity.this, SchoolSearchDetailsActivity.class);
                intent.putExtra("universityName", universityBean.getUniversityName());
                startActivity(intent);

            }

            @Override
            public void openSelectLayout(int schoolPoistion, int itemPosition, int specialitySelectId, GetUniversityInfotjBean.DataBean universityBean) {
                // The +1 skips the header row added in initViews, so the list scrolls to the
                // university that was tapped.
                schoolLv.setSelection(schoolPoistion + 1);
                // A new plan queries specialities by the condition's score range and year; an
                // existing plan queries them by scheme number and maxScore.
                if (isNew) {
                    getNewSpecialityList(universityBean.getUniversityName(), universityBean.getBatchNum());
                } else {
                    getSpecialityList(universityBean.getUniversityName(), universityBean.getBatchNum());
                }
            }

            @Override
            public void done(int whichPoistion, boolean isItemDone) {
                // The adapter passes true only when the selection is complete, and only then are
                // the hold and preview buttons shown.
                if (isItemDone) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
            }


            @Override
            public void openSpecialitydetails(int schoolPoistion, GetSpecialityBean.DataBean dataBean, String basicScore) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(SimulationEditSchemeActivity.this);
                // A non-empty basicScore adds a remark line to the dialog. basicScore must not be
                // null, because equals is called on it.
                if (!basicScore.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum() + "\n备注:" + basicScore);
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
            public void openUniversitydetails(int schoolPoistion, String universityName, String basicScore) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(SimulationEditSchemeActivity.this);
                // Same remark rule as the speciality dialog, applied to a university name.
                if (!basicScore.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + basicScore);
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
        // The refresh layout calls this activity's onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    /**
     * Fetches the student's selection conditions and fills the header from them. The callback
     * receives the year when it comes from viewDataYears or from the current date.
     */
    private void initNetInfo(StringCallBack stringCallBack) {
        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean getSelectConditiontjBean) {
                        // A null body or any code other than 1 counts as failure; conditionBean
                        // stays unset and nothing is listed.
                        if (getSelectConditiontjBean == null || getSelectConditiontjBean.getCode() != 1) {
                            new ToastUtil();
                            ToastUtil.show("获取失败");
                        } else {
                            if (getSelectConditiontjBean.getData() != null) {
                                conditionBean = getSelectConditiontjBean;
                                if (getSelectConditiontjBean.getData().getViewDataYears() != null) {
                                    // The year list is a comma-separated string; when it is
                                    // missing, the popup gets an empty array.
                                    initPopupwindow(getSelectConditiontjBean.getData().getViewDataYears().split(","));
                                } else {
                                    initPopupwindow(new String[0]);
                                }
                                if (getSelectConditiontjBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(getSelectConditiontjBean.getData().getProvinceName());
                                    getTimeMsg(getSelectConditiontjBean.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }
                                date = getSelectConditiontjBean.getData().getViewDataYearsCx();
                                // A single value in viewDataYearsCx, such as "2023", is used
                                // directly as the year. An empty string also splits into one
                                // element, but the equals check catches it and sends it down the
                                // branch below.
                                if (date == null || date.equals("") || date.split(",").length != 1) {
                                    if (date != null && date.split(",").length > 0 && getSelectConditiontjBean.getData().getViewDataYears() != null) {
                                        // Finds the largest entry of viewDataYears; every entry
                                        // must parse as an integer. For "2021,2023,2022" the loop
                                        // starts at 2021, i=0 compares 2023 and keeps it, i=1
                                        // compares 2022 and keeps 2023, and i=2 has no next entry,
                                        // so 2023 is shown and sent.
                                        String[] maxYearStrings = getSelectConditiontjBean.getData().getViewDataYears().split(",");
                                        if (maxYearStrings.length > 0) {
                                            int maxYearInt = Integer.parseInt(maxYearStrings[0]);
                                            for (int i = 0; i < maxYearStrings.length; i++) {
                                                if (maxYearStrings.length > i + 1) {
                                                    if (Integer.parseInt(maxYearStrings[i + 1]) > maxYearInt) {
                                                        maxYearInt = Integer.parseInt(maxYearStrings[i + 1]);
                                                    }
                                                }
                                            }
                                            maxYear = maxYearInt + "";
                                            yearTv.setText(maxYearInt + "");
                                            stringCallBack.callBack(maxYearInt + "");
                                        }
                                    } else {
                                        // Only a null date or a null year list reaches here. maxYear is not assigned
                                        // on this path, so it keeps whatever value it had before,
                                        // and getNewSpecialityList sends that value as the current
                                        // year.
                                        yearTv.setText(TimeUtils.getCurrentYearDate());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDate());
                                    }
                                } else {
                                    // The single value is used both as the shown year and as
                                    // maxYear.
                                    maxYear = date;
                                    yearTv.setText(date);
                                }
                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                                // An empty score text stops the flow here with a toast, and no
                                // list is loaded.
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                } else {
                                    // An existing plan loads its saved universities; a new plan
                                    // starts a fresh search at page 1.
                                    if (!isNew) {
                                        getNetUniversityList(getSelectConditiontjBean);
                                    } else {
                                        getUniversityList(false);
                                    }
                                }
                            } else {
                                new ToastUtil();
                                ToastUtil.show("获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ToastUtil();
                        ToastUtil.show("获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the saved plan of an existing scheme and converts it into the adapter's
     * selected-university list. The parameter shadows the field of the same name and receives the
     * response object from initNetInfo.
     */
    private void getNetUniversityList(GetSelectConditiontjBean conditionBean) {
        ReaderApi.getInstance().getPlanInfomn(maxScore + "", schemeNo + "", SharePreferenceUtil.getSubjectType() + "", SharePreferenceUtil.getpShort() + "", conditionBean.getData().getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfomnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfomnBean getPlanInfomnBean) {
                        if (getPlanInfomnBean == null || getPlanInfomnBean.getCode() != 1) {
                            new ToastUtil();
                            ToastUtil.show("院校获取失败");
                        } else {
                            // A missing or empty list only shows a toast and leaves the adapter's
                            // selection as it was.
                            if (getPlanInfomnBean.getData() != null && getPlanInfomnBean.getData().size() > 0) {
                                getNetUniversitySelectList = ClassToClass.getPlanInfoToUniversityListTj(getPlanInfomnBean.getData());

                                schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                            } else {
                                new ToastUtil();
                                ToastUtil.show("没有找到院校");
                            }
                        }
                        // Every onNext path reaches this line, so the dialog is dismissed whether
                        // or not the plan came back.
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
     * Searches universities page by page, 20 per page, using the header year, the common-search
     * filters and the stored province and subject. A refresh (isLoadMore false) first clears the
     * adapter and resets to page 1; a load-more moves to the next page.
     */
    private void getUniversityList(boolean isLoadMore) {
        if (isLoadMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        // The dialog is shown before the request starts; loadingStop in onNext or onError closes
        // it together with the refresh animation.
        customProgressDialog.show();
        GetUniversityListPostParam postParam = new GetUniversityListPostParam();
        postParam.setSelectYear(yearTv.getText().toString() + "");

        postParam.setUniversityName(result.getUniversityName());

        postParam.setPNo(pagerNum);
        postParam.setPSize(20);

        postParam.setCityName(result.getCityName());

        postParam.setBatchNum(result.getBatchName());

        postParam.setSpecialityName(result.getProfessionalName());

        // Only scoreTo is set here, to 0; scoreFrom is not set by this method.
        postParam.setScoreTo(BigDecimal.valueOf(0));

        // currentYear comes from the condition response's selectDataYear, while selectYear is the
        // year text in the header.
        postParam.setCurrentYear(conditionBean.getData().getSelectDataYear() + "");
        postParam.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        postParam.setPShort(SharePreferenceUtil.getpShort());
        postParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        postParam.setProvinceName(SharePreferenceUtil.getProvinceName());
        ReaderApi.getInstance().getUniversityInfomn(postParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityInfotjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityInfotjBean getUniversityInfotjBean) {
                        if (getUniversityInfotjBean == null || getUniversityInfotjBean.getCode() != 1) {
                            new ToastUtil();
                            ToastUtil.show(getUniversityInfotjBean.getMesg());
                        } else {
                            if (getUniversityInfotjBean.getData() != null && getUniversityInfotjBean.getData().size() > 0) {
                                // A load-more appends the page to the current list; a refresh
                                // replaces the list with the response's own list.
                                if (isLoadMore) {
                                    universitySelectBeans.addAll(getUniversityInfotjBean.getData());
                                } else {
                                    universitySelectBeans = getUniversityInfotjBean.getData();
                                }
                                schoolAdapter.setUniversityBeans(universitySelectBeans);
                            } else {
                                if (isLoadMore) {
                                    new ToastUtil();
                                    ToastUtil.show("无更多院校");
                                } else {
                                    new ToastUtil();
                                    ToastUtil.show("无符合条件的院校");
                                }
                            }
                        }
                        loadingStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        // A failed load-more steps pagerNum back so the next attempt asks for the
                        // same page. After a refresh to page 1, a load-more moves to 2, a failure
                        // returns it to 1, and the retry requests page 2 again.
                        if (isLoadMore) {
                            pagerNum--;
                        }
                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Speciality request for a new plan. It sends the tapped university and batch, the header
     * year, the common-search city and speciality, the condition's score range, and maxYear as the
     * current year.
     */
    private void getNewSpecialityList(String universityName, String batchNum) {
        GetUniversityListPostParam getUniversityListPostParam = new GetUniversityListPostParam();
        getUniversityListPostParam.setSelectYear(yearTv.getText().toString() + "");
        getUniversityListPostParam.setUniversityName(universityName + "");
        getUniversityListPostParam.setBatchNum(batchNum + "");
        getUniversityListPostParam.setCityName(result.getCityName());
        getUniversityListPostParam.setSpecialityName(result.getProfessionalName());
        String scoreTo = "0";
        String scoreFrom = "0";
        // Only scoreTo is checked for null; when it is null, both bounds become "0.0". Otherwise
        // each bound is turned into text and parsed as a double, so a scoreTo of 600 becomes
        // BigDecimal 600.0.
        if (conditionBean.getData().getScoreTo() == null) {
            scoreTo = "0.0";
            scoreFrom = "0.0";
        } else {
            scoreTo = String.valueOf(conditionBean.getData().getScoreTo());
            scoreFrom = String.valueOf(conditionBean.getData().getScoreFrom());
        }
        getUniversityListPostParam.setScoreFrom(BigDecimal.valueOf(Double.valueOf(scoreFrom)));
        getUniversityListPostParam.setScoreTo(BigDecimal.valueOf(Double.valueOf(scoreTo)));
        getUniversityListPostParam.setCurrentYear(maxYear);
        customProgressDialog.show();
        ReaderApi.getInstance().getSpeciality(getUniversityListPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean getSpecialityBean) {
                        // Each branch of onNext and onError calls loadingStop, so the dialog shown
                        // before the request always closes.
                        if (getSpecialityBean == null || getSpecialityBean.getCode() != 1) {
                            ToastUtil.show("专业获取失败");
                            loadingStop();
                        } else {
                            if (getSpecialityBean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("无符合条件的专业");
                                loadingStop();
                            }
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
     * Speciality request for an existing plan. It sends the scheme number, the header year as
     * date, the stored subject type and province, and a score range from "0" to the intent's
     * maxScore.
     */
    private void getSpecialityList(String universityName, String batchNum) {
        SelectSpecialityPostParam selectSpecialityPostParam = new SelectSpecialityPostParam();
        selectSpecialityPostParam.setDate(yearTv.getText().toString());
        selectSpecialityPostParam.setUniversityName(universityName + "");
        selectSpecialityPostParam.setSubjectType(SharePreferenceUtil.getSubjectType());
        selectSpecialityPostParam.setSchemeNo(schemeNo + "");
        selectSpecialityPostParam.setProvinceName(SharePreferenceUtil.getpShort());
        selectSpecialityPostParam.setProvinceId(SharePreferenceUtil.getProvinceId());
        selectSpecialityPostParam.setScoreFrom("0");
        selectSpecialityPostParam.setScoreTo(maxScore + "");
        selectSpecialityPostParam.setBatchNum(batchNum);
        customProgressDialog.show();
        ReaderApi.getInstance().selectSpeciality(selectSpecialityPostParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSpecialityBean getSpecialityBean) {
                        if (getSpecialityBean == null || getSpecialityBean.getCode() != 1) {
                            ToastUtil.show("专业获取失败");
                            loadingStop();
                        } else {
                            // Same outcome handling as getNewSpecialityList: a non-empty list goes
                            // to the adapter, and every path ends the loading state.
                            if (getSpecialityBean.getData().size() > 0) {

                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("无符合条件的专业");
                                loadingStop();
                            }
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
     * 结束加载状态(进度框与刷新控件)
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme;
    }

    /**
     * Routes clicks from the back icon, the title button, the header search button and the hold
     * and preview buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                // Back asks for confirmation first; only "确定" finishes the activity, and "取消" just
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
                        finish();
                        yesOrNoDialog.dismiss();
                    }
                });
                yesOrNoDialog.show();
                break;
            case R.id.title_right_btn:
                // The title button saves and uploads, and for an existing plan it requests a new
                // scheme number.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // Same score and year gate as onActivityResult; a search always restarts at page
                // 1.
                if (!(scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals(""))) {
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
                // The hold button saves without uploading; an existing plan keeps its current
                // scheme number.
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
     * Opens the preview with the current selection, the header year, the condition's score range
     * and an upload flag of false; nothing is sent to the server here.
     */
    private void reviewScheme() {
        GetUniversityInfomnPostBean dataBean = ClassToClass.listToPostDatamn(schemeNo,
                yearTv.getText().toString(),
                conditionBean.getData().getScoreFrom() + "",
                conditionBean.getData().getScoreTo() + "",
                schoolAdapter.getUniversityProBeans(),
                false);
        Intent intent = new Intent(SimulationEditSchemeActivity.this, SimulationSchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", dataBean);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);

    }

    /**
     * Saves only when the adapter has at least one selected university and each of them has at
     * least one speciality; otherwise a toast says what is missing. The progress dialog shown here
     * is dismissed by postHttp, or by getSchemeNo when it fails.
     */
    private void saveScheme(final boolean toUpload, final boolean toHold) {
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            boolean saveNow = true;
            for (SelectUniversityPromnBean item : schoolAdapter.getUniversityProBeans()) {
                if (item.getProBeans() == null || item.getProBeans().size() == 0) {
                    saveNow = false;
                    break;
                }
            }
            if (saveNow) {
                customProgressDialog.show();
                // A new plan always gets a fresh scheme number. An existing plan keeps schemeNo
                // when held but gets a fresh number when sent from the title button.
                if (isNew) {
                    getSchemeNo(new StringCallBack() {
                        @Override
                        public void callBack(String string) {
                            postHttp(string, toUpload);
                        }
                    });
                } else {
                    if (toHold) {
                        postHttp(schemeNo, toUpload);
                    } else {
                        getSchemeNo(new StringCallBack() {
                            @Override
                            public void callBack(String string) {
                                postHttp(string, toUpload);
                            }
                        });
                    }
                }

            } else {
                ToastUtil.show("请选择专业后保存");
            }
        } else {
            ToastUtil.show("请选择院校后保存");
        }
    }

    /**
     * Builds the upload payload from the given scheme number, the header year, a score range of
     * "0" to "0" and the adapter's selection, logs it as JSON, and posts it. The parameter shadows
     * the field, so a freshly fetched number is used without changing the field.
     */
    private void postHttp(String schemeNo, boolean toUpload) {
        GetUniversityInfomnPostBean dataBean = ClassToClass.listToPostDatamn(schemeNo,
                yearTv.getText().toString(),
                "0",
                "0",
                schoolAdapter.getUniversityProBeans(),
                toUpload);
        Log.d("NewSchemeActivity", new Gson().toJson(dataBean));
        ReaderApi.getInstance().setPlanmn(dataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean == null || msgBean.getCode() != 1) {
                            ToastUtil.show("上传失败");
                        } else {
                            // On success the management list opens and this screen finishes, so
                            // Back from there does not return to the editor.
                            ToastUtil.show("上传成功");
                            startActivity(new Intent(SimulationEditSchemeActivity.this, SimulationSchemeManagementActivity.class));
                            finish();
                        }
                        // Reached on both the failure and success paths of onNext, so the dialog
                        // from saveScheme closes either way.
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
     * Load-more uses the same score and year check as the search button. When the check fails,
     * loadingStop still ends the load animation that the layout started.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!(scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals(""))) {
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
     * Pull-to-refresh reruns the search from page 1 under the same check, and also ends the
     * animation when the check fails.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!(scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals(""))) {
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
     * 隐藏提示信息并显示右上角按钮
     */
    public void getTimeMsg(String title) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 功能描述: 年份选择下拉框
     */
    private void initPopupwindow(final String[] strings) {
        // The dropdown lists the given strings, is 800 pixels tall and closes on an outside touch.
        // Picking an entry writes it into the header year and dismisses the popup.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        ListView listView = view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(strings, SimulationEditSchemeActivity.this));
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
        // Whenever the popup closes, by a pick or an outside touch, the year arrow goes back to
        // its down image.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });

    }

    /**
     * Asks the server for a new scheme number with the argument "MN" and passes the response data,
     * as text, to the callback. On failure it shows a message and dismisses the dialog that
     * saveScheme opened, and the callback is not called.
     */
    private void getSchemeNo(final StringCallBack callBack) {
        ReaderApi.getInstance().getSchemeNo("MN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean == null || msgBean.getCode() != 1) {
                            ToastUtil.show(msgBean.getMesg());
                            customProgressDialog.dismiss();
                        } else {
                            // String.valueOf turns the response data into the scheme-number text
                            // that postHttp sends.
                            callBack.callBack(String.valueOf(msgBean.getData()));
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
