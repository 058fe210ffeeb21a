/*
 * Checks IMHelper's handling of incoming messages after the sign-in that ChatActivityTest
 * provides. runIn replaces the process list ActivityManager reports with one entry of a chosen
 * importance, which selects the foreground or background path. In front, a teacher's message adds
 * a view to the window manager and sends an unRead broadcast, and tapping the view opens that chat
 * and removes the view. Behind, the message posts a notification whose title counts new messages
 * and whose content Intent opens the chat. A third test checks that HeadsetReceiver is registered
 * for headset plug events.
 */
package com.telnelio.bnjy.zhifen.module.im.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivityTest;
import com.telnelio.bnjy.zhifen.module.im.receiver.HeadsetReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** I5: IMHelper, started by MyApp: a new message becomes a banner in front, a notification behind. */
@RunWith(RobolectricTestRunner.class)
public class IMHelperTest {
    private final ChatActivityTest chat = new ChatActivityTest();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        chat.signIn();
        // Overlay permission is granted, so the banner can be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void signOut() {
        chat.signOut();
    }

    private void runIn(int importance) {
        // A single process entry under the app's own package name, with the importance the test
        // wants.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void inFrontATeachersMessageIsABannerThatOpensTheChat() {
        runIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // The robot message is sent first, and only one banner results, so the robot message
        // produced none.
        ChatActivityTest.receive("robot1", "你好,我是问答助手", "type", "robot");
        ChatActivityTest.receive("T001", "方案已更新", "type", "txt", "teacherName", "陈老师");
        TestScreens.until("the banner", () -> !banners().isEmpty());
        assertEquals(1, banners().size());
        View banner = banners().get(0);
        String shown = TestScreens.texts(banner);
        assertTrue(shown, shown.contains("陈老师") && shown.contains("方案已更新"));
        // The first broadcast the app sent is the unRead notice for the new message.
        Intent unread = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("unRead", unread.getAction());
        assertEquals("GAO_BAO", unread.getStringExtra("type"));
        assertEquals("IM_PUSH", unread.getStringExtra("pushType"));

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T001", opened.getStringExtra("userId"));
        // Tapping the banner removes it from the window manager.
        assertTrue(banners().isEmpty());
    }

    private List<View> banners() {
        // Banners are counted as the views currently added to the window manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void behindATeachersMessageIsANotificationThatOpensTheChat() {
        runIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        ChatActivityTest.receive("T002", "明天面谈", "type", "txt", "teacherName", "刘老师");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The title joins the teacherName attribute with the count of new messages, here 1.
        assertEquals("刘老师(1条新消息)", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天面谈", notification.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's saved Intent is the one the notification would launch.
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("T002", launch.getStringExtra("userId"));
        assertEquals("刘老师", launch.getStringExtra("userName"));
    }

    @Test
    public void theHeadsetReceiverListensForHeadsets() {
        boolean found = false;
        // Scans every registered receiver; |= keeps found true once any HeadsetReceiver registered
        // for ACTION_HEADSET_PLUG is seen.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            found |= wrapper.getBroadcastReceiver() instanceof HeadsetReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_HEADSET_PLUG);
        }
        assertTrue(found);
    }
}
