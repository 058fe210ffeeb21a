/*
 * Builds the yes-or-no dialog, then hides noBtn with View.GONE so it takes no space.
 */
package com.telnelio.bnjy.zhifen.dialog;

import android.content.Context;
import android.view.View;

/**
 * 只有一个确定按钮的详情对话框
 */
public class CustomDetailsDialog extends CustomYesOrNoDialog {

    public CustomDetailsDialog(Context context) {
        super(context);
        noBtn.setVisibility(View.GONE);
    }
}
