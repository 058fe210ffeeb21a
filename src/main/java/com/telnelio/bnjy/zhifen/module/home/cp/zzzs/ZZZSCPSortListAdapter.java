/*
 * List adapter that shows one text row per string, fed either a comma-separated string or a
 * ready-made list.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ZZZSCPSortListAdapter extends BaseAdapter {

    Context context;
    List<String> sortList = new ArrayList<>();

    public ZZZSCPSortListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty text gives an empty list; otherwise the string is split on commas, so "a,b,c"
     * gives three rows. Arrays.asList returns a fixed-size list backed by the split array.
     */
    public void setSortString(String sortString) {
        if (sortString == null || sortString.equals("")) {
            sortList = new ArrayList<>();
        } else {
            sortList = Arrays.asList(sortString.split(","));
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, not a copy. Passing null gives a count of zero.
     */
    public void setSortList(List<String> sortList) {
        this.sortList = sortList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortList == null ? 0 : sortList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortList == null ? null : sortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles rows: a view is inflated only when convertView is null, and its ViewHolder is saved
     * as the tag, so the TextView lookup runs once per row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(sortList.get(position));
        return convertView;
    }

    class ViewHolder {

        TextView tv;

        ViewHolder(View itemView) {
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
