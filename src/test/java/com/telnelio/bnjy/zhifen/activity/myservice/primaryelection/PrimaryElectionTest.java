/*
 * Robolectric tests of the primary election screens for student 20200004, signed in through
 * SchemeScreens before each test. They walk from the menu to score submission, and from scheme
 * management to the check, edit and preview screens, taking each following screen with
 * SchemeScreens.next and reading list rows as text. Results are checked both on screen and in
 * Backend's records, in submit_scores and schemes.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryeditscheme.PrimaryEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.schemepreview.PrimarySchemePreviewActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;

/** The national primary scheme: the menu, the score, and the teacher's scheme that the student edits. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryElectionTest {

    @Before
    public void signIn() {
        SchemeScreens.signIn("20200004");
    }

    /**
     * Reads a TextView's text by id; any other view type at that id throws ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuSubmitsTheScoreWhichTheServerKeeps() {
        PrimaryElectionActivity menu = Robolectric.buildActivity(PrimaryElectionActivity.class).setup().get();
        click(menu, "提交分数");
        PrimarySubmitScoresActivity submit = next(menu);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // The score field is filled in from the server, and the wait ends when it shows the stored
        // 600.
        TestScreens.until("the stored score", () -> "600".equals(score.getText().toString()));
        // Seven fields joined with single spaces, the last being the submission count of 1.
        assertEquals("赵磊 男 汉族 理科 上海市格致中学 陈老师 1", String.join(" ", text(submit, R.id.ss_name_tv),
                text(submit, R.id.ss_sex_tv), text(submit, R.id.ss_nation_tv), text(submit, R.id.ss_Liberal_arts_classes_tv),
                text(submit, R.id.ss_school_tv), text(submit, R.id.ss_service_teacher_tv), text(submit, R.id.submit_num_tv)));

        // An empty score and one with a leading zero each get their own toast. Both are checked at
        // once, with no wait for the server.
        score.setText("");
        click(submit, "提交");
        assertEquals("请填写分数", ShadowToast.getTextOfLatestToast());
        score.setText("0605");
        click(submit, "提交");
        assertEquals("分数格式不正确", ShadowToast.getTextOfLatestToast());

        // A valid score brings up SubmitSuccessDialog, and Backend's record then has submitNum
        // raised from 1 to 2 and the new score.
        score.setText("605");
        click(submit, "提交");
        TestScreens.until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        JsonObject stored = Backend.store().find("submit_scores", "studentId", "20200004");
        assertEquals(2, stored.get("submitNum").getAsInt());
        assertEquals("605", stored.get("submitScore").getAsString());
        // Two seconds of looper time let the delayed close run, after which the screen is
        // finishing.
        shadowOf(submit.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void onlyTheCurrentStepOffersScoreSubmissionAndEditing() {
        // With saved state 4 the menu has no submit entry, and the scheme row keeps its check
        // button while the edit button is gone.
        SharePreferenceUtil.saveState(4);
        PrimaryElectionActivity menu = Robolectric.buildActivity(PrimaryElectionActivity.class).setup().get();
        assertNull(SchemeScreens.find(menu.getWindow().getDecorView(), "提交分数"));
        click(menu, "方案管理");
        PrimarySchemeManagementActivity manage = next(menu);
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        View scheme = row(list, 0);
        assertEquals(View.VISIBLE, scheme.findViewById(R.id.management_check_btn).getVisibility());
        assertEquals(View.GONE, scheme.findViewById(R.id.management_edit_btn).getVisibility());
    }

    @Test
    public void theTeachersSchemeIsListedAndShown() {
        PrimarySchemeManagementActivity manage = Robolectric.buildActivity(PrimarySchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        // The teacher's single scheme, flattened to its row's visible texts.
        assertEquals("TJ2024001\n已接收/\n未读\n服务老师\n2024-03-05 09:30\n查看\n编辑\n预览\n--\n", rows(list));

        // check starts PrimarySchemeCheckActivity, which loads three universities and the scheme's
        // design note.
        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        PrimarySchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        TestScreens.until("the universities", () -> universities.getAdapter().getCount() == 3);
        assertEquals("查看初步方案", text(check, R.id.title_title_tv));
        assertEquals("方案设计思路：冲复旦，稳同济，保上海大学", text(check, R.id.scheme_design_tv));
        // The lookbehind split keeps everything up to and including the first --\n line, so only
        // the first university's texts are compared.
        assertEquals("1\n10246\n复旦大学\n本科批\n综合\n2024\n34\n588\n2000\n188\n2023\n34\n585\n2150\n185\n--\n",
                SchemeScreens.rows(universities).split("(?<=--\n)")[0]);
    }

    @Test
    public void editingTheTeachersSchemeSavesTheStudentsDraftUnderANewNumber() {
        PrimarySchemeManagementActivity manage = Robolectric.buildActivity(PrimarySchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        // The edit screen starts only after a reply, hence the wait on the started intent before
        // next is called.
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        PrimaryEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The scheme's four universities load first, with the search score 600 and a year shown in
        // the header fields.
        TestScreens.until("the scheme's universities", () -> schools.getAdapter().getCount() == 4);
        assertEquals("600", text(edit, R.id.search_school_score_tv));
        assertEquals("2024", text(edit, R.id.search_school_year_tv));

        // Search: the universities whose lowest score is within the submitted 600, less those chosen.
        edit.findViewById(R.id.search_school_btn).performClick();
        TestScreens.until("the search", () -> schools.getAdapter().getCount() > 4);
        View university = row(schools, 3);
        assertEquals("北京大学", ((TextView) university.findViewById(R.id.university_name_tv)).getText().toString());
        // Tapping the row expands it. Each poll builds row 3 from the adapter again, so the two
        // admission years are seen through the adapter's data rather than through a stale view.
        university.findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its admission years", () ->
                ((ViewGroup) row(schools, 3).findViewById(R.id.son_parent_ll)).getChildCount() == 2);
        View open = row(schools, 3);
        // volunteer_setting_btn opens a dialog of numbers; picking item 1 makes the button show 4.
        open.findViewById(R.id.volunteer_setting_btn).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.list_lv);
        numbers.getAdapter().getView(1, null, numbers).performClick();
        assertEquals("4", ((TextView) open.findViewById(R.id.volunteer_setting_btn)).getText().toString());
        // Confirming the majors makes foot_btn_layout visible.
        open.findViewById(R.id.select_major_done_btn).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.foot_btn_layout).getVisibility());

        click(edit, "预览");
        PrimarySchemePreviewActivity preview = next(edit);
        ListView previewed = preview.findViewById(R.id.listView);
        // The preview lists four universities, with the newly chosen one at number 4.
        assertEquals(4, previewed.getAdapter().getCount());
        assertTrue(rows(previewed).contains("4\n31001\n北京大学"));

        // Saving finishes the edit screen with a success toast. Backend then holds this student's
        // scheme with sendState 1, numbered TJ plus four digits plus three digits.
        click(edit, "暂存");
        TestScreens.until("the save", edit::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("sendState").getAsInt() == 1).get(0);
        assertTrue(draft.get("schemeNo").getAsString().matches("TJ\\d{4}\\d{3}"));
        JsonArray saved = draft.getAsJsonArray("universities");
        assertEquals("北京大学", saved.get(3).getAsJsonObject().get("universityName").getAsString());
        // The chosen university is saved at index 3 with universityNo 4, the number picked in the
        // dialog.
        assertEquals("4", saved.get(3).getAsJsonObject().get("universityNo").getAsString());

        // The draft is listed, and only it can be deleted.
        PrimarySchemeManagementActivity again = next(edit);
        ListView drafts = again.findViewById(R.id.scheme_lv);
        TestScreens.until("the draft", () -> drafts.getAdapter().getCount() == 2);
        View row = row(drafts, 0);
        assertTrue(TestScreens.texts(row).startsWith(draft.get("schemeNo").getAsString() + "\n暂存\n学生"));
        // Removing asks for confirmation in a dialog. After confirming, the list drops back to one
        // row and Backend no longer finds that scheme number.
        row.findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> drafts.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    @Test
    public void aSchemeOfAnEarlierYearIsNotEdited() {
        // Changing showYears on the seed scheme before the screen opens makes edit refuse with a
        // toast that the set year has changed.
        Backend.store().find("schemes", "schemeNo", "TJ2024001").addProperty("showYears", "2023");
        PrimarySchemeManagementActivity manage = Robolectric.buildActivity(PrimarySchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> "设定年份已变更，不可操作".equals(ShadowToast.getTextOfLatestToast()));
        // Runs anything still queued, so a late start would be caught by the null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(manage).getNextStartedActivity());
    }
}
