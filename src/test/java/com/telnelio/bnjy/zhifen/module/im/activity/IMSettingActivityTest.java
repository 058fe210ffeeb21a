/*
 * Opens IMSettingActivity from the chat's settings button and flips its switch rows. Each switch
 * starts on. Turning notification off hides the sound and vibrate rows and is written to
 * IMHelper's IMModel. A settings screen built again reads back the stored values, and while the
 * process counts as cached an incoming message posts no notification. Turning both switches back
 * on restores the model and the rows.
 */
package com.telnelio.bnjy.zhifen.module.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivityTest;
import com.telnelio.bnjy.zhifen.module.im.helper.IMHelper;
import com.telnelio.bnjy.zhifen.module.im.helper.IMModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** I3: the chat settings screen, opened from the chat's settings button. */
@RunWith(RobolectricTestRunner.class)
public class IMSettingActivityTest {
    private final ChatActivityTest chat = new ChatActivityTest();

    @Before
    public void signIn() {
        chat.signIn();
    }

    @After
    public void signOut() {
        chat.signOut();
    }

    /**
     * "open" here means the switch is on, not that a screen is open.
     */
    private static boolean open(IMSettingActivity settings, int id) {
        return ((EaseSwitchButton) settings.findViewById(id)).isSwitchOpen();
    }

    @Test
    public void eachRowTurnsItsSettingOffAndOnAndNotificationOffSilencesChat() {
        ActivityController<ChatActivity> chatScreen = ChatActivityTest.open("T001", "陈老师");
        ChatActivity screen = chatScreen.get();
        screen.findViewById(R.id.ease_setting).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The settings screen is built from the Intent the chat's button started.
        IMSettingActivity settings = Robolectric.buildActivity(IMSettingActivity.class, intent).setup().get();
        assertTrue(open(settings, R.id.switch_notification) && open(settings, R.id.switch_speaker)
                && open(settings, R.id.switch_sound) && open(settings, R.id.switch_vibrate));

        // Clicking the row, not the switch itself, is what toggles the setting.
        settings.findViewById(R.id.rl_switch_notification).performClick();
        settings.findViewById(R.id.rl_switch_speaker).performClick();
        IMModel model = IMHelper.getInstance().getModel();
        assertFalse(open(settings, R.id.switch_notification));
        assertEquals(View.GONE, settings.findViewById(R.id.rl_switch_sound).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_switch_vibrate).getVisibility());
        assertFalse(model.getSettingMsgNotification());
        assertFalse(model.getSettingMsgSpeaker());
        // Sound stays on in the model; turning notification off only hides its row.
        assertTrue(model.getSettingMsgSound());

        // Kept: the screen opened again shows them off; a teacher's message in the background now
        // posts no notification.
        IMSettingActivity again = Robolectric.buildActivity(IMSettingActivity.class, intent).setup().get();
        assertFalse(open(again, R.id.switch_notification) || open(again, R.id.switch_speaker));
        Context app = RuntimeEnvironment.getApplication();
        // A single process entry under the app's package with cached importance makes the app
        // count as running in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
        // Pausing the chat screen keeps it from being in front when the message arrives.
        chatScreen.pause();
        ChatActivityTest.receive("T002", "明天面谈", "type", "txt", "teacherName", "刘老师");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notification on, the same background message posts one notification in
        // IMHelperTest, so zero here comes from the switch.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Both switches are turned back on in the rebuilt screen, so the stored values must follow
        // it as well.
        again.findViewById(R.id.rl_switch_notification).performClick();
        again.findViewById(R.id.rl_switch_speaker).performClick();
        assertTrue(open(again, R.id.switch_notification) && model.getSettingMsgNotification() && model.getSettingMsgSpeaker());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_switch_sound).getVisibility());
    }
}
