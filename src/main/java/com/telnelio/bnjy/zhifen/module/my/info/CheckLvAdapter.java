/*
 * Single-choice list adapter for the check-list dialogs. Each row shows a string with a radio
 * button, and the chosen row is tracked both as a position and as its text. The caller fills the
 * adapter through setStrings and reads getSelectStr or getSelectPos when the dialog is confirmed.
 * Tapping a row updates the selection and redraws every row.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;

import java.util.List;

class CheckLvAdapter extends BaseAdapter {

    Context context;

    public CheckLvAdapter(Context context) {
        this.context = context;
    }

    List<String> strings;
    /**
     * -1 means no row is chosen. This value is kept in step with selectStr by setStrings and by
     * row taps.
     */
    int selectPos = -1;
    String selectStr = "";

    public int getSelectPos() {
        return selectPos;
    }

    public String getSelectStr() {
        return selectStr;
    }

    /**
     * The preselected text is set here, and selectPos is set to its position in the list.
     */
    public void setStrings(List<String> strings, String selectStr) {
        this.strings = strings;
        this.selectStr = selectStr;
        // Only the position is derived here; selectStr keeps the given text even when it is not in
        // the list. For example, "" against [女, 男] gives -1, while selectStr stays "".
        this.selectPos = strings == null ? -1 : strings.indexOf(selectStr);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strings == null ? 0 : strings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string. The chosen text is read through getSelectStr.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_check_lv, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.textTv.setText(strings.get(position));
        // The checked state comes from text equality, so every row whose text equals selectStr is
        // checked.
        if (selectStr!=null&&selectStr.equals(strings.get(position))){
            holder.radioBtn.setChecked(true);
        }else{
            holder.radioBtn.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the checked row clears both position and text. Tapping any other row
                // selects it.
                if (selectStr!=null
                        &&selectStr.equals(strings.get(position))){
                    selectPos = -1;
                    selectStr="";
                }else {
                    selectPos=position;
                    selectStr=strings.get(position);
                }
                // Redraws all rows so that the previously checked radio button turns off.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class ViewHolder {
        private View itemView;
        private RadioButton radioBtn;
        private TextView textTv;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            radioBtn = (RadioButton) itemView.findViewById(R.id.radio_btn);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
        }

    }
}
