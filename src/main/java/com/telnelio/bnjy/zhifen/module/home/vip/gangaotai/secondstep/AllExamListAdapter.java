/*
 * Binds past-exam entries to list rows that show each exam's name and time, and opens its
 * per-subject scores when a row is tapped. The activity supplies entries through setDataList,
 * which also tells the ListView to redraw. Until then the count is zero. Rows are recycled through
 * a ViewHolder kept in each view's tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AllExamListBean;

import java.io.Serializable;
import java.util.List;

public class AllExamListAdapter extends BaseAdapter {
    private Context context;
    private List<AllExamListBean.DataBean> dataList;

    public AllExamListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<AllExamListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getItem or getView before
        // data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a brand-new row is inflated and given a holder; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_exam_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every bind because a recycled row may last have shown another
        // entry. For example, a row first used for index 0 and reused for index 5 must open entry
        // 5, which the final position captured here ensures.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry travels under the key "bean", which ExamResultListActivity reads back.
                // The cast needs DataBean to implement Serializable, or it throws
                // ClassCastException.
                context.startActivity(new Intent(context, ExamResultListActivity.class).putExtra("bean", (Serializable) dataList.get(position)));
            }
        });
        holder.exam_name.setText(dataList.get(position).getGradeGenerationName());
        holder.exam_time.setText(dataList.get(position).getGradeGenerationTime());
        return convertView;
    }

    private class ViewHolder {
        View view;
        TextView exam_name;
        TextView exam_time;

        public ViewHolder(View inflate) {
            this.view = inflate;
            this.exam_name = (TextView) inflate.findViewById(R.id.exam_name);
            this.exam_time = (TextView) inflate.findViewById(R.id.exam_time);
        }
    }
}
