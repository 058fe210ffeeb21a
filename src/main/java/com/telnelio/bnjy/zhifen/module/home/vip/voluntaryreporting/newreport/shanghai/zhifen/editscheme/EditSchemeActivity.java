/*
 * Lets a user edit an existing scheme of universities and their specialities. On start it fetches
 * the student's filter conditions and fills the search header with province, score range, subject
 * type and year. It then loads the scheme's saved universities into SchemeEditSchoolAdapter. The
 * header search, pull-to-refresh and load-more fetch further candidate universities page by page
 * into the same adapter, and opening a university requests its specialities. Saved rows can be
 * dragged to swap their sort values. Saving validates the adapter's saved list, then posts it
 * under the given schemeNo, or first fetches a fresh scheme number when the launch type is not 1.
 * The conditionBean must have arrived before search, preview or save read it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.editscheme;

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
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.SchemePreviewActivity;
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

public class EditSchemeActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Candidate universities from the header search. A fresh search replaces this list, and
     * load-more appends the next page to it before it is handed back to the adapter.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    /**
     * Saved universities with their specialities, converted from the scheme returned by
     * getPlanInfoNzfSh. After it is given to the adapter, the adapter's copy is what drag, preview
     * and save work on.
     */
    private List<HttpToLocalUniversityProBean> getNetUniversitySelectList = new ArrayList<>();
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private Button titleRightBtn;
    private SlideAndDragListView schoolLv;
    //刷新
    private SmartRefreshLayout refreshLayout;
    //提交时间提示
    private TextView msgTv;
    /**
     * Year value from the launch intent. It is sent with the scheme request. When it holds exactly
     * one comma-separated value, it is shown directly as the header year.
     */
    private String date;
    /**
     * Upper score from the intent. It goes to the scheme request and, as scoreTo, to the
     * scheme-bound speciality query.
     */
    private String maxScore;
    /**
     * Lower score from the intent. It is used only as scoreFrom in the scheme-bound speciality
     * query.
     */
    private String mixScore;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private CommonPopupWindow popupWindow;
    private CustomProgressDialog customProgressDialog;
    /**
     * Page number of the university search: 1 for a fresh search, raised by one per load-more, and
     * lowered again when that page's request errors.
     */
    private int pagerNum = 0;
    //搜索学校视图
    private View schemeSearchSchoolView;
    private TextView yearTv, provinceTv, scoreTv, scienceAndArtsTv;
    private Button searchSchoolBtn;
    //编辑学校适配器
    private SchemeEditSchoolAdapter schoolAdapter;
    private View btnFootViwe;
    private Button holdBtn, reviewBtn;
    //    0.不能提交
    private int submitPlan = 0;
    private String schemeNo;
    /**
     * Scheme type from the intent (default 0). It is passed to the adapter and, as a string, into
     * every upload and preview bean.
     */
    private int schemeType;
    /**
     * 筛选条件
     */
    private GetSelectConditionBean conditionBean;
    /**
     * Filter chosen on the common search screen. It starts empty and is replaced whenever that
     * screen returns a result.
     */
    private CommonSearchBean result = new CommonSearchBean();
    /**
     * Launch mode: 1 saves under the existing schemeNo, and any other value fetches a new scheme
     * number before posting.
     */
    private int currentType = 1;

    @Override
    protected void initViewBefore() {
        Intent intent = getIntent();
        // Defaults to 1 when the intent carries no type extra, which selects saving under the
        // existing scheme number.
        currentType = intent.getIntExtra("type", 1);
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
        // The search header is inflated without a parent and added as the list's header view. It
        // therefore takes list position 0, which is why adapter positions are offset by one in
        // openSelectLayout.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        btnFootViwe = bindView(R.id.foot_btn_layout);
        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);
        //设置头部
        initHead();
        //设置标题内容
        titleTitleTv.setText("编辑知分方案");
        // The title button is the "save and send" action. getTimeMsg later hides it outside the
        // submission window.
        titleRightBtn.setText("保存并发送");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);
        //隐藏图标
        searchSchoolYearImg.setVisibility(View.INVISIBLE);
        //点击事件
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        // searchSchoolBtn and searchSchoolYearImg are only assigned inside initHead, so initHead
        // must run before these listener and visibility calls.
        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);
        //获取参数
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        schemeNo = intent.getStringExtra("schemeNo");
        mixScore = intent.getStringExtra("mixScore");
        maxScore = intent.getStringExtra("maxScore");
        schemeType = intent.getIntExtra("schemeType", 0);
        // The footer with the hold and review buttons stays hidden until the adapter reports a
        // selection through done().
        btnFootViwe.setVisibility(View.GONE);

    }

    /**
     * Binds the header's own views from the inflated header rather than the activity layout,
     * because they live inside the list's header view.
     */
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
            public void onClick(View view) {
                // Opens the shared search screen with the current filter. Its answer returns
                // through onActivityResult.
                CommonUtil.startCommonSearchActivity(EditSchemeActivity.this, result, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decodes the returned intent and calls success with the new filter. The filter
        // is stored, and a search restarts from page 1 unless the score or year text is missing.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean bean) {
                result = bean;
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    // A missing score takes precedence in the message: with both texts empty, the
                    // score toast is shown.
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    GetUniversityBean(false);
                }
            }
        });
    }

    /**
     * Marks every adapter row beyond the saved universities as a footer that cannot be dragged.
     * For example, a count of 25 with 5 saved beans gives 20 fixed rows. It is called after each
     * change to either list.
     */
    private void setFootCount() {
        int footCount = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(footCount);
    }

    /**
     * Drag state captured in onDragViewStart and consumed when the item is dropped.
     */
    private int tempPosition;
    private List<HttpToLocalUniversityProBean> proTempList;
    private HttpToLocalUniversityProBean proTempBean;

    private void initDragListView() {
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int startPosition) {
                tempPosition = startPosition;
                proTempList = schoolAdapter.getUniversityProBeans();
                // The drag start position is used directly as an index into the saved list.
                proTempBean = proTempList.get(startPosition);
                // Refresh and load-more are disabled while dragging so the list cannot reload
                // under the drag. The drop handler turns them back on.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(final int fromPosition, final int toPosition) {

            }

            @Override
            public void onDragViewDown(final int finalPosition) {

                // Swaps the two items and their sort values. For example, starting at 0 with sort
                // "1" and dropping at 2 with sort "3" leaves index 2 holding the first item with
                // sort "3", and index 0 holding the other with sort "1". Items in between are
                // untouched.
                HttpToLocalUniversityProBean movedItem = proTempList.get(finalPosition);
                String tempItemId = proTempBean.getSort();
                String moveItemId = movedItem.getSort();
                movedItem.setSort(tempItemId);
                proTempBean.setSort(moveItemId);
                proTempList.set(tempPosition, movedItem);
                proTempList.set(finalPosition, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                schoolAdapter.closeAll();

            }
        });


    }


    @Override
    protected void initData() {
        // The dialog shown here is dismissed by the condition request's failure paths, by the
        // empty-score case, or by the scheme request's completion or error.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        int voluntedNum = SharePreferenceUtil.getVoluntedNum();
        int specialityNum = SharePreferenceUtil.getSpecialityNum();
        // Preference-stored counts are handed to the adapter at construction, together with the
        // scheme type.
        schoolAdapter = new SchemeEditSchoolAdapter(this, schemeType, voluntedNum, specialityNum);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();

        // The callback receives the chosen year but does nothing with it here.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String msg) {
            }
        });
        schoolAdapter.setSchemeSearchSchoolListener(new SchemeEditSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean bean) {
                Intent intent = new Intent(EditSchemeActivity.this, SchoolSearchDetailsActivity.class);
                intent.putExtra("universityName", bean.getUniversityName());
                startActivity(intent);
            }

            @Override
            public void openSelectLayout(int position, int batchNum, int schoolCode, GetUniversityBean.DataBean bean) {
                // Adds one for the header view, so the selected university row scrolls into view.
                schoolLv.setSelection(position + 1);
                // A university already selected in the scheme is queried with the scheme-bound
                // request (schemeNo, intent scores). Others use the open query with the
                // condition's score bounds.
                if (bean.isSelect()) {
                    getSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectCode());
                } else {
                    getNewSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectCode());
                }
            }

            @Override
            public void done(int position, boolean isSelect) {
                // The footer buttons follow the adapter's selection state, and the drag footer
                // count is recomputed after each change.
                if (isSelect) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int position, GetSpecialityBean.DataBean specialityBean, String disableMsg) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // A non-empty disable message adds a remark line and a longer title. For example,
                // name "X", batch "1" and remark "full" give three lines.
                if (!disableMsg.equals("")) {
                    detailsDialog.setTitle("专业信息及备注");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" + specialityBean.getBatchNum() + "\n备注:" + disableMsg);
                } else {
                    detailsDialog.setTitle("专业信息");
                    detailsDialog.setMessage(specialityBean.getSpecialityName() + "\n批次:" + specialityBean.getBatchNum());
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
            public void openUniversitydetails(int position, String universityName, String disableMsg) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(EditSchemeActivity.this);
                // Same pattern as the speciality dialog, but without a batch line.
                if (!disableMsg.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(universityName + "\n备注:" + disableMsg);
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

        //设置刷新&加载监听
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 获取筛选条件
     */
    private void initNetInfo(final StringCallBack stringCallBack) {
        // The student code is turned into a string by concatenation before the request. The result
        // is observed on the main thread so the views can be set directly.
        ReaderApi.getInstance().getSelectCondition(SharePreferenceUtil.getStudentCode() + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSelectConditionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetSelectConditionBean bean) {
                // Only code 1 with non-null data continues. Every other branch shows a failure
                // toast and dismisses the progress dialog.
                if (bean != null && bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        conditionBean = bean;
                        if (bean.getData().getViewDataYears() != null) {
                            // The year popup lists the condition's comma-separated years, or
                            // nothing when none are given.
                            initPopupwindow(bean.getData().getViewDataYears().split(","));
                        } else {
                            initPopupwindow(new String[]{});
                        }
                        //省
                        if (bean.getData().getProvinceName() != null) {
                            provinceTv.setText(bean.getData().getProvinceName());
                            // Starts the service-plan request, which runs alongside this handler
                            // and sets submitPlan and the title button's visibility.
                            getTimeMsg(bean.getData().getProvinceName());
                        } else {
                            provinceTv.setText("未知");
                        }

                        //分数区间
                        if (!TextUtils.isEmpty(bean.getData().getScoreFrom()) && !TextUtils.isEmpty(bean.getData().getScoreTo()))
                            scoreTv.setText(bean.getData().getScoreFrom() + "-" + bean.getData().getScoreTo());
                        else
                            scoreTv.setText("");
                        //年份
                        if (date != null && !date.equals("") && date.split(",").length == 1) {
                            // Year choice: a single-value intent date is shown as is; otherwise
                            // the largest of the condition's years; otherwise the current year.
                            yearTv.setText(date);
                        } else if (!TextUtils.isEmpty(bean.getData().getViewDataYears()) && (date == null || date.split(",").length > 0)) {
                            // The loop keeps the largest value. For "2021,2023,2022", max starts
                            // at 2021, becomes 2023 at i=0, stays at i=1, and the loop stops
                            // adding at i=2.
                            String[] yearStr = bean.getData().getViewDataYears().split(",");
                            if (yearStr.length > 0) {
                                int max = Integer.parseInt(yearStr[0]);
                                for (int i = 0; i < yearStr.length; i++) {
                                    if (yearStr.length > i + 1 && Integer.parseInt(yearStr[i + 1]) > max)
                                        max = Integer.parseInt(yearStr[i + 1]);
                                }
                                yearTv.setText(max + "");
                                // The callback is notified only on the computed-year branches, not
                                // when the intent date is shown.
                                stringCallBack.callBack(max + "");
                            }
                        } else {
                            yearTv.setText(TimeUtils.getCurrentYearDate());
                            stringCallBack.callBack(TimeUtils.getCurrentYearDate());
                        }
                        //科类
                        scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());
                        // An empty score range ends loading here, so the saved scheme is not
                        // requested.
                        if (scoreTv.getText().toString().equals("")) {
                            ToastUtil.show("未设置分数区间\n请联系服务老师");
                            customProgressDialog.dismiss();
                        } else {
                            getNetUniversityList(bean);
                        }
                    } else {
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
     * 获取网络上报院校列表
     */

    private void getNetUniversityList(GetSelectConditionBean bean) {
        String subjectCode = SharePreferenceUtil.getSubjectCode();
        // Requests the saved scheme using intent and preference values plus the condition's
        // province id.
        ReaderApi.getInstance().getPlanInfoNzfSh(maxScore, schemeNo, subjectCode, SharePreferenceUtil.getpShort(), bean.getData().getProvinceId(), date).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<GetSchemeDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSchemeDetailsBean bean) {
                        if (bean != null && bean.getCode() == 1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // ReportUtils turns the server data into local
                                // university-with-specialities beans. These replace the adapter's
                                // saved list wholesale.
                                getNetUniversitySelectList = ReportUtils.getUniversityListToLocalSH(bean.getData());
                                schoolAdapter.setUniversityProBeans(getNetUniversitySelectList);
                                setFootCount();
                            } else {
                                new ToastUtil();
                                ToastUtil.show("没有找到院校");
                            }
                        } else {
                            new ToastUtil();
                            ToastUtil.show("院校获取失败");
                        }
                        // loadingStop runs on success, empty data and a failed code, while onError
                        // only dismisses the dialog.
                        loadingStop();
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
     * Fetches one page of 20 candidate universities. A fresh search clears the list and the
     * adapter first so old results disappear before the reply, then sets page 1. Load-more raises
     * the page, and an error lowers it again, so after pages 1 and 2 a failed third request leaves
     * pagerNum at 2.
     */
    private void GetUniversityBean(final boolean isLoadMore) {
        if (isLoadMore) {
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
        // Score bounds are parsed from the condition's strings through Double and
        // BigDecimal.valueOf, so "550" is sent as 550.0.
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setCurrentYear(yearTv.getText().toString());
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());
        // For pShort "shanghai" the second element of getSearchKeMuResult is sent as the subject
        // type, and the first element otherwise.
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[0]);
        }
        // andOr is 3 when the first subject element is "不限", 1 when the filter's check flag is
        // set, and 2 otherwise.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else if (result.isCheck()) {
            param.setAndOr(1);
        } else {
            param.setAndOr(2);
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getUniversityInfozfSh(param), this, new HttpUtils.HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Load-more appends to the list the adapter already holds, while a fresh
                        // search swaps in the response list.
                        if (isLoadMore) {
                            universitySelectBeans.addAll(bean.getData());
                        } else {
                            universitySelectBeans = bean.getData();
                        }
                        schoolAdapter.setUniversityBeans(universitySelectBeans);
                        setFootCount();
                    } else {
                        // An empty page gives a "no more" toast on load-more, and a "no matching
                        // universities" toast otherwise.
                        if (isLoadMore) {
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
                if (isLoadMore) {
                    pagerNum--;
                }
                loadingStop();
            }
        }, false);
    }

    /**
     * Open speciality query for a university not yet in the scheme. It uses the condition's score
     * bounds, the student code and the university's subject code, and the result replaces the
     * adapter's speciality list.
     */
    private void getNewSpecialityList(String universityName, String batchNum, String subjectCode) {
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        param.setSelectYear(yearTv.getText().toString());
        param.setUniversityName(universityName + "");
        param.setBatchNum(batchNum + "");
        param.setCityName(result.getCityName());
        param.setSpecialityName(result.getProfessionalName());
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setCurrentYear(yearTv.getText().toString());
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        param.setSubjectType(subjectCode);
        // Each outcome of the request below ends in loadingStop, which dismisses this dialog.
        customProgressDialog.show();
        ReaderApi.getInstance().getSpecialityZf(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSpecialityBean>() {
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
     * 获取专业
     */
    private void getSpecialityList(String universityName, String batchNum, String type) {
        SelectSpecialityPostParam param = new SelectSpecialityPostParam();
        param.setDate(yearTv.getText().toString());
        param.setUniversityName(universityName + "");
        param.setSubjectType(type);
        param.setSchemeNo(schemeNo + "");
        param.setProvinceName(SharePreferenceUtil.getpShort());
        param.setProvinceId(SharePreferenceUtil.getProvinceId());
        param.setScoreFrom(mixScore + "");
        param.setScoreTo(maxScore + "");
        param.setBatchNum(batchNum);
        param.setStudentId(SharePreferenceUtil.getStudentCode());
        customProgressDialog.show();
        // Handling mirrors getNewSpecialityList: non-empty data goes to the adapter, and every
        // branch ends loading.
        ReaderApi.getInstance().selectSpecialityZfSh(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSpecialityBean>() {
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
     * Shared end point for list and speciality requests, so the dialog and both refresh indicators
     * stop together.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same yes/no dialog as the title back icon.
        CommonViewHandlerUtils.showYesOrNoDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                CommonViewHandlerUtils.showYesOrNoDialog(this);
                break;
            case R.id.title_right_btn:
                // The title button saves and sends, while the hold button saves without sending.
                saveScheme(true, false);
                break;
            case R.id.search_school_btn:
                // Same guard as refresh and load-more: the score and year texts must both be set
                // before a fresh search starts.
                if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                } else {
                    GetUniversityBean(false);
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
     * Builds the upload bean from the adapter's saved list with send set to false and opens the
     * preview with it. No validation runs here, and putExtra needs the bean to be Serializable or
     * Parcelable.
     */
    private void reviewScheme() {
        //转本地实体类成上传实体类
        PostUniversityBean postUniversityBean = ReportUtils.listToPostDataSH(schemeNo, yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false, schemeType + "");

        Intent intent = new Intent(this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", postUniversityBean);
        intent.putExtra("schemeType", schemeType);
        startActivity(intent);
    }

    /**
     * 保存志愿
     */
    private void saveScheme(boolean isSend, boolean isVoid) {
        boolean inavildSpecisl = false;
        boolean invalidUniversity = false;
        String invalidUniversityName = "";

        if (schoolAdapter.getUniversityProBeans() == null || schoolAdapter.getUniversityProBeans().size() <= 0) {
            ToastUtil.show("请选择院校后保存");
            return;
        }
        if (submitPlan == 0 && isSend) {
            ToastUtil.show("当前状态不可提交\n请联系服务老师");
            return;
        }

        List<HttpToLocalUniversityProBean> listP = schoolAdapter.getUniversityProBeans();
        boolean hasValid = false;
        for (int i = 0; i < listP.size(); i++) {
            if (!listP.get(i).isDisable()) {
//            有效院校
                hasValid = true;
                break;
            }
        }

        if (!hasValid) {
            invalidUniversity = true;
        }

        if (invalidUniversity) {
            ToastUtil.show("请选择有效院校后保存");
            return;
        }


//        判断无效专业
        for (int i = 0; i < listP.size(); i++) {
            if (!listP.get(i).isDisable()) {
                //            有效院校
                int count = 0;
                // An enabled university with three specialities, all disabled, gives count 3 equal
                // to proCount 3 and is reported. One with no specialities gives 0 equal to 0 and
                // is reported as well.
                int proCount = listP.get(i).getProBeans().size();
                for (int j = 0; j < listP.get(i).getProBeans().size(); j++) {
                    if (listP.get(i).getProBeans().get(j).isDisable()) {
//                        无效专业
                        count++;
                    }
                }

                if (count == proCount) {
//                            无有效专业
                    inavildSpecisl = true;
                    invalidUniversityName = listP.get(i).getData().getUniversityName();
                    break;
                }
            }
        }

        if (inavildSpecisl) {
            ToastUtil.show(invalidUniversityName + "院校无有效专业");
            return;
        }
        // The dialog is dismissed by postHttp's result, or by getSchemeNo's failure.
        customProgressDialog.show();
//提交
        if (1 == currentType) {
            postHttp(schemeNo, isSend);
        } else {
            // 重新获取方案号后提交
            getSchemeNo(new StringCallBack() {
                @Override
                public void callBack(String msg) {
                    postHttp(msg, isSend);
                }
            });
        }
    }

    /**
     * 提交接口
     *
     * @param schemeNo
     * @param isSend
     */
    private void postHttp(String schemeNo, boolean isSend) {
        // The parameter shadows the schemeNo field, so a freshly fetched number is used only for
        // this upload.
        String schemeNoNet=schemeNo;

        PostUniversityBean postUniversityBean = ReportUtils.listToPostDataSH(schemeNoNet, yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "",
                conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), isSend, schemeType + "");
        // Logs the whole request body as JSON at debug level.
        Log.d("NewSchemeActivity", new Gson().toJson(postUniversityBean));
        ReaderApi.getInstance().setPlanSh(postUniversityBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean msgBean) {
                // On code 1 it opens scheme management and finishes this screen. On a failed code
                // it stays, and the dialog is dismissed either way.
                if (msgBean != null && msgBean.getCode() == 1) {
                    ToastUtil.show("上传成功");
                    startActivity(new Intent(EditSchemeActivity.this, SchemeManagementActivity.class));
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
        // Without score and year, the load-more footer is stopped at once instead of waiting for a
        // request.
        if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            GetUniversityBean(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts the search from page 1, replacing the loaded candidates.
        if (scoreTv.getText().toString().equals("") || yearTv.getText().toString().equals("")) {
            if (scoreTv.getText().toString().trim().equals("")) {
                ToastUtil.show("未设置分数区间\n请联系服务老师");
            } else {
                ToastUtil.show("未获取到年份");
            }
            loadingStop();
        } else {
            GetUniversityBean(false);
        }
    }

    /**
     * 服务方案
     *
     * @param provinceName
     */
    public void getTimeMsg(String provinceName) {
        // Fetches the province's service plan. It stores submitPlan, and shows the send button
        // only when the current time lies strictly between the submission start and end.
        ReaderApi.getInstance().getServicePlan(provinceName + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetTimeMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetTimeMsgBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    long currentDate = System.currentTimeMillis();
                    // submitPlan is stored before the date check, so it updates even when the
                    // button ends up hidden.
                    submitPlan = bean.getData().getSubmitPlan();
                    if (bean.getData().getSubmitPlanDateFrom() != null && bean.getData().getSubmitPlanDateTo() != null) {
                        long startDate = TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateFrom());
                        long endDate = TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateTo());
                        // For example, a window from 1000 to 2000 ms shows the button at 1500. At
                        // exactly 2000 it hides the button and shows the message.
                        if (startDate < currentDate && endDate > currentDate) {
//正常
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
                // On error only the button is hidden, and the message view keeps its current
                // visibility.
                titleRightBtn.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 年份选择弹窗
     */

    private void initPopupwindow(final String[] strings) {
        // Builds the year picker: a full-width list 800 pixels high. Tapping a year sets the
        // header text, which the next search reads, without starting a search.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                //设置PopupWindow布局的宽度和高度
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                //设置背景透明度
                .setBackGroundLevel(1.0F)
                //PopupWindow里的View的事件监听
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ListView listView = view.findViewById(R.id.listView);
                        listView.setAdapter(new StringListAdapter(strings, EditSchemeActivity.this));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                yearTv.setText(strings[i]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                //设置外部是否可以点击
                .setOutsideTouchable(true)
                //开始构建
                .create();
        // Resets the arrow icon whenever the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * 获取方案号
     */

    private void getSchemeNo(final StringCallBack stringCallBack) {
        // Requests a new scheme number with the "NZF" argument. On code 1 the data is passed as a
        // string to the callback, which posts the scheme. Otherwise the server message is shown
        // and the save dialog is dismissed.
        ReaderApi.getInstance().getSchemeNo("NZF").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean != null && msgBean.getCode() == 1) {
                    stringCallBack.callBack(String.valueOf(msgBean.getData()));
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
