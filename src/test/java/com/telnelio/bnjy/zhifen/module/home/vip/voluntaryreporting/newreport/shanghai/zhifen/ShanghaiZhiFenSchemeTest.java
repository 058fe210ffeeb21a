/*
 * Robolectric tests that drive the Shanghai final-scheme screens for student 20200006, each
 * starting from a CommonAccessActivity built with INTENT_TYPE 2. Every test clicks real views,
 * waits with TestScreens.until for lists to load or screens to change, and then checks both what
 * the screens show and what landed in Backend.store(). One path builds a new scheme from the
 * entry's right_rl view, previews it, stores it as a draft and deletes it. The others open the one
 * scheme already listed for the student from the management screen, to check and agree to it, or
 * to edit and send it. The tests share only the sign-in done before each one and the schemes the
 * store already holds.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen;

import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.click;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.expandWithFirstPriority;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.next;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.pickFirstChoice;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.row;
import static com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.SchemePreviewActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The Shanghai final scheme, reached from the new report's last step entry. */
@RunWith(RobolectricTestRunner.class)
public class ShanghaiZhiFenSchemeTest {

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in as this student with saved state 5;
        // the filters below match on the same student id.
        SchemeScreens.signIn("20200006");
        SharePreferenceUtil.saveState(5);
    }

    /**
     * Each call builds and sets up a fresh entry screen; the type 2 extra is what the tests here
     * pass to reach this scheme flow.
     */
    private static CommonAccessActivity entry() {
        return Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra(CommonAccessActivity.INTENT_TYPE, 2)).setup().get();
    }

    /**
     * Returns the management list only once its adapter holds exactly count rows, so callers can
     * index rows without racing the load.
     */
    private static ListView schemes(SchemeManagementActivity manage, int count) {
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void theStepEntryCreatesADraftThatIsListedAndDeleted() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.right_rl).performClick();
        // The click starts the next screen only after some asynchronous work, so the test waits
        // until an activity has been started before asking next for it.
        TestScreens.until("the count", () -> shadowOf(entry).peekNextStartedActivity() != null);
        NewSchemeActivity create = next(entry);
        ListView schools = create.findViewById(R.id.school_lv);
        // The search fills the school list with six rows. Index 3, the fourth row, is the
        // university checked and expanded below.
        TestScreens.until("the search", () -> schools.getAdapter().getCount() == 6);
        View jiaoda = row(schools, 3);
        assertEquals("上海交通大学", ((TextView) jiaoda.findViewById(R.id.university_name_tv)).getText().toString());
        // Expanding that row with first priority shows its seven majors in
        // select_major_setting_layout; the first of these is the one chosen next.
        View open = expandWithFirstPriority(schools, 3);
        assertEquals(7, ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildCount());
        View major = ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildAt(0);
        // The major is ticked, and its priority button opens a choice whose first option
        // pickFirstChoice takes. Only then does the done button confirm the university with that
        // major.
        major.findViewById(R.id.major_select_checkbox).performClick();
        major.findViewById(R.id.major_priority_btn).performClick();
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();

        // The preview must list the chosen university before the scheme is stored, which shows the
        // preview reads the unsaved selection.
        click(create, "预览");
        SchemePreviewActivity preview = next(create);
        assertTrue(rows(preview.findViewById(R.id.listView)).contains("上海交通大学"));

        click(create, "暂存");
        TestScreens.until("the save", create::isFinishing);
        // A stored draft is recognised by this student, a schemeNo starting with NZF and sendState
        // 1; get(0) takes the first match.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200006")
                && s.get("schemeNo").getAsString().startsWith("NZF") && s.get("sendState").getAsInt() == 1).get(0);
        JsonObject university = draft.getAsJsonArray("universities").get(0).getAsJsonObject();
        // Three fields are joined with spaces to check them in one assertion: name, universityNo
        // "A", and the first specialityName, giving "上海交通大学 A 计算机科学与技术".
        assertEquals("上海交通大学 A 计算机科学与技术", university.get("universityName").getAsString() + " "
                + university.get("universityNo").getAsString() + " " + university.getAsJsonArray("specialityPlan")
                .get(0).getAsJsonObject().get("specialityName").getAsString());

        // Storing the draft finishes the new-scheme screen and opens the management list. That
        // list then has two rows: the new draft and the scheme already held for the student.
        SchemeManagementActivity manage = next(create);
        ListView list = schemes(manage, 2);
        // Row 0 is the new draft, so a freshly stored draft is listed ahead of the existing
        // scheme; deleting it needs the dialog's confirm.
        row(list, 0).findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> list.getAdapter().getCount() == 1);
        // The deletion must reach the store, not just the list, so the draft's schemeNo no longer
        // finds a record.
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    @Test
    public void theTeachersSchemeIsShownAgreedToAndCannotBeAnsweredTwice() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        SchemeManagementActivity manage = next(entry);
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        // The check button on the single listed scheme opens the check screen, whose list shows
        // the scheme's two universities.
        SchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        TestScreens.until("the universities", () -> universities.getAdapter().getCount() == 2);
        String shown = rows(universities);
        // The joined row text doubles as the failure message, so a mismatch prints what was
        // actually shown.
        assertTrue(shown, shown.contains("复旦大学") && shown.contains("经济学") && shown.contains("金融学"));

        // The answer is given from the management row, not the check screen. Success sets remake1
        // to "1" on NZF2024003 and stores a message whose flag1 is "5" for that scheme.
        row(list, 0).findViewById(R.id.management_ok_btn).performClick();
        TestScreens.until("the answer", () -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Backend.store().find("schemes", "schemeNo", "NZF2024003").get("remake1").getAsString());
        assertEquals("NZF2024003", Backend.store().find("messages", "flag1", "5").get("schemeNo").getAsString());
        // Pressing the same button again must not answer twice; the test waits for a different
        // toast instead of a second success.
        row(list, 0).findViewById(R.id.management_ok_btn).performClick();
        TestScreens.until("the refusal", () -> "该方案已处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTeachersSchemeIsEditedAndSent() {
        EditSchemeActivity edit = teachersSchemeInEditor();
        ListView schools = edit.findViewById(R.id.school_lv);
        // The send window is opened before the save-and-send label is clicked, since that label is
        // what the click helper looks for.
        SchemeScreens.sendWindowOpen(edit);
        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        // Unlike the draft filter, this one picks the scheme by schemeType 1. After sending, its
        // sendState must be 0, where the draft above had 1.
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200006")
                && s.get("schemeNo").getAsString().startsWith("NZF") && s.get("schemeType").getAsInt() == 1).get(0);
        assertEquals(0, sent.get("sendState").getAsInt());
        JsonArray saved = sent.getAsJsonArray("universities");
        assertEquals("复旦大学 经济学", saved.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(0).getAsJsonObject().getAsJsonArray("specialityPlan").get(0).getAsJsonObject()
                .get("specialityName").getAsString());
    }

    /**
     * Opens the teacher's scheme in the editor and returns it once the school list holds three
     * rows, the starting point shared by the edit tests.
     */
    private EditSchemeActivity teachersSchemeInEditor() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        SchemeManagementActivity manage = next(entry);
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        TestScreens.until("the scheme's universities", () -> schools.getAdapter().getCount() == 3);
        return edit;
    }

    @Test
    public void confirmingTheTeachersUniversityKeepsItsAcceptanceOfAdjustment() {
        EditSchemeActivity edit = teachersSchemeInEditor();
        ListView schools = edit.findViewById(R.id.school_lv);
        // Tapping the first row's header loads its majors. The test waits until
        // select_major_setting_layout has children before reading the row again.
        row(schools, 0).findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its majors", () ->
                ((ViewGroup) row(schools, 0).findViewById(R.id.select_major_setting_layout)).getChildCount() > 0);
        View open = row(schools, 0);
        // The adjustment checkbox comes up ticked for this university before anything is changed.
        assertTrue(((CheckBox) open.findViewById(R.id.adjust_setting_checkbox)).isChecked());
        // The volunteer setting button opens a choice whose first option is taken, then the done
        // button confirms the university with that priority.
        open.findViewById(R.id.volunteer_setting_btn).performClick();
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();

        SchemeScreens.sendWindowOpen(edit);
        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200006")
                && s.get("schemeNo").getAsString().startsWith("NZF") && s.get("schemeType").getAsInt() == 1).get(0);
        JsonObject fudan = sent.getAsJsonArray("universities").get(0).getAsJsonObject();
        // After sending, the first saved university must carry remark5 "0"; joined with its name
        // this reads "复旦大学 0".
        assertEquals("复旦大学 0", fudan.get("universityName").getAsString() + " " + fudan.get("remark5").getAsString());
    }
}
