package com.telnelio.bnjy.zhifen.module.im.helper;

import android.app.Activity;

import com.hyphenate.util.EMLog;

/**
 * 华为 HMS 推送: 聊天登录成功后获取 HMS token 交给聊天服务器. 本构建不含华为移动服务 (HMS),
 * 没有 token 可取, 离线消息走 JPush 与聊天连接本身.
 */
public class HMSPushHelper {
    private static final String TAG = "HMSPushHelper";

    private static HMSPushHelper instance;

    public synchronized static HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    /**
     * 获取华为推送 token; 没有华为移动服务时不做任何事
     */
    public void getHMSToken(Activity activity) {
        EMLog.d(TAG, "HMS push is not available, no token for " + activity.getClass().getSimpleName());
    }
}
