/*
 * Binds a ListView row for each university choice in a scheme preview, reusing the item layout
 * from the check screen. Each row shows the volunteer label, school code and name, subject type
 * and batch. A nested container of speciality sub-rows is cleared and rebuilt on every bind.
 * Tapping the school name opens the school search details through CommonViewHandlerUtils unless
 * the school is marked invalid. Each speciality's check button opens
 * CommonUniversityDetailActivity with the batch, school and speciality names.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme;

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
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

public class SchemePreviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setDatas is called; getCount then returns 0 rows.
     */
    private List<PostUniversityBean.UniversitySelectCxBean> datas;

    public SchemePreviewAdapter(Context context, int schemeType) {
        this.context = context;
        this.schemeType = schemeType;
    }

    private int schemeType;

    /**
     * Keeps the caller's list reference and rebinds all visible rows.
     */
    public void setDatas(List<PostUniversityBean.UniversitySelectCxBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; the bean is available only through datas.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is inflated with its holder stored in the tag; recycled rows reuse that holder
        // and overwrite every field below.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The volunteer label is taken from remark4 in this preview.
        vh.volunteerTv.setText(datas.get(position).getRemark4());
        vh.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        //如果等于1，表示当前学校已经失效
        if (1 == datas.get(position).getTypeFlag()) {
            vh.schoolNameTv.setText(datas.get(position).getUniversityName() + "[已失效]");
        } else {
            vh.schoolNameTv.setText(datas.get(position).getUniversityName());
        }

        // The handler reads typeFlag at click time, so a school marked invalid (flag 1) ignores
        // taps.
        vh.schoolNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果等于1，表示当前学校已经失效
                if (1 == datas.get(position).getTypeFlag()) {
                    return;
                }
                CommonViewHandlerUtils.gotoSchoolSearchDetailsActivity(context,
                        datas.get(position).getUniversityName());
            }
        });

        // The null check is on the subject type, but the text shown is its display name.
        if (datas.get(position).getSubjectType() != null) {
            vh.batchTv.setText(datas.get(position).getSubjectTypeName());
        } else {
            vh.batchTv.setText("");
        }
        if (datas.get(position).getBatch() != null) {
            vh.divisionOfClassTv.setText(datas.get(position).getBatch());
        } else {
            vh.divisionOfClassTv.setText("");
        }

        // Clears sub-rows left from the previous bind of a recycled row, so they do not
        // accumulate.
        vh.son_parent_ll.removeAllViews();//先清空
        // getSpecialityPlan() must be non-null for every row, since its size is read on each loop
        // check.
        for (int itemPosition = 0; itemPosition < datas.get(position).getSpecialityPlan().size(); itemPosition++) {
            final PostUniversityBean.UniversitySelectCxBean.SpecialitySelectTjBean model = datas.get(position).getSpecialityPlan().get(itemPosition);
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null entry still adds an inflated sub-row with the layout's default texts.
            if (model != null) {
                TextView checkTv = (TextView) view1.findViewById(R.id.check_tv);
                TextView specialityNameTv = (TextView) view1.findViewById(R.id.speciality_name_tv);
                TextView specialityCodeTv = (TextView) view1.findViewById(R.id.speciality_code_tv);

                // The speciality name and remark4 are joined without a separator.
                specialityNameTv.setText(model.getSpecialityName() + model.getRemark4());


                /**
                 * 计划数最低分最低位次
                 */
                TextView plan_num_tv = (TextView) view1.findViewById(R.id.plan_num_tv);
                TextView low_tv = (TextView) view1.findViewById(R.id.low_tv);
                TextView wei_ci_tv = (TextView) view1.findViewById(R.id.wei_ci_tv);
                // A non-numeric code is blanked; a null code leaves the freshly inflated default
                // in place.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())) {
                        specialityCodeTv.setText(model.getSpecialityCode());
                    } else {
                        specialityCodeTv.setText("");
                    }
                }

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


                // The listener captures the row position and this sub-row's model, and sends the
                // fixed type "GF" with the batch and names.
                checkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看详情
                        Intent mIntent = new Intent(context, CommonUniversityDetailActivity.class);
                        mIntent.putExtra("batchNum", datas.get(position).getBatch());
                        mIntent.putExtra("universityName", datas.get(position).getUniversityName());
                        mIntent.putExtra("specialityName", model.getSpecialityName());
                        mIntent.putExtra("type", "GF");
                        context.startActivity(mIntent);
                    }
                });
            }

            // Sizes are set here because the sub-row was inflated without a parent: width fills
            // the parent and height wraps the content.
            vh.son_parent_ll.addView(view1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }


        return convertView;
    }

    /**
     * Caches the shared layout's child views once per inflated row. Unlike the check adapter, it
     * has no edit button or school-name container, and it never changes the college-and-major
     * row's visibility.
     */
    private class ViewHolder {
        View itemView;

        TextView volunteerTv;
        TextView schoolCodeTv;
        TextView schoolNameTv;
        TextView divisionOfClassTv;
        TextView batchTv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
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
            schoolNameTv = (TextView) itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = (TextView) itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = (TextView) itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = (LinearLayout) itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
            son_parent_ll = (LinearLayout) itemView.findViewById(R.id.son_parent_ll);

            is_subject_to_adjust_tv = (TextView) itemView.findViewById(R.id.is_subject_to_adjust_tv);

        }
    }
}
