/*
 * Lists the majors of one university, one recycled row per SpecialitySelectMnBean. Each row shows
 * the name joined with remark4, the major code when StringUtil.isNumer accepts it, and "是" or "否"
 * depending on whether remark2 is "0". Data arrives through setDatas by reference, and the list is
 * redrawn on each call.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.schemepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

public class SimulationSchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas;

    public SimulationSchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position before setDatas.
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
        ViewHolder holder = null;
        // Only inflates when no view is recycled; otherwise the ViewHolder kept in the tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //专业名称
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        //专业代码
        if (datas.get(position).getSpecialityCode() != null) {
            // A null code and a code isNumer rejects both end as empty text. The empty text is set
            // explicitly on each branch because a recycled row would otherwise keep the previous
            // row's code.
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // The constant comes first in the comparison, so a null remark2 shows "否" without an
        // exception. For example, "0" gives "是", while "1" or null gives "否".
        holder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2()) ? "是" : "否");
        return convertView;
    }

    /**
     * Holds the three text views looked up once when a row is inflated.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;

        public ViewHolder(View view) {
            this.nameTv = (TextView) view.findViewById(R.id.name_tv);
            this.professionalObedienceToAdjustmentTv = (TextView) view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            this.collegeAndMajorTv = (TextView) view.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
