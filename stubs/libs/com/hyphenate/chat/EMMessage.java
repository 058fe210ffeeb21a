// Stand-in for the IM SDK (no registry serves it): a chat message of the in-memory client. It goes
// through an Intent by its id, which the chat manager looks up again.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
    public enum Type {
        TXT, IMAGE, VOICE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong nextId = new AtomicLong();

    private final String msgId;
    private final Type type;
    private Direct direct;
    private EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;
    private long msgTime;
    private long localTime;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.msgId = System.currentTimeMillis() + "-" + nextId.incrementAndGet();
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
        this.msgTime = System.currentTimeMillis();
        this.localTime = msgTime;
    }

    /**
     * A text message from the signed-in user to the given peer.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * A picture, the local file at imagePath, from the signed-in user to the given peer.
     */
    public static EMMessage createImageSendMessage(String imagePath, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), to);
    }

    /**
     * A recording, the local file at filePath, of timeLength seconds, from the signed-in user to the given peer.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.addBody(body);
        return message;
    }

    /**
     * An unread message to the signed-in user; the caller sets the sender and the body.
     */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    /**
     * Throws when the message has no String attribute of that name.
     */
    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return (String) value;
    }

    /**
     * The String attribute of that name, or the default when the message has none.
     */
    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * Told by the chat manager when a send succeeds or fails.
     */
    public void setMessageStatusCallback(EMCallBack callBack) {
        this.statusCallback = callBack;
    }

    void onSendSuccess() {
        if (statusCallback != null) {
            statusCallback.onSuccess();
        }
    }

    void onSendError(int code, String error) {
        if (statusCallback != null) {
            statusCallback.onError(code, error);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + body + ", attributes:" + attributes + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return EMClient.getInstance().chatManager().getMessage(source.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
