/*
 * Renders each row of a scheme as a list item. An item holds a remark field, the school code and
 * name, two category fields, a recommendation badge and a nested block of past-year enrolment
 * figures. The owning screen builds the adapter with a display mode and scheme type, then passes
 * rows through setDatas and a listener through setOnSchemeCheckListener; both calls refresh the
 * list. Taps on a school name go back to that listener with the row position.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primarycheckscheme;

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
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

/**
 * 类描述 初步方案
 */
public class PrimarySchemeCheckAdapter extends BaseAdapter {
    private Context context;
    private int isDisplayButton;
    private int schemeType;

    /**
     * 0 hides the batch row in every item and 1 shows it; set once in the constructor from the
     * stored province short name.
     */
    private int proType = 0;//默认浙江

    private List<GetSchemeDetailsBean.DataBean> datas;//大院校数据

    private OnSchemeCheckListener onSchemeCheckListener;


    public PrimarySchemeCheckAdapter(Context context, int isDisplayButton, int schemeType) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
        // Only the exact values "shanghai" and "zhejiang" change proType; any other value keeps
        // the default 0, so the batch row stays hidden.
        if (SharePreferenceUtil.getpShort().equals("shanghai")) {
            proType = 1;
        } else if (SharePreferenceUtil.getpShort().equals("zhejiang")) {
            proType = 0;
        }
    }

    /**
     * Stores the caller's list reference itself, so the screen's dataBeanList and this adapter
     * index the same rows. A null list is allowed and yields zero rows.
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
        // Returns the position itself, not the row bean; the screen reads rows from its own
        // dataBeanList instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses a recycled row and its cached ViewHolder, so every view state below is set on
        // each call, not only on inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.editorTv.setVisibility(View.GONE);
        // Listeners are rebound on each call because the position they capture changes when a view
        // is recycled.
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });
        holder.volunteerTv.setText(datas.get(position).getRemark5());
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with typeFlag 1 are treated as expired and their school name tap does
                // nothing; all other rows open the school detail through the listener.
                if (1 == datas.get(position).getTypeFlag()) {

                } else {
                    onSchemeCheckListener.onItemSchool(position);
                }
            }
        });
        // Appends the expired marker to the name for typeFlag 1, matching the disabled tap above.
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());

        }
        // Null categories are set to empty text so a recycled view never keeps the previous row's
        // values. subjectType feeds batchTv and batchNum feeds divisionOfClassTv.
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

        // The badge shows only when the flag is exactly the string "1"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())) {
            if ("1".equals(datas.get(position).getZhongDianTuiJian())) {
                holder.tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tuijian.setVisibility(View.GONE);
            }
        } else {
            holder.tuijian.setVisibility(View.GONE);
        }

        if (proType == 0){
            holder.batch_ll.setVisibility(View.GONE);
            holder.batch_line.setVisibility(View.GONE);
        }else {
            holder.batch_ll.setVisibility(View.VISIBLE);
            holder.batch_line.setVisibility(View.VISIBLE);
        }

        // 自动生成子成员 （往期）
        holder.son_parent_ll.removeAllViews();
        // The nested block is emptied just above so recycled rows don't pile up past-year rows. A
        // null list leaves the block empty, and each entry inflates one new child row.
        if (datas.get(position).getBasicUniversityinfo() != null) {
            for (int i = 0; i < datas.get(position).getBasicUniversityinfo().size(); i++) {
                GetUniversityEnrolmentInfoBean.DataBean son_bean = datas.get(position).getBasicUniversityinfo().get(i);
                // Inflated without a parent, so its size comes from the MATCH_PARENT by
                // WRAP_CONTENT parameters passed to addView below.
                View son_child_view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check_item, null);
                TextView years = (TextView) son_child_view.findViewById(R.id.years);
                TextView planNum_tv = (TextView) son_child_view.findViewById(R.id.planNum_tv);
                TextView minScore_tv = (TextView) son_child_view.findViewById(R.id.minScore_tv);
                TextView minRanking_tv = (TextView) son_child_view.findViewById(R.id.minRanking_tv);
                TextView minDifference_tv = (TextView) son_child_view.findViewById(R.id.minDifference_tv);

                // Strips every 年 character from the year text; an empty year leaves this text view
                // untouched.
                if (!TextUtils.isEmpty(son_bean.getYears())) {
                    String s = son_bean.getYears();
                    if (s.contains("年")) {
                        s = s.replace("年", "");
                    }
                    years.setText(s);
                }

                // Each empty or null figure shows the placeholder "- -" instead.
                if (!TextUtils.isEmpty(son_bean.getPlanNum())) {
                    planNum_tv.setText(son_bean.getPlanNum());
                } else {
                    planNum_tv.setText("- -");
                }

                if (!TextUtils.isEmpty(son_bean.getMinScore())) {
                    minScore_tv.setText(son_bean.getMinScore());
                } else {
                    minScore_tv.setText("- -");
                }

                if (!TextUtils.isEmpty(son_bean.getMinRanking())) {
                    minRanking_tv.setText(son_bean.getMinRanking());
                } else {
                    minRanking_tv.setText("- -");
                }

                if (!TextUtils.isEmpty(son_bean.getMinDifference())) {
                    minDifference_tv.setText(son_bean.getMinDifference());
                } else {
                    minDifference_tv.setText("- -");
                }

                holder.son_parent_ll.addView(son_child_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        return convertView;
    }

    /**
     * Refreshes the list so rows already drawn get click handlers rebound against the new
     * listener.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views once per inflated view and is stored as that view's tag.
     */
    private class ViewHolder {
        View itemView;
        TextView volunteerTv;
        TextView schoolCodeTv;
        LinearLayout schoolNameLly;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        TextView editorTv;
        LinearLayout son_parent_ll;
        ImageView tuijian;
        LinearLayout batch_ll;
        View batch_line;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = (LinearLayout) itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            editorTv = (TextView) itemView.findViewById(R.id.editor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            tuijian = (ImageView) itemView.findViewById(R.id.tuijian);
            batch_ll = (LinearLayout) itemView.findViewById(R.id.batch_ll);
            batch_line = itemView.findViewById(R.id.batch_line);
        }
    }

    /**
     * Callbacks for the two row taps; each gets the row position within the list passed to
     * setDatas.
     */
    public interface OnSchemeCheckListener {
        void onItemEdit(int position);

        void onItemSchool(int position);
    }
}
