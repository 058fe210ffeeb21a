// Stand-in for the EaseUI kit (no registry serves it): an on/off switch that shows its state as a
// word on a coloured ground. The row around it takes the taps.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class EaseSwitchButton extends TextView {
    private boolean open;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        setText("开");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
    }

    public void closeSwitch() {
        open = false;
        setText("关");
        setTextColor(0xFF212121);
        setBackgroundColor(0xFFBDBDBD);
    }
}
