/*
 * Exercises the Zhejiang estimation flow for student 20200005, starting from CommonAccessActivity
 * with INTENT_TYPE 1. It covers score submission, the management list and check screen, a new
 * scheme of majors kept as a draft, and re-sending the teacher's scheme. Each test moves through
 * screens with SchemeScreens.next, reads list rows with row and rows, and waits on loads with
 * until. Each test ends by checking what the backend store holds in its profiles or schemes
 * records.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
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
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schemepreview.EstimationSchemePreviewActivity;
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

/** The Zhejiang estimation scheme, whose rows are majors of universities, from the step entry. */
@RunWith(RobolectricTestRunner.class)
public class ZhejiangEstimationTest {

    /**
     * Runs before every test. It signs in 20200005 and writes state 4 and estimate-add 1 to
     * SharePreferenceUtil, so the screens can read these values when they are built.
     */
    @Before
    public void signIn() {
        SchemeScreens.signIn("20200005");
        SharePreferenceUtil.saveState(4);
        SharePreferenceUtil.saveEstimateAdd(1);
    }

    /**
     * Builds the step entry with INTENT_TYPE 1; with that value, the entry's buttons lead to the
     * estimation screens tested here.
     */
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
        // The field is filled from the stored estimate of 615 after a load, so the test waits for
        // that text before overwriting it.
        until("the stored estimate", () -> "615".equals(score.getText().toString()));
        // A value starting with a dot is refused with the format toast. The value 618.5, with one
        // decimal, is then accepted.
        score.setText(".5");
        click(submit, "提交");
        assertEquals("分数格式不正确", ShadowToast.getTextOfLatestToast());
        score.setText("618.5");
        click(submit, "提交");
        until("the submission", () -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        // The profile's estimateScore holds the submitted text, read back as the string 618.5.
        assertEquals("618.5", Backend.store().find("profiles", "studentId", "20200005").get("estimateScore").getAsString());
    }

    @Test
    public void theTeachersMajorsAreShown() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        EstimationSchemeManagementActivity manage = next(entry);
        ListView list = manage.findViewById(R.id.scheme_lv);
        // The list holds exactly one scheme, NGF2024002. rows(list) is also passed as the
        // assertion message, so a failure prints what was shown.
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        assertTrue(rows(list), rows(list).contains("NGF2024002"));

        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        // The check screen lists that scheme's two majors, and the joined row text must name both
        // universities and the computer science major.
        EstimationSchemeCheckActivity check = next(manage);
        ListView majors = check.findViewById(R.id.checkScheme_lv);
        until("the majors", () -> majors.getAdapter().getCount() == 2);
        String shown = rows(majors);
        assertTrue(shown, shown.contains("上海交通大学") && shown.contains("计算机科学与技术") && shown.contains("东南大学"));
    }

    @Test
    public void aNewSchemeOfMajorsIsPreviewedAndKeptAsADraft() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.right_rl).performClick();
        EstimationEditSchemeActivity edit = next(entry);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The test needs more than two rows before reading, which shows the majors within the
        // estimate have loaded. The first row must be 上海财经大学 金融学.
        until("the majors within the estimate", () -> schools.getAdapter().getCount() > 2);
        View major = row(schools, 0);
        assertEquals("上海财经大学 金融学", ((TextView) major.findViewById(R.id.university_name_tv)).getText() + " "
                + ((TextView) major.findViewById(R.id.speciality_name)).getText());
        // Opening the first row loads its admission years. The wait requires two child views under
        // son_parent_ll before the major is confirmed.
        major.findViewById(R.id.usiversity_show_layout).performClick();
        until("its admission years", () -> ((ViewGroup) row(schools, 0).findViewById(R.id.son_parent_ll)).getChildCount() == 2);
        row(schools, 0).findViewById(R.id.select_major_done_btn).performClick();
        // Confirmed again, the chosen major stays chosen once.
        row(schools, 0).findViewById(R.id.select_major_done_btn).performClick();

        click(edit, "预览");
        EstimationSchemePreviewActivity preview = next(edit);
        // The preview shows one row even though done was pressed twice, so a repeated confirm must
        // not add the major again.
        assertEquals(1, preview.<ListView>findViewById(R.id.listView).getAdapter().getCount());
        assertTrue(rows(preview.findViewById(R.id.listView)).contains("上海财经大学"));

        // 暂存 saves without sending. The stored record has sendState 1 and a scheme number starting
        // with NGF, unlike the sendState 0 of a sent scheme.
        click(edit, "暂存");
        until("the save", edit::isFinishing);
        // get(0) fails the test with an exception if no draft matched.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200005")
                && s.get("sendState").getAsInt() == 1 && s.get("schemeNo").getAsString().startsWith("NGF")).get(0);
        JsonArray saved = draft.getAsJsonArray("universities");
        assertEquals("上海财经大学 金融学", saved.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(0).getAsJsonObject().get("specialityName").getAsString());
    }

    @Test
    public void editingTheTeachersMajorsSendsThemUnderANewNumber() {
        // The management screen is built directly, without the step entry. The edit button's start
        // is awaited by peeking, so next can still take the intent.
        EstimationSchemeManagementActivity manage = Robolectric.buildActivity(EstimationSchemeManagementActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.scheme_lv);
        until("the schemes", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EstimationEditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The edit list shows three rows for the teacher's scheme, while the record sent below
        // holds two majors.
        until("the scheme's majors", () -> schools.getAdapter().getCount() == 3);

        click(edit, "保存并发送");
        until("the save", edit::isFinishing);
        // Excluding NGF2024002 means the sent record must carry a new scheme number rather than
        // update the teacher's scheme. sendState 0 marks it as sent.
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("schemeNo").getAsString().startsWith("NGF")
                && s.get("studentId").getAsString().equals("20200005") && !s.get("schemeNo").getAsString().equals("NGF2024002")).get(0);
        assertEquals(0, sent.get("sendState").getAsInt());
        JsonArray majors = sent.getAsJsonArray("universities");
        assertEquals("上海交通大学 计算机科学与技术", majors.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + majors.get(0).getAsJsonObject().get("specialityName").getAsString());
        // Exactly two majors are sent, the first being 上海交通大学 计算机科学与技术, as on the check screen.
        assertEquals(2, majors.size());
    }
}
