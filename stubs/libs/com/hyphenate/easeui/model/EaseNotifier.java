// Stand-in for the EaseUI kit (no registry serves it): announces a new message. With the app in
// front it goes to the ForegroundClick handler (the app's banner); else it is a tray notification
// with vibration and tone, as the settings provider allows.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.EasyUtils;

public class EaseNotifier {
    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFY_ID = 341;
    private final Context appContext;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private ForegroundClick foregroundClick;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message, int messageNum);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public interface ForegroundClick {
        void onClick(EMMessage message);
    }

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider notificationInfoProvider) {
        this.notificationInfoProvider = notificationInfoProvider;
    }

    public void setOnForegroundClick(ForegroundClick foregroundClick) {
        this.foregroundClick = foregroundClick;
    }

    public synchronized void notify(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        if (foregroundClick != null && EasyUtils.isAppRunningForeground(appContext)) {
            foregroundClick.onClick(message);
            return;
        }
        // The counts are the unread messages and the conversations that hold them.
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        int messageNum = chatManager.getUnreadMessageCount();
        int fromUsersNum = 0;
        for (EMConversation conversation : chatManager.getAllConversations().values()) {
            if (conversation.getUnreadMsgCount() > 0) {
                fromUsersNum++;
            }
        }
        String title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        String text = EaseCommonUtils.getMessageDigest(message, appContext);
        String ticker = text;
        int icon = appContext.getApplicationInfo().icon;
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (notificationInfoProvider != null) {
            title = notificationInfoProvider.getTitle(message, messageNum);
            text = notificationInfoProvider.getLatestText(message, fromUsersNum, messageNum);
            ticker = notificationInfoProvider.getDisplayedText(message);
            if (notificationInfoProvider.getSmallIcon(message) != 0) {
                icon = notificationInfoProvider.getSmallIcon(message);
            }
            intent = notificationInfoProvider.getLaunchIntent(message);
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(ticker).setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    public void vibrateAndPlayTone(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
