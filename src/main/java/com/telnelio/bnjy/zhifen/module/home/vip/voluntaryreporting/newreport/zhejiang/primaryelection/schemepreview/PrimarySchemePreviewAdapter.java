/*
 * Lays out one row per selected university in the plan preview, reusing row views through a
 * ViewHolder stored in the view tag. Each bind fills the university's volunteer label, code, name,
 * subject, batch, speciality and type, and toggles the recommendation icon. It then rebuilds a
 * nested block of per-year enrolment sub-rows, inflating one view per entry of the speciality
 * list. Entries whose typeFlag is 1 are marked invalid, and tapping their names does not open the
 * school detail screen. The list is set through setDatas, which triggers a redraw.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.schemepreview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;

import java.util.List;

public class PrimarySchemePreviewAdapter extends BaseAdapter {

    private List<PostUniversityBean.UniversitySelectCxBean> datas;
    private Context context;
    private int schemeType;//方案类型
    private PrimarySchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;

    public PrimarySchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    public void setDatas(List<PostUniversityBean.UniversitySelectCxBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setDatas is called, or when it is given null, the list shows no rows.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Both this and getItemId return the index itself, not the bean at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated against the parent without attaching it, and its holder is kept
        // in the tag so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.volunteerTv.setText(datas.get(position).getRemark4());
        // Appending "" turns the code into a String whatever type the getter returns.
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode() + "");

        // A typeFlag of 1 appends the invalid marker to the name; the click handler below checks
        // the same flag.
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // A new listener is set on each bind; it reads datas at click time using the captured
        // position.
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                } else {
                    CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
                }
            }
        });

        holder.primary_ll.setVisibility(View.VISIBLE);
        holder.primary_subject.setText(datas.get(position).getSubjectTypeName());
        holder.primary_ban_level.setText(datas.get(position).getBatchNum());

        holder.speciality_name.setText(datas.get(position).getSpecialityName());
        holder.university_type.setText(datas.get(position).getUniversityType());
        // The icon shows only for the exact value "1"; null, empty or any other value hides it.
        // Both branches set visibility because recycled rows keep their last state.
        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())) {

            if ("1".equals(datas.get(position).getZhongDianTuiJian())) {
                holder.tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tuijian.setVisibility(View.GONE);
            }

        } else {
            holder.tuijian.setVisibility(View.GONE);
        }

        // Recycled rows still hold the previous university's sub-rows, so they are cleared before
        // the loop or the blocks would pile up.
        holder.son_parent_ll.removeAllViews();
        // The speciality list must not be null; an empty one leaves the block empty.
        for (int i = 0; i < datas.get(position).getSpecialityList().size(); i++) {
            GetUniversityEnrolmentInfoBean.DataBean bean = datas.get(position).getSpecialityList().get(i);
            // Inflated with no parent, so the root's XML layout params are dropped; addView below
            // gives each sub-row full width and wrap-content height.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);
            TextView years = (TextView) inflate.findViewById(R.id.years);
            TextView planNum_tv = (TextView) inflate.findViewById(R.id.planNum_tv);
            TextView minScore_tv = (TextView) inflate.findViewById(R.id.minScore_tv);
            TextView minRanking_tv = (TextView) inflate.findViewById(R.id.minRanking_tv);
            TextView minDifference_tv = (TextView) inflate.findViewById(R.id.minDifference_tv);

            // Every "年" is stripped, so "X年" shows as "X"; a null or empty year leaves the freshly
            // inflated view's layout text.
            if (!TextUtils.isEmpty(bean.getYears())) {
                String s = bean.getYears();
                if (s.contains("年")) {
                    s = s.replace("年", "");
                }
                years.setText(s);
            }
            // Each of these four figures shows "- -" when null or empty.
            if (!TextUtils.isEmpty(bean.getPlanNum())) {
                planNum_tv.setText(bean.getPlanNum());
            } else {
                planNum_tv.setText("- -");
            }
            if (!TextUtils.isEmpty(bean.getUniversityMinScore())) {
                minScore_tv.setText(bean.getUniversityMinScore());
            } else {
                minScore_tv.setText("- -");
            }
            if (!TextUtils.isEmpty(bean.getMinRanking())) {
                minRanking_tv.setText(bean.getMinRanking());//历史最低位次
            } else {
                minRanking_tv.setText("- -");
            }
            if (!TextUtils.isEmpty(bean.getMinDifference())) {
                minDifference_tv.setText(bean.getMinDifference());
            } else {
                minDifference_tv.setText("- -");
            }

            holder.son_parent_ll.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView volunteerTv, schoolCodeTv, schoolNameTv, primary_subject, primary_ban_level, speciality_name, university_type;
        View batch_line;
        View itemView;
        LinearLayout son_parent_ll, primary_ll;

        ImageView tuijian;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = itemView.findViewById(R.id.schoolName_tv);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);
            batch_line = itemView.findViewById(R.id.batch_line);
            tuijian = itemView.findViewById(R.id.tuijian);

            primary_ll = itemView.findViewById(R.id.primary_ll);
            primary_ban_level = itemView.findViewById(R.id.primary_ban_level);
            primary_subject = itemView.findViewById(R.id.primary_subject);
            speciality_name = itemView.findViewById(R.id.speciality_name);
            university_type = itemView.findViewById(R.id.university_type);
        }
    }
}
