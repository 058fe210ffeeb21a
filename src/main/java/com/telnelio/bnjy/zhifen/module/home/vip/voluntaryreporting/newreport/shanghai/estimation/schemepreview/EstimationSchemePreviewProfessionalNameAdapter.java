/*
 * Binds a list of speciality entries to rows that show the speciality name joined to its remark4
 * text, its code when numeric, and a yes/no label from remark2. Each bind sets all three texts, so
 * recycled rows carry nothing over.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schemepreview;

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

public class EstimationSchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas;

    public EstimationSchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // No separator is added, so for example name "A" and remark "B" show as "AB".
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());

        // Both the non-numeric case and the null case clear the text. The explicit else is needed
        // because a recycled row would otherwise keep the previous code.
        if (datas.get(position).getSpecialityCode() != null) {
            if(StringUtil.isNumer(datas.get(position).getSpecialityCode())){
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            }else {
                holder.collegeAndMajorTv.setText("");
            }

        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // Calling equals on the literal means a null remark2 gives the second label instead of
        // throwing; only "0" gives the first.
        holder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2()) ? "是" : "否");
        return convertView;
    }

    /**
     * Holds the three text views found once per inflated row and reused through the tag.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;
        ViewHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) view.findViewById(R.id.collegeAndMajor_tv);
        }
    }

}
