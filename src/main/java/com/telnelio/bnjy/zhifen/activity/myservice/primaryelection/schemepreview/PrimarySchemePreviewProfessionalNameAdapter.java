/*
 * Adapter for a list of chosen specialities, one row each. A row shows the speciality name
 * followed by its remark4 value, the speciality code and whether the student accepts reassignment.
 * The code is shown only when StringUtil.isNumer accepts it, and left blank otherwise.
 * Reassignment reads "是" when remark2 is "0" and "否" for anything else. Views are recycled through
 * a ViewHolder kept in the row's tag.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.schemepreview;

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

/**
 * @Describe 专业的名称适配器
 */
public class PrimarySchemePreviewProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas;

    public PrimarySchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference and triggers a redraw; a null list yields zero rows
     * through getCount.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle; a reused row gets its
        // cached holder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //专业名称后接remark4
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());

        //判断是否为数字
        if (null != datas.get(position).getSpecialityCode()) {
            // A null code or one rejected by StringUtil.isNumer clears the field, so a reused row
            // never shows a stale code.
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                //是数字
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }

        // Calling equals on the literal also handles a null remark2, which falls to "否" like every
        // value other than "0".
        holder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2()) ? "是" : "否");
        return convertView;
    }

    /**
     * Caches the three text views found once per inflated row.
     */
    private class ViewHolder {
        //专业名称
        TextView nameTv;
        //专业代码
        TextView collegeAndMajorTv;
        //专业服从调剂
        TextView professionalObedienceToAdjustmentTv;

        ViewHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) view.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
