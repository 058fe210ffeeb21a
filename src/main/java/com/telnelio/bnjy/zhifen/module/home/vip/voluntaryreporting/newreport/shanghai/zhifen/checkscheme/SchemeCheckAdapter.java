/*
 * Renders a saved scheme as a ListView: one row per university choice, each holding a nested list
 * of speciality sub-rows. setDatas supplies the list and triggers a rebind. getView fills the row
 * fields and rebuilds the nested sub-rows from scratch on every bind. Clicks on the edit button
 * and the school-name area are handed, by row position, to the OnSchemeCheckListener. The
 * per-speciality check button opens CommonUniversityDetailActivity directly. The click handlers
 * call the listener field without a null check, so setOnSchemeCheckListener must be called before
 * the user can tap a row.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme;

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

import java.util.List;

public class SchemeCheckAdapter extends BaseAdapter {
    /**
     * Null until setDatas is called; getCount then reports 0 rows, so getView is not reached.
     */
    private List<GetSchemeDetailsBean.DataBean> datas;

    private int isDisplayButton;
    /**
     * Read only in getView: a value of 0 shows the college-and-major row, and any other value
     * hides it.
     */
    private int schemeType;

    private Context context;

    public SchemeCheckAdapter(Context context, int isDisplayButton, int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
    }

    /**
     * Keeps the caller's list reference and rebinds every visible row.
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
        // Returns the position itself, not the bean, so callers that need the data must index
        // datas with the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means a new row: it is inflated and gets a holder. Otherwise the
        // holder stored in the tag is reused, and every field below is overwritten so no stale
        // data remains.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The edit button is hidden on every bind, but its click listener is still attached.
        vh.editorTv.setVisibility(View.GONE);
        vh.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        // The volunteer label comes from remark5, where the preview adapter uses remark4.
        vh.volunteerTv.setText(datas.get(position).getRemark5());
        vh.schoolCodeTv.setText(datas.get(position).getUniversityCode());

        vh.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        //如果等于1，表示当前学校已经失效
        if (1 == datas.get(position).getTypeFlag()) {
            vh.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            vh.schoolNameTv.setText(datas.get(position).getUniversityName());
        }

        // Null values are written as an empty string so a recycled row does not keep the previous
        // school's text.
        if (datas.get(position).getSubjectType() != null) {
            vh.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            vh.batchTv.setText("");
        }
        if (datas.get(position).getBatchNum() != null) {
            vh.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            vh.divisionOfClassTv.setText("");
        }


        // Example: with schemeType 0 and remark3 0 the row shows the "是" (yes) text; with remark3
        // 1 it shows "否" (no).
        if (schemeType == 0) {
            vh.collegeAndMajorLly.setVisibility(View.VISIBLE);
            vh.collegeAndMajorTv.setText(String.valueOf(datas.get(position).getRemark3() == 0 ? "是" : "否"));
        } else {
            vh.collegeAndMajorLly.setVisibility(View.GONE);
        }
        // A recycled row still holds its old sub-rows. Without this clear, each rebind would
        // append another full set.
        vh.son_parent_ll.removeAllViews();//先清空
        // getSpecialityNames() is dereferenced on every loop check, so it must be non-null for
        // every row.
        for (int itemPosition = 0; itemPosition < datas.get(position).getSpecialityNames().size(); itemPosition++) {
            final GetSchemeDetailsBean.DataBean.SpecialityNamesBean model = datas.get(position).getSpecialityNames().get(itemPosition);
            // The sub-row is inflated without a parent, so its size is given explicitly when it is
            // added below.
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);

            // A null entry still adds an empty inflated sub-row, keeping the layout's default
            // texts.
            if (model != null) {
                TextView plan_num_tv = (TextView) view1.findViewById(R.id.plan_num_tv);
                TextView low_tv = (TextView) view1.findViewById(R.id.low_tv);
                TextView wei_ci_tv = (TextView) view1.findViewById(R.id.wei_ci_tv);
                // Null or empty plan number, minimum score and minimum rank each show the "- -"
                // placeholder.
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
                TextView checkTv = (TextView) view1.findViewById(R.id.check_tv);
                TextView specialityNameTv = (TextView) view1.findViewById(R.id.speciality_name_tv);
                TextView specialityCodeTv = (TextView) view1.findViewById(R.id.speciality_code_tv);

                // A disable value of 1 marks the speciality as invalid with the same suffix used
                // for schools.
                if (1 == model.getDisable()) {
                    specialityNameTv.setText(model.getSpecialityName() + "[已失效]");
                } else {
                    specialityNameTv.setText(model.getSpecialityName());
                }
                specialityNameTv.setSelected(true);
                // The code is shown only when StringUtil.isNumer accepts it. When the code is null
                // the view is left untouched and keeps the freshly inflated layout default.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        specialityCodeTv.setText(model.getSpecialityCode());
                    } else {
                        specialityCodeTv.setText("");
                    }
                }


                // The listener captures this row's position and this sub-row's model. It passes
                // batch, university name, speciality name and the fixed type "GF" to the detail
                // screen.
                checkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(context, CommonUniversityDetailActivity.class);
                        mIntent.putExtra("batchNum", datas.get(position).getBatchNum());
                        mIntent.putExtra("universityName", datas.get(position).getUniversityName());
                        mIntent.putExtra("specialityName", model.getSpecialityName());
                        mIntent.putExtra("type", "GF");
                        context.startActivity(mIntent);
                    }
                });
            }
            // Width fills the parent and height wraps the content, replacing the layout params the
            // parentless inflate did not set.
            vh.son_parent_ll.addView(view1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolder {
        View itemView;

        TextView volunteerTv;
        TextView schoolCodeTv;
        LinearLayout schoolNameLly;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        TextView editorTv;

        /**
         * 专业
         */
        LinearLayout son_parent_ll;
        /**
         * 是否服从专业调配
         */
        TextView is_subject_to_adjust_tv;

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

        }
    }

    /**
     * Stays null until setOnSchemeCheckListener is called; the edit and school-name handlers call
     * it directly.
     */
    private OnSchemeCheckListener onSchemeCheckListener;

    public interface OnSchemeCheckListener {
        void onItemEdit(int position);

        void onItemSchool(int position);
    }

    /**
     * Stores the listener and rebinds the visible rows.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }
}
