/*
 * Binds each university entry of a saved plan to a recycled ListView row, and under it builds one
 * freshly inflated sub-row per major showing planned enrollment, lowest score and lowest rank. The
 * list comes in through setDatas, and each call redraws. A school-name tap goes to the host
 * through OnSchemeCheckListener, which must be set before any tap because the handlers call it
 * directly. A major's view button starts CommonUniversityDetailActivity itself. Entries and majors
 * whose typeFlag is 1 get the [已失效] suffix, and a tap on such a school is ignored.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme;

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
import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

/**
 * 功能描述: 志愿方案查看适配器
 */
public class SchemeCheckAdapter extends BaseAdapter {
    private Context context;
    private List<GetPlanInfoBean.DataBean> datas;
    private OnSchemeCheckListener onSchemeCheckListener;
    private int isDisplayButton;

    /**
     * Both flags are fixed for the adapter's life. A schemeType of 0 shows the
     * major-obeys-adjustment row in every entry, and any other value hides it.
     */
    public SchemeCheckAdapter(Context context, int isDisplayButton, int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
    }

    /**
     * Keeps the caller's list by reference and redraws. Null is accepted and shows nothing,
     * because getCount returns 0.
     */
    public void setDatas(List<GetPlanInfoBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    private int schemeType;
    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the position itself, not the bean, so callers needing the entry must index the list
     * they passed to setDatas.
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
        // The layout is inflated and the view lookups are cached only for a new row. A recycled
        // row reuses its holder, so every field below is reset on each bind; otherwise it would
        // keep another entry's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhifen_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The edit label is hidden on every bind, so its handler runs only if the view is made
        // visible elsewhere.
        viewHolder.editorTv.setVisibility(View.GONE);
        viewHolder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        viewHolder.volunteerTv.setText(datas.get(position).getRemark5());
        viewHolder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        viewHolder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at tap time. A typeFlag of 1 marks it as lapsed, and the
                // tap is dropped before reaching the listener.
                if (1 == datas.get(position).getTypeFlag()){
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });

        if (1 == datas.get(position).getTypeFlag()){
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName()+"[已失效]");
        }else{
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // Null fields are set to an empty string rather than skipped, since a recycled row would
        // otherwise keep old text. The subject type goes into batchTv and the batch number into
        // divisionOfClassTv.
        if (datas.get(position).getSubjectType() != null) {
            viewHolder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            viewHolder.batchTv.setText("");
        }
        if (datas.get(position).getBatchNum() != null) {
            viewHolder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            viewHolder.divisionOfClassTv.setText("");
        }

        if (schemeType == 0) {
            viewHolder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            // A remark3 of 0 shows 是, and any other number shows 否; for example, 2 shows 否.
            viewHolder.collegeAndMajorTv.setText(datas.get(position).getRemark3() == 0 ? "是" : "否");//专业是否服从调剂
        } else {
            viewHolder.collegeAndMajorLly.setVisibility(View.GONE);
        }
        // The rule here is the reverse: only a universityIsObey of exactly 1 shows 是.
        viewHolder.is_subject_to_adjust_tv.setText( datas.get(position).getUniversityIsObey() == 1 ? "是" : "否");
        // Clears the sub-rows left from this recycled row's previous bind; without this, majors
        // from earlier entries would pile up while scrolling.
        viewHolder.son_parent_ll.removeAllViews();
        // Inflates one sub-view per major on every bind, with no recycling. An empty list adds
        // nothing.
        for (int i = 0; i < datas.get(position).getSpecialityNames().size(); i++) {
            final GetPlanInfoBean.DataBean.SpecialityNamesBean model = datas.get(position).getSpecialityNames().get(i);
            // Inflated with a null parent, so its layout params come only from the addView call at
            // the end of the loop.
            View view = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null major still adds its blank inflated view, so the number of sub-rows always
            // equals the list size.
            if (model != null) {
                TextView plan_num_tv = view.findViewById(R.id.plan_num_tv);//计划招生人数
                TextView low_tv = view.findViewById(R.id.low_tv);//最低分数
                TextView wei_ci_tv = view.findViewById(R.id.wei_ci_tv);//最低位次

                // A null or empty value shows the placeholder "- -".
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
                TextView check_tv = view.findViewById(R.id.check_tv);//查看
                TextView speciality_name_tv = view.findViewById(R.id.speciality_name_tv);
                TextView speciality_code_tv = view.findViewById(R.id.speciality_code_tv);
                if (1 == model.getTypeFlag()){
                    speciality_name_tv.setText(model.getSpecialityName()+"[已失效]");
                }else{
                    speciality_name_tv.setText(model.getSpecialityName());
                }

                // Selecting the name view is what lets a marquee-ellipsized TextView scroll a long
                // name.
                speciality_name_tv.setSelected(true);
                // Only codes that StringUtil.isNumer accepts are shown. A null code leaves the
                // layout's default text, since this view is new on every bind.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        speciality_code_tv.setText(model.getSpecialityCode());
                    } else {
                        speciality_code_tv.setText("");
                    }

                }

                // Position and model are captured as finals, so the detail screen opens for the
                // entry and major this sub-view was built for, with the fixed type GF.
                check_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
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
     * Holds the row's view lookups so that each inflated row runs findViewById only once.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;//序号
        TextView schoolCodeTv;// 院校代码
        LinearLayout schoolNameLly;
        TextView schoolNameTv;//院校名称
        TextView divisionOfClassTv;//选择科类
        TextView batchTv;//批次
        LinearLayout collegeAndMajorLly;//专业是否服从到院
        TextView collegeAndMajorTv;
        TextView editorTv;//编辑
        LinearLayout son_parent_ll;
        TextView is_subject_to_adjust_tv;
        TextView low_tv;
        ViewHolder(View view) {
            itemView = view;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = (TextView) itemView.findViewById(R.id.editor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            is_subject_to_adjust_tv = (TextView) itemView.findViewById(R.id.is_subject_to_adjust_tv);
            low_tv = (TextView) itemView.findViewById(R.id.low_tv);
        }
    }

    /**
     * Setting the listener redraws the list. The click handlers read this field at tap time, so
     * the most recently set listener is the one called.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the tapped entry's index in the list given to setDatas.
     */
    public interface OnSchemeCheckListener {
        void onItemSchool(int position);

        void onItemEdit(int position);
    }
}
