/*
 * Renders each school entry of a scheme as one row of item_zhejiang_scheme_check. Each row gets
 * the school name, summary fields and a nested block of yearly admission rows, built by inflating
 * item_zhejiang_scheme_check_item once per element of getBasicUniversityinfo. Clicks go out
 * through OnSchemeCheckListener, which the host sets. The edit entry is hidden in every row, so in
 * practice only the school-name click reaches the host.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme;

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
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import java.util.List;

public class EstimationSchemeCheckAdapter extends BaseAdapter {

    /**
     * This is the same reference the host passes to setDatas, and getView indexes it by position.
     * The host must call setDatas again after replacing its list.
     */
    private List<GetSchemeDetailsBean.DataBean> datas;
    private Context context;
    private int isDisplayButton;//当前未使用
    private int schemeType;
    private int sendState;
    private EstimationProfessionalNameAdapter simulationProfessionalNameAdapter;
    /**
     * Must be set before the user can click a school name, because the click handlers call it
     * directly.
     */
    private OnSchemeCheckListener onSchemeCheckListener;

    public EstimationSchemeCheckAdapter(Context context, int isDisplayButton, int schemeType, int sendState) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
        this.sendState = sendState;
    }

    public void setDatas(List<GetSchemeDetailsBean.DataBean> datas) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //编辑信息
        viewHolder.editorTv.setVisibility(View.GONE);
        // Reattached on every bind so that it carries this row's position.
        viewHolder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        viewHolder.volunteerTv.setText(datas.get(position).getRemark4());
        //院校名称
        viewHolder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //失效的不能跳转
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        // typeFlag 1 marks an expired school. Its click returns early (see above) and its name
        // gets a suffix, so a name "X" is shown as "X[已失效]".
        if(1 ==datas.get(position).getTypeFlag()){
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        }else{
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }


        // Set visible on every bind, so a recycled row shows this block whatever its earlier
        // state.
        viewHolder.gu_zhi_ll.setVisibility(View.VISIBLE);

        //学校名称以下详情
        viewHolder.zhi_subject.setText(datas.get(position).getSubjectTypeName());
        viewHolder.zhi_ban_xue_level.setText(datas.get(position).getBatchNum());
        viewHolder.speciality_name.setText(datas.get(position).getSpecialityName());
        viewHolder.university_type.setText(datas.get(position).getUniversityType());
        viewHolder.zhi_university_level.setText(datas.get(position).getUniversityCharacteristic());
        viewHolder.zhi_duan_wei.setText(datas.get(position).getDivision());

        //添加每年高校录取数据条目
        viewHolder.son_parent_ll.removeAllViews();
        // The removeAllViews just above drops the year rows from the row's previous use. Without
        // it, a recycled row would keep stacking rows from earlier entries.
        for (int i = 0; i < datas.get(position).getBasicUniversityinfo().size(); i++) {
            GetUniversityEnrolmentInfoBean.DataBean dataBean = datas.get(position).getBasicUniversityinfo().get(i);
            // Inflated with no parent, so its layout params come from the addView call at the end
            // of the loop rather than from the XML root.
            View son_view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);
            //年份
            TextView years = (TextView) son_view.findViewById(R.id.years);
            //计划人数
            TextView planNum = (TextView) son_view.findViewById(R.id.planNum_tv);
            //投档分数
            TextView universityMinScore = (TextView) son_view.findViewById(R.id.minScore_tv);
            //投档位次
            TextView minRanking = (TextView) son_view.findViewById(R.id.minRanking_tv);
            //分差
            TextView minDifference = (TextView) son_view.findViewById(R.id.minDifference_tv);
            // A value containing 年 is shown with every 年 removed. An empty or null value leaves
            // the layout's default text.
            if (!TextUtils.isEmpty(dataBean.getYears())) {
                if (dataBean.getYears().contains("年")) {
                    String replace = dataBean.getYears().replace("年", "");
                    years.setText(replace);
                } else {
                    years.setText(dataBean.getYears());
                }
            }
            // TextUtils.isEmpty treats null as empty, so a missing or empty figure shows "- -".
            // The same applies to the three figures below.
            if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                planNum.setText(dataBean.getPlanNum());
            } else {
                planNum.setText("- -");
            }
            if (!TextUtils.isEmpty(dataBean.getUniversityMinScore())) {
                universityMinScore.setText(dataBean.getUniversityMinScore());
            } else {
                universityMinScore.setText("- -");
            }
            if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                minRanking.setText(dataBean.getMinRanking());
            } else {
                minRanking.setText("- -");
            }
            if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                minDifference.setText(dataBean.getMinDifference());
            } else {
                minDifference.setText("- -");
            }
            // Each year row spans the full width and wraps its height.
            viewHolder.son_parent_ll.addView(son_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * The click handlers read this field at click time, so the new listener also applies to rows
     * already bound. notifyDataSetChanged additionally rebinds the visible rows.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views in its tag, so findViewById runs once per inflated row instead of
     * on every bind.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;
        TextView schoolCodeTv;
        LinearLayout schoolNameLly;
        TextView schoolNameTv;
        NoScrollListView professionalNameLv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        TextView editorTv;
        LinearLayout son_parent_ll;
        TextView fucong_title_tv;
        LinearLayout gu_zhi_ll;
        TextView zhi_university_level;
        TextView zhi_ban_xue_level;
        TextView zhi_duan_wei;
        TextView zhi_subject;
        TextView speciality_name;
        TextView university_type;


        ViewHolder(View convertView) {
            this.itemView = convertView;
            volunteerTv = (TextView) convertView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) convertView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) convertView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) convertView.findViewById(R.id.schoolName_tv);
            professionalNameLv = (NoScrollListView) convertView.findViewById(R.id.professionalName_lv);
            collegeAndMajorLly = (LinearLayout) convertView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) convertView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = (TextView) convertView.findViewById(R.id.editor_tv);
            son_parent_ll = convertView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = convertView.findViewById(R.id.fucong_title_tv);
            gu_zhi_ll = convertView.findViewById(R.id.gu_zhi_ll);
            zhi_university_level = convertView.findViewById(R.id.zhi_university_level);
            zhi_ban_xue_level = convertView.findViewById(R.id.zhi_ban_xue_level);
            zhi_duan_wei = convertView.findViewById(R.id.zhi_duan_wei);
            zhi_subject = convertView.findViewById(R.id.zhi_subject);
            speciality_name = convertView.findViewById(R.id.speciality_name);
            university_type = convertView.findViewById(R.id.university_type);
        }
    }

    /**
     * Both callbacks carry the adapter position, which the host maps back into its own copy of the
     * list.
     */
    public interface OnSchemeCheckListener {

        void onItemEdit(int position);

        void onItemSchool(int position);
    }


}
