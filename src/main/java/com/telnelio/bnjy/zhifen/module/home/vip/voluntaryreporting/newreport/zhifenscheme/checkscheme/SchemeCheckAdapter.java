/*
 * Binds a list of scheme detail records to rows of a list widget. Each row shows a volunteer
 * number, the school name with an expiry marker, subject, batch, major, school type and traits,
 * plus a nested table of per-year enrolment figures. setDatas supplies the list and triggers a
 * refresh. getView then reuses row views through a ViewHolder and rebuilds the nested table on
 * every bind. Clicks on the school name and on the edit button pass the row position to an
 * OnSchemeCheckListener, which the host must set before the user can click.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.checkscheme;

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

public class SchemeCheckAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed to setDatas is held by reference. It may be null, in which case the adapter
     * reports zero rows.
     */
    private List<GetSchemeDetailsBean.DataBean> datas;
    private int isDisplayButton;
    private int schemeType;
    /**
     * Read at click time without a null check, so it must be set before any row click happens.
     */
    private OnSchemeCheckListener onSchemeCheckListener;


    public SchemeCheckAdapter(Context context, int isDisplayButton,int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType=schemeType;
    }

    /**
     * Stores the list and asks the attached view to rebind every visible row.
     */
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The edit button is hidden on every bind. Its listener still forwards the row position if
        // the button is ever shown.
        holder.editorTv.setVisibility(View.GONE);
        // The handler captures the final position, so each recycled view gets a new listener that
        // reports the row it was last bound to.
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });

        // 志愿号码(序号)
        holder.volunteerTv.setText(datas.get(position).getRemark4());

        //点击跳转学校详情
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //typeFlag为1表示已失效
                if(1== datas.get(position).getTypeFlag()){
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        // 学校名称
        if(1== datas.get(position).getTypeFlag()){
            holder.schoolNameTv.setText(datas.get(position).getUniversityName()+"[已失效]");
        }else{
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        holder.gu_zhi_ll.setVisibility(View.VISIBLE);
        holder.zhi_subject.setText(datas.get(position).getSubjectTypeName());
        holder.zhi_ban_xue_level.setText(datas.get(position).getBatchNum());
        holder.speciality_name.setText(datas.get(position).getSpecialityName());
        holder.university_type.setText(datas.get(position).getUniversityType());
        holder.zhi_university_level.setText(datas.get(position).getUniversityCharacteristic());
        holder.zhi_duan_wei.setText(datas.get(position).getDivision());

        // Clears sub-rows left by the previous bind of this recycled view. Without this, rows from
        // older positions would pile up below the current ones.
        holder.son_parent_ll.removeAllViews();
        for (int i = 0; i < datas.get(position).getBasicUniversityinfo().size(); i++) {
            GetUniversityEnrolmentInfoBean.DataBean mDataBean = datas.get(position).getBasicUniversityinfo().get(i);
            // Inflating with a null parent drops the layout parameters of the XML root, which is
            // why addView below supplies width and height itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);
            TextView years_tv = (TextView) view.findViewById(R.id.years);
            TextView planNum_tv = (TextView) view.findViewById(R.id.planNum_tv);
            TextView minScore_tv = (TextView) view.findViewById(R.id.minScore_tv);
            TextView minRanking_tv = (TextView) view.findViewById(R.id.minRanking_tv);
            TextView minDifference_tv = (TextView) view.findViewById(R.id.minDifference_tv);

            // Only the 年 character is stripped, so only the number shows. An empty year leaves the
            // freshly inflated label at its layout default instead of a dash placeholder.
            if (!TextUtils.isEmpty(mDataBean.getYears())){
                String years=mDataBean.getYears();
                if(years.contains("年")){
                    years=years.replace("年","");
                }
                years_tv.setText(years);
            }

            // The four numeric cells fall back to "- -" when their value is null or empty. For
            // example, a year with no published minimum rank shows "- -" in that column.
            if (!TextUtils.isEmpty(mDataBean.getPlanNum())){
                planNum_tv.setText(mDataBean.getPlanNum());
            }else{
                planNum_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(mDataBean.getUniversityMinScore())){
                minScore_tv.setText(mDataBean.getUniversityMinScore());
            }else{
                minScore_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(mDataBean.getMinRanking())){
                minRanking_tv.setText(mDataBean.getMinRanking());
            }else{
                minRanking_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(mDataBean.getMinDifference())){
                minDifference_tv.setText(mDataBean.getMinDifference());
            }else{
                minDifference_tv.setText("- -");
            }

            // Each sub-row fills the parent's width and takes its own height, stacking one line
            // per year in source order.
            holder.son_parent_ll.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        }

        return convertView;
    }

    /**
     * Refreshes the list so rows already on screen are rebound after the listener changes.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the adapter position of the tapped row, which the host maps back into
     * the list it passed to setDatas.
     */
    public interface OnSchemeCheckListener {

        void onItemEdit(int position);

        void onItemSchool(int position);

    }


    /**
     * Caches the view lookups of one inflated row so that rebinding a recycled view skips repeated
     * findViewById calls. The holder is stored as the row view's tag.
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


        ViewHolder(View view) {
            itemView = view;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            professionalNameLv = (NoScrollListView) itemView.findViewById(R.id.professionalName_lv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = (TextView) itemView.findViewById(R.id.editor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = (TextView) itemView.findViewById(R.id.fucong_title_tv);
            gu_zhi_ll = (LinearLayout) itemView.findViewById(R.id.gu_zhi_ll);
            zhi_university_level = (TextView) itemView.findViewById(R.id.zhi_university_level);
            zhi_ban_xue_level = (TextView) itemView.findViewById(R.id.zhi_ban_xue_level);
            zhi_duan_wei = (TextView) itemView.findViewById(R.id.zhi_duan_wei);
            zhi_subject = (TextView) itemView.findViewById(R.id.zhi_subject);
            speciality_name = (TextView) itemView.findViewById(R.id.speciality_name);
            university_type = (TextView) itemView.findViewById(R.id.university_type);
        }

    }
}
