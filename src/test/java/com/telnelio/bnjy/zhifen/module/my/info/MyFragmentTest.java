/*
 * Checks the personal-centre page, row 3 of the personal-info menu, reached through
 * UserInfoTest.openRow and UserInfoTest.page. For student 20200001, the page shows the bound
 * teacher and school. An edit of the parent's name is saved while the existing rankingNo of
 * "12000" is kept. The complaint button starts FeedBackActivity with the teacher's and student's
 * names. For student 20200002, who has no scores, a school edit is saved without any score keys
 * being added.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The personal centre (我的信息 of the personal-info menu): the bound profile, its edits and the complaint form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MyFragmentTest {

    @Test
    public void theCentreShowsTheProfileSavesAnEditAndOpensTheComplaintForm() {
        FragmentLoadActivity host = UserInfoTest.openRow("20200001", 3);
        View page = UserInfoTest.page(host);
        until("the bound profile", () -> texts(page).contains("陈老师"));
        assertTrue(texts(page).contains("上海市实验中学"));

        page.findViewById(R.id.patriarch_layout).performClick();
        ((EditText) page.findViewById(R.id.edit_input_ed)).setText("张伟");
        // The first click on title_right_tv confirms the edit field; the second saves the whole
        // page.
        page.findViewById(R.id.title_right_tv).performClick();
        page.findViewById(R.id.title_right_tv).performClick();
        until("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = Backend.store().find("profiles", "studentId", "20200001");
        assertEquals("张伟", saved.get("parentsName").getAsString());
        // The unchanged ranking survives the save, so saving one field does not drop the others.
        assertEquals("12000", saved.get("rankingNo").getAsString());

        page.findViewById(R.id.tousufankui).performClick();
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the same teacher and student names the page displays.
        assertEquals("陈老师", form.getStringExtra("teacherName"));
        assertEquals("张明", form.getStringExtra("studentName"));
    }

    @Test
    public void aStudentWithoutScoresSavesAnEditAndKeepsNoScores() {
        View page = UserInfoTest.page(UserInfoTest.openRow("20200002", 3));
        until("the bound profile", () -> texts(page).contains("杭州第二中学"));
        page.findViewById(R.id.school_layout).performClick();
        ((EditText) page.findViewById(R.id.edit_input_ed)).setText("杭州高级中学");
        page.findViewById(R.id.title_right_tv).performClick();
        page.findViewById(R.id.title_right_tv).performClick();
        until("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = Backend.store().find("profiles", "studentId", "20200002");
        assertEquals("杭州高级中学", saved.get("schoolName").getAsString());
        // Saving for a student without scores must not add empty gaokaoScore or rankingNo keys.
        assertFalse(saved.has("gaokaoScore") || saved.has("rankingNo"));
    }
}
