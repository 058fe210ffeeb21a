/*
 * Tests the launch screen. The saved login is written straight into shared preferences, and a
 * faked ActivityManager task list decides, through its top activity, whether the screen still
 * sends the user on. After setup the main looper is idled for two seconds so that work posted with
 * a delay of up to two seconds can run. The started intent is then read from the shadow activity.
 * The chat client is logged out before each test, so its current user reflects only a sign-in that
 * the test itself causes.
 */
package com.telnelio.bnjy.zhifen.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telnelio.bnjy.zhifen.base.Constants;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

/** A1: the launcher screen signs the saved user in again, or lets a guest in, and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        TestScreens.fresh();
        // Logging out of EMClient with a callback that does nothing clears any user left by an
        // earlier test, so getCurrentUser is null unless this test signs in.
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
    }

    /** What the login screen stored for this phone and password. */
    private static void saved(String phone, String password) {
        // Stores the phone under userName, the MD5 of the password under password and the plain
        // password under passNoEncrypt. commit writes them synchronously, before the screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PACKAGENAME, Context.MODE_PRIVATE).edit()
                .putString("userName", phone).putString("password", Md5Utils.md5(password))
                .putString("passNoEncrypt", password).commit();
    }

    private WelcomeActivity start() {
        return start(WelcomeActivity.class);
    }

    private WelcomeActivity start(Class<?> onTop) {
        // The device's task list: the welcome screen, or the screen the user went on to, is on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // onTop becomes the top activity of the only task in the list.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), onTop);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return welcome;
    }

    private static String opened(WelcomeActivity welcome) {
        // peekNextStartedActivity leaves the intent in place while polling; getNextStartedActivity
        // then takes it.
        TestScreens.until("the next screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theSavedUserIsSignedInAgainAndGetsTheMainScreen() {
        saved("13800000002", "654321");
        WelcomeActivity welcome = start();
        assertEquals(FinalMainActivity.class.getName(), opened(welcome));
        assertEquals(2, SharePreferenceUtil.getState());
        assertEquals("20200002", SharePreferenceUtil.getStudentCode());
        // A successful sign-in also saves the state and student code for that phone, and the same
        // phone becomes the chat client's current user.
        assertEquals("13800000002", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aGuestOrARefusedLoginStillGetsTheMainScreenSignedOut() {
        assertEquals(FinalMainActivity.class.getName(), opened(start()));
        assertNull(EMClient.getInstance().getCurrentUser());

        // With a wrong password the login is refused, yet the main screen still opens, no chat
        // user is set and the student code stays empty.
        saved("13800000002", "wrong");
        assertEquals(FinalMainActivity.class.getName(), opened(start()));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals("", SharePreferenceUtil.getStudentCode());
    }

    @Test
    public void aGuestWhoLeftTheWelcomeScreenIsNotSentOn() {
        // With the main screen on top of the task, the welcome screen starts nothing, even after
        // the looper is idled again.
        WelcomeActivity welcome = start(FinalMainActivity.class);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
