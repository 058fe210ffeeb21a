/*
 * Runs the screen where a student's score-estimation plan of universities and majors is created or
 * edited. Intent extras are read first; initData then shows a progress dialog and calls
 * initNetInfo, which fetches the student's conditions (province, estimated score, data years) and
 * fills the list header. From there it either searches universities page by page through
 * getUniversityList for a new plan, or loads the saved plan through getNetUniversityList. The
 * adapter reports taps back through its listener, which starts major lookups, opens detail dialogs
 * and toggles the footer buttons, while the drag callbacks swap the order of chosen universities.
 * Saving checks the chosen list, gets a scheme number from getSchemeNo when one is needed, and
 * posts everything in postHttp.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme;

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
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schemepreview.EstimationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfogfPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfotjBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.SelectSpecialityPostParam;
import com.telnelio.bnjy.zhifen.bean.SelectUniversityPromnBean;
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
 * 学校编辑页面
 */
public class EstimationEditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * 标题栏
     */
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    /**
     * Relabelled in initViews as save-and-send; a tap calls saveScheme(true, false).
     */
    private Button titleRightBtn;
    private TextView titleRightTv;
    /**
     * 学校列表
     */
    private SlideAndDragListView schoolLv;
    /**
     * 上拉加载，下拉刷新
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 提示消息
     */
    private TextView msgTv;

    /**
     * 添加的头部搜索功能
     */
    private View schemeSearchSchoolView;
    /**
     * The shown year is sent as selectYear and currentYear on every search, as the date when
     * saving, and an empty value blocks searching.
     */
    private TextView yearTv;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private TextView provinceTv;
    /**
     * Holds the estimated score, or "0" when there is none; onClick, onRefresh, onLoadMore and
     * onActivityResult refuse to search while its text is empty.
     */
    private TextView scoreTv;
    private TextView searchSchoolScoreTitleTv;
    private TextView scienceAndArtsTv;
    private Button searchSchoolBtn;
    /**
     * Opens the shared filter screen whose criteria come back into result.
     */
    private TextView sx_tv;

    /**
     * foot View
     */
    private View btnFootViwe;
    /**
     * Both buttons sit in btnFootViwe, which starts hidden and is shown or hidden by the adapter's
     * done callback.
     */
    private Button holdBtn;
    private Button reviewBtn;

    /**
     * 数据部分
     */
    //学校列表
    private List<GetUniversityInfotjBean.DataBean> universitySelectBeans = new ArrayList<>();
    //已有方案已获取的网络列表
    private List<SelectUniversityPromnBean> getNetUniversitySelectList = new ArrayList<>();
    //显示适配器
    private EstimationSchemeEditSchoolAdapter schoolAdapter;
    //网络搜索页数
    private int pagerNum = 0;
    //加载中dialog
    private CustomProgressDialog customProgressDialog;

    /**
     * Assigned in initNetInfo only when the response code is 1 and its data is non-null, so a
     * non-null value always has data; it stays null until then, and the search, new-plan major and
     * preview code reads it directly.
     */
    private GetSelectConditiontjBean conditionBean;


    /**
     * Number of the plan being edited, taken from the intent; it is null for a new plan, which
     * receives a number from getSchemeNo at save time.
     */
    private String schemeNo;
    /**
     * Year, or comma-separated years, of the edited plan; a single value is shown as the year
     * directly, otherwise initNetInfo uses the largest year from the conditions.
     */
    private String date;
    /**
     * Starts from the intent when editing and is replaced by the estimated score whenever
     * initNetInfo receives one; it is the score sent by getNetUniversityList and the upper bound
     * in getSpecialityList.
     */
    private String maxScore;
    private boolean isNew = false;
    private int submitPlan = 0;
    /**
     * Search criteria shared by the header filter button, the filter screen and the university and
     * new-plan major requests; onActivityResult replaces the whole object.
     */
    private CommonSearchBean result = new CommonSearchBean();
    /**
     * 1 for a new plan, otherwise the intent value with 0 as default; handed to the adapter and to
     * the preview screen.
     */
    private int schemeType;



    /**
     * Year chosen by initNetInfo: either the plan's single date or the largest listed year.
     */
    private String maxYear;

    /**
     * From the "type" extra, default 1; when an existing plan is saved, 1 posts under the current
     * schemeNo and any other value asks getSchemeNo for a fresh number.
     */
    private int currentType=1;

    private CommonPopupWindow popupWindow;
    /**
     * Reads only the type extra here; the other extras are read in initViews.
     */
    @Override
    protected void initViewBefore() {
        currentType=getIntent().getIntExtra("type",1);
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

        // Inflated without a parent and added as a list header, so the search bar scrolls with the
        // list and takes adapter position 0.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        //添加头部view
        schoolLv.addHeaderView(schemeSearchSchoolView);
        //初始化头部
        initHead();
        //初始化底部布局
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = (Button) bindView(R.id.hold_btn);
        reviewBtn = (Button) bindView(R.id.review_btn);

        // These header views are assigned by initHead, so this must stay after that call.
        searchSchoolScoreTitleTv.setText("预估分数");
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);

        // The year arrow is hidden, so the picker built by initPopupwindow has no visible trigger
        // in this layout.
        searchSchoolYearImg.setVisibility(View.INVISIBLE);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);

        // A missing extra counts as editing, so the extras for date, schemeNo, maxScore and
        // schemeType are expected in that case.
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
        // Hidden until the adapter's done callback reports a true state.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Looks up the header views inside the inflated header rather than the activity layout, and
     * wires the filter button.
     */
    private void initHead() {
        yearTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_year_tv);
        searchSchoolYearImg = (ImageView) schemeSearchSchoolView.findViewById(R.id.search_school_year_img);
        searchSchoolYearLayout = (LinearLayout) schemeSearchSchoolView.findViewById(R.id.search_school_year_layout);
        provinceTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_province_tv);
        scoreTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_score_tv);
        searchSchoolScoreTitleTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_score_title_tv);
        scienceAndArtsTv = (TextView) schemeSearchSchoolView.findViewById(R.id.search_school_science_and_arts_tv);
        searchSchoolBtn = (Button) schemeSearchSchoolView.findViewById(R.id.search_school_btn);
        sx_tv = (TextView) schemeSearchSchoolView.findViewById(R.id.sx_tv);
        sx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults the lower bound to "0" so the filter screen always opens with a range.
                if(TextUtils.isEmpty(result.getScoreFrom()))
                    result.setScoreFrom("0");
                // The else pairs with the inner if, so the upper bound is only filled when empty:
                // with the estimated score once conditions are loaded, else "0"; e.g. an estimate
                // of "580" gives scoreTo "580".
                if(TextUtils.isEmpty(result.getScoreTo()))
                    if(conditionBean == null || TextUtils.isEmpty(conditionBean.getData().getEstimateScore()))
                        result.setScoreTo("0");
                    else
                        result.setScoreTo(conditionBean.getData().getEstimateScore());
                CommonUtil.startCommonSearchActivity(EstimationEditSchemeActivity.this, result, true, true);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decides whether this result belongs to the filter screen; on success the
        // returned criteria replace result and a first-page search runs when both score and year
        // are shown, otherwise a message names what is missing.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean commonSearchBean) {
                result = commonSearchBean;
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    //点击搜索
                    getUniversityList(false);
                } else if (scoreTv.getText().toString().trim().equals("")) {
                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                } else if (yearTv.getText().toString().equals("")) {
                    ToastUtil.show("未获取到年份");
                }
            }
        });
    }

    /**
     * 设置不参与拖动的View数目
     */
    private void setFootCount() {
        // Rows beyond the chosen universities are marked as non-draggable footer rows; e.g. 25
        // rows with 5 chosen universities gives a footer count of 20.
        int notDragCount = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(notDragCount);
    }

    /**
     * Drag state kept between onDragViewStart and onDragViewDown: start position, the adapter's
     * chosen list and the dragged bean.
     */
    private int tempPosition;
    private List<SelectUniversityPromnBean> proTempList;
    private SelectUniversityPromnBean proTempBean;

    /**
     * 初始化拖动监听
     */
    private void initDragListView() {
        // Dragging swaps two chosen universities: their list slots and their sort values are
        // exchanged, and rows in between keep their places.
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int i) {
                // Position and bean are captured at drag start because the drop callback only
                // receives the target position.
                tempPosition = i;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(i);
                // Pull-to-refresh and load-more are turned off during the drag so the drag gesture
                // cannot start a reload.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int i, int i1) {

            }

            @Override
            public void onDragViewDown(int i) {
                // Worked swap: dragging slot 0 (sort "1") onto slot 2 (sort "3") leaves slot 0
                // holding the former slot-2 bean with sort "1" and slot 2 holding the dragged bean
                // with sort "3".
                SelectUniversityPromnBean data1 = proTempList.get(i);
                String sort = proTempBean.getSort();
                String sort1 = data1.getSort();
                data1.setSort(sort);
                proTempBean.setSort(sort1);

                proTempList.set(tempPosition, data1);
                proTempList.set(i, proTempBean);
                // Reloading is allowed again once the drop is done, and any slid-open rows are
                // closed.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                schoolAdapter.closeAll();
            }
        });
    }

    /**
     * Creates the dialog before initNetInfo because its callbacks dismiss it; the adapter receives
     * schemeType read in initViews.
     */
    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(EstimationEditSchemeActivity.this);
        // Stays up until loadingStop or a failure branch of initNetInfo dismisses it.
        customProgressDialog.show();
        schoolAdapter = new EstimationSchemeEditSchoolAdapter(this, schemeType);

        schoolLv.setAdapter(schoolAdapter);
        initDragListView();
        //获取网络数据
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String s) {
                //获取网络条件
            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new EstimationSchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {

            @Override
            public void onSchoolDetails(int groupPosition, GetUniversityInfotjBean.DataBean bean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(EstimationEditSchemeActivity.this,
                        bean.getUniversityName());

            }

            /**
             * 选择专业
             */
            @Override
            public void openSelectLayout(int groupPosition, int leve1, int leve2, GetUniversityInfotjBean.DataBean dataste) {
                // Offset by one because the header view takes list position 0.
                schoolLv.setSelection(groupPosition + 1);
                // New plans always use the new-plan major search; when editing, a university
                // already in the saved plan (isSelect) loads its saved majors and any other
                // university uses the new-plan search.
                if (isNew)
                    getNewSpecialityList(dataste.getUniversityName(), dataste.getBatchNum());
                else if (dataste.isSelect())
                    getSpecialityList(dataste.getUniversityName(), dataste.getBatchNum());
                else getNewSpecialityList(dataste.getUniversityName(), dataste.getBatchNum());
            }

            @Override
            public void done(int groupPosition, boolean state) {
                // The adapter reports whether the footer buttons apply; the footer count is
                // refreshed after every such report.
                if (state)
                    btnFootViwe.setVisibility(View.VISIBLE);
                else
                    btnFootViwe.setVisibility(View.GONE);
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(final int t, final GetSpecialityBean.DataBean bean, String remark) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                // The remark is appended to the message only when it is non-empty, and the title
                // changes to match.
                if (!remark.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(bean.getSpecialityName() + "\n" + "批次:" +
                            bean.getBatchNum() + "\n" + "备注:" + remark);
                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(bean.getSpecialityName() + "\n" + "批次:" +
                            bean.getBatchNum());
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
            public void openUniversitydetails(int t, String universityName, String remark) {
                final CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EstimationEditSchemeActivity.this);
                // Same layout as the major dialog: the remark line and the longer title appear
                // only for a non-empty remark.
                if (!remark.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n" + "备注:" + remark);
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

    /**
     * Loads the student's conditions and sets up the whole header from them; on success it also
     * starts the first data load, and every failure path shows a message and closes the dialog.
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
                    public void onNext(GetSelectConditiontjBean selectConditiontjBean) {
                        if (selectConditiontjBean != null && selectConditiontjBean.getCode() == 1) {
                            if (selectConditiontjBean.getData() != null) {
                                // Saves the server's subject type locally when it is non-empty and
                                // differs, so later requests that read the stored value use it.
                                if (!TextUtils.isEmpty(selectConditiontjBean.getData().getSubjectType()) && !SharePreferenceUtil.getSubjectType().equals(selectConditiontjBean.getData().getSubjectType())) {
                                    SharePreferenceUtil.saveSubjectType(selectConditiontjBean.getData().getSubjectType());
                                }
                                conditionBean = selectConditiontjBean;
                                // Builds the year picker from the comma-separated years, or with
                                // no entries when the field is null.
                                if (selectConditiontjBean.getData().getViewDataYears() != null) {
                                    String[] strings = selectConditiontjBean.getData().getViewDataYears().split(",");
                                    initPopupwindow(strings);
                                } else {
                                    String[] strings = new String[]{};
                                    initPopupwindow(strings);
                                }
                                // getTimeMsg runs only when a province name is present.
                                if (selectConditiontjBean.getData().getProvinceName() != null) {
                                    provinceTv.setText(selectConditiontjBean.getData().getProvinceName());
                                    getTimeMsg(selectConditiontjBean.getData().getProvinceName());
                                } else
                                    provinceTv.setText("未知");

                                // Both the shown score and maxScore take the estimated score;
                                // without one, the text becomes "0" and maxScore keeps its earlier
                                // value.
                                if (!TextUtils.isEmpty(selectConditiontjBean.getData().getEstimateScore())) {
                                    scoreTv.setText("" + selectConditiontjBean.getData().getEstimateScore());
                                    maxScore = "" + selectConditiontjBean.getData().getEstimateScore();
                                } else {
                                    scoreTv.setText("0");
                                }
                                // A new plan shows the largest year in getViewDataYearsGf; e.g.
                                // "2021,2023,2022" starts at 2021, then 2023 replaces it and 2022
                                // does not, giving 2023. Without that list it uses TimeUtils'
                                // current year.
                                if (isNew) {
                                    if (!TextUtils.isEmpty(selectConditiontjBean.getData().getViewDataYearsGf())) {
                                        String[] split = selectConditiontjBean.getData().getViewDataYearsGf().split(",");
                                        if (split.length > 0) {
                                            int temp = Integer.parseInt(split[0]);
                                            for (int i = 0; i < split.length; i++) {
                                                if (split.length > (i + 1)) {
                                                    if (Integer.parseInt(split[i + 1]) > temp)
                                                        temp = Integer.parseInt(split[i + 1]);
                                                }
                                            }
                                            maxYear = "" + temp;
                                            yearTv.setText("" + temp);
                                            stringCallBack.callBack("" + temp);
                                        }
                                    } else {
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    }
                                } else {
                                    // A non-empty date holding a single year is used as is, with
                                    // no callback.
                                    if (date != null && !date.equals("") && date.split(",").length == 1) {
                                        maxYear = date;
                                        yearTv.setText(date);
                                    } else if (!TextUtils.isEmpty(selectConditiontjBean.getData().getViewDataYearsGf()) && date != null && date.split(",").length > 0) {
                                        String[] split = selectConditiontjBean.getData().getViewDataYearsGf().split(",");
                                        if (split.length > 0) {
                                            int temp = Integer.parseInt(split[0]);
                                            for (int i = 0; i < split.length; i++) {
                                                if (split.length > (i + 1)) {
                                                    if (Integer.parseInt(split[i + 1]) > temp)
                                                        temp = Integer.parseInt(split[i + 1]);
                                                }
                                            }
                                            maxYear = "" + temp;
                                            yearTv.setText("" + temp);
                                            stringCallBack.callBack("" + temp);
                                        }
                                    } else {
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    }
                                }
                                scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                                // Conditions are loaded at this point, so searches can read
                                // conditionBean: new plans start a first-page search and edits
                                // load the saved plan.
                                if (scoreTv.getText().toString().equals("")) {
                                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                                    customProgressDialog.dismiss();
                                } else if (isNew)
                                    getUniversityList(false);
                                else
                                    //通过网络获取已有数据
                                    getNetUniversityList(selectConditiontjBean);
                            } else {
                                // Code not 1, null data and network errors all end in the same
                                // message and close the dialog.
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
                        new ToastUtil();
                        ToastUtil.show("获取失败");
                        customProgressDialog.dismiss();

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Loads the saved plan's universities with majors and makes them the adapter's chosen list; it
     * needs schemeNo and date from the intent and the province id from the conditions.
     */
    private void getNetUniversityList(GetSelectConditiontjBean selectConditiontjBean) {
        ReaderApi.getInstance().getPlanInfogf(maxScore + "", schemeNo + "", SharePreferenceUtil.getSubjectType() + "", SharePreferenceUtil.getpShort() + "", selectConditiontjBean.getData().getProvinceId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlanInfomnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPlanInfomnBean getPlanInfomnBean) {
                        if (getPlanInfomnBean != null && getPlanInfomnBean.getCode() == 1) {
                            if (getPlanInfomnBean.getData() != null && getPlanInfomnBean.getData().size() > 0) {
                                // ClassToClass converts the plan response into the
                                // chosen-university beans that drag and save work on.
                                getNetUniversitySelectList = ClassToClass.getPlanInfoToUniversityListTj(getPlanInfomnBean.getData());
                                //设置已有数据
                                schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                                //设置不参与拖动个数
                                setFootCount();
                            } else
                                ToastUtil.show("没有找到院校");
                        } else
                            ToastUtil.show("院校获取失败");
                        // Dialog and refresh indicators end whether or not data came back.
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
     * 获取新建方案的学校列表
     *
     * @param boo 是否加载更多
     */
    private void getUniversityList(boolean boo) {
        // Load-more advances the page; any other call clears the shown results and restarts at
        // page 1 before the request goes out.
        if (boo)
            pagerNum++;
        else {
            //清空数据
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        customProgressDialog.show();
        GetUniversityListPostParam rsBean = new GetUniversityListPostParam();
        rsBean.setSelectYear(yearTv.getText().toString() + "");


            rsBean.setUniversityName(result.getUniversityName());

        rsBean.setPNo(pagerNum);
        // Pages of 20 results, numbered from 1.
        rsBean.setPSize(20);


            rsBean.setCityName(result.getCityName());


            rsBean.setBatchNum(result.getBatchName());

        //专业名称
            rsBean.setSpecialityName(result.getProfessionalName());

        //预估高
        BigDecimal f1 = new BigDecimal(0);
        //预估低
        BigDecimal f2 = new BigDecimal(0);

            // The high value comes from the filter's upper bound, or from the estimated score when
            // that bound is empty; e.g. empty scoreTo and estimate "612.5" give 612.5. When the
            // bound is empty this needs conditionBean already loaded.
            if (TextUtils.isEmpty(result.getScoreTo())) {
                if (!TextUtils.isEmpty(conditionBean.getData().getEstimateScore())) {
                    double v = Double.valueOf(conditionBean.getData().getEstimateScore()).doubleValue();
                    f1 = BigDecimal.valueOf(v);
                }
            } else {
                double v = Double.valueOf(result.getScoreTo()).doubleValue();
                f1 = BigDecimal.valueOf(v);
            }
            // An empty lower bound counts as 0.
            if (TextUtils.isEmpty(result.getScoreFrom())) {
                f2 = BigDecimal.valueOf(0);
            } else {
                double v = Double.valueOf(result.getScoreFrom()).doubleValue();
                f2 = BigDecimal.valueOf(v);
            }

        rsBean.setScoreFrom(f1);
        rsBean.setScoreTo(f2);
        //年份
        rsBean.setCurrentYear(yearTv.getText().toString() + "");
        rsBean.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        rsBean.setPShort(SharePreferenceUtil.getpShort());
        rsBean.setSubjectType(SharePreferenceUtil.getSubjectType());
        rsBean.setProvinceName(SharePreferenceUtil.getProvinceName());
        ReaderApi.getInstance().getUniversityInfomn(rsBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityInfotjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityInfotjBean getUniversityInfotjBean) {
                        if (getUniversityInfotjBean != null && getUniversityInfotjBean.getCode() == 1) {
                            if (getUniversityInfotjBean.getData() != null && getUniversityInfotjBean.getData().size() > 0) {
                                // Load-more appends to the current list; a first page replaces it
                                // with the response list, and the footer count is refreshed in
                                // both cases.
                                if (boo) {
                                    universitySelectBeans.addAll(getUniversityInfotjBean.getData());
                                } else
                                    universitySelectBeans = getUniversityInfotjBean.getData();
                                schoolAdapter.setUniversityBeans(universitySelectBeans);
                                //设置脚布局
                                setFootCount();
                            } else if (boo) {
                                new ToastUtil();
                                ToastUtil.show("无更多院校");
                            } else {
                                new ToastUtil();
                                ToastUtil.show("无符合条件的院校");
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show(getUniversityInfotjBean.getMesg());
                        }
                        loadingStop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        // Undoes the page increment on a failed load-more, so the next attempt
                        // asks for the same page again; e.g. page 3 fails, pagerNum returns to 2
                        // and the retry requests 3.
                        if (boo)
                            pagerNum--;

                        loadingStop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取新建方案的专业列表
     */
    private void getNewSpecialityList(String name, String num) {
        // Lists majors of one university for a new-plan selection, using the filter's city and
        // major name and the score range from the loaded conditions.
        GetUniversityListPostParam selectSpeciality = new GetUniversityListPostParam();
        selectSpeciality.setSelectYear(yearTv.getText().toString() + "");
        selectSpeciality.setUniversityName(name + "");
        selectSpeciality.setBatchNum(num + "");
        selectSpeciality.setCityName(result.getCityName());
        selectSpeciality.setSpecialityName(result.getProfessionalName());
        String f1 =  "0.0";
        String f2 =  "0.0";

            // With no upper bound in the conditions both bounds are "0.0"; otherwise both are
            // taken from the conditions as strings and parsed back to numbers below.
            if (conditionBean.getData().getScoreTo() == null) {
                f1 = "0.0";
                f2 = "0.0";

            } else {
                f1 = String.valueOf(conditionBean.getData().getScoreTo());
                f2 = String.valueOf(conditionBean.getData().getScoreFrom());
            }



        selectSpeciality.setScoreFrom(BigDecimal.valueOf(Double.valueOf(f2).doubleValue()));
        selectSpeciality.setScoreTo(BigDecimal.valueOf(Double.valueOf(f1).doubleValue()));
        selectSpeciality.setCurrentYear("" + yearTv.getText().toString());
        selectSpeciality.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance().getSpecialityGf(selectSpeciality)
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
                                // The adapter gets the majors for the university whose row opened
                                // the selection.
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                //停止加载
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
     * 获取已有方案的专业列表
     */
    private void getSpecialityList(String name, String num) {
        // Lists the saved plan's majors for one university, with a score range from 0 up to
        // maxScore and the shown year as the date.
        SelectSpecialityPostParam param = new SelectSpecialityPostParam();
        param.setDate(yearTv.getText().toString());
        param.setUniversityName(name + "");
        param.setSubjectType(SharePreferenceUtil.getSubjectType());
        param.setSchemeNo(schemeNo + "");
        param.setProvinceName(SharePreferenceUtil.getpShort());
        param.setProvinceId(SharePreferenceUtil.getProvinceId());
        param.setScoreFrom("0");
        param.setScoreTo(maxScore + "");
        param.setBatchNum(num);
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        ReaderApi.getInstance().selectSpeciality(param)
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
                                // Empty and failed results only show a message; the adapter keeps
                                // its previous majors.
                                schoolAdapter.setSpecialityList(getSpecialityBean.getData());
                                loadingStop();
                            } else {
                                //停止加载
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
     * 停止加载
     */
    private void loadingStop() {
        // Closes the dialog and ends both refresh and load-more indicators, so every request path
        // calls it once done.
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves when the confirmation dialog does so.
        CommonViewHandlerUtils.showYesOrNoDialog(EstimationEditSchemeActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Search, footer, back and title-right taps share this handler.
        switch (v.getId()) {
            case R.id.search_school_btn:
                //点击搜索
                if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
                    getUniversityList(false);
                } else if (scoreTv.getText().toString().trim().equals("")) {
                    ToastUtil.show("未设置分数区间\n请联系服务老师");
                } else if (yearTv.getText().toString().equals("")) {
                    ToastUtil.show("未获取到年份");
                }
                break;
            // The footer save posts with send false; the title-right save posts with send true.
            case R.id.hold_btn:
                //保留
                //点击保存
                saveScheme(false, true);
                break;
            case R.id.review_btn:
                //预览
                reviewScheme();
                break;
            case R.id.title_back_img:
                CommonViewHandlerUtils.showYesOrNoDialog(EstimationEditSchemeActivity.this);
                break;
            // Same checks as the footer save, but the post is flagged to send.
            case R.id.title_right_btn:
                //点击保存
                saveScheme(true,false);
                break;
        }
    }


    /**
     * 预览
     */
    private void reviewScheme() {
        // Opens a preview of the current chosen list without saving; it reads conditionBean, so it
        // relies on the conditions being loaded.
        GetUniversityInfomnPostBean bean = ClassToClass.listToPostDatamn(schemeNo, yearTv.getText().toString(),
                conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "",
                schoolAdapter.getUniversityProBeans(), false);
        Intent intent = new Intent(EstimationEditSchemeActivity.this, EstimationSchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", bean);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * 保存
     */
    private void saveScheme(boolean send, boolean boo) {
        // Checks run in order and stop at the first problem: empty list, a university without
        // majors, no enabled university, then an enabled university whose majors are all disabled.
        List<SelectUniversityPromnBean> universitySelectBeans = schoolAdapter.getUniversityProBeans();
        if (universitySelectBeans != null && universitySelectBeans.size() > 0) {

            //判断所有院校下是否选择了专业
            boolean hasPro = true;
            // Every chosen university, disabled or not, needs at least one major.
            for (SelectUniversityPromnBean bean : universitySelectBeans) {
                if (bean.getProBeans() == null || bean.getProBeans().size() == 0) {
                    hasPro = false;
                    break;
                }
            }
            if (!hasPro) {
                ToastUtil.show("请选择专业后保存");
                return;
            }

            //判断有无有效院校
            boolean isNoDisable = false;
            // At least one university must be enabled.
            for (int i = 0; i < universitySelectBeans.size(); i++) {
                if (!universitySelectBeans.get(i).isDisable()) {
                    isNoDisable = true;
                    break;
                }
            }
            if (!isNoDisable) {
                ToastUtil.show("请选择有效院校后保存");
                return;
            }
            //判断无效专业（无选择专业或专业已过期）
            boolean pro = false;
            String name = "";
            // An enabled university fails when all its majors are disabled; e.g. 3 majors with 3
            // disabled gives f == sum and the message names that university.
            for (int i = 0; i < universitySelectBeans.size(); i++) {
                if (!universitySelectBeans.get(i).isDisable()) {
                    int sum = universitySelectBeans.get(i).getProBeans().size();
                    int f = 0;
                    for (int j = 0; j < universitySelectBeans.get(i).getProBeans().size(); j++) {
                        if (universitySelectBeans.get(i).getProBeans().get(j).isDisable()) {
                            f++;
                        }
                    }
                    if (f == sum) {
                        pro = true;
                        name = universitySelectBeans.get(i).getData().getUniversityName();
                        break;
                    }
                }
            }

            if (pro) {
                ToastUtil.show(name + "院校无有效专业");
                return;
            }

            // The dialog stays up across getSchemeNo and postHttp and is dismissed by their
            // callbacks.
            customProgressDialog.show();

            //保存
            if (isNew) {
                // New plans always need a fresh number before posting.
                getSchemeNo(new StringCallBack() {
                    @Override
                    public void callBack(String s) {
                        postHttp(s, send);
                    }
                });
            } else {
                //编辑方案
                if (1 == currentType) {
                    // Editing with type 1 posts under the existing number; other types request a
                    // new one first.
                    postHttp(schemeNo, send);
                } else {
                    getSchemeNo(new StringCallBack() {
                        @Override
                        public void callBack(String s) {
                            postHttp(s, send);
                        }
                    });
                }
            }

        } else {
            ToastUtil.show("请选择院校后保存");
        }
    }

    private void postHttp(String s1, boolean jump) {
        // The post holds the scheme number, the shown year, "0" for both scores, the adapter's
        // chosen list and the send flag.
        GetUniversityInfogfPostBean bean = ClassToClass.listToPostDatagf(s1, yearTv.getText().toString(),
                "0", "0", schoolAdapter.getUniversityProBeans(), jump);
        Gson gson = new Gson();
        String s = gson.toJson(bean);
        ReaderApi.getInstance().setPlangf(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean setPlanGfBean) {
                        // On success it opens the plan management screen and closes this one; on
                        // failure it stays here so the user can retry.
                        if (setPlanGfBean != null && setPlanGfBean.getCode() == 1) {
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page when score and year are shown; otherwise the spinner started by the
        // layout is ended here, since no request will end it.
        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            getUniversityList(true);
        } else if (scoreTv.getText().toString().trim().equals("")) {
            ToastUtil.show("未设置分数区间\n请联系服务老师");
            loadingStop();
        } else if (yearTv.getText().toString().equals("")) {
            ToastUtil.show("未获取到年份");
            loadingStop();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the search from page 1 under the same checks.
        if (!scoreTv.getText().toString().equals("") && !yearTv.getText().toString().equals("")) {
            getUniversityList(false);
        } else if (scoreTv.getText().toString().trim().equals("")) {
            ToastUtil.show("未设置分数区间\n请联系服务老师");
            loadingStop();
        } else if (yearTv.getText().toString().equals("")) {
            ToastUtil.show("未获取到年份");
            loadingStop();
        }

    }

    /**
     * The argument is not read: the message view is hidden and the save-and-send button is shown.
     */
    public void getTimeMsg(String s) {
            msgTv.setVisibility(View.GONE);
            titleRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化年份选择框
     */
    private void initPopupwindow(final String[] strings) {
        // Rebuilt on each successful conditions load; the list shows the given years and fills it
        // 800 pixels high.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = (ListView) view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(strings, EstimationEditSchemeActivity.this));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The chosen year becomes the shown year, which the next search
                                // and save read.
                                yearTv.setText(strings[position]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                //设置外部是否可以点击
                .setOutsideTouchable(true)
                .create();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow icon goes back to its down state whenever the picker closes.
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Asks the server for a new scheme number, prefixed "NGF" for contract type 1 and "GF"
     * otherwise, and passes it to the callback as a string.
     */
    private void getSchemeNo(final StringCallBack stringCallBack) {
        String f = "";
        if (1 == SharePreferenceUtil.getCurrentContractType()) {
            f = "NGF";
        } else {
            f = "GF";
        }
        ReaderApi.getInstance().getSchemeNo(f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean getSchemeNoBean) {
                        if (getSchemeNoBean != null && getSchemeNoBean.getCode() == 1) {
                            // Only success calls back; the dialog then stays up for postHttp to
                            // close.
                            stringCallBack.callBack(String.valueOf(getSchemeNoBean.getData()));
                        } else {
                            // On a failed response the server message is shown and the dialog
                            // closed, so no post is made.
                            ToastUtil.show(getSchemeNoBean.getMesg());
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

    @Override
    protected int setLayout() {
        // The list, refresh layout, message view and footer buttons bound in initViews come from
        // this layout.
        return R.layout.activity_new_scheme_list;
    }
}
