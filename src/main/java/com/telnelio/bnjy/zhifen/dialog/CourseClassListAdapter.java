/*
 * Shows course categories as single-line rows and reports a tapped row's position and item to one
 * listener. setListBean replaces the list and refreshes the view. getView reuses recycled rows and
 * rebinds the title and click handler each time.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.bean.CourseTypeListBean;

import java.util.List;

/**
 * 课程分类列表, 分类来自服务器(courseClassify)
 */
public class CourseClassListAdapter extends BaseAdapter {

    private Context context;
    private List<CourseTypeListBean.DataBean.AppBean> listBean;
    private OnItemClickListener onItemClickListener;

    public CourseClassListAdapter(Context context) {
        this.context = context;
    }

    public void setListBean(List<CourseTypeListBean.DataBean.AppBean> listBean) {
        this.listBean = listBean;
        // Refreshes the attached list so its rows reflect the new data at once. A null list shows
        // no rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listBean == null ? 0 : listBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, so it is only valid when getCount is above 0.
        return listBean.get(position);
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(listBean.get(position).getTitle());
        // The handler is replaced on every call because a recycled row may now show another
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must run before the first tap, since the listener is used
                // without a null check.
                onItemClickListener.OnItemClick(position, listBean.get(position));
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, CourseTypeListBean.DataBean.AppBean appBean);
    }
}
