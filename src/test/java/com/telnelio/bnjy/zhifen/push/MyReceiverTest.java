/*
 * Sends broadcasts shaped like the push SDK's to the receiver declared in the manifest and checks
 * what follows. It checks which screen a push opens, which in-app broadcasts announce unread news,
 * and that a flag-2 push refreshes the saved login. push() sends the broadcast, runs the main
 * looper, then returns the next started activity or null. No application class is configured here,
 * so the one named in the manifest runs.
 */
package com.telnelio.bnjy.zhifen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.evaluate.GangAoTaiEvaluateActivity;
import com.telnelio.bnjy.zhifen.module.evaluate.NewEvaluateActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.Backend;

/** A9: the push receiver declared in the manifest opens the screen a push names and tells the app of unread news. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * Used by every helper and test to send broadcasts and to read what was started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestScreens.fresh();
    }

    /** What the push SDK broadcasts when a notification arrives or is tapped. */
    private Intent push(String action, String extra) {
        // Category and package are both the app's, so the broadcast is addressed to this app's
        // receivers. The payload goes in EXTRA as a JSON string.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Runs the receiver before asking what it started.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    private static String screen(Intent started) {
        return started.getComponent().getClassName();
    }

    @Test
    public void aTappedPushOpensTheScreenOfItsTrack() {
        TestScreens.signIn("20200001");
        // type 1 opens the voluntary reporting screen, while an empty type with flag 1 opens the
        // evaluation screen instead.
        assertEquals(NewVoluntaryReportingActivity.class.getName(), screen(push("NOTIFICATION_OPENED", "{\"type\":\"1\"}")));
        assertEquals(NewEvaluateActivity.class.getName(), screen(push("NOTIFICATION_OPENED", "{\"type\":\"\",\"flag\":\"1\"}")));
        Intent gangAoTai = push("NOTIFICATION_OPENED", "{\"type\":\"2\"}");
        assertEquals(GangAoTaiMainAcitivity.class.getName(), screen(gangAoTai));
        // The flags are compared exactly: new task plus clear top, and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, gangAoTai.getFlags());
        // Even a push that was only received, not tapped, opens a screen when it carries flag 1.
        assertEquals(GangAoTaiEvaluateActivity.class.getName(), screen(push("NOTIFICATION_RECEIVED", "{\"type\":\"2\",\"flag\":\"1\"}")));
    }

    @Test
    public void anArrivingPushMarksUnreadOrRefreshesTheLoginAndAGuestGetsNothing() {
        // Before sign-in, even a tapped push opens nothing.
        assertNull(push("NOTIFICATION_OPENED", "{\"type\":\"1\"}"));

        TestScreens.signIn("20200001");
        assertNull(push("NOTIFICATION_RECEIVED", "{\"type\":\"1\"}"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The two newest broadcasts are unRead with type GAO_BAO, followed by messageReport, in
        // that order.
        Intent unread = sent.get(sent.size() - 2);
        assertEquals("unRead", unread.getAction());
        assertEquals("GAO_BAO", unread.getStringExtra("type"));
        assertEquals("messageReport", sent.get(sent.size() - 1).getAction());

        // flag 2: the student's service changed on the server; the saved login is fetched again
        app.getSharedPreferences("ZhiFen", 0).edit().putString("password", Md5Utils.md5("123456"))
                .putString("passNoEncrypt", "123456").commit();
        // The refresh logs in again with the saved credentials, so both the digest and the plain
        // password are stored first. The user's type is changed to 2 so that the refreshed login
        // brings back a new value.
        Backend.store().find("users", "studentCode", "20200001").addProperty("type", 2);
        assertNull(push("NOTIFICATION_RECEIVED", "{\"type\":\"1\",\"flag\":\"2\"}"));
        // The refresh is asynchronous, so the test waits for the new type instead of asserting at
        // once.
        TestScreens.until("the refreshed login", () -> SharePreferenceUtil.getCurrentPersonGBType() == 2);
    }
}
