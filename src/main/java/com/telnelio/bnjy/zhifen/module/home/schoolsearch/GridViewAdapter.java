/*
 * Backs the subject grid. Each cell shows an entry's title and is styled filled or plain by the
 * entry's check flag, and tapping a cell flips that flag in the list passed to the constructor.
 * Because the list is held by reference and getDatas returns it, callers read the selection from
 * that same list. Selecting is refused once three entries are already checked.
 */
package com.telnelio.bnjy.zhifen.module.home.schoolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.SelectKeMuDialogBean;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<SelectKeMuDialogBean> datas;

    public GridViewAdapter(Context context, List<SelectKeMuDialogBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<SelectKeMuDialogBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view argument is never reused, so
        // each cell's listener captures its own position and TextView.
        View contactView = LayoutInflater.from(context).inflate(R.layout.item_common_search_grid, null);
        final TextView tv = (TextView) contactView.findViewById(R.id.tv);
        tv.setText(datas.get(position).getTitleName());
        // The cell's colours are set from the stored flag, so rebuilt cells keep earlier
        // selections.
        if (datas.get(position).isCheck()) {
            datas.get(position).setCheck(true);
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_btn_true));
            tv.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            datas.get(position).setCheck(false);
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_btn_false));
            tv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.get(position).isCheck()) {
                    datas.get(position).setCheck(false);
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_btn_false));
                    tv.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                } else {
                    // size counts the entries already checked, which excludes this one, since it
                    // is unchecked in this branch. With three checked, size is 3 and the toast is
                    // shown; with two checked, this entry becomes the third.
                    int size=0;
                    for(int i=0;i<datas.size();i++){
                        if(datas.get(i).isCheck()){
                            size++;
                        }
                    }
                    if(size>2){
                        ToastUtil.show("最多选三个科目!");
                    }else {
                        datas.get(position).setCheck(true);
                        tv.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_btn_true));
                        tv.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    }

                }
            }
        });
        return contactView;
    }

}
