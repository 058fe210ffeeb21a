/*
 * Lists five fixed sort labels as single-line rows and passes the tapped label and its position to
 * one listener. Rows are recycled, and their text and click handler are rebound on each getView
 * call.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 课程排序方式列表, 第0项为默认的综合排序
 */
public class CourseTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Arrays.asList gives a fixed-size list, so labels cannot be added or removed at runtime.
     * Positions 0 to 4 map to these labels in this order.
     */
    private List<String> types = Arrays.asList("综合排序", "最新", "最热", "价格从低到高", "价格从高到低");
    private OnItemClickListener onItemClickListener;

    public CourseTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(types.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any tap. The position is resolved back to its
                // label from types.
                onItemClickListener.OnItemClick(position, types.get(position));
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String type);
    }
}
