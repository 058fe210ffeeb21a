/*
 * Runs the offline download flow end to end under Robolectric. A signed-in student opens course 2
 * and taps chapters in its outline, and the test then checks the DownloadManager task list, the
 * video file on disk, the offline centre's RecyclerView row, the intent that starts the player,
 * and deletion. The manager, the course screen and the centre screen are shared by every step, so
 * the steps must run in the order written: the delete-all button at the end is clicked on the
 * centre built for the first download.
 */
package com.telnelio.bnjy.zhifen.video.download;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.open;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.started;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.tapChapter;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.video.VideoActivity;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** A chapter downloaded from the outline, then played and deleted in the offline centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OfflineCentreTest {

    @Test
    public void aDownloadedChapterPlaysFromTheOfflineCentreUntilItIsDeleted() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // The permissions named in DownloadManagerUtil.pers are granted to the application before
        // any chapter is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DownloadManagerUtil.pers);
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        VideoInfoActivity course = open(2);
        // Chapter (0,1) must be refused with a toast and must create no task, so the first task
        // later read from getAllTasks can only be chapter (0,0).
        tapChapter(course, 0, 1, true);
        toast("此视频暂时无法观看");
        assertTrue(manager.getAllTasks().isEmpty());
        tapChapter(course, 0, 0, true);
        toast("已加入离线中心");
        // The list is fetched once, and the wait below re-reads only the status of its first task.
        List<DownloadTask> tasks = manager.getAllTasks();
        until("the download", () -> tasks.get(0).getTaskStatus() == TaskStatus.Finish);
        File video = new File(tasks.get(0).getVideoFilePath());
        // The file is named by the chapter title under DownloadManagerUtil.disk_path, and its
        // expected size is 64 * 1024 = 65536 bytes.
        assertEquals(new File(DownloadManagerUtil.disk_path, "平行志愿的填报策略 第1讲"), video);
        assertEquals(64 * 1024, video.length());

        DownloadManagerActivity centre = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.download_rv);
        until("the list", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The row's own text is the failure message, so a mismatch shows what was actually listed:
        // the play label, the title, the delete label and 100%, one per line in that order.
        assertTrue(texts(row), texts(row).contains("播放\n平行志愿的填报策略 第1讲\n删除\n100%"));
        row.findViewById(R.id.start).performClick();
        Intent play = started();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("is_Local", false));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // 暂停 is the button label the player shows once playback is running, so it must follow the
        // title in the window's text.
        assertTrue(texts(player.getWindow().getDecorView()).contains("平行志愿的填报策略 第1讲\n暂停"));

        row.findViewById(R.id.remove_file).performClick();
        until("the empty list", () -> list.getChildCount() == 0);
        assertFalse(video.exists());

        // The same chapter is downloaded again. The wait asks the manager for a fresh task list,
        // because the task in the list captured earlier was deleted.
        tapChapter(course, 0, 0, true);
        until("the download again", () -> video.exists() && manager.getAllTasks().get(0).getTaskStatus() == TaskStatus.Finish);
        // No wait follows the delete-all click: the tasks and the file must already be gone when
        // the assertions run.
        centre.findViewById(R.id.all_detele_btn).performClick();
        assertTrue(manager.getAllTasks().isEmpty());
        assertFalse(video.exists());
    }
}
