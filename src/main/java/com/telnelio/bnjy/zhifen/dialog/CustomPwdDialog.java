/*
 * Extends the yes/no dialog with one masked text field per given name, added to the fields
 * container in list order. On confirm it reads every field, trims the text, and passes a
 * name-to-text map to the caller's listener. Closing the dialog is left to that listener.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnelio.bnjy.zhifen.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 密码输入对话框: 每个名字一个密码输入框, 确定时按名字交回输入的内容
 */
public class CustomPwdDialog extends CustomYesOrNoDialog {

    /**
     * LinkedHashMap keeps the names in the order given; a duplicate name still adds a second field
     * to the layout, but the map keeps only the later one.
     */
    private Map<String, EditText> fields = new LinkedHashMap<>();

    public CustomPwdDialog(Context context, List<String> names) {
        super(context);
        LinearLayout fieldsLl = findViewById(R.id.fields_ll);
        for (String name : names) {
            EditText editText = new EditText(context);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setHint("请输入密码");
            fieldsLl.addView(editText);
            fields.put(name, editText);
        }
    }

    /**
     * Wraps the map-based listener in the parent's no-argument listener, so the parent's button
     * wiring is reused unchanged.
     */
    public void setYesOnclickListener(String str, final onYesOnclickListener onYesOnclickListener) {
        super.setYesOnclickListener(str, new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Text is read at click time, so edits up to the tap are included; a blank field
                // maps to an empty string.
                HashMap<String, String> datas = new HashMap<>();
                for (Map.Entry<String, EditText> entry : fields.entrySet()) {
                    datas.put(entry.getKey(), entry.getValue().getText().toString().trim());
                }
                onYesOnclickListener.onYesClick(datas);
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick(HashMap<String, String> datas);
    }
}
