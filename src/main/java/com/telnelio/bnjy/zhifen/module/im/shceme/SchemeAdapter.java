/*
 * Binds scheme rows to a list, showing the scheme number, creation time and creator, and tracking
 * which rows are ticked. The caller hands in both the rows and a selection list through
 * setDataList. The checkbox handler adds beans to and removes them from that same selection list,
 * so the caller sees the choice without a callback. A tap on the row's other area is passed to the
 * listener set with setOnCheckListener.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.im.SchemeBean;

import java.util.List;

public class SchemeAdapter extends BaseAdapter {

    private Context context;
    private List<SchemeBean.DataBean> dataList;
    /**
     * Belongs to the caller and is changed in place by the checkbox handler; it must not be null
     * once rows are bound.
     */
    private List<SchemeBean.DataBean> selectData;

    public SchemeAdapter(Context context) {
        this.context = context;
    }
    /**
     * Until this is called getCount returns 0, so getView never runs against the null lists.
     */
    public void setDataList(List<SchemeBean.DataBean> dataList,List<SchemeBean.DataBean> selectData) {
        this.dataList = dataList;
        this.selectData = selectData;
        notifyDataSetChanged();
    }

    private SchemeOnCheckListener schemeOnCheckListener;

    @Override
    public int getCount() {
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
        if (convertView == null) {
            // Inflated without a parent, so the ListView does not apply the layout parameters of
            // the row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_scheme, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchemeBean.DataBean model = dataList.get(position);
        setView(holder, model);
        return convertView;
    }

    private void setView(final ViewHolder holder, final SchemeBean.DataBean model) {
        holder.scheme_name.setText(model.getSchemeNo());
        holder.create_time.setText(model.getCreateTime());
        // Type 0 is shown as created by the service teacher; any other value is shown as created
        // by the student.
        if (model.getSchemeType() == 0) {
            holder.create_user.setText("服务老师");
        }else {
            holder.create_user.setText("学生");
        }
        // The ticked state comes from List.contains, so it follows the bean's equals. The explicit
        // false branch clears a tick left over from a recycled row.
        if (selectData.contains(model)) {
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

        // Listeners are set again on every bind because a recycled holder would otherwise still
        // point at the previous row's model.
        holder.checkBox_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    selectData.remove(model);
                }else {
                    holder.checkBox.setChecked(true);
                    selectData.add(model);
                }
            }
        });

        // There is no null check here, so setOnCheckListener must run before the user can tap a
        // row.
        holder.check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeOnCheckListener.onClick(model);
            }
        });
    }

    /**
     * 控件单独设置一个Holder
     */
    private class ViewHolder {
        View view;
        TextView scheme_name;
        TextView create_time;
        TextView create_user;
        LinearLayout checkBox_ll;
        CheckBox checkBox;
        LinearLayout check_ll;

        public ViewHolder(View view) {
            this.view = view;
            scheme_name = (TextView) view.findViewById(R.id.scheme_name);
            create_time = (TextView) view.findViewById(R.id.create_time);
            create_user = (TextView) view.findViewById(R.id.create_user);
            checkBox_ll = (LinearLayout) view.findViewById(R.id.checkBox_ll);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            check_ll = (LinearLayout) view.findViewById(R.id.check_ll);
        }
    }

    public interface SchemeOnCheckListener {
        void onClick(SchemeBean.DataBean model);
    }

    public void setOnCheckListener(SchemeOnCheckListener schemeOnCheckListener) {
        this.schemeOnCheckListener = schemeOnCheckListener;
    }
}
