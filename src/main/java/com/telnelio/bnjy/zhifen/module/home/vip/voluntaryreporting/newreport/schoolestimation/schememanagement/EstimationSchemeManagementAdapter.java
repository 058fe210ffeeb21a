/*
 * Binds each scheme record to a list row that shows its creation time, scheme number, author, send
 * and read state, and four buttons. getView picks the texts and button visibility from the item's
 * scheme type and send state. It then applies two SharePreferenceUtil permission checks and
 * finally hides the preview button. Each button gets a listener from getClickOperation that passes
 * the row's position and record to one OnSchemeManagementListener method, which the hosting
 * activity implements.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanListgfBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

class EstimationSchemeManagementAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setDatas is first called; getCount treats null as an empty list.
     */
    private List<GetPlanListgfBean.DataBean> datas;

    private OnSchemeManagementListener onSchemeManagementListener;


    public EstimationSchemeManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference rather than as a copy, then redraws every visible row.
     */
    public void setDatas(List<GetPlanListgfBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the position as an Integer, not the record; callers get records through the listener
     * instead.
     */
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
        // Rows are recycled. A new view is inflated only when convertView is null, and its
        // ViewHolder is stored as the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_management, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.managementDateTv.setText(datas.get(position).getCreateTime());//输出时间
        viewHolder.managementNameTv.setText(datas.get(position).getSchemeNo());

        // Scheme type 0 is labelled as written by the service teacher, and any other type as
        // written by the student. Within each type, send state 0 shows a sent or received label
        // with the read state (0 means read) and hides delete. Send state 1 shows the draft label,
        // renames edit to "修改" and shows delete.
        if (datas.get(position).getSchemeType() == 0) {
            viewHolder.managementAuthorTv.setText("服务老师");
            if (datas.get(position).getSendState() == 0) {
                viewHolder.sendStateTv.setText("已接收" + "/");
                viewHolder.readStateTv.setText(datas.get(position).getReadState() == 0 ? "已读" : "未读");
                viewHolder.managementEditBtn.setText("编辑");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
                viewHolder.managementPreviewBtn.setVisibility(View.VISIBLE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {
                viewHolder.sendStateTv.setText("暂存");
                viewHolder.readStateTv.setText("");
                viewHolder.managementEditBtn.setText("修改");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
                viewHolder.managementPreviewBtn.setVisibility(View.VISIBLE);
                viewHolder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.managementAuthorTv.setText("学生");
            if (datas.get(position).getSendState() == 0) {
                viewHolder.sendStateTv.setText("已发送" + "/");
                viewHolder.readStateTv.setText(datas.get(position).getReadState() == 0 ? "已读" : "未读");
                viewHolder.managementEditBtn.setText("编辑");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
                viewHolder.managementPreviewBtn.setVisibility(View.VISIBLE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {
                viewHolder.sendStateTv.setText("暂存");
                viewHolder.readStateTv.setText("");
                viewHolder.managementEditBtn.setText("修改");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
                viewHolder.managementPreviewBtn.setVisibility(View.VISIBLE);
                viewHolder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }

        //是否具有编辑权限
        if (0 == SharePreferenceUtil.getEstimateAdd()) {
            // This overrides the edit visibility set in the send-state branch: a getEstimateAdd
            // value of 0 hides edit, and any other value shows it.
            viewHolder.managementEditBtn.setVisibility(View.GONE);
        } else {
            viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on every bind, because a recycled row would otherwise keep the
        // position and record of the row it showed before.
        viewHolder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        viewHolder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        viewHolder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        viewHolder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));

        //判断是否有方案权限
        if (4 != SharePreferenceUtil.getState()) {
            // Edit, preview and delete can stay visible only when getState returns 4. For example,
            // with getEstimateAdd 1, state 4 and send state 1, check, edit and delete are shown;
            // with state 3, only check is shown.
            viewHolder.managementEditBtn.setVisibility(View.GONE);
            viewHolder.managementPreviewBtn.setVisibility(View.GONE);
            viewHolder.managementRemoveBtn.setVisibility(View.GONE);
        }

        //预览按钮始终隐藏
        viewHolder.managementPreviewBtn.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Operation codes 0 to 3 select check, edit, preview and delete. The listener field is read at
     * click time, so it must be set by then or the click throws a NullPointerException.
     */
    private View.OnClickListener getClickOperation(final int operation, final int pos, final GetPlanListgfBean.DataBean dataBean) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (operation) {
                    case 0://查看
                        onSchemeManagementListener.onItemCheck(pos, dataBean);
                        break;
                    case 1://编辑
                        onSchemeManagementListener.onItemEdit(pos, dataBean);
                        break;
                    case 2://预览
                        onSchemeManagementListener.onItemPreview(pos, dataBean);
                        break;
                    case 3://删除
                        onSchemeManagementListener.onItemRemove(pos, dataBean);
                        break;
                }
            }
        };
    }

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        // Redraws every visible row after the listener changes.
        notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting activity; each method receives the row position and the record
     * the row was bound with.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int postion, GetPlanListgfBean.DataBean dataBean);

        void onItemCheck(int postion, GetPlanListgfBean.DataBean dataBean);

        void onItemEdit(int postion, GetPlanListgfBean.DataBean dataBean);

        void onItemPreview(int postion, GetPlanListgfBean.DataBean dataBean);

        void onItemRemove(int postion, GetPlanListgfBean.DataBean dataBean);
    }

    /**
     * Caches a row's views once per inflated row, so rebinding a recycled row only sets texts,
     * visibility and listeners.
     */
    private class ViewHolder {
        View itemView;
        TextView managementDateTv;
        TextView managementNameTv;
        TextView managementAuthorTv;
        TextView sendStateTv;
        TextView readStateTv;
        Button managementCheckBtn;
        Button managementEditBtn;
        Button managementPreviewBtn;
        Button managementRemoveBtn;

        ViewHolder(View view) {
            this.itemView = view;
            managementDateTv = (TextView) view.findViewById(R.id.management_date_tv);
            managementNameTv = (TextView) view.findViewById(R.id.management_name_tv);
            managementAuthorTv = (TextView) view.findViewById(R.id.management_author_tv);
            sendStateTv = view.findViewById(R.id.sendState_tv);
            readStateTv = view.findViewById(R.id.readState_tv);
            managementCheckBtn = (Button) view.findViewById(R.id.management_check_btn);
            managementEditBtn = (Button) view.findViewById(R.id.management_edit_btn);
            managementPreviewBtn = (Button) view.findViewById(R.id.management_preview_btn);
            managementRemoveBtn = (Button) view.findViewById(R.id.management_remove_btn);
        }
    }
}
