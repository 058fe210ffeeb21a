/*
 * Renders each plan row for the ListView and routes its six buttons back to a listener. setDatas
 * stores the list and triggers a rebind. getView reuses row views through a ViewHolder kept in the
 * view tag and fills in the texts. It then sets button visibility in three passes: plan author and
 * send state first, then contract type and state from preferences, then the remake1 value. Every
 * bind attaches new click listeners from getClickOperation, which maps a type code to one listener
 * method.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetPlanListBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.List;

class SchemeManagementAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference as passed in; null means no rows.
     */
    private List<GetPlanListBean.DataBean> datas;
    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    private OnSchemeManagementListener onSchemeManagementListener;

    public SchemeManagementAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GetPlanListBean.DataBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps getView from running before the first load arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the bean; the listener receives the bean
        // directly instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置数据
        holder.managementDateTv.setText(datas.get(i).getCreateTime());
        holder.managementNameTv.setText(datas.get(i).getSchemeNo());

        // 0 服务老师 其他 学生
        if (datas.get(i).getSchemeType() == 0) {
            // schemeType 0 is labelled "服务老师" and every other value "学生". Within each author only
            // sendState 0 and 1 set the labels and button visibility.
            holder.managementAuthorTv.setText("服务老师");
            // 已接收
            if (datas.get(i).getSendState() == 0) {
                holder.sendStateTv.setText("已接收/");
                // readState 0 shows "已读" and any other value "未读"; the activity's accept and
                // reject handlers refuse rows with readState 1.
                holder.readStateTv.setText(datas.get(i).getReadState() == 0 ? "已读" : "未读");

                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                // Delete is shown only for sendState 1, and the edit button text changes between
                // "编辑" and "修改". The contract checks below can still hide edit, preview and
                // delete, but never the check button.
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(i).getSendState() == 1) {  // 暂存
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");

                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // Student-authored rows follow the same rules as the teacher branch, labelled "已发送/"
            // instead of "已接收/".
            holder.managementAuthorTv.setText("学生");
            // 已发送
            if (datas.get(i).getSendState() == 0) {
                holder.sendStateTv.setText("已发送/");
                holder.readStateTv.setText(datas.get(i).getReadState() == 0 ? "已读" : "未读");

                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(i).getSendState() == 1) {
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");

                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are rebuilt on every bind so a recycled row triggers actions for its current
        // position and bean, not the one it showed before.
        holder.managementCheckBtn.setOnClickListener(getClickOperation(0, i, datas.get(i)));
        holder.managementEditBtn.setOnClickListener(getClickOperation(1, i, datas.get(i)));
        holder.managementPreviewBtn.setOnClickListener(getClickOperation(2, i, datas.get(i)));
        holder.managementRemoveBtn.setOnClickListener(getClickOperation(3, i, datas.get(i)));

        // Accept and reject get listeners even when their section is hidden below.
        holder.management_ok_btn.setOnClickListener(getClickOperation(4, i, datas.get(i)));
        holder.management_noOk_btn.setOnClickListener(getClickOperation(5, i, datas.get(i)));

        // 根据合同类型和状态隐藏方案列表的操作按钮
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            // For contract type 0, any state other than 4 hides edit, preview and delete; the
            // accept section is hidden in either case.
            if (4 != SharePreferenceUtil.getState()) {
                holder.managementEditBtn.setVisibility(View.GONE);
                holder.managementPreviewBtn.setVisibility(View.GONE);
                holder.managementRemoveBtn.setVisibility(View.GONE);

                holder.ok_ll.setVisibility(View.GONE);
                holder.ok_view.setVisibility(View.GONE);
            } else {
                holder.ok_ll.setVisibility(View.GONE);
                holder.ok_view.setVisibility(View.GONE);
            }

        } else {
            // Any other contract type needs state 5 to keep edit, preview and delete, and only
            // this branch can show the accept section.
            if (5 != SharePreferenceUtil.getState()) {
                holder.managementEditBtn.setVisibility(View.GONE);
                holder.managementPreviewBtn.setVisibility(View.GONE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            }

            // An empty or null remake1 hides the accept section. "0" shows the accept and reject
            // buttons, while "1" and "2" show "已同意" or "已拒绝" instead. Any other non-empty value
            // leaves these views as they were.
            if (!TextUtils.isEmpty(datas.get(i).getRemake1())) {
                if (datas.get(i).getRemake1().equals("0")) {  // 0：未同意
                    holder.ok_ll.setVisibility(View.VISIBLE);
                    holder.ok_view.setVisibility(View.VISIBLE);

                    holder.btn_ll.setVisibility(View.VISIBLE);
                    holder.new_state.setVisibility(View.GONE);
                } else if (datas.get(i).getRemake1().equals("1")) {  // 1：同意
                    holder.ok_ll.setVisibility(View.VISIBLE);
                    holder.ok_view.setVisibility(View.VISIBLE);

                    holder.btn_ll.setVisibility(View.GONE);
                    holder.new_state.setVisibility(View.VISIBLE);

                    holder.new_state.setText("已同意");
                } else if (datas.get(i).getRemake1().equals("2")) {  // 2：拒绝
                    holder.ok_ll.setVisibility(View.VISIBLE);
                    holder.ok_view.setVisibility(View.VISIBLE);

                    holder.btn_ll.setVisibility(View.GONE);
                    holder.new_state.setVisibility(View.VISIBLE);

                    holder.new_state.setText("已拒绝");
                }
            } else {
                holder.ok_ll.setVisibility(View.GONE);
                holder.ok_view.setVisibility(View.GONE);

                holder.btn_ll.setVisibility(View.GONE);
                holder.new_state.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row so rebinding only sets text, visibility
     * and listeners.
     */
    private class ViewHolder {
        TextView managementDateTv;
        TextView managementNameTv;
        TextView managementAuthorTv;
        TextView sendStateTv;
        TextView readStateTv;

        Button managementCheckBtn, managementEditBtn, managementPreviewBtn, managementRemoveBtn;

        Button management_ok_btn, management_noOk_btn;

        LinearLayout ok_ll;
        View ok_view;

        LinearLayout btn_ll;
        TextView new_state;

        View itemView;

        ViewHolder(View v) {
            itemView = v;

            managementDateTv = v.findViewById(R.id.management_date_tv);
            managementNameTv = v.findViewById(R.id.management_name_tv);
            managementAuthorTv = v.findViewById(R.id.management_author_tv);
            sendStateTv = v.findViewById(R.id.sendState_tv);
            readStateTv = v.findViewById(R.id.readState_tv);

            managementCheckBtn = v.findViewById(R.id.management_check_btn);
            managementEditBtn = v.findViewById(R.id.management_edit_btn);
            managementPreviewBtn = v.findViewById(R.id.management_preview_btn);
            managementRemoveBtn = v.findViewById(R.id.management_remove_btn);

            management_ok_btn = v.findViewById(R.id.management_ok_btn);
            management_noOk_btn = v.findViewById(R.id.management_noOk_btn);

            ok_ll = v.findViewById(R.id.ok_ll);
            ok_view = v.findViewById(R.id.ok_view);

            btn_ll = v.findViewById(R.id.btn_ll);
            new_state = v.findViewById(R.id.new_state);
        }
    }

    /**
     * item里面的点击事件
     *
     * @param type     0查看 1编辑 2预览 3删除 4同意 5拒绝
     * @param position item位置
     * @param dataBean item数据实体类
     */
    private View.OnClickListener getClickOperation(final int type, final int position, final GetPlanListBean.DataBean dataBean) {
        // type follows the Javadoc codes 0 to 5; any other value makes the click do nothing.
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (type) {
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

                    case 4:
                        onSchemeManagementListener.onItemOk(position, dataBean);
                        break;
                    case 5:
                        onSchemeManagementListener.onItemNoOk(position, dataBean);
                        break;
                }
            }
        };
    }

    /**
     * 定义接口
     */
    interface OnSchemeManagementListener {
        void onItemCheck(int position, GetPlanListBean.DataBean dataBean);

        void onItemEdit(int position, GetPlanListBean.DataBean dataBean);

        void onItemPreview(int position, GetPlanListBean.DataBean dataBean);

        void onItemRemove(int position, GetPlanListBean.DataBean dataBean);

        void onItemOk(int position, GetPlanListBean.DataBean dataBean);

        void onItemNoOk(int position, GetPlanListBean.DataBean dataBean);

        /**
         * Declared for implementers but never called, since getClickOperation has no case for it.
         */
        void OnItemClick(int position, GetPlanListBean.DataBean dataBean);

    }

    /**
     * 接口对象
     */
    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        // Row listeners read this field when clicked, so a new listener takes effect even on rows
        // already bound; the refresh below only rebinds them.
        this.onSchemeManagementListener = onSchemeManagementListener;

        // 刷新页面
        notifyDataSetChanged();
    }
}
