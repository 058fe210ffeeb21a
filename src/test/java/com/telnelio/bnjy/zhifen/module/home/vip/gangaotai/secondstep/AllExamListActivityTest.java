/*
 * Checks the exams of the estimation step. An exam's result screen lists one score per subject,
 * and a new exam needs a name and is stored with only the scores that were typed. exams opens
 * CommonAccessActivity with CURRENT_STEP 1, clicks its top tile and waits for the exam list.
 * Without a saved track state the add button is hidden; the second test saves state 1 first and
 * then uses it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** H5: the exams of the estimation step, their scores, and a new exam added during that step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AllExamListActivityTest {

    @Before
    public void signIn() {
        new GangAoTaiMainAcitivityTest().signIn();
    }

    /** The step hub as the menu opens it, and its 历次考试 tile. */
    private static AllExamListActivity exams() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAccessActivity.class).putExtra("CURRENT_STEP", 1);
        CommonAccessActivity hub = Robolectric.buildActivity(CommonAccessActivity.class, intent).setup().get();
        hub.findViewById(R.id.top_layout).performClick();
        AllExamListActivity exams = next(hub, AllExamListActivity.class);
        // The list is filled by a load, so a known exam name is waited for.
        until("the exams", () -> TestScreens.texts(exams.findViewById(R.id.listView)).contains("高三一模"));
        return exams;
    }

    @Test
    public void eachSubjectShowsItsOwnScore() {
        AllExamListActivity exams = exams();
        // With no track state saved, title_right_tv, the add button, is hidden.
        assertEquals(View.GONE, exams.findViewById(R.id.title_right_tv).getVisibility());
        ListView list = exams.findViewById(R.id.listView);
        list.getChildAt(0).performClick();
        ExamResultListActivity result = next(exams, ExamResultListActivity.class);
        ListView rows = result.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        // Each row is built through the adapter, not taken from the list, so rows outside the
        // visible area are included as well.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.append(TestScreens.texts(rows.getAdapter().getView(i, null, rows)));
        }
        // Each row gives a subject and its score as two lines, and the six subjects come in this
        // order.
        assertEquals("数学\n128\n语文\n112\n英语\n135\n物理\n88\n化学\n90\n地理\n79\n", shown.toString());
    }

    @Test
    public void aNewExamNeedsItsNameAndIsStoredWithItsScores() {
        SharePreferenceUtil.saveGangAoTaiState(1);
        AllExamListActivity exams = exams();
        exams.findViewById(R.id.title_right_tv).performClick();
        EditExamActivity edit = next(exams, EditExamActivity.class);
        // Children 0 and 3 of parent_exam are the rows that end up in the fields math and
        // physical; every other subject row stays empty.
        LinearLayout subjects = edit.findViewById(R.id.parent_exam);
        ((EditText) subjects.getChildAt(0).findViewById(R.id.result)).setText("131.5");
        ((EditText) subjects.getChildAt(3).findViewById(R.id.result)).setText("92");
        // The first save is refused because the exam name is empty, and the form stays open.
        edit.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请填写考试名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.result)).setText("高三二模");
        // With the name typed into the view found by id result, the second save goes through and
        // closes the form.
        edit.findViewById(R.id.title_right_tv).performClick();
        until("the form to close", edit::isFinishing);
        List<JsonObject> stored = Backend.store().where("gat_exams", "gradeGenerationName", "高三二模");
        // The score is kept as typed, as the string "131.5", and the untouched chinese field is
        // missing from the row rather than stored empty.
        assertEquals("131.5", stored.get(0).get("math").getAsString());
        assertEquals("92", stored.get(0).get("physical").getAsString());
        assertFalse(stored.get(0).has("chinese"));
    }
}
