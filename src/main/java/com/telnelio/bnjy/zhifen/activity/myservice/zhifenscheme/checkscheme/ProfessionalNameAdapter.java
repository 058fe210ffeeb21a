/*
 * Feeds a plan's speciality entries into list rows built from item_professional_name, one row per
 * entry. setDatas swaps the list and refreshes the view; until it is called the list is null and
 * getCount reports zero rows. Each row shows the name joined with remark4, the speciality code
 * when it is numeric, and a yes/no taken from remark2.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfoBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

/**
 * 查看方案专业名称适配器
 */

public class ProfessionalNameAdapter extends BaseAdapter {

    private List<GetPlanInfoBean.DataBean.SpecialityNamesBean> datas;
    private Context context;

    public ProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetPlanInfoBean.DataBean.SpecialityNamesBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the bean. Code that needs the
        // entry must read it from the list it passed to setDatas.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is stored in the
        // view tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        // Null and non-numeric codes both clear the text explicitly, because a recycled row would
        // otherwise keep the code from the entry it showed before.
        if (datas.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // remark2 equal to "0" shows 是 (yes); any other value shows 否 (no).
        holder.professionalObedienceToAdjustmentTv.setText(datas.get(position).getRemark2().equals("0") ? "是" : "否");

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
