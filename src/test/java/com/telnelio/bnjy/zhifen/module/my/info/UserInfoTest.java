/*
 * Checks the personal-info menu (个人信息) and the profile pages behind its rows. openRow resets
 * state, signs the student in and builds the menu. It clicks a row made by the adapter and then
 * waits for one of two outcomes: a toast, which means the service gate refused, or a started
 * intent that names a component. On a toast it returns null; otherwise it builds
 * FragmentLoadActivity from that intent. page returns the view of the fragment in the host's
 * fragment_layout. Rows 0 to 2 are basic, gaokao and HMT info; MyFragmentTest uses row 3.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The personal-info menu (个人信息) and the profile pages it opens, behind the service gates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UserInfoTest {

    /** Signs the student in, opens the menu and taps the row; the page host it starts, or null. */
    static FragmentLoadActivity openRow(String studentCode, int row) {
        TestScreens.fresh();
        TestScreens.signIn(studentCode);
        UserInfoActivity menu = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.user_info_lv);
        // Clearing earlier toasts is needed because any toast seen below is taken as the gate's
        // refusal.
        ShadowToast.reset();
        list.getAdapter().getView(row, null, list).performClick();
        // A one-element array lets the polling lambda store the intent it finds.
        Intent[] next = {null};
        // Each poll takes the next started intent off the queue. An intent without a component is
        // dropped, and the next poll looks at the one after it.
        until("the gate's answer", () -> ShadowToast.getTextOfLatestToast() != null
                || (next[0] = shadowOf(menu).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // The same toast check decides the result. A toast means null; otherwise the intent found
        // above is used to build the host.
        return ShadowToast.getTextOfLatestToast() != null ? null
                : Robolectric.buildActivity(FragmentLoadActivity.class, next[0]).setup().get();
    }

    static View page(FragmentLoadActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
    }

    @Test
    public void theSystemPagesStayShutToAStudentWithoutTheService() {
        // Student 20200003 lacks the service, so both system rows are refused. Because openRow
        // resets toasts, the second check sees only the second refusal.
        assertNull(openRow("20200003", 1));
        assertEquals("您未开通此项服务", ShadowToast.getTextOfLatestToast());
        assertNull(openRow("20200003", 2));
        assertEquals("您未开通此项服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void basicInfoShowsTheStudentAndSavesANewNation() {
        View page = page(openRow("20200001", 0));
        until("the profile", () -> texts(page).contains("汉族"));
        assertTrue(texts(page).contains("张明"));
        // The nation list comes in its own request, which may answer after the profile.
        until("the nations", () -> {
            page.findViewById(R.id.nation_layout).performClick();
            return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.check_lv)).getAdapter().getCount() > 2;
        });
        View dialog = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.check_lv);
        ListView nations = (ListView) dialog;
        // Position 2 shows "回族" on the page and is saved as nations "3".
        nations.getAdapter().getView(2, null, nations).performClick();
        ((View) dialog.getParent()).findViewById(R.id.done_tv).performClick();
        assertEquals("回族", ((TextView) page.findViewById(R.id.nation_tv)).getText().toString());
        page.findViewById(R.id.title_right_tv).performClick();
        until("the save", () -> "3".equals(Backend.store().find("profiles", "studentId", "20200001").get("nations").getAsString()));
    }

    @Test
    public void basicInfoKeepsTheSexWhenItsDialogIsConfirmedUnchanged() {
        View page = page(openRow("20200001", 0));
        until("the profile", () -> texts(page).contains("汉族"));
        page.findViewById(R.id.sex_layout).performClick();
        ((View) ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.check_lv).getParent()).findViewById(R.id.done_tv).performClick();
        assertEquals("男", ((TextView) page.findViewById(R.id.sex_tv)).getText().toString());
        page.findViewById(R.id.title_right_tv).performClick();
        until("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.store().find("profiles", "studentId", "20200001").get("sex").getAsInt());
    }

    @Test
    public void gaokaoInfoEditsASchoolAndRefusesATooLongParentName() {
        View page = page(openRow("20200001", 1));
        until("the profile", () -> texts(page).contains("上海市实验中学"));
        page.findViewById(R.id.patriarch_layout).performClick();
        ((EditText) page.findViewById(R.id.edit_input_ed)).setText("张强张强张强张强张强张");
        page.findViewById(R.id.title_right_tv).performClick();
        assertEquals("最多输入10个字符", ShadowToast.getTextOfLatestToast());
        // Going back from the edit field drops the rejected name, which the final check on
        // parentsName ("张强") confirms.
        page.findViewById(R.id.title_back_img).performClick();

        page.findViewById(R.id.school_layout).performClick();
        ((EditText) page.findViewById(R.id.edit_input_ed)).setText("复旦大学附属中学");
        // This first click puts the new school into school_tv; the second click saves the page.
        page.findViewById(R.id.title_right_tv).performClick();
        assertEquals("复旦大学附属中学", ((TextView) page.findViewById(R.id.school_tv)).getText().toString());
        page.findViewById(R.id.title_right_tv).performClick();
        until("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("复旦大学附属中学", Backend.store().find("profiles", "studentId", "20200001").get("schoolName").getAsString());
        assertEquals("张强", Backend.store().find("profiles", "studentId", "20200001").get("parentsName").getAsString());
    }

    @Test
    public void hmtInfoShowsTheHmtProfile() {
        View page = page(openRow("20200002", 2));
        until("the profile", () -> texts(page).contains("杭州第二中学"));
        // The HMT page must show the student's HMT-specific data, such as this intention text,
        // besides the school.
        assertTrue(texts(page).contains("希望报考香港高校"));
    }
}
