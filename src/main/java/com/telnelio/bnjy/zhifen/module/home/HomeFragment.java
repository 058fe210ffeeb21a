/*
 * Builds the home tab. initView binds the banner, the course grid and five entry buttons; initData
 * then sets up the banner from two local images, attaches the course adapter and fetches the
 * course list. Clicks go through onClick, where three entries first pass checkLogin, which opens
 * the login screen for a logged-out user instead. The specialty entry makes its own request and
 * opens the first scheme it returns. Network calls run on the io scheduler and their results are
 * handled on the main thread, where failures become toasts.
 */
package com.telnelio.bnjy.zhifen.module.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.SpecialtyRecommendActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetSchemeAndSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.HomeVideoBean;
import com.telnelio.bnjy.zhifen.module.home.cp.CPAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.schoolsearch.SchoolSearchActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.VoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.telnelio.bnjy.zhifen.view.NoScrollGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页: 本地图片轮播, 服务入口 (查大学, 测评, 志愿填报, 港澳台, 专业推荐) 与首页课程
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, VideoGvAdapter.OnItemClickListener {
    private Banner homeBanner;
    private NoScrollGridView homeVideoGv;
    private VideoGvAdapter videoGvAdapter;
    /**
     * Images and titles are parallel lists: the click handler reads both at the same position, so
     * they must keep the same length and order.
     */
    private final List<Integer> bannerImgs = Arrays.asList(R.drawable.home_banner1, R.drawable.home_banner2);
    private final List<String> bannerTitles = Arrays.asList("志愿填报指南", "新高考选科解读");

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        homeBanner = bindView(R.id.home_banner);
        homeVideoGv = bindView(R.id.home_video_gv);
        bindView(R.id.home_school_search_tv).setOnClickListener(this);
        bindView(R.id.home_cp_tv).setOnClickListener(this);
        bindView(R.id.home_report_tv).setOnClickListener(this);
        bindView(R.id.home_gangaotai_tv).setOnClickListener(this);
        bindView(R.id.home_specialty_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is created before getVideos because the response writes straight into
        // videoGvAdapter.
        initBanner();
        videoGvAdapter = new VideoGvAdapter(getActivity());
        videoGvAdapter.setOnItemClickListener(this);
        homeVideoGv.setAdapter(videoGvAdapter);
        getVideos();
    }

    /**
     * 本地图片轮播, 点击打开对应的图文页
     */
    private void initBanner() {
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                // The loader is handed each item of bannerImgs, so the object is a drawable
                // resource id and the cast depends on that list holding only Integers.
                imageView.setImageResource((Integer) o);
            }
        });
        homeBanner.setImages(bannerImgs);
        homeBanner.setBannerTitles(bannerTitles);
        homeBanner.isAutoPlay(true);
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes both lists, e.g. tapping the second slide passes
                // home_banner2 and the title at index 1.
                Intent intent = new Intent(getActivity(), HomeInfoActivity.class);
                intent.putExtra("HOME_INFO_IMG", bannerImgs.get(position));
                intent.putExtra("HOME_INFO_TITLE", bannerTitles.get(position));
                startActivity(intent);
            }
        });
        // Called last, after the loader, images, titles and listener are all set.
        homeBanner.start();
    }

    /**
     * 获取首页课程视频信息
     */
    private void getVideos() {
        ReaderApi.getInstanceVideo().appCourseIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeVideoBean value) {
                        // The course API uses code 200 for success; any other code shows the
                        // server's message and leaves the grid as it was.
                        if (value.getCode() == 200) {
                            videoGvAdapter.setVideoBeans(value.getData().getList());
                        } else {
                            ToastUtil.show(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure shows the generic network error toast.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each case opens one entry; the last three first require a login.
        switch (view.getId()) {
            case R.id.home_school_search_tv:
                startActivity(new Intent(getActivity(), SchoolSearchActivity.class));
                break;
            case R.id.home_cp_tv:
                startActivity(new Intent(getActivity(), CPAccessActivity.class));
                break;
            case R.id.home_report_tv:
                if (checkLogin()) {
                    // 旧高考 (GB type 0) 进旧版六步服务, 新高考进新版
                    startActivity(new Intent(getActivity(), SharePreferenceUtil.getCurrentPersonGBType() == 0
                            ? VoluntaryReportingActivity.class : NewVoluntaryReportingActivity.class));
                }
                break;
            case R.id.home_gangaotai_tv:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), GangAoTaiMainAcitivity.class));
                }
                break;
            // The specialty lookup sends the stored student code, so it only runs once logged in.
            case R.id.home_specialty_tv:
                if (checkLogin()) {
                    gotoSpecialtyRecommend();
                }
                break;
        }
    }

    /**
     * 打开最新的一份推荐专业报告
     */
    private void gotoSpecialtyRecommend() {
        // Fetches the student's recommendation reports by the stored student code; this API
        // signals success with code 1 and puts its text in mesg.
        ReaderApi.getInstance().getSchemeAndSpeciality(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeAndSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetSchemeAndSpecialityBean bean) {
                        // A failed code shows the message; a success with null or empty data shows
                        // a notice, so index 0 is read only when at least one entry exists.
                        if (bean.getCode() != 1) {
                            ToastUtil.show(bean.getMesg());
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            ToastUtil.show("暂无推荐专业报告");
                        } else {
                            Intent intent = new Intent(getActivity(), SpecialtyRecommendActivity.class);
                            // The first entry is the one opened, so the server's ordering decides
                            // which report that is.
                            intent.putExtra("id", bean.getData().get(0).getSchemeNo());
                            startActivity(intent);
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
    }

    /**
     * 服务入口需要登录, 未登录时打开登录页
     */
    private boolean checkLogin() {
        // Returns false after starting the login screen, so callers skip their own navigation; the
        // requested action is not resumed after login.
        if (!SharePreferenceUtil.isLogin()) {
            startActivity(new Intent(getActivity(), LogInActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Unlike the service entries, a logged-out tap on a course only shows a toast and does not
     * open the login screen.
     */
    @Override
    public void onClick(int position, HomeVideoBean.DataBean.ListBean videoBean) {
        // 与课程页相同: 查看课程需要登录
        if (!SharePreferenceUtil.isLogin()) {
            ToastUtil.show("请登录之后再查看");
            return;
        }
        Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
        // The video page receives the course id and course type as extras.
        intent.putExtra("VIDEO_ID", videoBean.getId());
        intent.putExtra("VIDEO_TYPE", videoBean.getCourse_type());
        startActivity(intent);
    }

    /**
     * Nothing is reloaded when the fragment becomes visible; the data is fetched once in initData.
     */
    @Override
    protected void initWhenUserIsVisble() {

    }
}
