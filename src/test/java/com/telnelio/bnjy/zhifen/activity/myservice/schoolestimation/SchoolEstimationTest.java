/*
 * Robolectric tests that drive the estimation screens with the SchemeScreens helpers and then
 * check either what a screen shows or what the standin Backend store holds after a submit, save,
 * send or delete. Before each test a student is signed in with state 4 and estimate-add 1, and
 * tests that need another state overwrite it before building their first screen. Each screen after
 * the first is built with next() from the intent the previous screen started, so a flow runs in
 * the same order a user would tap through it. Every wait uses until(), which polls a condition, so
 * assertions only run after the screen has filled in or the store has changed.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.expandWithFirstPriority;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.pickFirstChoice;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schemepreview.EstimationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.module.home.schoolsearch.CommonSearchActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Backend;

/** The national estimation scheme: the menu, the estimated score, the schemes, a new scheme. */
@RunWith(RobolectricTestRunner.class)
public class SchoolEstimationTest {

    @Before
    public void signIn() {
        // Stores the service state, contract, gaokao kind and teacher from this student's user
        // record; the next two lines then overwrite state and estimate-add for the estimation
        // screens.
        SchemeScreens.signIn("20200004");
        SharePreferenceUtil.saveState(4);
        SharePreferenceUtil.saveEstimateAdd(1);
    }

