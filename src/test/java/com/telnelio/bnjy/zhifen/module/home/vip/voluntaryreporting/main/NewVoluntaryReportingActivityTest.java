/*
 * Drives the new six-step hub under Robolectric against the backend store. Each test calls
 * TestScreens.fresh, signs in a student and builds the hub. It then waits until the hub's load has
 * written a value to SharePreferenceUtil, and only then clicks the step views. Started screens are
 * read from the shadow activity's queue. getNextStartedActivity removes one intent at a time, so
 * each assertion sees only the start caused by the click just before it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.evaluate.CommonPingJiaActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.check.CheckStringCodeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The new six-step hub: the steps follow the service stage; each open step starts its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class NewVoluntaryReportingActivityTest {

    @Test
    public void theStepsOfTheStageOpenTheirScreensAndLaterStepsStayShut() {
        // The expected teacher name comes from the store's teachers record with id T002. The
        // dialog text and the feedback extras are therefore checked against stored data, and T002
        // is the id expected in the feedback intent at the end.
        String teacher = Backend.store().find("teachers", "id", "T002").get("name").getAsString();
        TestScreens.fresh();
        TestScreens.signIn("20200002");
        NewVoluntaryReportingActivity hub = Robolectric.buildActivity(NewVoluntaryReportingActivity.class, new Intent()).setup().get();
        // The clicks wait until the load has stored state 2 for this student, which is the stage
        // the open and shut steps below are checked against.
        TestScreens.until("the stage", () -> SharePreferenceUtil.getState() == 2);

        hub.findViewById(R.id.chubu_view).performClick();
        Intent access = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommonAccessActivity.class.getName(), access.getComponent().getClassName());
        // intentType 0 is the same value the primary-scheme tests pass to CommonAccessActivity to
        // reach its step entry.
        assertEquals(0, access.getIntExtra("intentType", -1));

        hub.findViewById(R.id.gf_view).performClick();
        // gf_view is a later step, so it only shows the not-yet-open toast. The null below
        // confirms that no screen was started, which relies on the access intent having been taken
        // off the queue above.
        assertEquals("该功能尚未开启", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // The career questionnaire waits behind its activation code.
        hub.findViewById(R.id.zhiyeguihua_view).performClick();
        // The code check starts only after a wait, so the loop peeks at the queue; peeking leaves
        // the intent in place for getNextStartedActivity to take.
        TestScreens.until("the code check", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent check = shadowOf(hub).getNextStartedActivity();
        assertEquals(CheckStringCodeActivity.class.getName(), check.getComponent().getClassName());
        // type 2 is the value the code check screen receives for the career questionnaire step.
        assertEquals(2, check.getIntExtra("type", -1));

        hub.findViewById(R.id.message_img).performClick();
        // The message icon starts MessageActivity at once, with no wait needed.
        assertEquals(MessageActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The feedback icon names the service teacher and opens the feedback screen about them.
        hub.findViewById(R.id.fankui_img).performClick();
        // The feedback icon shows a dialog rather than starting a screen. It is taken as the
        // latest dialog and cast to AlertDialog, so the cast fails if a dialog of another kind
        // came last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(teacher, ((TextView) dialog.findViewById(R.id.teacher_name_tv)).getText().toString());
        dialog.findViewById(R.id.fankui_layout).performClick();
        // The feedback screen starts only after the dialog's fankui_layout is tapped, so it is
        // peeked for first, as with the code check.
        TestScreens.until("the feedback screen", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent feedback = shadowOf(hub).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // Both extras carry the stored teacher: the name read at the start of the test and the id
        // T002.
        assertEquals(teacher, feedback.getStringExtra("teacherName"));
        assertEquals("T002", feedback.getStringExtra("teacherId"));
    }

    @Test
    public void aFinishedStepAwaitingItsEvaluationOpensTheEvaluation() {
        TestScreens.fresh();
        TestScreens.signIn("20200004");
        NewVoluntaryReportingActivity hub = Robolectric.buildActivity(NewVoluntaryReportingActivity.class, new Intent()).setup().get();
        // Student 20200004's load stores an evaluation flag of 2, and with that flag the first
        // step opens the evaluation instead of the access screen.
        TestScreens.until("the evaluation flag", () -> SharePreferenceUtil.getPingJia() == 2);
        hub.findViewById(R.id.chubu_view).performClick();
        Intent evaluation = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommonPingJiaActivity.class.getName(), evaluation.getComponent().getClassName());
        // The evaluation screen gets the step title and a state of 2, the same value as the flag
        // awaited above.
        assertEquals("初步方案设计", evaluation.getStringExtra("title"));
        assertEquals(2, evaluation.getIntExtra("state", -1));

        // Once the evaluation is stored, the step is no longer due.
        Backend.store().insert("evaluations", Backend.obj("studentId", "20200004", "service", "gaokao", "serviceId", "2"));
        // A second hub is built and never kept; only its load matters, and that load is expected
        // to rewrite the flag from 2 to 1.
        Robolectric.buildActivity(NewVoluntaryReportingActivity.class, new Intent()).setup();
        TestScreens.until("the evaluation done", () -> SharePreferenceUtil.getPingJia() == 1);
    }
}
