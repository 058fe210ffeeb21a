/*
 * Exercises the Shanghai estimation flow for student 20200006, starting from CommonAccessActivity
 * with INTENT_TYPE 1. It covers score submission, the teacher's scheme, a new scheme chosen and
 * sent, a filtered search, and re-sending the teacher's scheme. Tests that build the edit list
 * first set estimateScore on the store records, and one also sets scoreFrom, so the loads read
 * those values. The choose helper performs the row-level choice used by two tests. Each test ends
 * by checking the store's profiles or schemes records.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.expandWithFirstPriority;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.pickFirstChoice;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.module.home.schoolsearch.CommonSearchActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schemepreview.EstimationSchemePreviewActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The Shanghai estimation scheme from the step entry. */
@RunWith(RobolectricTestRunner.class)
public class ShanghaiEstimationTest {

    /**
     * Before each test, this signs in 20200006 and writes state 4 and estimate-add 1 to
     * SharePreferenceUtil.
     */
    @Before
    public void signIn() {
        SchemeScreens.signIn("20200006");
        SharePreferenceUtil.saveState(4);
        SharePreferenceUtil.saveEstimateAdd(1);
    }

    private static CommonAccessActivity entry() {
        return Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra(CommonAccessActivity.INTENT_TYPE, 1)).setup().get();
    }

    @Test
    public void theStepEntrySubmitsTheEstimatedScore() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_tb_layout).performClick();
        EstimationSubmitScoresActivity submit = next(entry);
        EditText score = submit.findViewById(R.id.ss_scores_tv);
        // The stored estimate 585 must appear in the field before it is replaced with 587.
        until("the stored estimate", () -> "585".equals(score.getText().toString()));
        score.setText("587");
        click(submit, "提交");
        until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        // The profile's estimateScore holds the submitted text 587.
        assertEquals("587", Backend.store().find("profiles", "studentId", "20200006").get("estimateScore").getAsString());
    }

    @Test
    public void theTeachersSchemeIsShown() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        EstimationSchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        // One scheme, NGF2024003, is listed, and its check screen shows one university row naming
        // 复旦大学 and 金融学.
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        assertTrue(rows(list), rows(list).contains("NGF2024003"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        EstimationSchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        until("the universities", () -> universities.getAdapter().getCount() == 1);
        String shown = rows(universities);
        assertTrue(shown, shown.contains("复旦大学") && shown.contains("金融学"));
    }

    @Test
    public void aNewSchemeIsChosenPreviewedAndSent() {
        // estimateScore is set to 590 on the stored profile before the entry is built, so the edit
        // screen's load reads that value.
        Backend.store().find("profiles", "studentId", "20200006").addProperty("estimateScore", "590");
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.right_rl).performClick();
        EstimationEditSchemeActivity edit = next(entry);
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities within the estimate", () -> schools.getAdapter().getCount() > 2);
        // The index of 复旦大学 is found by scanning the rows, so this test does not depend on the
        // order of universities within the estimate.
        int fudan = 0;
        while (!"复旦大学".equals(((TextView) row(schools, fudan).findViewById(R.id.university_name_tv)).getText().toString())) fudan++;
        choose(schools, fudan);

        click(edit, "预览");
        EstimationSchemePreviewActivity preview = next(edit);
        assertTrue(rows(preview.findViewById(R.id.listView)).contains("复旦大学"));

        // 保存并发送 saves and sends. The record is looked up by student, the NGF prefix, sendState 0
        // and a number other than the teacher's NGF2024003.
        click(edit, "保存并发送");
        until("the save", edit::isFinishing);
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200006")
                && s.get("schemeNo").getAsString().startsWith("NGF") && s.get("sendState").getAsInt() == 0
                && !s.get("schemeNo").getAsString().equals("NGF2024003")).get(0);
        // The sent scheme's first university must be 复旦大学.
        assertEquals("复旦大学", sent.getAsJsonArray("universities").get(0).getAsJsonObject().get("universityName").getAsString());
    }

    @Test
    public void filteringAfterTwoChoicesListsTheOtherUniversities() {
        Backend.store().find("profiles", "studentId", "20200006").addProperty("estimateScore", "590");
        // The lower bound in the student's select_conditions record is changed to 550 before the
        // edit list loads; the filter further down later sets its own range of 579 to 600.
        Backend.store().find("select_conditions", "studentId", "20200006").addProperty("scoreFrom", "550");
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.right_rl).performClick();
        EstimationEditSchemeActivity edit = next(entry);
        ListView schools = edit.findViewById(R.id.school_lv);
        until("the universities within the estimate", () -> schools.getAdapter().getCount() > 2);
        // With these stored values, the second row is 上海交通大学. Both choose calls use index 1
        // because of the reordering described in the comment below.
        assertEquals("上海交通大学", ((TextView) row(schools, 1).findViewById(R.id.university_name_tv)).getText().toString());
        // 上海交通大学 takes letter A and moves up; 复旦大学 then takes B.
        choose(schools, 1);
        // The second call picks the university that now sits at index 1.
        choose(schools, 1);

        // From 579 to 600 上海交通大学 is the last of four results.
        edit.findViewById(R.id.sx_tv).performClick();
        // The filter form is started for a result, but Robolectric does not run it. The test
        // therefore builds CommonSearchActivity from the same intent, fills in the range and
        // finishes it by hand.
        Intent filter = shadowOf(edit).getNextStartedActivityForResult().intent;
        CommonSearchActivity form = Robolectric.buildActivity(CommonSearchActivity.class, filter).setup().get();
        ((EditText) form.findViewById(R.id.scoreFrom_et)).setText("579");
        ((EditText) form.findViewById(R.id.scoreTo_et)).setText("600");
        form.findViewById(R.id.finish).performClick();
        // The form's result code and intent are handed back to the edit screen, which then runs
        // the filtered search awaited below.
        shadowOf(edit).receiveResult(filter, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The appearance of 北京大学 marks that the filtered results have arrived.
        until("the filtered search", () -> rows(schools).contains("北京大学"));
        String shown = rows(schools);
        // indexOf equal to lastIndexOf means 上海交通大学 appears exactly once across all rows, although
        // it is both chosen and among the four results.
        assertTrue(shown, shown.contains("清华大学") && shown.indexOf("上海交通大学") == shown.lastIndexOf("上海交通大学"));
    }

    /**
     * Chooses the row at the given index. It expands the row through expandWithFirstPriority,
     * ticks the first major's checkbox, opens its priority picker, takes the first choice, and
     * confirms with done. The view returned by the expand is used for both the majors and the done
     * button.
     */
    private static void choose(ListView schools, int at) {
        View open = expandWithFirstPriority(schools, at);
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        ((CheckBox) majors.getChildAt(0).findViewById(R.id.major_select_checkbox)).setChecked(true);
        majors.getChildAt(0).findViewById(R.id.major_priority_btn).performClick();
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();
    }

    @Test
    public void editingTheTeachersSchemeKeepsItsMajorAndSendsItUnderANewNumber() {
        EstimationSchemeManagementActivity manage = Robolectric.buildActivity(EstimationSchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        // The edit button's start is awaited by peeking, so next can still take the intent.
        until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EstimationEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The teacher's scheme opens with two rows, the first being 复旦大学.
        until("the scheme's university", () -> schools.getAdapter().getCount() == 2);
        assertEquals("复旦大学", ((TextView) row(schools, 0).findViewById(R.id.university_name_tv)).getText().toString());

        click(edit, "保存并发送");
        until("the save", edit::isFinishing);
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("schemeNo").getAsString().startsWith("NGF")
                && s.get("studentId").getAsString().equals("20200006") && !s.get("schemeNo").getAsString().equals("NGF2024003")).get(0);
        assertEquals(0, sent.get("sendState").getAsInt());
        // The major 金融学 is kept under specialitySelectInfoGf of the first university. It sits in a
        // new sent record with sendState 0 and a number other than NGF2024003.
        assertEquals("金融学", sent.getAsJsonArray("universities").get(0).getAsJsonObject()
                .getAsJsonArray("specialitySelectInfoGf").get(0).getAsJsonObject().get("specialityName").getAsString());
    }
}
