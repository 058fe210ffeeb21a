/*
 * Lists selected specialities, one row each. A row shows the speciality name followed by remark4,
 * the speciality code only when StringUtil.isNumer accepts it, and 是 or 否 taken from remark2. Data
 * comes in through setDatas, and a null list produces no rows. Row views are recycled through a
 * ViewHolder kept as the convertView tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schemepreview;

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

    /**
     * Keeps the given list reference and asks the attached list view to redraw.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not called for it.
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

        //重用convertView
        if (convertView == null) {
            //通过LayoutInflater加载一个xml的布局文件作为一个View对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Plain string concatenation, so a null remark4 or name appears as the text "null" in the
        // row.
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        // A null code is shown as empty text. A non-null code that
        // StringUtil.isNumer rejects is shown as empty text.
        if (null != datas.get(position).getSpecialityCode()) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // Shows 是 only when remark2 is exactly "0". A null remark2 or any other value, such as
        // "1", gives 否. Calling equals on the literal "0" means a null remark2 does not throw.
        holder.professionalObedienceToAdjustmentTv.setText(("0".equals(datas.get(position).getRemark2())) ? "是" : "否");

        return convertView;
    }

    /**
     * Holds the three text views found once when a row is inflated, so recycled rows only need
     * their text reset.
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
