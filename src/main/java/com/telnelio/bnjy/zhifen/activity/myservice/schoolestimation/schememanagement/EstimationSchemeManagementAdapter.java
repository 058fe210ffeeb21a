/*
 * Binds each plan bean to a row showing creation time, scheme number, author and send/read state,
 * and turns the row's four buttons into listener callbacks. Button visibility is set first by
 * schemeType and sendState. Two later gates built on stored settings can then only hide buttons:
 * the estimate-add flag for edit, and the contract type with the stored state for edit, preview
 * and remove. The activity supplies rows through setDatas and the callback target through
 * setOnSchemeManagementListener.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement;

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

    /**
     * Implemented by the hosting screen. This adapter calls onItemCheck, onItemEdit, onItemPreview
     * and onItemRemove, but never OnItemClick.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemCheck(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemEdit(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemPreview(int position, GetPlanListgfBean.DataBean dataBean);

        void onItemRemove(int position, GetPlanListgfBean.DataBean dataBean);
    }

    private Context context;
    /**
     * Held by reference as given; null until setDatas is first called.
     */
    private List<GetPlanListgfBean.DataBean> datas;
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
        // A null list counts as empty, so no rows are drawn before the first fetch completes.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the bean; the bean reaches the host only through the
        // listener callbacks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder stored in its tag, so child views are looked up
        // only when a row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_estimation_scheme_management, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.managementDateTv.setText(datas.get(position).getCreateTime());
        viewHolder.managementNameTv.setText(datas.get(position).getSchemeNo());
        // 服务老师制定的方案
        if (datas.get(position).getSchemeType() == 0) {
            // schemeType 0 is labelled as the service teacher; every other value takes the student
            // branch.
            viewHolder.managementAuthorTv.setText("服务老师");
            //已发送
            if (datas.get(position).getSendState() == 0) {

                // Read state 0 shows 已读 and any other value 未读. A received scheme keeps check,
                // edit and preview but hides remove.
                viewHolder.sendStateTv.setText("已接收/");
                viewHolder.readStateTv.setText(datas.get(position).getReadState() == 0
                        ? "已读"
                        : "未读");
                viewHolder.managementEditBtn.setText("编辑");
                viewHolder.managementCheckBtn.setVisibility(View.VISIBLE);
                viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
                viewHolder.managementPreviewBtn.setVisibility(View.VISIBLE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getSendState() == 1) {
                // A draft (send state 1) clears the read text and, unlike state 0, shows the
                // remove button.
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
            //已发送
            if (datas.get(position).getSendState() == 0) {

                // Same button layout as the teacher branch; only the label reads sent instead of
                // received.
                viewHolder.sendStateTv.setText("已发送/");
                viewHolder.readStateTv.setText(datas.get(position).getReadState() == 0
                        ? "已读"
                        : "未读");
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
        // Overrides the edit visibility chosen above: a stored estimate-add value of 0 hides edit
        // whatever the row's state.
        if (SharePreferenceUtil.getEstimateAdd() == 0) {
            viewHolder.managementEditBtn.setVisibility(View.GONE);
        } else {
            viewHolder.managementEditBtn.setVisibility(View.VISIBLE);
        }
        // Codes 0 to 3 select check, edit, preview and remove in getClickOperation. The bean is
        // captured at bind time, so a click reports the row as it was bound.
        viewHolder.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        viewHolder.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        viewHolder.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        viewHolder.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));

        // Applied last, so it wins over every setting above. With contract type 0 the three
        // actions survive only when state is 3; otherwise only when state is 4. For example,
        // contract type 1 with state 3 leaves just the check button visible.
        if(SharePreferenceUtil.getCurrentContractType() == 0){
            if(3 != SharePreferenceUtil.getState()){
                viewHolder.managementEditBtn.setVisibility(View.GONE);
                viewHolder.managementPreviewBtn.setVisibility(View.GONE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
            }
        }else{
            if(4 != SharePreferenceUtil.getState()){
                viewHolder.managementEditBtn.setVisibility(View.GONE);
                viewHolder.managementPreviewBtn.setVisibility(View.GONE);
                viewHolder.managementRemoveBtn.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Reads onSchemeManagementListener when the button is pressed, so the listener must be set
     * before any click; a code outside 0 to 3 does nothing.
     */
    private View.OnClickListener getClickOperation(final int what, final int pos, final GetPlanListgfBean.DataBean dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (what) {
                    case 0: {
                        onSchemeManagementListener.onItemCheck(pos, dataBean);
                        break;
                    }
                    case 1: {
                        onSchemeManagementListener.onItemEdit(pos, dataBean);
                        break;
                    }
                    case 2: {
                        onSchemeManagementListener.onItemPreview(pos, dataBean);
                        break;
                    }
                    case 3: {
                        onSchemeManagementListener.onItemRemove(pos, dataBean);
                        break;
                    }
                }
            }
        };
    }

    /**
     * Caches a row's child views once, when that row is inflated.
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
        Button managementRemoveBtn;
        Button managementPreviewBtn;

        ViewHolder(View view) {
            this.itemView = view;
            this.managementDateTv = itemView.findViewById(R.id.management_date_tv);
            this.managementNameTv = itemView.findViewById(R.id.management_name_tv);
            this.managementAuthorTv = itemView.findViewById(R.id.management_author_tv);
            this.sendStateTv = itemView.findViewById(R.id.sendState_tv);
            this.readStateTv = itemView.findViewById(R.id.readState_tv);
            this.managementCheckBtn = itemView.findViewById(R.id.management_check_btn);
            this.managementEditBtn = itemView.findViewById(R.id.management_edit_btn);
            this.managementPreviewBtn = itemView.findViewById(R.id.management_preview_btn);
            this.managementRemoveBtn = itemView.findViewById(R.id.management_remove_btn);

        }
    }

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        // Redraws the rows after the listener is replaced.
        notifyDataSetChanged();
    }
}
