/*
 * Builds a non-cancelable update prompt and wires its two controls. The Builder constructor
 * creates the dialog with the CustomProgressDialog style, turns off back-button and outside-touch
 * cancel, inflates dialog_version_view and adds it as content. createDialog must then be called.
 * It hooks the update button to cancel the dialog and open the app's store page through an
 * ACTION_VIEW intent, and hooks the text view to cancel only. It then sets the layout as content
 * view and returns the dialog for the caller to show.
 */
package com.telnelio.bnjy.zhifen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;

public class VersionViewDialog extends Dialog {

    public VersionViewDialog(@NonNull Context context) {
        super(context);
    }

    public VersionViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private VersionViewDialog dialog;
        private View layout;

        public Builder(Context context) {
            this.context = context;
            dialog = new VersionViewDialog(context, R.style.CustomProgressDialog);
            // With both cancel paths off, the shown code closes the dialog only from the two click
            // handlers set in createDialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 实例化布局对象
            layout = inflater.inflate(R.layout.dialog_version_view,
                    null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public VersionViewDialog createDialog() {
            Button gengxin = (Button) layout
                    .findViewById(R.id.gengxin);
            // This text view acts as the second choice: tapping it cancels without opening
            // anything.
            TextView textView = (TextView) layout.findViewById(R.id.wait_gengxin);
            gengxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    Uri uri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.telnelio.bnjy.zhifen");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                }
            });
            create();
            // Returns the same instance built in the constructor; calling createDialog again
            // re-attaches the listeners to it.
            return dialog;
        }

        /**
         * 初始化
         */
        private void create() {
            dialog.setContentView(layout);
        }
    }

}
