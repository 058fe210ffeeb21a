/*
 * Checks the play-history page. Plays are recorded through the API for the student's mobile number
 * before sign-in, and the page then lists one row per course, newest first. Tapping a row opens
 * that course's page. The page is built inside FragmentLoadActivity, and its title extra selects
 * it.
 */
package com.telnelio.bnjy.zhifen.module.my.record;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.my.vip.MineVIPTest;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Play history (播放记录): one row a course played, the latest first, opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MineCourseRecordTest {

    /**
     * Asks the adapter for a fresh row view, with a null convertView, instead of reading laid-out
     * children, so any row's title can be read whether or not the ListView has drawn it.
     */
    static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void theCoursesPlayedAreListedLatestFirstAndOpen() {
        TestScreens.fresh();
        // Chapters 101 and 102 are both in course 1 (see CourseVideoTest), and 401 is played last.
        // The three plays therefore collapse into two rows, with 401's course on top.
        for (String chapter : new String[]{"101", "102", "401"}) {
            ReaderApi.getInstanceVideo().appPlay("13800000001", chapter, "95").blockingFirst();
        }
        TestScreens.signIn("20200001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra("LOADFRAGMENT_title", "播放记录");
        FragmentLoadActivity host = Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
        ListView plays = host.findViewById(R.id.mine_course_lv);
        until("the history", () -> plays.getAdapter().getCount() == 2);
        assertEquals("院校与专业解读", title(plays, 0));
        assertEquals("志愿填报入门", title(plays, 1));
        plays.getAdapter().getView(1, null, plays).performClick();
        Intent course = MineVIPTest.next(host);
        assertEquals(VideoInfoActivity.class.getName(), course.getComponent().getClassName());
        // Row 1 is course 1, so its page opens with VIDEO_ID 1.
        assertEquals(1, course.getIntExtra("VIDEO_ID", 0));
    }
}
