/*
 * Robolectric tests of MessageActivity's list with user 20200001 signed in. The list fills from
 * Backend's messages. Each item click is judged by the intent it starts, if any: some items open
 * their check screen at once with extras, one waits for a year from the server first, and others
 * start nothing. The second test inserts one more message before the screen opens.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The message centre: the teacher's messages, each opening the check screen of its scheme's family. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MessageActivityTest {

    @Test
    public void aMessageOpensTheCheckScreenOfItsScheme() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // Saves GB type 1 before the screen is built, so it is already there when the screen reads
        // it.
        SharePreferenceUtil.saveCurrentPersonGBType(1);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.message_lv);
        TestScreens.until("the messages", () -> list.getAdapter().getCount() == 4);
        // The screen also saves how many messages it loaded.
        assertEquals(4, SharePreferenceUtil.getMessgeSize());

        // Newest first: the Shanghai final scheme opens at once with its year.
        list.performItemClick(null, 0, 0);
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme.SchemeCheckActivity",
                check.getComponent().getClassName());
        assertEquals("NZF2024001", check.getStringExtra("schemeNo"));
        assertEquals("2024", check.getStringExtra("date"));
        assertEquals("540", check.getStringExtra("mixScore"));

        // The estimation scheme asks the server for its year first.
        list.performItemClick(null, 1, 1);
        // This start happens only after a server reply, so the wait peeks without taking the
        // intent, and getNextStartedActivity then takes it.
        TestScreens.until("the year", () -> shadowOf(screen).peekNextStartedActivity() != null);
        check = shadowOf(screen).getNextStartedActivity();
        assertTrue(check.getComponent().getClassName().endsWith("shanghai.estimation.estimationcheckscheme.EstimationSchemeCheckActivity"));
        assertEquals("2024", check.getStringExtra("date"));

        // A message without a scheme opens nothing.
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSimulationMessageOfTheNewReportOpensNothing() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // Inserted before the screen is built, so the first load includes it and the count goes
        // from 4 to 5.
        Backend.store().insert("messages", Backend.obj("studentId", "20200001", "teacherId", "T001", "serviceId", "6", "msgType", "0",
                "msgInfo", "模拟方案已发送，请查看", "readState", "0", "schemeNo", "NMN2024001", "flag1", "0", "created_at", 1719400000));
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.message_lv);
        TestScreens.until("the messages", () -> list.getAdapter().getCount() == 5);

        // NMN schemes have no check screen: the tap starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
