// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): the push service can't be
// had here. It remembers the alias that this device is reachable under (logged in debug mode) and
// clears the app's notifications through the real NotificationManager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init for " + context.getPackageName());
    }

    /** Pushes sent to alias reach this device from now on; the sequence number tags the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        log("alias set to " + alias + " (sequence " + sequence + ")");
    }

    public static void deleteAlias(Context context, int sequence) {
        log("alias " + alias + " deleted (sequence " + sequence + ")");
        alias = null;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
