/*
 * Robolectric tests drive the scheme screens from the menu through search, major picking, preview,
 * saving, the management list and the check, refuse and edit screens, then check each outcome in
 * the records of Backend.store(). Every test starts signed in as the same student, and each flow
 * moves to the following screen through next(...) once the previous screen has started it. Lists
 * fill only after a load, so the helpers and tests wait with TestScreens.until for an exact row
 * count before touching any row. The teacher's scheme ZF2024001 is the one row the management list
 * shows before anything is saved, and the tests read its answer from its remake1 field.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme;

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
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.editscheme.EditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.SchemePreviewActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CancelSchemeActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The national final scheme: the student's own schemes, and the teacher's that the student answers. */
@RunWith(RobolectricTestRunner.class)
public class ZhiFenSchemeTest {

    /**
     * Runs before each test, so every test starts as the same signed-in student with the same
     * saved state 4.
     */
    @Before
    public void signIn() {
        SchemeScreens.signIn("20200004");
        SharePreferenceUtil.saveState(4);
    }

    /**
     * Waits for an exact count rather than a non-empty list, so a test never reads a half-filled
     * list. For example, in the first test the count 2 is the saved draft plus the teacher's
     * scheme.
     */
    private static ListView schemes(SchemeManagementActivity manage, int count) {
        ListView list = manage.findViewById(R.id.scheme_lv);
        TestScreens.until("the schemes", () -> list.getAdapter().getCount() == count);
        return list;
    }

    /** The new scheme opened from the menu, once its first search lists five universities. */
    private static NewSchemeActivity newScheme() {
        // setup() takes the menu through create, start and resume, so its buttons are live before
        // the click.
        ZhiFenSchemeActivity menu = Robolectric.buildActivity(ZhiFenSchemeActivity.class).setup().get();
        click(menu, "新建方案");
        // The menu may answer the click with a toast instead of a start, as the limit test shows,
        // so the test waits until a start is pending before asking next(menu) for it.
        TestScreens.until("the count", () -> shadowOf(menu).peekNextStartedActivity() != null);
        NewSchemeActivity create = next(menu);
        ListView schools = create.findViewById(R.id.school_lv);
        // Five rows is what the first search returns before any year is picked.
        TestScreens.until("the search", () -> schools.getAdapter().getCount() == 5);
        return create;
    }

