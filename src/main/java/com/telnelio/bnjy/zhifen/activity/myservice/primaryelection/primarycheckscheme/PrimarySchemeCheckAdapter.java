/*
 * Binds plan rows to list items. Each item shows the volunteer label, university code and name
 * (marked as expired when the row is disabled), subject type, batch, a recommendation badge, and a
 * nested block with one child view per yearly enrolment record. The host supplies rows through
 * setDatas and callbacks through setOnSchemeCheckListener. Taps on the school area and the edit
 * label call back with the row position, which the host uses to index its own list.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme;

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
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;

import java.util.List;

/**
 * 查看方案列表适配器
 */
public class PrimarySchemeCheckAdapter extends BaseAdapter {
    /**
     * Null until setDatas is called. getCount then returns 0, so getView never reads it.
     */
    private List<GetPlanInfomnBean.DataBean> datas;
    private Context context;
    private int isDisplayButton;
    private int schemeType;   //方案类型 普通0   特殊1
    private OnSchemeCheckListener onSchemeCheckListener;
    private PrimaryProfessionalNameAdapter simulationProfessionalNameAdapter;

    /**
     * Both flags are stored as given; the host passes 0 or 1 for each.
     */
    public PrimarySchemeCheckAdapter(Context context, int isDisplayButton, int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
    }

    public void setDatas(List<GetPlanInfomnBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the row bean.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The edit label is hidden for every row, though its click listener is still attached.
        holder.editorTv.setVisibility(View.GONE);
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any click, because it is called without a check.
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        holder.volunteerTv.setText(datas.get(position).getRemark5());
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with getDisable() equal to 1 ignore school taps, so no detail page opens
                // for them. Their name also gets the expired suffix below.
                if (1 == datas.get(position).getDisable()) {
                    return;
                }
                onSchemeCheckListener.onItemSchool(position);
            }
        });
        if (1 == datas.get(position).getDisable()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName()+"[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }
        // Null values are cleared to empty text so a recycled view does not keep the previous
        // row's subject type or batch.
        if (datas.get(position).getSubjectType() != null) {
            holder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            holder.batchTv.setText("");
        }
        if(datas.get(position).getBatchNum()!=null){
            holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            holder.divisionOfClassTv.setText("");
        }
        // The badge is visible only when the value is exactly "1". Empty, null or any other value
        // hides it, and setting it in every branch keeps recycled views from carrying the badge
        // over.
        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())) {//重点推荐
            if ("1".equals(datas.get(position).getZhongDianTuiJian())) {
                holder.tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tuijian.setVisibility(View.GONE);
            }
        } else {
            holder.tuijian.setVisibility(View.GONE);
        }

        holder.son_parent_ll.removeAllViews();//解决复用导致多次添加的问题
        // Adds one child view per entry of getBasicUniversityinfo, which must not be null.
        // Children are inflated fresh on every bind.
        for (int i = 0; i < datas.get(position).getBasicUniversityinfo().size(); i++) {//显示数据
            GetUniversityEnrolmentInfoBean.DataBean childBean = datas.get(position).getBasicUniversityinfo().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check_item, null);

            TextView years = (TextView) view.findViewById(R.id.years);
            TextView planNum_tv = (TextView) view.findViewById(R.id.planNum_tv);
            TextView minScore_tv = (TextView) view.findViewById(R.id.minScore_tv);
            TextView minRanking_tv = (TextView) view.findViewById(R.id.minRanking_tv);
            TextView minDifference_tv = (TextView) view.findViewById(R.id.minDifference_tv);

            // An empty year leaves the freshly inflated text as it is. Otherwise any year
            // character is stripped so only the digits show.
            if (!TextUtils.isEmpty(childBean.getYears())) {
               String year = childBean.getYears();
                if(year.contains("年")){
                    year = year.replace("年","");
                }
                years.setText(year);
            }

            // Each empty figure is shown as the placeholder "- -".
            if (!TextUtils.isEmpty(childBean.getPlanNum())) {
                planNum_tv.setText(childBean.getPlanNum());
            } else {
                planNum_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(childBean.getMinScore())) {
                minScore_tv.setText(childBean.getMinScore());
            } else {
                minScore_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(childBean.getMinRanking())) {
                minRanking_tv.setText(childBean.getMinRanking());
            } else {
                minRanking_tv.setText("- -");
            }

            if (!TextUtils.isEmpty(childBean.getMinDifference())) {
                minDifference_tv.setText(childBean.getMinDifference());
            } else {
                minDifference_tv.setText("- -");
            }

            // The child was inflated with a null parent, so its root layout params are ignored.
            // Full width and wrapped height are supplied here instead.
            holder.son_parent_ll.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * Caches the view lookups for one item layout. It is stored as the view's tag so recycled
     * views skip findViewById.
     */
    private class ViewHolder {
        private View itemView;
        private TextView editorTv;//编辑
        private TextView volunteerTv;//志愿
        private TextView schoolCodeTv;//院校代码
        private LinearLayout schoolNameLly;//院校名称
        private TextView schoolNameTv;//院校名称
        private TextView divisionOfClassTv;//分类
        private TextView batchTv;//批次
        private LinearLayout son_parent_ll;
        private ImageView tuijian;

        ViewHolder(View view) {
            this.itemView = view;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            editorTv = (TextView) itemView.findViewById(R.id.editor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            tuijian = (ImageView) itemView.findViewById(R.id.tuijian);
        }
    }

    public interface OnSchemeCheckListener {
        void onItemEdit(int position);

        void onItemSchool(int position);
    }

    /**
     * Rebinds the visible rows so the click handlers created in getView reach the new listener.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }
}
