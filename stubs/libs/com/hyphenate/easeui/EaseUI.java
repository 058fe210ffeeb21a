// Stand-in for the EaseUI kit of the IM SDK (no registry serves it): the kit's entry point. It holds
// the notifier, the settings that decide how new messages are announced, and the kit's screens in
// front.
package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static EaseUI instance;
    private EaseNotifier notifier;
    private EaseSettingsProvider settingsProvider;
    private EaseAvatarOptions avatarOptions;
    private final List<Activity> activityList = new ArrayList<>();

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * The in-memory client needs no start, so this always succeeds.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        notifier = new EaseNotifier(context);
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }

    /**
     * Whether one of the kit's screens is in front.
     */
    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }
}
