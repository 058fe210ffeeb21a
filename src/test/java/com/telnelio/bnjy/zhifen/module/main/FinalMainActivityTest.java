/*
 * Checks the main screen's bottom navigation, the version check, the back key and the reaction to
 * a lost chat connection. Before every test, setUp resets state with TestScreens.fresh. start then
 * builds a new FinalMainActivity and finds its navigation bar, so start must run before shown or
 * any use of bar. Tests that need a signed-in student call TestScreens.signIn before start, so the
 * student is already signed in when the activity is built. The version test inserts a newer
 * version into the Backend store between two starts, so the second activity's check sees it.
 */
package com.telnelio.bnjy.zhifen.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.course.CourseFragment;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.module.home.HomeAdvisoryFragment;
import com.telnelio.bnjy.zhifen.module.home.HomeFragment;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.VersionViewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.Backend;

/** A2: the main screen's five tabs, the login asked for on tabs 2–4, the version check and back twice. */
@RunWith(RobolectricTestRunner.class)
public class FinalMainActivityTest {
    /**
     * Set by start and replaced by each call to it; null until the first call.
     */
    private FinalMainActivity main;
    private BottomNavigationBar bar;

    @Before
    public void setUp() {
        TestScreens.fresh();
    }

    private void start() {
        main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        bar = main.findViewById(R.id.bottom_navigation_bar);
    }

    /**
     * Starts the screen and returns it, so the activity can be built inside an expression such as
     * the package-name lookup below.
     */
    private FinalMainActivity main() {
        start();
        return main;
    }

    private Class<?> shown() {
        // Attaching a fragment can lag behind the tab selection, so this polls until
        // main_framelayout holds one and then returns its class for comparison.
        TestScreens.until("the tab's page", () -> main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout).getClass();
    }

    @Test
    public void aGuestSeesHomeAndCoursesAndIsAskedToLogInOnTheOtherTabs() {
        start();
        assertEquals(HomeFragment.class, shown());
        bar.selectTab(1);
        assertEquals(CourseFragment.class, shown());
        // For a guest, each of tabs 2 to 4 starts LogInActivity instead of showing a page, and the
        // bar falls back to tab 0.
        for (int tab : new int[]{2, 3, 4}) {
            bar.selectTab(tab);
            assertEquals(LogInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, bar.getCurrentSelectedPosition());
        }
    }

    @Test
    public void aStudentOpensTheNewsTabAndTheQuestionTabStartsTheRobotChat() {
        TestScreens.signIn("20200001");
        // The callbacks are empty and the result is ignored; the robot conversation checked below
        // is read from this chat client.
        EMClient.getInstance().login("13800000001", "123456", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        start();
        bar.selectTab(2);
        assertEquals(HomeAdvisoryFragment.class, shown());
        // Tab 3 shows no page: it starts a chat with "robot1" and sends the bar back to tab 0.
        bar.selectTab(3);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("robot1", chat.getStringExtra("userId"));
        assertEquals(0, bar.getCurrentSelectedPosition());
        // The true argument creates the conversation if it is missing. Exactly one message, "你好",
        // shows that tab 3 sent a single greeting.
        EMConversation robot = EMClient.getInstance().chatManager().getConversation("robot1", EMConversation.EMConversationType.Chat, true);
        assertEquals(1, robot.getAllMessages().size());
        assertEquals("你好", ((EMTextMessageBody) robot.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() {
        start();
        // Waits 1.5 s of wall time, so a slow version reply has had time to open a dialog before
        // the test asserts that none did.
        long replied = System.currentTimeMillis() + 1500;
        TestScreens.until("the version reply", () -> System.currentTimeMillis() > replied);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionViewDialog);

        // After this row is added, the version reply offers 3.9.0, and the second start builds a
        // new activity that checks again.
        Backend.store().insert("versions", Backend.obj("version", "3.9.0"));
        start();
        TestScreens.until("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionViewDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update button must close the dialog and start an ACTION_VIEW intent.
        dialog.findViewById(R.id.gengxin).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theFirstBackOnlyWarns() {
        start();
        // A true return from onKeyDown means the key was consumed: the first back press only
        // toasts and does not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void signedInElsewhereTheStudentMustLogInAgain() {
        TestScreens.signIn("20200001");
        // Lists the app's own process as foreground with the shadow ActivityManager before the
        // disconnect is fired. This way the app counts as being in front when the event arrives.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // main() builds the activity here, after the sign-in above.
        process.processName = main().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // What the chat SDK tells its connection listeners when the account signs in on another device.
        main.connectionListener.onDisconnected(206);
        TestScreens.until("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(dialog.getWindow().getDecorView()).contains("账户在另外一台设备登录"));
        // Confirming the dialog should dismiss it and lead to the login screen; the wait covers
        // the dismissal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestScreens.until("the login screen", () -> !dialog.isShowing());
        Intent login = shadowOf(main).getNextStartedActivity();
        if (login.getComponent() == null) { // the main screen's permission request is no screen of the app
            login = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must be started with FLAG_ACTIVITY_CLEAR_TASK, and the saved user name
        // must be reset to an empty string.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharePreferenceUtil.getUserName());
    }
}
