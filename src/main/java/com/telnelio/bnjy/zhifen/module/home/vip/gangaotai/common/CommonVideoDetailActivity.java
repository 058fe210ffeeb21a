/*
 * Shows one course's detail screen: a cover image and a two-tab pager with an intro page and a
 * chapter list. The title and course id come from the intent in initViewBefore, before initViews
 * sets the title text. Each onResume fetches the detail by id. On success it loads the cover,
 * builds one fragment per tab title and gives both fragments and titles to the pager adapter, then
 * links the tab bar. The chapter fragment calls back into this activity to play a chapter or
 * download it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.IntentUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.download.DownloadManagerUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;

import java.util.ArrayList;
import java.util.List;

public class CommonVideoDetailActivity extends BaseActivity implements VideoExpendListFragment.OutlineCallBack {
    /**
     * Rebuilt as a new list on each successful fetch, so every resume replaces the fragments.
     */
    private List<BaseFragment> fragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled once in initTitle; its size sets how many fragments initFragmentList builds.
     */
    private List<String> titleList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView course_img;
    private String title;
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_detail_video;
    }

    @Override
    protected void initViewBefore() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.title_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_title_tv)).setText(title);
        course_img = findViewById(R.id.course_img);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // initTitle must run before any fetch succeeds, because initFragmentList loops over
        // titleList.
        initTitle();
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    /**
     * The adapter starts with no pages; setTitle fills it after the first successful fetch.
     */
    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
    }

    private void initFragmentList(VideoDetailBean bean) {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            fragmentList.add(getFragment(i, bean));
        }
    }

    /**
     * Index 0 is a web page loaded from courseDetails. Any other index is the chapter list, which
     * gets the whole bean as a Serializable.
     */
    private BaseFragment getFragment(int i, VideoDetailBean bean) {
        if (i == 0) {
            VideoWebFragment fragment = new VideoWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getData().getCourseDetails());
            fragment.setArguments(bundle);
            return fragment;
        } else {
            VideoExpendListFragment fragment = new VideoExpendListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            // The callback is set directly on the fragment instance rather than passed through the
            // Bundle.
            fragment.setCallBack(this);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private void initTitle() {
        titleList = new ArrayList<>();
        titleList.add("课程简介");
        titleList.add("课程章节");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the cover and pages after returning from playback or
        // a download.
        getData(id);
    }

    private void getData(String id) {
        HttpUtils.postHttp(ReaderApi.getInstance().getVideoDetail(id), this,
                new HttpUtils.HttpCallBack<VideoDetailBean>() {
                    @Override
                    public void success(VideoDetailBean bean) {
                        // Only code 1 counts as success; any other code shows the generic
                        // network-error toast.
                        if (bean.getCode() == 1) {
                            // An empty cover URL leaves the image view as it is.
                            if (!TextUtils.isEmpty(bean.getData().getCourseCover()))
                                Glide.with(CommonVideoDetailActivity.this).load(bean.getData().getCourseCover()).into(course_img);
                            initFragmentList(bean);
                            viewPagerAdapter.setTitle(fragmentList, titleList);
                            // Linked after the adapter has its titles, so the tabs take their
                            // labels from it.
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, true);
    }

    @Override
    public void OutlineJumpCallBack(VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean bean) {
        // Opens the chapter's video, passing its video id and the whole chapter bean.
        IntentUtil.gotoGangAoTaiVideo(bean.getVideo_id(), bean, this);
    }

    @Override
    public void OutlineDownloadCallBack(VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean bean) {
        DownloadManagerUtil.getDownloadInfo(this, bean.getId(), bean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go straight to PermissionsManager; super is not called.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
