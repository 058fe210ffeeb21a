/*
 * Backs a dialog's text list. The caller's strings are copied into a new list, wrapped with a
 * "不选择" (no selection) row first and a "取消" (cancel) row last, or with the cancel row only. A
 * click on any row reports its position and text to OnItemStringListener. Rows are reused through
 * a ViewHolder kept in the view tag.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;

import java.util.ArrayList;
import java.util.List;

public class CustomListDialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas;
    public CustomListDialogAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        // A new list is built each time, so the caller's list is left unchanged; for example,
        // three items become five rows, with the added labels at positions 0 and 4.
        this.datas = new ArrayList<>();
        this.datas .add("不选择");
        this.datas .addAll(datas);
        this.datas .add("取消");

        notifyDataSetChanged();
    }
    /**
     * Works like setDatas but without the leading no-selection row, so position 0 is the caller's
     * first item.
     */
    public void setDatasNoSelect(List<String> datas) {
        this.datas = new ArrayList<>();
        this.datas .addAll(datas);
        this.datas .add("取消");

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the string; callers get the text from the click
        // callback.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_list_dialog_text, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.contextTv.setText(datas.get(position));
        // The listener is set again on every bind so a reused view reports its current position;
        // every branch passes the row's own text, including the two labels.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(datas.get(position).equals("不选择")){
                    onItemStringListener.onItemClick(position,"不选择");
                } else if(datas.get(position).equals("取消")){
                    onItemStringListener.onItemClick(position,"取消");
                }else {
                    onItemStringListener.onItemClick(position,datas.get(position));
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView contextTv;
        View itemView;

        ViewHolder(View itemView) {
            this.itemView =itemView;
            contextTv = itemView.findViewById(R.id.context_tv);
        }

    }

    /**
     * Read at click time, so it has to be set before the user taps a row.
     */
    OnItemStringListener onItemStringListener;

    public void setOnItemStringListener(OnItemStringListener onItemStringListener) {
        this.onItemStringListener = onItemStringListener;
        notifyDataSetChanged();
    }

    public interface OnItemStringListener {
        void onItemClick(int position,String selectContent);
    }
}
