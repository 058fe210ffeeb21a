/*
 * Renders each selection entry as one list row: the remark4 text, the university code, the name, a
 * recommendation icon, subject type and batch, and a nested block with one inflated line of
 * enrolment figures per speciality. The province read from SharePreferenceUtil in the constructor
 * decides whether the batch block is shown. Rows are recycled through a ViewHolder, so each bind
 * resets every view it touches. Tapping the name opens the school details page unless the entry is
 * flagged as expired.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.schemepreview;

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
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

/**
 * 志愿列表展示
 */
public class PrimarySchemePreviewAdapter extends BaseAdapter {
    private Context context;
    private int schemeType;

    public PrimarySchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
        // 1上海 ，0浙江
        if (SharePreferenceUtil.getpShort().equals("shanghai")) {
            proType = 1;
        } else if (SharePreferenceUtil.getpShort().equals("zhejiang")) {
            proType = 0;
        }
    }

    /**
     * In Java, field initializers run before the constructor body, so this default is applied
     * first and does not overwrite the value set above, even though it is declared later.
     */
    private int proType = 0;//1上海 ，0浙江

    private List<PostUniversityBean.UniversitySelectCxBean> datas;

    private PrimarySchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;

    public void setDatas(List<PostUniversityBean.UniversitySelectCxBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows before setDatas supplies
        // a list.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry, so callers get the index back, not the data.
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
        holder.volunteerTv.setText(datas.get(position).getRemark4());
        holder.schoolCodeTv.setText("" + datas.get(position).getUniversityCode());
        // A typeFlag of 1 marks the entry as expired. The suffix is appended here, and the same
        // check blocks the click below.
        if (1 == datas.get(position).getTypeFlag()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        }

        // Only the exact string "1" shows the icon. Null, empty and any other value hide it, so a
        // recycled row never keeps the icon from a previous entry.
        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())) {
            if ("1".equals(datas.get(position).getZhongDianTuiJian())) {
                holder.tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tuijian.setVisibility(View.GONE);
            }
        } else {
            holder.tuijian.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that the captured final position matches the
        // entry now shown in a recycled row. The expiry flag is read again at click time.
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已失效的院校点击不进详情
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                //进大学详情
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });

        // Null values become empty text, so a recycled row does not keep the previous entry's
        // subject type or batch.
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
        // proType 0 hides both the batch block and its divider; 1 shows them.
        if (proType == 0) {
            holder.batch_ll.setVisibility(View.GONE);
            holder.batch_line.setVisibility(View.GONE);
        } else {
            holder.batch_ll.setVisibility(View.VISIBLE);
            holder.batch_line.setVisibility(View.VISIBLE);
        }
        // A recycled row still holds the previous entry's nested lines, so they are removed before
        // the new ones are added. A null speciality list leaves the block empty.
        holder.son_parent_ll.removeAllViews();
        if (datas.get(position).getSpecialityList() != null) {
            for (int i = 0; i < datas.get(position).getSpecialityList().size(); i++) {
                GetUniversityEnrolmentInfoBean.DataBean datasBean = datas.get(position).getSpecialityList().get(i);
                // Each nested line is inflated fresh on every bind, with no recycling. It is
                // attached below with full width and wrap-content height.
                View view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check_item, null);
                TextView years = (TextView) view.findViewById(R.id.years);
                TextView planNum = (TextView) view.findViewById(R.id.planNum_tv);
                TextView minScore = (TextView) view.findViewById(R.id.minScore_tv);
                TextView minRanking = (TextView) view.findViewById(R.id.minRanking_tv);
                TextView minDifference = (TextView) view.findViewById(R.id.minDifference_tv);

                if (!TextUtils.isEmpty(datasBean.getYears())) {
                    String year = datasBean.getYears();
                    // Strips the 年 suffix so only the digits show; for example, digits followed by
                    // 年 become just the digits. An empty value leaves the layout's default text.
                    if (year.contains("年")) {
                        year = year.replace("年", "");
                    }
                    years.setText(year);
                }

                // Each figure falls back to the placeholder "- -" when it is null or empty.
                if (!TextUtils.isEmpty(datasBean.getPlanNum())) {
                    planNum.setText(datasBean.getPlanNum());
                } else {
                    planNum.setText("- -");
                }

                if (!TextUtils.isEmpty(datasBean.getMinScore())) {
                    minScore.setText(datasBean.getMinScore());
                } else {
                    minScore.setText("- -");
                }


                if (!TextUtils.isEmpty(datasBean.getMinRanking())) {
                    minRanking.setText(datasBean.getMinRanking());
                } else {
                    minRanking.setText("- -");
                }

                if (!TextUtils.isEmpty(datasBean.getMinDifference())) {
                    minDifference.setText(datasBean.getMinDifference());
                } else {
                    minDifference.setText("- -");
                }

                holder.son_parent_ll.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }


        return convertView;
    }

    private class ViewHolder {
        View itemView;
        ImageView tuijian;
        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        LinearLayout son_parent_ll;
        LinearLayout batch_ll;
        View batch_line;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = (TextView) itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) itemView.findViewById(R.id.schoolCode_tv);
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);
            tuijian = (ImageView) itemView.findViewById(R.id.tuijian);

            batch_ll = (LinearLayout) itemView.findViewById(R.id.batch_ll);
            batch_line = itemView.findViewById(R.id.batch_line);
        }
    }
}
