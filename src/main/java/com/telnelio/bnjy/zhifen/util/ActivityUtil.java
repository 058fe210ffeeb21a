/*
 * Asks ActivityManager for the single most recent task and returns its top activity's class name,
 * or "" if none is reported; on newer Android releases only the caller's own tasks are visible.
 */
package com.telnelio.bnjy.zhifen.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Activity工具类
 */
public class ActivityUtil {

    /**
     * 当前任务栈顶Activity的完整类名, 取不到时为""
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
