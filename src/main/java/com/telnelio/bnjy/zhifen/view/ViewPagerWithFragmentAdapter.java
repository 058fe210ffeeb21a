/*
 * Hands a fixed list of fragments to a FragmentPagerAdapter: each page position indexes the list
 * directly, and the page count is the list's size.
 */
package com.telnelio.bnjy.zhifen.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器, 页面切换时通知各页可见状态(setUserVisibleHint)
 */
public class ViewPagerWithFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so getItem and getCount always read the list as the caller
     * currently has it.
     */
    private List<Fragment> fragments;

    public ViewPagerWithFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
