/*
 * Drives the course page VideoInfoActivity across its detail, outline and comment tabs and the
 * screens it starts. The tests cover joining a free course and playing it, the free chapter of an
 * unbought course, and live chapters that open a playback, a toast or the live room. The class
 * also exports helpers used by other tests. open() builds the page and waits for its data, and
 * tapChapter() clicks an outline row. started() waits for and removes the next started screen, and
 * toast() waits for a given toast.
 */
package com.telnelio.bnjy.zhifen.video;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.baijiahulian.live.ui.LiveRoomActivity;
import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.Backend;

/** A course's page: detail, outline and comments; enrolling, playing, live rooms and playback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CourseVideoTest {
    static final String MOBILE = "13800000001";

    @Before
    public void signIn() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    /** The course page, as the course list opens it. */
    public static VideoInfoActivity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity.class);
        intent.putExtra("VIDEO_ID", courseId);
        // The page is opened with VIDEO_TYPE 5, as the course list does.
        intent.putExtra("VIDEO_TYPE", 5);
        VideoInfoActivity screen = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup().get();
        Button button = screen.findViewById(R.id.pay_or_paly_btn);
        // The button gets its text only after the course reply arrives, so an empty label means
        // the page is still loading.
        until("the course", () -> button.getText().length() > 0);
        return screen;
    }

    /** Taps a chapter of the outline (its download link when download is set). */
    public static void tapChapter(VideoInfoActivity screen, int group, int child, boolean download) {
        ListView outline = screen.findViewById(R.id.outline_lv);
        // Builds the group row through the adapter; a group that is still collapsed has no chapter
        // views in child_ll.
        ViewGroup chapters = outline.getAdapter().getView(group, null, outline).findViewById(R.id.child_ll);
        if (chapters.getChildCount() == 0) {
            ((View) chapters.getParent()).findViewById(R.id.father_ll).performClick();
            chapters = outline.getAdapter().getView(group, null, outline).findViewById(R.id.child_ll);
        }
        View row = chapters.getChildAt(child);
        (download ? row.findViewById(R.id.course_download_tv) : row).performClick();
    }

    /** The next screen started, once a reply has started one. */
    public static Intent started() {
        // Waits on peek first, so no intent is consumed until one exists, then takes it.
        until("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void toast(String text) {
        // Compares only the latest toast, so an earlier toast with the same text still showing
        // would satisfy the wait at once.
        until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheCourseItsOutlineAndComments() {
        VideoInfoActivity screen = open(2);
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("平行志愿的填报策略\n志愿填报\n陈老师") && shown.contains("99.00\n立即购买\n第1章\n第2章"));
        // The detail tab renders HTML into a WebView, so the check reads the data last handed to
        // loadDataWithBaseURL.
        assertTrue(shadowOf((android.webkit.WebView) screen.findViewById(R.id.course_detail_web)).getLastLoadDataWithBaseURL().data.contains("<h3>平行志愿的填报策略</h3>"));
        ((ViewPager) screen.findViewById(R.id.info_vp)).setCurrentItem(2);
        // The comments load after the page switch, so the test waits for the author and the text.
        until("the comments", () -> texts(screen.findViewById(R.id.evaluation_lv)).contains("王芳\n") && texts(screen.findViewById(R.id.evaluation_lv)).contains("很实用"));
    }

    @Test
    public void aFreeCourseIsJoinedThenItsFirstChapterPlaysAndReportsTheTimeWatched() {
        VideoInfoActivity screen = open(1);
        Button button = screen.findViewById(R.id.pay_or_paly_btn);
        assertEquals("加入学习", button.getText().toString());
        button.performClick();
        until("the course to be joined", () -> "立即学习".contentEquals(button.getText()));
        List<JsonObject> orders = Backend.store().where("orders", "mobile", MOBILE);
        assertEquals(1, orders.size());
        // Joining a free course writes an order with pay_states 7.
        assertEquals(7, orders.get(0).get("pay_states").getAsInt());

        button.performClick();
        Intent play = started();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("Chapter_Id"));
        // The first chapter, 101, starts the player with video 3000101.
        assertEquals(3000101, play.getIntExtra("Video_id", 0));
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, play).setup();
        assertTrue(texts(player.get().getWindow().getDecorView()).contains("志愿填报入门 第1讲\n暂停"));
        // Advances the main looper clock by 42 seconds. Pausing then reports that time, so the
        // stored rec_time is 42.
        shadowOf(player.get().getMainLooper()).idleFor(Duration.ofSeconds(42));
        player.pause();
        until("the time watched", () -> !Backend.store().where("plays", "mobile", MOBILE).isEmpty());
        JsonObject played = Backend.store().where("plays", "mobile", MOBILE).get(0);
        assertEquals(101, played.get("chapter_id").getAsInt());
        assertEquals(42, played.get("rec_time").getAsInt());
    }

    @Test
    public void aChapterOfACourseNotBoughtPlaysOnlyWhenItIsFree() {
        VideoInfoActivity screen = open(2);
        // Chapter 1 of group 0 is not free, so it is refused with a toast and nothing starts.
        // Chapter 0 is free and plays.
        tapChapter(screen, 0, 1, false);
        toast("此视频暂时无法观看");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapChapter(screen, 0, 0, false);
        assertEquals(3000201, started().getIntExtra("Video_id", 0));
    }

    @Test
    public void liveChaptersOpenTheRoomOrThePlaybackByTheirState() {
        VideoInfoActivity screen = open(3);
        tapChapter(screen, 0, 0, false);
        Intent playback = started();
        assertEquals(LivePlayBackActivity.class.getName(), playback.getComponent().getClassName());
        // The playback id is passed as a long extra.
        assertEquals(20000301L, playback.getLongExtra("PLAYBACK_id", 0));
        LivePlayBackActivity player = Robolectric.buildActivity(LivePlayBackActivity.class, playback).setup().get();
        assertTrue(texts(player.getWindow().getDecorView()).contains("直播回放\n暂停"));

        tapChapter(screen, 1, 0, false);
        // These two refusals appear synchronously, so the latest toast is read without waiting.
        assertEquals("本直播还未开始", ShadowToast.getTextOfLatestToast());
        tapChapter(screen, 1, 1, false);
        assertEquals("本章节已结束", ShadowToast.getTextOfLatestToast());
        tapChapter(screen, 0, 1, false);
        toast("请先购买该课程");
        // A paid order for course 3 is inserted after the page has loaded, and the next tap enters
        // the room, so ownership is checked at tap time.
        Backend.store().insert("orders", Backend.obj("mobile", MOBILE, "shop_id", 3, "shop_type", 1, "pay_states", 7));
        tapChapter(screen, 0, 1, false);
        Intent room = started();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room screen shows MOBILE on the line after st00000302.
        assertTrue(texts(Robolectric.buildActivity(LiveRoomActivity.class, room).setup().get().getWindow().getDecorView())
                .contains("st00000302\n" + MOBILE));
    }
}
