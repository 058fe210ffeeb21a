/*
 * Robolectric tests that drive the simulation screens with the SchemeScreens helpers and then
 * check either what a screen shows or what the standin Backend store holds. Before each test a
 * student is signed in and simulation-add is set to 1; unlike the estimation tests, the stored
 * service state from the user record is left unchanged. Each screen after the first is built with
 * next() from the intent the previous screen started, and until() polls a condition before each
 * check that depends on a reply. Saved and sent schemes are found in the store by their MN number
 * and sendState: 1 for a draft, 0 for a sent scheme.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation;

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

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.schemepreview.SimulationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationcheckscheme.SimulationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme.SimulationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationschememanagement.SimulationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The simulation: the menu, the simulated score, the teacher's scheme, a new scheme. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSimulationTest {

    @Before
    public void signIn() {
        // Stores this student's service state, contract, gaokao kind and teacher; no state is
        // overwritten here.
        SchemeScreens.signIn("20200004");
        SharePreferenceUtil.saveSimulationAdd(1);
    }

    /**
     * The view must be a TextView, or the cast throws and the test fails.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuSubmitsTheSimulatedScoreWhichTheServerKeeps() {
        SchoolSimulationActivity menu = Robolectric.buildActivity(SchoolSimulationActivity.class).setup().get();
        click(menu, "提交分数");
        SubmitScoresActivity submit = next(menu);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // Waits for the stored score of 590 before clearing the field, so the clear cannot be
        // overwritten when it arrives.
        until("the stored score", () -> "590".equals(score.getText().toString()));
        score.setText("");
        click(submit, "提交");
        // An empty score is refused with a toast before anything is sent.
        assertEquals("请填写分数", ShadowToast.getTextOfLatestToast());
        score.setText("593");
        click(submit, "提交");
        // The success dialog marks the end of the submission; only then is the profile read.
        until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertEquals("593", Backend.store().find("profiles", "studentId", "20200004").get("simulationScore").getAsString());
    }

    @Test
    public void theTeachersSchemeIsListedAndShown() {
        SchoolSimulationActivity menu = Robolectric.buildActivity(SchoolSimulationActivity.class).setup().get();
        click(menu, "方案管理");
        SimulationSchemeManagementActivity manage = next(menu);
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        // The list shows the teacher's one scheme under its MN number.
        assertTrue(rows(list), rows(list).contains("MN2024001"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        SimulationSchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        until("the universities", () -> universities.getAdapter().getCount() == 1);
        assertEquals("模拟填报方案", text(check, R.id.title_title_tv));
        String shown = rows(universities);
        // The first university row starts with its order 1, then its code and name, and lists its
        // major.
        assertTrue(shown, shown.startsWith("1\n31004\n上海交通大学\n") && shown.contains("计算机科学与技术"));
    }

    @Test
    public void aNewSchemeIsChosenPreviewedAndKeptAsADraftWhichCanBeDeleted() {
        SchoolSimulationActivity menu = Robolectric.buildActivity(SchoolSimulationActivity.class).setup().get();
        click(menu, "方案填报");
        SimulationEditSchemeActivity edit = next(menu);
        ListView schools = edit.findViewById(R.id.school_lv);
        // Counts from list.getAdapter() include any header views, while row() positions skip them,
        // so row 2 is the third university.
        until("the universities", () -> schools.getAdapter().getCount() > 3);
        View university = row(schools, 2);
        assertEquals("复旦大学", ((TextView) university.findViewById(R.id.university_name_tv)).getText().toString());

        View open = expandWithFirstPriority(schools, 2);
        // Fudan offers four majors in the simulation.
        assertEquals(4, ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildCount());
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        ((CheckBox) majors.getChildAt(1).findViewById(R.id.major_select_checkbox)).setChecked(true);
        // The checked major is given the first priority offered, where row 0 of the dialog would
        // clear it.
        majors.getChildAt(1).findViewById(R.id.major_priority_btn).performClick();
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();

        click(edit, "预览");
        SimulationSchemePreviewActivity preview = next(edit);
        assertTrue(rows(preview.findViewById(R.id.listView)).contains("复旦大学"));

        // The preview does not finish the editor, so the save is tapped on the editor itself.
        click(edit, "暂存");
        until("the save", edit::isFinishing);
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("sendState").getAsInt() == 1).get(0);
        // A simulation draft is numbered with the MN prefix.
        assertTrue(draft.get("schemeNo").getAsString().startsWith("MN"));
        JsonObject saved = draft.getAsJsonArray("universities").get(0).getAsJsonObject();
        // Only the second major was checked, so it is the one saved first.
        assertEquals("统计学", saved.getAsJsonArray("specialitySelectMn").get(0).getAsJsonObject().get("specialityName").getAsString());

        // After saving, the editor starts the management screen, which lists the teacher's scheme
        // and the draft.
        SimulationSchemeManagementActivity manage = next(edit);
        ListView drafts = manage.findViewById(R.id.scheme_lv);
        until("the draft", () -> drafts.getAdapter().getCount() == 2);
        row(drafts, 0).findViewById(R.id.management_remove_btn).performClick();
        // The delete happens only after the confirmation dialog's button is tapped; the store then
        // no longer has the draft.
        SchemeScreens.clickDialog("确认");
        until("the delete", () -> drafts.getAdapter().getCount() == 1);
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    @Test
    public void clearingTheLetterOfASearchedSchoolBeforeDoneLeavesItUnchosen() {
        SchoolSimulationActivity menu = Robolectric.buildActivity(SchoolSimulationActivity.class).setup().get();
        click(menu, "方案填报");
        SimulationEditSchemeActivity edit = next(menu);
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities", () -> schools.getAdapter().getCount() > 3);
        View open = expandWithFirstPriority(schools, 2);
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        ((CheckBox) majors.getChildAt(1).findViewById(R.id.major_select_checkbox)).setChecked(true);
        majors.getChildAt(1).findViewById(R.id.major_priority_btn).performClick();
        pickFirstChoice();

        // Reopens the university's priority dialog after its majors were set.
        open.findViewById(R.id.volunteer_setting_btn).performClick();
        ListView cleared = ShadowDialog.getLatestDialog().findViewById(R.id.list_lv);
        assertEquals("不选择", ((TextView) cleared.getAdapter().getView(0, null, cleared).findViewById(R.id.context_tv)).getText().toString());
        // Row 0 clears the university's priority, so done leaves it unchosen even though a major
        // is checked.
        cleared.getAdapter().getView(0, null, cleared).performClick();
        open.findViewById(R.id.select_major_done_btn).performClick();

        // With no university chosen, the footer with the preview and save buttons stays hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.foot_btn_layout).getVisibility());
        // The university is only left unchosen; it stays in the list at the same position.
        assertEquals("复旦大学", ((TextView) row(schools, 2).findViewById(R.id.university_name_tv)).getText().toString());
    }

    @Test
    public void editingTheTeachersSchemeSendsItUnderANewNumber() {
        SimulationSchemeManagementActivity manage = Robolectric.buildActivity(SimulationSchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        SimulationEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // A count of 2 here includes header rows; the teacher's scheme has one university, shown
        // first.
        until("the scheme's university", () -> schools.getAdapter().getCount() == 2);
        assertEquals("上海交通大学", ((TextView) row(schools, 0).findViewById(R.id.university_name_tv)).getText().toString());

        click(edit, "保存并发送");
        until("the save", edit::isFinishing);
        // The sent scheme is the MN-numbered one other than the teacher's, so editing made a new
        // scheme.
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("schemeNo").getAsString().startsWith("MN")
                && !s.get("schemeNo").getAsString().equals("MN2024001")).get(0);
        // sendState 0 marks the scheme as sent rather than kept as a draft.
        assertEquals(0, sent.get("sendState").getAsInt());
        // The teacher's major is carried over unchanged into the new scheme.
        assertEquals("计算机科学与技术", sent.getAsJsonArray("universities").get(0).getAsJsonObject()
                .getAsJsonArray("specialitySelectMn").get(0).getAsJsonObject().get("specialityName").getAsString());
    }
}
