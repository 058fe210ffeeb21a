/*
 * Shows a list of names in a grid by reusing StringListAdapter.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.content.Context;

import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;

import java.util.List;

/**
 * 相近专业的名称网格
 */
public class MoreSpecialityDetailGridViewAdapter extends StringListAdapter {

    /**
     * The names are copied into an array here, so later edits to the list do not reach the
     * adapter.
     */
    public MoreSpecialityDetailGridViewAdapter(Context context, List<String> names) {
        super(names.toArray(new String[0]), context);
    }
}
