/*
 * Exercises the Shanghai primary scheme flow, starting from CommonAccessActivity with INTENT_TYPE
 * 0. It covers score submission, listing, checking and editing the teacher's scheme, and deleting
 * a draft. Tests move between screens with SchemeScreens.next, read list rows as newline-joined
 * text with rows, and wait on loads with TestScreens.until. They end by checking the submit_scores
 * and schemes records of the backend store. Unlike the estimation tests, no state is written to
 * SharePreferenceUtil before each test.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.schemepreview.PrimarySchemePreviewActivity;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The Shanghai primary scheme, reached from the new report's step entry. */
@RunWith(RobolectricTestRunner.class)
public class ShanghaiPrimaryElectionTest {

    @Before
    public void signIn() {
        // Signs in 20200006 before each test; onlyADraftIsDeleted then signs in another student on
        // top of this.
        SchemeScreens.signIn("20200006");
    }

    private static CommonAccessActivity entry() {
        // With INTENT_TYPE 0, the entry's buttons lead to the primary scheme screens.
        return Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra(CommonAccessActivity.INTENT_TYPE, 0)).setup().get();
    }

    @Test
    public void theStepEntrySubmitsTheScoreToTheNewService() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_tb_layout).performClick();
        PrimarySubmitScoresActivity submit = next(entry);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // The stored score 590 and the student's name are loaded into the form; the test waits for
        // the score before checking the name.
        TestScreens.until("the stored score", () -> "590".equals(score.getText().toString()));
        assertEquals("孙浩", ((TextView) submit.findViewById(R.id.ss_name_tv)).getText().toString());
        // A trailing dot is refused with the format toast, and 596 is then accepted.
        score.setText("596.");
        click(submit, "提交");
        assertEquals("分数格式不正确", ShadowToast.getTextOfLatestToast());
        score.setText("596");
        click(submit, "提交");
        TestScreens.until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        JsonObject stored = Backend.store().find("submit_scores", "studentId", "20200006");
        // Both values are joined into one assertion: the student's submit_scores record must show
        // submitNum 2 and submitScore 596.
        assertEquals("2 596", stored.get("submitNum").getAsInt() + " " + stored.get("submitScore").getAsString());
    }

    @Test
    public void theTeachersSchemeIsListedShownAndSentBackEdited() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        PrimarySchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        // rows joins row texts with newlines. A first row starting with NTJ2024003 and a newline
        // therefore means that number fills the first field exactly.
        assertTrue(rows(list).startsWith("NTJ2024003\n"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        PrimarySchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        TestScreens.until("the universities", () -> universities.getAdapter().getCount() == 2);
        // Field by field, the first university row reads: order 1, code 10248, 上海交通大学, 本科批, 综合 and
        // 2024.
        assertTrue(rows(universities).startsWith("1\n10248\n上海交通大学\n本科批\n综合\n2024\n"));

        // The same management row's edit button is used after the check screen was taken, and the
        // new start is awaited by peeking.
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        PrimaryEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        TestScreens.until("the scheme's universities", () -> schools.getAdapter().getCount() == 3);
        edit.findViewById(R.id.search_school_btn).performClick();
        // The scheme loads three rows, and the search must add more before the third row is
        // picked. That row's name is kept for the final check.
        TestScreens.until("the search", () -> schools.getAdapter().getCount() > 3);
        View university = row(schools, 2);
        String name = ((TextView) university.findViewById(R.id.university_name_tv)).getText().toString();
        university.findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its admission years", () ->
                ((ViewGroup) row(schools, 2).findViewById(R.id.son_parent_ll)).getChildCount() == 2);
        View open = row(schools, 2);
        // The volunteer setting button shows a dialog listing numbers, and the entry at position 1
        // is clicked. The later checks expect this university to carry number 3.
        open.findViewById(R.id.volunteer_setting_btn).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.list_lv);
        numbers.getAdapter().getView(1, null, numbers).performClick();
        open.findViewById(R.id.select_major_done_btn).performClick();

        click(edit, "预览");
        PrimarySchemePreviewActivity preview = next(edit);
        ListView previewed = preview.findViewById(R.id.listView);
        // The preview must list three universities, including 复旦大学 in 本科批 with number 3 and code
        // 31003.
        assertEquals(3, previewed.getAdapter().getCount());
        assertTrue(rows(previewed), rows(previewed).contains("3\n31003\n复旦大学\n本科批"));

        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        // The sent scheme is found by student and schemeType 1, and sendState 0 marks it as sent.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200006")
                && s.get("schemeType").getAsInt() == 1).get(0);
        assertEquals(0, sent.get("sendState").getAsInt());
        JsonArray saved = sent.getAsJsonArray("universities");
        assertEquals(3, saved.size());
        // The first university keeps its major 人工智能 under specialitySelectInfoTj. The third
        // university is the one picked after the search, with number 3.
        assertEquals("人工智能", saved.get(0).getAsJsonObject().getAsJsonArray("specialitySelectInfoTj")
                .get(0).getAsJsonObject().get("specialityName").getAsString());
        assertEquals(name + " 3", saved.get(2).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(2).getAsJsonObject().get("universityNo").getAsString());
        // After saving, the edit screen starts the management screen again.
        assertTrue(next(edit) instanceof PrimarySchemeManagementActivity);
    }
    @Test
    public void onlyADraftIsDeleted() {
        // Student 20200001 replaces the student signed in by the setup; this student has two
        // schemes.
        SchemeScreens.signIn("20200001");
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        PrimarySchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 2);
        // The second row's remove button is hidden, so only the first row is deleted, after
        // confirming in the dialog.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.management_remove_btn).getVisibility());
        row(list, 0).findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> list.getAdapter().getCount() == 1);
        // Once the list drops to one row, the deleted scheme NTJ2024002 is gone from the store.
        assertNull(Backend.store().find("schemes", "schemeNo", "NTJ2024002"));
    }
}
