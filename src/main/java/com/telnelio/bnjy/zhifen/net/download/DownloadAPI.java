/*
 * Builds the Retrofit call in the constructor and runs it synchronously on a new background
 * thread, streaming the body into the file in 8 KB chunks. Each outcome reaches the listener
 * through a handler on the main looper: progress after each chunk, one final update with done set,
 * error for an unsuccessful or empty reply, or errorNet for an I/O failure unless cancelDownload
 * cancelled the call.
 */
package com.telnelio.bnjy.zhifen.net.download;

import android.os.Handler;
import android.os.Looper;

import com.telnelio.bnjy.zhifen.net.ReaderApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads url into file on its own thread as soon as it is built, reporting to the listener on
 * the main thread.
 */
public class DownloadAPI {

    private final Call<ResponseBody> call;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadAPI(String url, final File file, final DownloadProgressListener listener) {
        call = ReaderApi.getInstance().downLoadFile(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(file, listener);
            }
        }).start();
    }

    private void download(File file, final DownloadProgressListener listener) {
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // The status code goes into the message, e.g. a 404 reply shows 404 in
                // parentheses.
                final String message = "下载失败(" + response.code() + ")";
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.error(message);
                    }
                });
                return;
            }
            long count = body.contentLength();
            long read = 0;
            // FileOutputStream overwrites the file; both streams close even when a read fails, and
            // the IOException then reaches the outer catch.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    read += length;
                    // One main-thread post per chunk, so a 1 MB body posts at least 128 updates.
                    update(listener, read, count, false);
                }
            }
            update(listener, read, count, true);
        } catch (IOException e) {
            // Cancelling makes the blocked read throw; this check keeps a user cancel from being
            // reported as a network error.
            if (!call.isCanceled()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.errorNet("网络异常,下载失败");
                    }
                });
            }
        }
    }

    private void update(final DownloadProgressListener listener, final long read, final long count, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.update(read, count, done);
            }
        });
    }

    public void cancelDownload() {
        call.cancel();
    }
}
