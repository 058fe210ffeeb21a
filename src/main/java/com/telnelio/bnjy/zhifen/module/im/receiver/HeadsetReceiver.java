/*
 * Handles a headset broadcast by reading its extras: a nonzero "state" counts as plugged in, a
 * nonzero "microphone" as having a mic, and both default to 0 when missing.
 */
package com.telnelio.bnjy.zhifen.module.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机监听广播
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasInsert = intent.getIntExtra("state", 0) != 0;
        String hasName = intent.getStringExtra("name");
        boolean hasMike = intent.getIntExtra("microphone", 0) != 0;
        String showState = String.format("耳机插入: %b, 有麦克风: %b", hasInsert, hasMike);
    }
}
