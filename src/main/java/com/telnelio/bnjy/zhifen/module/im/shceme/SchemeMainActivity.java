/*
 * Presents a tabbed picker of schemes and returns the chosen ones to the screen that started it.
 * The intent extra "type" (0 when absent) sets the layout: 0 builds three SchemeFragment tabs, and
 * 1 builds two SchemeGangAoTaiFragment tabs. Each tab receives its index and the one selectBean in
 * its arguments. initViews must run initTitle, initFragmentList and initViewPager in that order,
 * because each reads what the one before it built. The title bar's send button checks selectBean's
 * lists and returns the bean with result code 16.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.im.SchemeMainBean;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案主界面
 */
public class SchemeMainActivity extends BaseActivity {

    private List<BaseFragment> fragmentList;
    private List<String> titleList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Created in initFragmentList before any fragment is built, so every tab's arguments are given
     * this bean; the send button reads it back.
     */
    private SchemeMainBean selectBean;
    /**
     * Read once in initViewBefore; it decides the tab titles, the fragment class and which lists
     * the send button counts.
     */
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_main;
    }

    @Override
    protected void initViewBefore() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        ImageView back_img = (ImageView) findViewById(R.id.title_back_img);
        TextView title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("发送");
        title_title_tv.setText("选择方案");
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 0 the count is the sum of three lists, for example 2 primary + 0
                // estimation + 1 final = 3, so sending goes ahead. For type 1 only the GangAoTai
                // list counts. A zero count shows a toast and keeps the screen open.
                int size = 0;
                if (type == 0) {
                    size = selectBean.getPrimarySchemeList().size() + selectBean.getEstimationSchemeList().size() + selectBean.getZhiFenSchemeList().size();
                } else if (1 == type) {
                    size = selectBean.getGangAoTaiSchemeList().size();
                }
                if (size == 0) {
                    ToastUtil.show("请选择方案!");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectBean", selectBean);
                setResult(16, intent);
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // initTitle comes first because initFragmentList loops over titleList's size, and the
        // adapter in initViewPager needs both lists.
        initTitle();
        initFragmentList();
        initViewPager();
        // Linked only after the adapter is set, since setupWithViewPager builds the tabs from the
        // pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 covers every page in either mode (three tabs at most), so the pager keeps
        // off-screen pages instead of destroying them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // Must exist before the loop below, because both fragment factories put it into each
        // bundle.
        selectBean = new SchemeMainBean();
        for (int i = 0; i < titleList.size(); i++) {
            if (type == 0) {
                fragmentList.add(getFragment(i));
            } else if (1 == type) {
                fragmentList.add(getGangTaiFragment(i));
            }

        }
    }

    private SchemeFragment getFragment(int step) {
        SchemeFragment fragment = new SchemeFragment();
        Bundle bundle = new Bundle();
        // step is this tab's index in titleList.
        bundle.putInt("step", step);
        bundle.putSerializable("selectBean", selectBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SchemeGangAoTaiFragment getGangTaiFragment(int step) {
        SchemeGangAoTaiFragment fragment = new SchemeGangAoTaiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        bundle.putSerializable("selectBean", selectBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initTitle() {
        titleList = new ArrayList<>();
        if (type == 0) {
            titleList.add("初步方案设计");
            titleList.add("估分方案填报");
            titleList.add("终稿方案与检查");
        } else {
            titleList.add("院校方案管理");
            titleList.add("英文自荐信");
        }
    }

    @Override
    protected void initData() {

    }
}
