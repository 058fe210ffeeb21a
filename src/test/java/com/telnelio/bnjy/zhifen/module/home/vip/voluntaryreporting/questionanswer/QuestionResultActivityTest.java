/*
 * Drives QuestionResultActivity with the string type "1" after the same seeding the questionnaire
 * tests use. Its top row leads through ViewResultsActivity to a WebActivity, whose loaded URL
 * embeds the phone, the ID number and the system type saved at seeding. Its bottom row asks the
 * store for a report. With no row it only shows a toast. With a row it opens WebCPActivity on a
 * list URL carrying the student id. Each started screen is rebuilt from its captured Intent, so
 * the test checks what that screen itself loads.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebCPActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The result of a questionnaire: its result page through the result screen, its report once the teacher made it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QuestionResultActivityTest {

    @Test
    public void theResultOpensItsPageAndTheReportWaitsForTheTeacher() {
        // Type "1" seeding gives this screen its academic-planning title and the matching result
        // page.
        QuestionActivityTest.behindTheCodeCheck("1", "EV1-0001");
        QuestionResultActivity screen = Robolectric.buildActivity(QuestionResultActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        assertEquals("学业规划", ((TextView) screen.findViewById(R.id.title_title_tv)).getText().toString());

        screen.findViewById(R.id.top_ll).performClick();
        // getNextStartedActivity removes the Intent it returns, so each started screen is read
        // exactly once.
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewResultsActivity.class.getName(), results.getComponent().getClassName());
        ViewResultsActivity resultScreen = Robolectric.buildActivity(ViewResultsActivity.class, results).setup().get();
        assertEquals("学业测评结果", ((TextView) resultScreen.findViewById(R.id.title_title_tv)).getText().toString());
        resultScreen.findViewById(R.id.view_btn).performClick();
        Intent web = shadowOf(resultScreen).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The query string takes the phone number and ID number from preferences, and SystemType
        // from the type extra.
        assertEquals("http://203.0.113.10:8084/PCXT/Pages/P_Question_0.aspx?STR=123&SystemType=1&mobileNo=13800000001"
                        + "&UserId=310101200301011234&IP=203.0.113.20:8081&ObtainedType=java",
                shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadedUrl());

        screen.findViewById(R.id.bottom_ll).performClick();
        TestScreens.until("the answer", () -> "请等待老师生成报告".equals(ShadowToast.getTextOfLatestToast()));
        // No report row exists yet, so the click starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The report is found by the signed-in student id together with the type, so this row
        // makes the next click succeed.
        Backend.store().insert("reports", Backend.obj("studentId", "20200001", "type", "1"));
        screen.findViewById(R.id.bottom_ll).performClick();
        // peekNextStartedActivity leaves the Intent in place for the getNextStartedActivity call
        // that follows.
        TestScreens.until("the report", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebCPActivity.class.getName(), report.getComponent().getClassName());
        WebCPActivity reportPage = Robolectric.buildActivity(WebCPActivity.class, report).setup().get();
        assertEquals("http://203.0.113.20:8081/academicPlanning/list?studentId=20200001",
                shadowOf((WebView) reportPage.findViewById(R.id.content_web)).getLastLoadedUrl());
    }
}
