/*
 * Pager adapter for the tabs of a detail screen; it adds nothing and hands the fragment manager
 * and the page fragments straight to ViewPagerWithFragmentAdapter.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telnelio.bnjy.zhifen.view.ViewPagerWithFragmentAdapter;

import java.util.List;

/**
 * 专业详情的两个标签页(开设课程/就业前景)
 */
public class MoreSpecialityDetailAdapter extends ViewPagerWithFragmentAdapter {

    public MoreSpecialityDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
