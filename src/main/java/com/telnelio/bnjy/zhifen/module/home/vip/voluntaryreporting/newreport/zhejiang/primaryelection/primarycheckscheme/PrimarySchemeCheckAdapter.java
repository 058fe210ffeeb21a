/*
 * Renders each scheme detail entry as a row with subject, batch, speciality, university type and
 * school name. Each row also holds a nested block with one freshly inflated child row per
 * enrolment record. Taps on the school area and on the edit view are forwarded through
 * OnSchemeCheckListener, so the owner must call setOnSchemeCheckListener before any row is tapped.
 * Entries whose typeFlag is 1 get an expired label and ignore school taps.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primarycheckscheme;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.bean.report.GetSchemeDetailsBean;

import java.util.List;

public class PrimarySchemeCheckAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as passed to setDatas; null means zero rows.
     */
    private List<GetSchemeDetailsBean.DataBean> datas;
    private OnSchemeCheckListener onSchemeCheckListener;
    private PrimaryProfessionalNameAdapter simulationProfessionalNameAdapter;
    /**
     * Both values are fixed by the constructor. The activity derives them from the scheme type,
     * send state and account state.
     */
    private int isDisplayButton,schemeType;
    public PrimarySchemeCheckAdapter(Context context,int isDisplayButton,int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType= schemeType;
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
        // Returns the position rather than the entry; callers index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The edit view is hidden on every bind, whatever the constructor flags are.
        viewHolder.editorTv.setVisibility(View.GONE);
        // Listeners are set again on every bind because a recycled row may now stand for a
        // different position, and each one captures the current position.
        viewHolder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });

        viewHolder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at tap time from the current list, so a list replaced by
                // setDatas is honoured.
                if(1== datas.get(position).getTypeFlag()){//代表该项目已失效,不可点击
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        viewHolder.primary_ll.setVisibility(View.VISIBLE);
        viewHolder. primary_subject.setText(datas.get(position).getSubjectType());
        viewHolder.primary_ban_level.setText(datas.get(position).getBatchNum());
        viewHolder.speciality_name.setText(datas.get(position).getSpecialityName());
        viewHolder.university_type.setText(datas.get(position).getUniversityType());
        // A typeFlag of 1 appends the expired label, for example a name becomes name[已失效]; any
        // other flag shows the plain name.
        if(1== datas.get(position).getTypeFlag()){
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        }else{
            viewHolder.schoolNameTv.setText(datas.get(position).getUniversityName());

        }

        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())){
            if("1".equals(datas.get(position).getZhongDianTuiJian())){//为"1"时显示推荐标记
                viewHolder.tuijian.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tuijian.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tuijian.setVisibility(View.GONE);
        }

        // A recycled row still holds the children added for its previous position. Without this
        // clear, the enrolment rows would pile up on every rebind.
        viewHolder.son_parent_ll.removeAllViews();
        for (int i = 0; i < datas.get(position).getBasicUniversityinfo().size(); i++) {
            GetUniversityEnrolmentInfoBean.DataBean dataBean = datas.get(position).getBasicUniversityinfo().get(i);
            // Inflated with no parent, so the layout params are supplied explicitly by addView
            // below.
            View childrenView = LayoutInflater.from(context).inflate(R.layout.item_zhejiang_scheme_check_item, null);
            TextView yearsTv = (TextView) childrenView.findViewById(R.id.years);
            TextView planNum_tv = (TextView) childrenView.findViewById(R.id.planNum_tv);
            TextView minScore_tv = (TextView) childrenView.findViewById(R.id.minScore_tv);
            TextView minRanking_tv = (TextView) childrenView.findViewById(R.id.minRanking_tv);
            TextView minDifference_tv = (TextView) childrenView.findViewById(R.id.minDifference_tv);

            // An empty year leaves the freshly inflated text untouched. Otherwise any 年 character
            // is removed, so a value of the form N年 shows as N.
            if (!TextUtils.isEmpty(dataBean.getYears())) {
                String year = dataBean.getYears();
                if (year.contains("年")){
                    year = year.replace("年","");
                }
                yearsTv.setText(year);
            }

            // An empty value shows "- -" as a placeholder, and the same rule applies to the score,
            // ranking and difference below.
            if (!TextUtils.isEmpty(dataBean.getPlanNum())) {
                planNum_tv.setText(dataBean.getPlanNum());
            }else{
                planNum_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getUniversityMinScore())) {
                minScore_tv.setText(dataBean.getUniversityMinScore());
            }else{
                minScore_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getMinRanking())) {
                minRanking_tv.setText(dataBean.getMinRanking());
            }else{
                minRanking_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(dataBean.getMinDifference())) {
                minDifference_tv.setText(dataBean.getMinDifference());
            }else{
                minDifference_tv.setText("- -");
            }

            // Each child row fills the width and wraps its height, stacking in order inside the
            // nested block.
            viewHolder.son_parent_ll.addView(childrenView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        }

        return convertView;
    }

    /**
     * Also redraws the list. The click handlers read this field at tap time, so the latest
     * listener is the one used.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    public interface OnSchemeCheckListener {
        void onItemEdit(int position);
        void onItemSchool(int position);
    }

    /**
     * Looks up the row's views once per inflated row so that reused rows skip findViewById.
     */
    private class ViewHolder {
        TextView volunteerTv,
                schoolCodeTv,
                schoolNameTv,
                editorTv;
        LinearLayout schoolNameLly;
        LinearLayout son_parent_ll,batch_ll;
        View itemView,batch_line;
        ImageView tuijian;

        LinearLayout primary_ll ;
        TextView primary_ban_level, primary_subject , speciality_name , university_type ;

        ViewHolder(View convertView) {
            this.itemView = convertView;
            volunteerTv = convertView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = convertView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = convertView.findViewById(R.id.schoolName_lly);
            schoolNameTv = convertView.findViewById(R.id.schoolName_tv);
            editorTv = convertView.findViewById(R.id.editor_tv);

            son_parent_ll = convertView.findViewById(R.id.son_parent_ll);
            batch_ll = convertView.findViewById(R.id.batch_ll);
            batch_line = convertView.findViewById(R.id.batch_line);
            tuijian = convertView.findViewById(R.id.tuijian);

            primary_ll  = convertView.findViewById(R.id.primary_ll);
            primary_ban_level = convertView.findViewById(R.id.primary_ban_level);
            primary_subject  = convertView.findViewById(R.id.primary_subject);
            speciality_name  = convertView.findViewById(R.id.speciality_name);
            university_type  = convertView.findViewById(R.id.university_type);
        }
    }
}
