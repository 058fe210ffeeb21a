/*
 * Edits a saved preliminary scheme: it loads the student's search conditions and the scheme's
 * schools, then lets the user search more schools, reorder entries by dragging, preview, and save.
 * initViews binds the header, footer and title views and reads the intent extras. initData, which
 * needs the list bound there, attaches PrimarySchemeEditSchoolAdapter, the drag listener and the
 * adapter's listener, then calls initNetInfo. That request fills conditionBean and the year and
 * score labels, and when a score is set it loads the scheme's schools through
 * getNetUniversityList. Search results from getUniversityList and the scheme entries both live in
 * the adapter, and saving posts the adapter's entries under either the intent's scheme number or a
 * newly requested one.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryeditscheme;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.schemepreview.PrimarySchemePreviewActivity;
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

public class PrimaryEditSchemeActivity extends BaseActivity implements View.OnClickListener {
    private SlideAndDragListView schoolLv;
    private PrimarySchemeEditSchoolAdapter schoolAdapter;
    /**
     * Drag state: the entry picked up in onDragViewStart, written into the drop slot by
     * onDragViewDown; tempPosition holds its start index and proTempList the adapter list it was
     * read from.
     */
    private HttpToLocalUniversityProBean proTempBean;
    private View schemeSearchSchoolView;
    private int tempPosition;
    private List<HttpToLocalUniversityProBean> proTempList;
    private TextView searchSchoolScoreTitleTv;
    private TextView yearTv;
    private TextView scoreTv;
    private View btnFootViwe;
    private Button holdBtn;
    private Button reviewBtn;
    /**
     * Comes from the intent and is replaced by the condition's submitScore once initNetInfo
     * succeeds with a non-empty one.
     */
    private String maxScore;
    /**
     * Number of the scheme being edited; used to load its schools and, when currentType is 1, as
     * the number the save is posted under.
     */
    private String schemeNo;
    /**
     * Year list from the intent; a single value is shown as the year directly, and the whole
     * string is sent when loading the scheme's schools.
     */
    private String date;
    private int schemeType;
    /**
     * Set only by a successful initNetInfo; getUniversityList, reviewScheme and postHttp read its
     * data, so calling them before that throws a NullPointerException.
     */
    private GetSelectConditiontjBean conditionBean;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ImageView titleBackImg;
    /**
     * Search results shown by the adapter: replaced on a fresh search, appended to when a further
     * page loads.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    /**
     * Page number of the school search, starting at 1 for a fresh search; 0 until the first search
     * runs.
     */
    private int pagerNum = 0;
    private Button searchSchoolBtn;
    private int submitPlan = 0;
    private TextView provinceTv;
    /**
     * From the "type" extra: 1 saves under schemeNo, any other value asks the server for a new
     * scheme number first.
     */
    private int currentType = 1;
    private CommonPopupWindow popupWindow;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private CustomProgressDialog customProgressDialog;
    /**
     * Filters picked on the common search screen; starts empty and is replaced each time that
     * screen returns a result.
     */
    private CommonSearchBean result = new CommonSearchBean();
    private TextView scienceAndArtsTv;
    private TextView msgTv;
    private TextView sx_tv;

    @Override
    protected void initViewBefore() {
        // A missing extra counts as 1, so the save reuses the intent's scheme number.
        currentType = getIntent().getIntExtra("type", 1);

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list_no_refresh;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        schoolLv = (SlideAndDragListView) bindView(R.id.school_lv);
        msgTv = (TextView) bindView(R.id.msg_tv);
        // The search header is inflated without a parent and added as a list header, so it scrolls
        // with the rows and takes row 0; that is why openSelectLayout selects position + 1.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = (Button) bindView(R.id.hold_btn);
        reviewBtn = (Button) bindView(R.id.review_btn);
        // initHead assigns searchSchoolScoreTitleTv, searchSchoolYearImg and searchSchoolBtn, so
        // it has to run before the lines below use them.
        initHead();
        searchSchoolScoreTitleTv.setText("初步分数");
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
        date = getIntent().getStringExtra("date");
        schemeNo = getIntent().getStringExtra("schemeNo");
        maxScore = getIntent().getStringExtra("maxScore");
        schemeType = getIntent().getIntExtra("schemeType", 0);
        // The hold and preview buttons stay hidden until the adapter's done callback reports that
        // something is selected.
        btnFootViwe.setVisibility(View.GONE);
        customProgressDialog = new CustomProgressDialog(this);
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
        sx_tv = schemeSearchSchoolView.findViewById(R.id.sx_tv);
        View sx_line = schemeSearchSchoolView.findViewById(R.id.sx_line);
        // The filter entry and its divider are hidden, but its click handler still opens the
        // search screen seeded with the current filters.
        sx_tv.setVisibility(View.GONE);
        sx_line.setVisibility(View.GONE);
        sx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.startCommonSearchActivity(PrimaryEditSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil.onActivityResult matches the result to the search screen and hands over the
        // chosen filters through success.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean result) {
                PrimaryEditSchemeActivity.this.result = result;
                // Untrimmed emptiness decides whether to search, trimmed emptiness picks the
                // message: with no score the score toast wins, otherwise the year-missing toast
                // shows.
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
     * Loads enrolment specialities for one university and batch and gives them to the adapter; the
     * dialog is closed whatever the outcome.
     */
    private void getSpecialityList(String universityname, String batchNum) {
        customProgressDialog.show();
        ReaderApi.getInstance().getUniversityEnrolmentInfo(batchNum, universityname, "CX", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean bean) {
                        // Only a non-null bean with code 1 and a non-empty list reaches the
                        // adapter; every other case shows the same failure toast.
                        if (bean != null) {
                            if (bean.getCode() == 1) {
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
                        } else {
                            ToastUtil.show("获取失败");
                            loadingStop();
                        }
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("获取失败");
                        loadingStop();
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Variant narrowed by subject code and speciality name, called when a row opens its selection
     * layout; unlike the two-argument overload, an empty list gets its own no-data toast.
     */
    private void getSpecialityList(String universityname, String batchNum, String subjectCode, String specialityName) {
        customProgressDialog.show();
        ReaderApi.getInstance().getZJUniversityEnrolmentInfo(batchNum, universityname, "CX", subjectCode, specialityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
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


    private void initDragListView() {
        // Reordering is done by swapping two entries in the adapter's list rather than shifting
        // the ones between them.
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                // Remembers the dragged entry so onDragViewDown can put it into the drop slot.
                proTempBean = proTempList.get(position);
            }

            @Override
            public void onDragViewDown(int position) {
                // Example: dragging entry 2 onto slot 0 writes the old entry 0 into slot 2 and the
                // dragged entry into slot 0, so only those two swap places.
                HttpToLocalUniversityProBean bean = proTempList.get(position);
                proTempList.set(tempPosition, bean);
                proTempList.set(position, proTempBean);
                // Closes any slid-open rows so none stay open after the swap.
                schoolAdapter.closeAll();
            }

            @Override
            public void onDragDropViewMoved(int position, int distance) {

            }
        });
    }

    @Override
    protected void initData() {
        // schemeType goes to the adapter here and is also sent along with preview and save data.
        schoolAdapter = new PrimarySchemeEditSchoolAdapter(this, schemeType);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();

        // The callback does nothing, so the chosen year only reaches the screen through yearTv.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String string) {
            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new PrimarySchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean bean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(PrimaryEditSchemeActivity.this, bean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int position, int positionInGroup, int button, GetUniversityBean.DataBean bean) {
                // The adapter position is shifted by one because the search header occupies list
                // row 0.
                schoolLv.setSelection(position + 1);
                getSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectCode(), bean.getSpecialityName());
            }

            @Override
            public void done(int position, boolean hasSelect) {
                // Shows or hides the footer buttons according to whether the adapter reports a
                // selection.
                if (hasSelect) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean bean, String remarks) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                // remarks must not be null, since equals is called on it; an empty remark leaves
                // only the name and batch in the dialog.
                if (!remarks.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(bean.getSpecialityName() + "\n批次:" + bean.getBatchNum() + "\n备注:" + remarks);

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
            public void openUniversitydetails(int position, String universityname, String remarks) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(PrimaryEditSchemeActivity.this);
                // As with the speciality dialog, an empty remark drops the remark line and changes
                // the title.
                if (!remarks.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityname + "\n备注:" + remarks);
                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage(universityname + "");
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

    private void initNetInfo(final StringCallBack callBack) {

        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                if (bean.getData() != null) {
                                    // Stored before the branches below so later searches and saves
                                    // can read the condition data.
                                    conditionBean = bean;
                                    if (bean.getData().getViewDataYears() != null) {
                                        // A null year list gives an empty popup, while an empty
                                        // string splits into one blank entry.
                                        initPopupwindow(bean.getData().getViewDataYears().split(","));
                                    } else {
                                        initPopupwindow(new String[]{});
                                    }
                                    if (bean.getData().getProvinceName() != null) {
                                        provinceTv.setText(bean.getData().getProvinceName());
                                        // getTimeMsg is called only when a province name is
                                        // present.
                                        getTimeMsg(bean.getData().getProvinceName());
                                    } else {
                                        provinceTv.setText("未知");
                                    }
                                    // The submit score sets both the score label and maxScore; an
                                    // empty score leaves the label empty, which later blocks
                                    // searching and loading the scheme.
                                    if (!TextUtils.isEmpty(bean.getData().getSubmitScore())) {
                                        scoreTv.setText(bean.getData().getSubmitScore() + "");
                                        maxScore = bean.getData().getSubmitScore() + "";
                                    } else {
                                        scoreTv.setText("");
                                    }

                                    // Example: date "2022" is shown as is; date "2021,2022" or ""
                                    // falls through to the condition's year list.
                                    if (date != null && !date.equals("") && date.split(",").length == 1) {
                                        yearTv.setText(date);
                                    } else {

                                        // For a non-null date the split length is always at least
                                        // 1, so this branch depends on the condition's year list
                                        // being non-empty; a null date goes straight to the
                                        // current year.
                                        if (!TextUtils.isEmpty(bean.getData().getViewDataYearsCx()) && date != null && date.split(",").length > 0) {
                                            String[] yearsArr = bean.getData().getViewDataYearsCx().split(",");
                                            if (yearsArr.length > 0) {
                                                // Picks the largest year: for "2021,2023,2022" it
                                                // starts at 2021, takes 2023, keeps it against 2022,
                                                // then stops at the last entry; a non-numeric entry
                                                // throws NumberFormatException.
                                                int maxYears = Integer.parseInt(yearsArr[0]);
                                                for (int i = 0; i < yearsArr.length; i++) {
                                                    if (yearsArr.length > i + 1) {
                                                        if (Integer.parseInt(yearsArr[i + 1]) > maxYears) {
                                                            maxYears = Integer.parseInt(yearsArr[i + 1]);
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                yearTv.setText(maxYears + "");
                                                // The callback fires only here and in the
                                                // current-year branch, not when the intent's date is
                                                // used directly.
                                                callBack.callBack(maxYears + "");
                                            }
                                        } else {
                                            yearTv.setText(TimeUtils.getCurrentYearDate());
                                            callBack.callBack(TimeUtils.getCurrentYearDate());
                                        }
                                    }

                                    // The scheme's schools load only when a score is present;
                                    // otherwise the user is told to contact the service teacher.
                                    if (scoreTv.getText().toString().equals("")) {
                                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                                    } else {
                                        getNetUniversityList(bean);

                                    }


                                } else {
                                    ToastUtil.show("获取失败");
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

    private void getNetUniversityList(GetSelectConditiontjBean bean) {
        // Loads the saved scheme for schemeNo and date, converts its data to local entries with
        // ReportUtils.getUniversityListToLocal, and makes them the adapter's editable entries.
        HttpUtils.postHttp(ReaderApi.getInstance().getNewPlanInfocx(schemeNo, date), this, new HttpUtils.HttpCallBack<GetSchemeDetailsBean>() {
            @Override
            public void success(GetSchemeDetailsBean object) {
                if (object != null && object.getCode() == 1) {
                    if (object.getData() != null && object.getData().size() > 0) {
                        getNetUniversitySelectList = ReportUtils.getUniversityListToLocal(object.getData());
                        schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                    } else {
                        ToastUtil.show("没有找到院校");
                    }
                } else {
                    ToastUtil.show("院校获取失败");
                }
                // The progress dialog is closed on every success path, found or not.
                loadingStop();
            }

            @Override
            public void error(Throwable e) {
                loadingStop();
            }
        }, true);
    }


    private void getUniversityList(boolean onReachBottom) {

        // Paging: a bottom reach asks for the next page, anything else restarts at page 1.
        if (onReachBottom) {
            pagerNum++;
        } else {
            // The adapter's results are emptied at once so old rows vanish while the fresh search
            // runs.
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(yearTv.getText().toString() + "");
        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);
        // Fixed page size of 20 rows.
        param.setPSize(20);
        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());
        param.setSpecialityName(result.getProfessionalName());
        param.setScoreTo(BigDecimal.valueOf(0));
        param.setCurrentYear(conditionBean.getData().getSelectDataYear() + "");
        // Integer.valueOf throws NumberFormatException if the stored province id is not numeric.
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());
        // Subject filter: the province short name "shanghai" takes element 1 of
        // CommonUtil.getSearchKeMuResult, every other province takes element 0.
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[0]);
        }
        // Subject matching mode: 3 when element 0 reads "不限", otherwise 1 when the filter's check
        // flag is set and 2 when it is not.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else {
            if (result.isCheck()) {
                param.setAndOr(1);
            } else {
                param.setAndOr(2);
            }
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomn(param), this, new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean object) {
                if (object != null && object.getCode() == 1) {
                    if (object.getData() != null && object.getData().size() > 0) {
                        // A further page is appended to the current results; a fresh search
                        // replaces the list with the response's own list, which later pages then
                        // append into.
                        if (onReachBottom) {
                            universitySelectBeans.addAll(object.getData());
                        } else {
                            universitySelectBeans = object.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                    } else {
                        // An empty page gets a no-more toast when paging and a no-match toast on a
                        // fresh search.
                        if (onReachBottom) {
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
                // A failed further page rolls the counter back, so page 3 failing leaves pagerNum
                // at 2 and the next attempt asks for 3 again.
                if (onReachBottom) {
                    pagerNum--;
                }
                loadingStop();
            }
        }, true);

    }

    private void loadingStop() {
        customProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                // Leaving asks for confirmation first; choosing 确定 finishes the activity without
                // saving.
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
                // The returned list is not used here; saveScheme reads the adapter's list again.
                schoolAdapter.getUniversityProBeans();
                // The title button saves with isSave true.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // Same score and year checks as after returning from the search screen, with a
                // fresh page-1 search when both are set.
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
                // The hold button saves with isSave false.
                saveScheme(false, true);

                break;
            case R.id.review_btn:
                reviewScheme();
                break;
        }
    }

    private void reviewScheme() {
        // Builds the preview data from the condition's scoreFrom and scoreTo with "NTJ" in the
        // scheme-number slot and isSave false; nothing is sent to the server here.
        PostUniversityBean postData = ReportUtils.listToPostData("NTJ", yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false, schemeType + "");
        Intent intent = new Intent(this, PrimarySchemePreviewActivity.class);
        // putExtra accepts this object only as a Serializable or Parcelable, so PostUniversityBean
        // has to be one of them.
        intent.putExtra("SelectedUniversity", postData);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    private void saveScheme(boolean isSave, boolean isHold) {
        // Requires at least one entry that is not disabled; for example, three entries that are
        // all disabled only produce a toast and nothing is posted.
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            boolean isShowSelect = false;
            for (int i = 0; i < schoolAdapter.getUniversityProBeans().size(); i++) {
                if (!schoolAdapter.getUniversityProBeans().get(i).isDisable()) {
                    isShowSelect = true;
                    break;
                }
            }
            if (!isShowSelect) {
                ToastUtil.show("请选择有效院校后保存");
                return;
            }
            // With currentType 1 the scheme is posted under its existing number; otherwise posting
            // waits for getSchemeNo to return a new one.
            if (1 == currentType) {
                postHttp(isSave, schemeNo);
            } else {
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String string) {
                        postHttp(isSave, string);
                    }
                });
            }
        } else {
            ToastUtil.show("请选择院校后保存");
        }
    }

    private void postHttp(boolean isSave, String schemeNoTemp) {
        // Unlike the preview, the score-from slot gets submitScore; string concatenation turns a
        // null score into the text "null".
        PostUniversityBean postData = ReportUtils.listToPostData(schemeNoTemp, yearTv.getText().toString(), conditionBean.getData().getSubmitScore() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), isSave, schemeType + "");
        HttpUtils.postHttp(ReaderApi.getInstance().setNewPlancx(postData), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean object) {
                // On code 1 the scheme list screen opens and this one finishes; any other code
                // only shows a failure toast.
                if (object != null && object.getCode() == 1) {
                    ToastUtil.show("上传成功");
                    startActivity(new Intent(PrimaryEditSchemeActivity.this, PrimarySchemeManagementActivity.class));
                    finish();
                } else {
                    ToastUtil.show("上传失败");
                }
            }

            // The error callback is empty, so a failed request leaves the screen as it is, with no
            // toast from this code.
            @Override
            public void error(Throwable e) {
            }
        }, true);
    }

    /**
     * provinceName is not read; the method always hides the message text and shows the save
     * button.
     */
    public void getTimeMsg(String provinceName) {
        msgTv.setVisibility(View.GONE);
        titleRightBtn.setVisibility(View.VISIBLE);
    }

    private void initPopupwindow(final String[] strings) {

        // Builds a new 800-pixel-high popup listing the given year strings; each call replaces the
        // previous popupWindow.
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.popup_down)
                //设置宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                //设置亮度
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);

                        listView.setAdapter(new StringListAdapter(strings, PrimaryEditSchemeActivity.this));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Choosing a year only updates yearTv; a new search is needed
                                // before results reflect it.
                                yearTv.setText(strings[i]);
                                popupWindow.dismiss();

                            }
                        });
                    }
                    //设置点击空白区域是否可触摸外部
                })
                .setOutsideTouchable(true)
                //构建一个popupwindow
                .create();
        // Dismissing the popup resets the year arrow to its down icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });

    }

    private void getSchemeNo(final StringCallBack callBack) {
        // Asks the server for a new scheme number; the callback runs only on code 1 with the data
        // as text, a non-1 code shows the server's message, and a null response or an error does
        // nothing, so the waiting save never posts.
        HttpUtils.postHttp(ReaderApi.getInstance().getSchemeNo("NTJ"), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean object) {
                if (object != null) {
                    if (object.getCode() == 1) {
                        callBack.callBack(object.getData() + "");
                    } else {
                        ToastUtil.show(object.getMesg());
                    }
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false);
    }
}
