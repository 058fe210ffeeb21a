/*
 * Maps the speciality beans to their names in list order and hands that array to the shared
 * string-list adapter.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.content.Context;

import com.telnelio.bnjy.zhifen.bean.SpecialityFromUniversityBean;
import com.telnelio.bnjy.zhifen.fragment.home.schoolsearch.StringListAdapter;

import java.util.List;

/**
 * 展开的专业组下的专业名称, 一行一个
 */
class SpecialityFromUniversityAdapter extends StringListAdapter {

    SpecialityFromUniversityAdapter(Context context, List<SpecialityFromUniversityBean.DataBean> datas) {
        super(names(datas), context);
    }

    private static String[] names(List<SpecialityFromUniversityBean.DataBean> datas) {
        // A null list gives an empty array, so the adapter shows no rows instead of failing on
        // null.
        String[] names = new String[datas == null ? 0 : datas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = datas.get(i).getSpecialityName();
        }
        return names;
    }
}
