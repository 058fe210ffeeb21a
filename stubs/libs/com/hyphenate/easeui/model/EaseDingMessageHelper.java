// Stand-in for the EaseUI kit (no registry serves it): read receipts of group messages. The app
// sends no such messages, so no receipt is kept.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static EaseDingMessageHelper instance;

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    /**
     * No receipt is kept for any message, so there is nothing to delete.
     */
    public void delete(EMMessage message) {
    }
}
