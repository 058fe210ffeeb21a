/*
 * Shows a ListView of scheme rows, given through setDataList, reusing each inflated row through a
 * ViewHolder stored as the row's tag. The row's check button hands its bean to
 * OnCheckListener.onClick. When the adapter was built with step 4, each row also shows a confirm
 * area. Its two buttons go to onOkClick or onNoOkClick, but only when the bean's state is not "1";
 * otherwise they show a toast. setOnCheckListener must be called before any button is tapped,
 * because every click calls the listener directly.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.LocalSchemeListBean;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.List;

public class CommonSchemeManangeAdapter extends BaseAdapter {
    private Context context;
    private List<LocalSchemeListBean.DataBean> dataList;
    private OnCheckListener onCheckListener;
    /**
     * Fixed at construction; only the value 4 turns on the confirm area and state label in
     * setView.
     */
    private int step;

    public CommonSchemeManangeAdapter(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    public void setDataList(List<LocalSchemeListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to the ListView before any
        // data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so the list is always set by the time this
        // runs.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a bean when setDataList replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row is needed; a recycled row carries its ViewHolder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gangaotai_common_scheme_manange, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocalSchemeListBean.DataBean model = dataList.get(position);
        setView(holder, model);
        // The click listener is replaced on every bind, so a recycled row always reports the bean
        // now shown in it.
        holder.check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckListener.onClick(model);
            }
        });
        return convertView;
    }

    private void setView(ViewHolder holder, LocalSchemeListBean.DataBean model) {
        // For any other step, the confirm-area views keep the visibility the item layout inflates
        // them with.
        if (step == 4) {
            holder.ok_line.setVisibility(View.VISIBLE);
            holder.ok_ll.setVisibility(View.VISIBLE);
            // A fiveState of "0" shows the two buttons; any other value hides them and shows the
            // state text.
            if (model.getFiveState().equals("0")) {
                holder.btn_ll.setVisibility(View.VISIBLE);
                holder.new_state.setVisibility(View.GONE);
            } else {
                holder.new_state.setVisibility(View.VISIBLE);
                holder.btn_ll.setVisibility(View.GONE);
            }
            // Both buttons check getState first: a state of "1" blocks the action with a toast,
            // and any other state forwards the bean.
            holder.management_ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //确认
                    if (model.getState().equals("1")) {
                        ToastUtil.show("您还未读此方案");
                    } else {
                        onCheckListener.onOkClick(model);
                    }
                }
            });
            holder.management_noOk_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //有疑问
                    if (model.getState().equals("1")) {
                        ToastUtil.show("您还未读此方案");
                    } else {
                        onCheckListener.onNoOkClick(model);
                    }
                }
            });

            // Only fiveState values "1" and "2" set a text colour; the label text always comes
            // from getFiveStateName.
            if (model.getFiveState().equals("1")) {
                holder.new_state.setTextColor(context.getResources().getColor(R.color.reporting));
            } else if (model.getFiveState().equals("2")) {
                holder.new_state.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            holder.new_state.setText(model.getFiveStateName());
        }
        holder.pdf_name.setText(model.getPdfName());
        holder.create_time.setText(model.getCreateTime());
        // The author field shows the bean's create-user id exactly as it is stored.
        holder.management_author_tv.setText(model.getCreateUserId());
        holder.readState_tv.setText(model.getStateName());
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * onClick comes from the check button at every step; onOkClick and onNoOkClick come only from
     * the step-4 buttons, and only after the state check passes.
     */
    public interface OnCheckListener {
        void onClick(LocalSchemeListBean.DataBean dataBean);

        void onOkClick(LocalSchemeListBean.DataBean dataBean);

        void onNoOkClick(LocalSchemeListBean.DataBean dataBean);
    }

    private class ViewHolder {
        private Button check_btn, management_ok_btn, management_noOk_btn;
        private TextView pdf_name, create_time, new_state, management_author_tv, readState_tv;
        private LinearLayout ok_ll, btn_ll;
        private View ok_line;

        public ViewHolder(View view) {
            check_btn = view.findViewById(R.id.check_btn);
            ok_line = view.findViewById(R.id.ok_line);
            ok_ll = view.findViewById(R.id.ok_ll);
            btn_ll = view.findViewById(R.id.btn_ll);
            // The ok_btn and noOk_btn ids map to the management_* buttons used in setView.
            management_ok_btn = view.findViewById(R.id.ok_btn);
            management_noOk_btn = view.findViewById(R.id.noOk_btn);
            new_state = view.findViewById(R.id.new_state);
            pdf_name = view.findViewById(R.id.pdf_name);
            create_time = view.findViewById(R.id.create_time);
            management_author_tv = view.findViewById(R.id.management_author_tv);
            readState_tv = view.findViewById(R.id.readState_tv);
        }
    }
}
