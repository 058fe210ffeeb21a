/*
 * Builds a new university application scheme: it loads the student's selection conditions, shows
 * them in a search header, and pages through matching universities in a drag-sortable list.
 * initData sets up the adapter and drag handling, then initNetInfo fills the header, year popup
 * and submission window; its callback starts the first getUniversityList query. Adapter callbacks
 * fetch majors, show detail dialogs and toggle the footer buttons. The adapter's
 * getUniversityProBeans list holds the chosen entries; drag-and-drop reorders them, and save and
 * preview turn them into a PostUniversityBean. conditionBean must be set before any list query,
 * preview or save, since all of them read its score fields.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme;

import android.content.Intent;
import android.text.TextUtils;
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
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditionBean;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetTimeMsgBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityListPostParam;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.dialog.CustomDetailsDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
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
    /**
     * Rows of the current university query; replaced on a fresh query and appended to on
     * load-more, then handed to the adapter each time.
     */
    private List<GetUniversityBean.DataBean> universitySelectBeans = new ArrayList<>();
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private TextView msgTv;
    private Button holdBtn;
    private Button reviewBtn;
    /**
     * Condition response, stored only when its code is 1 and its data is non-null; later read for
     * the score bounds and the current-year field.
     */
    private GetSelectConditionBean conditionBean;
    /**
     * Index where the current drag began; the drop swaps the item here with the item at the drop
     * index.
     */
    private int tempPosition;
    /**
     * Largest year parsed from the comma-separated viewable years, kept as text.
     */
    private String maxYear;
    private SlideAndDragListView schoolLv;
    private SmartRefreshLayout refreshLayout;
    private SchemeSearchSchoolAdapter schoolAdapter;
    /**
     * 1-based page number sent with each list request; raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pagerNum = 1;
    //拖动排序开始时暂存的数据
    private HttpToLocalUniversityProBean proTempBean;
    /**
     * The adapter's selected list as captured at drag start; the drop swaps entries within this
     * same list.
     */
    private List<HttpToLocalUniversityProBean> proTempList;
    private View schemeSearchSchoolView;
    private TextView yearTv;
    private CommonPopupWindow popupWindow;
    private ImageView searchSchoolYearImg;
    private LinearLayout searchSchoolYearLayout;
    private TextView provinceTv;
    private TextView scoreTv;
    private TextView scienceAndArtsTv;
    private Button searchSchoolBtn;
    /**
     * Submission flag from the service plan response; while it is 0, sending is refused but a
     * plain save is still allowed.
     */
    private int submitPlan = 0;
    /**
     * Filter choices from the common search screen; starts empty and supplies the university,
     * city, batch, major and subject filters for every list query.
     */
    private CommonSearchBean result = new CommonSearchBean();
    private EditText editTextFouc;
    private View footlayout;
    private CustomProgressDialog customProgressDialog;
    /**
     * Footer bar holding the hold and review buttons; stays hidden until the adapter's done
     * callback passes isFirst as true.
     */
    private View btnFootViwe;

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        schoolLv = bindView(R.id.school_lv);
        refreshLayout = bindView(R.id.university_list_refresh_layout);
        msgTv = bindView(R.id.msg_tv);
        // The header is inflated without a parent and added before initData sets the adapter, so
        // it scrolls with the rows and takes list position 0.
        schemeSearchSchoolView = LayoutInflater.from(this).inflate(R.layout.layout_search_school, null);
        schoolLv.addHeaderView(schemeSearchSchoolView);
        // Must run before the listeners below are set, because it assigns searchSchoolYearLayout
        // and searchSchoolBtn from the header.
        initHead();
        btnFootViwe = bindView(R.id.foot_btn_layout);

        holdBtn = bindView(R.id.hold_btn);
        reviewBtn = bindView(R.id.review_btn);

        titleTitleTv.setText("新建知分方案");
        titleRightBtn.setText("保存并发送");
        // Starts visible; getTimeMsg hides it again whenever the current time is outside the
        // submission window or that request fails.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightTv.setVisibility(View.GONE);


        searchSchoolYearLayout.setOnClickListener(this);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        searchSchoolBtn.setOnClickListener(this);
        holdBtn.setOnClickListener(this);
        reviewBtn.setOnClickListener(this);
        // Hidden until the adapter reports a selection through its done callback.
        btnFootViwe.setVisibility(View.GONE);
    }

    /**
     * Looks up the header views. The filter text opens the common search screen with the current
     * result, and the new choice returns through onActivityResult.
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
                CommonUtil.startCommonSearchActivity(NewSchemeActivity.this, result, true);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommonUtil decides whether the result belongs to the search screen; only a success
        // callback replaces the filters.
        CommonUtil.onActivityResult(requestCode, resultCode, data, new CommonUtil.OnActivityResultCallBack() {
            @Override
            public void success(CommonSearchBean results) {
                result = results;
                // Reruns a page-1 query only when both the score text and the year text are
                // non-empty. Otherwise the toast names the missing part, and the score range is
                // checked first.
                if (!scoreTv.getText().toString().trim().equals("") && !yearTv.getText().toString().equals("")) {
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
     * Passes the number of adapter rows that are not selected entries as the trailing rows the
     * list may not drag. For example, 25 rows with 3 selected gives 22, so only the top 3 can be
     * reordered.
     */
    private void setFootCount() {
        int count = schoolAdapter.getCount() - schoolAdapter.getUniversityProBeans().size();
        schoolLv.setNotDragFooterCount(count);
    }

    /**
     * Installs the drag-and-drop handler that reorders selected entries in place.
     */
    private void initDragListView() {
        //拖动时禁用刷新和加载更多，松手后交换数据并恢复
        schoolLv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                // Saves the start index and its item so the drop can complete the swap without
                // looking them up again.
                tempPosition = position;
                proTempList = schoolAdapter.getUniversityProBeans();
                proTempBean = proTempList.get(position);
                // Refresh and load-more are turned off during the drag so a page reload cannot
                // replace the rows while the item is held.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onDragDropViewMoved(int i, int i1) {
            }

            @Override
            public void onDragViewDown(int position) {
                //直接交换适配器数据源中的两项
                HttpToLocalUniversityProBean tempBean = proTempList.get(position);
                proTempList.set(tempPosition, tempBean);
                proTempList.set(position, proTempBean);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);

                // Closes any open slide menus once the new order is in place.
                schoolAdapter.closeAll();
            }
        });

    }


    @Override
    protected void initData() {
        // The dialog and adapter must exist before initNetInfo runs, because its callback can
        // start a list query that uses both.
        customProgressDialog = new CustomProgressDialog(NewSchemeActivity.this);
        schoolAdapter = new SchemeSearchSchoolAdapter(NewSchemeActivity.this);
        schoolLv.setAdapter(schoolAdapter);
        initDragListView();

        // The year passed to the callback is not used; the check reads the text views, which
        // initNetInfo has already filled before calling back.
        initNetInfo(new StringCallBack() {
            @Override
            public void callBack(String msg) {
                if (!scoreTv.getText().toString().trim().equals("") && !yearTv.getText().toString().equals("")) {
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

        schoolAdapter.setSchemeSearchSchoolListener(new SchemeSearchSchoolAdapter.OnSchemeSearchSchoolListener() {
            @Override
            public void onSchoolDetails(int position, GetUniversityBean.DataBean bean) {
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(NewSchemeActivity.this, bean.getUniversityName());
            }

            @Override
            public void openSelectLayout(int position, int selectedCount, int universityCount, GetUniversityBean.DataBean bean) {
                // Adds one for the header view at position 0, so the tapped school's row is
                // scrolled into place before its majors load.
                schoolLv.setSelection(position + 1);

                // The bean's major name is sent as the search word, so the major list is filtered
                // by it.
                getSpecialityList(bean.getUniversityName(), bean.getBatchNum(), bean.getSubjectType(), bean.getSpecialityName());
            }
            @Override
            public void done(int position, boolean isFirst) {
                if (isFirst) {
                    btnFootViwe.setVisibility(View.VISIBLE);
                } else {
                    btnFootViwe.setVisibility(View.GONE);
                }
                setFootCount();
            }

            @Override
            public void openSpecialitydetails(int positon, GetSpecialityBean.DataBean bean, String remark) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                // remark is compared with equals, so it must not be null. An empty remark gives
                // the shorter title and a message without the remark line.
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
            public void openUniversitydetails(int positon, String UniversityName, String remark) {
                CustomDetailsDialog detailsDialog = new CustomDetailsDialog(NewSchemeActivity.this);
                // Same rule as the major dialog: remark must be non-null, and only a non-empty
                // remark adds the remark line.
                if (!remark.equals("")) {
                    detailsDialog.setTitle("院校信息及备注");
                    detailsDialog.setMessage(UniversityName + "\n备注:" + remark);
                } else {
                    detailsDialog.setTitle("院校信息");
                    detailsDialog.setMessage("" + UniversityName);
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
        // Registered last, after the adapter and listeners exist, so a pull gesture always finds
        // them ready.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Hides the year arrow while any entry is selected, matching the onClick rule that blocks the
     * year popup in that state.
     */
    private void initYearBtn() {
        if (schoolAdapter.getUniversityProBeans().size() > 0) {
            searchSchoolYearImg.setVisibility(View.INVISIBLE);
        } else {
            searchSchoolYearImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取填报学校基本信息
     */
    private void initNetInfo(StringCallBack stringCallBack) {
        // The student code is turned into a string by concatenation. The request runs on the io
        // scheduler and results arrive on the main thread, so the header views can be set
        // directly.
        ReaderApi.getInstance().getSelectCondition("" + SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetSelectConditionBean bean) {
                        // Any failure (null body, non-1 code, null data) only shows a toast,
                        // leaving conditionBean unset and the header empty.
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                if (bean.getData() != null) {
                                    conditionBean = bean;
                                    if (bean.getData().getViewDataYears() != null) {
                                        // The year popup is always built when data arrives, with
                                        // an empty array if no years are listed.
                                        initPopupwindow(bean.getData().getViewDataYears().split(","));
                                    } else {
                                        initPopupwindow(new String[]{});
                                    }
                                    if (bean.getData().getProvinceName() != null) {
                                        provinceTv.setText(bean.getData().getProvinceName());
                                        // The submission window is fetched only for a known
                                        // province; otherwise submitPlan stays 0 and the send
                                        // button keeps the visibility set in initViews.
                                        getTimeMsg(bean.getData().getProvinceName());
                                    } else {
                                        provinceTv.setText("未知");
                                    }
                                    // The score is shown as from-to only when both ends are
                                    // non-empty. An empty score text then blocks every list query,
                                    // refresh and load-more.
                                    if (TextUtils.isEmpty(bean.getData().getScoreFrom()) || TextUtils.isEmpty(bean.getData().getScoreTo())) {
                                        scoreTv.setText("");
                                    } else {
                                        scoreTv.setText(bean.getData().getScoreFrom() + "-" + bean.getData().getScoreTo());
                                    }
                                    // When no viewable years are listed, the current year from
                                    // TimeUtils is shown and passed to the callback.
                                    if (bean.getData().getViewDataYears() == null || bean.getData().getViewDataYears().equals("")) {
                                        yearTv.setText(TimeUtils.getCurrentYearDateNoYeaer());
                                        stringCallBack.callBack(TimeUtils.getCurrentYearDateNoYeaer());
                                    } else {
                                        //取可查看年份中的最大值
                                        String years = bean.getData().getViewDataYears();
                                        String[] array = years.split(",");
                                        // The loop compares each next element with the running
                                        // maximum. For "2021,2023,2022" it starts at 2021, takes
                                        // 2023 at i=0, keeps it at i=1, and stops at i=2 because
                                        // there is no next element. Every element must parse as an
                                        // int.
                                        int max = Integer.parseInt(array[0]);
                                        for (int i = 0; i < array.length; i++) {
                                            if (array.length > (i + 1) && (Integer.parseInt(array[i + 1]) > max)) {
                                                max = Integer.parseInt(array[i + 1]);
                                            }
                                        }
                                        maxYear = max + "";
                                        yearTv.setText(max + "");
                                        stringCallBack.callBack(max + "");
                                    }
                                    // The subject type comes from stored preferences, not from the
                                    // response.
                                    scienceAndArtsTv.setText(SharePreferenceUtil.getSubjectType());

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
                        new ToastUtil();
                        ToastUtil.show("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取院校列表
     */
    private void getUniversityList(boolean isLoadMore) {
        // A fresh query clears the adapter at once and restarts at page 1. A load-more query keeps
        // the rows and asks for the next page.
        if (isLoadMore) {
            pagerNum++;
        } else {
            universitySelectBeans = new ArrayList<>();
            schoolAdapter.setUniversityBeans(universitySelectBeans);
            pagerNum = 1;
        }
        GetUniversityListPostParam param = new GetUniversityListPostParam();
        // The year is taken from the header text, so a year picked in the popup applies from the
        // next query.
        param.setSelectYear("" + yearTv.getText().toString());
        param.setUniversityName(result.getUniversityName());
        param.setPNo(pagerNum);
        // Fixed page size of 20 rows per request.
        param.setPSize(20);
        param.setCityName(result.getCityName());
        param.setBatchNum(result.getBatchName());
        param.setSpecialityName(result.getProfessionalName());
        // Both bounds go through Double into BigDecimal. Callers check that the score text is
        // non-empty, which happens only when both strings were non-empty, but they must still
        // parse as numbers.
        param.setScoreFrom(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreTo())));
        param.setScoreTo(BigDecimal.valueOf(Double.valueOf(conditionBean.getData().getScoreFrom())));
        param.setCurrentYear("" + (conditionBean.getData().getSelectDataYear()));
        // The stored province id must be numeric, or Integer.valueOf throws before the request is
        // sent.
        param.setProvinceId(Integer.valueOf(SharePreferenceUtil.getProvinceId()));
        param.setPShort(SharePreferenceUtil.getpShort());
        param.setProvinceName(SharePreferenceUtil.getProvinceName());
        if ("shanghai".equals(SharePreferenceUtil.getpShort())) {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        } else {
            param.setSubjectType(CommonUtil.getSearchKeMuResult(result)[1]);
        }
        // Match mode is 3 when the first subject result equals the literal compared here, else 2
        // when result.isCheck() is true, else 1.
        if (CommonUtil.getSearchKeMuResult(result)[0].equals("不限")) {
            param.setAndOr(3);
        } else if (result.isCheck()) {
            param.setAndOr(2);
        } else {
            param.setAndOr(1);
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getNewUniversityInfomnzhejiang(param), this, new HttpUtils
                .HttpCallBack<GetUniversityBean>() {
            @Override
            public void success(GetUniversityBean beans) {
                if (beans != null) {
                    if (beans.getCode() == 1) {
                        // Load-more appends to the existing list, while a fresh query takes the
                        // returned list. An empty page changes nothing and only shows a toast.
                        if (beans.getData() != null && beans.getData().size() > 0) {
                            if (isLoadMore) {
                                universitySelectBeans.addAll(beans.getData());
                            } else {
                                universitySelectBeans = beans.getData();
                            }
                            schoolAdapter.setUniversityBeans(universitySelectBeans);
                            // New rows change the adapter count, so the non-draggable footer count
                            // must be recomputed.
                            setFootCount();
                        } else {
                            if (isLoadMore) {
                                ToastUtil.show("无更多院校");
                            } else {
                                ToastUtil.show("无符合条件的院校");
                            }
                        }
                    } else {
                        ToastUtil.show(beans.getMesg());
                    }

                } else {
                    ToastUtil.show(beans.getMesg());
                }
                // Runs on every success path so the dialog and the refresh animations always end.
                loadingStop();

            }

            @Override
            public void error(Throwable e) {
                if (isLoadMore) {
                    // Rolls back the page increment so the next load-more asks for the same page
                    // again.
                    pagerNum--;
                }
                loadingStop();
            }
        }, true);

    }

    /**
     * Called on every completion path of list and major requests. It ends the dialog and both
     * refresh states whichever one was active.
     */
    private void loadingStop() {
        customProgressDialog.dismiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                // Asks for confirmation only when entries are selected; with nothing selected it
                // finishes at once.
                if (schoolAdapter.getUniversityProBeans().size() > 0) {
                    CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(this);
                    yesOrNoDialog.setTitle("提示");
                    yesOrNoDialog.setMessage("是否放弃已选择的数据?");
                    yesOrNoDialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            yesOrNoDialog.dismiss();
                        }
                    });
                    yesOrNoDialog.setYesOnclickListener("确定", new CustomYesOrNoDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // finish is called before the dialog is dismissed; both are requested
                            // in this handler.
                            finish();
                            yesOrNoDialog.dismiss();
                        }
                    });
                    yesOrNoDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.search_school_btn:
                // Same guard as the other query triggers: score and year text must be non-empty,
                // with the missing score reported first.
                if (!scoreTv.getText().toString().trim().equals("") && !yearTv.getText().toString().equals("")) {
                    getUniversityList(false);
                } else {
                    if (scoreTv.getText().toString().trim().equals("")) {
                        ToastUtil.show("未设置分数区间\n请联系服务老师");
                    } else {
                        ToastUtil.show("未获取到年份");
                    }
                }
                break;

            case R.id.title_right_btn:
                // The title button saves and sends; the hold button saves without sending.
                saveScheme(true);
                break;
            case R.id.search_school_year_layout:
                // The year can be changed only when the popup has been built and nothing is
                // selected, so the year cannot change under chosen entries. The arrow flips up
                // here and flips back in the popup's dismiss listener.
                if (popupWindow != null && schoolAdapter.getUniversityProBeans().size() <= 0) {
                    popupWindow.showAsDropDown(view);
                    searchSchoolYearImg.setImageResource(R.drawable.up);
                }
                break;
            case R.id.hold_btn:
                saveScheme(false);
                break;
            case R.id.review_btn:
                reviewScheme();
                break;
        }
    }

    private void reviewScheme() {
        // The preview uses the fixed scheme number literal instead of a fetched one, with sending
        // off. schemeType 1 is passed so the preview screen knows which scheme kind it shows.
        PostUniversityBean bean = ReportUtils.listToPostData("NZF", yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), false, "");
        Intent intent = new Intent(NewSchemeActivity.this, SchemePreviewActivity.class);
        intent.putExtra("SelectedUniversity", bean);
        intent.putExtra("schemeType", 1);
        startActivity(intent);
    }

    /**
     * Needs at least one selected entry. Sending is refused while submitPlan is 0, but a plain
     * save goes ahead. The dialog shown here is dismissed on each failure path of getSchemeNo and
     * postHttp.
     */
    private void saveScheme(boolean shouldSend) {
        if (schoolAdapter.getUniversityProBeans() != null && schoolAdapter.getUniversityProBeans().size() > 0) {
            if (submitPlan == 0 && shouldSend) {
                ToastUtil.show("当前状态不可提交\n请联系服务老师");
                return;
            }
            customProgressDialog.show();
            // The save is done in two steps: a scheme number is fetched first, and the post starts
            // only when that request succeeds.
            getSchemeNo(new StringCallBack() {
                @Override
                public void callBack(String schemeNo) {
                    postHttp(schemeNo, shouldSend);
                }
            });

        } else {
            ToastUtil.show("请选择院校后保存");
        }

    }

    private void postHttp(String schemeNo, boolean shouldSend) {
        // Builds the payload from the fetched number, the header year, the condition score bounds
        // and the selected entries in their current dragged order.
        PostUniversityBean bean = ReportUtils.listToPostData(schemeNo, yearTv.getText().toString(), conditionBean.getData().getScoreFrom() + "", conditionBean.getData().getScoreTo() + "", schoolAdapter.getUniversityProBeans(), shouldSend, "");
        ReaderApi.getInstance().setPlanzfZj(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        // On success the screen opens scheme management and finishes itself. Any
                        // other result keeps the selection so the user can try again.
                        if (bean != null && bean.getCode() == 1) {
                            ToastUtil.show("上传成功");
                            startActivity(new Intent(NewSchemeActivity.this, SchemeManagementActivity.class));
                            finish();
                        } else {
                            ToastUtil.show("上传失败");
                        }
                        // The dialog is dismissed on both outcomes here and again in onError.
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
        // Same guard as a fresh query. When it fails, loadingStop is called directly to end the
        // load animation, because no request will call it.
        if (!scoreTv.getText().toString().trim().equals("") && !yearTv.getText().toString().equals("")) {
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
        // Refresh restarts at page 1; a failed guard ends the animation the same way as load-more.
        if (!scoreTv.getText().toString().trim().equals("") && !yearTv.getText().toString().equals("")) {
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
     * Fetches the submission window for the province and sets submitPlan. The send button shows
     * only while now is strictly between the parsed from and to times, for example from one hour
     * ago to one hour ahead.
     */
    public void getTimeMsg(String province) {
        ReaderApi.getInstance().getServicePlan("" + province)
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
                                long timeNow = System.currentTimeMillis();
                                // getData is read as soon as the code is 1, so a response with
                                // code 1 must carry data.
                                submitPlan = bean.getData().getSubmitPlan();
                                if (bean.getData().getSubmitPlanDateFrom() != null && bean.getData().getSubmitPlanDateTo() != null) {
                                    if (TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateFrom()) < timeNow && TimeUtils.strToDateLong(bean.getData().getSubmitPlanDateTo()) > timeNow) {
                                        msgTv.setVisibility(View.GONE);
                                        titleRightBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        msgTv.setVisibility(View.VISIBLE);
                                        titleRightBtn.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Missing window bounds, a non-1 code, a null body and a
                                    // request error all hide the send button and show the message
                                    // text.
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

    @Override
    protected void initViewBefore() {

    }

    /**
     * 获取专业列表
     *
     * @param universityName
     */
    private void getSpecialityList(String universityName, String batchName, String subjectType, String searchWord) {
        // Every outcome below ends in loadingStop, which dismisses this dialog and also ends any
        // refresh state.
        customProgressDialog.show();
        // The fixed scheme kind literal is passed along with the school's batch and subject type.
        ReaderApi.getInstance().getZJUniversityEnrolmentInfo(batchName, universityName,
                "ZF", subjectType, searchWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityEnrolmentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUniversityEnrolmentInfoBean specialityBean) {
                        if (specialityBean != null) {
                            if (specialityBean.getCode() == 1) {
                                // Only a non-empty major list reaches the adapter; an empty one
                                // leaves the adapter's current list unchanged.
                                if (specialityBean.getData().size() > 0) {
                                    schoolAdapter.setSpecialityList(specialityBean.getData());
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

    @Override
    protected int setLayout() {
        return R.layout.activity_new_scheme_list;
    }


    private void initPopupwindow(String[] strings) {
        // Full width and 800 pixels high, with one row per year string. Touching outside closes
        // the popup.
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
                                // Picking a year only sets the header text. The list is not
                                // reloaded until the search button or a refresh runs a query.
                                yearTv.setText(strings[position]);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Resets the arrow whether the popup closed by a pick or by an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchSchoolYearImg.setImageResource(R.drawable.down);
            }
        });

    }

    /**
     * Asks the server for a new scheme number for the fixed type. The data is turned into text
     * with String.valueOf before being passed on.
     */
    private void getSchemeNo(StringCallBack callBack) {
        ReaderApi.getInstance().getSchemeNo("NZF")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (msgBean != null && msgBean.getCode() == 1) {
                            // Only a code of 1 invokes the callback, so postHttp never runs
                            // without a fetched number.
                            callBack.callBack(String.valueOf(msgBean.getData()));
                        } else {
                            ToastUtil.show(msgBean.getMesg());
                            // On failure the callback is skipped, so the dialog saveScheme opened
                            // must be dismissed here.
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
