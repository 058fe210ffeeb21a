/*
 * Binds scheme rows into a ListView. Each row shows the creation time, the scheme number, an
 * author label chosen by schemeType, send and read labels, and four buttons whose visibility
 * depends on sendState and on the stored state value. Clicks go through getClickOperation to the
 * registered OnSchemeManagementListener, together with the row's position and bean. setDatas
 * stores the caller's list reference and redraws the rows.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryschememanagement;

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
    /**
     * Null until setDatas is first called; getCount treats null as an empty list.
     */
    private List<NewReportPrimaryBean.DataBean> datas;
    private Context context;
    private OnSchemeManagementListener onSchemeManagementListener;

    public PrimarySchemeManagementAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<NewReportPrimaryBean.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; the listener callbacks are where the bean is
        // passed.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Each row is inflated once and its holder is cached in the tag. A recycled view keeps the
        // texts and visibility of the row it showed before, so each bind has to set them again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_management, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.managementDateTv.setText(datas.get(position).getCreateTime());
        vh.managementNameTv.setText(datas.get(position).getSchemeNo());

        // 作者
        if (Integer.valueOf(datas.get(position).getSchemeType()) == 0) {

            vh.managementAuthorTv.setText("服务老师");

            // Only sendState 0 and 1 set the labels and buttons. Any other value leaves whatever
            // the recycled view showed before. Example: schemeType 0 and sendState 1 give the
            // teacher label, the draft label, the edit button's second caption, and a visible
            // remove button.
            if(Integer.valueOf(datas.get(position).getSendState()) ==0){
                vh.sendStateTv.setText("已接收/");
                vh.readStateTv.setText(Integer.valueOf(datas.get(position).getReadState())==0?"已读":"未读");//读取状态 0已读 其他未读
                vh.managementEditBtn.setText("编辑");
                vh.managementCheckBtn.setVisibility(View.VISIBLE);
                vh.managementEditBtn.setVisibility(View.VISIBLE);
                vh.managementPreviewBtn.setVisibility(View.VISIBLE);
                vh.managementRemoveBtn.setVisibility(View.GONE);
            }else if(Integer.valueOf(datas.get(position).getSendState()) ==1){//发送状态 1暂存
                vh.sendStateTv.setText("暂存");
                vh.readStateTv.setText("");
                vh.managementEditBtn.setText("修改");
                vh.managementCheckBtn.setVisibility(View.VISIBLE);
                vh.managementEditBtn.setVisibility(View.VISIBLE);
                vh.managementPreviewBtn.setVisibility(View.VISIBLE);
                vh.managementRemoveBtn.setVisibility(View.VISIBLE);
            }

        } else {
            vh.managementAuthorTv.setText("学生");
            if(Integer.valueOf(datas.get(position).getSendState()) ==0){
                vh.sendStateTv.setText("已发送/");
                vh.readStateTv.setText(Integer.valueOf(datas.get(position).getReadState())==0?"已读":"未读");//读取状态 0已读 其他未读
                vh.managementEditBtn.setText("编辑");
                vh.managementCheckBtn.setVisibility(View.VISIBLE);
                vh.managementEditBtn.setVisibility(View.VISIBLE);
                vh.managementPreviewBtn.setVisibility(View.VISIBLE);
                vh.managementRemoveBtn.setVisibility(View.GONE);
            }else if(Integer.valueOf(datas.get(position).getSendState()) ==1){//发送状态 1暂存
                vh.sendStateTv.setText("暂存");
                vh.readStateTv.setText("");//暂存时无读取状态
                vh.managementEditBtn.setText("修改");
                vh.managementCheckBtn.setVisibility(View.VISIBLE);
                vh.managementEditBtn.setVisibility(View.VISIBLE);
                vh.managementPreviewBtn.setVisibility(View.VISIBLE);
                vh.managementRemoveBtn.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are built again on every bind, so a recycled view reports its current position
        // and bean rather than an earlier one.
        vh.managementCheckBtn.setOnClickListener(getClickOperation(0, position, datas.get(position)));
        vh.managementEditBtn.setOnClickListener(getClickOperation(1, position, datas.get(position)));
        vh.managementPreviewBtn.setOnClickListener(getClickOperation(2, position, datas.get(position)));
        vh.managementRemoveBtn.setOnClickListener(getClickOperation(3, position, datas.get(position)));
        // This runs after the state branches, so preview ends up hidden in every case, even where
        // a branch made it visible.
        vh.managementPreviewBtn.setVisibility( View.GONE);

        // state 不为 2 时隐藏编辑、预览、删除按钮
        if (2 !=SharePreferenceUtil.getState()) {
            vh.managementEditBtn.setVisibility(View.GONE);
            vh.managementPreviewBtn.setVisibility( View.GONE);
            vh.managementRemoveBtn.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Operation codes 0 to 3 map to check, edit, preview and remove. The listener field is read at
     * click time, so it must be set before any button is clicked.
     */
    private View.OnClickListener getClickOperation(final int operation, final int pos, final NewReportPrimaryBean.DataBean dataBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (operation) {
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
     * The activity implements this interface; getClickOperation calls the last four methods but
     * never OnItemClick.
     */
    interface OnSchemeManagementListener {
        void OnItemClick(int pos, NewReportPrimaryBean.DataBean dataBean);

        void onItemCheck(int pos, NewReportPrimaryBean.DataBean dataBean);

        void onItemEdit(int pos, NewReportPrimaryBean.DataBean dataBean);

        void onItemPreview(int pos, NewReportPrimaryBean.DataBean dataBean);

        void onItemRemove(int pos, NewReportPrimaryBean.DataBean dataBean);
    }

    public void setOnSchemeManagementListener(OnSchemeManagementListener onSchemeManagementListener) {
        this.onSchemeManagementListener = onSchemeManagementListener;
        notifyDataSetChanged();
    }

    /**
     * Stores each row's child views, looked up once when the row is inflated, so later binds skip
     * the findViewById calls.
     */
    private class ViewHolder {
        protected View itemView;
        protected TextView managementDateTv, managementNameTv, managementAuthorTv,sendStateTv,readStateTv;
        protected Button managementCheckBtn, managementEditBtn, managementPreviewBtn, managementRemoveBtn;
        ViewHolder(View itemView) {
            this.itemView = itemView;
            this.managementDateTv = (TextView) itemView.findViewById(R.id.management_date_tv);
            this.managementNameTv = (TextView) itemView.findViewById(R.id.management_name_tv);
            this.managementAuthorTv = (TextView) itemView.findViewById(R.id.management_author_tv);
            this.sendStateTv = (TextView) itemView.findViewById(R.id.sendState_tv);
            this.readStateTv = (TextView) itemView.findViewById(R.id.readState_tv);
            this.managementCheckBtn = (Button) itemView.findViewById(R.id.management_check_btn);
            this.managementEditBtn = (Button) itemView.findViewById(R.id.management_edit_btn);
            this.managementPreviewBtn = (Button) itemView.findViewById(R.id.management_preview_btn);
            this.managementRemoveBtn = (Button) itemView.findViewById(R.id.management_remove_btn);

        }
    }

}
