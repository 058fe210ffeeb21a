/*
 * Robolectric tests for the Zhejiang final-scheme screens for student 20200005, whose rows are
 * majors rather than universities, entered through CommonAccessActivity with INTENT_TYPE 2. The
 * first test creates a scheme from the entry's right_rl view, checks the year popup, picks and
 * re-confirms one major, previews it, stores the draft and deletes it. The second refuses the
 * listed scheme through CancelSchemeActivity and feeds the result back by hand. The third edits
 * and sends it. Each waits with TestScreens.until and verifies the stored records in
 * Backend.store().
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme;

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

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.SchemeScreens;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.SchemePreviewActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The Zhejiang final scheme, whose rows are majors of universities. */
@RunWith(RobolectricTestRunner.class)
public class ZhejiangZhiFenSchemeTest {

    @Before
    public void signIn() {
        // Signs in the same student as the primary-election test, with saved state 5 as in the
        // Shanghai final-scheme test.
        SchemeScreens.signIn("20200005");
        SharePreferenceUtil.saveState(5);
    }

    private static CommonAccessActivity entry() {
        return Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra(CommonAccessActivity.INTENT_TYPE, 2)).setup().get();
    }

    /**
     * Returns the management list once it holds exactly count rows, so row indexes are stable when
     * read.
     */
    private static ListView schemes(SchemeManagementActivity manage, int count) {
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void theStepEntryCreatesADraftOfMajorsThatIsListedAndDeleted() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.right_rl).performClick();
        TestScreens.until("the count", () -> shadowOf(entry).peekNextStartedActivity() != null);
        NewSchemeActivity create = next(entry);
        ListView schools = create.findViewById(R.id.school_lv);
        // The search gives three major rows. Tapping the year layout opens a popup, found as the
        // application's latest popup window.
        TestScreens.until("the search", () -> schools.getAdapter().getCount() == 3);
        create.findViewById(R.id.search_school_year_layout).performClick();
        ListView years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // The popup's list offers two years to choose from.
        assertEquals(2, years.getAdapter().getCount());
        // Index 1 holds the major that is expanded, waited on for its two admission-year rows, and
        // then confirmed.
        View major = row(schools, 1);
        assertEquals("上海财经大学 金融学", ((TextView) major.findViewById(R.id.university_name_tv)).getText() + " "
                + ((TextView) major.findViewById(R.id.speciality_name)).getText());
        major.findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its admission years", () ->
                ((ViewGroup) row(schools, 1).findViewById(R.id.son_parent_ll)).getChildCount() == 2);
        row(schools, 1).findViewById(R.id.select_major_done_btn).performClick();
        // Confirmed again, the chosen major stays chosen once.
        row(schools, 0).findViewById(R.id.select_major_done_btn).performClick();

        click(create, "预览");
        SchemePreviewActivity preview = next(create);
        // The preview lists one row, so the major confirmed twice is counted once.
        assertEquals(1, preview.<ListView>findViewById(R.id.listView).getAdapter().getCount());
        assertTrue(rows(preview.findViewById(R.id.listView)).contains("金融学"));

        click(create, "暂存");
        TestScreens.until("the save", create::isFinishing);
        // The draft is found by student, an NZF-prefixed schemeNo and sendState 1. Its first
        // university record holds the major's name directly, not inside a specialityPlan list.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200005")
                && s.get("schemeNo").getAsString().startsWith("NZF") && s.get("sendState").getAsInt() == 1).get(0);
        JsonObject saved = draft.getAsJsonArray("universities").get(0).getAsJsonObject();
        assertEquals("上海财经大学 金融学", saved.get("universityName").getAsString() + " " + saved.get("specialityName").getAsString());

        SchemeManagementActivity manage = next(create);
        // After storing, the list holds the draft plus the existing scheme, and row 0 is the
        // draft.
        ListView list = schemes(manage, 2);
        row(list, 0).findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> list.getAdapter().getCount() == 1);
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    @Test
    public void theTeachersMajorsAreShownAndRefusedFromTheCheckScreen() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        SchemeManagementActivity manage = next(entry);
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        SchemeCheckActivity check = next(manage);
        ListView majors = check.findViewById(R.id.checkScheme_lv);
        // The check screen lists two majors, the first from 上海财经大学.
        TestScreens.until("the majors", () -> majors.getAdapter().getCount() == 2);
        assertTrue(rows(majors), rows(majors).startsWith("上海财经大学\n"));

        // The bottom bar with the answer buttons is visible before the scheme is answered.
        assertEquals(View.VISIBLE, check.findViewById(R.id.bottom_tn).getVisibility());
        check.findViewById(R.id.unAgree).performClick();
        // Robolectric records the started activity without running it, so the refusal screen is
        // built by hand from the intent the refuse button passed to startActivityForResult.
        Intent refusal = shadowOf(check).getNextStartedActivityForResult().intent;
        CancelSchemeActivity refuse = Robolectric.buildActivity(CancelSchemeActivity.class, refusal).setup().get();
        ((EditText) refuse.findViewById(R.id.edit)).setText("想留在浙江读书");
        // A reason is typed before the refuse label is clicked. Refusing finishes the screen and
        // sets remake1 to "2", where agreeing in the Shanghai test set "1".
        click(refuse, "拒绝");
        TestScreens.until("the answer", refuse::isFinishing);
        assertEquals("2", Backend.store().find("schemes", "schemeNo", "NZF2024004").get("remake1").getAsString());
        // The refusal's result code is handed back to the check screen by hand. Only then is the
        // bottom bar gone.
        shadowOf(check).receiveResult(refusal, shadowOf(refuse).getResultCode(), null);
        assertEquals(View.GONE, check.findViewById(R.id.bottom_tn).getVisibility());
    }
    @Test
    public void theTeachersMajorsAreEditedAndSent() {
        CommonAccessActivity entry = entry();
        entry.findViewById(R.id.tj_maname_layout).performClick();
        SchemeManagementActivity manage = next(entry);
        // The one listed scheme is opened for editing through its edit button, and the editor must
        // load three majors before sending.
        row(schemes(manage, 1), 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EditSchemeActivity edit = next(manage);
        ListView majors = edit.findViewById(R.id.school_lv);
        TestScreens.until("the scheme's majors", () -> majors.getAdapter().getCount() == 3);
        SchemeScreens.sendWindowOpen(edit);
        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200005")
                && s.get("schemeNo").getAsString().startsWith("NZF") && s.get("schemeType").getAsInt() == 1).get(0);
        // Sending leaves sendState 0. The first two saved majors keep the order 金融学, then
        // 计算机科学与技术.
        assertEquals(0, sent.get("sendState").getAsInt());
        assertEquals("金融学 计算机科学与技术", sent.getAsJsonArray("universities").get(0).getAsJsonObject().get("specialityName")
                .getAsString() + " " + sent.getAsJsonArray("universities").get(1).getAsJsonObject().get("specialityName").getAsString());
    }
}
