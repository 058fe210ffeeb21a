/*
 * Robolectric tests for the Zhejiang primary-election screens for student 20200005, each starting
 * from a CommonAccessActivity built with INTENT_TYPE 0. One test submits a score and checks empty
 * input and the stored value. Another opens the single listed scheme to check it and then edit it,
 * adding a searched major, previewing, storing and deleting the resulting draft. The last inserts
 * extra schemes to check that the management list pages in twenties. All of them wait with
 * TestScreens.until for asynchronous loads and read results back from Backend.store().
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection;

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
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.schemepreview.PrimarySchemePreviewActivity;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The Zhejiang primary scheme, whose rows are majors of universities. */
@RunWith(RobolectricTestRunner.class)
public class ZhejiangPrimaryElectionTest {

    /**
     * Unlike the final-scheme tests, no state is saved here; only the student is signed in before
     * each test.
     */
    @Before
    public void signIn() {
        SchemeScreens.signIn("20200005");
    }

    private static CommonAccessActivity entry() {
        return Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra(CommonAccessActivity.INTENT_TYPE, 0)).setup().get();
    }

    @Test
    public void theStepEntrySubmitsTheScore() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_tb_layout).performClick();
        PrimarySubmitScoresActivity submit = next(entry);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // The score field is prefilled with the stored 620. The test waits for it so that clearing
        // the field is not overwritten by a late load.
        TestScreens.until("the stored score", () -> "620".equals(score.getText().toString()));
        score.setText("");
        // An empty score is refused at once: the toast is checked right after the click, with no
        // wait.
        click(submit, "提交");
        assertEquals("请填写分数", ShadowToast.getTextOfLatestToast());
        // A decimal score is accepted and stored as the string "631.5"; the test waits for the
        // SubmitSuccessDialog before reading the store.
        score.setText("631.5");
        click(submit, "提交");
        TestScreens.until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertEquals("631.5", Backend.store().find("submit_scores", "studentId", "20200005").get("submitScore").getAsString());
    }

    @Test
    public void theTeachersMajorsAreShownAndAMajorAddedToTheStudentsDraft() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        PrimarySchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        // Rows are joined with newlines, so the list's only scheme must start with its number
        // NTJ2024004 on its own line.
        assertTrue(rows(list), rows(list).startsWith("NTJ2024004\n"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        PrimarySchemeCheckActivity check = next(manage);
        ListView majors = check.findViewById(R.id.checkScheme_lv);
        TestScreens.until("the majors", () -> majors.getAdapter().getCount() == 2);
        String shown = rows(majors);
        // Each major row's fields appear in order: university, a type label, major, batch, subject
        // group, year, and two numbers, 8 and 550.
        assertTrue(shown, shown.startsWith("浙江工业大学\n院校专业\n计算机科学与技术\n普通类一段\n综合\n2024\n8\n550\n"));

        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        PrimaryEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The editor lists the scheme's three majors; the search button then appends results, so
        // the list grows past three.
        TestScreens.until("the scheme's majors", () -> schools.getAdapter().getCount() == 3);
        edit.findViewById(R.id.search_school_btn).performClick();
        TestScreens.until("the search", () -> schools.getAdapter().getCount() > 3);
        // Index 2 is the first row past the scheme's own majors that is checked here; its
        // university and major are read together.
        View major = row(schools, 2);
        assertEquals("上海交通大学 计算机科学与技术", ((TextView) major.findViewById(R.id.university_name_tv)).getText() + " "
                + ((TextView) major.findViewById(R.id.speciality_name)).getText());
        // Expanding the row loads two admission-year rows into son_parent_ll. Done is pressed only
        // after they appear.
        major.findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its admission years", () ->
                ((ViewGroup) row(schools, 2).findViewById(R.id.son_parent_ll)).getChildCount() == 2);
        row(schools, 2).findViewById(R.id.select_major_done_btn).performClick();
        // The chosen major shows its university's code; confirmed again, it stays chosen once.
        assertEquals("33004/080901", ((TextView) row(schools, 0).findViewById(R.id.university_code)).getText().toString());
        row(schools, 0).findViewById(R.id.select_major_done_btn).performClick();

        click(edit, "预览");
        PrimarySchemePreviewActivity preview = next(edit);
        ListView previewed = preview.findViewById(R.id.listView);
        // The preview still has three rows after the second confirm, which shows the added major
        // was not listed twice.
        assertEquals(3, previewed.getAdapter().getCount());
        assertTrue(rows(previewed), rows(previewed).contains("上海交通大学\n院校专业\n计算机科学与技术\n"));

        click(edit, "暂存");
        TestScreens.until("the save", edit::isFinishing);
        // A draft is identified here by student and sendState 1 alone; the NZF prefix check of the
        // final-scheme tests is not used.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200005")
                && s.get("sendState").getAsInt() == 1).get(0);
        JsonArray saved = draft.getAsJsonArray("universities");
        // Three majors are stored, with the added one first, matching its move to row 0 in the
        // editor.
        assertEquals(3, saved.size());
        assertEquals("上海交通大学 计算机科学与技术", saved.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(0).getAsJsonObject().get("specialityName").getAsString());

        // The draft is listed first, and deleted.
        PrimarySchemeManagementActivity again = next(edit);
        ListView drafts = again.findViewById(R.id.scheme_lv);
        // The list shows the new draft and the teacher's scheme; row 0 is the draft that gets
        // removed.
        TestScreens.until("the draft", () -> drafts.getAdapter().getCount() == 2);
        row(drafts, 0).findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> drafts.getAdapter().getCount() == 1);
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }
    @Test
    public void theSchemesComeTwentyAPage() {
        // Inserts 21 schemes, i from 10 to 30, named NTJ2023010 to NTJ2023030 with matching May
        // dates. With the one scheme already held for this student, that makes 22.
        for (int i = 10; i < 31; i++) {
            Backend.store().insert("schemes", Backend.obj("studentId", "20200005", "schemeNo", "NTJ20230" + i,
                    "createTime", "2023-05-" + i, "schemeType", 1, "sendState", 1, "readState", 1, "showYears", "2023"));
        }
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        PrimarySchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        // The first load stops at 20 rows; calling onLoadMore directly with the refresh layout
        // fetches the remaining 2, so 22 in all.
        TestScreens.until("the first page", () -> list.getAdapter().getCount() == 20);
        manage.onLoadMore(manage.findViewById(R.id.university_list_refresh_layout));
        TestScreens.until("the second page", () -> list.getAdapter().getCount() == 22);
        // The last row, index 21, is NTJ2023010, the inserted scheme with the earliest createTime.
        assertTrue(TestScreens.texts(row(list, 21)).startsWith("NTJ2023010\n"));
    }
}
