/*
 * Adapter that draws one row per selected university. Each row shows the volunteer order, code,
 * name, recommendation badge, type and batch, plus a nested block of per-speciality statistics
 * built by hand inside the row. Rows are recycled through a ViewHolder stored as the view tag, so
 * every field is reassigned on each getView call. Tapping a school name opens the school details
 * screen unless that entry is disabled. A private helper can reorder speciality beans by their
 * remark4 volunteer code.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.schemepreview;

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
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 初步方案预览界面适配器
 */
public class PrimarySchemePreviewAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean> datas;
    private PrimarySchemePreviewProfessionalNameAdapter schemePreviewProfessionalNameAdapter;
    /**
     * Stored from the constructor; getView does not read it.
     */
    private int schemeType;

    public PrimarySchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the ListView to redraw.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setDatas is called.
        return null == datas ? 0 : datas.size();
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
        // With no recycled view, inflate the row against the parent without attaching and cache
        // its children in a ViewHolder. Otherwise reuse the holder saved in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.volunteerTv.setText(datas.get(position).getRemark4());//志愿
        // Concatenating with an empty string turns the code into text, so a numeric code is
        // displayed rather than taken as a resource id by setText.
        holder.schoolCodeTv.setText("" + datas.get(position).getUniversityCode());//院校代码
        // A disable value of exactly 1 appends "[已失效]" to the name; any other value shows the
        // plain name.
        if (1 == datas.get(position).getDisable()) {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");//xxx大学[已失效]
        } else {
            holder.schoolNameTv.setText(datas.get(position).getUniversityName());//xxx大学
        }


        // The badge is visible only when the flag is the string "1"; null, empty or any other
        // value hides it. Because rows are reused, it is set in every branch.
        if (!TextUtils.isEmpty(datas.get(position).getZhongDianTuiJian())) {
            if ("1".equals(datas.get(position).getZhongDianTuiJian())) {
                holder.tuijian.setVisibility(View.VISIBLE);
            } else {
                holder.tuijian.setVisibility(View.GONE);
            }
        } else {
            holder.tuijian.setVisibility(View.GONE);
        }

        //院校名称
        holder.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled entries ignore taps; otherwise the university name is the key passed to
                // the details screen.
                if (1 == datas.get(position).getDisable()) {
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context, datas.get(position).getUniversityName());
            }
        });

        // Null falls back to an empty string so a recycled row does not keep the previous school's
        // text.
        if (null != datas.get(position).getSubjectType()) {
            holder.batchTv.setText(datas.get(position).getSubjectType());//类型
        } else {
            holder.batchTv.setText("");
        }
        if (null != datas.get(position).getBatchNum()) {
            holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());//批次
        } else {
            holder.divisionOfClassTv.setText("");
        }

        // The nested block is cleared first because a recycled row still holds the speciality
        // views added for its earlier position.
        holder.son_parent_ll.removeAllViews();
        if (null != datas.get(position).getSpecialityList()) {

            for (int i = 0; i < datas.get(position).getSpecialityList().size(); i++) {
                GetUniversityEnrolmentInfoBean.DataBean specialitySelectMnBean = datas.get(position).getSpecialityList().get(i);
                // Inflated with no parent, so the item's root layout params are dropped; addView
                // below sets the width to MATCH_PARENT and the height to WRAP_CONTENT.
                View view = LayoutInflater.from(context).inflate(R.layout.item_primary_scheme_check_item, null);
                TextView years = (TextView) view.findViewById(R.id.years);
                TextView planNum = (TextView) view.findViewById(R.id.planNum_tv);
                TextView minScore = (TextView) view.findViewById(R.id.minScore_tv);
                TextView minRanking = (TextView) view.findViewById(R.id.minRanking_tv);
                TextView minDifference = (TextView) view.findViewById(R.id.minDifference_tv);

                // An empty year leaves the freshly inflated view at its layout default. Otherwise
                // every "年" is removed, e.g. "2019年" becomes "2019".
                if (!TextUtils.isEmpty(specialitySelectMnBean.getYears())) {
                    String s = specialitySelectMnBean.getYears();
                    if (s.contains("年")) {
                        s = s.replace("年", "");
                    }
                    years.setText(s);
                }

                // Each missing statistic, whether plan count, minimum score, ranking or
                // difference, is shown as "- -" instead of blank.
                if (!TextUtils.isEmpty(specialitySelectMnBean.getPlanNum())) {
                    planNum.setText(specialitySelectMnBean.getPlanNum());
                } else {
                    planNum.setText("- -");
                }

                if (!TextUtils.isEmpty(specialitySelectMnBean.getMinScore())) {
                    minScore.setText(specialitySelectMnBean.getMinScore());
                } else {
                    minScore.setText("- -");
                }

                if (!TextUtils.isEmpty(specialitySelectMnBean.getMinRanking())) {
                    minRanking.setText(specialitySelectMnBean.getMinRanking());
                } else {
                    minRanking.setText("- -");
                }

                if (!TextUtils.isEmpty(specialitySelectMnBean.getMinDifference())) {
                    minDifference.setText(specialitySelectMnBean.getMinDifference());
                } else {
                    minDifference.setText("- -");
                }

                holder.son_parent_ll.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class ViewHolder {
        View itemView;
        //志愿
        TextView volunteerTv;
        //院校代码
        TextView schoolCodeTv;
        //院校名称
        TextView schoolNameTv;
        ImageView tuijian;
        //批次
        TextView divisionOfClassTv;
        //类型
        TextView batchTv;

        LinearLayout son_parent_ll;

        ViewHolder(View v) {
            this.itemView = v;
            volunteerTv = (TextView) v.findViewById(R.id.volunteer_tv);
            schoolCodeTv = (TextView) v.findViewById(R.id.schoolCode_tv);
            schoolNameTv = (TextView) v.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) v.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) v.findViewById(R.id.batch_tv);
            son_parent_ll = (LinearLayout) v.findViewById(R.id.son_parent_ll);
            tuijian = (ImageView) v.findViewById(R.id.tuijian);
        }
    }

    //按志愿顺序01~06排序
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> specialityPlanBeansSrot(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> list) {
        // Builds a new list ordered by remark4 code "01" to "06"; items with the same code keep
        // their input order. Items with any other code, or a null one, are left out. For example,
        // codes [03, 01, 07, 01] give 01, 01, 03.
        List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> beanList = new ArrayList<>();
        String[] str = {"01", "02", "03", "04", "05", "06"};
        // The outer loop fixes the output order and the inner loop scans the whole input for each
        // code, so the cost is six passes over the list.
        for (int i = 0; i < str.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (str[i].equals(list.get(j).getRemark4())) {
                    beanList.add(list.get(j));
                }
            }
        }
        return beanList;
    }

}
