/*
 * Renders each university selection as one list row: volunteer number, university code, name,
 * subject type, batch and, only when the scheme type is 0, a yes/no college-and-major field.
 * Beneath that row it inflates one sub-row per speciality entry, showing its code, plan count,
 * lowest score and lowest rank. Rows read straight from the list passed to setDatas, so nothing
 * renders until it is set. Tapping an enabled school name opens the school detail screen through
 * CommonViewHandlerUtils, and each speciality's check button starts CommonUniversityDetailActivity
 * with that row's batch and names.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schemepreview;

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
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EstimationSchemePreviewAdapter extends BaseAdapter {

    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean> datas;
    private EstimationSchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;
    /**
     * 0 shows the college-and-major row, and any other value hides it.
     */
    private int schemeType;

    public EstimationSchemePreviewAdapter(Context context,int schemeType) {
        this.context=context;
        this.schemeType=schemeType;
    }

    /**
     * Keeps the caller's list itself, not a copy, and asks the ListView to rebind every visible
     * row.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setDatas is called, counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so code that needs the bean must index datas
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder stored in its tag, so every field below must be set
        // on each bind or it keeps the previous position's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //志愿序号
        viewHolder.volunteerTv.setText(datas.get(position).getRemark4());
        //院校代号
        viewHolder.schoolCodeTv.setText(datas.get(position).getUniversityCode()+"");
        //院校名称
        if (1 == datas.get(position).getDisable()) {
            // Only a disable flag of exactly 1 adds the invalid marker, and any other value shows
            // the plain name.
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // A fresh listener is set on each bind so a recycled view never opens the school of the
        // position it showed before.
        viewHolder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled schools ignore the tap.
                if (1 == datas.get(position).getDisable()) {
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });
        //分类
        if (datas.get(position).getSubjectType() != null) {
            viewHolder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            // The text is cleared explicitly so a recycled row drops the previous subject type.
            viewHolder.batchTv.setText("");
        }
        //批次
        if (datas.get(position).getBatchNum() != null) {
            viewHolder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            viewHolder.divisionOfClassTv.setText("");
        }
        //院校专业组
        if (schemeType==0) {
            viewHolder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            // For scheme type 0 the field reads yes when uniAndSpe is "0" and no otherwise. equals
            // is called on the value itself, so it must not be null here.
            viewHolder.collegeAndMajorTv.setText(datas.get(position).getUniAndSpe().equals("0") ? "是" : "否");
        } else {
            viewHolder.collegeAndMajorLly.setVisibility(View.GONE);
        }

        // The recycled container still holds the sub-rows of its previous position, and without
        // clearing them they would pile up on every scroll.
        viewHolder.son_parent_ll.removeAllViews();
        // The speciality list must be non-null. A school with three entries gets three sub-rows,
        // null entries included.
        for (int i = 0; i < datas.get(position).getSpecialitySelectMn().size(); i++) {
            final GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean model = datas.get(position).getSpecialitySelectMn().get(i);
            // The sub-row is inflated without a parent, so its root layout params are dropped, and
            // addView below supplies full width and content height.
            View itemHand = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null entry still gets its blank sub-row added below, with no texts or listener
            // set.
            if (model != null) {
                TextView checkBtn = itemHand.findViewById(R.id.check_tv);
                TextView professionalName = itemHand.findViewById(R.id.speciality_name_tv);
                if (1 == model.getDisable()) {
                    professionalName.setText(model.getSpecialityName() + "[已失效]");
                } else {
                    professionalName.setText(model.getSpecialityName());
                }
                TextView professionalCode = itemHand.findViewById(R.id.speciality_code_tv);
                TextView planNum = itemHand.findViewById(R.id.plan_num_tv);
                TextView minScore = itemHand.findViewById(R.id.low_tv);
                TextView minRank = itemHand.findViewById(R.id.wei_ci_tv);
                // A numeric code is shown and a non-numeric one is blanked, while a null code
                // leaves the freshly inflated view's own text.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        professionalCode.setText(model.getSpecialityCode());
                    } else {
                        professionalCode.setText("");
                    }
                }
                // TextUtils.isEmpty treats null and empty alike, so either one shows the "- -"
                // placeholder, and the score and rank below follow the same rule.
                if (TextUtils.isEmpty(model.getPlanNum())) {
                    planNum.setText("- -");
                } else {
                    planNum.setText(model.getPlanNum());
                }
                if (TextUtils.isEmpty(model.getMinScore())) {
                    minScore.setText("- -");
                } else {
                    minScore.setText(model.getMinScore());
                }
                if (TextUtils.isEmpty(model.getMinRanking())) {
                    minRank.setText("- -");
                } else {
                    minRank.setText(model.getMinRanking());
                }
                //检查
                checkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // model and position are captured per sub-row, so each check button sends
                        // its own school's batch and name together with the tapped speciality,
                        // plus the fixed type value GF.
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());
                        intent.putExtra("specialityName", model.getSpecialityName());
                        intent.putExtra("type", "GF");
                        context.startActivity(intent);
                    }
                });
            }
            viewHolder.son_parent_ll.addView(itemHand, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return convertView;
    }

    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialityPlanBeansSrot(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> listBean) {
        List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> listBeanSort = new ArrayList<>();
        String labels[] = {"01", "02", "03", "04", "05", "06"};
        for (int i = 0; i < labels.length; i++) {
            for (int j = 0; j < listBean.size(); j++) {
                if (labels[i].equals(listBean.get(j).getRemark4())) {
                    listBeanSort.add(listBean.get(j));
                }
            }
        }
        return listBeanSort;
    }

    /**
     * Holds the row's view lookups so a recycled row skips findViewById.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView schoolNameTv;
        TextView fucong_title_tv;
        TextView divisionOfClassTv;
        TextView batchTv;
        TextView collegeAndMajorTv;
        LinearLayout son_parent_ll;
        LinearLayout collegeAndMajorLly;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = itemView.findViewById(R.id.collegeAndMajor_tv);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = itemView.findViewById(R.id.fucong_title_tv);
        }
    }
}
