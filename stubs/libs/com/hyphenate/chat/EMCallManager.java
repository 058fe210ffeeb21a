// Stand-in for the IM SDK (no registry serves it): audio/video calls are a device feature not
// rebuilt here; the options are kept as set.
package com.hyphenate.chat;

public class EMCallManager {
    private final EMCallOptions callOptions = new EMCallOptions();

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public static class EMCallOptions {
        private int audioSampleRate;
        private boolean sendPushIfOffline;

        public void setAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
        }

        public void setIsSendPushIfOffline(boolean sendPushIfOffline) {
            this.sendPushIfOffline = sendPushIfOffline;
        }
    }
}
