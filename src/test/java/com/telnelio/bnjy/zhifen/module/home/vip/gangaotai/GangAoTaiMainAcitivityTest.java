/*
 * Drives the Hong Kong, Macau and Taiwan menu, opened from the home tab of FinalMainActivity, and
 * checks where its tiles lead, how a complaint reaches the service teacher, and how messages and
 * articles show their read state. The @Before resets the app, signs in student 20200002 and grants
 * camera, audio and storage permissions. The helpers next, shown and menu are reused by the other
 * track tests, which run signIn through a new instance of this class. next takes the intent a
 * screen last started, checks its target and builds that screen from the same intent, so each test
 * walks the app the way a user would, with until waiting out each asynchronous load.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.evaluate.CommonPingJiaActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article.ArticleActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article.ArticleDetailActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonSchemeManangeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonVideoListActivity;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;
import com.telnelio.bnjy.zhifen.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** H1-H3: the six-step menu of the Hong Kong, Macau and Taiwan track, its messages and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class GangAoTaiMainAcitivityTest {

    @Before
    public void signIn() {
        // fresh comes first so that nothing stored by an earlier test reaches this one.
        TestScreens.fresh();
        TestScreens.signIn("20200002");
        // Permissions granted on the application shadow make permission checks in the screens
        // report granted, with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the screen that this one opened, from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // null; tests that need the intent twice peek at it first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test here if the screen opened a different class, before anything is built
        // from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the very intent that was sent passes every extra on to the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String shown(Activity activity) {
        // Gathers the texts of the whole window through TestScreens.texts, so assertions can check
        // content without view ids.
        return TestScreens.texts(activity.getWindow().getDecorView());
    }

    /** The menu as the home tab opens it, loaded: the student is at step 2 with teacher T003. */
    static GangAoTaiMainAcitivity menu() {
        FinalMainActivity main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        // The home tab adds its views after setup, so the tile is waited for before it is clicked.
        until("the home tab", () -> main.findViewById(R.id.home_gangaotai_tv) != null);
        main.findViewById(R.id.home_gangaotai_tv).performClick();
        GangAoTaiMainAcitivity menu = next(main, GangAoTaiMainAcitivity.class);
        // Returns only once CommonUtil.getIMTeacherType gives 1 for T003, so callers start with
        // the teacher data in place.
        until("the teacher", () -> CommonUtil.getIMTeacherType("T003") == 1);
        return menu;
    }

    @Test
    public void theMenuOpensTheCurrentStepAndAsksForTheFinishedStepsEvaluation() {
        GangAoTaiMainAcitivity menu = menu();
        ImageView articles = menu.findViewById(R.id.article_img);
        ImageView messages = menu.findViewById(R.id.message_img);
        // Both marks are set only after a load, so the drawables are null until then; the unread
        // marks checked are article_se and xiaoxi_se.
        until("the unread marks", () -> messages.getDrawable() != null && articles.getDrawable() != null);
        assertEquals(R.drawable.article_se, shadowOf(articles.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.xiaoxi_se, shadowOf(messages.getDrawable()).getCreatedFromResId());
        menu.findViewById(R.id.kaixuerujingzhidao_view).performClick();
        // This tile only shows a toast that the function is not open yet.
        assertEquals("该功能尚未开启", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.gaoxiaomianshijiexi_view).performClick();
        until("the videos", () -> shadowOf(menu).peekNextStartedActivity() != null);
        // The videos screen receives the current step, 2, as the extra "step".
        assertEquals(2, next(menu, CommonVideoListActivity.class).getIntent().getIntExtra("step", 0));
        menu.findViewById(R.id.xueye_and_shengxue_view).performClick();
        until("the evaluation", () -> shadowOf(menu).peekNextStartedActivity() != null);
        // With no evaluation stored, the tile of the finished step sends the student to
        // CommonPingJiaActivity with type 2 instead of to the files.
        Intent evaluation = shadowOf(menu).getNextStartedActivity();
        assertEquals(CommonPingJiaActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals(2, evaluation.getIntExtra("type", 0));
        // Evaluated at the current step (as the evaluation screen sends it), the finished step opens.
        Backend.store().insert("evaluations", Backend.obj("studentId", "20200002", "service", "hmt", "serviceId", "2"));
        menu.findViewById(R.id.xueye_and_shengxue_view).performClick();
        until("the files", () -> shadowOf(menu).peekNextStartedActivity() != null);
        // With the evaluation row present, the same tile opens the file list with STEP_TYPE 0.
        assertEquals(0, next(menu, CommonSchemeManangeActivity.class).getIntent().getIntExtra("STEP_TYPE", -1));
    }

    @Test
    public void theComplaintGoesToTheServiceTeacher() {
        GangAoTaiMainAcitivity menu = menu();
        menu.findViewById(R.id.fankui_ll).performClick();
        // The complaint opens an AlertDialog, not a screen; ShadowDialog returns the latest dialog
        // shown, whose text names the service teacher.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestScreens.texts(dialog.getWindow().getDecorView()).contains("黄老师"));
        dialog.findViewById(R.id.fankui_layout).performClick();
        until("the form", () -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent form = shadowOf(menu).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
        // The form is addressed to teacher T003 and carries localType 2.
        assertEquals("T003", form.getStringExtra("teacherId"));
        assertEquals(2, form.getIntExtra("localType", 0));
    }

    @Test
    public void aStudentWithoutServiceTeacherCannotComplain() {
        // Signs in again as 20200001, who has no service teacher, over the student of @Before.
        TestScreens.signIn("20200001");
        GangAoTaiMainAcitivity menu = Robolectric.buildActivity(GangAoTaiMainAcitivity.class).setup().get();
        TextView firstStep = menu.findViewById(R.id.xueye_and_shengxue_view);
        // Waits until the first step's text turns colorRed, which marks the step data as loaded,
        // so the click tests a loaded screen.
        until("step 0 under way", () -> firstStep.getCurrentTextColor() == menu.getResources().getColor(R.color.colorRed));
        menu.findViewById(R.id.fankui_ll).performClick();
        // Without a service teacher the complaint tile shows a toast asking to add one first, and
        // no dialog opens.
        assertEquals("请先添加服务老师", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInteractionCentreShowsTheTeachersMessages() {
        GangAoTaiMainAcitivity menu = menu();
        menu.findViewById(R.id.message_ll).performClick();
        MsgActivity messages = next(menu, MsgActivity.class);
        until("the messages", () -> shown(messages).contains("学业规划报告已上传"));
        // Each message line carries the sender's label before its text.
        assertTrue(shown(messages).contains("老师(黄老师):"));
    }

    @Test
    public void anUnreadArticleIsMarkedReadWhenOpened() {
        GangAoTaiMainAcitivity menu = menu();
        menu.findViewById(R.id.article_ll).performClick();
        ArticleActivity articles = next(menu, ArticleActivity.class);
        until("the articles", () -> shown(articles).contains("香港高校内地招生要点"));
        // The first article shows as unread before it is opened.
        assertTrue(shown(articles).contains("未读"));
        ListView list = articles.findViewById(R.id.listView);
        // getChildAt returns laid-out rows only, which exist once the article name has been seen.
        list.getChildAt(0).performClick();
        until("the article", () -> shadowOf(articles).peekNextStartedActivity() != null);
        ArticleDetailActivity article = next(articles, ArticleDetailActivity.class);
        assertTrue(shown(article).contains("面试占重要比重"));
        // Opening the article sets state "1" on row a1 in gat_articles.
        assertEquals("1", Backend.store().find("gat_articles", "uuid", "a1").get("state").getAsString());
    }
}
