/*
 * Checks the access screen of a voluntary-reporting stage and two screens reached from it: the
 * gaokao score form and the refusal of a final scheme. signIn resets the app, signs in a student
 * and saves GB type 1 and a stage state in preferences. CommonAccessActivity reads that state
 * together with the intent's intentType to choose its title and where its rows lead. The score
 * test loads the saved score into the form, refuses an empty score and saves a new one to the
 * student's profile; the scheme test refuses an empty reason and then sends one.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A stage's access screen, the gaokao score it asks for and the refusal of a final scheme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CommonAccessActivityTest {

    private static void signIn(String studentCode, int state) {
        TestScreens.fresh();
        TestScreens.signIn(studentCode);
        // The type and state are saved after signing in, so they are the values the screens read
        // when they start.
        SharePreferenceUtil.saveCurrentPersonGBType(1);
        SharePreferenceUtil.saveState(state);
    }

    @Test
    public void theStageRowsOpenTheProvincesScreensWhileTheStageIsCurrent() {
        signIn("20200002", 2);
        // intentType 0 with state 2 is the current stage, titled 初步方案设计.
        CommonAccessActivity access = Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra("intentType", 0)).setup().get();
        assertEquals("初步方案设计", ((TextView) access.findViewById(R.id.title_title_tv)).getText().toString());
        access.findViewById(R.id.tj_tb_layout).performClick();
        // Only the end of the class name is compared, that is, the path under
        // newreport.zhejiang.primaryelection.
        assertTrue(shadowOf(access).getNextStartedActivity().getComponent().getClassName()
                .endsWith("newreport.zhejiang.primaryelection.PrimarySubmitScoresActivity"));
        access.findViewById(R.id.tj_maname_layout).performClick();
        assertTrue(shadowOf(access).getNextStartedActivity().getComponent().getClassName()
                .endsWith("newreport.zhejiang.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity"));

        // The final stage of a student not yet there: the scores are closed, the schemes open.
        CommonAccessActivity last = Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra("intentType", 2)).setup().get();
        // With intentType 2 and state 2, the score row shows a toast that the service is finished
        // and starts nothing.
        last.findViewById(R.id.tj_tb_layout).performClick();
        assertEquals("该服务已完成，不可操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void theGaokaoScoreIsShownAndSaved() {
        signIn("20200001", 5);
        CommonAccessActivity access = Robolectric.buildActivity(CommonAccessActivity.class,
                new Intent().putExtra("intentType", 2)).setup().get();
        // At state 5 the same row, with intentType 2, opens GaoKaoScoreSettingActivity.
        access.findViewById(R.id.tj_tb_layout).performClick();
        Intent open = shadowOf(access).getNextStartedActivity();
        assertEquals(GaoKaoScoreSettingActivity.class.getName(), open.getComponent().getClassName());

        GaoKaoScoreSettingActivity score = Robolectric.buildActivity(GaoKaoScoreSettingActivity.class, open).setup().get();
        EditText gaokao = score.findViewById(R.id.gaokaofenshu_edit);
        // The saved score, 552, reaches the field after a load, so it is waited for before the
        // field is cleared.
        TestScreens.until("the saved score", () -> "552".equals(gaokao.getText().toString()));
        gaokao.setText("");
        score.findViewById(R.id.submit).performClick();
        // An empty score is refused with a toast before anything is sent.
        assertEquals("请输入高考分数", ShadowToast.getTextOfLatestToast());
        gaokao.setText("571.");
        ((EditText) score.findViewById(R.id.shuxue_edit)).setText("140");
        // "571." is accepted and stored as "571", and the typed maths score is saved with it.
        score.findViewById(R.id.submit).performClick();
        TestScreens.until("the screen closes", score::isFinishing);
        // The form closes and shows 提交成功 once the profile has been saved.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject profile = Backend.store().find("profiles", "studentId", "20200001");
        assertEquals("571", profile.get("gaokaoScore").getAsString());
        assertEquals("140", profile.get("mathematicsScore").getAsString());
    }

    @Test
    public void aFinalSchemeIsRefusedWithItsReason() {
        signIn("20200006", 5);
        // T001 is saved as the teacher id that the refusal screen reads from preferences.
        SharePreferenceUtil.saveTeacherId("T001");
        // The screen receives sendState "2", the scheme number and type 2.
        CancelSchemeActivity cancel = Robolectric.buildActivity(CancelSchemeActivity.class, new Intent()
                .putExtra("sendState", "2").putExtra("id", "NZF2024003").putExtra("type", 2)).setup().get();
        cancel.findViewById(R.id.title_right_btn).performClick();
        // Sending without a reason is refused with a toast.
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.edit)).setText("第一志愿想换成浙江大学");
        cancel.findViewById(R.id.title_right_btn).performClick();
        TestScreens.until("the screen closes", cancel::isFinishing);
        // On success the screen finishes with result code 1001 for its caller.
        assertEquals(1001, shadowOf(cancel).getResultCode());
        // The scheme's remake1 becomes "2", equal to the sendState passed in, and a message
        // holding the reason carries the scheme number.
        assertEquals("2", Backend.store().find("schemes", "schemeNo", "NZF2024003").get("remake1").getAsString());
        assertEquals("NZF2024003", Backend.store().find("messages", "msgInfo", "第一志愿想换成浙江大学").get("schemeNo").getAsString());
    }
}
