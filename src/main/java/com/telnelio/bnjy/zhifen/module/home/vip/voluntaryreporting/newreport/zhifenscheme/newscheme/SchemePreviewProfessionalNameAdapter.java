/*
 * Adapts a list of speciality plans for a ListView. Each row shows the name joined with the
 * division code, the speciality code only when it is numeric, and a yes/no obedience value. A null
 * list shows no rows, and each view is reused through a ViewHolder kept in its tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme;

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
 * <p>
 * 描述：方案设置中专业名称的listView的适配器
 * </p>
 */
public class SchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> datas;
    private Context context;

    public SchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas( List<SetPlanPostParam.UniversityPlanBean.SpecialityPlanBean> datas) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name and division are joined with no separator: name "N" with division "01" shows
        // "N01".
        viewHolder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getSelectDivision());
        // The code is shown only when it is non-null and accepted by StringUtil.isNumer. Every
        // other case writes "", so a recycled view never keeps the previous row's code.
        if (datas.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                viewHolder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            }else{
                viewHolder.collegeAndMajorTv.setText("");
            }
        } else {
            viewHolder.collegeAndMajorTv.setText("");
        }

        // Only a remark2 of exactly "0" shows "是"; any other value, null included, shows "否", and
        // calling equals on the constant means a null never throws.
        viewHolder.professionalObedienceToAdjustmentTv.setText(("0".equals(datas.get(position).getRemark2())) ? "是" : "否");
        return convertView;
    }

    /**
     * Holds the three text views looked up once, when the row view is first inflated.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView collegeAndMajorTv;
        TextView professionalObedienceToAdjustmentTv;

        ViewHolder(View itemView) {
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) itemView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) itemView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
