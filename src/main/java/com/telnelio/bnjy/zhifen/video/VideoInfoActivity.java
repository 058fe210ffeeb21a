/*
 * Shows one course's detail screen and starts learning, joining or buying it. The course id and
 * type come from the launching intent, and every resume re-requests the course info. A successful
 * response fills the header, rebuilds the three tab pages (detail, outline, evaluation) with a
 * synced tab strip, and wires the main button to that response. The button opens the first chapter
 * for a bought course, orders a free course and refetches, or opens the order screen otherwise.
 * Live chapters, whether started from the button or from the outline page's callbacks, go through
 * the same play-type dispatch to a live room or a playback screen.
 */
package com.telnelio.bnjy.zhifen.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.DownOrderBean;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.order.OrderSubmitActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.IntentUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.download.DownloadManagerUtil;
import com.telnelio.bnjy.zhifen.video.page.CourseDetailFragment;
import com.telnelio.bnjy.zhifen.video.page.CourseEvaluationFragment;
import com.telnelio.bnjy.zhifen.video.page.CourseOutlineFragment;
import com.telnelio.bnjy.zhifen.view.ViewPagerWithFragmentAdapter;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.bumptech.glide.Glide;
import com.example.statusbarlibrary.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 课程信息页面
 */
public class VideoInfoActivity extends BaseActivity implements View.OnClickListener, CourseOutlineFragment.OutlineCallBack {
    private ImageView courseImg, backImg;
    private TextView titleTv, titleTwoTv, authorTv, moneyTv;
    private Button payOrPalyBtn;
    private ViewPager infoVp;
    private ViewPagerWithFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonTabLayout vpTablayout;
    private LinearLayout iv;
    /**
     * Built only on the paid path of the main button, to carry the course info to the order submit
     * screen.
     */
    private Intent jumpIntent;
    private LinearLayout layout;
    private CustomProgressDialog loadingDialog;


