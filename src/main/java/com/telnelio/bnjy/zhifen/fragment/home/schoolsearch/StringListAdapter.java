/*
 * Shows a fixed array of strings in a ListView, one plain text row per element; a null array
 * yields an empty list.
 */
package com.telnelio.bnjy.zhifen.fragment.home.schoolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;

public class StringListAdapter extends BaseAdapter {
    Context context;
    String[] stringList;
    public StringListAdapter(String[] stringList,Context context) {
        this.stringList=stringList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return stringList==null?0:stringList.length;
    }

    @Override
    public Object getItem(int position) {
        return stringList==null?null:stringList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a new row is inflated on every call; the root view of
        // item_text is cast to TextView, so that layout must be a single TextView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_text,parent,false);
        TextView textView = (TextView) itemView;
        textView.setText(stringList[position]);

        return itemView;
    }
}
