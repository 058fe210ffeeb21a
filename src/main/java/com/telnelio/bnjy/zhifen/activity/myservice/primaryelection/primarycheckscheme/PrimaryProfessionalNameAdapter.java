/*
 * Adapts a list of speciality entries to item rows, one row per entry. setDatas swaps the whole
 * list and refreshes the view. getView recycles row views through a tagged holder and fills the
 * name, code and adjustment texts from the entry at that position.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme;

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

public class PrimaryProfessionalNameAdapter extends BaseAdapter {
    private Context context;
    private List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas;

    public PrimaryProfessionalNameAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied. Passing null makes the adapter report zero rows.
     */
    public void setDatas(List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as a tag, so findViewById runs only when a row
        // is first inflated.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name and remark4 are joined with no separator between them.
        holder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        // A code that StringUtil.isNumer accepts is shown, and any other code clears the field. A
        // null code also clears the field.
        if (datas.get(position).getSpecialityCode() != null) {
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())) {
                holder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());
            } else {
                holder.collegeAndMajorTv.setText("");
            }
        } else {
            holder.collegeAndMajorTv.setText("");
        }
        // A remark2 of 0 shows 是 (yes), and any other value shows 否 (no).
        holder.professionalObedienceToAdjustmentTv.setText(datas.get(position).getRemark2() == 0 ? "是" : "否");
        return convertView;
    }

    /**
     * Caches the three text views of one row, so binding a recycled row skips the lookups.
     */
    private class ViewHolder {
        TextView nameTv;
        TextView professionalObedienceToAdjustmentTv;
        TextView collegeAndMajorTv;

        ViewHolder(View view) {
            this.nameTv = (TextView) view.findViewById(R.id.name_tv);
            this.professionalObedienceToAdjustmentTv = (TextView) view.findViewById(R.id.professionalObedienceToAdjustment_tv);
            this.collegeAndMajorTv = (TextView) view.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
