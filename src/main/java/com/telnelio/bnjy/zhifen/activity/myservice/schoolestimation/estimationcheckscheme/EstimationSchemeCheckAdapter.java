/*
 * Renders each plan entry of an estimation scheme as one ListView row, with a nested block of
 * speciality sub-rows built inside that row. The activity supplies the list through setDatas and a
 * callback through setOnSchemeCheckListener. Tapping the school name goes to onItemSchool unless
 * the entry is disabled. The check text in a sub-row opens CommonUniversityDetailActivity
 * directly. The schemeType passed to the constructor decides whether the adjustment row is shown.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme;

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
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import java.util.List;

public class EstimationSchemeCheckAdapter extends BaseAdapter {
    private Context context;
    private int isDisplayButton;
    private List<GetPlanInfomnBean.DataBean> datas;

    /**
     * A value of 0 shows the collegeAndMajor row with a yes/no value; any other value hides that
     * row.
     */
    private int schemeType;
    private OnSchemeCheckListener onSchemeCheckListener;
    private int sendState;

    public EstimationSchemeCheckAdapter(Context context, int isDisplayButton, int schemeType, int sendState) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
        this.sendState = sendState;

    }

    /**
     * Keeps the caller's list reference and redraws; a null list makes getCount return 0.
     */
    public void setDatas(List<GetPlanInfomnBean.DataBean> datas) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The edit control is set hidden on every bind, and its handler forwards the row position
        // to onItemEdit.
        holder.editorTv.setVisibility(View.GONE);

        // Listeners are created anew on every bind so that a recycled row captures its current
        // position rather than the one it showed before.
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });

        holder.volunteerTv.setText(datas.get(position).getRemark5());
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time: an entry with disable equal to 1 ignores the
                // tap instead of opening the school page.
                if (1 == datas.get(position).getDisable()) {
                    return;
                }

                onSchemeCheckListener.onItemSchool(position);
            }
        });
        // Entries with disable equal to 1 get the [已失效] suffix after the university name; all
        // others show the plain name.
        if (1 == datas.get(position).getDisable()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // A null value shows empty text.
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

        // For schemeType 0, a remark3 of exactly 0 shows 是 and any other value shows 否.
        if (schemeType == 0) {
            holder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            holder.collegeAndMajorTv.setText(datas.get(position).getRemark3() == 0 ? "是" : "否");
        } else {
            holder.collegeAndMajorLly.setVisibility(View.GONE);
        }

        //子条目
        holder.son_parent_ll.removeAllViews();

        // One sub-row is inflated per speciality on every bind. The container was emptied just
        // before, so a recycled row does not keep the sub-rows of the entry it showed earlier.
        for (int i = 0; i < datas.get(position).getSpecialityNames().size(); i++) {

            final GetPlanInfomnBean.DataBean.SpecialityNamesBean data = datas.get(position).getSpecialityNames().get(i);

            // Inflated with a null parent, so the layout params come from the addView call below,
            // which sets full width and wrap-content height.
            View child_view = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null speciality still adds a blank sub-row, because addView runs outside this
            // check.
            if (data != null) {
                TextView planNumTv = (TextView) child_view.findViewById(R.id.plan_num_tv);
                TextView lowTv = (TextView) child_view.findViewById(R.id.low_tv);
                TextView weiCiTv = (TextView) child_view.findViewById(R.id.wei_ci_tv);
                // TextUtils.isEmpty treats null and "" alike, so both show the "- -" placeholder;
                // for example, "" shows "- -" while "12" shows "12".
                if (TextUtils.isEmpty(data.getPlanNum())) {
                    planNumTv.setText("- -");
                } else {
                    planNumTv.setText(data.getPlanNum());
                }

                if (TextUtils.isEmpty(data.getMinScore())) {
                    lowTv.setText("- -");
                } else {
                    lowTv.setText(data.getMinScore());
                }

                if (TextUtils.isEmpty(data.getMinRanking())) {
                    weiCiTv.setText("- -");
                } else {
                    weiCiTv.setText(data.getMinRanking());
                }

                TextView checkTv = (TextView) child_view.findViewById(R.id.check_tv);
                TextView specialityNameTv = (TextView) child_view.findViewById(R.id.speciality_name_tv);
                TextView specialityCodeTv = (TextView) child_view.findViewById(R.id.speciality_code_tv);
                if (1 == data.getDisable()) {
                    specialityNameTv.setText(data.getSpecialityName() + "[已失效]");
                } else {
                    specialityNameTv.setText(data.getSpecialityName());
                }

                // A numeric code is shown and a non-numeric one clears the text. A null code
                // leaves the text as inflated, which is always a fresh view here.
                if (data.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(data.getSpecialityCode())) {
                        specialityCodeTv.setText(data.getSpecialityCode());
                    } else {
                        specialityCodeTv.setText("");
                    }
                }

                // Opens the detail page from the adapter's context. It passes the row's batch and
                // university, this sub-row's speciality name and the type "GF".
                checkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());
                        intent.putExtra("specialityName", data.getSpecialityName());
                        intent.putExtra("type", "GF");
                        context.startActivity(intent);
                    }
                });
            }
            holder.son_parent_ll.addView(child_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return view;
    }

    /**
     * Caches a row's views; son_parent_ll is the container the speciality sub-rows are added to.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;
        TextView schoolCodeTv;
        LinearLayout schoolNameLly;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        NoScrollListView professionalNameLv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        TextView editorTv;

        LinearLayout son_parent_ll;
        TextView fucong_title_tv;


        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);

            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            professionalNameLv = (NoScrollListView) itemView.findViewById(R.id.professionalName_lv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = (TextView) itemView.findViewById(R.id.editor_tv);

            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = (TextView) itemView.findViewById(R.id.fucong_title_tv);

        }
    }

    /**
     * Rows read this field when they are tapped, not when they are bound; the call also redraws
     * the list.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * The activity implements this: onItemEdit opens the editor, and onItemSchool opens the school
     * page for the row's university.
     */
    public interface OnSchemeCheckListener {
        void onItemEdit(int position);

        void onItemSchool(int position);
    }
}
