/*
 * Application start-up that keeps the application context and the screen width in static fields,
 * then initializes IMHelper and PushHelper.
 */
package com.telnelio.bnjy.zhifen.base;

import android.app.Application;
import android.content.Context;

import com.telnelio.bnjy.zhifen.BuildConfig;
import com.telnelio.bnjy.zhifen.module.im.helper.IMHelper;
import com.telnelio.bnjy.zhifen.push.PushHelper;

/**
 * @Description:    MyApp   应用入口,保存全局Context与屏幕宽度
 */
public class MyApp extends Application {

    private static Context context;

    //屏幕宽度(px)
    public static int SCREEN_WIDTH;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null and 0 until this runs; the width is read once here and is not
        // updated on later configuration changes.
        context = getApplicationContext();
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        //环信聊天
        IMHelper.getInstance().init(this);
        //极光推送
        PushHelper.initPush(BuildConfig.DEBUG, this);
    }

    public static Context getContext() {
        return context;
    }

}