    /**
     * The view must be a TextView; any other view type makes the cast throw, which fails the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuSubmitsTheEstimatedScoreWhichTheServerKeeps() {
        // The menu is built directly; every later screen in this test comes from next().
        SchoolEstimationActivity menu = Robolectric.buildActivity(SchoolEstimationActivity.class).setup().get();
        click(menu, "提交分数");
        EstimationSubmitScoresActivity submit = next(menu);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // Waits for the stored estimate of 595 to appear in the field before typing, so the value
        // typed next cannot be replaced when the stored one arrives.
        until("the stored estimate", () -> "595".equals(score.getText().toString()));
        assertEquals("赵磊", text(submit, R.id.ss_name_tv));

        // A leading zero is rejected: only the format toast is checked, and the store is read only
        // after the valid 598 is sent.
        score.setText("0598");
        click(submit, "提交");
        assertEquals("分数格式不正确", ShadowToast.getTextOfLatestToast());
        score.setText("598");
        click(submit, "提交");
        // The success dialog marks the end of the submission, so the profile is read only after it
        // appears.
        until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertEquals("598", Backend.store().find("profiles", "studentId", "20200004").get("estimateScore").getAsString());
    }

    @Test
    public void outsideTheEstimationStepTheMenuOffersNeitherTheScoreNorANewScheme() {
        // State 3 replaces the 4 set in signIn; find() returns null for views that are missing or
        // not visible, so both entries must be hidden or absent.
        SharePreferenceUtil.saveState(3);
        SchoolEstimationActivity menu = Robolectric.buildActivity(SchoolEstimationActivity.class).setup().get();
        assertNull(SchemeScreens.find(menu.getWindow().getDecorView(), "提交分数"));
        assertNull(SchemeScreens.find(menu.getWindow().getDecorView(), "方案填报"));
    }

    @Test
    public void theTeachersSchemeIsListedAndShownWithItsMajors() {
        SchoolEstimationActivity menu = Robolectric.buildActivity(SchoolEstimationActivity.class).setup().get();
        click(menu, "方案管理");
        EstimationSchemeManagementActivity manage = next(menu);
        ListView list = manage.findViewById(R.id.scheme_lv);
        // Counts from list.getAdapter() include any header views, because ListView wraps its
        // adapter once headers are added, while row() positions skip them.
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        // rows() joins each row's texts, so this prefix checks the first row's time, scheme
        // number, sender, received and read fields in that order.
        assertTrue(rows(list).startsWith("2024-06-10 10:00\nGF2024001\n服务老师\n已接收/\n未读\n"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        EstimationSchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        until("the universities", () -> universities.getAdapter().getCount() == 2);
        assertEquals("查看估分方案", text(check, R.id.title_title_tv));
        assertEquals("方案设计思路：按预估分冲复旦，稳交大", text(check, R.id.scheme_design_tv));
        String shown = rows(universities);
        // The first university row starts with its order 1, then its code and its name.
        assertTrue(shown, shown.startsWith("1\n31003\n复旦大学\n"));
        assertTrue(shown, shown.contains("计算机科学与技术") && shown.contains("人工智能"));

        // A major opens its enrolment table.
        ViewGroup majors = row(universities, 0).findViewById(R.id.son_parent_ll);
        // Opening the table is checked from the started intent alone; the table screen itself is
        // never built.
        majors.getChildAt(0).findViewById(R.id.check_tv).performClick();
        Intent table = shadowOf(check).getNextStartedActivity();
        assertEquals("计算机科学与技术", table.getStringExtra("specialityName"));
        assertEquals("复旦大学", table.getStringExtra("universityName"));
    }

    @Test
    public void theFilterFormNarrowsTheNewSchemesSearch() {
        // The isNew extra opens the editor on a new scheme rather than an existing one.
        EstimationEditSchemeActivity edit = Robolectric.buildActivity(EstimationEditSchemeActivity.class,
                new Intent().putExtra("isNew", true)).setup().get();
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities within the estimate", () -> schools.getAdapter().getCount() > 2);
        edit.findViewById(R.id.sx_tv).performClick();
        // The filter form is started for a result, so its intent is kept to build the form and to
        // route the result back.
        ShadowActivity.IntentForResult form = shadowOf(edit).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(CommonSearchActivity.class,
                form.intent).setup().get();
        ((EditText) filter.findViewById(R.id.university_name_edt)).setText("交通");
        // finish sets the form's result; receiveResult then hands that result code and intent to
        // the editor as if Android had returned it.
        filter.findViewById(R.id.finish).performClick();
        shadowOf(edit).receiveResult(form.intent, shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
        // The header-inclusive count falls to 2 once the name filter applies, and the first real
        // row is the matching university.
        until("the narrowed search", () -> schools.getAdapter().getCount() == 2);
        assertEquals("上海交通大学", ((TextView) row(schools, 0).findViewById(R.id.university_name_tv)).getText().toString());
    }

    @Test
    public void aNewSchemeIsSearchedChosenPreviewedAndKeptAsADraftUnderANewNumber() {
        SchoolEstimationActivity menu = Robolectric.buildActivity(SchoolEstimationActivity.class).setup().get();
        click(menu, "方案填报");
        EstimationEditSchemeActivity edit = next(menu);
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities within the estimate", () -> schools.getAdapter().getCount() > 1);
        // The search header shows the stored estimate of 595 that the editor searches within.
        assertEquals("595", text(edit, R.id.search_school_score_tv));
        View university = row(schools, 1);
        assertEquals("复旦大学", ((TextView) university.findViewById(R.id.university_name_tv)).getText().toString());

        // Expands Fudan, waits for its majors and gives the university the first priority offered
        // in the dialog.
        View open = expandWithFirstPriority(schools, 1);
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        ((CheckBox) majors.getChildAt(0).findViewById(R.id.major_select_checkbox)).setChecked(true);
        open.findViewById(R.id.select_major_done_btn).performClick();
        // The footer with the preview and save buttons is visible once a university has been given
        // a priority and majors.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.foot_btn_layout).getVisibility());

        click(edit, "预览");
        EstimationSchemePreviewActivity preview = next(edit);
        ListView previewed = preview.findViewById(R.id.listView);
        // Only the one university that was given a priority and a major appears in the preview.
        assertEquals(1, previewed.getAdapter().getCount());
        assertTrue(rows(previewed).contains("复旦大学"));

        // The preview does not finish the editor, so the save is tapped on the editor itself.
        click(edit, "暂存");
        until("the save", edit::isFinishing);
        // sendState 1 marks a kept draft; a sent scheme has 0, as checked in the send test below.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("sendState").getAsInt() == 1).get(0);
        // The new number is GF followed by seven digits, so it differs in form from nothing but
        // must not reuse the teacher's scheme number.
        assertTrue(draft.get("schemeNo").getAsString().matches("GF\\d{4}\\d{3}"));
        JsonArray saved = draft.getAsJsonArray("universities");
        assertEquals("复旦大学", saved.get(0).getAsJsonObject().get("universityName").getAsString());
        // Only the one checked major is saved under the university.
        assertEquals(1, saved.get(0).getAsJsonObject().getAsJsonArray("specialitySelectInfoGf").size());

        // The draft is listed, and only it can be deleted.
        EstimationSchemeManagementActivity manage = next(edit);
        ListView drafts = manage.findViewById(R.id.scheme_lv);
        until("the draft", () -> drafts.getAdapter().getCount() == 2);
        View row = row(drafts, 0);
        // Removing asks for confirmation; the draft is gone from both the list and the store only
        // after the confirm button is tapped.
        row.findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        until("the delete", () -> drafts.getAdapter().getCount() == 1);
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    @Test
    public void aMajorGivenAnotherMajorsPriorityHandsItsOwnNumberOver() {
        SchoolEstimationActivity menu = Robolectric.buildActivity(SchoolEstimationActivity.class).setup().get();
        click(menu, "方案填报");
        EstimationEditSchemeActivity edit = next(menu);
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities within the estimate", () -> schools.getAdapter().getCount() > 1);
        View open = expandWithFirstPriority(schools, 1);
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        ((CheckBox) majors.getChildAt(0).findViewById(R.id.major_select_checkbox)).setChecked(true);
        ((CheckBox) majors.getChildAt(1).findViewById(R.id.major_select_checkbox)).setChecked(true);

        // The second major takes priority 1, and the first one gets the second's 2.
        majors.getChildAt(1).findViewById(R.id.major_priority_btn).performClick();
        // Row 1 of the priority dialog is its first choice, since row 0 clears the choice.
        pickFirstChoice();
        // Worked example: the first major held 1 and the second 2; giving the second 1 moves the
        // first to 2, so no two majors share a number.
        assertEquals("2", ((TextView) majors.getChildAt(0).findViewById(R.id.major_priority_btn)).getText().toString());
        open.findViewById(R.id.select_major_done_btn).performClick();

        click(edit, "暂存");
        until("the save", edit::isFinishing);
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("sendState").getAsInt() == 1).get(0);
        JsonArray saved = draft.getAsJsonArray("universities").get(0).getAsJsonObject().getAsJsonArray("specialitySelectInfoGf");
        List<String> priorityNumbers = new ArrayList<>();
        saved.forEach(major -> priorityNumbers.add(major.getAsJsonObject().get("remark4").getAsString()));
        // The saved order of majors is not asserted, so the priority numbers are sorted first; [1,
        // 2] shows both numbers were kept without a duplicate.
        Collections.sort(priorityNumbers);
        assertEquals("[1, 2]", priorityNumbers.toString());
    }

    @Test
    public void editingTheTeachersSchemeOffersTheMajorsWithinTheEstimateAndSendsItUnderANewNumber() {
        // State 3 is set before the management screen is built, and the profile estimate is
        // lowered to 585 so fewer of Fudan's majors fall within it.
        SharePreferenceUtil.saveState(3);
        Backend.store().find("profiles", "studentId", "20200004").addProperty("estimateScore", "585");
        EstimationSchemeManagementActivity manage = Robolectric.buildActivity(EstimationSchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        // The edit screen starts only after a reply, so the test waits for a started intent before
        // calling next().
        until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EstimationEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // Three counted rows here are the header-inclusive count for this scheme's universities;
        // two universities are later sent.
        until("the scheme's universities", () -> schools.getAdapter().getCount() == 3);
        assertEquals("编辑估分方案", text(edit, R.id.title_title_tv));

        // Fudan's majors whose lowest score is within the estimate of 585.
        row(schools, 0).findViewById(R.id.usiversity_show_layout).performClick();
        until("its majors", () -> ((ViewGroup) row(schools, 0).findViewById(R.id.select_major_setting_layout)).getChildCount() > 0);
        // Five of Fudan's majors have a lowest score within 585.
        assertEquals(5, ((ViewGroup) row(schools, 0).findViewById(R.id.select_major_setting_layout)).getChildCount());
        // A second tap collapses Fudan again before the drag.
        row(schools, 0).findViewById(R.id.usiversity_show_layout).performClick();

        // A long press on Fudan drags it below Jiao Tong: the two swap places and priorities. (A
        // list tall enough for both rows.)
        ShadowLooper.idleMainLooper();
        // Exact 480 by 4000 sizes make the list tall enough that both university rows become
        // laid-out children.
        schools.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        schools.layout(0, 0, 480, 4000);
        // Child index of adapter row 0: header count minus the first visible position, e.g. one
        // header and first visible 0 gives child 1.
        int first = schools.getHeaderViewsCount() - schools.getFirstVisiblePosition();
        View fudan = schools.getChildAt(first);
        View jiaoTong = schools.getChildAt(first + 1);
        long now = SystemClock.uptimeMillis();
        schools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fudan.getTop() + 5, 0));
        // Holding the press for a second of looper time lets the long press fire, which starts the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The move and release land 5 pixels into Jiao Tong's row, dropping Fudan there.
        schools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, jiaoTong.getTop() + 5, 0));
        schools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, jiaoTong.getTop() + 5, 0));

        click(edit, "保存并发送");
        until("the save", edit::isFinishing);
        // The sent scheme is the one with a GF number other than the teacher's, so editing saved a
        // new scheme instead of changing the old one.
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("schemeNo").getAsString().matches("GF\\d{7}") && !s.get("schemeNo").getAsString().equals("GF2024001")).get(0);
        // sendState 0 marks a sent scheme, as opposed to the draft value 1.
        assertEquals(0, sent.get("sendState").getAsInt());
        JsonObject firstChoice = sent.getAsJsonArray("universities").get(0).getAsJsonObject();
        // After the swap, Jiao Tong is first and carries priority 1.
        assertEquals("上海交通大学 1", firstChoice.get("universityName").getAsString() + " " + firstChoice.get("remark4").getAsString());
        assertEquals(2, sent.getAsJsonArray("universities").size());
    }

    @Test
    public void aSchemeOfAnEarlierYearIsNotEdited() {
        SharePreferenceUtil.saveState(3);
        // Marking the teacher's scheme with an earlier year makes the edit button refuse with a
        // toast.
        Backend.store().find("schemes", "schemeNo", "GF2024001").addProperty("showYears", "2023");
        EstimationSchemeManagementActivity manage = Robolectric.buildActivity(EstimationSchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        until("the count", () -> "设定年份已变更，不可操作".equals(ShadowToast.getTextOfLatestToast()));
        // Running pending work first means a delayed start of the editor would also be caught by
        // the null check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(manage).getNextStartedActivity());
    }
}
