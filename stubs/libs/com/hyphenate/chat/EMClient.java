// Stand-in for the IM SDK (no registry serves it; the real one is native and talks to a chat server
// that can't be had): an in-memory client. Sign-in accepts any user name with a password and
// remembers it until logout; chats live in the in-memory chat manager.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser;
    private boolean debugMode;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Error 101 for an empty user name and 102 for an empty password; else the user is signed in.
     */
    public void login(String userName, String password, EMCallBack callBack) {
        if (TextUtils.isEmpty(userName)) {
            callBack.onError(101, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callBack.onError(102, "invalid password");
            return;
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    /**
     * Forgets the user and the conversations, which belong to the user who signed out.
     */
    public void logout(boolean unbindToken, EMCallBack callBack) {
        currentUser = null;
        chatManager.clear();
        callBack.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
