// Stand-in for the video SDK's download manager (com.baijiayun.download.DownloadManager): keeps
// this process's download tasks in memory, in the order they were added; each task downloads its
// address over HTTP into the target folder. Nothing is saved between runs.
package com.baijiayun.download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static DownloadManager instance;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private File targetFolder;

    private DownloadManager(Context context) {
        targetFolder = new File(context.getFilesDir(), "download");
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** Where the tasks added from now on save their files. */
    public synchronized void setTargetFolder(String path) {
        targetFolder = new File(path);
    }

    /** The tasks live in this process's memory only, so there is nothing saved to load. */
    public void loadDownloadInfo(long identity) {
    }

    /**
     * Adds the task that downloads url into the target folder, in a file named after the video.
     * A chapter (sessionId) that already has a task keeps it. The task starts on start().
     */
    public synchronized DownloadTask newDownloadTask(DownloadModel model, String url) {
        for (DownloadTask task : tasks) {
            if (task.getDownloadInfo().sessionId == model.sessionId) {
                return task;
            }
        }
        DownloadTask task = new DownloadTask(model, url, new File(targetFolder, model.videoName));
        tasks.add(task);
        return task;
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    /** Stops the task, removes it and its file, and tells its listener. */
    public synchronized void deleteTask(DownloadTask task) {
        tasks.remove(task);
        task.delete();
    }
}
