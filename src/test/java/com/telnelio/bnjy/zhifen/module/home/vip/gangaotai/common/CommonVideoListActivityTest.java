/*
 * Follows a step's course videos from the list, through the course detail, to the player, and
 * checks that the time watched is reported to the server. The list is opened with step 2. Clicking
 * a course leaves row v21 in gat_videos at state "0" and starts CommonVideoDetailActivity, whose
 * ViewPager holds a description page and a chapter page. Expanding the first chapter group and
 * clicking its first child starts CommonVideoActivity with the video id and title. The player then
 * writes its time to gat_video_times, read back by watched.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.Backend;

/** H9: a step's course videos: the course, its chapters, and the minutes watched kept by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CommonVideoListActivityTest {

    @Before
    public void signIn() {
        new GangAoTaiMainAcitivityTest().signIn();
    }

    @Test
    public void aChapterPlaysAndTheTimeWatchedIsKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonVideoListActivity.class).putExtra("step", 2);
        CommonVideoListActivity videos = Robolectric.buildActivity(CommonVideoListActivity.class, intent).setup().get();
        ListView list = videos.findViewById(R.id.listView);
        until("the courses", () -> TestScreens.texts(list).contains("高校面试技巧"));
        list.getChildAt(0).performClick();
        until("the course", () -> shadowOf(videos).peekNextStartedActivity() != null);
        assertEquals("0", Backend.store().find("gat_videos", "uuid", "v21").get("state").getAsString());

        CommonVideoDetailActivity course = next(videos, CommonVideoDetailActivity.class);
        ViewPager pager = course.findViewById(R.id.viewPager);
        // Both must hold before the checks: the pager has its two pages, and the description
        // WebView exists.
        until("the chapters", () -> pager.getAdapter().getCount() == 2 && course.findViewById(R.id.course_detail_web) != null);
        WebView about = course.findViewById(R.id.course_detail_web);
        // The description is loaded with loadDataWithBaseURL, so its HTML is read from the WebView
        // shadow.
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("自我介绍、常见问题与应答"));
        pager.setCurrentItem(1);
        // Idling runs the page change posted to the main looper, so the chapter page's views
        // exist.
        ShadowLooper.idleMainLooper();
        ExpandableListView chapters = course.findViewById(R.id.expandableListView);
        chapters.expandGroup(0);
        ShadowLooper.idleMainLooper();
        // Child 1 of the ExpandableListView is the first chapter of group 0, because child 0 is
        // the group's header row.
        chapters.getChildAt(1).performClick();
        until("the player", () -> shadowOf(course).peekNextStartedActivity() != null);
        // Peeked and not consumed, so the player can be built from the intent that carries
        // Video_id and Video_title.
        Intent play = shadowOf(course).peekNextStartedActivity();
        assertEquals("90001", play.getStringExtra("Video_id"));
        assertEquals("自我介绍", play.getStringExtra("Video_title"));

        ActivityController<CommonVideoActivity> player = Robolectric.buildActivity(CommonVideoActivity.class, play).setup();
        // The player's first report creates the gat_video_times row for video 90001.
        until("the first report", () -> Backend.store().find("gat_video_times", "videoId", "90001") != null);
        // Advances the main looper's clock by 61 seconds, so the player's timed reports run
        // without real waiting; afterwards retrme has to reach at least 60.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        until("the minute watched", () -> watched() >= 60);
        // Ends the player's lifecycle before the test returns.
        player.pause().stop().destroy();
    }

    private static int watched() {
        JsonObject row = Backend.store().find("gat_video_times", "videoId", "90001");
        // Gives 0 while the row is missing, so until can poll before the first report has arrived.
        return row == null ? 0 : row.get("retrme").getAsInt();
    }
}
