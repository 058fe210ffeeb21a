/*
 * Builds one ListView row for each selected university in a scheme preview. Each row has a header
 * with the volunteer label, code and name, and a block with subject, batch, speciality, university
 * type, characteristic and division. A nested LinearLayout gets one inflated sub-row per entry of
 * the university's speciality list, showing year, plan count, minimum score, minimum ranking and
 * minimum difference. Row views are recycled through a ViewHolder kept as the convertView tag, but
 * the sub-rows are cleared and rebuilt on every getView call. A university whose typeFlag is 1 is
 * marked as expired, and its name does not open the detail screen.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schemepreview;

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
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;

import java.util.List;

public class EstimationSchemePreviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set through setDatas. When it is null, getCount returns 0, so the ListView never asks
     * getView for a row that would dereference it.
     */
    private List<PostUniversityBean.UniversitySelectCxBean> datas;
    private EstimationSchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;
    private int schemeType;

    public EstimationSchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    /**
     * Stores the caller's list reference itself. Later changes made to that list show up only
     * after another notifyDataSetChanged.
     */
    public void setDatas(List<PostUniversityBean.UniversitySelectCxBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        //重用convertView
        if (convertView == null) {
            //通过LayoutInflater加载一个xml的布局文件作为一个View对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assumes datas is non-null, which holds because getCount only reports rows once a list
        // has been set.
        holder.volunteerTv.setText(datas.get(position).getRemark4());
        // Concatenating with an empty string turns the code into a String, so a numeric code is
        // shown as text and is not passed to the setText overload that takes a resource id.
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode() + "");

        // A typeFlag of 1 adds a suffix to the name. For example, a university named "A" is shown
        // as "A[已失效]". Any other flag shows the plain name.
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }

        //跳转学校详情
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });

        // The estimation block is made visible for every row.
        holder.gu_zhi_ll.setVisibility(View.VISIBLE);
        holder.zhi_subject.setText(datas.get(position).getSubjectTypeName());
        holder.zhi_ban_xue_level.setText(datas.get(position).getBatchNum());
        holder.speciality_name.setText(datas.get(position).getSpecialityName());
        holder.university_type.setText(datas.get(position).getUniversityType());
        holder.zhi_university_level.setText(datas.get(position).getUniversityCharacteristic());
        holder.zhi_duan_wei.setText(datas.get(position).getDivision());

        // Removing the old children first stops a recycled row from keeping the previous
        // university's sub-rows. getSpecialityList must not be null. An empty list leaves the
        // container with no sub-rows.
        holder.son_parent_ll.removeAllViews();
        for (int i = 0; i < datas.get(position).getSpecialityList().size(); i++) {
            GetUniversityEnrolmentInfoBean.DataBean dataBean = datas.get(position).getSpecialityList().get(i);
            // Inflated with no parent, so the sub-row gets its size from the addView call below:
            // full width and wrap-content height.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);

            TextView yearsTv = (TextView) itemView.findViewById(R.id.years);
            TextView planNumTv = (TextView) itemView.findViewById(R.id.planNum_tv);
            TextView minScoreTv = (TextView) itemView.findViewById(R.id.minScore_tv);
            TextView minRankingTv = (TextView) itemView.findViewById(R.id.minRanking_tv);
            TextView minDifferenceTv = (TextView) itemView.findViewById(R.id.minDifference_tv);

            //年份后只保留数字
            if (!TextUtils.isEmpty(dataBean.getYears())) {
                String yearsStr = dataBean.getYears();
                if (yearsStr.contains("年")) {
                    yearsStr = yearsStr.replace("年", "");
                }
                yearsTv.setText(yearsStr);
            }
            //计划人数
            if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                planNumTv.setText(dataBean.getPlanNum());
            } else {
                planNumTv.setText("- -");
            }
            //最低分
            if (!TextUtils.isEmpty(dataBean.getUniversityMinScore())) {
                minScoreTv.setText(dataBean.getUniversityMinScore());
            } else {
                minScoreTv.setText("- -");
            }
            //最低位次
            if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                minRankingTv.setText(dataBean.getMinRanking());
            } else {
                minRankingTv.setText("- -");
            }
            //最低分差
            if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                minDifferenceTv.setText(dataBean.getMinDifference());
            } else {
                minDifferenceTv.setText("- -");
            }

            holder.son_parent_ll.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * Looks up each child view only once per inflated row, so recycled rows skip the findViewById
     * calls.
     */
    private class ViewHolder {

        View itemView;
        //志愿
        TextView volunteerTv;
        //学校代号
        TextView schoolCodeTv;
        //学校名称
        TextView schoolNameTv;

        LinearLayout son_parent_ll;
        TextView fucong_title_tv;

        LinearLayout gu_zhi_ll;
        TextView zhi_subject;
        TextView zhi_ban_xue_level;
        TextView speciality_name;
        TextView university_type;
        TextView zhi_university_level;
        TextView zhi_duan_wei;

        ViewHolder(View view) {

            itemView = view;

            //志愿
            volunteerTv = (TextView) view.findViewById(R.id.volunteer_tv);
            //学校代号
            schoolCodeTv = (TextView) view.findViewById(R.id.schoolCode_tv);
            //学校名称
            schoolNameTv = (TextView) view.findViewById(R.id.schoolName_tv);

            son_parent_ll = (LinearLayout) view.findViewById(R.id.son_parent_ll);
            fucong_title_tv = (TextView) view.findViewById(R.id.fucong_title_tv);

            gu_zhi_ll = (LinearLayout) view.findViewById(R.id.gu_zhi_ll);
            zhi_university_level = (TextView) view.findViewById(R.id.zhi_university_level);
            zhi_ban_xue_level = (TextView) view.findViewById(R.id.zhi_ban_xue_level);
            zhi_duan_wei = (TextView) view.findViewById(R.id.zhi_duan_wei);
            zhi_subject = (TextView) view.findViewById(R.id.zhi_subject);
            speciality_name = (TextView) view.findViewById(R.id.speciality_name);
            university_type = (TextView) view.findViewById(R.id.university_type);
        }
    }
}
