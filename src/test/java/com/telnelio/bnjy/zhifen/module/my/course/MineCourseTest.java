/*
 * Checks the "我的课程" page: the courses the student has joined, sorted into the page's tabs. Before
 * sign-in, courses 1 and 4 are joined through ReaderApi.appDownOrder for mobile 13800000001. The
 * host then opens with the recorded tab, where course "志愿填报入门" appears and "院校与专业解读" does not.
 * Tapping the third tab shows the latter, and its row opens VideoInfoActivity for video 4.
 */
package com.telnelio.bnjy.zhifen.module.my.course;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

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

/** My courses (我的课程): the courses joined, by tab (recorded, live, audio), each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MineCourseTest {

    @Test
    public void theFreeCoursesJoinedAreListedByTabAndOpen() {
        TestScreens.fresh();
        for (String course : new String[]{"1", "4"}) {
            // blockingFirst waits for each order to complete, so both courses exist before the
            // page loads.
            ReaderApi.getInstanceVideo().appDownOrder("13800000001", "4", course, "1").blockingFirst();
        }
        TestScreens.signIn("20200001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra("LOADFRAGMENT_title", "我的课程");
        FragmentLoadActivity host = Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
        ListView courses = host.findViewById(R.id.mine_course_lv);
        until("the recorded courses", () -> texts(courses).contains("志愿填报入门"));
        assertFalse(texts(courses).contains("院校与专业解读"));

        // The tab views are the children of the tab layout's first child, so child 2 is the third
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.course_tablayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        until("the audio courses", () -> texts(courses).contains("院校与专业解读"));
        // On this tab, the first row is course 4, which the VIDEO_ID check below confirms.
        courses.getAdapter().getView(0, null, courses).performClick();
        Intent course = MineVIPTest.next(host);
        assertEquals(VideoInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(4, course.getIntExtra("VIDEO_ID", 0));
    }
}
