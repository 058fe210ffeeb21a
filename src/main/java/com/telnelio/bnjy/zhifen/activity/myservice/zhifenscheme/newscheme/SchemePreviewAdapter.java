/*
 * Renders the preview of a plan being built: one recycled row per university, with its majors as
 * sub-rows inflated on each bind, reusing the same row layouts as the saved-plan list. Data
 * arrives through setDatas as the plan's UniversityPlanBean list, and there are no host callbacks.
 * A school-name tap opens school search details through CommonViewHandlerUtils, and a major's view
 * button opens CommonUniversityDetailActivity. Entries and majors with typeFlag 1 carry the [已失效]
 * suffix, and taps on a lapsed school are ignored.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme;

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
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 志愿预览适配器
 */
public class SchemePreviewAdapter extends BaseAdapter {
    private Context context;
    private List<SetPlanPostParam.UniversityPlanBean> datas;
    private int schemeType;
    public SchemePreviewAdapter(Context context,int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    /**
     * Keeps the list by reference and redraws. A null list shows nothing, and later changes to the
     * same list need another notify to appear.
     */
    public void setDatas(List<SetPlanPostParam.UniversityPlanBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the position, not the bean.
     */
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
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its lookups in a holder. A recycled row takes
        // the holder from its tag, so each field below is overwritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhifen_check, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The sequence label here comes from remark4.
        viewHolder.volunteerTv.setText(datas.get(position).getRemark4());
        viewHolder.schoolCodeTv.setText(datas.get(position).getUniversityCode());

        if (1 == datas.get(position).getTypeFlag()){
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName()+"[已失效]");
        }else{
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }

        // The listener is set again on every bind so a recycled view acts for its current
        // position. The typeFlag is checked at tap time, and 1 makes the tap do nothing.
        viewHolder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == datas.get(position).getTypeFlag()){
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context,datas.get(position).getUniversityName());
            }
        });
        // Null values are cleared instead of skipped so a recycled row drops old text. The subject
        // type goes into batchTv and the batch into divisionOfClassTv.
        if (datas.get(position).getSubjectType() != null) {
            viewHolder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            viewHolder.batchTv.setText("");
        }
        if (datas.get(position).getBatch() != null) {
            viewHolder.divisionOfClassTv.setText(datas.get(position).getBatch());
        } else {
            viewHolder.divisionOfClassTv.setText("");
        }
       // Only the string "1" in remark5 shows 是. Because equals is called on remark5, that value
       // must be non-null.
       viewHolder.is_subject_to_adjust_tv.setText(datas.get(position).getRemark5().equals("1")?"是":"否");
        // Removes the previous bind's major sub-rows before adding this entry's majors, so
        // recycled rows do not accumulate them.
        viewHolder.son_parent_ll.removeAllViews();
        for (int i = 0; i < datas.get(position).getSpecialityPlan().size(); i++) {
            final SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean model = datas.get(position).getSpecialityPlan().get(i);
            // Inflated without a parent; its width and height are set by the addView call at the
            // end of the loop, which adds the view even when the major is null.
            View view = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            if (model != null) {
                TextView check_tv = view.findViewById(R.id.check_tv);//查看
                TextView speciality_name_tv = view.findViewById(R.id.speciality_name_tv);
                TextView speciality_code_tv = view.findViewById(R.id.speciality_code_tv);
                if (1 == model.getTypeFlag()){
                    speciality_name_tv.setText(model.getSpecialityName()+"[已失效]");
                }else{
                    speciality_name_tv.setText(model.getSpecialityName());
                }

                TextView plan_num_tv = view.findViewById(R.id.plan_num_tv);//计划招生人数
                TextView low_tv = view.findViewById(R.id.low_tv);//最低分数
                TextView wei_ci_tv = view.findViewById(R.id.wei_ci_tv);//最低位次
                // A code is shown only when StringUtil.isNumer accepts it. A null code leaves the
                // freshly inflated default text.
                if (model.getSpecialityCode()!=null){
                    if (StringUtil.isNumer(model.getSpecialityCode())){
                        speciality_code_tv.setText(model.getSpecialityCode());
                    }else{
                        speciality_code_tv.setText("");
                    }

                }
                // A null or empty value for planned number, lowest score or lowest rank shows "-
                // -".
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
                // The final position and model are captured, so the detail screen receives this
                // entry's batch and university name plus this major's name, with type GF.
                check_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatch());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());
                        intent.putExtra("specialityName", model.getSpecialityName());
                        intent.putExtra("type", "GF");
                        context.startActivity(intent);
                    }
                });
            }

            viewHolder.son_parent_ll.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return convertView;
    }
    /**
     * Builds a new list of the majors whose selectDivision is 01 through 06, grouped in that order
     * and keeping input order within each group. Any other or null division is dropped. For
     * example, inputs with divisions 03, 01, 03 give the 01 entry, then both 03 entries in their
     * original order. The method makes six passes over the input.
     */
    private List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> specialityPlanBeansSrot(List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> datas){
        List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> finalDatas = new ArrayList<>();
        String[] sorts = {"01","02","03","04","05","06"};
        for (int i = 0; i < sorts.length; i++) {
            for (int k = 0; k < datas.size(); k++) {
                if (sorts[i].equals(datas.get(k).getSelectDivision())){
                    finalDatas.add(datas.get(k));
                }
            }
        }

        return finalDatas;
    }
    /**
     * Caches the row's view lookups once per inflated row; the tag set in getView brings the
     * holder back on reuse.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;//序号
        TextView schoolCodeTv;// 院校代码
        TextView schoolNameTv;//院校名称
        TextView divisionOfClassTv;//选择科类
        TextView batchTv;//批次
        LinearLayout collegeAndMajorLly;//专业是否服从到院
        TextView collegeAndMajorTv;
        LinearLayout son_parent_ll;
        TextView is_subject_to_adjust_tv;

        ViewHolder(View view) {
            itemView = view;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            is_subject_to_adjust_tv = (TextView) itemView.findViewById(R.id.is_subject_to_adjust_tv);
        }
    }
}
