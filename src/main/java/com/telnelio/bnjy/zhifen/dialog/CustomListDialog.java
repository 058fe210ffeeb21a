/*
 * Shows a title and a list whose rows come from one CustomListDialogAdapter, built in the
 * constructor and reused by every later list setter call.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.adapter.CustomListDialogAdapter;

import java.util.List;

/**
 * 标题加一列可选文字的对话框, 选项由CustomListDialogAdapter给出
 */
public class CustomListDialog extends Dialog {

    private TextView titleTv;
    private CustomListDialogAdapter adapter;

    public CustomListDialog(Context context) {
        super(context, R.style.MyDialog);
        // The content view must be set before findViewById, which otherwise finds no views.
        setContentView(R.layout.dialog_custom_list);
        titleTv = findViewById(R.id.title_tv);
        ListView listView = findViewById(R.id.list_lv);
        adapter = new CustomListDialogAdapter(context);
        listView.setAdapter(adapter);
    }

    public void setTitleText(String title) {
        // Works any time after construction, as titleTv is found in the constructor.
        titleTv.setText(title);
    }

    /**
     * 选项前加"不选择", 后加"取消"
     */
    public void setListText(List<String> list, CustomListDialogAdapter.OnItemStringListener listener) {
        adapter.setOnItemStringListener(listener);
        adapter.setDatas(list);
    }

    /**
     * 选项后加"取消"
     */
    public void setListTextNoSelect(List<String> list, CustomListDialogAdapter.OnItemStringListener listener) {
        // Differs from setListText only in which adapter method receives the list.
        adapter.setOnItemStringListener(listener);
        adapter.setDatasNoSelect(list);
    }
}
