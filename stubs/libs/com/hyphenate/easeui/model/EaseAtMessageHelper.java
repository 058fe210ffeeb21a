// Stand-in for the EaseUI kit (no registry serves it): group messages that mention the signed-in
// user. The app has no group chats, so no group keeps a mention mark.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseAtMessageHelper {
    private static EaseAtMessageHelper instance;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * A group text message whose text holds "@" and the signed-in user's name.
     */
    public boolean isAtMeMsg(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        return user != null && message.getChatType() == EMMessage.ChatType.GroupChat
                && message.getBody() instanceof EMTextMessageBody
                && ((EMTextMessageBody) message.getBody()).getMessage().contains("@" + user);
    }

    /**
     * No group keeps a mention mark, so there is nothing to remove.
     */
    public void removeAtMeGroup(String groupId) {
    }
}
