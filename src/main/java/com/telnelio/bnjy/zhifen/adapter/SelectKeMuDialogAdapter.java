/*
 * Lists selectable subjects in a dialog and keeps each row's check state in its
 * SelectKeMuDialogBean, so getDatas returns the current choices. A tap on a row toggles both the
 * checkbox and the bean. A new check is refused while exactly three beans are already checked.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.SelectKeMuDialogBean;

import java.util.List;

public class SelectKeMuDialogAdapter extends BaseAdapter {
    private Context context;
    private List<SelectKeMuDialogBean> datas;

    public SelectKeMuDialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * getCount and getView read this list directly, so it has to be set before the list asks for
     * rows.
     */
    public void setDatas(List<SelectKeMuDialogBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    public List<SelectKeMuDialogBean> getDatas() {
        return datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own holder and listener.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_select_ke_mu_dialog_item, null);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setTag(holder);
        holder.titleName.setText(datas.get(position).getTitleName());
        final CheckBox ck = holder.ck;
        if (datas.get(position).isCheck()) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }

        holder.item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox and the bean are updated together without a notify, so the row
                // already shows the new state.
                if (ck.isChecked()) {
                    ck.setChecked(false);
                    datas.get(position).setCheck(false);
                } else {
                    // at most three subjects may be checked
                    int checkCount = 0;
                    for (SelectKeMuDialogBean bean : datas) {
                        if (bean.isCheck()) {
                            checkCount++;
                        }
                    }
                    if (checkCount != 3) {
                        ck.setChecked(true);
                    datas.get(position).setCheck(true);
                    }
                }
            }
        });
        return itemView;
    }

    private class ViewHolder {
        LinearLayout item_parent;
        CheckBox ck;
        TextView titleName;

        public ViewHolder(View view) {
            item_parent = view.findViewById(R.id.item_parent);
            ck = view.findViewById(R.id.ck);
            titleName = view.findViewById(R.id.titleName);
        }
    }
}
