/*
 * Binds a list of speciality entries from a plan-info response to the rows of a ListView. The
 * caller hands a list to setDatas, which triggers a redraw. getView then inflates a row or reuses
 * one, keeping its three text views in a ViewHolder stored in the row's tag. Each row shows the
 * name joined with a remark, a code that appears only when numeric, and a yes/no adjustment flag.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

public class EstimationProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas;


    public EstimationProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy and asks the ListView to redraw.
     * Passing null empties the list, because getCount then reports zero.
     */
    public void setDatas(List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_estimation_professional_name, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // The name and remark4 are joined with no separator; for example, a name of "A" and a
        // remark of "(x)" give "A(x)".
        holder.nameTv.setText(datas.get(position).getSpecialityName()+datas.get(position).getRemark4());
        // A null code clears the view's text. A non-numeric code clears it.
        if (datas.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // A remark2 of exactly 0 shows 是 (yes); any other value, such as 1 or -1, shows 否 (no).
        holder.professionalObedienceToAdjustmentTv.setText(datas.get(position).getRemark2() == 0 ? "是" : "否");
        return view;
    }

    /**
     * Holds a row's views in its tag so that a recycled row skips the findViewById lookups.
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
