/*
 * Holds the chat alert settings (speaker, vibrate, sound, notification) and a push-call flag, and
 * persists them through PreferenceManager. Each boolean setting is written both to preferences and
 * to an in-memory cache. Getters read the cache first and fill it from preferences on a miss, so
 * after the first read a value comes from memory. The push-call flag bypasses the cache.
 */
package com.telnelio.bnjy.zhifen.module.im.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IMModel{

    protected Context context = null;
    /**
     * The cache belongs to this instance only, so once a key is cached, later writes made directly
     * through PreferenceManager are not seen here.
     */
    protected Map<Key,Object> valueCache = new HashMap<Key,Object>();

    /**
     * The notification setting is stored under VibrateAndPlayToneOn.
     */
    enum Key{
        VibrateAndPlayToneOn,
        VibrateOn,
        PlayToneOn,
        SpakerOn,
        DisabledGroups,
        DisabledIds
    }

    public IMModel(Context ctx) {
        context = ctx;
        // Initialises PreferenceManager so that the getters and setters can call getInstance.
        PreferenceManager.init(context);
    }

    public void setSettingMsgSpeaker(boolean paramBoolean) {
        PreferenceManager.getInstance().setSettingMsgSpeaker(paramBoolean);
        valueCache.put(Key.SpakerOn,paramBoolean);
    }

    public boolean getSettingMsgSpeaker() {
        Object val = valueCache.get(Key.SpakerOn);
        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgSpeaker();
            valueCache.put(Key.SpakerOn,val);
        }

        // A null value, whether from the cache or from preferences, defaults to true.
        return (Boolean) (val == null ? true:val);
    }

    public void setPushCall(boolean on){
        PreferenceManager.getInstance().setPushCall(on);
    }

    public boolean isPushCall() {
        return PreferenceManager.getInstance().isPushCall();
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        PreferenceManager.getInstance().setSettingMsgVibrate(paramBoolean);
        valueCache.put(Key.VibrateOn,paramBoolean);
    }

    public boolean getSettingMsgVibrate() {
        Object val = valueCache.get(Key.VibrateOn);
        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgVibrate();
            valueCache.put(Key.VibrateOn,val);
        }

        return (Boolean) (val == null ? true:val);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        PreferenceManager.getInstance().setSettingMsgSound(paramBoolean);
        valueCache.put(Key.PlayToneOn,paramBoolean);
    }

    public boolean getSettingMsgSound() {
        Object val = valueCache.get(Key.PlayToneOn);
        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgSound();
            valueCache.put(Key.PlayToneOn,val);
        }

        return (Boolean) (val == null ? true:val);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        PreferenceManager.getInstance().setSettingMsgNotification(paramBoolean);
        valueCache.put(Key.VibrateAndPlayToneOn,paramBoolean);
    }

    public boolean getSettingMsgNotification() {
        Object val = valueCache.get(Key.VibrateAndPlayToneOn);

        if(val == null){
            val = PreferenceManager.getInstance().getSettingMsgNotification();
            valueCache.put(Key.VibrateAndPlayToneOn,val);
        }

        return (Boolean) (val == null ? true:val);
    }



}
