/*
 * Feeds the preview ListView, one row per selected university entry. Each row inflates a layout
 * whose view lookups are cached in a ViewHolder stored as the view's tag. The row is rebuilt on
 * every bind: top-level fields come straight from the bean, and the nested speciality list is
 * re-inflated into a child container. A null data list gives an empty list. A private helper
 * reorders speciality plans by their division code.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：方案预览listView的适配器
 * </p>
 */
public class SchemePreviewAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so changes the caller makes to it appear after the
     * next notifyDataSetChanged.
     */
    private List<PostUniversityBean.UniversitySelectCxBean> datas;
    private Context context;
    private int schemeType;

    public SchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    public void setDatas( List<PostUniversityBean.UniversitySelectCxBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setDatas is called with a non-null list, so the ListView shows nothing
        // rather than failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean, so code that needs the entry must index
        // datas itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled view still shows the previous row's values, so every field below is rewritten
        // on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.volunteerTv.setText(datas.get(position).getRemark4());
        viewHolder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        // A typeFlag of 1 marks the entry as expired: a name "X" is shown as "X[已失效]" and the name
        // click below does nothing.
        if (1 == datas.get(position).getTypeFlag()) {
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // A new listener is set on each bind, replacing the one from the view's previous row, so a
        // click always uses the position bound last.
        viewHolder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads datas at click time, so if setDatas has swapped the list since binding,
                // the entry at this index in the new list decides.
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });

        // 知分 这些参数固定
        viewHolder.gu_zhi_ll.setVisibility(View.VISIBLE);
        // These fields are set with no empty check, unlike the nested rows, which use a "- -"
        // placeholder.
        viewHolder.zhi_subject.setText(datas.get(position).getSubjectTypeName());
        viewHolder.zhi_ban_xue_level.setText(datas.get(position).getBatchNum());
        viewHolder.speciality_name.setText(datas.get(position).getSpecialityName());
        viewHolder.university_type.setText(datas.get(position).getUniversityType());
        viewHolder.zhi_university_level.setText(datas.get(position).getUniversityCharacteristic());

        viewHolder.zhi_duan_wei.setText(
                datas.get(position).getDivision()
        );

        // Clears the child rows from the view's previous binding; without this they would pile up
        // on each recycle.
        viewHolder.son_parent_ll.removeAllViews();
        // getSpecialityList must not be null; an empty list simply adds no child rows.
        for (int i = 0; i < datas.get(position).getSpecialityList().size(); i++) {

            GetUniversityEnrolmentInfoBean.DataBean dataBean = datas.get(position).getSpecialityList().get(i);
            // Inflated with no parent, so the layout params are supplied at addView below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);
            TextView years = (TextView) itemView.findViewById(R.id.years);
            TextView planNum_tv = (TextView) itemView.findViewById(R.id.planNum_tv);
            TextView minScore_tv = (TextView) itemView.findViewById(R.id.minScore_tv);
            TextView minRanking_tv = (TextView) itemView.findViewById(R.id.minRanking_tv);
            TextView minDifference_tv = (TextView) itemView.findViewById(R.id.minDifference_tv);

            // When the year is null or empty, the text is left at the freshly inflated layout's
            // default. Otherwise every "年" is removed, leaving only the digits.
            if (!TextUtils.isEmpty(dataBean.getYears())) {
                String s = dataBean.getYears();
                if (s.contains("年")) {
                    s= s.replace("年","");
                }
                years.setText(s);
            }
            // TextUtils.isEmpty treats null and "" alike, so both show the "- -" placeholder; the
            // same holds for the three fields after this one.
            if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                planNum_tv.setText(dataBean.getPlanNum());
            }else {
                planNum_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getUniversityMinScore())) {
                minScore_tv.setText(dataBean.getUniversityMinScore());
            }else {
                minScore_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                minRanking_tv.setText(dataBean.getMinRanking());
            }else {
                minRanking_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                minDifference_tv.setText(dataBean.getMinDifference());
            }else {
                minDifference_tv.setText("- -");
            }

            // Each child row fills the container's width and wraps its own height.
            viewHolder.son_parent_ll.addView(itemView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        return convertView;


    }

    // 专业rankType排序
    private List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityPlanBeansSrot(List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityBeans) {
        // Groups the beans by division code in the order "01" to "06", keeping their original
        // order within a code. Beans with any other or a null code are dropped. For example,
        // A:"03", B:"01", C:"07", D:"01" gives B, D, A.
        List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> newSpecialityBeans = new ArrayList<>();
        String[] rankType = {"01", "02", "03", "04", "05", "06"};
        for (int i = 0; i < rankType.length; i++) {
            for (int j = 0; j < specialityBeans.size(); j++) {
                if (rankType[i].equals(specialityBeans.get(j).getSelectDivision())) {
                    newSpecialityBeans.add(specialityBeans.get(j));
                }
            }
        }
        return newSpecialityBeans;
    }

    /**
     * Caches the row's view lookups so a recycled row needs no new findViewById calls.
     */
    private class ViewHolder {
        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView collegeAndMajorTv;
        TextView schoolNameTv;
        TextView is_subject_to_adjust_tv;
        LinearLayout gu_zhi_ll;
        View itemView;
        TextView zhi_university_level;
        LinearLayout collegeAndMajorLly;
        LinearLayout son_parent_ll;
        TextView zhi_ban_xue_level, zhi_duan_wei, zhi_subject, speciality_name, university_type;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);

            is_subject_to_adjust_tv = itemView.findViewById(R.id.is_subject_to_adjust_tv);

            gu_zhi_ll = itemView.findViewById(R.id.gu_zhi_ll);
            zhi_university_level = itemView.findViewById(R.id.zhi_university_level);
            zhi_ban_xue_level = itemView.findViewById(R.id.zhi_ban_xue_level);
            zhi_duan_wei = itemView.findViewById(R.id.zhi_duan_wei);
            zhi_subject = itemView.findViewById(R.id.zhi_subject);
            speciality_name = itemView.findViewById(R.id.speciality_name);
            university_type = itemView.findViewById(R.id.university_type);
        }
    }
}
