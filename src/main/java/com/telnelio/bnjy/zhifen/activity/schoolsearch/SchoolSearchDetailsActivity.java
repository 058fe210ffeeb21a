/*
 * Shows a university's detail screen. The university name, pShort and provinceId are read from the
 * launching intent into static fields that other classes can read. The base top title is turned
 * off, the status bar is made transparent and a bottom view is shown only when a navigation bar
 * exists. initData builds four fixed pages in a ViewPager synced with a CommonTabLayout, then asks
 * ReaderApi for the city and characteristic text. That request is delivered on the main thread,
 * and its Disposable is cancelled in onDestroy.
 */
package com.telnelio.bnjy.zhifen.activity.schoolsearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.QueryUniversityContentBean;
import com.telnelio.bnjy.zhifen.bean.TabEntity;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolBriefIntroductionFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolEnrollmentGuideFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolMinPassingScoreFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolProfessionalIntroductionFragment;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.ViewPagerWithFragmentAdapter;
import com.example.statusbarlibrary.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学校结果
 */

public class SchoolSearchDetailsActivity extends BaseActivity implements View.OnClickListener {

    private List<String> titles ;
    private ViewPagerWithFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private TextView titleTitleTv,titleRightTv;
    private Button titleRightBtn;
    private ImageView titleBackImg;
    private CommonTabLayout schoolSearchTablayout;
    private ViewPager schoolSearchVp;
    private ArrayList<CustomTabEntity> mTabEntities;
    private TextView university985or211,universityAdd,universityTitle;

    /**
     * Created once per activity instance and handed, as the same objects, to the adapter in
     * initData.
     */
    private SchoolBriefIntroductionFragment schoolBriefIntroductionFragment = new SchoolBriefIntroductionFragment();
    private SchoolMinPassingScoreFragment schoolMinPassingScoreFragment = new SchoolMinPassingScoreFragment();
    private SchoolProfessionalIntroductionFragment schoolProfessionalIntroductionFragment = new SchoolProfessionalIntroductionFragment();
    private SchoolEnrollmentGuideFragment schoolEnrollmentGuideFragment = new SchoolEnrollmentGuideFragment();

    private View bottom_view;

    private Disposable universityDisposable;

    /**
     * Static fields are shared across instances; opening this screen again overwrites all three
     * values.
     */
    public static String university = "";
    public static String provinceId_ls = "",pShort_ls = "";

    /**
     * Passes false to the base class's top-title switch and asks StatusBarUtil for a transparent
     * status bar.
     */
    @Override
    protected void setLayoutBefore() {
        setIsOpenTopTitle(false);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_school_search;
    }

    @Override
    protected void initViews() {
        // Any of these three may be null when the intent lacks that extra.
        university = getIntent().getStringExtra("universityName");
        pShort_ls = getIntent().getStringExtra("pShort");
        provinceId_ls = getIntent().getStringExtra("provinceId");

        bottom_view = findViewById(R.id.bottom_view);


        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        universityTitle = (TextView) bindView(R.id.university_name_tv);
        university985or211 = (TextView) bindView(R.id.university_985_211_tv);
        universityAdd = (TextView) bindView(R.id.university_address_tv);
        schoolSearchTablayout = (CommonTabLayout) bindView(R.id.information_tablayout);
        schoolSearchVp = (ViewPager) bindView(R.id.school_search_vp);

        titleBackImg.setOnClickListener(this);
        // The hidden bar title stays empty; the university name is shown in universityTitle
        // instead.
        titleTitleTv.setText("");
        titleTitleTv.setVisibility(View.GONE);

        // Null and empty names both leave the header title blank.
        if(university == null || university.equals("")){
            universityTitle.setText("");
        }else {
            universityTitle.setText(university);
        }
        // bottom_view is visible only when CommonUtil reports a navigation bar on the device.
        if(CommonUtil.checkDeviceHasNavigationBar(this)){
            bottom_view.setVisibility(View.VISIBLE);
        }else {
            bottom_view.setVisibility(View.GONE);
        }
        // With four pages, a limit of 5 keeps every created fragment attached, so swiping never
        // tears one down and rebuilds it.
        schoolSearchVp.setOffscreenPageLimit(5);
    }

    @Override
    protected void initData() {
        // Must run first, because the adapter and the tab loop read fragments and titles.
        initFragmentWithTitles();
        fragmentAdapter = new ViewPagerWithFragmentAdapter(getSupportFragmentManager(), fragments) ;

        schoolSearchVp.setAdapter(fragmentAdapter);

        mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // TabEntity here is the bean class from the imports, not an inner class; one tab is
            // made per title, giving indexes 0 to 3.
            mTabEntities.add(new TabEntity(titles.get(i)));
        }
        schoolSearchTablayout.setTabData(mTabEntities);
        schoolSearchTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and the page listener below moves the tab, keeping both
                // at one index.
                schoolSearchVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        schoolSearchVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                schoolSearchTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The request runs on the io scheduler and is delivered on the main thread, so the setText
        // calls run on the UI thread.
        ReaderApi.getInstance()
                .queryUniversityContent(university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUniversityContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        universityDisposable = d;
                    }

                    @Override
                    public void onNext(QueryUniversityContentBean queryUniversityContentBean) {
                        // Code 1 counts as success; any other code shows the server message as a
                        // toast and leaves the header fields untouched.
                        if(queryUniversityContentBean.getCode() == 1){
                            universityAdd.setText(queryUniversityContentBean.getData().getCityName());
                            university985or211.setText(queryUniversityContentBean.getData().getUniversityCharacteristic());
                        }else {
                            ToastUtil.show(queryUniversityContentBean.getMesg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("网路异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Null if onSubscribe never ran; disposing drops a late response before it reaches views.
        if (universityDisposable != null) {
            universityDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is matched; other views do nothing here.
        switch (view.getId()){
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    /**
     * Same pages as the newer screen, but the last two tab titles read "开设专业" and "招生章程".
     */
    private void initFragmentWithTitles() {
        fragments = new ArrayList<>();
        fragments.add(schoolBriefIntroductionFragment);
        fragments.add(schoolMinPassingScoreFragment);
        fragments.add(schoolProfessionalIntroductionFragment);
        fragments.add(schoolEnrollmentGuideFragment);
        titles = new ArrayList<>();
        titles.add("院校简介");
        titles.add("分数线");
        titles.add("开设专业");
        titles.add("招生章程");
    }

}
