/*
 * Fixed success notice built by its Builder with the CustomProgressDialog style and the
 * submit-success layout.
 */
package com.telnelio.bnjy.zhifen.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;

/**
 * 提交成功提示
 */
public class SubmitSuccessDialog extends Dialog {

    public SubmitSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private SubmitSuccessDialog dialog;

        public Builder(Context context) {
            dialog = new SubmitSuccessDialog(context, R.style.CustomProgressDialog);
            // Not cancelable, so back presses and outside taps leave it open and the caller must
            // dismiss it.
            dialog.setCancelable(false);
        }

        public SubmitSuccessDialog createDialog() {
            dialog.setContentView(R.layout.dialog_submit_success);
            // Returned without being shown; the caller calls show().
            return dialog;
        }
    }
}
