/*
 * Robolectric tests answer the career plan page by page, both from the hub and through the three
 * other plan screens, and check which screen each one starts. A page is moved on by tapping option
 * -1 of index 2, and a page with an unanswered or half-answered question shows a toast instead.
 * Each answered page is stored as one plan_answers record per student. A student who already has
 * both pages answered is sent straight to JopPlanCompleteActivity. When the following page fails
 * to load, the next tap must send the page again.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.VoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.hrp.HrpPlanActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.xueyeguihua.StudyPlanActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The career plan from the old hub: its pages, its rules, its report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class JopPlanActivityTest {

    /**
     * peekNextStartedActivity leaves the intent queued, so the wait can poll it.
     * getNextStartedActivity then takes it off, so a later call to started sees only newer starts.
     */
    private static Intent started(Activity screen, String what) {
        TestScreens.until(what, () -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theOldHubOpensThePlanWhichIsAnsweredToItsReport() {
        TestScreens.fresh();
        TestScreens.signIn("20200003");
        VoluntaryReportingActivity hub = Robolectric.buildActivity(VoluntaryReportingActivity.class, new Intent()).setup().get();
        // The hub's tile gets its listener only after a load, and a click before that would start
        // nothing.
        TestScreens.until("the open steps", () -> hub.findViewById(R.id.zhiyeguihua_view).hasOnClickListeners());
        hub.findViewById(R.id.zhiyeguihua_view).performClick();
        Intent open = started(hub, "the plan");
        assertEquals(JopPlanActivity.class.getName(), open.getComponent().getClassName());

        // The plan is built from the intent the hub started, so it gets whatever extras the hub
        // put in.
        JopPlanActivity plan = Robolectric.buildActivity(JopPlanActivity.class, open).setup().get();
        TextView page = plan.findViewById(R.id.num_question_tv);
        TestScreens.until("page 1", () -> "1".equals(page.getText().toString()));
        // Tapping next with question 1 unanswered shows a toast and leaves the page at 1.
        QuestionActivityTest.tap(plan, 2, -1);
        assertEquals("本页第1题未答", ShadowToast.getTextOfLatestToast());
        QuestionActivityTest.tap(plan, 0, 0);
        QuestionActivityTest.tap(plan, 1, 2);
        QuestionActivityTest.tap(plan, 2, -1);
        TestScreens.until("page 2", () -> "2".equals(page.getText().toString()));
        QuestionActivityTest.tap(plan, 0, 1);
        QuestionActivityTest.tap(plan, 1, 0);
        QuestionActivityTest.tap(plan, 2, -1);
        // On page 2 a single option for question 86 is refused. Adding option 3 gives it two
        // options, and the next tap is accepted.
        assertEquals("本页第86题为多选题,\n请选择两个选项", ShadowToast.getTextOfLatestToast());
        QuestionActivityTest.tap(plan, 1, 3);
        QuestionActivityTest.tap(plan, 2, -1);
        Intent done = started(plan, "the end of the plan");
        assertEquals(JopPlanCompleteActivity.class.getName(), done.getComponent().getClassName());
        // Two records, one per page, show that both pages were saved for the student.
        assertEquals(2, Backend.store().where("plan_answers", "studentId", "20200003").size());

        JopPlanCompleteActivity complete = Robolectric.buildActivity(JopPlanCompleteActivity.class, done).setup().get();
        // The condition clicks the button again on each poll, because an early click may start
        // nothing.
        TestScreens.until("the report address", () -> {
            complete.findViewById(R.id.next_btn).performClick();
            return shadowOf(complete).peekNextStartedActivity() != null;
        });
        WebActivity report = Robolectric.buildActivity(WebActivity.class, shadowOf(complete).getNextStartedActivity()).setup().get();
        // The report page loads the report address built with the student's code.
        assertEquals("http://203.0.113.10:8081/proPlanning/report?studentId=20200003",
                shadowOf((WebView) report.findViewById(R.id.content_web)).getLastLoadedUrl());
    }

    @Test
    public void theNewReportPlansOpenTheReportOnceThePlanIsAnswered() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // Answers for pages 1 and 2 are stored before any plan screen is built.
        for (String page : new String[]{"1", "2"}) {
            Backend.store().insert("plan_answers", Backend.obj("studentId", "20200001", "pageNum", page, "answer", "1,0"));
        }
        for (Class<? extends Activity> screen : java.util.Arrays.asList(StudyPlanActivity.class, HrpPlanActivity.class,
                com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhiyeguihua.JopPlanActivity.class)) {
            Activity plan = Robolectric.buildActivity(screen, new Intent()).setup().get();
            assertEquals(JopPlanCompleteActivity.class.getName(), started(plan, screen.getSimpleName()).getComponent().getClassName());
        }
    }

    @Test
    public void aPageWhoseFollowingPageFailsToLoadIsSentAgainByTheNextTap() throws InterruptedException {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(JopPlanActivity.class, StudyPlanActivity.class, HrpPlanActivity.class,
                com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhiyeguihua.JopPlanActivity.class)) {
            // Each screen gets a fresh state and a new sign-in, so one screen's answers do not
            // skip pages for the next.
            TestScreens.fresh();
            TestScreens.signIn("20200003");
            // Clearing the toasts keeps an earlier 学生不存在 from satisfying this screen's wait.
            ShadowToast.reset();
            Activity plan = Robolectric.buildActivity(screen, new Intent()).setup().get();
            TextView page = plan.findViewById(R.id.num_question_tv);
            TestScreens.until("page 1", () -> "1".equals(page.getText().toString()));
            QuestionActivityTest.tap(plan, 0, 0);
            QuestionActivityTest.tap(plan, 1, 2);
            QuestionActivityTest.tap(plan, 2, -1);
            // The page is saved; the student is gone by the time the following page is asked for.
            long end = System.currentTimeMillis() + 10000;
            // The poll runs for up to ten seconds of real time until page 1's answer is stored, so
            // removing the student breaks only the load of page 2 and not the save of page 1.
            while (Backend.store().where("plan_answers", "studentId", "20200003").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            JsonObject student = Backend.store().find("users", "studentCode", "20200003");
            Backend.store().remove("users", student);
            TestScreens.until("the failed load", () -> "学生不存在".equals(ShadowToast.getTextOfLatestToast()));
            // The student is put back before the retry, so the repeated tap can send page 1 again
            // and reach page 2.
            Backend.store().insert("users", student);
            QuestionActivityTest.tap(plan, 2, -1);
            TestScreens.until("page 2 of " + screen.getSimpleName(), () -> "2".equals(page.getText().toString()));
        }
    }
}
