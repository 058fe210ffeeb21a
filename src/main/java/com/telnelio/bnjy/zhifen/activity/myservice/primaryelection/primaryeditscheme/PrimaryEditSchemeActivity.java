/*
 * Lets a user edit a preliminary university plan. It loads the student's selection conditions,
 * fills a list header with province, score and year, then loads the plan's saved universities into
 * a drag-and-drop list. initData starts the chain: initNetInfo stores conditionBean and, only when
 * a score is present, calls getNetUniversityList, which closes the progress dialog shared by every
 * request. A header search (getUniversityList) pages in further candidates, and each university's
 * specialities are fetched when its row is opened. Saving needs conditionBean to be set; it reuses
 * schemeNo when currentType is 1, otherwise asks the server for a new number, then posts the
 * adapter's plan rows.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryeditscheme;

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

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.schemepreview.PrimarySchemePreviewActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfocxPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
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
import com.yydcdut.sdlv.SlideAndDragListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PrimaryEditSchemeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private SlideAndDragListView schoolLv;
    private TextView msgTv;
    private View schemeSearchSchoolView;

    /**
     * Drag state for the row being moved. onDragViewStart sets the start position, the list the
     * adapter returned at that moment and the dragged row, and onDragViewDown reads all three.
     */
    private int tempPosition;
    private SelectUniversityPromnBean proTempBean;
    private List<SelectUniversityPromnBean> proTempList;

    private PrimarySchemeEditSchoolAdapter schoolAdapter;
    /**
     * Search results paged in by getUniversityList. A fresh search replaces this list and
     * load-more appends to it.
     */
    private List<GetUniversityInfotjBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Plan entries converted from the plan-info response and handed to the adapter as its editable
     * selection.
     */
    private List<SelectUniversityPromnBean> getNetUniversitySelectList = new ArrayList<>();

    private CustomProgressDialog customProgressDialog;
    /**
     * Starts as the "maxScore" intent extra. initNetInfo overwrites it with the conditions' submit
     * score when that is non-empty, and it is the score sent with the plan-info request.
     */
    private String maxScore;
    /**
     * date is the intent extra that both picks the displayed year and is sent as the plan-info
     * year filter. schemeNo is the plan being edited and is reused on save when currentType is 1.
     */
    private String date,schemeNo;
    private int schemeType;
    /**
     * From the "type" extra, default 1. A value of 1 makes saving reuse schemeNo, and any other
     * value fetches a new scheme number first. It is also passed to the adapter.
     */
    private int currentType = 1;
    private View btnFootViwe;
    private Button holdBtn,reviewBtn;
    private LinearLayout searchSchoolYearLayout;
    private ImageView searchSchoolYearImg;
    private TextView yearTv;
    private TextView provinceTv;
    private TextView scoreTv;
    private TextView searchSchoolScoreTitleTv;
    private TextView scienceAndArtsTv;
    private Button searchSchoolBtn;
    private CommonPopupWindow popupWindow;

    /**
     * Set by initNetInfo only on a successful response that has data. getUniversityList,
     * reviewScheme and postHttp read its data without a check, so they rely on that response
     * having arrived.
     */
    private GetSelectConditiontjBean conditionBean;
    /**
     * One-based page index for getUniversityList, reset to 1 on every fresh search.
     */
    private int pagerNum = 0;
    private int submitPlan=0;
    /**
     * Filter chosen on the common search screen. It starts empty, is replaced in onActivityResult,
     * and its fields feed getUniversityList.
     */
    private CommonSearchBean result=new CommonSearchBean();

    @Override
    protected void initViewBefore() {
        currentType = this.getIntent().getIntExtra("type", 1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list_no_refresh;
    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        schoolLv = bindView(R.id.school_lv);
        msgTv = bindView(R.id.msg_tv);
        // The search header is inflated without a parent and added as a list header before
        // initData sets the adapter. It therefore takes list position 0 and scrolls with the rows.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        // initHead has to run before the lines below, since searchSchoolScoreTitleTv,
        // searchSchoolYearImg and searchSchoolBtn are only assigned there.
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);

        searchSchoolScoreTitleTv.setText("初选分数");
        titleTitleTv.setText("编辑初步方案");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);
        // The extras are stored here and read later: initNetInfo uses date to pick the year and
        // may overwrite maxScore.
        this.date = this.getIntent().getStringExtra("date");
        this.schemeNo = this.getIntent().getStringExtra("schemeNo");
        maxScore = this.getIntent().getStringExtra("maxScore");
        this.schemeType = this.getIntent().getIntExtra("schemeType", 0);
        // The hold and review footer starts hidden and is shown by the adapter's done callback
        // while a row is checked.
        btnFootViwe.setVisibility(View.GONE);
    }


    /**
     * Binds the header widgets. The filter entry (sx_tv and its divider) is hidden, but its click
     * handler still opens the common search screen with the current result, and onActivityResult
     * receives the new filter from there.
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
        TextView sxTv=schemeSearchSchoolView.findViewById(R.id.sx_tv);
        View sxLine=schemeSearchSchoolView.findViewById(R.id.sx_line);
        sxTv.setVisibility(View.GONE);
        sxLine.setVisibility(View.GONE);

        sxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startCommonSearchActivity(PrimaryEditSchemeActivity.this,result,true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decodes the returned filter and calls success. The new filter replaces
        // result, and a first-page search runs only if both score and year are shown. Otherwise
        // the toast names the score when the score text is blank, and the year in any other case.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean result) {
                PrimaryEditSchemeActivity.this.result=result;
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    }else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        // The dialog is closed by loadingStop at the end of the plan-list request, or when the
        // conditions request fails or gives no score.
        customProgressDialog.show();
        // The adapter receives schemeType and currentType. It must exist before initDragListView,
        // because the drag callbacks read its list.
        schoolAdapter = new PrimarySchemeEditSchoolAdapter(this, schemeType, currentType);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        // The callback given here does nothing, although initNetInfo still calls it with the
        // chosen year when it computes one.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String msg) {

            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new PrimarySchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position,final GetUniversityInfotjBean.DataBean bean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimaryEditSchemeActivity.this, bean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int position, int open, int userIsPossess,  final GetUniversityInfotjBean.DataBean bean) {
                // The header takes list position 0, so the row position is shifted by one. This
                // scrolls the opened row into view before its specialities are requested.
                schoolLv.setSelection(position + 1);
                getSpecialityList(bean.getUniversityName(),  bean.getBatchNum(),bean.getSubjectType());
            }

            @Override
            public void done(int position, boolean haveChecked) {
                // Footer buttons show only while the adapter reports that at least one row is
                // checked.
                if (haveChecked) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean speciality, String university) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                // The third argument is shown as the remark. When it is non-empty it is added as a
                // remark line and the title switches to the one that mentions remarks.
                if (!university.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(speciality.getSpecialityName() + "\n批次:" + speciality.getBatchNum() + "\n备注:" + university);
                }else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(speciality.getSpecialityName() + "\n批次:" + speciality.getBatchNum());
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
            public void openUniversitydetails(int position, String universityName, String filterRemark) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                // Same pattern as the speciality dialog. A non-empty filterRemark adds a remark
                // line and changes the title, otherwise only the university name is shown.
                if (!filterRemark.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + filterRemark);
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
    }

    private void initNetInfo(final StringCallBack stringCallBack) {
        // Requests the selection conditions by student code on an IO thread and handles the reply
        // on the main thread, so header views are updated directly in onNext.
        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean bean) {
                        // A null bean or any code other than 1 counts as failure. The toast shows
                        // and the dialog opened in initData is closed, which ends the load chain.
                        if (bean == null || bean.getCode() != 1) {
                            new ToastUtil();
                            ToastUtil.show("获取失败");
                            customProgressDialog.dismiss();
                            return;
                        }

                        if (bean.getData() != null) {
                            // The server's subject type replaces the stored one only when it is
                            // non-empty and different. Later SharePreferenceUtil reads on this
                            // screen then use the server's value.
                            if (!TextUtils.isEmpty(bean.getData().getSubjectType()) && !SharePreferenceUtil.getSubjectType().equals(bean.getData().getSubjectType())) {
                                SharePreferenceUtil.saveSubjectType(bean.getData().getSubjectType());
                            }
                            conditionBean=bean;
                            // The year list is comma separated. When it is missing, the popup is
                            // still built, with no entries.
                            if (bean.getData().getViewDataYears() != null) {
                                initPopupwindow(bean.getData().getViewDataYears().split(","));
                            } else {
                                initPopupwindow(new String[]{});
                            }


                            // getTimeMsg runs only when a province name is known. Without one the
                            // header shows the unknown-province text.
                            if (bean.getData().getProvinceName() != null) {
                                provinceTv.setText(bean.getData().getProvinceName());
                                getTimeMsg(bean.getData().getProvinceName());
                            }else {
                                provinceTv.setText("未知");
                            }
                            // The submit score fills the header and replaces maxScore for the plan
                            // request. When it is empty the header is cleared, and that later
                            // blocks the plan request and the search.
                            if (!TextUtils.isEmpty(bean.getData().getSubmitScore())) {
                                scoreTv.setText(bean.getData().getSubmitScore() + "");
                                maxScore = bean.getData().getSubmitScore() + "";
                            }else {
                                scoreTv.setText("");
                            }
                            // A date extra holding exactly one year is shown as it is. Otherwise,
                            // if the CX year list is non-empty and date is not null, the latest CX
                            // year is shown. An empty date string also takes that branch, because
                            // "".split(",") has length 1. A null date falls back to the current
                            // year.
                            if (date != null && !date.equals("") && date.split(",").length == 1) {
                                yearTv.setText(date);
                            } else {
                                if (!TextUtils.isEmpty(bean.getData().getViewDataYearsCx()) && date != null && date.split(",").length > 0) {
                                    String[] years = bean.getData().getViewDataYearsCx().split(",");
                                    if (years.length > 0) {
                                        // pick the latest year in the list
                                        int tempyears = Integer.parseInt(years[0]);
                                        // Trace for "2019,2021,2020": start at 2019; i=0 sees 2021
                                        // and takes it; i=1 sees 2020 and keeps 2021; i=2 has no
                                        // next entry. 2021 is shown and passed to the callback.
                                        for (int i = 0; i < years.length; i++) {
                                            if (years.length > i + 1) {
                                                if (Integer.parseInt(years[i + 1]) > tempyears) {
                                                    tempyears = Integer.parseInt(years[i + 1]);
                                                }
                                            }
                                        }
                                        yearTv.setText(tempyears+"");
                                        stringCallBack.callBack(tempyears+"");
                                    }
                                } else {
                                    yearTv.setText(TimeUtils.getCurrentYearDate());
                                    stringCallBack.callBack(TimeUtils.getCurrentYearDate());
                                }
                            }

                            // Shows the stored subject type, which the step above may just have
                            // updated from the server.
                            scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                            // The plan list is only requested when a score is known. Without one
                            // the toast is shown and the dialog is closed.
                            if (scoreTv.getText().toString().equals("")) {
                                ToastUtil.show("未设置分数区间\n请联系服务老师");
                                loadingStop();
                            } else {
                                getNetUniversityList(bean);
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show("获取失败");
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ToastUtil();
                        ToastUtil.show("获取失败");
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getNetUniversityList(GetSelectConditiontjBean bean) {
        // Fetches the saved plan using maxScore, schemeNo, the stored subject type and pShort, the
        // province id from the conditions, and the raw date extra.
        ReaderApi.getInstance().getPlanInfocx(maxScore+"", schemeNo+"", SharePreferenceUtil.getSubjectType()+"", SharePreferenceUtil.getpShort()+"", bean.getData().getProvinceId(),date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfomnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfomnBean bean) {
                        // Every outcome (failure, empty list or success) ends with loadingStop,
                        // which closes the dialog shown in initData.
                        if (bean == null || bean.getCode() != 1) {
                            new ToastUtil();
                            ToastUtil.show("院校获取失败");
                        }else if (bean.getData() != null && bean.getData().size() > 0) {
                            // The plan entries become SelectUniversityPromnBean rows and are set
                            // as the adapter's selection. Drag, review and save all read that
                            // selection back.
                            getNetUniversitySelectList = ClassToClass.getPlanInfoToUniversityListTj(bean.getData());
                            schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);

                        } else {//没有找到院校
                            new ToastUtil();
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

    /**
     * Runs one page of the university search. A fresh search clears the adapter's result rows and
     * restarts at page 1. Load-more moves to the next page and steps back if the request errors,
     * so a retry asks for the same page.
     */
    private void getUniversityList(final boolean isLoadMore) {
        if (isLoadMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        customProgressDialog.show();
        // The query combines the header year, the common search filter, and the stored province
        // and subject settings, in pages of 20.
        GetUniversityListPostParam datamn = new GetUniversityListPostParam();
        datamn.setSelectYear(yearTv.getText().toString()+"");
        datamn.setUniversityName(result.getUniversityName());
        datamn.setPNo(pagerNum);
        datamn.setPSize(20);
        datamn.setCityName(result.getCityName());
        datamn.setBatchNum(result.getBatchName());
        datamn.setSpecialityName(result.getProfessionalName());
        // The lower bound is the condition's submit score, for example "550" becomes 550.0, or 0
        // when that score is empty. The upper bound is set to 0.
        if (TextUtils.isEmpty(conditionBean.getData().getSubmitScore())) {
            datamn.setScoreFrom(BigDecimal.valueOf(0));
        }else {
            datamn.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getSubmitScore())));
        }
        datamn.setScoreTo(BigDecimal.valueOf(0));
        datamn.setCurrentYear(yearTv.getText().toString()+"");
        datamn.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        datamn.setPShort(SharePreferenceUtil.getpShort());
        datamn.setSubjectType(SharePreferenceUtil.getSubjectType());
        datamn.setProvinceName(SharePreferenceUtil.getProvinceName());
        ReaderApi.getInstance().getUniversityInfomn(datamn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityInfotjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityInfotjBean bean) {
                        if (bean == null || bean.getCode() != 1) {
                            ToastUtil.show(bean.getMesg());
                        }else if (bean.getData() != null && bean.getData().size() > 0) {
                            // Load-more appends to the current list. A fresh search takes the
                            // response list itself as the new list.
                            if (isLoadMore) {
                                universitySelectBeans.addAll(bean.getData());
                            } else {
                                universitySelectBeans = bean.getData();
                            }
                            schoolAdapter.setUniversityBeans(universitySelectBeans);

                        } else {//没有找到院校
                            // An empty page means the end of results for load-more and no matches
                            // for a fresh search. pagerNum is not rolled back on this path, only
                            // on error.
                            if (isLoadMore) {
                                ToastUtil.show("无更多院校");
                            }else {
                                ToastUtil.show("无符合条件的院校");
                            }
                        }
                        loadingStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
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

    //获取专业信息
    private void getSpecialityList(String universityName, String gradeNumber,String subjectType) {
        // Loads the enrolment specialities of one university for its batch and subject type, using
        // the fixed "CX" argument. A non-empty list goes to the adapter, and every path closes the
        // dialog.
        customProgressDialog.show();
        ReaderApi.getInstance().getUniversityEnrolmentInfo(gradeNumber, universityName, "CX", subjectType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            // A successful but empty list is handled like a failure and leaves the
                            // adapter's specialities unchanged.
                            if (bean.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(bean.getData());
                                loadingStop();
                            } else {
                                ToastUtil.show("获取失败");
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
     * Single place that closes the shared progress dialog. Several requests can show it, and one
     * dismiss closes it for all of them.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_school_btn:
                // Same guard as in onActivityResult: a search needs both a score and a year in the
                // header.
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    }else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    getUniversityList(false);
                }
                break;
            case R.id.title_back_img:
                // Back asks for confirmation first. Confirming finishes the screen without saving
                // anything.
                final CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(PrimaryEditSchemeActivity.this);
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
                        PrimaryEditSchemeActivity.this.finish();
                        yesOrNoDialog.dismiss();
                    }
                });
                yesOrNoDialog.show();
                break;
            case R.id.title_right_btn:
                schoolAdapter.getUniversityProBeans();
                // Save-and-send passes the send flag as true. The hold button saves with it false.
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
        // Preview builds post data from the conditions' scoreFrom and scoreTo and the adapter's
        // rows, with the flag false. It passes this and schemeType to the preview screen, and
        // nothing is saved.
        GetUniversityInfomnPostBean postData = ClassToClass.listToPostDatamn(schemeNo, yearTv.getText().toString(),conditionBean.getData().getScoreFrom()+"",conditionBean.getData().getScoreTo()+"", schoolAdapter.getUniversityProBeans(), false);
        Intent intent = new Intent(PrimaryEditSchemeActivity.this, PrimarySchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", postData);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * Saving needs at least one row whose isDisable() is false. An empty or null list, and a list
     * of only disabled rows, each get their own toast and send no request.
     */
    private void saveScheme(final boolean isSaveSend, final boolean isHold) {
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            boolean isHaveUniversityNormal = false;
            for (int i = 0; i < schoolAdapter.getUniversityProBeans().size(); i++) {
                SelectUniversityPromnBean university = schoolAdapter.getUniversityProBeans().get(i);
                if (!university.isDisable()) {
                    isHaveUniversityNormal = true;
                    break;
                }
            }
            if (!isHaveUniversityNormal) {
                ToastUtil.show("请选择有效院校后保存");
            } else {
                customProgressDialog.show();
                // The dialog shown here is closed by postHttp, or by getSchemeNo when no number is
                // returned. For currentType other than 1, postHttp runs only inside getSchemeNo's
                // callback.
                if (1 == currentType) {
                    postHttp(isSaveSend, schemeNo);
                } else {
                    getSchemeNo(new StringCallBack() {
                        @Override
                        public void callBack(String string) {
                            postHttp(isSaveSend, string);
                        }
                    });
                }
            }
        } else {
            ToastUtil.show("请选择院校后保存");
        }
    }

    private void postHttp(final boolean isSaveSend, String schemeNo) {
        // The post uses the submit score as the lower bound, the conditions' scoreTo as the upper
        // bound, the send flag, and schemeType as text. The JSON is logged before it is sent.
        final GetUniversityInfocxPostBean postData = ClassToClass.listToPostDatacx(schemeNo, this.yearTv.getText().toString(), conditionBean.getData().getSubmitScore()+"", conditionBean.getData().getScoreTo()+"", schoolAdapter.getUniversityProBeans(), isSaveSend, schemeType + "");
        Log.d("NewSchemeActivity", new Gson().toJson(postData));
        ReaderApi.getInstance().setPlancx(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }



                    @Override
                    public void onNext(MsgBean bean) {
                        // Success opens the scheme management screen and finishes this one.
                        // Failure keeps the screen open so the save can be retried.
                        if (bean != null && bean.getCode() == 1) {
                            ToastUtil.show("上传成功");
                            PrimaryEditSchemeActivity.this.startActivity(new Intent(PrimaryEditSchemeActivity.this, PrimarySchemeManagementActivity.class));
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
     * Hides the message view and makes the save-and-send button visible.
     */
    public void getTimeMsg(String provinceName) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the year popup from the given array. Picking an entry writes that year to the header
     * and dismisses the popup, and dismissal resets the arrow to the down image.
     */
    private void initPopupwindow(final String[] years) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(years, PrimaryEditSchemeActivity.this));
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
        //监听pop消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Asks the server for a new scheme number, with prefix "NTJ" when the current contract type is
     * 1 and "TJ" otherwise. The returned data is passed to callBack as a string. On failure the
     * dialog closes and the callback does not run.
     */
    private void getSchemeNo(final StringCallBack callBack) {
        String preFixMessage;
        if (1 == SharePreferenceUtil.getCurrentContractType()) {
            preFixMessage = "NTJ";
        } else {
            preFixMessage = "TJ";
        }

        ReaderApi.getInstance().getSchemeNo(preFixMessage)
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
                        }else {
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

    /**
     * Reorders plan rows by drag. The start callback records the position, the adapter list and
     * the dragged row, and the drop callback swaps the two rows' sort values and their list slots.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
            }

            @Override
            public void onDragViewDown(int position) {
                // Example: dragging the row at 0 with sort "1" onto position 2 with sort "3" puts
                // the former row 2 at 0 with sort "1" and the dragged row at 2 with sort "3". Sort
                // values stay tied to positions.
                SelectUniversityPromnBean bean = proTempList.get(position);
                String positionSort = proTempBean.getSort();
                String positionTempSort = bean.getSort();
                bean.setSort(positionSort);
                proTempBean.setSort(positionTempSort);

                proTempList.set(tempPosition, bean);
                proTempList.set(position, proTempBean);

                schoolAdapter.closeAll();
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
            }
        });
    }
}
