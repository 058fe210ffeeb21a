/*
 * Fills an adapter view with membership purchase options, one inflated item_vip_pay row per child
 * bean, showing its price formatted by StringUtil, its classification name and its end date. The
 * list comes from the constructor or later from setChildBeans, which redraws the views, and a null
 * list counts as empty. Row views are recycled through a ViewHolder kept in the view tag. A tap on
 * a row is passed to the OnVipPayGvListener set by the caller, with the row's position and bean.
 */
package com.telnelio.bnjy.zhifen.module.my.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.util.StringUtil;

import java.util.List;

class VipPayGvAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until a list is supplied, and getCount and getItem treat null as an empty list. With
     * the one-argument constructor nothing shows until setChildBeans is called.
     */
    List<AppVipListBean.DataBean.ListBean.ChildBean> childBeans;

    public void setChildBeans(List<AppVipListBean.DataBean.ListBean.ChildBean> childBeans) {
        this.childBeans = childBeans;
        notifyDataSetChanged();
    }

    public VipPayGvAdapter(Context context) {
        this.context = context;
    }

    public VipPayGvAdapter(Context context, List<AppVipListBean.DataBean.ListBean.ChildBean> childBeans) {
        this.context=context;
        this.childBeans=childBeans;
    }

    @Override
    public int getCount() {
        return childBeans == null ? 0 : childBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return childBeans == null ? null : childBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // convertView is null only when there is no recycled row to reuse. The layout is then
        // inflated once and its holder stored in the tag, so later reuse skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_pay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list is indexed directly. The adapter view only asks for positions below getCount,
        // so the index stays inside the current list.
        final AppVipListBean.DataBean.ListBean.ChildBean childBean = childBeans.get(position);
        String money = StringUtil.getMoneyInFloat(childBean.getPrice());
        holder.moneyTv.setText(money);
        holder.titleTv.setText(childBean.getClassify_name());
        holder.timeTypeTv.setText("到期日");
        holder.timeTv.setText(childBean.getEnd_at());
        // Backgrounds cycle through three gradients by position. Rows 0, 3 and 6 get the first,
        // and row 4 gets the second because 4 % 3 is 1.
        switch(position % 3) {
            case 0:
                holder.vipPayLayout.setBackgroundResource(R.drawable.round_gradients_wit_org);
                break;
            case 1:
                holder.vipPayLayout.setBackgroundResource(R.drawable.round_gradients_wit_blu);
                break;
            case 2:
                holder.vipPayLayout.setBackgroundResource(R.drawable.round_gradients_wit_red);
                break;
        }
        // The listener is read from the field when the tap happens, so the most recently set one
        // is used. The position and bean are the ones captured for this binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onVipPayGvListener.onItemClick(position, childBean);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private View itemView;
        private TextView moneyTv, timeTypeTv, titleTv, timeTv;
        private LinearLayout vipPayLayout;

        ViewHolder(View itemView) {
            this.itemView=itemView;
            moneyTv = itemView.findViewById(R.id.money_tv);
            timeTypeTv = itemView.findViewById(R.id.time_type_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            vipPayLayout = itemView.findViewById(R.id.vip_pay_layout);
        }
    }

    OnVipPayGvListener onVipPayGvListener;

    public void setOnVipPayGvListener(OnVipPayGvListener onVipPayGvListener) {
        this.onVipPayGvListener = onVipPayGvListener;
        notifyDataSetChanged();
    }

    /**
     * Callback for a tapped option, receiving the row position and the bean behind it.
     */
    public interface OnVipPayGvListener {
        void onItemClick(int pos, AppVipListBean.DataBean.ListBean.ChildBean data);
    }
}
