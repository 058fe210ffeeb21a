/*
 * Backs a FragmentPagerAdapter with two parallel lists: getItem and getCount read fragmentList,
 * and getPageTitle reads titleList at the same position, so titleList needs at least as many
 * entries as fragmentList.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The scheme tabs: one page per fragment, titled by the title at the same index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Protected and wildcard-typed so a subclass can swap in a list of any Fragment subtype.
     */
    protected List<? extends Fragment> fragmentList;
    protected List<String> titleList;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
