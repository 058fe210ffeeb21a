/*
 * Shows a paged, pull-to-refresh course list that can be narrowed by classification, sort order,
 * course type, price type and a search term. Every load goes through getNetData, which builds the
 * query from the shared filter fields and the page counter num. Refresh and each filter change
 * reset num to 1 and replace the list, while load-more advances num and appends. Three drop-down
 * popups built by showListPop edit those fields: the classification and sort lists reload at once,
 * while the tag panel holds pending choices until confirm copies them into the confirmed fields.
 * Search text comes back from SearchActivity through onActivityResult.
 */
package com.telnelio.bnjy.zhifen.activity.course;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.CourseBasisBean;
import com.telnelio.bnjy.zhifen.bean.CourseTypeListBean;
import com.telnelio.bnjy.zhifen.dialog.CourseClassListAdapter;
import com.telnelio.bnjy.zhifen.dialog.CourseTypeAdapter;
import com.telnelio.bnjy.zhifen.dialog.CustomListDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.telnelio.bnjy.zhifen.view.CommonPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click, course-item and popup-dismiss listener, so the handlers below
 * tell sources apart by view id or popup type.
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener, CourseAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * The most recently built popup. The list handlers and the confirm button close whichever one
     * is showing through this field.
     */
    private CommonPopupWindow popupWindow;
    private CustomListDialog typeDialog;
    private ListView courseLv;
    private SmartRefreshLayout refreshView;
    private ImageButton titleOpenSearchBtn;
    private TextView titleTitleTv;
    private TextView titleSearchEt;
    private LinearLayout titleSearchLayout;

    private LinearLayout courseSelectBtn;
    private TextView courseSelectTv;

    private LinearLayout courseTypeBtn;
    private TextView courseTypeTv;

    private LinearLayout courseClassBtn;
    private TextView courseClassTv;



    private CourseAdapter courseAdapter;
    private final CompositeDisposable courseDisposables = new CompositeDisposable();

    /**
     * Page number of the last page requested. It starts at 1, is reset to 1 by every refresh or
     * filter change, and is moved back by one when a load-more request fails.
     */
    private int num = 1;
    /**
     * Set from each successful response and compared with num in nextPage, so it serves as the
     * last page number.
     */
    private int total = 1;
    private int is_price = 0; //价格从低到高 传值为1，价格从高到低 传值为2
    private int is_hot = 0; //最热 传值为1
    private int is_new = 0; //最新 传值为1
    private int classify_id = 0;//课程分类id

    @Override
    protected void initView(View view) {
        courseLv = findViewById(R.id.course_lv);
        refreshView = findViewById(R.id.refresh_view);
        titleOpenSearchBtn = findViewById(R.id.title_open_search_btn);
        // The search toggle is hidden in the shared title layout by default and shown here.
        titleOpenSearchBtn.setVisibility(View.VISIBLE);
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleSearchLayout = findViewById(R.id.title_search_layout);
        titleSearchEt = findViewById(R.id.title_search_ets);
        titleTitleTv.setText("课程");

        courseSelectBtn = findViewById(R.id.course_select_btn);
        courseSelectTv = findViewById(R.id.course_select_tv);

        courseTypeBtn = findViewById(R.id.course_type_btn);
        courseTypeTv = findViewById(R.id.course_type_tv);

        courseClassBtn = findViewById(R.id.course_class_btn);
        courseClassTv = findViewById(R.id.course_class_tv);

        titleOpenSearchBtn.setOnClickListener(this);

        courseSelectBtn.setOnClickListener(this);
        courseTypeBtn.setOnClickListener(this);
        courseClassBtn.setOnClickListener(this);

        // The search field only opens the search screen; its text changes only through the toggle
        // and through the search result.
        titleSearchEt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first load, because onNext writes into it.
        courseAdapter = new CourseAdapter(getActivity());
        courseLv.setAdapter(courseAdapter);
        refreshView.setPrimaryColorsId(R.color.colorWhite);
        // Pull-down always restarts at page 1, and pull-up asks for the next page.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                nextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                previousPage();
            }
        });
        // Initial load of page 1 in replace mode with all filters at 0.
        getNetData(num, true);
        courseAdapter.setOnItemClickListener(this);

    }


    /**
     * Loads one page. With isRefresh true the list is replaced, otherwise the page is appended.
     * The loading dialog shown here is closed by stopRefresh from onNext or onError.
     */
    private void getNetData(int page, boolean isRefresh) {
        getLoading().show();

        // Every numeric filter is sent as a decimal string, so an unset filter goes out as "0".
        // The search text is sent only while the search bar is visible, otherwise an empty string.
        ReaderApi.getInstanceCai().courseBasis("" + page, "" + classify_id,
                "" + is_free,
                "" + course_type,
                titleSearchLayout.getVisibility() == View.GONE ? "" : "" + titleSearchEt.getText().toString(),
                "" + is_hot,
                "" + is_new,
                "" + is_price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseBasisBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the composite so onDestroyView can cancel a response still in
                        // flight.
                        courseDisposables.add(d);


                    }

                    @Override
                    public void onNext(CourseBasisBean courseBasisBean) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and is treated like a failed request.
                        if (courseBasisBean.getCode() == 200) {
                            // total is refreshed on every success, so the last-page check in
                            // nextPage follows the current filters.
                            total = courseBasisBean.getData().getTotal();
                            if (isRefresh) {
                                courseAdapter.setListBeans(courseBasisBean.getData().getList());
                            } else {
                                courseAdapter.addListBeans(courseBasisBean.getData().getList());
                            }

                        } else {
                            Toast.makeText(getActivity(), courseBasisBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Rolls back the page advanced by nextPage, but only if num still
                            // equals the page requested. For example, if a load of page 4 fails,
                            // num goes back to 3. If a refresh has already set num to 1, it stays
                            // 1.
                            if (!isRefresh && num == page) {
                                num--;
                            }
                        }

                        // Ends the loading dialog and whichever refresh gesture started this
                        // request.
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        // Same rollback as for a non-200 code, so a retried load-more asks for the
                        // same page again.
                        if (!isRefresh && num == page) {
                            num--;
                        }
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * Load-more handler. At or past the last page it clamps num to total, ends the gesture and
     * sends no request.
     */
    private void nextPage() {
        if (num >= total) {
            num = total;
            ToastUtil.show("已是最后一页");
            stopRefresh();
        } else {
            // num is advanced before the request so the failure path can compare it with the page
            // and step back. For example, num 2 becomes 3, and a failed request returns it to 2.
            num++;
            getNetData(num, false);
        }

    }

    /**
     * Pull-to-refresh handler. It discards the current page position and reloads page 1 in replace
     * mode.
     */
    private void previousPage() {
        num = 1;
        getNetData(num, true);
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but keeps the composite usable if the view is
        // created again. Without it, a late response would touch views that no longer exist.
        courseDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_search_ets:
                jumpSearch();
                break;
            case R.id.title_open_search_btn:
                // The text is emptied on both open and close.
                titleSearchEt.setText("");
                // Opening swaps the title for the search bar and goes straight to the search
                // screen. Closing hides the bar, and after that getNetData leaves the search term
                // out of later loads.
                if (titleSearchLayout.getVisibility() == View.GONE) {
                    titleSearchLayout.setVisibility(View.VISIBLE);
                    titleTitleTv.setVisibility(View.GONE);
                    titleOpenSearchBtn.setImageResource(R.drawable.close);
                    jumpSearch();
                } else {
                    titleSearchLayout.setVisibility(View.GONE);
                    titleTitleTv.setVisibility(View.VISIBLE);
                    titleOpenSearchBtn.setImageResource(R.drawable.search_w);
                }
                break;
            case R.id.course_class_btn:
                // Popup type 1 is the classification list, 2 the sort list and 3 the course/price
                // tag panel.
                showListPop(1, view);
                break;
            case R.id.course_type_btn:
                showListPop(2, view);
                break;
            case R.id.course_select_btn:
                showListPop(3, view);
                break;
            default:
                break;
        }
    }

    private void jumpSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Passes the current term so the search screen can start from it. Request code 327 is the
        // one onActivityResult checks.
        intent.putExtra("SEARCH_TEXT",titleSearchEt.getText().toString());
        startActivityForResult(intent, 327);
    }


    /**
     * Checks the state so that only the gesture actually running is finished. It is called on
     * success, on failure and on the last-page stop in nextPage.
     */
    private void stopRefresh() {
        getLoading().dismiss();
        if (refreshView.getState() == RefreshState.Loading) {
            refreshView.finishLoadMore();
        }
        if (refreshView.getState() == RefreshState.Refreshing) {
            refreshView.finishRefresh();
        }
    }

    @Override
    public void onItemChick(int position, CourseBasisBean.DataBean.ListBean listBean) {
        // Details open only for a logged-in user. Otherwise only a toast appears.
        if (!SharePreferenceUtil.isLogin()) {
            ToastUtil.show("请登录之后再查看");
            return;
        }
        Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
        // The detail screen gets the course id and its course type as extras.
        intent.putExtra("VIDEO_ID", listBean.getId());
        intent.putExtra("VIDEO_TYPE", listBean.getCourse_type());
        startActivity(intent);

    }

    /**
     * Builds a new popup on every tap. Type 3 uses the flow-tag layout and the other types use the
     * plain list layout.
     */
    private void showListPop(int type, View view) {
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(type == 3 ? R.layout.popup_down_flow : R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View contentView, int layoutResId) {
                        // The tapped label turns red with an up arrow while its popup is open.
                        // onDismiss puts the arrows back down, and checkTextColor decides the
                        // color.
                        switch (type) {
                            case 1:
                                courseClassTv.setTextColor(Color.RED);
                                courseClassTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.up), null);
                                showClass(contentView);
                                break;
                            case 2:

                                courseTypeTv.setTextColor(Color.RED);
                                courseTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.up), null);
                                showType(contentView);
                                break;
                            case 3:
                                courseSelectTv.setTextColor(Color.RED);
                                courseSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.up), null);
                                showSelect(contentView);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(view);
        // The dismiss listener is what resets the arrows and the pending panel choices, however
        // the popup closes.
        popupWindow.setOnDismissListener(this);
    }

    //    课程类型：直播课 1 音频课 8 视频课 5 公开课 4 套餐 9
    //    价格类型：免费 1 付费 2 VIP课程 3
    private int course_types = 0; //筛选中待确认的课程类型
    private String course_types_str = ""; //筛选中选中的课程类型名称
    private String is_free_str = ""; //筛选中选中的价格类型名称
    private int is_free = 0; //已确认的价格类型
    private int is_frees; //筛选中待确认的价格类型
    private int course_type = 0; //已确认的课程类型

    /**
     * Fills the tag panel. A tap changes only the pending values, and only the confirm button
     * turns them into confirmed filters and reloads.
     */
    private void showSelect(View view) {
        TagFlowLayout couseTypeFlowlayout = view.findViewById(R.id.course_type_flowlayout);
        TagFlowLayout priceFlowlayout = view.findViewById(R.id.price_flowlayout);
        List<String> courseTyprs = new ArrayList<>();
        courseTyprs.add("直播课");
        courseTyprs.add("音频课");
        courseTyprs.add("视频课");
        courseTyprs.add("公开课");
        courseTyprs.add("套餐");
        couseTypeFlowlayout.setAdapter(new TagAdapter<String>(courseTyprs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_provice_grid, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText(s);
                // The highlight follows the stored label string, not the numeric code, so the last
                // tapped tag stays marked when the panel is reopened.
                if (s.equals(course_types_str)) {
                    textView.setTextColor(getResources().getColor(R.color.colorRed));
                    textView.setBackground(getResources().getDrawable(R.drawable.circle_bg_white_line_red_s));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorLineGray));
                    textView.setBackground(getResources().getDrawable(R.drawable.circle_bg_white_line_gray));
                }
                return view;
            }
        });

        couseTypeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Maps the tapped label to the pending course type code listed above the fields.
                switch (courseTyprs.get(position)) {
                    case "直播课":
                        course_types = 1;
                        break;
                    case "音频课":
                        course_types = 8;
                        break;
                    case "视频课":
                        course_types = 5;
                        break;
                    case "公开课":
                        course_types = 4;
                        break;
                    case "套餐":
                        course_types = 9;
                        break;
                    default:
                        break;
                }

                course_types_str = courseTyprs.get(position);
                // Redraws every tag so the highlight moves to the one just tapped.
                couseTypeFlowlayout.getAdapter().notifyDataChanged();
                return false;
            }
        });

        List<String> priceTypes = new ArrayList<>();
        priceTypes.add("免费");
        priceTypes.add("付费");
        priceTypes.add("VIP课程");

        priceFlowlayout.setAdapter(new TagAdapter<String>(priceTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_provice_grid, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText(s);
                if (s.equals(is_free_str)) {
                    textView.setTextColor(getResources().getColor(R.color.colorRed));
                    textView.setBackground(getResources().getDrawable(R.drawable.circle_bg_white_line_red_s));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorLineGray));
                    textView.setBackground(getResources().getDrawable(R.drawable.circle_bg_white_line_gray));
                }
                return view;
            }
        });

        priceFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Maps the tapped label to the pending price type code: 1, 2 or 3.
                switch (priceTypes.get(position)) {
                    case "免费":
                        is_frees = 1;
                        break;
                    case "付费":
                        is_frees = 2;

                        break;
                    case "VIP课程":
                        is_frees = 3;

                        break;
                    default:
                        break;
                }

                is_free_str = priceTypes.get(position);
                // Redraws the price tags so only the tapped one is highlighted.
                priceFlowlayout.getAdapter().notifyDataChanged();
                return false;
            }
        });

        Button resetBtn = view.findViewById(R.id.reset_btn);
        Button affirmBtn = view.findViewById(R.id.affirm_btn);


        // Clears the confirmed and pending filters and both labels and redraws the tags. No
        // request is sent until confirm is pressed.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                course_type = 0;
                is_free = 0;
                course_types = 0;
                is_frees = 0;
                is_free_str = "";
                course_types_str = "";
                // Redraws both tag groups so no tag stays highlighted after the label strings are
                // emptied.
                priceFlowlayout.onChanged();
                couseTypeFlowlayout.onChanged();
            }
        });

        affirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the pending choices into the fields getNetData sends, then restarts from
                // page 1 with the list replaced.
                is_free = is_frees;
                course_type = course_types;
                num=1;
                getNetData(num,true);
                if (course_type!=0&&is_free==0) {
                    courseSelectTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    courseSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
                }else {
                    courseSelectTv.setTextColor(Color.RED);
                    courseSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.up), null);
                }
                // Runs after the branch above and sets the label color again from the confirmed
                // values. Red means at least one of course type or price type is non-zero.
                checkTextColor();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fetches the classification list from the server each time the popup opens and fills the list
     * when the response arrives.
     */
    private void showClass(View view) {
        ListView listView = view.findViewById(R.id.listView);
        CourseClassListAdapter adapter = new CourseClassListAdapter(context);
        listView.setAdapter(adapter);


        ReaderApi.getInstanceVideo().courseClassify().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CourseTypeListBean courseTypeListBean) {
                        if (courseTypeListBean.getCode() == 200) {
                            // Only code 200 fills the list. Otherwise the server message is shown
                            // and the list stays empty.
                            adapter.setListBean(courseTypeListBean.getData().getApp());
                        } else {
                            ToastUtil.show(courseTypeListBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        adapter.setOnItemClickListener(new CourseClassListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, CourseTypeListBean.DataBean.AppBean appBean) {
                // The chosen id becomes the classify_id filter, and the label shows the chosen
                // title.
                classify_id = appBean.getId();
                courseClassTv.setText(appBean.getTitle());
                // Choosing "全部" drops the red highlight and arrow straight away. Other titles keep
                // the red set when the popup opened.
                if (appBean.getTitle().equals("全部")) {
                    courseClassTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    courseClassTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
                }
                // Any classification choice restarts from page 1 and replaces the list.
                num = 1;
                getNetData(num, true);
                // Checked first because the popup may already be gone by the time the response
                // arrives.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void showType(View view) {
        ListView listView = view.findViewById(R.id.listView);
        CourseTypeAdapter adapter = new CourseTypeAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String type) {
                // Position 0 is treated as the default order, so the label returns to black with a
                // down arrow.
                if (position == 0) {
                    courseTypeTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    courseTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
                }
                courseTypeTv.setText(type);

                // At most one of the three sort flags is non-zero after this switch. For example,
                // "价格从高到低" sets is_price to 2 and is_new and is_hot to 0. An unknown label leaves
                // the flags unchanged but still reloads.
                switch (type) {
                    case "综合排序":
                        is_new = 0;
                        is_hot = 0;
                        is_price = 0;
                        break;
                    case "最新":
                        is_new = 1;
                        is_hot = 0;
                        is_price = 0;
                        break;
                    case "最热":
                        is_new = 0;
                        is_price = 0;
                        is_hot = 1;
                        break;
                    case "价格从低到高":
                        is_new = 0;
                        is_hot = 0;
                        is_price = 1;
                        break;
                    case "价格从高到低":
                        is_new = 0;
                        is_hot = 0;
                        is_price = 2;
                        break;
                    default:
                        break;
                }


                num = 1;
                getNetData(num, true);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        checkTextColor();
        courseTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
        courseClassTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
        courseSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.down), null);
        // Pending panel codes are dropped on every dismiss, so a confirm uses only taps made since
        // the panel was last opened. The highlighted label strings are kept.
        is_frees=0;
        course_types=0;
    }

    /**
     * The classification and sort labels turn black only when they show their default text.
     * Otherwise they keep their current color. The filter label is red exactly when a confirmed
     * course or price filter is non-zero.
     */
    private void checkTextColor() {
        if (courseClassTv.getText().toString().equals("全部") || courseClassTv.getText().toString().equals("分类")) {
            courseClassTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        }
        if (courseTypeTv.getText().toString().equals("综合排序") || courseTypeTv.getText().toString().equals("排序")) {
            courseTypeTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        }
        if (course_type != 0 || is_free != 0) {
            courseSelectTv.setTextColor(Color.RED);
        } else {
            courseSelectTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the search screen's request code and ignores a missing result intent. The
        // result code is not checked.
        if (requestCode == 327 && data != null) {
            String text = data.getStringExtra("SEARCH_BACK_content");
            // The returned term replaces the field text, and the list reloads from page 1. The
            // term is sent only if the search bar is visible.
            titleSearchEt.setText(text);
            num = 1;
            getNetData(num, true);
        }
    }
}
