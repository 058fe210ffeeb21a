/*
 * Renders each selected university as a row with its remark text, code, name, subject type, batch
 * number and, only for scheme type 0, a yes/no college-and-major flag, followed by one nested line
 * per speciality. Nested lines are inflated again on every bind into the row's container, which is
 * emptied first. Tapping the university name opens a school search detail screen unless the
 * university is marked invalid. Each speciality's check text starts CommonUniversityDetailActivity
 * with the batch, university, speciality and a fixed type.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schemepreview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.CommonUniversityDetailActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

public class EstimationSchemePreviewAdapter extends BaseAdapter {
    private Context context;
    private List<PostUniversityBean.UniversitySelectCxBean> datas;
    private EstimationSchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;

    /**
     * Set once in the constructor: 0 shows the college-and-major row and any other value hides it.
     */
    private int schemeType;
    public EstimationSchemePreviewAdapter(Context context,int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.volunteerTv.setText(datas.get(position).getRemark4());
        // The concatenation turns the code into a String, so a numeric code is shown as text
        // rather than taken by setText as a resource id.
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode() + "");
        // A type flag of 1 appends the invalid marker here, and it also makes the name click below
        // return early.
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName()+"[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // The click reads datas.get(position) when tapped, so it sees the list current at that
        // moment, not the one used for binding.
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == datas.get(position).getTypeFlag()){
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });
        holder.batchTv.setText(datas.get(position).getSubjectType());
        holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        if (schemeType == 0){ // 老师方案
            holder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            // Only the string "0" gives the first label; any other value gives the second.
            holder.collegeAndMajorTv.setText(datas.get(position).getUniAndSpe().equals("0") ? "是" : "否");
        }else {
            holder.collegeAndMajorLly.setVisibility(View.GONE);
        }

        /**------------------加载    子志愿   布局----------------  s**/
        holder.son_parent_ll.removeAllViews();

        // The container is emptied just before this loop; otherwise a recycled row would keep the
        // previous row's speciality lines and add these after them. Lines are not recycled, so
        // each bind costs one inflation per speciality.
        for (int i = 0; i <datas.get(position).getSpecialitySelectInfoGf().size(); i++) {
            PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean model = datas.get(position).getSpecialitySelectInfoGf().get(i);
            // Inflated with no parent, so the layout root's own params are dropped, and addView
            // below supplies a match-parent width and a wrap-content height.
            View sub_item = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null entry still adds the inflated line, left with its layout's default texts and
            // no click handler.
            if (model != null) {
                TextView check_tv = sub_item.findViewById(R.id.check_tv);
                TextView speciality_name_tv = sub_item.findViewById(R.id.speciality_name_tv);
                TextView specialityCodeTv = sub_item.findViewById(R.id.speciality_code_tv);
                if (1 == model.getTypeFlag()) {
                    speciality_name_tv.setText(model.getSpecialityName()+"[已失效]");
                } else {
                    speciality_name_tv.setText(model.getSpecialityName());
                }

                TextView plan_num_tv = sub_item.findViewById(R.id.plan_num_tv);
                TextView low_tv = sub_item.findViewById(R.id.low_tv);
                TextView wei_ci_tv = sub_item.findViewById(R.id.wei_ci_tv);

                // The code is shown only when StringUtil.isNumer accepts it and is blanked
                // otherwise. A null code leaves the freshly inflated default text.
                if (model.getSpecialityCode() != null) {
                    if(StringUtil.isNumer(model.getSpecialityCode())){
                        specialityCodeTv.setText(model.getSpecialityCode());
                    }else {
                        specialityCodeTv.setText("");
                    }
                }
                // A plan count, minimum score or minimum ranking that is null or empty shows the
                // "- -" placeholder instead.
                if (TextUtils.isEmpty(model.getPlanNum())) {
                    plan_num_tv.setText("- -");
                } else {
                    plan_num_tv.setText(model.getPlanNum());
                }
                if (TextUtils.isEmpty(model.getMinScore())) {
                    low_tv.setText("- -");
                } else {
                    low_tv.setText(model.getMinScore());
                }
                if (TextUtils.isEmpty(model.getMinRanking())) {
                    wei_ci_tv.setText("- -");
                } else {
                    wei_ci_tv.setText(model.getMinRanking());
                }

                // Captures this speciality's model and the row position, while the university
                // fields are read from datas at click time. The type extra is always "GF".
                check_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());
                        intent.putExtra("specialityName", model.getSpecialityName());
                        intent.putExtra("type", "GF");
                        context.startActivity(intent);
                    }
                });
            }
            holder.son_parent_ll.addView(sub_item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        /**------------------加载    子志愿   布局----------------  e**/


        return convertView;
    }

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
        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = (TextView) itemView.findViewById(R.id.fucong_title_tv);
        }
    }
}
