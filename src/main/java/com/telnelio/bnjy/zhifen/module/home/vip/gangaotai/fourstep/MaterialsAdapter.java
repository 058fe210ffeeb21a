/*
 * Backs the materials ListView. setDataList stores the list and asks the view to redraw, and
 * getView binds each row's name and a coloured label for its review state. Tapping a row sends
 * that row's bean, as a Serializable extra, to MaterialDetailActivity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.gangaotai.MaterialsListBean;

import java.util.List;

public class MaterialsAdapter extends BaseAdapter {
    private Context context;
    private List<MaterialsListBean.DataBean> dataList;

    public MaterialsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference itself and calls notifyDataSetChanged, so the ListView asks
     * getCount again and rebinds the visible rows.
     */
    public void setDataList(List<MaterialsListBean.DataBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setDataList, or when the server returns a null list, the count is 0 and
        // no rows show.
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
        ViewHolder vh;
        // Rows are recycled. A new view is inflated only when none is offered, and its ViewHolder
        // is kept in the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_materials, null, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MaterialsListBean.DataBean model = dataList.get(position);
        vh.name.setText(model.getApplicationMaterialsName());
        // State codes map as 0 pending, 1 passed, 2 failed and 3 under review, each with its own
        // text colour.
        if (model.getState().equals("0")) {
            vh.status.setText("待提供");
            vh.status.setTextColor(context.getResources().getColor(R.color.colorTextGray));
        } else if (model.getState().equals("1")) {
            vh.status.setText("已通过");
            vh.status.setTextColor(context.getResources().getColor(R.color.reporting));
        } else if (model.getState().equals("2")) {
            vh.status.setText("未通过");
            vh.status.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        } else if (model.getState().equals("3")) {
            vh.status.setText("审核中");
            vh.status.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        // The listener is replaced on every bind, so a recycled row opens the bean it currently
        // shows rather than the one it was first created for.
        vh.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(model);
            }
        });
        return convertView;

    }

    private void gotoDetail(MaterialsListBean.DataBean bean) {
        context.startActivity(new Intent(context, MaterialDetailActivity.class)
        .putExtra("bean",bean));
    }

    private class ViewHolder {
        private View view;
        private TextView name;
        private TextView status;

        public ViewHolder(View view) {
            this.view = view;
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
        }
    }
}
