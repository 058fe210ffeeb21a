/*
 * Tests the home tab as FinalMainActivity shows it, once for a guest and once for a signed-in
 * student. The course grid, the banner and the service entries are tapped, and each test checks
 * the class and extras of the intent the shadow activity recorded. tap skips started intents that
 * have no component, so the main screen's permission request is never taken for a screen of the
 * app. For a student, the saved GB type decides which reporting screen opens.
 */
package com.telnelio.bnjy.zhifen.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.SpecialtyRecommendActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.CPAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.schoolsearch.SchoolSearchActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.VoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A3: the home tab's banner, course grid and service entries, as the main screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by start, so each test calls start only after it has arranged sign-in and preferences.
     */
    private FinalMainActivity main;

    @Before
    public void setUp() {
        TestScreens.fresh();
    }

    private void start() {
        main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        Intent next;
        do { // the permission request of the main screen is no screen of the app
            TestScreens.until("a screen to open", () -> shadowOf(main).peekNextStartedActivity() != null);
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null);
        return next;
    }

    private View firstCourse() {
        GridView grid = main.findViewById(R.id.home_video_gv);
        // The grid is waited on until it shows the course title, and only then is its first row
        // built.
        TestScreens.until("the home courses", () -> TestScreens.texts(grid).contains("生涯规划公开课"));
        return grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void aGuestSeesTheBestSoldCoursesAndTheBannerAndIsAskedToLogInForTheServices() {
        start();
        View course = firstCourse();
        // A course row shows title, teacher, price and number of buyers, each on its own line.
        assertEquals("生涯规划公开课\n主讲: 吴老师\n0.00\n500人购买\n", TestScreens.texts(course));
        course.performClick();
        assertEquals("请登录之后再查看", ShadowToast.getTextOfLatestToast());

        ViewGroup banner = main.findViewById(R.id.home_banner);
        // The banner's image can sit inside nested layouts, so firstImage searches for it depth
        // first.
        ImageView page = firstImage(banner);
        page.performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeInfoActivity.class.getName(), info.getComponent().getClassName());
        HomeInfoActivity screen = Robolectric.buildActivity(HomeInfoActivity.class, info).setup().get();
        assertTrue(TestScreens.texts(screen.getWindow().getDecorView()).contains("志愿填报指南"));

        assertEquals(SchoolSearchActivity.class.getName(), tap(R.id.home_school_search_tv).getComponent().getClassName());
        assertEquals(CPAccessActivity.class.getName(), tap(R.id.home_cp_tv).getComponent().getClassName());
        // These three services require an account, so each sends a guest to LogInActivity.
        for (int id : new int[]{R.id.home_report_tv, R.id.home_gangaotai_tv, R.id.home_specialty_tv}) {
            assertEquals(LogInActivity.class.getName(), tap(id).getComponent().getClassName());
        }
    }

    /**
     * Searches depth first in child order and returns the first ImageView found, or null when the
     * group holds none. A branch that contains one is searched twice: once to test and once to
     * return.
     */
    private static ImageView firstImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) return (ImageView) child;
            if (child instanceof ViewGroup && firstImage((ViewGroup) child) != null) return firstImage((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void aStudentOpensACourseAndTheServicesOfTheirTrack() {
        TestScreens.signIn("20200001");
        // With GB type 1 the report entry opens NewVoluntaryReportingActivity. After 0 is saved,
        // the same tap on the same screen opens VoluntaryReportingActivity, so the type is read at
        // tap time.
        SharePreferenceUtil.saveCurrentPersonGBType(1);
        start();
        firstCourse().performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), video.getComponent().getClassName());
        // VIDEO_ID carries the first course's id, 7; the 0 here is only the default for a missing
        // extra.
        assertEquals(7, video.getIntExtra("VIDEO_ID", 0));

        assertEquals(NewVoluntaryReportingActivity.class.getName(), tap(R.id.home_report_tv).getComponent().getClassName());
        SharePreferenceUtil.saveCurrentPersonGBType(0);
        assertEquals(VoluntaryReportingActivity.class.getName(), tap(R.id.home_report_tv).getComponent().getClassName());
        assertEquals(GangAoTaiMainAcitivity.class.getName(), tap(R.id.home_gangaotai_tv).getComponent().getClassName());
        Intent specialty = tap(R.id.home_specialty_tv);
        assertEquals(SpecialtyRecommendActivity.class.getName(), specialty.getComponent().getClassName());
        assertEquals("ZYTJ2024002", specialty.getStringExtra("id"));
    }
}
