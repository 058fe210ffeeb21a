// Stand-in for the EaseUI kit (no registry serves it): the list of a conversation's messages, each
// in its chat row: a robot answer (attribute type "interlocution") in EaseChatRowInterLocution,
// other messages in the screen's own row or a text row.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowInterLocution;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customChatRowProvider;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider customChatRowProvider) {
        this.conversation = conversation;
        this.customChatRowProvider = customChatRowProvider;
        setAdapter(adapter);
    }

    /**
     * Shows the conversation's messages again, scrolled to the newest.
     */
    public void refresh() {
        // Here the reload and scroll run at once on the calling thread; the kit's adapter posts
        // its refresh through a main-thread handler.
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        setSelection(adapter.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            // This stub ignores convertView and builds a new row on every getView call, while the
            // kit's adapter reuses recycled rows by view type.
            EaseChatRow row = customChatRowProvider == null ? null : customChatRowProvider.getCustomChatRow(message, position, this);
            if (row == null) {
                row = isInterLocution(message) ? new EaseChatRowInterLocution(getContext(), message, position, this)
                        : new EaseChatRowText(getContext(), message, position, this);
            }
            row.setUpView(message);
            return row;
        }

        private boolean isInterLocution(EMMessage message) {
            try {
                return message.getType() == EMMessage.Type.TXT && "interlocution".equals(message.getStringAttribute("type"));
            } catch (HyphenateException e) {
                return false;
            }
        }
    }
}
