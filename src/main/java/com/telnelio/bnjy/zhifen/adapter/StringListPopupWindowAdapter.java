/*
 * Shows one text field from each search-result bean in a popup list and colours the selected entry
 * red. The field shown is picked by the type passed to setDatas. Rows are recycled through a
 * ViewHolder kept in each view's tag, and both setSelectName and setDatas trigger a redraw.
 */
package com.telnelio.bnjy.zhifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUniversityCommonSearchBean;

import java.util.List;

public class StringListPopupWindowAdapter extends BaseAdapter {
    private Context context;
    private List<GetUniversityCommonSearchBean.DataBean> datas;
    /**
     * Holds either a chosen entry's text or one of the placeholder labels; getView compares it
     * with each row's text to pick the highlight.
     */
    private String selectName = "";
    private int type;

    public StringListPopupWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * type selects the field shown: 1 is province name, 2 is university characteristic and 3 is
     * batch number; any other value shows empty text.
     */
    public void setDatas(List<GetUniversityCommonSearchBean.DataBean> datas, int type) {
        this.datas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is supplied; otherwise the holder stored in the
        // view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_string_popupwindow, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = "";

        if (1 == type) {
            text = datas.get(position).getProvinceName();
        } else if (2 == type) {
            text = datas.get(position).getUniversityCharacteristic();
        } else if (3 == type) {
            text = datas.get(position).getBatchNum();
        }
        // The region, feature and batch labels mean nothing is chosen yet, so the "不限" (no limit)
        // entry is highlighted; otherwise the entry whose text equals selectName is red and the
        // rest are black.
        if ("地区".equals(selectName) || "特色".equals(selectName) || "批次".equals(selectName)) {
            if ("不限".equals(text)) {
                holder.contextTv.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.contextTv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
            }
        } else {
            // Both branches set a colour because a recycled row may still be red from an earlier
            // entry.
            if (selectName.equals(text)) {
                holder.contextTv.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.contextTv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
            }
        }
        holder.contextTv.setText(text);
        return convertView;
    }

    private class ViewHolder {
        View itemView;
        TextView contextTv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            contextTv = itemView.findViewById(R.id.context_tv);
        }
    }
}
