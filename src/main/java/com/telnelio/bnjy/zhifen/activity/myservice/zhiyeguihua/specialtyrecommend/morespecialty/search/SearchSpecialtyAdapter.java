/*
 * Backs the search result ListView. It holds the latest result list, shows each specialty name in
 * one row, and reports row taps to a listener with the position and item. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.SearchSpecialtyBean;

import java.util.List;

public class SearchSpecialtyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until the first setDataBeans call. getCount and getItem treat null as an empty list.
     */
    private List<SearchSpecialtyBean.DataBean> dataBeans;

    /**
     * Set by the hosting activity and read when a row is clicked, not when it is bound.
     */
    OnSearchSpecialtyListener onSearchSpecialtyListener;

    public SearchSpecialtyAdapter(Context context) {
        this.context = context;

    }


    public void setDataBeans(List<SearchSpecialtyBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for null lets the ListView skip getView before any results arrive.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans == null ? null : dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow items when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, so findViewById is not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_specialty, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchSpecialtyBean.DataBean dataBean = dataBeans.get(position);
        holder.threeNameTv.setText(dataBean.getSpecialityName());
        // The click listener is set again on every bind. A recycled row would otherwise report the
        // position and item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchSpecialtyListener.OnItemClick(position, dataBean);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        View itemView;
        TextView threeNameTv;


        public ViewHolder(View itemView) {
            this.itemView = itemView;
            threeNameTv = (TextView) itemView.findViewById(R.id.three_name_tv);


        }
    }

    public void setOnSearchSpecialtyListener(final OnSearchSpecialtyListener onSearchSpecialtyListener) {
        this.onSearchSpecialtyListener = onSearchSpecialtyListener;
        // Redraws the rows. Clicks read the field when they happen, so rows already on screen use
        // the new listener too.
        this.notifyDataSetChanged();
    }

    public interface OnSearchSpecialtyListener {
        void OnItemClick(int position, SearchSpecialtyBean.DataBean dataBean);
    }

}
