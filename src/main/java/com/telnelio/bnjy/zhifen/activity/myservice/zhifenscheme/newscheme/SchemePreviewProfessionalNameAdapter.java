/*
 * Lists the majors of one plan entry, one recycled row each, showing the name joined to its
 * division, the major code, and whether the major accepts adjustment. The list comes in through
 * setDatas, which redraws. There are no click handlers.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

/**
 * 功能描述: 志愿方案 专业类显示专业名字
 */
public class SchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> datas;

    public SchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list by reference. Null shows an empty list, because getCount returns 0.
     */
    public void setDatas(List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> datas) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name and selectDivision are joined with no separator, so a name X with division 01
        // shows X01. A null part appears as the text "null", from Java string concatenation.
        viewHolder.nameTv.setText(datas.get(position).getSpecialityName()+datas.get(position).getSelectDivision());
        // The code is shown only when StringUtil.isNumer accepts it. Null and non-numeric codes
        // both clear the text, which a recycled row needs so it does not show an older code.
        if (datas.get(position).getSpecialityCode()!=null){
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())){
                viewHolder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            }else{
                viewHolder.collegeAndMajorTv.setText("");
            }

        } else {
            viewHolder.collegeAndMajorTv.setText("");
        }
        // Putting the literal first means a null remark2 shows 否 instead of throwing. Only exactly
        // "0" shows 是.
        viewHolder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2()) ? "是" : "否");

        return convertView;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;

        ViewHolder(View view) {
            nameTv = view.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = view.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
