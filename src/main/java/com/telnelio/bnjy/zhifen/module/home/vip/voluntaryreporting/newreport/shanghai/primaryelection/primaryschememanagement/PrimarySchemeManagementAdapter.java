/*
 * Supplies the rows of the scheme-management list; the activity pushes data through setDatas and
 * receives button taps through OnSchemeManagementListener. Each getView first sets the author,
 * state texts, edit-button label and button visibility from the row's schemeType, sendState and
 * readState. It then gives each of the four buttons a listener that forwards the row position and
 * bean with an operation code from 0 to 3. Finally it hides the preview button and, unless the
 * stored state is 2, also hides edit and remove, overriding the earlier per-state choice. Row
 * views are reused through a ViewHolder kept in the view's tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.newreport.NewReportPrimaryBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

public class PrimarySchemeManagementAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setDatas is first called; the list is kept by reference, not copied.
     */
    private List<NewReportPrimaryBean.DataBean> datas;
    private OnSchemeManagementListener onSchemeManagementListener;

    public PrimarySchemeManagementAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<NewReportPrimaryBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        // Notifying rebinds the visible rows so their buttons call the new listener.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers must index datas for the row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated and its ViewHolder built only when no recycled view is offered;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setData start
        holder.managementDateTv.setText(datas.get(position).getCreateTime());
        holder.managementNameTv.setText(datas.get(position).getSchemeNo()); // 显示方案号
        // Type 0 is labelled as the teacher's scheme; any other number is labelled as the
        // student's.
        if (Integer.valueOf(datas.get(position).getSchemeType()) == 0) { // 老师方案
            // 方案发送者 author
            holder.managementAuthorTv.setText("服务老师");
            // With sendState 0, a readState of 0 shows "已读" and any other value shows "未读". For
            // example, sendState "0" with readState "1" shows "已接收/未读" and hides remove.
            if (Integer.valueOf(datas.get(position).getSendState()) == 0) { // 0 sendState:已接收/ readState:已读或未读
                holder.sendStateTv.setText("已接收/");
                holder.readStateTv.setText(Integer.valueOf(datas.get(position).getReadState()) == 0 ? "已读" : "未读");
                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (Integer.valueOf(datas.get(position).getSendState()) == 1) { // 1 sendState:暂存 readState:空
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        } else { // 学生方案
            holder.managementAuthorTv.setText("学生");
            // Same rules as the teacher branch; only the author and the sent label differ.
            if (Integer.valueOf(datas.get(position).getSendState()) == 0) { // 0 sendState:已发送/ readState:已读或未读
                holder.sendStateTv.setText("已发送/");
                holder.readStateTv.setText(Integer.valueOf(datas.get(position).getReadState()) == 0 ? "已读" : "未读");
                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (Integer.valueOf(datas.get(position).getSendState()) == 1) { // 1 sendState:暂存 readState:空
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }
        // setData over
        // setOperation start
        holder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        holder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        holder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        holder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));
        // setOperation over

        // 所有预览按钮隐藏
        holder.managementPreviewBtn.setVisibility(View.GONE);
        // 状态不为2时隐藏编辑、预览、删除按钮
        if (2 != SharePreferenceUtil.getState()) {
            // These hides run after the per-state branches and so override them. With a stored
            // state of 1, for example, a draft row that was given all four buttons ends up showing
            // only the check button.
            holder.managementEditBtn.setVisibility(View.GONE);
            holder.managementPreviewBtn.setVisibility(View.GONE);
            holder.managementRemoveBtn.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The parameter named position is the operation code: 0 check, 1 edit, 2 preview, 3 remove.
     * pos is the row index; any other code does nothing.
     */
    private View.OnClickListener getClickOperation(final int position, final int pos, final NewReportPrimaryBean.DataBean dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        onSchemeManagementListener.onItemCheck(pos, dataBean);
                        break;
                    case 1:
                        onSchemeManagementListener.onItemEdit(pos, dataBean);
                        break;
                    case 2:
                        onSchemeManagementListener.onItemPreview(pos, dataBean);
                        break;
                    case 3:
                        onSchemeManagementListener.onItemRemove(pos, dataBean);
                        break;
                }
            }
        };
    }

    /**
     * Implemented by PrimarySchemeManagementActivity; getClickOperation calls the four per-button
     * methods, each with the row index and that row's bean.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int position, NewReportPrimaryBean.DataBean dataBean);

        void onItemCheck(int position, NewReportPrimaryBean.DataBean dataBean);

        void onItemEdit(int position, NewReportPrimaryBean.DataBean dataBean);

        void onItemPreview(int position, NewReportPrimaryBean.DataBean dataBean);

        void onItemRemove(int position, NewReportPrimaryBean.DataBean dataBean);
    }

    /**
     * Keeps the item's child views so findViewById runs once per inflated row instead of on every
     * bind.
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

        public ViewHolder(View convertView) {
            itemView = convertView;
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
}
