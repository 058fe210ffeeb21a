/*
 * Binds a list of scheme records to rows that show creation time, number, author label, send and
 * read status, and four buttons: check, edit, preview and remove. Each bind first picks texts and
 * button visibility from the scheme type and send state. Stored preference values then override
 * that choice: the add flag decides edit, preview is hidden, and a contract type and state check
 * can hide edit, preview and remove. A button tap becomes an operation code from 0 to 3 and is
 * forwarded, with the row position and record, to the registered OnSchemeManagementListener.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schememanagement;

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
     * Kept by reference as passed to setDatas, and a null list counts as empty. Changes made to
     * the list elsewhere appear only after notifyDataSetChanged.
     */
    private List<GetPlanListgfBean.DataBean> datas;
    /**
     * Read only when a button is clicked, not when the click listeners are built, so it must be
     * set before any tap. A later replacement also applies to rows already on screen.
     */
    private OnSchemeManagementListener onSchemeManagementListener;

    public EstimationSchemeManagementAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetPlanListgfBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so callers get the record only
        // through the listener callbacks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated. The texts and visibilities set below overwrite what the previous row
        // left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_management, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.managementDateTv.setText(datas.get(position).getCreateTime());   // 日期
        holder.managementNameTv.setText(datas.get(position).getSchemeNo());       // 编号

        // Type 0 gets the first author label and any other type gets the second. In both, send
        // state 0 shows the read state and hides remove, while send state 1 clears the read text,
        // relabels edit and shows all four buttons.
        if (datas.get(position).getSchemeType() == 0) { // 老师方案
            holder.managementAuthorTv.setText("服务老师");
            if (datas.get(position).getSendState() == 0) {   // 已发送
                holder.sendStateTv.setText("已接收/");
                // Read state 0 maps to the first label and any other value to the second.
                holder.readStateTv.setText(datas.get(position).getReadState() == 0 ? "已读" : "未读");
                holder.managementEditBtn.setText("编辑");

                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {  // 草稿
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                holder.managementEditBtn.setText("修改");

                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        } else {    // 学生方案
            holder.managementAuthorTv.setText("学生");
            if (datas.get(position).getSendState() == 0) {   // 已发送
                holder.sendStateTv.setText("已发送/");
                holder.readStateTv.setText(datas.get(position).getReadState() == 0 ? "已读" : "未读");
                holder.managementEditBtn.setText("编辑");

                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {  // 草稿
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                holder.managementEditBtn.setText("修改");

                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }
        // Order matters here, because these assignments come after the status branch and override
        // it, and the last visibility set for a button wins. Edit visibility now depends only on
        // this flag, not on the send state.
        int estimationAdd = SharePreferenceUtil.getEstimateAdd();
        //新增方案-------0-禁用；1-开启
        if (estimationAdd == 0) {
            holder.managementEditBtn.setVisibility(View.GONE);
        } else {
            holder.managementEditBtn.setVisibility(View.VISIBLE);
        }
        //预览方案
        holder.managementPreviewBtn.setVisibility(View.GONE);

        // Listeners are rebuilt on every bind, so a recycled row never fires for the record it
        // showed before; each captures its position and record at bind time. The preview button
        // was just set to GONE for every row, but its listener is still attached.
        holder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));   // 查看方案
        holder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));    // 编辑
        holder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position))); // 预览
        holder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));  // 删除


        // 合同状态不符时隐藏编辑、预览、删除
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            // Contract type 0 needs state 3 and any other contract type needs state 4 to keep
            // edit, preview and remove. For example, contract type 1 with state 3 hides all three
            // and leaves only the check button visible.
            if (3 != SharePreferenceUtil.getState()) {
                holder.managementEditBtn.setVisibility(View.GONE);
                holder.managementPreviewBtn.setVisibility(View.GONE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            }
        } else {
            if (4 != SharePreferenceUtil.getState()) {
                holder.managementEditBtn.setVisibility(View.GONE);
                holder.managementPreviewBtn.setVisibility(View.GONE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Maps an operation code to one callback: 0 is check, 1 edit, 2 preview and 3 remove. Any
     * other code makes the click do nothing.
     */
    private View.OnClickListener getClickOperation(int operation, int position, GetPlanListgfBean.DataBean dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operation) {
                    case 0:
                        onSchemeManagementListener.onItemCheck(position, dataBean);
                        break;
                    case 1:
                        onSchemeManagementListener.onItemEdit(position, dataBean);
                        break;
                    case 2:
                        onSchemeManagementListener.onItemPreview(position, dataBean);
                        break;
                    case 3:
                        onSchemeManagementListener.onItemRemove(position, dataBean);
                        break;
                }
            }
        };
    }


    /**
     * Caches a row's child views so recycled rows skip the lookups. It is built once per inflated
     * row and stored as that row's tag.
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

        ViewHolder(View itemView) {
            this.itemView = itemView;
            managementDateTv = (TextView) itemView.findViewById(R.id.management_date_tv);
            managementNameTv = (TextView) itemView.findViewById(R.id.management_name_tv);
            managementAuthorTv = (TextView) itemView.findViewById(R.id.management_author_tv);
            sendStateTv = (TextView) itemView.findViewById(R.id.sendState_tv);
            readStateTv = (TextView) itemView.findViewById(R.id.readState_tv);

            managementCheckBtn = (Button) itemView.findViewById(R.id.management_check_btn);
            managementEditBtn = (Button) itemView.findViewById(R.id.management_edit_btn);
            managementPreviewBtn = (Button) itemView.findViewById(R.id.management_preview_btn);
            managementRemoveBtn = (Button) itemView.findViewById(R.id.management_remove_btn);
        }
    }

    /**
     * Codes 0 to 3 from getClickOperation reach onItemCheck, onItemEdit, onItemPreview and
     * onItemRemove in that order.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemCheck(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemEdit(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemPreview(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemRemove(int position, GetPlanListgfBean.DataBean dataBean);
    }

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        notifyDataSetChanged();
    }

}
