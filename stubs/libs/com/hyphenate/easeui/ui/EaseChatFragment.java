// Stand-in for the EaseUI kit (no registry serves it): the chat screen. It shows the conversation
// with the "userId" argument, sends what is typed, a picture picked through the system picker and a
// press-to-talk recording (EaseVoiceRecorder) through the in-memory client, and offers the controls
// whose hooks the app's subclass fills: settings, hand over to a human agent, send schemes.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class EaseChatFragment extends Fragment {
    /**
     * The extend menu's picture item, offered first to the helper's onExtendMenuItemClick.
     */
    protected static final int ITEM_PICTURE = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * The "chatType" argument: 1 one-to-one (the default), 2 group, 3 chat room.
     */
    protected int chatType;
    protected String toChatUsername;
    protected ClipboardManager clipboard;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    /**
     * The message whose bubble was last long-pressed.
     */
    protected EMMessage contextMenuMessage;
    private EditText inputView;
    private View.OnClickListener settingClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;
    private MessageSuccessCallBack messageSuccessCallBack;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * Told after each send, on the sending thread.
     */
    public interface MessageSuccessCallBack {
        void sendSuccess(EMMessage message);

        void error(int code, String error);
    }

    /**
     * Called while the screen is set up, before the conversation is shown: the place to register
     * the helper, the success callback and the settings listener.
     */
    public abstract void setSettingClick();

    /**
     * The "转人工" button.
     */
    public abstract void changeChat();

    /**
     * The "方案" button.
     */
    public abstract void startSchemeList();

    public void setSettingClick(View.OnClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setMessageSuccessCallBack(MessageSuccessCallBack messageSuccessCallBack) {
        this.messageSuccessCallBack = messageSuccessCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args.getString("userId");
        chatType = args.getInt("chatType", 1);
        String userName = args.getString("userName");
        ((TextView) view.findViewById(R.id.ease_chat_title)).setText(TextUtils.isEmpty(userName) ? toChatUsername : userName);
        clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        setSettingClick();
        EMConversation.EMConversationType type = chatType == 1 ? EMConversation.EMConversationType.Chat
                : chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageList = (EaseChatMessageList) view.findViewById(R.id.ease_message_list);
        messageList.init(conversation, chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider());
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleClick((EMMessage) parent.getItemAtPosition(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                contextMenuMessage = (EMMessage) parent.getItemAtPosition(position);
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(contextMenuMessage);
                }
                return true;
            }
        });
        inputView = (EditText) view.findViewById(R.id.ease_input);
        view.findViewById(R.id.ease_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    inputView.setText("");
                    sendTextMessage(content);
                }
            }
        });
        view.findViewById(R.id.ease_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(ITEM_PICTURE, v)) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL);
                }
            }
        });
        // Nothing is recorded while the button is held: on release this stub writes silence of the
        // held length through EaseVoiceRecorder, unlike EaseUI, whose voice recorder captures
        // sound from the microphone.
        view.findViewById(R.id.ease_voice).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendRecording(event.getEventTime() - event.getDownTime());
                }
                return true;
            }
        });
        view.findViewById(R.id.ease_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        view.findViewById(R.id.ease_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingClickListener != null) {
                    settingClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.ease_change_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChat();
            }
        });
        view.findViewById(R.id.ease_scheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSchemeList();
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        conversation.markAllMessagesAsRead();
        messageList.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The picture picked for REQUEST_CODE_LOCAL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            sendPicByUri(data.getData());
        }
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Plain text carries the attribute type "txt".
     */
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("type", "txt");
        sendMessage(message);
    }

    /**
     * A scheme report: the scheme number as text, the scheme's JSON in the attribute "scheme".
     */
    protected void sendReportMessage(String schemeNo, String json) {
        EMMessage message = EMMessage.createTxtSendMessage(schemeNo, toChatUsername);
        message.setAttribute("type", "report");
        message.setAttribute("scheme", json);
        sendMessage(message);
    }

    /**
     * A file: its name as text, its address in the attribute "path".
     */
    protected void sendLinkMessage(String fileName, String url) {
        EMMessage message = EMMessage.createTxtSendMessage(fileName, toChatUsername);
        message.setAttribute("type", "link");
        message.setAttribute("path", url);
        sendMessage(message);
    }

    /**
     * The picked picture (a content or file Uri) is copied into the cache under its last path segment and sent.
     */
    protected void sendPicByUri(Uri uri) {
        File file = new File(requireContext().getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createImageSendMessage(file.getPath(), toChatUsername));
    }

    /**
     * The press-to-talk button held for millis: the recording goes to the kit's voice file and is sent with its length
     * in whole seconds, at least one.
     */
    private void sendRecording(long millis) {
        File file = new File(requireContext().getFilesDir(), "voice/" + toChatUsername + System.currentTimeMillis() + ".wav");
        try {
            EaseVoiceRecorder.record(file, millis);
        } catch (IOException e) {
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createVoiceSendMessage(file.getPath(), (int) Math.max(1, millis / 1000), toChatUsername));
    }

    protected void sendMessage(final EMMessage message) {
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (messageSuccessCallBack != null) {
                    messageSuccessCallBack.sendSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (messageSuccessCallBack != null) {
                    messageSuccessCallBack.error(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /**
     * A message of this conversation that arrives while the screen is open is read at once.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (toChatUsername.equals(message.getFrom()) || toChatUsername.equals(message.getTo())) {
                    conversation.markAllMessagesAsRead();
                    messageList.post(new Runnable() {
                        @Override
                        public void run() {
                            messageList.refresh();
                        }
                    });
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
}
