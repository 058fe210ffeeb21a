// Stand-in for the video SDK's download task (com.baijiayun.download.DownloadTask): downloads one
// address over HTTP into its file on a thread of its own, resumes after a pause with a Range
// request, keeps its state, progress and speed, and calls its DownloadListener on the main thread.
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private static final long PROGRESS_INTERVAL_NANOS = 500_000_000L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadModel model;
    private final String url;
    private final File file;
    private TaskStatus status = TaskStatus.New;
    private DownloadListener listener;
    /** Bumped by every start, pause and delete: a download thread stops writing once its run is over. */
    private int run;
    private long speed;

    DownloadTask(DownloadModel model, String url, File file) {
        this.model = model;
        this.url = url;
        this.file = file;
    }

    public DownloadModel getDownloadInfo() {
        return model;
    }

    public String getVideoFilePath() {
        return file.getAbsolutePath();
    }

    public String getFileName() {
        return file.getName();
    }

    public synchronized TaskStatus getTaskStatus() {
        return status;
    }

    public synchronized void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Bytes per second while downloading, else 0. */
    public synchronized long getSpeed() {
        return speed;
    }

    /** Percent of the total length downloaded; 0 while the total is unknown. */
    public synchronized int getProgress() {
        return model.totalLength > 0 ? (int) (model.downloadLength * 100 / model.totalLength) : 0;
    }

    /** Starts or resumes the download; a running or finished task stays as it is. */
    public synchronized void start() {
        if (status == TaskStatus.Downloading || status == TaskStatus.Finish) {
            return;
        }
        status = TaskStatus.Downloading;
        final int thisRun = ++run;
        notifyListener(thisRun, Event.STARTED, null);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(thisRun);
            }
        }, "download-" + model.sessionId);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void pause() {
        if (status != TaskStatus.Downloading) {
            return;
        }
        status = TaskStatus.Pause;
        speed = 0;
        notifyListener(++run, Event.PAUSED, null);
    }

    synchronized void delete() {
        run++;
        speed = 0;
        file.delete();
        final DownloadListener current = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onDeleted(model.sessionId);
                }
            }
        });
    }

    private void download(int thisRun) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            long offset;
            synchronized (this) {
                offset = model.downloadLength;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new HttpException("HTTP " + code);
            }
            boolean resumed = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLength();
            in = connection.getInputStream();
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file, resumed);
            synchronized (this) {
                if (run != thisRun) {
                    return;
                }
                model.downloadLength = resumed ? offset : 0;
                model.totalLength = length < 0 ? 0 : model.downloadLength + length;
            }
            byte[] buffer = new byte[8192];
            long windowStart = System.nanoTime();
            long windowBytes = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                synchronized (this) {
                    if (run != thisRun) {
                        return;
                    }
                    out.write(buffer, 0, count);
                    model.downloadLength += count;
                }
                windowBytes += count;
                long elapsed = System.nanoTime() - windowStart;
                if (elapsed >= PROGRESS_INTERVAL_NANOS) {
                    synchronized (this) {
                        speed = windowBytes * 1_000_000_000L / elapsed;
                    }
                    windowStart = System.nanoTime();
                    windowBytes = 0;
                    notifyListener(thisRun, Event.PROGRESS, null);
                }
            }
            synchronized (this) {
                if (run != thisRun) {
                    return;
                }
                model.totalLength = model.downloadLength;
                status = TaskStatus.Finish;
                speed = 0;
                notifyListener(thisRun, Event.FINISHED, null);
            }
        } catch (IOException | HttpException e) {
            synchronized (this) {
                if (run != thisRun) {
                    return;
                }
                status = TaskStatus.Error;
                speed = 0;
                notifyListener(thisRun, Event.ERROR, e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()));
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private enum Event { STARTED, PROGRESS, PAUSED, FINISHED, ERROR }

    /** Tells the listener set at delivery time, unless a later start, pause or delete has overtaken this run. */
    private void notifyListener(final int thisRun, final Event event, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener current;
                synchronized (DownloadTask.this) {
                    if (run != thisRun || listener == null) {
                        return;
                    }
                    current = listener;
                }
                switch (event) {
                    case STARTED:
                        current.onStarted(DownloadTask.this);
                        break;
                    case PROGRESS:
                        current.onProgress(DownloadTask.this);
                        break;
                    case PAUSED:
                        current.onPaused(DownloadTask.this);
                        break;
                    case FINISHED:
                        current.onFinish(DownloadTask.this);
                        break;
                    case ERROR:
                        current.onError(DownloadTask.this, error);
                        break;
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
