/*
 * Shows one row per report passed in by SpecialtyRecommendManagementActivity: its creation time,
 * scheme number, a fixed author label and a read-state label. The list arrives through setDatas,
 * which also triggers a redraw; until then the count is zero. Each row's check button opens
 * WebZYActivity with the scheme number, a fixed title and a page address built from the stored
 * student code and that scheme number.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebZYActivity;
import com.telnelio.bnjy.zhifen.bean.GetSchemeAndSpecialityBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

class SpecialtyRecommendManagementAdapter extends BaseAdapter {
    /**
     * Null until setDatas is first called; getCount returns 0 in that case, so getView is never
     * reached without a list.
     */
    private List<GetSchemeAndSpecialityBean.DataBean> datas;
    private Context context;

    public SpecialtyRecommendManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and asks the ListView to rebind every visible row.
     */
    public void setDatas(List<GetSchemeAndSpecialityBean.DataBean> datas) {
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
        ViewHolder viewHolder;
        if (convertView == null) {//创建新的view对象,并创建相应的ViewHolder进行绑定
            // Rows are inflated only when there is no view to recycle. The holder stored in the
            // tag saves repeating the findViewById lookups on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specialty_recommend_management, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {//取出对应的holder进行重新赋值
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.managementDateTv.setText(datas.get(position).getCreateTime());
        viewHolder.managementNameTv.setText(datas.get(position).getSchemeNo());
        viewHolder.managementAuthorTv.setText("服务老师");
        // A read state of 0 shows the first label, and any other value shows the second.
        viewHolder.readStateTv.setText(Integer.valueOf(datas.get(position).getReadState()) == 0 ? "已读" : "未读");

        // The listener is reset on every bind so a recycled row opens the report for its current
        // position.
        viewHolder.managementCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebZYActivity.class);
                intent.putExtra("id", datas.get(position).getSchemeNo());
                intent.putExtra("web_title", "查看专业报告");
                // The student code and scheme number are appended as the studentId and schemeNo
                // query parameters, so code S1 and scheme 42 end the address with
                // ?studentId=S1&schemeNo=42.
                intent.putExtra("web_url",
                        "http://203.0.113.10:8081/proPlanning/list?studentId=" + SharePreferenceUtil.getStudentCode()
                                + "&schemeNo=" + datas.get(position).getSchemeNo());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated and reused on every later bind of
     * that row.
     */
    private class ViewHolder {
        View itemView;
        TextView managementDateTv, managementNameTv, managementAuthorTv;
        TextView sendStateTv, readStateTv;
        Button managementCheckBtn;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            managementDateTv = (TextView) itemView.findViewById(R.id.management_date_tv);
            managementNameTv = (TextView) itemView.findViewById(R.id.management_name_tv);
            managementAuthorTv = (TextView) itemView.findViewById(R.id.management_author_tv);
            sendStateTv = (TextView) itemView.findViewById(R.id.sendState_tv);
            readStateTv = (TextView) itemView.findViewById(R.id.readState_tv);
            managementCheckBtn = (Button) itemView.findViewById(R.id.management_check_btn);
        }
    }
}
