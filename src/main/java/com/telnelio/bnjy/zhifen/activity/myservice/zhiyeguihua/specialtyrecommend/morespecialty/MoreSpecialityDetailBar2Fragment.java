/*
 * Inflates the second detail tab and copies the record's prospects field into its title view. When
 * the no-argument constructor was used, the record is null and the view keeps its layout text.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyDetailBean;

/**
 * Shows only the prospects text of the record passed to the constructor.
 */
@SuppressLint("ValidFragment")
public class MoreSpecialityDetailBar2Fragment extends Fragment {
    private MoreSpecialtyDetailBean.DataBean datas;

    public MoreSpecialityDetailBar2Fragment() {
    }

    @SuppressLint("ValidFragment")
    public MoreSpecialityDetailBar2Fragment(MoreSpecialtyDetailBean.DataBean datas) {
        this.datas = datas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout attributes are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_more_speciality_bar2, null);

        TextView tv = view.findViewById(R.id.title);
        if (datas != null) {
            tv.setText(datas.getProspects());
        }
        return view;
    }
}