    @Test
    public void theMenuCreatesASchemeThatIsPreviewedSavedListedAndDeleted() {
        // The score range is filled in before any search is made.
        NewSchemeActivity create = newScheme();
        ListView schools = create.findViewById(R.id.school_lv);
        assertEquals("580-610", ((TextView) create.findViewById(R.id.search_school_score_tv)).getText().toString());
        // The year is picked from the years of the admission data, and the search looks in that year.
        create.findViewById(R.id.search_school_year_layout).performClick();
        // The year list lives in the popup window shown by the tap, not in the activity's own
        // views, so it is read from the latest popup.
        ListView years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        years.performItemClick(null, 0, 0);
        assertEquals("2023", ((TextView) create.findViewById(R.id.search_school_year_tv)).getText().toString());
        create.findViewById(R.id.search_school_btn).performClick();
        // Searching in 2023 lists four universities where the first search listed five, which
        // shows the year took effect.
        TestScreens.until("the search of 2023", () -> schools.getAdapter().getCount() == 4);
        View fudan = row(schools, 2);
        assertEquals("复旦大学", ((TextView) fudan.findViewById(R.id.university_name_tv)).getText().toString());
        // In this search 复旦大学 is row 2. Its expanded major layout has seven children, and child 1
        // is 统计学.
        View open = expandWithFirstPriority(schools, 2);
        assertEquals(7, ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildCount());
        View major = ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildAt(1);
        assertEquals("统计学", ((TextView) major.findViewById(R.id.major_name_tv)).getText().toString());
        major.findViewById(R.id.major_select_checkbox).performClick();
        // The done button closes the major picker so the ticked major counts for the preview and
        // the save.
        open.findViewById(R.id.select_major_done_btn).performClick();

        click(create, "预览");
        SchemePreviewActivity preview = next(create);
        ListView previewed = preview.findViewById(R.id.listView);
        assertTrue(rows(previewed), rows(previewed).contains("复旦大学"));

        // 暂存 uploads the scheme and finishes the screen. Waiting on isFinishing makes sure the
        // upload has answered before the toast and the store are read.
        click(create, "暂存");
        TestScreens.until("the save", create::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // A 暂存 save is looked for by student, a schemeNo beginning with ZF and sendState 1, and
        // get(0) takes the first such record.
        JsonObject draft = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("schemeNo").getAsString().startsWith("ZF") && s.get("sendState").getAsInt() == 1).get(0);
        JsonArray saved = draft.getAsJsonArray("universities");
        assertEquals("2023", draft.get("showYears").getAsString());
        // The first university, its remark4 and its first major are joined with spaces, so a
        // single assertion checks the order of all three.
        assertEquals("复旦大学 A 统计学", saved.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(0).getAsJsonObject().get("remark4").getAsString() + " " + saved.get(0).getAsJsonObject()
                .getAsJsonArray("specialityPlan").get(0).getAsJsonObject().get("specialityName").getAsString());

        // After saving, the new-scheme screen starts the management list, which now holds two
        // rows.
        SchemeManagementActivity manage = next(create);
        ListView list = schemes(manage, 2);
        // Removing asks for confirmation, so the dialog's 确认 must be pressed before the list drops
        // to one row and the draft's record is gone from the store.
        row(list, 0).findViewById(R.id.management_remove_btn).performClick();
        SchemeScreens.clickDialog("确认");
        TestScreens.until("the delete", () -> list.getAdapter().getCount() == 1);
        assertNull(Backend.store().find("schemes", "schemeNo", draft.get("schemeNo").getAsString()));
    }

    /** Each saved major with its priority number, as "name number;". */
    private static String priorityOfEach(JsonArray majors) {
        // For example, two majors give "统计学 1;数学与应用数学 2;". The closing semicolon keeps a check for
        // "统计学 1;" from matching a number such as 12.
        StringBuilder each = new StringBuilder();
        majors.forEach(major -> each.append(major.getAsJsonObject().get("specialityName").getAsString())
                .append(' ').append(major.getAsJsonObject().get("remark4").getAsString()).append(';'));
        return each.toString();
    }

    @Test
    public void aNewSchemesMajorGivenAnotherMajorsPriorityHandsItsOwnNumberOver() {
        SharePreferenceUtil.saveSpecialityNum(4); // as the hub keeps it for the student's province
        NewSchemeActivity create = newScheme();
        ListView schools = create.findViewById(R.id.school_lv);
        // Majors 0 and 1 of this university are 数学与应用数学 and 统计学, as the final assertion shows.
        View open = expandWithFirstPriority(schools, 2);
        assertEquals(7, ((ViewGroup) open.findViewById(R.id.select_major_setting_layout)).getChildCount());
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        majors.getChildAt(0).findViewById(R.id.major_select_checkbox).performClick();
        majors.getChildAt(1).findViewById(R.id.major_select_checkbox).performClick();
        // The second major takes priority 1, and the first one gets the second's 2.
        majors.getChildAt(1).findViewById(R.id.major_priority_btn).performClick();
        // pickFirstChoice picks the first priority in the list that the priority button opens.
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();

        click(create, "暂存");
        TestScreens.until("the save", create::isFinishing);
        JsonArray saved = Backend.store().filter("schemes", s -> s.get("studentId").getAsString().equals("20200004")
                && s.get("schemeNo").getAsString().startsWith("ZF") && s.get("sendState").getAsInt() == 1).get(0)
                .getAsJsonArray("universities").get(0).getAsJsonObject().getAsJsonArray("specialityPlan");
        String shown = priorityOfEach(saved);
        // The check uses contains for each pair, so it holds whatever order the majors are saved
        // in.
        assertTrue(shown, shown.contains("统计学 1;") && shown.contains("数学与应用数学 2;"));
    }

