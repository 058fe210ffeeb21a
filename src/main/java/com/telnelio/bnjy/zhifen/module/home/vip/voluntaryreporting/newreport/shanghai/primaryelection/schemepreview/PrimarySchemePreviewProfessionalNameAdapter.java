/*
 * Adapter for a list of speciality selections. Each row shows the speciality name joined with its
 * remark4 text, the speciality code when it is numeric, and a 是/否 answer derived from remark2.
 * Data arrives through setDatas, which replaces the list and refreshes the view. Rows are recycled
 * through a ViewHolder that caches the three text views.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.schemepreview;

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

public class PrimarySchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas;

    public PrimarySchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound before setDatas is called.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry.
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
            // Inflated only when there is no view to recycle; a recycled view brings its
            // ViewHolder back through the tag set below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation renders a null name or remark4 as the text "null".
        holder.nameTv.setText(datas.get(position).getSpecialityName()+datas.get(position).getRemark4());
        if (datas.get(position).getSpecialityCode() != null) {
            // Only codes that StringUtil.isNumer accepts are displayed, and any other code clears
            // the text. A null code also clears the text.
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // Shows 是 only when remark2 is exactly "0"; null or any other value shows 否. Calling
        // equals on the constant keeps a null remark2 from throwing.
        holder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2())?"是":"否");
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView collegeAndMajorTv; // 专业代码
        TextView professionalObedienceToAdjustmentTv;

        ViewHolder(View convertView) {
            nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) convertView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) convertView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
