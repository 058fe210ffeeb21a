/*
 * Binds each plan entry as one list row: volunteer label, university code and name, subject type,
 * batch, an optional yes/no field, and a nested list of its specialities. The activity fixes
 * schemeType and sendState at construction, and setDatas swaps in the entries. getView rebuilds
 * each row's nested speciality views on every bind. Taps are routed in two ways: the editor and
 * school-name views call the OnSchemeCheckListener with the row position, and each speciality's
 * check view starts the detail screen itself.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.CommonUniversityDetailActivity;
import com.telnelio.bnjy.zhifen.bean.GetPlanInfomnBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

/**
 * 模拟检查方案  适配器
 */
public class SimulationSchemeCheckAdapter extends BaseAdapter {
    /**
     * A null list means zero rows. The activity passes the same list it later indexes in
     * onItemSchool.
     */
    private List<GetPlanInfomnBean.DataBean> datas;
    private Context context;
    private int schemeType;
    private int isDisplayButton;
    private OnSchemeCheckListener onSchemeCheckListener;

    /**
     * sendState is set only in the constructor, so each row applies the same rule for the extra
     * title.
     */
    private int sendState;

    /**
     * Both callbacks receive the row position, which indexes the data list given to setDatas.
     */
    public interface OnSchemeCheckListener {
        void onItemEdit(int pos);
        void onItemSchool(int pos);
    }

    public SimulationSchemeCheckAdapter(Context context, int isDisplayButton, int schemeType, int sendState) {
        this.context = context;
        this.isDisplayButton = isDisplayButton;
        this.schemeType = schemeType;
        this.sendState = sendState;
    }


    public void setDatas(List<GetPlanInfomnBean.DataBean> datas) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The editor view is hidden on every row, while its click handler is still attached.
        holder.editorTv.setVisibility(View.GONE);
        // Each handler captures this row's final position and looks up the listener field when
        // clicked.
        holder.editorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSchemeCheckListener.onItemEdit(position);
            }
        });

        holder.volunteerTv.setText(datas.get(position).getRemark5());
        holder.schoolCodeTv.setText(datas.get(position).getUniversityCode());
        holder.schoolNameLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSchemeCheckListener.onItemSchool(position);
            }
        });
        holder.schoolNameTv.setText(datas.get(position).getUniversityName());
        // The batch view shows the entry's subject type, and the class-division view shows its
        // batch number. A null value in either becomes an empty string.
        if (datas.get(position).getSubjectType() != null) {
            holder.batchTv.setText(datas.get(position).getSubjectType());
        } else {
            holder.batchTv.setText("");
        }
        if (datas.get(position).getBatchNum() != null) {
            holder.divisionOfClassTv.setText(datas.get(position).getBatchNum());
        } else {
            holder.divisionOfClassTv.setText("");
        }
        // Only scheme type 0 shows this field. A remark3 of 0 shows 是, and any other value shows
        // 否.
        if (schemeType == 0) {
            holder.collegeAndMajorLly.setVisibility(View.VISIBLE);
            holder.collegeAndMajorTv.setText(datas.get(position).getRemark3() == 0 ? "是" : "否");
        } else {
            holder.collegeAndMajorLly.setVisibility(View.GONE);
        }

        // There is no branch that hides the title again. A recycled row keeps it, which matches
        // because sendState never changes within one adapter.
        if (3 == sendState){
            holder.fucong_title_tv.setVisibility(View.VISIBLE);
        }

        // The nested views are cleared first. Without this, a recycled row would keep the previous
        // entry's specialities and add new ones on top.
        holder.son_parent_ll.removeAllViews();
        // One child view is inflated per speciality, so a row with three specialities gets three
        // children on every bind.
        for (int i = 0 ; i < datas.get(position).getSpecialityNames().size() ; i++){
            GetPlanInfomnBean.DataBean.SpecialityNamesBean model=datas.get(position).getSpecialityNames().get(i);
            // The child is inflated without a parent. Its layout parameters come from the addView
            // call below.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_simulation_check_item, null);
            // A null speciality still adds a child, left with the layout's default text.
            if (model != null){
                TextView check_tv = (TextView) contentView.findViewById(R.id.check_tv);
                TextView speciality_name_tv = (TextView) contentView.findViewById(R.id.speciality_name_tv);
                TextView speciality_code_tv = (TextView) contentView.findViewById(R.id.speciality_code_tv);
                speciality_name_tv.setText(model.getSpecialityName()+model.getRemark4());
                // Only a numeric code is shown. For example, "050201" is displayed, while "A1"
                // leaves the field empty. A null code leaves the freshly inflated default in
                // place.
                if (model.getSpecialityCode() != null) {
                    if (StringUtil.isNumer(model.getSpecialityCode())){
                        speciality_code_tv.setText(model.getSpecialityCode());
                    }else {
                        speciality_code_tv.setText("");
                    }
                }

                // Opens the university detail screen with the entry's batch number and university
                // name, this speciality's name, and the type "MN".
                check_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommonUniversityDetailActivity.class);
                        intent.putExtra("batchNum", datas.get(position).getBatchNum());
                        intent.putExtra("universityName", datas.get(position).getUniversityName());// 得到参数用于查询院校详情
                        intent.putExtra("specialityName", model.getSpecialityName());// 得到专业名称
                        intent.putExtra("type", "MN");
                        context.startActivity(intent);
                    }
                });
            }
            // Each child fills the row's width and wraps its own content height.
            holder.son_parent_ll.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return convertView;
    }

    /**
     * The adapter is refreshed after the listener is set, so that visible rows are bound again.
     */
    public void setOnSchemeCheckListener(OnSchemeCheckListener onSchemeCheckListener) {
        this.onSchemeCheckListener = onSchemeCheckListener;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, including the container that receives the nested speciality children.
     */
    private class ViewHolder {
        View itemView;
        TextView editorTv;
        TextView volunteerTv;
        TextView schoolCodeTv;
        LinearLayout schoolNameLly;
        TextView schoolNameTv;
        TextView batchTv;
        TextView divisionOfClassTv;
        LinearLayout collegeAndMajorLly;
        TextView collegeAndMajorTv;
        LinearLayout son_parent_ll;
        TextView fucong_title_tv;


        ViewHolder(View itemView) {
            this.itemView = itemView;
            volunteerTv = itemView.findViewById(R.id.volunteer_tv);
            schoolCodeTv = itemView.findViewById(R.id.schoolCode_tv);
            schoolNameLly = itemView.findViewById(R.id.schoolName_lly);
            schoolNameTv = itemView.findViewById(R.id.schoolName_tv);
            divisionOfClassTv = itemView.findViewById(R.id.divisionOfClass_tv);
            batchTv = itemView.findViewById(R.id.batch_tv);
            collegeAndMajorLly = itemView.findViewById(R.id.collegeAndMajor_lly);
            collegeAndMajorTv = itemView.findViewById(R.id.collegeAndMajor_tv);
            editorTv = itemView.findViewById(R.id.editor_tv);
            son_parent_ll = itemView.findViewById(R.id.son_parent_ll);
            fucong_title_tv = itemView.findViewById(R.id.fucong_title_tv);
        }
    }
}
