/*
 * Binds a list of speciality entries to rows of the item_estimation_professional_name layout, one
 * row per entry, and reuses recycled rows through a ViewHolder kept in the row's tag. Callers hand
 * a list to setDatas, which redraws the list. Until then the adapter reports zero rows.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

/**
 * 专业名称列表adapter
 */
public class EstimationProfessionalNameAdapter extends BaseAdapter {

    /**
     * Held by reference exactly as passed to setDatas. A null list means zero rows.
     */
    private List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas;
    private Context context;

    public EstimationProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated against the parent without being attached, so the list view can
            // add it itself. Its child views are looked up once here and then reused from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_professional_name, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The speciality name and remark4 are joined with no separator between them.
        viewHolder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        // Null and non-numeric codes both write an empty string explicitly. Without that, a
        // recycled row would still show the code of the entry it last displayed.
        if (datas.get(position).getSpecialityCode() != null){
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                viewHolder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                viewHolder.collegeAndMajorTv.setText("");
            }
        } else {
            viewHolder.collegeAndMajorTv.setText("");
        }
        // A remark2 of 0 shows 是, and any other value, for example 1, shows 否.
        viewHolder.professionalObedienceToAdjustmentTv.setText(datas.get(position).getRemark2() == 0 ? "是" : "否");
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;

        ViewHolder(View convertView) {
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) convertView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) convertView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
