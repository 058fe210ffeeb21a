/*
 * Entry point run as a Robolectric test. It starts Backend, resolves the package's launch intent
 * and opens that activity, then advances the main looper in 500 ms steps, opening each activity
 * the app starts. The walk ends after 3 s with no new screen, or after 20 s in all. It then prints
 * the class of the last screen opened, the nonempty texts of its shown views, the texts of the
 * latest dialog if it is still showing, and the latest toast.
 */
package com.telnelio.bnjy.zhifen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.Backend;

/**
 * The start of the program (the host's part, not a test): starts the backend stand-in, points the
 * proxy setting at it, starts the manifest's launcher activity under Robolectric, runs the main
 * looper past its delay, follows the screens it opens and prints the one it lands on.
 * Run as `mvn -q test -Dtest=Launcher` (plain `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher activity in the manifest the intent is null, and the run stops here
        // instead of failing later in open.
        assertNotNull("the manifest names no launcher activity", intent);
        Activity screen = open(intent);
        // Two clocks: end caps the whole walk at 20 s, while quietSince restarts on each new
        // screen, so the loop ends 3 s after the last screen opened.
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000) {
            // idleFor advances the looper's clock by 500 ms so posts delayed up to that long run;
            // the short real sleep gives work on other threads time to post back.
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, because open needs a class name to build
            // the activity.
            if (next != null && next.getComponent() != null) {
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
        }
        // Runs whatever the last screen posted before its views are read.
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        // This is the latest toast of the whole run, so it may come from an earlier screen than
        // the one printed.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
    }

    /**
     * Before each activity is built, the shadowed ActivityManager is made to report a single task
     * topped by this component. The class is then loaded from the intent's class name, checked to
     * be an Activity, and taken through Robolectric's setup with the intent attached.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The device's task list: the screen being opened is on top (ActivityManager.getRunningTasks).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first, skipping any view that is not shown, along with its subtree, and
     * adds each nonempty TextView text indented by two spaces.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
