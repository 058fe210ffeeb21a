/*
 * Binds a list of selected specialities to rows of item_professional_name, reusing row views
 * through a ViewHolder kept in the view tag. Each row shows the speciality name with remark4
 * appended, the speciality code when it passes StringUtil.isNumer, and a yes-or-no answer derived
 * from remark2. Data comes in through setDatas, which triggers a redraw.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.schemepreview;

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

    /**
     * setDatas stores the caller's list reference and getView indexes it directly, so the list
     * must not shrink without a new setDatas call.
     */
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> datas;
    private Context context;

    public PrimarySchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }


    /**
     * Passing null empties the list, since getCount then reports 0.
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
        // Returns the index, not the bean; getItemId does the same.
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
            // Inflating against the parent without attaching it gives the row the list's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and remark4 are joined with no separator. A null remark4 adds nothing.
        String remark4 = datas.get(position).getRemark4();
        holder.nameTv.setText(datas.get(position).getSpecialityName() + (null == remark4 ? "" : remark4));//专业名称

        // Only numeric codes are shown, and non-numeric or null ones blank the field.
        if (null != datas.get(position).getSpecialityCode()) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());//所在大类
            } else {
                holder.collegeAndMajorTv.setText("");//所在大类
            }
        } else {
            holder.collegeAndMajorTv.setText("");//所在大类
        }

        // Only the exact string "0" in remark2 shows "是" (yes); null or any other value shows "否"
        // (no).
        holder.professionalObedienceToAdjustmentTv.setText("0".equals(datas.get(position).getRemark2()) ? "是" : "否");
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv, professionalObedienceToAdjustmentTv, collegeAndMajorTv;

        ViewHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = (TextView) view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = (TextView) view.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