    @Override
    protected void initViewBefore() {
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initViews() {
        loadingDialog = new CustomProgressDialog(this);
        courseImg = findViewById(R.id.course_img);
        titleTv = findViewById(R.id.course_title_tv);
        backImg = findViewById(R.id.back_img);
        titleTwoTv = findViewById(R.id.title_two_tv);
        authorTv = findViewById(R.id.course_author_tv);
        infoVp = findViewById(R.id.info_vp);
        vpTablayout = findViewById(R.id.vp_tablayout);
        moneyTv = findViewById(R.id.money_tv);
        payOrPalyBtn = findViewById(R.id.pay_or_paly_btn);
        infoVp = findViewById(R.id.info_vp);
        backImg.setOnClickListener(this);
        collapsingToolbarLayout = ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout));



    }

    private CollapsingToolbarLayout collapsingToolbarLayout;


    @Override
    protected void initData() {
        StatusBarUtil.setWindowStatusBarColor(this, R.color.colorBtnGrayDark);
        // Both extras default to 0 when absent. courseId is sent as a string in the info request,
        // while courseType is only logged here.
        courseId = getIntent().getIntExtra("VIDEO_ID", 0);
        courseType = getIntent().getIntExtra("VIDEO_TYPE", 0);
        Log.d("VIDEO_ID", courseId + "//" + courseType);
    }

    /**
     * Index of the selected tab, kept in step by both the tab and page listeners. It is reapplied
     * after each refetch so a reload on resume keeps the user on the same page.
     */
    private int pagerIndex = 0;
    private int courseId;
    private int courseType;
    CustomProgressDialog loading;

    /**
     * Retrofit delivers the callbacks on the main thread, so the views can be updated directly.
     * The loading dialog is dismissed on the normal response path and on failure.
     */
    private void getNetData() {
        //显示菊花
        getLoading().show();
        //请求网络
        ReaderApi.getInstanceVideo().appCourseInfo(courseId+"",SharePreferenceUtil.getMobile()).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Skips all view work once the activity is finishing, since the response can
                // arrive after the user has left.
                if (isFinishing()) {
                    return;
                }
                try {
                    // A missing body and a null parse result are both turned into IOException, so
                    // they share the network-error toast with a failed body read.
                    if (response.body() == null) {
                        throw new IOException("empty body");
                    }
                    VideoInfoBean valueInfo = new Gson().fromJson(response.body().string(), VideoInfoBean.class);
                    if (valueInfo == null) {
                        throw new IOException("empty body");
                    }

                    // Only code 200 fills the screen. Any other code shows the server's message
                    // and leaves the previous content in place.
                    if (valueInfo.getCode() == 200) {
                        VideoInfoBean.DataBean.InfoBean value = valueInfo.getData().getInfo();


                        Glide.with(VideoInfoActivity.this).load(value.getCourse_cover()).into(courseImg);
                        titleTv.setText(value.getTitle());
                        titleTwoTv.setText(value.getClassify_title());
                        authorTv.setText(value.getTeacher());
                        moneyTv.setText(StringUtil.getMoneyInFloat(value.getPrice()));
                        // The label follows the same precedence as the click listener: bought
                        // wins, then free, then paid. For example, is_buy 0 and is_free 1 gives
                        // 加入学习, and is_buy 1 gives 立即学习 whatever is_free is.
                        payOrPalyBtn.setText(valueInfo.getData().getInfo().getIs_buy() == 1 ? "立即学习" : (valueInfo.getData().getInfo().getIs_free() == 1?"加入学习":"立即购买"));
                        // The pages are rebuilt from each successful response, so a refetch after
                        // joining or returning from another screen shows fresh outline and detail
                        // data.
                        initFragment(valueInfo);
                        initVp();
                        // Set after initVp so the new adapter and tab data exist before pagerIndex
                        // is applied.
                        vpTablayout.setCurrentTab(pagerIndex);
                        infoVp.setCurrentItem(pagerIndex);

                        // The listener captures this response's bean. Each refetch replaces it, so
                        // the click path always matches the current label.
                        payOrPalyBtn.setOnClickListener (getPayOrPalyClick(valueInfo));
                    } else {
                        ToastUtil.show(valueInfo.getMsg());
                    }
                } catch (IOException e) {
                    ToastUtil.showNetError();
                }
                getLoading().dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showNetError();
                getLoading().dismiss();
            }
        });
    }

    /**
     * Chooses between three actions at click time from the captured bean's is_buy and is_free
     * flags.
     */
    private View.OnClickListener getPayOrPalyClick(VideoInfoBean value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value.getData().getInfo().getIs_buy() == 1) {
                    //已购买跳转视频
                    jumpVideo(value);

                } else if(value.getData().getInfo().getIs_free() == 1){
                    // Places an order of type "1" for the free course. On code 200 the screen is
                    // refetched so the button label and action reflect the new state.
                    IntentUtil.appDownOrder(value.getData().getInfo().getId()+"", "1", new IntentUtil.NetCallBack<DownOrderBean>() {
                        @Override
                        public void onNext(DownOrderBean value) {
                            ToastUtil.show(value.getMsg());
                            if (value.getCode() == 200){
                                getNetData();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure toast reuses the button label, for example 加入学习失败.
                            ToastUtil.show(payOrPalyBtn.getText()+"失败");
                        }
                    },VideoInfoActivity.this);
                }else {
                    //未购买实现购买
                    jumpIntent = new Intent(VideoInfoActivity.this, OrderSubmitActivity.class);
                    // The whole info bean is passed so the order screen can show the commodity
                    // without another request.
                    jumpIntent.putExtra("SUBMIT_commodityType", "1");//课程
                    jumpIntent.putExtra("SUBMIT_commodityData", value.getData().getInfo());
                    startActivity(jumpIntent);
                }
            }
        };
    }

    /**
     * 跳转至video页面
     */
    private void jumpVideo(VideoInfoBean value) {
        // course_type 1 means live. Both branches use only the first child of the first chapter
        // list, unlike the outline callback, which uses the tapped chapter.
        if (value.getData().getInfo().getCourse_type() == 1) {
            //直播,解析参数
            int play_type;
            int room_id;
            try {
                play_type = value.getData().getList().get(0).getChild().get(0).getPlay_type();
                room_id = value.getData().getList().get(0).getChild().get(0).getId();
                value.getData().getList().get(0).getChild().get(0).getIs_playback();
            } catch (IndexOutOfBoundsException e) {
                ToastUtil.show("此课程暂时无法观看");
                return;
            }
            //自动跳转所属房间

                gotoLive(play_type, room_id);
        } else {
            //视频，解析参数
            try {
                VideoInfoBean.DataBean.ListBean.ChildBean e1 = value.getData().getList().get(0).getChild().get(0);
                IntentUtil.gotoVideo(e1.getId() ,e1 ,  this,false,null);
            } catch (Exception e) {
                ToastUtil.show("此课程暂时无法观看");
            }
        }
    }

    /**
     * 根据当前的直播状态跳转到下一个页面
     */
    private void gotoLive(int state_start, int room_id) {
        // Play type 1 means not started and 2 means live now: the room id is resolved through
        // IntentUtil first, then the room is entered. Type 3 means playback: an id and token are
        // fetched and the playback screen is opened. Any other value is treated as ended.
        switch (state_start) {
            case 1:
            ToastUtil.show("本直播还未开始");
            break;
            case 2:
                IntentUtil.gotoLive(room_id,VideoInfoActivity.this, new IntentUtil.GotoLiveCallback() {
                    @Override
                    public void OnCallback(String id) {
                        bjyLivePlay(id);
                    }
                });
                break;
            case 3:
                IntentUtil.gotoBackPlay(room_id, VideoInfoActivity.this, new IntentUtil.BackplayCallback() {
                    @Override
                    public void OnCallback(long id, String token) {
                        bjyBackPlay(id, token);
                    }
                });
                break;
            default:
                ToastUtil.show("本章节已结束");
        }
    }
    /**
     * Returns the first non-null value among the stored user name, WeChat real name, student name
     * and WeChat nickname. If all four are null it returns the WeChat user name, which may itself
     * be null. The result is the display name used when entering a live room.
     */
    private String getLiveUserName() {
        if (SharePreferenceUtil.getUserName() == null) {
            if (SharePreferenceUtil.getWx_real_name() == null) {
                if (SharePreferenceUtil.getStudentName() == null) {
                    if (SharePreferenceUtil.getWx_user_nickname() == null) {
                        return SharePreferenceUtil.getWx_user_name();
                    } else if(SharePreferenceUtil.getWx_user_nickname()==null){
                        return SharePreferenceUtil.getMobile();
                    }else{
                        return SharePreferenceUtil.getWx_user_nickname();
                    }
                } else {
                    return SharePreferenceUtil.getStudentName();
                }
            } else {
                return SharePreferenceUtil.getWx_real_name();
            }
        } else {
            return SharePreferenceUtil.getUserName();
        }

    }

    /**
     * Creates the pages in the same order as titles, because the tab strip and the adapter are
     * matched by index. Each page gets its data only through its arguments Bundle.
     */
    private void initFragment(VideoInfoBean valueInfo) {
        titles = new ArrayList<>();
        titles.add("课程详细");
        titles.add("课程大纲");
        titles.add("课程评价");
        fragments = new ArrayList<>();
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        Bundle courseDetailBundle = new Bundle();
        courseDetailBundle.putString("Course_detail", valueInfo.getData().getInfo().getCourse_details());
        courseDetailFragment.setArguments(courseDetailBundle);
        fragments.add(courseDetailFragment);
        CourseOutlineFragment outlineFragment = new CourseOutlineFragment();
        // Registers this activity so chapter taps and download taps in the outline come back to
        // OutlineJumpCallBack and OutlineDownloadCallBack.
        outlineFragment.setCallBack(this);
        Bundle outlineBundle = new Bundle();
        outlineBundle.putInt("Course_id", valueInfo.getData().getInfo().getId());
        // Gson builds List fields as ArrayList, which lets the chapter list go straight into the
        // Bundle as a parcelable list.
        outlineBundle.putParcelableArrayList("Course_outline", (ArrayList<? extends Parcelable>) valueInfo.getData().getList());
        outlineFragment.setArguments(outlineBundle);
        fragments.add(outlineFragment);
        CourseEvaluationFragment evaluationFragment = new CourseEvaluationFragment();
        Bundle evaluationBundle = new Bundle();
        // The evaluation page receives the course type and id as strings, converted from the info
        // bean's ints.
        evaluationBundle.putString("Course_evaluation_type", String.valueOf(valueInfo.getData().getInfo().getCourse_type()));
        evaluationBundle.putString("Course_evaluation_id", String.valueOf(valueInfo.getData().getInfo().getId()));
        evaluationFragment.setArguments(evaluationBundle);
        fragments.add(evaluationFragment);

    }

    /**
     * Binds the freshly built fragments to the pager and links the tab strip and the pager both
     * ways, each listener also updating pagerIndex.
     */
    private void initVp() {
        fragmentAdapter = new ViewPagerWithFragmentAdapter(getSupportFragmentManager(), fragments);
        infoVp.setAdapter(fragmentAdapter);
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i)));
        }
        vpTablayout.setTabData(mTabEntities);
        vpTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                infoVp.setCurrentItem(position);
                pagerIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // initVp runs on every successful refetch. Without clearing, the page listeners would pile
        // up and each page change would fire once per reload.
        infoVp.clearOnPageChangeListeners();
        infoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpTablayout.setCurrentTab(position);
                pagerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    /**
     * 大纲章节点击回调
     */
    @Override
    public void OutlineJumpCallBack(VideoInfoBean.DataBean.ListBean.ChildBean e) {
            // Uses the tapped chapter's own type and play state. A live chapter goes through the
            // same gotoLive dispatch as the main button.
            if (e.getCourse_type() == 1) {
                //直播,解析参数
                int state_start = e.getPlay_type();
                int room_id = e.getId();

                gotoLive(state_start, room_id);
            } else {
                //视频，解析参数
                IntentUtil.gotoVideo(e.getId() ,e , this,false,null);
            }
    }

    @Override
    public void OutlineDownloadCallBack(VideoInfoBean.DataBean.ListBean.ChildBean e) {
        // Hands the chapter id and bean to the download helper, which decides what to do with
        // them.
        DownloadManagerUtil.getDownloadInfo(this,e.getId(),e);

    }

    private void bjyLivePlay(String id) {
        // Enters the live room with the name chosen by getLiveUserName. Only an entry error is
        // reported, as a generic toast.
        LiveSDKWithUI.enterRoom(this, id, getLiveUserName(), new LiveSDKWithUI.LiveSDKEnterRoomListener() {
            @Override
            public void onError(final String msg) {
                ToastUtil.show("进入直播失败");
            }
        });
    }

    private void bjyBackPlay(long playId, String token) {
        // The playback screen reads the room id and token from these two extras.
        Intent intent = new Intent(this, LivePlayBackActivity.class);
        intent.putExtra("PLAYBACK_id", playId);
        intent.putExtra("PLAYBACK_token", token);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also refreshes the purchase state after the user returns from
        // the order submit screen.
        getNetData();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to the shared PermissionsManager so its pending requests get
        // the user's answer.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Text-only tab entry for CommonTabLayout, where icon id 0 means no icon for either the
     * selected or unselected state.
     */
    private class TabEntity implements CustomTabEntity {

        String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
