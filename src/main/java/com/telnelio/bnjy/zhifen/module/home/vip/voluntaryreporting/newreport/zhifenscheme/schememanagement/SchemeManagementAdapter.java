/*
 * Binds the scheme list to rows of item_scheme_management and turns button clicks into calls on an
 * OnSchemeManagementListener. The activity pushes each new list through setDatas, which redraws
 * the ListView. For each row, getView sets the author label, send and read status, button labels
 * and button visibility from schemeType, sendState, readState, Remake1 and the state stored in
 * SharePreferenceUtil. Every bind attaches fresh click listeners that carry an operation code, the
 * position and the row bean, and getClickOperation maps the code to one listener method. Rows
 * reuse their views through a ViewHolder kept in each view's tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement;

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
     * Null until the first setDatas call, which getCount reports as zero rows, so getView is never
     * asked for a row before data arrives.
     */
    private List<GetPlanListBean.DataBean> datas;
    /**
     * Must be set before any row button is clicked, because getClickOperation calls it without a
     * null check.
     */
    private OnSchemeManagementListener onSchemeManagementListener;

    public SchemeManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws; passing null empties the list through getCount.
     */
    public void setDatas(List<GetPlanListBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer; the row bean reaches the activity through the
        // listener instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled convertView already carries its ViewHolder in the tag, so the child lookups
        // run once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.managementDateTv.setText(datas.get(position).getCreateTime());
        holder.managementNameTv.setText(datas.get(position).getSchemeNo());
        // schemeType 0 takes the teacher branch and any other value the student branch. Within
        // each branch, sendState 0 shows the read status and hides Remove, while sendState 1 shows
        // the draft label, clears the read text, relabels Edit and shows Remove.
        if (datas.get(position).getSchemeType() == 0) {
            //老师
            holder.managementAuthorTv.setText("服务老师");
            if (datas.get(position).getSendState() == 0) {
                //已接收
                holder.sendStateTv.setText("已接收/");
                if (datas.get(position).getReadState() == 0) {
                    holder.readStateTv.setText("已读");
                } else {
                    holder.readStateTv.setText("未读");
                }
                //显示编辑
                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {
                //暂存
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                //显示修改
                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            //学生
            holder.managementAuthorTv.setText("学生");
            if (datas.get(position).getSendState() == 0) {
                //已发送
                holder.sendStateTv.setText("已发送/");
                // readState 0 shows 已读 and any other value 未读. For example, schemeType 1,
                // sendState 0 and readState 1 render 学生, 已发送/ and 未读, with Remove hidden.
                if (datas.get(position).getReadState() == 0) {
                    holder.readStateTv.setText("已读");
                } else {
                    holder.readStateTv.setText("未读");
                }
                //显示编辑
                holder.managementEditBtn.setText("编辑");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.GONE);

            } else if (datas.get(position).getSendState() == 1) {
                //暂存
                holder.sendStateTv.setText("暂存");
                holder.readStateTv.setText("");
                //显示修改
                holder.managementEditBtn.setText("修改");
                holder.managementCheckBtn.setVisibility(View.VISIBLE);
                holder.managementEditBtn.setVisibility(View.VISIBLE);
                holder.managementPreviewBtn.setVisibility(View.VISIBLE);
                holder.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are rebuilt on every bind so that a recycled row acts on the bean now at this
        // position, not the one it was first inflated for.
        holder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        holder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        holder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        holder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));
        holder.management_ok_btn.setOnClickListener(getClickOperation(4, position, datas.get(position)));
        holder.management_noOk_btn.setOnClickListener(getClickOperation(5, position, datas.get(position)));
        // This runs after the type branches, so any stored state other than 5 hides Edit, Preview
        // and Remove whatever those branches set; Check and the agree and decline buttons are
        // unaffected.
        if (5 != SharePreferenceUtil.getState()) {
            holder.managementEditBtn.setVisibility(View.GONE);
            holder.managementPreviewBtn.setVisibility(View.GONE);
            holder.managementRemoveBtn.setVisibility(View.GONE);
        }

        // Preview is hidden on every row at this point, overriding all earlier settings, so its
        // listener is bound but the button is not shown.
        holder.managementPreviewBtn.setVisibility(View.GONE);
        // Remake1 drives the agree and decline area: null or empty hides all of it, 0 shows the
        // buttons, and 1 or 2 hide the buttons and show a status text in their place.
        if (!TextUtils.isEmpty(datas.get(position).getRemake1())) {
            if (datas.get(position).getRemake1().equals("0")) {
                //待办
                holder.ok_ll.setVisibility(View.VISIBLE);
                holder.ok_view.setVisibility(View.VISIBLE);
                holder.btn_ll.setVisibility(View.VISIBLE);
                holder.new_state.setVisibility(View.GONE);
            } else if (datas.get(position).getRemake1().equals("1")) {
                //已同意
                holder.ok_ll.setVisibility(View.VISIBLE);
                holder.ok_view.setVisibility(View.VISIBLE);
                holder.btn_ll.setVisibility(View.GONE);
                holder.new_state.setVisibility(View.VISIBLE);
                holder.new_state.setText("已同意");
            } else if (datas.get(position).getRemake1().equals("2")) {
                //已拒绝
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
        return convertView;
    }

    /**
     * Operation codes 0 to 5 map in order to check, edit, preview, remove, ok and noOk; the
     * captured position and bean are passed through unchanged.
     */
    private View.OnClickListener getClickOperation(final int operation, final int position, final GetPlanListBean.DataBean dataBean) {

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

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once at inflation so that later binds of a recycled row skip
     * the findViewById calls.
     */
    private class ViewHolder {
        private View itemView;
        private TextView managementDateTv;
        private TextView managementNameTv;
        private TextView managementAuthorTv;
        private TextView sendStateTv;
        private TextView readStateTv;
        private Button managementCheckBtn;
        private Button managementEditBtn;
        private Button managementPreviewBtn;
        private Button managementRemoveBtn;

        private Button management_ok_btn;
        private Button management_noOk_btn;

        private LinearLayout ok_ll;
        private View ok_view;
        private LinearLayout btn_ll;
        private TextView new_state;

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
            management_ok_btn = (Button) itemView.findViewById(R.id.management_ok_btn);
            management_noOk_btn = (Button) itemView.findViewById(R.id.management_noOk_btn);
            ok_ll = (LinearLayout) itemView.findViewById(R.id.ok_ll);
            ok_view = itemView.findViewById(R.id.ok_view);
            btn_ll = (LinearLayout) itemView.findViewById(R.id.btn_ll);
            new_state = (TextView) itemView.findViewById(R.id.new_state);
        }
    }

    /**
     * Implemented by the activity. OnItemClick is part of the contract, but no operation code in
     * getClickOperation calls it.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int position, GetPlanListBean.DataBean dataBean);

        void onItemCheck(int position, GetPlanListBean.DataBean dataBean);

        void onItemEdit(int position, GetPlanListBean.DataBean dataBean);

        void onItemPreview(int position, GetPlanListBean.DataBean dataBean);

        void onItemRemove(int position, GetPlanListBean.DataBean dataBean);

        void onItemOk(int position, GetPlanListBean.DataBean dataBean);

        void onItemNoOk(int position, GetPlanListBean.DataBean dataBean);
    }

}
