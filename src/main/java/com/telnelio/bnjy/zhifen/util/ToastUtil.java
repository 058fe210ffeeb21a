/*
 * Shows short toasts through the application context from MyApp, so callers need no Context of
 * their own; showNetError shows one fixed network message.
 */
package com.telnelio.bnjy.zhifen.util;

import android.widget.Toast;

import com.telnelio.bnjy.zhifen.base.MyApp;

/**
 * Toast工具类
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络异常提示
     */
    public static void showNetError() {
        show("网络已断开,请检查您的网络!");
    }
}
