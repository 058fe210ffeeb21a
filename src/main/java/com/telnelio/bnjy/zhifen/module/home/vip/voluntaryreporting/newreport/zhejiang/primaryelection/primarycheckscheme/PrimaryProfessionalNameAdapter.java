/*
 * Binds a list of speciality entries into rows of item_professional_name. Each row shows the name
 * with its remark text appended, the speciality code when it is numeric, and a yes/no flag taken
 * from remark2. setDatas replaces the whole list and triggers a redraw; until it is called the
 * adapter reports zero rows.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primarycheckscheme;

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
    /**
     * Held by reference exactly as passed to setDatas; null means the list shows no rows.
     */
    private List<GetPlanInfomnBean.DataBean.SpecialityNamesBean> datas;

    public PrimaryProfessionalNameAdapter(Context context) {
        this.context = context;
    }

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
        // Returns the position itself rather than the bean, so a caller that needs the entry must
        // index the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no recycled row is offered, otherwise reuses the holder stored in the
        // view's tag. Every field below is therefore set on each call, so values left by an
        // earlier position are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional_name, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag());
        }

        // The name and remark4 are joined with no separator between them.
        viewHolder.nameTv.setText(datas.get(position).getSpecialityName() + datas.get(position).getRemark4());
        // A numeric code is shown and a non-numeric one clears the field. A null code also clears
        // the field.
        if (datas.get(position).getSpecialityCode() != null){
            if (StringUtil.isNumer(datas.get(position).getSpecialityCode())){
                viewHolder.collegeAndMajorTv.setText(datas.get(position).getSpecialityCode());

            }else {
                viewHolder.collegeAndMajorTv.setText("");

            }
        } else {
            viewHolder.collegeAndMajorTv.setText("");
        }
        // remark2 equal to 0 shows 是 and any other value shows 否; for example 0 gives 是 and 2
        // gives 否.
        viewHolder.professionalObedienceToAdjustmentTv.setText((datas.get(position).getRemark2() == 0 ? "是": "否"));
        return convertView;
    }

    private class ViewHolder {
        TextView nameTv,
                professionalObedienceToAdjustmentTv,
                collegeAndMajorTv;

        /**
         * Looks up the three text views once per inflated row so that reused rows skip
         * findViewById.
         */
        ViewHolder(View convertView) {
            nameTv = convertView.findViewById(R.id.name_tv);
            professionalObedienceToAdjustmentTv = convertView.findViewById(R.id.professionalObedienceToAdjustment_tv);
            collegeAndMajorTv = convertView.findViewById(R.id.collegeAndMajor_tv);
        }
    }
}
