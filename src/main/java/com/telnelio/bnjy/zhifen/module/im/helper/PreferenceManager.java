/*
 * Keeps chat switches in one private SharedPreferences file behind a singleton: init creates the
 * instance once and the constructor stores the preferences handle in a static field, after which
 * getInstance returns the instance, or null if init never ran. Each setter writes one key with
 * commit, which finishes the write before returning, and each getter reads that key with its own
 * default.
 */
package com.telnelio.bnjy.zhifen.module.im.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored chat settings (notification, sound, vibrate, speaker, call options) behind IMModel.
 * Speaker, sound, vibrate and notification default to on; no sample rate is stored as -1.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "imSettings";
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_VIBRATE = "vibrate";
    private static final String KEY_SPEAKER = "speaker";
    private static final String KEY_PUSH_CALL = "pushCall";
    private static final String KEY_CALL_AUDIO_SAMPLE_RATE = "callAudioSampleRate";

    private static PreferenceManager instance;
    /**
     * Static and set only by the constructor, so it stays bound to the first context given to
     * init; later init calls change nothing.
     */
    private static SharedPreferences sharedPreferences;

    private PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }

    /**
     * init must have run first.
     */
    public synchronized static PreferenceManager getInstance() {
        return instance;
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        sharedPreferences.edit().putBoolean(KEY_NOTIFICATION, paramBoolean).commit();
    }

    public boolean getSettingMsgNotification() {
        return sharedPreferences.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        sharedPreferences.edit().putBoolean(KEY_SOUND, paramBoolean).commit();
    }

    public boolean getSettingMsgSound() {
        return sharedPreferences.getBoolean(KEY_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        sharedPreferences.edit().putBoolean(KEY_VIBRATE, paramBoolean).commit();
    }

    public boolean getSettingMsgVibrate() {
        return sharedPreferences.getBoolean(KEY_VIBRATE, true);
    }

    public void setSettingMsgSpeaker(boolean paramBoolean) {
        sharedPreferences.edit().putBoolean(KEY_SPEAKER, paramBoolean).commit();
    }

    public boolean getSettingMsgSpeaker() {
        return sharedPreferences.getBoolean(KEY_SPEAKER, true);
    }

    public void setPushCall(boolean push) {
        sharedPreferences.edit().putBoolean(KEY_PUSH_CALL, push).commit();
    }

    public boolean isPushCall() {
        // Push for calls stays off until true has been stored.
        return sharedPreferences.getBoolean(KEY_PUSH_CALL, false);
    }

    public int getCallAudioSampleRate() {
        // This class has no setter for this key; it is only read here.
        return sharedPreferences.getInt(KEY_CALL_AUDIO_SAMPLE_RATE, -1);
    }
}
