/*
 * Shows one university's detail screen. initViews reads the university name from the launching
 * intent into a static field, also copying it into SchoolSearchDetailsActivity.university, and
 * fills the header title. initData then uses those views and that name: it builds four fixed pages
 * in a ViewPager kept in step with a CommonTabLayout, and asks ReaderApi for the city and
 * characteristic text. The request runs on the io scheduler and is delivered on the main thread.
 * Its Disposable is kept so onDestroy can cancel it. The like toggle only flips the checkbox and
 * label on screen.
 */
package com.telnelio.bnjy.zhifen.activity.schoolsearch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.QueryUniversityContentBean;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.NewSchoolMinPassingScoreFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolBriefIntroductionFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolEnrollmentGuideFragment;
import com.telnelio.bnjy.zhifen.fragment.schoolsearch.SchoolProfessionalIntroductionFragment;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.ViewPagerWithFragmentAdapter;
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

public class NewSchoolSearchDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * titles and fragments are parallel lists, both built by initFragmentWithTitles: titles.get(i)
     * labels the tab for fragments.get(i).
     */
    private List<String> titles ;
    private ViewPagerWithFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    private ImageView title_back_img;
    private CommonTabLayout schoolSearchTablayout;
    private ViewPager schoolSearchVp;
    private ArrayList<CustomTabEntity> mTabEntities;
    private TextView university985or211,universityAdd,universityTitle,title_right_tv;

    private CheckBox like_ck;
    private LinearLayout like_ll;
    /**
     * Set in onSubscribe so onDestroy can cancel a query still in flight; otherwise onNext could
     * still write into views of a destroyed activity.
     */
    private Disposable universityContentDisposable;

    /**
     * The pages are created once per activity instance when its fields are initialised, and these
     * same instances are handed to the adapter.
     */
    private SchoolBriefIntroductionFragment schoolBriefIntroductionFragment = new SchoolBriefIntroductionFragment();
    private NewSchoolMinPassingScoreFragment schoolMinPassingScoreFragment = new NewSchoolMinPassingScoreFragment();
    private SchoolProfessionalIntroductionFragment schoolProfessionalIntroductionFragment = new SchoolProfessionalIntroductionFragment();
    private SchoolEnrollmentGuideFragment schoolEnrollmentGuideFragment = new SchoolEnrollmentGuideFragment();

    /**
     * Static, so it is shared by every instance and readable from other classes; the last opened
     * screen overwrites it.
     */
    public static String university = "";

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_school_search;
    }

    @Override
    protected void initViews() {
        // The chained assignment writes the same intent value into both classes' static fields;
        // getStringExtra gives null when the extra is absent, which the check further down
        // handles.
        university = SchoolSearchDetailsActivity.university = getIntent().getStringExtra("universityName");
        like_ll = (LinearLayout) bindView(R.id.like_ll);
        title_right_tv = (TextView) bindView(R.id.title_right_tv);
        like_ck = (CheckBox) bindView(R.id.like_ck);
        title_back_img = (ImageView) bindView(R.id.title_back_img);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked becomes unchecked with label "关注", unchecked becomes checked with "已关注";
                // no request is made here, so the state is gone when the screen closes.
                if(like_ck.isChecked()){
                    like_ck.setChecked(false);
                    title_right_tv.setText("关注");
                }else {
                    like_ck.setChecked(true);
                    title_right_tv.setText("已关注");
                }
            }
        });
        universityTitle = (TextView) bindView(R.id.university_name_tv);
        university985or211 = (TextView) bindView(R.id.university_985_211_tv);
        universityAdd = (TextView) bindView(R.id.university_address_tv);
        schoolSearchTablayout = (CommonTabLayout) bindView(R.id.information_tablayout);
        schoolSearchVp = (ViewPager) bindView(R.id.school_search_vp);

        // Both null and empty names leave the header title blank.
        if(university == null || university.equals("")){
            universityTitle.setText("");
        }else {
            universityTitle.setText(university);
        }


    }

    @Override
    protected void initData() {
        // Must run first, because the adapter and the tab loop below read fragments and titles.
        initFragmentWithTitles();
        fragmentAdapter = new ViewPagerWithFragmentAdapter(getSupportFragmentManager(), fragments) ;

        schoolSearchVp.setAdapter(fragmentAdapter);

        mTabEntities = new ArrayList<>();
        // One TabEntity per title, so the four titles give tabs 0 to 3 matching pages 0 to 3.
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i)));
        }
        schoolSearchTablayout.setTabData(mTabEntities);
        schoolSearchTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below does the reverse, so a tap or
                // a swipe keeps both at the same index.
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

        // The name may be null here if the intent had no extra. The work runs on the io scheduler,
        // and results are delivered on the main thread so the setText calls run on the UI thread.
        ReaderApi.getInstance()
                .queryUniversityContent(university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUniversityContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        universityContentDisposable = d;

                    }

                    @Override
                    public void onNext(QueryUniversityContentBean queryUniversityContentBean) {
                        // Code 1 counts as success. Any other code shows the server's message as a
                        // toast and leaves the address and characteristic views as the layout set
                        // them.
                        if(queryUniversityContentBean.getCode() == 1){
                            universityAdd.setText(queryUniversityContentBean.getData().getCityName());
                            university985or211.setText(queryUniversityContentBean.getData().getUniversityCharacteristic());
                        }else {
                            ToastUtil.show(queryUniversityContentBean.getMesg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, shows the same network toast and leaves
                        // the header fields unchanged.
                        ToastUtil.show("网路异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // Null when onSubscribe has not run yet.
        if (universityContentDisposable != null) {
            universityContentDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initFragmentWithTitles() {
        fragments = new ArrayList<>();
        fragments.add(schoolBriefIntroductionFragment);
        fragments.add(schoolMinPassingScoreFragment);
        fragments.add(schoolProfessionalIntroductionFragment);
        fragments.add(schoolEnrollmentGuideFragment);
        titles = new ArrayList<>();
        titles.add("院校简介");
        titles.add("分数线");
        titles.add("专业介绍");
        titles.add("招生简章");
    }

    /**
     * Adapts one title string to CustomTabEntity. Both icon ids are 0, so each tab supplies only
     * its text.
     */
    private class TabEntity implements CustomTabEntity {
        String title;
        TabEntity(String title){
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
