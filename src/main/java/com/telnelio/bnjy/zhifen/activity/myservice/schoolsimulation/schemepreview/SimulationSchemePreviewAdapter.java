/*
 * Renders one row per selected university. getView fills the row's text fields from the
 * UniversitySelectBean at that position, then rebuilds a nested list of major rows inside
 * son_parent_ll by inflating one item view per SpecialitySelectMnBean. Tapping the school name
 * opens SchoolSearchDetailsActivity with the university name. Tapping a major's check view opens
 * CommonUniversityDetailActivity with the batch, the university, the major and type "MN".
 * schemeType, fixed at construction, decides whether the school-and-major adjustment row is shown.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.schemepreview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.CommonUniversityDetailActivity;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SimulationSchemePreviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference as given to setDatas; while it is null the list shows no rows.
     */
    private List<GetUniversityInfomnPostBean.UniversitySelectBean> datas;
    /**
     * 0 shows the adjustment row; any other value hides it.
     */
    private int schemeType;

    public SimulationSchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    /**
     * Stores the caller's list rather than a copy; notifyDataSetChanged makes the ListView request
     * its rows again.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean> datas) {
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

    private SimulationSchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when there is no recycled view; a recycled view brings its
        // ViewHolder in the tag, which saves repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //填报志愿
        holder.volunteerTv.setText(datas.get(position).getRemark4());
        //学校代码
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode() + "");
        //学校名称
        holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        // The listener is set again on every call because a recycled view still carries the
        // listener for its previous position; the final position is read when the tap happens.
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SchoolSearchDetailsActivity.class);
                intent.putExtra("universityName", datas.get(position).getUniversityName());
                context.startActivity(intent);
            }
        });
        //批次
        holder.batchTv.setText(datas.get(position).getUniversityCharacteristic());
        //班级
        holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        //学校专业服从调剂
        if (schemeType == 0) {
            holder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            // "0" shows "是" and any other value shows "否"; equals is called on the getter's
            // result, so it must not be null here.
            holder.collegeAndMajorTv.setText(datas.get(position).getUniAndSpe().equals("0") ? "是" : "否");
        } else {
            // GONE rather than INVISIBLE, so the hidden row takes no space.
            holder.collegeAndMajorLly.setVisibility(View.GONE);
        }
        holder.fucong_title_tv.setVisibility(View.VISIBLE);
        // A recycled convertView still holds the previous position's major rows; without this
        // clear they would pile up on every rebind.
        holder.son_parent_ll.removeAllViews();
        //专业列表
        for (int i = 0; i < datas.get(position).getSpecialitySelectMn().size(); i++) {
            // A null entry still gets an inflated row appended below, just left unfilled.
            final GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean model = datas.get(position).getSpecialitySelectMn().get(i);
            // Inflated without a parent, so the layout params are passed to addView instead.
            View v = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            if (model != null) {
                TextView checkTv = (TextView) v.findViewById(R.id.check_tv);
                TextView specialityNameTv = (TextView) v.findViewById(R.id.speciality_name_tv);
                TextView specialityCodeTv = (TextView) v.findViewById(R.id.speciality_code_tv);
                // Name and remark4 are joined with no separator; a null part shows as the text
                // "null" through string concatenation.
                specialityNameTv.setText(model.getSpecialityName() + model.getRemark4());
                // A null code leaves the freshly inflated view's default text, so no stale value
                // can leak in here.
                if (model.getSpecialityCode() != null) {
                    // Codes that StringUtil.isNumer accepts are shown; any other code is replaced
                    // by an empty string.
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        specialityCodeTv.setText(model.getSpecialityCode());

                    } else {
                        specialityCodeTv.setText("");
                    }
                }
                // model is captured per loop pass, so each major row opens the details for its own
                // major.
                checkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());
                        intent.putExtra("specialityName", model.getSpecialityName());
                        intent.putExtra("type", "MN");
                        context.startActivity(intent);
                    }
                });
            }

            holder.son_parent_ll.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return convertView;
    }

    /**
     * Builds a new list ordered by remark4, matching against "01" through "06" in turn. Items
     * whose remark4 matches none of these are dropped, and items with equal keys keep their input
     * order. For example, remark4 values "03", "01", "07", "01" give the first "01", the second
     * "01", then "03".
     */
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialityPlanBeansSrot(
            List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialitySelectList) {
        List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> list = new ArrayList<>();
        String[] order = {"01", "02", "03", "04", "05", "06"};
        for (int j = 0; j < order.length; j++) {
            for (int i = 0; i < specialitySelectList.size(); i++) {
                if (order[j].equals(specialitySelectList.get(i).getRemark4())) {
                    list.add(specialitySelectList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without searching its view tree
     * again.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        LinearLayout son_parent_ll;
        TextView fucong_title_tv;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            this.schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            this.schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            this.divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            this.batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            this.collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            this.collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            this.son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            this.fucong_title_tv = (TextView) itemView.findViewById(R.id.fucong_title_tv);
        }
    }
}
