/*
 * An Android screen for editing a preliminary admissions scheme. It loads the student's selection
 * conditions, fills a search header, and picks a year. It then loads the saved scheme's
 * universities into a drag-sortable list, and saves or sends the list. initData shows the progress
 * dialog, builds the adapter and drag listener, and calls initNetInfo. That call stores
 * conditionBean and, when a score is set, calls getNetUniversityList. getUniversityList,
 * reviewScheme and postHttp all read conditionBean.getData(), so they depend on initNetInfo having
 * succeeded first. Saving goes through saveScheme and then postHttp, with getSchemeNo first when
 * currentType is not 1.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryeditscheme;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.schemepreview.PrimarySchemePreviewActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ReportUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.TimeUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CommonPopupWindow;
import com.yydcdut.sdlv.SlideAndDragListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick handler serves the back image, send button, header search button and the
 * footer's hold and review buttons, switching on the view id.
 */
public class PrimaryEditSchemeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private SlideAndDragListView schoolLv;
    private TextView msgTv;
    private View schemeSearchSchoolView;
    private PrimarySchemeEditSchoolAdapter schoolAdapter;
    /**
     * Search results for the header search; a fresh search replaces this list, while a paging call
     * appends the next page to it.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * The saved scheme's universities, converted by ReportUtils.getUniversityListToLocalSH and
     * handed to the adapter as its pro beans.
     */
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    /**
     * Drag state captured in onDragViewStart and read back in onDragViewDown: the start index, the
     * list taken from the adapter, and the bean at that index.
     */
    private int tempPosition;
    private HttpToLocalUniversityProBean proTempBean;
    private List<HttpToLocalUniversityProBean> proTempList;
    private ImageView searchSchoolYearImg;
    private CommonPopupWindow popupWindow;
    private TextView yearTv;
    private LinearLayout searchSchoolYearLayout;
    private TextView searchSchoolScoreTitleTv;
    private TextView scoreTv;
    private TextView scienceAndArtsTv;
    private TextView provinceTv;
    private Button searchSchoolBtn;
    /**
     * Page number for getUniversityList: set to 1 on a fresh search, incremented before a paging
     * request and decremented again if that request fails.
     */
    private int pagerNum = 0;
    /**
     * Search filter passed to the common search screen; onActivityResult replaces it with the bean
     * that screen returns.
     */
    private CommonSearchBean result = new CommonSearchBean();
    private CustomProgressDialog customProgressDialog;

    /**
     * Set only when getSelectConditionmn answers with code 1 and non-null data; stays null
     * otherwise.
     */
    private GetSelectConditiontjBean conditionBean;
    /**
     * date, schemeNo, maxScore and schemeType come from intent extras in initViews; initNetInfo
     * later overwrites maxScore with the submit score when one is present.
     */
    private String date;
    private String schemeNo;
    private String maxScore;
    private int schemeType;
    private View btnFootViwe;
    private Button holdBtn;
    private Button reviewBtn;

    private int submitPlan = 0;
    /**
     * Read from the "type" extra, defaulting to 1; value 1 saves under the existing schemeNo, any
     * other value asks getSchemeNo for a new number first.
     */
    private int currentType = 1;

    @Override
    protected void initViewBefore() {
        currentType = getIntent().getIntExtra("type", 1);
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
        // The search header is inflated without a parent and added as a list header, so adapter
        // positions sit one row below list positions; openSelectLayout adds 1 for this reason.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);

        // Must run before the lines below, which use header views (score title, year arrow, search
        // button) that initHead binds.
        initHead();

        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);


        searchSchoolScoreTitleTv.setText("初选分数");
        titleTitleTv.setText("编辑初步方案");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);

        // The year arrow is hidden here; initPopupwindow's dismiss listener only resets its icon.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);


        date = getIntent().getStringExtra("date");
        schemeNo = getIntent().getStringExtra("schemeNo");
        maxScore = getIntent().getStringExtra("maxScore");
        schemeType = getIntent().getIntExtra("schemeType", 0);

        // The footer with the hold and review buttons starts hidden; the adapter's done callback
        // shows or hides it.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Binds the search header's child views from the inflated header rather than from the activity
     * layout, since they live inside the list header.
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

        TextView sxTv = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        View sxLine = schemeSearchSchoolView.findViewById(R.id.sx_line);
        // 隐藏筛选
        sxTv.setVisibility(View.GONE);
        sxLine.setVisibility(View.GONE);
        // The filter entry is hidden, but its listener still opens the common search screen with
        // the current filter; the chosen filter comes back through onActivityResult.
        sxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CommonUtil.startCommonSearchActivity(PrimaryEditSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil.onActivityResult calls success with the returned CommonSearchBean, which
        // becomes the new filter before a fresh page-1 search.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean bean) {
                result = bean;
                // The search runs only when both score and year text are non-empty; when either is
                // empty, a blank score gives the score message, otherwise the year message is
                // shown.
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
     * Drop handling swaps two rows' beans and their sort strings. Example: dragging index 2 (sort
     * "3") onto index 5 (sort "6") gives the dropped-on bean sort "3" at index 2 and the dragged
     * bean sort "6" at index 5. The swap is written into proTempList, the list taken from the
     * adapter at drag start.
     */
    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                // Captures the list and bean at drag start, because onDragViewDown only receives
                // the drop position.
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {

            }

            @Override
            public void onDragViewDown(int position) {
                // position here is the drop position; proTempBean is still the bean that was
                // dragged.
                HttpToLocalUniversityProBean toChangeProBean = proTempList.get(position);
                String oldSort = proTempBean.getSort();
                String toChangeSort = toChangeProBean.getSort();
                toChangeProBean.setSort(oldSort);//将当前点击的item序号变为原先的序号
                proTempBean.setSort(toChangeSort);//将原先的item的序号改为当前点击的item序号

                proTempList.set(tempPosition, toChangeProBean);//改变原先item上的Bean
                proTempList.set(position, proTempBean);///改变现在点击当前item上的Bean
                schoolAdapter.closeAll();
            }
        });
    }

    @Override
    protected void initData() {
        // One dialog serves all requests on this screen; loadingStop and the failure paths dismiss
        // it.
        customProgressDialog = new CustomProgressDialog(this);
        // The dialog stays up until getNetUniversityList's callbacks or initNetInfo's failure
        // paths dismiss it.
        customProgressDialog.show();
        // The adapter receives schemeType at construction.
        schoolAdapter = new PrimarySchemeEditSchoolAdapter(this,schemeType);
        schoolLv.setAdapter(schoolAdapter);
        // Must follow adapter creation, because the drag callbacks read
        // schoolAdapter.getUniversityProBeans().
        initDragListView();
        // The year passed to this callback is ignored; initNetInfo itself writes the year into
        // yearTv.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String msg) {
            }
        });

        //各种按钮的监听
        schoolAdapter.setSchemeSearchSchoolListener(new PrimarySchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean dataBean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimaryEditSchemeActivity.this, dataBean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int position, int openPosition, int type, GetUniversityBean.DataBean dataBean) {
                // Adds 1 for the header view so the list scrolls to the tapped university row.
                schoolLv.setSelection(position + 1);
                // Loads the enrolment specialities for the tapped university's batch and subject
                // code; the result goes back to the adapter.
                getSpecialityList(dataBean.getUniversityName(), dataBean.getBatchNum(), dataBean.getSubjectCode());
            }

            @Override
            public void done(int position, boolean show) {
                if (show) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean dataBean, String str) {
                CustomDetailsDialog customDetailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                // A non-empty str adds a remark line and changes the title; str is compared
                // directly, so the adapter must pass a non-null string.
                if (!str.equals("")) {
                    customDetailsDialog.setTitle("专业信息及备注");
                    customDetailsDialog.setMessage(dataBean.getSpecialityName() + "" + "\n批次:" + dataBean.getBatchNum() + "\n备注:" + str);
                } else {
                    customDetailsDialog.setTitle("专业信息");
                    customDetailsDialog.setMessage(dataBean.getSpecialityName() + "\n批次:" + dataBean.getBatchNum());
                }

                customDetailsDialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        customDetailsDialog.dismiss();
                    }
                });
                customDetailsDialog.show();
            }

            @Override
            public void openUniversitydetails(int position, String universityName, String str) {
                CustomDetailsDialog customDetailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                if (!str.equals("")) {
                    customDetailsDialog.setTitle("院校信息及备注");
                    customDetailsDialog.setMessage(universityName + "" + "\n备注:" + str);
                } else {
                    customDetailsDialog.setTitle("院校信息");
                    customDetailsDialog.setMessage(universityName + "");
                }

                customDetailsDialog.setYesOnclickListener("确定", new CustomDetailsDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        customDetailsDialog.dismiss();
                    }
                });
                customDetailsDialog.show();
            }
        });
    }

    /**
     * Fetches the selection conditions for the stored student code and fills the header. The year
     * is taken from the date extra when it holds exactly one non-empty value. Otherwise, when
     * viewDataYearsCx is non-empty and date is non-null, the largest year in that list is used;
     * otherwise the current year from TimeUtils. A missing score ends loading without fetching the
     * scheme.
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
                    public void onNext(GetSelectConditiontjBean response) {
                        if (response != null && response.getCode() == 1) {
                            if (response.getData() != null) {
                                conditionBean = response;

                                if (response.getData().getViewDataYears() != null) {
                                    // Year choices for the popup come from the comma-separated
                                    // viewDataYears; a null value gives an empty list.
                                    initPopupwindow(response.getData().getViewDataYears().split(","));
                                } else {
                                    initPopupwindow(new String[0]);
                                }
                                if (response.getData().getProvinceName() != null) {
                                    provinceTv.setText(response.getData().getProvinceName());
                                    // getTimeMsg ignores the province; it hides msgTv and shows
                                    // the send button.
                                    getTimeMsg(response.getData().getProvinceName());
                                } else {
                                    provinceTv.setText("未知");
                                }
                                if (!TextUtils.isEmpty(response.getData().getSubmitScore())) {
                                    scoreTv.setText(response.getData().getSubmitScore() + "");
                                    // The submit score replaces the maxScore extra; an empty score
                                    // leaves scoreTv blank, which blocks searching and scheme
                                    // loading further down.
                                    maxScore = response.getData().getSubmitScore() + "";
                                } else {
                                    scoreTv.setText("");
                                }
                                // A single value such as "2020" is shown as is. A list such as
                                // "2019,2020" falls through to the viewDataYearsCx branch.
                                if (date != null && !date.equals("") && date.split(",").length == 1) {
                                    yearTv.setText(date);
                                } else if (!TextUtils.isEmpty(response.getData().getViewDataYearsCx()) && date != null && date.split(",").length > 0) {
                                    String[] yers = response.getData().getViewDataYearsCx().split(",");
                                    if (yers.length > 0) {
                                        // 取最大的年份
                                        int newYear = Integer.parseInt(yers[0]);

                                        // Scans elements 1 onward against the running maximum.
                                        // Example: "2018,2021,2020" starts at 2018, takes 2021,
                                        // keeps 2021 against 2020. Entries must parse as integers.
                                        for (int i = 0; i < yers.length; i++) {
                                            if (yers.length > i + 1) {
                                                if (Integer.parseInt(yers[i + 1]) > newYear) {
                                                    newYear = Integer.parseInt(yers[i + 1]);
                                                }
                                            }
                                        }

                                        yearTv.setText(newYear + "");
                                        stringCallBack.callBack(newYear + "");
                                    }
                                } else {
                                    yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                    stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                }
                                // With no score the dialog is closed here. Otherwise
                                // getNetUniversityList takes over and closes it in its callbacks.
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                    loadingStop();
                                } else {
                                    getNetUniversityList(response);
                                }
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
                        // Network failure closes the dialog directly; no scheme data is loaded and
                        // conditionBean stays unset.
                        ToastUtil.show("获取失败");
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the saved scheme by schemeNo and the date extra, not the year shown in yearTv. It
     * converts a non-empty result for the adapter and closes the dialog in both success and error.
     */
    private void getNetUniversityList(GetSelectConditiontjBean response) {
        HttpUtils.postHttp(ReaderApi.getInstance().getNewPlanInfocx(schemeNo, date), this, new HttpUtils.HttpCallBack<GetSchemeDetailsBean>() {
            @Override
            public void success(GetSchemeDetailsBean response) {
                if (response != null && response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        getNetUniversitySelectList = ReportUtils.getUniversityListToLocalSH(response.getData());
                        schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                    } else {
                        ToastUtil.show("没有找到院校");
                    }
                } else {
                    ToastUtil.show("院校获取失败");
                }
                loadingStop();
            }

            @Override
            public void error(Throwable e) {
                loadingStop();
            }
        }, false);
    }

    /**
     * es true loads the next page of the current search; false starts over at page 1. It clears
     * the adapter's result rows before the request so old rows do not stay visible. Example: a
     * fresh search sets pagerNum to 1, two more loads make it 3, and a failed third load rolls it
     * back to 2.
     */
    private void getUniversityList(final boolean es) {
        if (es) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }

        GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(yearTv.getText().toString() + "");
        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);
        param.setPSize(20);
        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());
        param.setSpecialityName(result.getProfessionalName());
        // The submit score is parsed as a double for the lower score bound; callers check that
        // scoreTv is non-empty, and scoreTv is filled only from a non-empty submit score.
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getSubmitScore())));
        param.setScoreTo(BigDecimal.valueOf(0));
        param.setCurrentYear(conditionBean.getData().getSelectDataYear() + "");
        // The stored province id is parsed with Integer.valueOf, so it must be a numeric string.
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());
        // Shanghai takes index 1 of getSearchKeMuResult as the subject type; every other province
        // takes index 0.
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[0]);
        }
        //专业是否递进
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else {
            if (result.isCheck()) {
                param.setAndOr(1);
            } else {
                param.setAndOr(2);
            }
        }
        //搜索所有院校
        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomn(param), this, new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean response) {
                if (response != null && response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A paging call appends to the accumulated list; a fresh search replaces
                        // it with this page.
                        if (es) {
                            universitySelectBeans.addAll(response.getData());
                        } else {
                            universitySelectBeans = response.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                    } else {
                        // An empty page means either no more results (paging) or no matches (fresh
                        // search), and the toast differs to match.
                        if (es) {
                            ToastUtil.show("无更多院校");
                        } else {
                            ToastUtil.show("无符合条件的院校");
                        }
                    }
                } else {
                    ToastUtil.show(response.getMesg());
                }
                loadingStop();
            }

            @Override
            public void error(Throwable e) {
                // Undoes the page increment so the next paging call retries the same page.
                if (es) {
                    pagerNum--;
                }
                loadingStop();
            }
        }, true);
    }

    /**
     * Shows the dialog, then requests enrolment info for one university using the fixed "CX"
     * marker. On success the specialities go to the adapter, and every result path closes the
     * dialog.
     */
    private void getSpecialityList(String universityName, final String batchname, String subjectCode) {
        customProgressDialog.show();
        ReaderApi.getInstance().getSHUniversityEnrolmentInfo(batchname, universityName, "CX", subjectCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean response) {
                        if (response != null && response.getCode() == 1) {
                            // An empty speciality list is reported as a failure and nothing is
                            // passed to the adapter.
                            if (response.getData().size() > 0) {
                                schoolAdapter.setSpecialityList(response.getData());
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
     * Single place where the shared progress dialog is closed after a request.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                final CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(this);
                yesOrNoDialog.setTitle("提示");
                yesOrNoDialog.setMessage("是否放弃编辑?");

                yesOrNoDialog.setNoOnclickListener("取消",
                        new CustomYesOrNoDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                yesOrNoDialog.dismiss();

                            }
                        });
                yesOrNoDialog.setYesOnclickListener("确定",
                        new CustomYesOrNoDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // finish is called before dismiss, so the activity is already
                                // finishing when the dialog closes.
                                finish();
                                yesOrNoDialog.dismiss();
                            }
                        });
                yesOrNoDialog.show();
                break;
            case R.id.title_right_btn://发送方案
                // The returned list is discarded; saveScheme reads the adapter's list again
                // itself.
                schoolAdapter.getUniversityProBeans();
                // Send passes true as isSendHttp; the footer's hold button passes false, and
                // postHttp forwards this flag to ReportUtils.listToPostDataSH.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // The same score and year checks as onActivityResult guard a fresh search.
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
     * Builds the post payload with the condition's scoreFrom and scoreTo and the send flag false,
     * and opens the preview screen with it. Putting it into the intent requires PostUniversityBean
     * to be Serializable or Parcelable. The local result shadows the search-filter field.
     */
    private void reviewScheme() {
        PostUniversityBean result = ReportUtils.listToPostDataSH(schemeNo,
                yearTv.getText().toString() + "",
                conditionBean.getData().getScoreFrom() + "",
                conditionBean.getData().getScoreTo() + "",
                schoolAdapter.getUniversityProBeans(), false, schemeType + "");
        Intent intent = new Intent(this, PrimarySchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", result);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * Refuses to save an empty list, and also a list where every entry reports isDisable() true.
     * Example: three entries, all disabled, give the "有效院校" toast and no request. Once a request
     * starts, the dialog stays up until postHttp or a getSchemeNo failure closes it.
     */
    private void saveScheme(final boolean isSendHttp, final boolean canEdit) {
        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() == 0) {
            ToastUtil.show("请选择院校后保存");
        } else {
            boolean canDo = false;
            for (int i = 0; i < schoolAdapter.getUniversityProBeans().size(); i++) {
                if (!schoolAdapter.getUniversityProBeans().get(i).isDisable()) {
                    canDo = true;
                    break;
                }
            }
            if (canDo ) {
                customProgressDialog.show();

                // Type 1 reuses the schemeNo extra; other types wait for getSchemeNo to deliver a
                // new number before posting.
                if (1 == currentType) {
                    postHttp(isSendHttp, schemeNo);
                } else {
                    getSchemeNo(new StringCallBack() {
                        @Override
                        public void callBack(String msg) {
                            postHttp(isSendHttp, msg);
                        }
                    });
                }
            } else {
                ToastUtil.show("请选择有效院校后保存");
            }
        }
    }

    /**
     * The province argument is not read; the method only hides the message text and shows the send
     * button.
     */
    public void getTimeMsg(String province) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化“选择年份下拉框”
     */
    private void initPopupwindow(final String[] stringCard) {
        // Builds the year popup at full width and 800 pixels tall, listing the given strings.
        // Tapping one writes it into yearTv and dismisses the popup, and any dismiss resets the
        // arrow icon. A new popup replaces the old one each time initNetInfo succeeds.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(stringCard, PrimaryEditSchemeActivity.this));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                yearTv.setText(stringCard[position]);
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
     * Requests a new scheme number with prefix "NTJ" when the stored contract type is 1 and "TJ"
     * otherwise. It passes the number as a string to the callback only on code 1; other answers
     * and network errors close the dialog, and no post follows.
     */
    private void getSchemeNo(final StringCallBack callBack) {
        //获取方案编号
        String prefix = 1 == SharePreferenceUtil.getCurrentContractType() ? "NTJ" : "TJ";

        ReaderApi.getInstance().getSchemeNo(prefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean response) {
                        if (response != null && response.getCode() == 1) {
                            callBack.callBack(String.valueOf(response.getData()));
                        } else {
                            ToastUtil.show(response.getMesg());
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
     * Posts the adapter's list under the given scheme number, using the submit score as the lower
     * bound (reviewScheme uses scoreFrom instead). The dialog is closed before the result is
     * checked. Code 1 opens the scheme management screen and finishes this one; any other code
     * leaves the user here with a failure toast.
     */
    private void postHttp(final boolean isSendHttp, String schemeNo) {
        PostUniversityBean postData = ReportUtils.listToPostDataSH(schemeNo, yearTv.getText().toString(), conditionBean.getData().getSubmitScore() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), isSendHttp, schemeType + "");
        HttpUtils.postHttp(ReaderApi.getInstance().setNewPlancx(postData), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                loadingStop();
                if (bean != null && bean.getCode() == 1) {
                    ToastUtil.show("上传成功");
                    startActivity(new Intent(PrimaryEditSchemeActivity.this, PrimarySchemeManagementActivity.class));
                    finish();
                } else {
                    ToastUtil.show("上传失败");
                }
            }

            @Override
            public void error(Throwable e) {
                loadingStop();
            }
        }, false);
    }

}
