/*
 * Binds a list of scheme rows to the item_simulation_check layout, one row per bean. Each row
 * shows the volunteer label, university code and name, subject type and batch number, a yes/no row
 * only when schemeType is 0, and one inflated sub-row per speciality entry. setDatas replaces the
 * list and redraws. Taps on the school name and on the edit text go to OnSchemeCheckListener as a
 * row position. The per-speciality check button opens CommonUniversityDetailActivity directly. The
 * listener is read when a tap happens, so it must be set before the user taps a school name.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationcheckscheme;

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
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import java.util.List;

/**
 * 模拟方案
 */

public class EstimationSchemeCheckAdapter extends BaseAdapter {
    /**
     * Row source; stays null until setDatas is called, and while null getCount reports zero rows.
     */
    private List<GetSchemeDetailsBean.DataBean> datas;
    private Context context;
    private OnSchemeCheckListener onSchemeCheckListener;
    private int isDisplayButton;
    //方案类型
    private int schemeType;
    private int sendState;

    /**
     * These flags are fixed for the adapter's lifetime; only schemeType changes what getView
     * draws.
     */
    public EstimationSchemeCheckAdapter(Context context, int isDisplayButton, int schemeType, int sendState) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
        this.sendState = sendState;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notify call.
     */
    public void setDatas(List<GetSchemeDetailsBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the bean; callers that need the bean index into
        // the data list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows are recycled: a fresh view gets a ViewHolder stored as its tag, and a reused view
        // takes its holder back. Because of this, every field below is set on each call, so no
        // text from an earlier row survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The edit text is hidden on every row, while its click handler is still rebound to this
        // position.
        holder.editorTv.setVisibility(View.GONE);
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        holder.volunteerTv.setText(datas.get(position).getRemark5());
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        // The handler captures this row's position and checks typeFlag again at tap time; rows
        // with typeFlag 1 ignore the tap.
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        // typeFlag 1 marks the university with a suffix, so a name "X" shows as "X[已失效]".
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // A null field is written as an empty string instead of being skipped, so a recycled view
        // cannot keep the previous row's text.
        if (datas.get(position).getSubjectType() != null) {
            holder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            holder.batchTv.setText("");
        }

        if (datas.get(position).getBatchNum() != null) {
            holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            holder.divisionOfClassTv.setText("");
        }

        // Only schemeType 0 shows this row: remark3 equal to 0 shows "是", and any other value
        // shows "否".
        if (0 == schemeType) {
            holder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            holder.collegeAndMajorTv.setText((datas.get(position).getRemark3() == 0 ? "是" : "否"));
        } else {
            holder.collegeAndMajorLly.setVisibility(View.GONE);
        }

        int l = sendState;
        /**
         * 科目、计划数、上年最低分、上年最低位次、备注 子布局
         */
        holder.son_parent_ll.removeAllViews();
        // Sub-rows are rebuilt from scratch on every call, after removeAllViews has cleared those
        // of the recycled view. Each one is inflated with no parent, so its size comes from the
        // addView call below.
        for (int i = 0; i < datas.get(position).getSpecialityNames().size(); i++) {
            final GetSchemeDetailsBean.DataBean.SpecialityNamesBean model = datas.get(position).getSpecialityNames().get(i);
            View itemview = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);

            // A null entry still adds a blank sub-row, because addView sits outside this check.
            if (model != null) {
                TextView plan_num_tv = itemview.findViewById(R.id.plan_num_tv);
                TextView low_tv = itemview.findViewById(R.id.low_tv);
                TextView wei_ci_tv = itemview.findViewById(R.id.wei_ci_tv);

                // TextUtils.isEmpty covers both null and "", and either case shows the "- -"
                // placeholder. The same rule holds for the score and ranking fields below.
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

                final TextView check_tv_2, speciality_name_tv_2, speciality_code_tv_2;
                check_tv_2 = itemview.findViewById(R.id.check_tv);
                speciality_name_tv_2 = itemview.findViewById(R.id.speciality_name_tv);
                speciality_code_tv_2 = itemview.findViewById(R.id.speciality_code_tv);

                // disable equal to 1 adds the same "[已失效]" suffix to the speciality name.
                if (1 == model.getDisable()) {
                    speciality_name_tv_2.setText(model.getSpecialityName() + "[已失效]");
                } else {
                    speciality_name_tv_2.setText(model.getSpecialityName());
                }

                int l1 = sendState;

                // The code is shown only when it is non-null and StringUtil.isNumer accepts it;
                // otherwise the field is blanked. A null code leaves the freshly inflated default
                // text.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        speciality_code_tv_2.setText(model.getSpecialityCode());

                    } else {
                        speciality_code_tv_2.setText("");
                    }
                }

                // Each sub-row captures its own final model, so the detail screen gets this
                // speciality's name together with the parent row's batch number and university
                // name.
                check_tv_2.setOnClickListener(new View.OnClickListener() {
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

            // Width matches the parent and height wraps the content; these parameters are set here
            // because the inflate above had no parent.
            holder.son_parent_ll.addView(itemview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * Setting the listener also redraws the list, so the new handlers are bound at once.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Caches the view lookups once per inflated row so that recycled rows skip findViewById.
     */
    private class ViewHolder {


        View itemView;
        TextView editorTv;
        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView schoolNameTv;
        LinearLayout schoolNameLly;
        NoScrollListView professionalNameLv;
        TextView batchTv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        TextView divisionOfClassTv;
        LinearLayout son_parent_ll;
        TextView fucong_title_tv;

        ViewHolder(View itemView) {
            super();
            this.itemView = itemView;
            volunteerTv = itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = itemView.findViewById(R.id.batch_tv);
            professionalNameLv = itemView.findViewById(R.id.professionalName_lv);
            collegeAndMajorLly = itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = itemView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = itemView.findViewById(R.id.editor_tv);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = itemView.findViewById(R.id.fucong_title_tv);
        }
    }

    /**
     * Both callbacks receive the adapter position; onItemSchool fires only for rows whose typeFlag
     * is not 1.
     */
    public interface OnSchemeCheckListener {
        void onItemSchool(int position);

        void onItemEdit(int position);
    }
}
