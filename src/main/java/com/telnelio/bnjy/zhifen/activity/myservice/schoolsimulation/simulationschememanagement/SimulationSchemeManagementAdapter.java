/*
 * Renders each scheme as a row with its creation time, scheme number, an author label, send and
 * read state, and four buttons: check, edit, preview and remove. getView sets button visibility in
 * three passes. First it decides by scheme type and send state. Next, the SimulationAdd preference
 * overrides the edit button. Last, any State preference other than 2 hides edit, preview and
 * remove. Button taps go through getClickOperation, which maps operation codes 0 to 3 onto calls
 * to the registered OnSchemeManagementListener. setDatas swaps in a whole new list and redraws.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationschememanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanListmnBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

/**
 * 模拟填报管理方案ListViewAdapter
 */
class SimulationSchemeManagementAdapter extends BaseAdapter {
    /**
     * Null until setDatas is first called; getCount treats null as an empty list.
     */
    private List<GetPlanListmnBean.DataBean> datas;
    private Context context;
    private OnSchemeManagementListener onSchemeManagementListener;

    public SimulationSchemeManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * 刷新数据集合 更新Adapter
     * @param datas
     */
    public void setDatas(List<GetPlanListmnBean.DataBean> datas) {
        // The given list is kept by reference; notifyDataSetChanged then makes the ListView rebind
        // its visible rows.
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is offered, and caches the looked-up children in a
     * ViewHolder stored as the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
            viewHolder = new ViewHolder(convertView);
            //绑定到convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.managementDateTv.setText(datas.get(position).getCreateTime());
        // The name column shows the scheme number, not a separate title.
        viewHolder.managementNameTv.setText(datas.get(position).getSchemeNo());

        // Type 0 is labeled as written by the service teacher; any other type is labeled as the
        // student's.
        if (datas.get(position).getSchemeType() == 0) {
            viewHolder.managementAuthorTv.setText("服务老师");
            // Send state 0 shows "received/" plus the read state, where read state 0 means read
            // and any other value unread; remove is hidden for these rows.
            if (datas.get(position).getSendState() == 0) {
                viewHolder.sendStateTv.setText("已接收/");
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
            // For a student's sent scheme the edit button is hidden here, but the next step can
            // show it again.
            if (datas.get(position).getSendState() == 0) {
                viewHolder.sendStateTv.setText("已发送/");
                viewHolder.readStateTv.setText(datas.get(position).getReadState() == 0 ? "已读" : "未读");
                viewHolder.managementEditBtn.setText("编辑");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.GONE);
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

        // This overrides the visibility chosen above. For example, a student row with send state 0
        // and SimulationAdd 1 ends with edit visible.
        if (SharePreferenceUtil.getSimulationAdd() == 0) {
            viewHolder.managementEditBtn.setVisibility(View.GONE);
        } else {
            viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on every bind so a recycled row fires for the position and bean it
        // currently shows.
        viewHolder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        viewHolder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        viewHolder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        viewHolder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));

        // Final override: unless State is 2, only the check button can remain visible, whatever
        // the earlier steps chose.
        if (2 != SharePreferenceUtil.getState()) {
            viewHolder.managementEditBtn.setVisibility(View.GONE);
            viewHolder.managementPreviewBtn.setVisibility(View.GONE);
            viewHolder.managementRemoveBtn.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 响应点击事件
     * 查看 编辑 预览 删除
     * @return
     */
    private View.OnClickListener getClickOperation(int operation, int pos, GetPlanListmnBean.DataBean dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operation) {
                    case 0:
                        onSchemeManagementListener.onItemCheck(pos,dataBean);
                        break;

                    case 1:
                        onSchemeManagementListener.onItemEdit(pos,dataBean);
                        break;

                    case 2:
                        onSchemeManagementListener.onItemPreview(pos,dataBean);
                        break;

                    case 3:
                        onSchemeManagementListener.onItemRemove(pos,dataBean);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Holds the nine child views of one row so findViewById runs once per inflated row, not on
     * every bind.
     */
    private class ViewHolder {
        TextView managementDateTv;
        TextView managementNameTv;
        TextView managementAuthorTv;
        TextView sendStateTv;
        TextView readStateTv;
        Button managementCheckBtn;
        Button managementEditBtn;
        Button managementPreviewBtn;
        Button managementRemoveBtn;

        View itemView;

        ViewHolder(View convertView) {
            itemView = convertView;
            managementDateTv = itemView.findViewById(R.id.management_date_tv);
            managementNameTv = itemView.findViewById(R.id.management_name_tv);
            managementAuthorTv = itemView.findViewById(R.id.management_author_tv);
            sendStateTv = itemView.findViewById(R.id.sendState_tv);
            readStateTv = itemView.findViewById(R.id.readState_tv);
            managementCheckBtn = itemView.findViewById(R.id.management_check_btn);
            managementEditBtn = itemView.findViewById(R.id.management_edit_btn);
            managementPreviewBtn = itemView.findViewById(R.id.management_preview_btn);
            managementRemoveBtn = itemView.findViewById(R.id.management_remove_btn);
        }
    }

    /**
     * Also triggers a redraw so rows bound earlier get listeners that reach the new target.
     */
    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        this.notifyDataSetChanged();
    }

    /**
     * getClickOperation calls only the check, edit, preview and remove methods; none of the four
     * codes reaches OnItemClick.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int pos,GetPlanListmnBean.DataBean dataBean);
        void onItemCheck(int pos,GetPlanListmnBean.DataBean dataBean);
        void onItemEdit(int pos,GetPlanListmnBean.DataBean dataBean);
        void onItemPreview(int pos,GetPlanListmnBean.DataBean dataBean);
        void onItemRemove(int pos,GetPlanListmnBean.DataBean dataBean);

    }
}
