/*
 * Robolectric tests cover the specialty recommendation screens: one report with its specialties,
 * the first-use guide and the core-course dialog, a report the server does not know, and the list
 * of reports. The list test shows ZYTJ2024002 as unread, while opening it sets its readState to
 * "0", the value the list shows as 已读. A fresh state before each test keeps one test's read mark
 * out of the next. Rows and dialogs are checked through texts(...), which joins their texts one
 * per line.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebZYActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SpecialtyRecommendActivityTest {

    /**
     * Runs before each test, so each one starts from fresh data as student 20200001.
     */
    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    /**
     * Reads the stored readState of a report, where "0" marks a report that has been opened.
     */
    private static String readState(String schemeNo) {
        return Backend.store().find("speciality_reports", "schemeNo", schemeNo).get("readState").getAsString();
    }

    @Test
    public void theReportIsMarkedReadAndShowsItsSpecialtiesWithTheGuide() {
        // The home screen opens the newest report.
        SpecialtyRecommendActivity screen = Robolectric.buildActivity(SpecialtyRecommendActivity.class,
                new Intent().putExtra("id", "ZYTJ2024002")).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The adapter is null until the report loads, so the wait checks for it before counting
        // the rows.
        until("the report", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("0", readState("ZYTJ2024002"));
        // getView builds the row on its own, without laying out the list, so its texts and buttons
        // can be read and clicked directly.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).startsWith("第一推荐\n金融学\n020301K\n研究货币、银行与资本市场\n"));

        // The guide is looked for in the whole window, not the activity's content. After its
        // button is tapped it is no longer there.
        View guide = screen.getWindow().getDecorView().findViewById(R.id.i_know);
        guide.performClick();
        assertNull(screen.getWindow().getDecorView().findViewById(R.id.i_know));

        row.findViewById(R.id.zhuanyehexinkecheng).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("货币银行学、投资学、公司金融"));

        screen.findViewById(R.id.title_right_tv).performClick();
        assertEquals(MoreSpecialtyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownReportShowsTheServersMessage() {
        Robolectric.buildActivity(SpecialtyRecommendActivity.class, new Intent().putExtra("id", "ZYTJ1999")).setup();
        // The screen shows the server's message for an unknown id as a toast.
        until("the message", () -> "报告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReportListShowsReadStatesAndOpensAReport() {
        SpecialtyRecommendManagementActivity screen = Robolectric.buildActivity(SpecialtyRecommendManagementActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.scheme_lv);
        until("the reports", () -> list.getAdapter().getCount() == 2);
        View newest = list.getAdapter().getView(0, null, list);
        // Removing the button's 查看 leaves the newest report's time, number, sender and unread
        // state, one per line.
        assertEquals("2024-06-01 09:30\nZYTJ2024002\n服务老师\n未读\n", texts(newest).replace("查看\n", ""));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("已读"));

        newest.findViewById(R.id.management_check_btn).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebZYActivity.class.getName(), web.getComponent().getClassName());
        // The check button hands WebZYActivity both the report's number and its report address.
        assertEquals("ZYTJ2024002", web.getStringExtra("id"));
        assertEquals("http://203.0.113.10:8081/proPlanning/list?studentId=20200001&schemeNo=ZYTJ2024002", web.getStringExtra("web_url"));
    }
}
