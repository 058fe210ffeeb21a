/*
 * Lists speciality entries one per row: the name followed directly by remark4, the speciality code
 * when it is numeric, and a yes/no label taken from remark2. Rows read the list given to setDatas,
 * and until then the count is zero.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schemepreview;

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
    private List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> lists;

    public EstimationSchemePreviewProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list as given and rebinds the visible rows against it.
     */
    public void setDatas(List<GetUniversityInfomnPostBean.UniversitySelectBean.SpecialitySelectMnBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder from their tag, so each text below is set on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_professional_name, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTv.setText(lists.get(position).getSpecialityName() + lists.get(position).getRemark4());
        // Null and non-numeric codes both blank the field, so a recycled row never keeps an
        // earlier code.
        if (lists.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(lists.get(position).getSpecialityCode())) {
                viewHolder.collegeAndMajorTv.setText(lists.get(position).getSpecialityCode());
            } else {
                viewHolder.collegeAndMajorTv.setText("");
            }
        } else {
            viewHolder.collegeAndMajorTv.setText("");
        }
        // The constant goes first, so a null remark2 shows no instead of throwing, and only "0"
        // gives yes.
        viewHolder.professionalObedienceToAdjustmentTv.setText("0".equals(lists.get(position).getRemark2()) ? "是" : "否");
        return convertView;
    }

    /**
     * Caches the three text views, looked up once per inflated row.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView collegeAndMajorTv;
        TextView professionalObedienceToAdjustmentTv;

        ViewHolder(View convertView) {
            nameTv = convertView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = convertView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = convertView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
