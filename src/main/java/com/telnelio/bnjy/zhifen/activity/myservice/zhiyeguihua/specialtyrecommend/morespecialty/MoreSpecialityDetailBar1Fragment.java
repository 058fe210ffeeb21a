/*
 * Fills the first detail tab from the record given to the constructor: the course text, a short
 * introduction that expands to full length on tap, and a grid of similar specialties. With the
 * no-argument constructor the record stays null, and the layout is returned as inflated, with no
 * click handler or grid adapter set.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.MoreSpecialtyDetailBean;
import com.telnelio.bnjy.zhifen.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MoreSpecialityDetailBar1Fragment extends Fragment {
    private NoScrollGridView no_scrool_grid_view;
    private List<String> mList = new ArrayList<>();
    private MoreSpecialityDetailGridViewAdapter adapter;

    private MoreSpecialtyDetailBean.DataBean datas;
    private TextView kai_she_kecheng_tv;
    private LinearLayout up_ll;
    private ImageView up_iv;
    private TextView text;

    public MoreSpecialityDetailBar1Fragment() {
    }

    @SuppressLint("ValidFragment")
    public MoreSpecialityDetailBar1Fragment(MoreSpecialtyDetailBean.DataBean datas) {
        this.datas = datas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_speciality_bar1, null);

        up_ll = view.findViewById(R.id.up_ll);
        up_iv = view.findViewById(R.id.up_iv);
        no_scrool_grid_view = view.findViewById(R.id.no_scrool_grid_view);
        kai_she_kecheng_tv = view.findViewById(R.id.kai_she_kecheng_tv);
        text = view.findViewById(R.id.text);

        if (datas != null) {
            if (!TextUtils.isEmpty(datas.getCourse())) {
                kai_she_kecheng_tv.setText(datas.getCourse());
            }
            // The collapsed text keeps at most the first 60 characters. A 100-character text shows
            // characters 0 to 59, while a 40-character text is shown whole, so expanding it
            // changes nothing.
            String jianjie = "";
            if (!TextUtils.isEmpty(datas.getUnscramble())) {
                if (datas.getUnscramble().length() > 60) {
                    jianjie = datas.getUnscramble().substring(0, 60);
                } else {
                    jianjie = datas.getUnscramble();
                }
            }


            // Rotation 90 means collapsed and -90 means expanded; the click handler tells the two
            // states apart only by this angle.
            up_iv.setRotation(90);

            text.setText(jianjie);

            final String finalJianjie = jianjie;
            up_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any angle other than -90, including the initial 90, counts as collapsed, so
                    // the tap expands to the full text. It falls back to the short text when the
                    // full one is empty.
                    if (up_iv.getRotation() == -90) {
                        up_iv.setRotation(90);
                        text.setText(finalJianjie);
                    } else {
                        up_iv.setRotation(-90);
                        if (!TextUtils.isEmpty(datas.getUnscramble())) {
                            text.setText(datas.getUnscramble());
                        } else {
                            text.setText(finalJianjie);
                        }
                    }
                }
            });


            String similar = datas.getSimilarSpecialties();
            if (!TextUtils.isEmpty(similar)) {
                mList.clear();
                // Splitting on single spaces leaves empty pieces where spaces repeat, so "A  B"
                // gives "A", "", "B". The empty piece is dropped, leaving two grid cells.
                String[] splits = similar.split(" ");
                for (int i = 0; i < splits.length; i++) {
                    if (!TextUtils.isEmpty(splits[i])) {
                        mList.add(splits[i]);
                    }

                }

                // The grid adapter is only created when there is a non-empty similar-specialty
                // string to split.
                adapter = new MoreSpecialityDetailGridViewAdapter(getActivity(), mList);
                no_scrool_grid_view.setAdapter(adapter);

            }
        }


        return view;
    }
}
