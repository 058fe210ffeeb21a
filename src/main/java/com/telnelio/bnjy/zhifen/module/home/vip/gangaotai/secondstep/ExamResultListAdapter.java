/*
 * Binds subject name/score pairs for one exam to list rows. setDataList only stores the list
 * reference and does not notify the ListView, so rows reflect it when the ListView next queries
 * the adapter. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ExamResultListBean;

import java.util.List;

public class ExamResultListAdapter extends BaseAdapter {
    private Context context;
    private List<ExamResultListBean.DataBean> dataList;

    public ExamResultListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<ExamResultListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached before data is
        // set.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a brand-new row is inflated and given a holder; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_result_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both text views are set on every bind because a recycled row may last have shown another
        // subject. The score is shown exactly as its stored string.
        ExamResultListBean.DataBean model = dataList.get(position);
        holder.exam_name.setText(model.getName());
        holder.result_tv.setText(model.getResult());
        return convertView;
    }

    private class ViewHolder {
        View view;
        TextView exam_name;
        TextView result_tv;

        public ViewHolder(View inflate) {
            this.view = inflate;
            this.exam_name = (TextView) inflate.findViewById(R.id.exam_name);
            this.result_tv = (TextView) inflate.findViewById(R.id.result_tv);
        }
    }
}