    @Test
    public void theTeachersSchemeIsShownAndAgreedTo() {
        // No scheme is created here, so the list's only row is the teacher's scheme.
        SchemeManagementActivity manage = Robolectric.buildActivity(SchemeManagementActivity.class).setup().get();
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_check_btn).performClick();
        SchemeCheckActivity check = next(manage);
        ListView universities = check.findViewById(R.id.checkScheme_lv);
        TestScreens.until("the universities", () -> universities.getAdapter().getCount() == 2);
        String shown = rows(universities);
        assertTrue(shown, shown.contains("复旦大学") && shown.contains("数学与应用数学") && shown.contains("上海交通大学"));
        // The bottom bar holding the agree button is visible for this teacher's scheme.
        assertEquals(View.VISIBLE, check.findViewById(R.id.bottom_tn).getVisibility());
        check.findViewById(R.id.agree).performClick();
        TestScreens.until("the answer", check::isFinishing);
        // Agreeing writes "1" into the scheme's remake1 field.
        assertEquals("1", Backend.store().find("schemes", "schemeNo", "ZF2024001").get("remake1").getAsString());
    }

    @Test
    public void theTeachersSchemeIsRefusedWithAReason() {
        SchemeManagementActivity manage = Robolectric.buildActivity(SchemeManagementActivity.class).setup().get();
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_noOk_btn).performClick();
        CancelSchemeActivity refuse = next(manage);
        // The first tap with an empty reason only shows the toast, and the screen stays open.
        click(refuse, "拒绝");
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.edit)).setText("想多报几所上海的学校");
        click(refuse, "拒绝");
        TestScreens.until("the answer", refuse::isFinishing);
        // Refusing writes "2" into remake1, and the reason is stored as a message under the same
        // scheme number.
        assertEquals("2", Backend.store().find("schemes", "schemeNo", "ZF2024001").get("remake1").getAsString());
        assertEquals("想多报几所上海的学校", Backend.store().find("messages", "schemeNo", "ZF2024001").get("msgInfo").getAsString());
    }
    @Test
    public void theTeachersSchemeIsEditedAndSentUnderANewNumber() {
        SchemeManagementActivity manage = Robolectric.buildActivity(SchemeManagementActivity.class).setup().get();
        ListView list = schemes(manage, 1);
        row(list, 0).findViewById(R.id.management_edit_btn).performClick();
        // As with the menu, the edit button's start is waited for before next(manage).
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        // The edit screen lists three rows for the teacher's scheme and keeps the scheme's year,
        // 2024.
        TestScreens.until("the scheme's universities", () -> schools.getAdapter().getCount() == 3);
        assertEquals("2024", ((TextView) edit.findViewById(R.id.search_school_year_tv)).getText().toString());

        // SchemeScreens.sendWindowOpen is called before 保存并发送. The last test shows that with the
        // service plan's submitPlanDateTo changed, the send button is hidden.
        SchemeScreens.sendWindowOpen(edit);
        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Sending stores the edited scheme under a new number beginning with NZF, with sendState 0
        // rather than the 1 of a 暂存 save.
        JsonObject sent = Backend.store().filter("schemes", s -> s.get("schemeNo").getAsString().startsWith("NZF")
                && s.get("studentId").getAsString().equals("20200004")).get(0);
        assertEquals(0, sent.get("sendState").getAsInt());
        JsonArray saved = sent.getAsJsonArray("universities");
        // The two universities keep their order, and their remark4 values A and B follow it.
        assertEquals("复旦大学 A 上海交通大学 B", saved.get(0).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(0).getAsJsonObject().get("remark4").getAsString() + " "
                + saved.get(1).getAsJsonObject().get("universityName").getAsString() + " "
                + saved.get(1).getAsJsonObject().get("remark4").getAsString());
        assertEquals(2, saved.get(0).getAsJsonObject().getAsJsonArray("specialityPlan").size());
        // Once sending is done, the edit screen hands over to the management list.
        assertTrue(next(edit) instanceof SchemeManagementActivity);
    }
    @Test
    public void aMajorOfTheTeachersSchemeGivenAnotherMajorsPriorityHandsItsOwnNumberOver() {
        SchemeManagementActivity manage = Robolectric.buildActivity(SchemeManagementActivity.class).setup().get();
        row(schemes(manage, 1), 0).findViewById(R.id.management_edit_btn).performClick();
        TestScreens.until("the count", () -> shadowOf(manage).peekNextStartedActivity() != null);
        EditSchemeActivity edit = next(manage);
        ListView schools = edit.findViewById(R.id.school_lv);
        TestScreens.until("the scheme's universities", () -> schools.getAdapter().getCount() == 3);
        // Tapping the university's header opens its majors, which load after the tap. Hence the
        // wait for more than one child.
        row(schools, 0).findViewById(R.id.usiversity_show_layout).performClick();
        TestScreens.until("its majors", () -> ((ViewGroup) row(schools, 0).findViewById(R.id.select_major_setting_layout)).getChildCount() > 1);
        View open = row(schools, 0);
        ViewGroup majors = open.findViewById(R.id.select_major_setting_layout);
        // The major is found by its name rather than its index, so the test does not depend on the
        // order of the majors in the edited scheme.
        for (int i = 0; i < majors.getChildCount(); i++) {
            if ("统计学".equals(((TextView) majors.getChildAt(i).findViewById(R.id.major_name_tv)).getText().toString())) {
                majors.getChildAt(i).findViewById(R.id.major_priority_btn).performClick();
            }
        }
        // 统计学 takes priority 1 from 数学与应用数学, which takes its 2.
        pickFirstChoice();
        open.findViewById(R.id.select_major_done_btn).performClick();

        SchemeScreens.sendWindowOpen(edit);
        click(edit, "保存并发送");
        TestScreens.until("the save", edit::isFinishing);
        JsonArray saved = Backend.store().filter("schemes", s -> s.get("schemeNo").getAsString().startsWith("NZF")
                && s.get("studentId").getAsString().equals("20200004")).get(0).getAsJsonArray("universities")
                .get(0).getAsJsonObject().getAsJsonArray("specialityPlan");
        String shown = priorityOfEach(saved);
        assertTrue(shown, shown.contains("统计学 1;") && shown.contains("数学与应用数学 2;"));
    }
    @Test
    public void creatingStopsAtTheSchemeLimitAndSendingOutsideTheWindow() {
        // The loop runs for i from 2 to 10, adding nine schemes for the student on top of those
        // already stored.
        for (int i = 2; i <= 10; i++) {
            Backend.store().insert("schemes", Backend.obj("studentId", "20200004", "schemeNo", "ZF2023" + i,
                    "createTime", "", "sendState", 1, "readState", 1, "showYears", "2024"));
        }
        ZhiFenSchemeActivity menu = Robolectric.buildActivity(ZhiFenSchemeActivity.class).setup().get();
        click(menu, "新建方案");
        TestScreens.until("the refusal", () -> "生成方案已上限，请联系服务老师".equals(ShadowToast.getTextOfLatestToast()));
        // At the limit the menu starts nothing, and the toast is its only answer.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The plan's submitPlanDateTo is changed before the new-scheme screen is built, because
        // the screen reads the window when it loads.
        Backend.store().find("service_plans", "provinceName", "上海").addProperty("submitPlanDateTo", "2024-07-01 00:00:00");
        NewSchemeActivity create = Robolectric.buildActivity(NewSchemeActivity.class).setup().get();
        TestScreens.until("the window", () -> create.findViewById(R.id.msg_tv).getVisibility() == View.VISIBLE);
        // Outside the window the message view is shown and the title's right button is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.title_right_btn).getVisibility());
    }
}
