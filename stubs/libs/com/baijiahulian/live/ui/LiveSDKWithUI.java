// Stand-in for the live SDK with its room UI (com.baijiahulian.live.ui.LiveSDKWithUI). The live
// service can't be had: entering a room opens the stand-in LiveRoomActivity with the room's code
// and the user's name; a missing code or name is reported to the listener.
package com.baijiahulian.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class LiveSDKWithUI {

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)) {
            listener.onError(TextUtils.isEmpty(code) ? "房间码为空" : "用户名为空");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(LiveRoomActivity.EXTRA_CODE, code);
        intent.putExtra(LiveRoomActivity.EXTRA_NAME, name);
        context.startActivity(intent);
    }
}
