/*
 * Dialog with a title and a long scrollable text. The Builder creates it with the
 * CustomProgressDialog style and cancels it on outside taps, and createDialog sets the layout and
 * fills both text views.
 */
package com.telnelio.bnjy.zhifen.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;

/**
 * 标题加可滚动长文字的对话框, 点外部或返回键关闭
 */
public class ScrollViewDialog extends Dialog {

    public ScrollViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private ScrollViewDialog dialog;

        public Builder(Context context) {
            dialog = new ScrollViewDialog(context, R.style.CustomProgressDialog);
            dialog.setCanceledOnTouchOutside(true);
        }

        public ScrollViewDialog createDialog(String title, String content) {
            // The content view must be set before findViewById, or the lookups find no views.
            dialog.setContentView(R.layout.dialog_scroll_view);
            ((TextView) dialog.findViewById(R.id.title_tv)).setText(title);
            ((TextView) dialog.findViewById(R.id.content_tv)).setText(content);
            // Returned without being shown. Each Builder holds one dialog, so repeated
            // createDialog calls refill that same dialog.
            return dialog;
        }
    }
}
