/*
 * Shows a titled screen with a back button and a tab strip bound to a ViewPager that holds one
 * AgentFragment per tab. initViews first builds the tab titles, then creates one fragment per
 * title, then hands both lists to the pager adapter. The title list therefore decides how many
 * pages exist.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AgentMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titleList;
    private List<AgentFragment> fragmentList;
    private ViewPagerAdapter viewPagerAdapter;


    @Override
    protected int setLayout() {
        return R.layout.activity_main_agent;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        ImageView imageView = findViewById(R.id.title_back_img);
        TextView title = findViewById(R.id.title_title_tv);
        title.setText("报名代理");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Order matters here. initFragmentList reads titleList's size, and initViewPager passes
        // both lists to the adapter, so swapping these calls would reach a null list.
        initTitle();
        initFragmentList();
        initViewPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(viewPagerAdapter);
        // With only two pages, keeping two on each side keeps both tabs' fragments alive.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initFragmentList(){
        fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            fragmentList.add(getFragment(i));
        }
    }

    /**
     * Each fragment gets its tab index under the "step" argument key, so the first tab receives 0
     * and the second 1.
     */
    private AgentFragment getFragment(int i) {
        AgentFragment agentFragment = new AgentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("step", i);
        agentFragment.setArguments(bundle);
        return agentFragment;
    }

    private void initTitle() {
        titleList = new ArrayList<>();
        titleList.add("网申报名");
        titleList.add("录取通知");
    }

    @Override
    protected void initData() {

    }

}
