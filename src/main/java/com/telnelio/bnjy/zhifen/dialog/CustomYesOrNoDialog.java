/*
 * Builds a two-button dialog from its layout, binds the title, message and buttons once in the
 * constructor, and sends each click to whichever listener is stored at that moment. Each setter
 * replaces a button's label and listener together. Because listeners are read only at click time,
 * they may be set before or after the dialog is shown.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;

/**
 * 标题、内容与确定/取消两个按钮的对话框; 按钮由调用方的监听关闭对话框, 取消未设监听时直接关闭
 */
public class CustomYesOrNoDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private Button yesBtn;
    /**
     * Protected so subclasses can reach the cancel button directly.
     */
    protected Button noBtn;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomYesOrNoDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_custom_yes_or_no);
        titleTv = findViewById(R.id.title_tv);
        messageTv = findViewById(R.id.message_tv);
        yesBtn = findViewById(R.id.yes_btn);
        noBtn = findViewById(R.id.no_btn);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no yes listener a click does nothing and the dialog stays open.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    // Closing only happens here as the fallback; a set cancel listener must close
                    // the dialog itself.
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * An overload taking a String, so it writes to the layout's own title view; calls with another
     * CharSequence type still go to Dialog.setTitle.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesBtn.setText(str);
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Passing null brings back the default of closing the dialog on cancel.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noBtn.setText(str);
        this.noOnclickListener = onNoOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
