/*
 * Renders one row per plan into the list and routes each row button back to the activity. The
 * row's text labels come from schemeType, sendState and readState. Button visibility is then
 * narrowed by the stored contract type and state from SharePreferenceUtil, and for qualifying
 * users by the remake1 field, which decides whether the agree and refuse buttons or a status text
 * appear. Recycled rows keep their views in a ViewHolder. Each bind creates fresh click listeners
 * through getClickOperation, which maps a button index to one OnSchemeManagementListener callback.
 * setOnSchemeManagementListener must be called before any row is clicked.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement;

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

/**
 * 上海 方案管理 Adapter
 */
class SchemeManagementAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the list passed to setDatas by reference. It stays null until the first call, and
     * getCount treats null as zero rows.
     */
    private List<GetPlanListBean.DataBean> datas;
    private OnSchemeManagementListener onSchemeManagementListener;

    public SchemeManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and asks the ListView to rebind every visible row; there is no
     * partial update.
     */
    public void setDatas(List<GetPlanListBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    /**
     * Returns the position boxed as an Integer rather than the row's bean; the bean reaches the
     * activity only through the listener callbacks.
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
        // Row views are reused. A view that falls into a branch which sets nothing below keeps the
        // text and visibility of the row it last showed.
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.managementDateTv.setText(datas.get(position).getCreateTime());
        viewHolder.managementNameTv.setText(datas.get(position).getSchemeNo());
        // A schemeType of 0 labels the row "服务老师", and any other value labels it "学生". Within
        // each, sendState 0 shows read status, where readState 0 reads "已读" and anything else
        // "未读". sendState 1 shows "暂存", relabels edit as "修改" and shows remove. Any other
        // sendState changes none of these views.
        if (datas.get(position).getSchemeType() == 0) {
            viewHolder.managementAuthorTv.setText("服务老师");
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
            if (datas.get(position).getSendState() == 0) {
                viewHolder.sendStateTv.setText("已发送/");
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
        // Runs after every branch above, and nothing below makes the button visible again, so the
        // preview button is hidden on every row.
        viewHolder.managementPreviewBtn.setVisibility(View.GONE);
        // Listeners are rebuilt on every bind and capture this position's bean, so a recycled view
        // never fires for the row it showed earlier.
        viewHolder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        viewHolder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        viewHolder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        viewHolder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));
        viewHolder.management_ok_btn.setOnClickListener(getClickOperation(4, position, datas.get(position)));
        viewHolder.management_noOk_btn.setOnClickListener(getClickOperation(5, position, datas.get(position)));

        // Contract type 0 requires state 4, and any other type requires state 5. When the state
        // does not match, edit, preview, remove and the agree area are hidden. For type 0 with
        // state 4, the agree area is hidden regardless of the row.
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            if (4 != SharePreferenceUtil.getState()) {
                viewHolder.managementEditBtn.setVisibility(View.GONE);
                viewHolder.managementPreviewBtn.setVisibility(View.GONE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
                viewHolder.ok_ll.setVisibility(View.GONE);
                viewHolder.ok_view.setVisibility(View.GONE);
            } else {
                viewHolder.ok_ll.setVisibility(View.GONE);
                viewHolder.ok_view.setVisibility(View.GONE);
            }
        } else {
            if (5 != SharePreferenceUtil.getState()) {
                viewHolder.managementEditBtn.setVisibility(View.GONE);
                viewHolder.managementPreviewBtn.setVisibility(View.GONE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
                viewHolder.ok_ll.setVisibility(View.GONE);
                viewHolder.ok_view.setVisibility(View.GONE);
            } else {

                // Only reached for a non-zero contract type with state 5. remake1 "0" shows the
                // agree and refuse buttons; "1" and "2" hide the buttons and show a status text
                // instead. An empty value hides the whole area, and any other non-empty value
                // leaves the visibility from the recycled view.
                if (!TextUtils.isEmpty(datas.get(position).getRemake1())) {

                    if (datas.get(position).getRemake1().equals("0")) {//待定
                        viewHolder.ok_ll.setVisibility(View.VISIBLE);
                        viewHolder.ok_view.setVisibility(View.VISIBLE);
                        viewHolder.btn_ll.setVisibility(View.VISIBLE);
                        viewHolder.new_state.setVisibility(View.GONE);
                    } else if (datas.get(position).getRemake1().equals("1")) {//已同意
                        viewHolder.ok_ll.setVisibility(View.VISIBLE);
                        viewHolder.ok_view.setVisibility(View.VISIBLE);
                        viewHolder.btn_ll.setVisibility(View.GONE);
                        viewHolder.new_state.setVisibility(View.VISIBLE);
                        viewHolder.new_state.setText("已同意");
                    } else if (datas.get(position).getRemake1().equals("2")) {//已拒绝
                        viewHolder.ok_ll.setVisibility(View.VISIBLE);
                        viewHolder.ok_view.setVisibility(View.VISIBLE);
                        viewHolder.btn_ll.setVisibility(View.GONE);
                        viewHolder.new_state.setVisibility(View.VISIBLE);
                        viewHolder.new_state.setText("已拒绝");
                    }
                } else {
                    viewHolder.ok_ll.setVisibility(View.GONE);
                    viewHolder.ok_view.setVisibility(View.GONE);
                    viewHolder.btn_ll.setVisibility(View.GONE);
                    viewHolder.new_state.setVisibility(View.GONE);
                }
            }
        }


        return convertView;
    }

    /**
     * Maps a button index to a callback: 0 check, 1 edit, 2 preview, 3 remove, 4 agree, 5 refuse.
     * Any other index does nothing. The listener field is read at click time, so it must be set by
     * then.
     */
    private View.OnClickListener getClickOperation(final int i, final int pos, final GetPlanListBean.DataBean
            dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (i) {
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
                    case 4:
                        onSchemeManagementListener.onItemOk(pos, dataBean);
                        break;
                    case 5:
                        onSchemeManagementListener.onItemNoOk(pos, dataBean);
                        break;
                }
            }
        };
    }

    /**
     * The field is read inside each click handler, so a new listener takes effect on the next
     * click even before rows are rebound.
     */
    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the activity. OnItemClick is declared here, but no button index in
     * getClickOperation calls it.
     */
    interface OnSchemeManagementListener {

        void OnItemClick(int pos, GetPlanListBean.DataBean dataBean);

        void onItemCheck(int pos, GetPlanListBean.DataBean dataBean);

        void onItemEdit(int pos, GetPlanListBean.DataBean dataBean);

        void onItemPreview(int pos, GetPlanListBean.DataBean dataBean);

        void onItemRemove(int pos, GetPlanListBean.DataBean dataBean);

        void onItemOk(int pos, GetPlanListBean.DataBean dataBean);

        void onItemNoOk(int pos, GetPlanListBean.DataBean dataBean);

    }

    /**
     * Built once per inflated row and stored as the view's tag, so findViewById runs only when a
     * row is first inflated, not on each rebind.
     */
    private class ViewHolder {
        View itemView;
        TextView managementDateTv, managementNameTv, managementAuthorTv, sendStateTv, readStateTv;
        Button managementCheckBtn, managementEditBtn, managementPreviewBtn, managementRemoveBtn;
        Button management_ok_btn, management_noOk_btn;

        LinearLayout ok_ll, btn_ll;
        View ok_view;
        TextView new_state;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            managementDateTv = itemView.findViewById(R.id.management_date_tv);
            managementNameTv = itemView.findViewById(R.id.management_name_tv);
            managementAuthorTv = itemView.findViewById(R.id.management_author_tv);
            sendStateTv = itemView.findViewById(R.id.sendState_tv);
            readStateTv = itemView.findViewById(R.id.readState_tv);
            managementCheckBtn = itemView.findViewById(R.id.management_check_btn);
            managementEditBtn = itemView.findViewById(R.id.management_edit_btn);
            managementPreviewBtn = itemView.findViewById(R.id.management_preview_btn);
            managementRemoveBtn = itemView.findViewById(R.id.management_remove_btn);

            management_ok_btn = itemView.findViewById(R.id.management_ok_btn);
            management_noOk_btn = itemView.findViewById(R.id.management_noOk_btn);
            ok_ll = itemView.findViewById(R.id.ok_ll);
            ok_view = itemView.findViewById(R.id.ok_view);
            btn_ll = itemView.findViewById(R.id.btn_ll);
            new_state = itemView.findViewById(R.id.new_state);
        }
    }
}
