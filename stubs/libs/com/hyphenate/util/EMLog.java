// Stand-in for the IM SDK (no registry serves it): its log, written to Android's log.
package com.hyphenate.util;

import android.util.Log;

import com.hyphenate.chat.EMClient;

public class EMLog {
    public static void d(String tag, String msg) {
        if (EMClient.getInstance().isDebugMode()) {
            Log.d(tag, msg);
        }
    }
}
