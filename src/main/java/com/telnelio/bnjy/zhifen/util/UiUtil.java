/*
 * Delegates to ScreenUtil.dip2px, so both methods give identical pixel values.
 */
package com.telnelio.bnjy.zhifen.util;

import android.content.Context;

/**
 * 界面尺寸工具类
 */
public class UiUtil {

    public static int dip2Px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }
}
