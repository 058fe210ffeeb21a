/*
 * Tests the service evaluation screens against the Backend store. signIn sets the service step and
 * teacher in shared preferences; entry builds the common entry screen with a type and a state and
 * reports which screen its button opens; choose taps one option of a question row. The
 * questionnaire tests answer rows, submit, wait for the screen to finish and then read the stored
 * evaluation, or the refusal message, back from the store. Submitting with an unanswered question,
 * or refusing with no text, only shows a toast.
 */
package com.telnelio.bnjy.zhifen.module.evaluate;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.Constants;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.module.my.vip.MineVIPTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The service evaluations: the entry that picks the questionnaire, the two questionnaires and the confirm-only step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class EvaluateTest {

    /** Signs the student in at this step of the gaokao service, with the teacher the profile page saves. */
    static void signIn(String studentCode, int state) {
        TestScreens.fresh();
        TestScreens.signIn(studentCode);
        // The step and teacher id are committed after signIn, so they are in place before any
        // screen is built and are not values left by an earlier test.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PACKAGENAME, Context.MODE_PRIVATE).edit()
                .putInt("currentPersonState", state).putString("teacherId", "T001").commit();
    }

    /** The screen that the entry opens for this service type and step. */
    static String entry(int type, int state) {
        // type and state pick the questionnaire: type 1 with state 2 opens NewEvaluateActivity,
        // type 1 with state 3 opens the confirm-only screen, and type 2 opens
        // GangAoTaiEvaluateActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPingJiaActivity.class)
                .putExtra("title", "服务评价").putExtra("type", type).putExtra("state", state);
        CommonPingJiaActivity screen = Robolectric.buildActivity(CommonPingJiaActivity.class, intent).setup().get();
        screen.findViewById(R.id.pingjia).performClick();
        // Only the class name of the intent the button started is returned.
        return MineVIPTest.next(screen).getComponent().getClassName();
    }

    /** Taps the option at this position of the question's row. */
    static void choose(ListView questions, int question, int option) {
        // The row is built afresh with a null convertView. Its options are the children of
        // answer_parent_ll in display order, and each option is clicked through its option_ll.
        View row = questions.getAdapter().getView(question, null, questions);
        ((ViewGroup) row.findViewById(R.id.answer_parent_ll)).getChildAt(option).findViewById(R.id.option_ll).performClick();
    }

    @Test
    public void theEntryOpensTheQuestionnaireOfTheServiceAndStep() {
        signIn("20200001", 2);
        assertEquals(NewEvaluateActivity.class.getName(), entry(1, 2));
        assertEquals(NewEvaluateOnlyBtnActivity.class.getName(), entry(1, 3));
        assertEquals(GangAoTaiEvaluateActivity.class.getName(), entry(2, 0));
    }

    @Test
    public void theGaokaoQuestionnaireIsAnsweredInFullAndScored() {
        signIn("20200001", 2);
        NewEvaluateActivity screen = Robolectric.buildActivity(NewEvaluateActivity.class).setup().get();
        ListView questions = screen.findViewById(R.id.listView);
        until("the questions", () -> questions.getAdapter().getCount() == 3);
        assertTrue(texts(screen.findViewById(R.id.thanks_tv)).length() > 0);
        choose(questions, 0, 0);
        // With only question 0 answered, submit is refused with a toast and the screen stays open.
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("您还有未评价的题", ShadowToast.getTextOfLatestToast());
        // The third row takes free text in nord3_edit rather than an option.
        choose(questions, 1, 1);
        ((EditText) questions.getAdapter().getView(2, null, questions).findViewById(R.id.nord3_edit)).setText("希望多讲讲冷门专业");
        screen.findViewById(R.id.submit_btn).performClick();
        until("the screen to close", screen::isFinishing);
        assertEquals(NewVoluntaryReportingActivity.class.getName(), MineVIPTest.next(screen).getComponent().getClassName());
        JsonObject stored = Backend.store().find("evaluations", "studentId", "20200001");
        // The stored score is 16 for option 0 of the first question and option 1 of the second.
        // serviceId is the state 2 given to signIn, stored as a string.
        assertEquals(16, stored.get("score").getAsInt());
        assertEquals("2", stored.get("serviceId").getAsString());
        assertTrue(stored.toString().contains("希望多讲讲冷门专业"));
    }

    @Test
    public void aRefusalNeedsItsTextAndReachesTheTeacher() {
        signIn("20200001", 5);
        NewEvaluateActivity screen = Robolectric.buildActivity(NewEvaluateActivity.class).setup().get();
        // With msg_edit empty, no_btn only shows a toast; the refusal goes out once text is
        // entered.
        screen.findViewById(R.id.no_btn).performClick();
        assertEquals("请输入拒绝评语", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.msg_edit)).setText("方案还在调整，暂不评价");
        screen.findViewById(R.id.no_btn).performClick();
        until("the screen to close", screen::isFinishing);
        JsonObject message = Backend.store().find("messages", "msgInfo", "方案还在调整，暂不评价");
        assertEquals("20200001", message.get("studentId").getAsString());
        assertEquals("T001", message.get("teacherId").getAsString());
        // schemeNo is the state 5 given to signIn, and teacherId is the T001 that signIn saved.
        assertEquals("5", message.get("schemeNo").getAsString());
    }

    @Test
    public void aStepWithoutQuestionnaireIsConfirmed() {
        signIn("20200001", 3);
        NewEvaluateOnlyBtnActivity screen = Robolectric.buildActivity(NewEvaluateOnlyBtnActivity.class).setup().get();
        screen.findViewById(R.id.submit_btn).performClick();
        until("the screen to close", screen::isFinishing);
        JsonObject stored = Backend.store().find("evaluations", "studentId", "20200001");
        // The confirm-only step needs no answers and stores confirmed as true, with the state 3 as
        // its serviceId.
        assertTrue(stored.get("confirmed").getAsBoolean());
        assertEquals("3", stored.get("serviceId").getAsString());
    }

    @Test
    public void theHmtQuestionnaireIsSubmitted() {
        signIn("20200002", 0);
        GangAoTaiEvaluateActivity screen = Robolectric.buildActivity(GangAoTaiEvaluateActivity.class).setup().get();
        ListView questions = screen.findViewById(R.id.listView);
        until("the questions", () -> questions.getAdapter().getCount() == 3);
        choose(questions, 0, 0);
        choose(questions, 1, 2);
        screen.findViewById(R.id.submit_btn).performClick();
        until("the screen to close", screen::isFinishing);
        // The HMT questionnaire returns to GangAoTaiMainAcitivity. Its record has service hmt and
        // a score of 10 for options 0 and 2, and it has no confirmed field.
        assertEquals(GangAoTaiMainAcitivity.class.getName(), MineVIPTest.next(screen).getComponent().getClassName());
        JsonObject stored = Backend.store().find("evaluations", "studentId", "20200002");
        assertEquals("hmt", stored.get("service").getAsString());
        assertEquals(10, stored.get("score").getAsInt());
        assertFalse(stored.has("confirmed"));
    }
}
