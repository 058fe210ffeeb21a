package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import androidx.fragment.app.FragmentManager;

import com.telnelio.bnjy.zhifen.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The course detail tabs: empty until the detail arrives, then one page per fragment, titled by the
 * title at the same index.
 */
public class ViewPagerAdapter extends com.telnelio.bnjy.zhifen.module.im.shceme.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm, new ArrayList<BaseFragment>(), new ArrayList<String>());
    }

    public void setTitle(List<BaseFragment> fragmentList, List<String> titleList) {
        this.fragmentList = fragmentList;
        this.titleList = titleList;
        notifyDataSetChanged();
    }
}
