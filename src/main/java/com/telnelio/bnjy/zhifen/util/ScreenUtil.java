/*
 * Converts dp to pixels and reads the screen width from the context's display metrics.
 */
package com.telnelio.bnjy.zhifen.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density
        // 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
