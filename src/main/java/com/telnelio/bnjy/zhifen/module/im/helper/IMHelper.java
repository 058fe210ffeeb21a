/*
 * Sets up the Hyphenate chat SDK and EaseUI for the app and hooks the app's settings,
 * notifications and message handling into them. A lazily created singleton holds the IMModel; init
 * must run once with a context before getModel or getNotifier are used. init always builds the
 * model. Only if EaseUI initialises successfully does it store the context, install the settings
 * and notification providers, register the headset receiver and call options, add the message
 * listener, and route foreground notification clicks through a Handler to the message float view.
 * Incoming messages raise system notifications while no EaseUI activity is in the foreground, and
 * they send unread broadcasts chosen by sender type.
 */
package com.telnelio.bnjy.zhifen.module.im.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.module.im.receiver.HeadsetReceiver;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.view.floatview.FloatView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.List;

public class IMHelper {

    private EaseUI easeUI;
    private IMModel imModel = null;
    private Context appContext;

    /**
     * Shows the message float view for a foreground notification click. The EMMessage arrives in
     * msg.obj, and nothing is shown without float-window permission.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!CommonUtil.isHaveFloatPermission(appContext))
                return;
            EMMessage message = (EMMessage) msg.obj;
            FloatView.getInstance(appContext).showFloatView(appContext, message);
        }
    };

    private static IMHelper instance;

    /**
     * Returns null until init has been called.
     */
    public IMModel getModel(){
        return imModel;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the constructor does
     * no setup, which is left to init.
     */
    public synchronized static IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The model is created before the EaseUI check, so getModel works even when EaseUI init
        // returns false; in that case the rest of the setup, including appContext, is skipped.
        imModel = new IMModel(context);
        EMOptions options = initChatOptions();
        if (EaseUI.getInstance().init(context, options)) {
            appContext = context;
            EMClient.getInstance().setDebugMode(true);
            easeUI = EaseUI.getInstance();
            setEaseUIProviders();
            // PreferenceManager must be initialised before setCallOptions reads the sample rate
            // and the push flag from it.
            PreferenceManager.init(appContext);
            setCallOptions();
            registerMessageListener();
            getNotifier().setOnForegroundClick(new EaseNotifier.ForegroundClick() {
                @Override
                public void onClick(EMMessage msg) {
                    // Clicks on messages from the robot1 account never open the float view.
                    if (!msg.getFrom().equals("robot1")) {
                        Message message = new Message();
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Returns default EMOptions with nothing changed.
     */
    private EMOptions initChatOptions(){
        EMOptions options = new EMOptions();
        return options;
    }

    private void setCallOptions() {
        // Registered on the application context, so headset plug broadcasts reach HeadsetReceiver
        // regardless of which activity is open.
        HeadsetReceiver callReceiver = new HeadsetReceiver();
        IntentFilter callFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        appContext.registerReceiver(callReceiver, callFilter);
        int sampleRate = PreferenceManager.getInstance().getCallAudioSampleRate();
        // A value of -1 means no rate is stored, and the SDK's default sample rate is kept.
        if (sampleRate != -1){
            EMClient.getInstance().callManager().getCallOptions().setAudioSampleRate(sampleRate);
        }
        // Reads through getModel, so the model creation at the start of init must come before this
        // call.
        EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(getModel().isPushCall());
    }

    protected void setEaseUIProviders() {
        final EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        easeUI.setAvatarOptions(avatarOptions);

        // Each answer reads IMModel at the moment EaseUI asks, so a change made in
        // IMSettingActivity applies to the next message without re-registering. Every answer
        // depends only on the global flag, not on the message passed in.
        easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isSpeakerOpened() {
                return imModel.getSettingMsgSpeaker();
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return imModel.getSettingMsgVibrate();
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return imModel.getSettingMsgSound();
            }

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return imModel.getSettingMsgNotification();
            }
        });
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示
                String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
                return ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return EaseCommonUtils.getMessageDigest(message, appContext);
            }

            // The title is the teacherName attribute plus a count. For example, teacherName A with
            // 3 messages gives "A(3条新消息)". A missing attribute throws, the exception is caught,
            // and the name stays empty, giving "(3条新消息)".
            @Override
            public String getTitle(EMMessage message, int messageNum) {
                String teacherName = "";
                try {
                    teacherName = message.getStringAttribute("teacherName");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return teacherName + "(" + messageNum + "条新消息)";
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // 设置点击通知栏跳转事件
                Intent intent = new Intent(appContext, ChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                // Only single chats get extras: userId is the sender, and userName is added when
                // the teacherName attribute is non-empty. Any other chat type opens ChatActivity
                // with no extras.
                if (chatType == EMMessage.ChatType.Chat) { // single chat message
                    intent.putExtra("userId", message.getFrom());
                    if (!TextUtils.isEmpty(message.getFrom())) {
                        try {
                            if (!TextUtils.isEmpty(message.getStringAttribute("teacherName"))) {
                                intent.putExtra("userName", message.getStringAttribute("teacherName"));
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return intent;
            }
        });
    }

    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    protected EMMessageListener messageListener = null;
    protected void registerMessageListener(){
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // A system notification is raised for a message only when EaseUI reports no
                // foreground activity.
                for (EMMessage message : messages) {

                    EMLog.d("mylog", "onMessageReceived id : " + message.getMsgId());
                    // in background, do not refresh UI, notify it in notification bar
                    if(!easeUI.hasForegroundActivies()){
                        getNotifier().notify(message);
                    }
                    try {
                        // Unread messages not from robot1 send an unread broadcast tagged by
                        // sender type: type 0 sends GAO_BAO and any other value sends GANG_AO_TAI.
                        // Any exception is swallowed, so one bad message does not stop the loop.
                        if (message.isUnread() && !message.getFrom().equals("robot1")) {
                            if (CommonUtil.getIMTeacherType(message.getFrom()) == 0) {
                                CommonViewHandlerUtils.sendUnReadBroadCast(appContext, "GAO_BAO", "IM_PUSH");
                            } else {
                                CommonViewHandlerUtils.sendUnReadBroadCast(appContext, "GANG_AO_TAI", "IM_PUSH");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // Command messages are only logged with their action; no action is dispatched.
                for (EMMessage message : messages) {
                    EMLog.d("mylog", "receive command message");
                    //get message body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    final String action = cmdMsgBody.action();//获取自定义action
                    EMLog.d("mylog", String.format("Command：action:%s,message:%s", action,message.toString()));
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }
            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                // Each recalled message gets a read text notice, built from msg_recall_by_user
                // with the sender filled in, saved to local storage.
                for(EMMessage msg : messages){
                    // A group message that @-mentioned this user also clears that group's at-me
                    // marker.
                    if(msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)){
                        EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                    }
                    EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    EMTextMessageBody txtBody = new EMTextMessageBody(String.format(appContext.getString(R.string.msg_recall_by_user), msg.getFrom()));
                    msgNotification.addBody(txtBody);
                    msgNotification.setFrom(msg.getFrom());
                    msgNotification.setTo(msg.getTo());
                    msgNotification.setUnread(false);
                    // Both times copy the original send time, so the notice sorts where the
                    // recalled message was; the message_recall attribute flags it as a recall
                    // notice.
                    msgNotification.setMsgTime(msg.getMsgTime());
                    msgNotification.setLocalTime(msg.getMsgTime());
                    msgNotification.setChatType(msg.getChatType());
                    msgNotification.setAttribute("message_recall", true);
                    msgNotification.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(msgNotification);
                }
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                EMLog.d("mylog", "change:");
                EMLog.d("mylog", "change:" + change);
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }
}
