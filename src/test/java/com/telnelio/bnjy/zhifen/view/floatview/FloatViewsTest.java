/*
 * Checks the two windows the app adds through the window manager: the chat bubble over
 * PDFViewActivity, and the banner for an IM message that arrives while the app is in front. Each
 * test finds its window among the views held by Robolectric's ShadowWindowManagerImpl (windows),
 * matched by a child id rather than by position. It then taps the window with a synthetic down/up
 * pair (tap) and checks which chat is started and that the window is gone afterwards. setUp signs
 * in, lets the app draw overlays and lists the app's process as foreground in the ActivityManager,
 * so both conditions read as met.
 */
package com.telnelio.bnjy.zhifen.view.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.PDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** A11: the chat bubble over the service screens and the banner of a message that arrives while the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        ShadowSettings.setCanDrawOverlays(true);
        // The process list holds only this package, at IMPORTANCE_FOREGROUND, so a query of
        // running app processes sees the app in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * The list is read again on each call, so a window removed since the last call no longer
     * appears; the final assertions of both tests depend on this.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl manager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return manager.getViews();
    }

    /**
     * Raw touch events are sent instead of performClick, so any touch handling on the window sees
     * a press at (10,10) in view coordinates, released 50 ms later.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theBubbleOpensTheLastAdviserAndShowsADotForTheirUnreadMessage() {
        // The saved adviser id and name are what a tap on the bubble must open; the chat intent's
        // userId is later checked against T001.
        SharePreferenceUtil.setLastImTeacherId("T001");
        SharePreferenceUtil.setLastImTeacherName("陈老师");
        // isPdf false opens the screen without a PDF. setup brings it to resumed, and only after
        // that is the bubble looked for.
        ActivityController<PDFViewActivity> screen = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent().putExtra("isPdf", false)).setup();
        // The bubble is the first window that has an R.id.img child; get() fails the test if there
        // is none.
        View bubble = windows().stream().filter(view -> view.findViewById(R.id.img) != null).findFirst().get();
        ImageView img = bubble.findViewById(R.id.img);

        CommonViewHandlerUtils.sendUnReadBroadCast(app, "GAO_BAO", "JG_PUSH");
        // until is given an always-true condition, so nothing is waited for here. The assertion
        // that follows checks that a JG_PUSH broadcast did not switch the image to the dot
        // drawable.
        TestScreens.until("the push broadcast", () -> true);
        assertFalse(R.drawable.chat_float_view_dian == shadowOf(img.getDrawable()).getCreatedFromResId());
        CommonViewHandlerUtils.sendUnReadBroadCast(app, "GAO_BAO", "IM_PUSH");
        // After IM_PUSH, the image must have been created from chat_float_view_dian, read through
        // the drawable's shadow.
        TestScreens.until("the dot", () -> img.getDrawable() != null
                && shadowOf(img.getDrawable()).getCreatedFromResId() == R.drawable.chat_float_view_dian);

        tap(bubble);
        // The bubble starts the chat from the screen's activity, so that activity's shadow is the
        // one read.
        Intent chat = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("T001", chat.getStringExtra("userId"));

        // Pausing the screen must take the bubble window away.
        screen.pause();
        assertFalse(windows().contains(bubble));
    }

    @Test
    public void anAdviserMessageInFrontShowsTheBannerWhoseTapOpensTheChat() {
        // Logs in to EMClient as 13800000001 with callbacks that do nothing; no result is awaited
        // before the message is sent.
        EMClient.getInstance().login("13800000001", "123456", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        // The message is built as a send to 13800000001, but its sender is set to T001 with a
        // teacherName attribute; the banner must show both the body and that name.
        EMMessage message = EMMessage.createTxtSendMessage("方案已上传", "13800000001");
        message.setFrom("T001");
        message.setAttribute("teacherName", "陈老师");
        EMClient.getInstance().chatManager().sendMessage(message);
        // The banner is identified as the window with an R.id.from_user child; once it is there,
        // it is fetched again for its texts.
        TestScreens.until("the banner", () -> windows().stream().anyMatch(view -> view.findViewById(R.id.from_user) != null));
        View banner = windows().stream().filter(view -> view.findViewById(R.id.from_user) != null).findFirst().get();
        String texts = TestScreens.texts(banner);
        assertTrue(texts, texts.contains("方案已上传") && texts.contains("陈老师"));

        tap(banner);
        // The banner starts the chat from the application, so the application's shadow is read.
        // The tap must also remove the banner window.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("T001", chat.getStringExtra("userId"));
        assertFalse(windows().contains(banner));
    }
}
