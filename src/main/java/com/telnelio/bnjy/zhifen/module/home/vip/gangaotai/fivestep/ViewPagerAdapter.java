package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The agent tabs: one page per AgentFragment, titled by the title at the same index.
 */
public class ViewPagerAdapter extends com.telnelio.bnjy.zhifen.module.im.shceme.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<AgentFragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
