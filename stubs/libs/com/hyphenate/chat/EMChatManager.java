// Stand-in for the IM SDK (no registry serves it; the chat server can't be had): keeps the signed-in
// user's conversations and messages in memory. A sent message is stored and the listeners are told;
// a message addressed to the signed-in user arrives as a received, unread message.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    /**
     * Nothing to load: the conversations are already in memory.
     */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Stores the message in the conversation with its peer (the receiver of a sent message, the
     * sender of a received one) without telling anyone.
     */
    public synchronized void saveMessage(EMMessage message) {
        String peer = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        getConversation(peer, type, true).appendMessage(message);
    }

    /**
     * Error 201 when no user is signed in. Else the message is stored and delivered: the listeners
     * hear of the delivery, or, for a message to the signed-in user, of its arrival.
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            message.onSendError(201, "User is not logged in");
            return;
        }
        List<EMMessage> messages = Collections.singletonList(message);
        boolean toSelf = user.equals(message.getTo());
        if (toSelf) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setUnread(true);
        }
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        message.onSendSuccess();
        for (EMMessageListener listener : new ArrayList<>(messageListeners)) {
            if (!toSelf) {
                listener.onMessageDelivered(messages);
            } else if (message.getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(messages);
            } else {
                listener.onMessageReceived(messages);
            }
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
