/*
 * Shows the specialities of one plan entry in a ListView. setDatas swaps in a new list and
 * refreshes the view. getView then binds each speciality into a recycled row: its name with the
 * remark4 suffix, its code, and a yes/no flag.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme;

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

/**
 * 模拟检查方案详情适配器
 */
public class SimulationProfessionalNameAdapter extends BaseAdapter {
    /**
     * The list is held as given and not copied. A null list counts as zero rows, so getView is
     * never called before setDatas supplies data.
     */
    private List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas;
    private Context context;


    public SimulationProfessionalNameAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the whole list and asks the ListView to rebind every visible row.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the ListView passes no recycled view. The holder kept in the
        // view's tag lets reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and remark4 are joined with no separator. For example, "Math" and "(A)" show as
        // "Math(A)".
        holder.nameTv.setText(datas.get(position).getSpecialityName()+datas.get(position).getRemark4());

        // Only a numeric speciality code is shown. A non-numeric code blanks the field. A null
        // code also blanks the field.
        if (datas.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())){
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            }else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // A remark2 of 0 shows 是 (yes). Any other value shows 否 (no).
        holder.professionalObedienceToAdjustmentTv.setText(datas.get(position).getRemark2() == 0 ? "是" : "否");



        return convertView;
    }

    /**
     * Caches the three text views of one row, so binding a recycled row only sets text.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;


        ViewHolder(View itemView) {
            nameTv = itemView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = itemView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = itemView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
