/*
 * Downloads a file from a URL into a fixed folder on external storage and reports progress as it
 * is written. downloadFile builds the target path from the last URL segment and enqueues the
 * ReaderApi download call. A response that has a body goes to writeFile2Disk, which copies it to
 * disk chunk by chunk and notifies the DownloadListener and the Handler after each chunk.
 * mFilePath, mFile and mCall are overwritten on every call, so an instance only keeps its latest
 * download.
 */
package com.telnelio.bnjy.zhifen.util;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.interfaces.DownloadListener;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.file.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";
    /**
     * 下载文件的存放位置
     */
    public static final String PATH_CHALLENGE_File = Environment.getExternalStorageDirectory() +
            "/bnycpdf";

    protected ReaderApi mApi;
    /**
     * 作为网络解析的实体
     */
    private Call<ResponseBody> mCall;
    /**
     * 下载文件的存储路径
     */
    private String mFilePath;
    /**
     * 下载得到的文件
     */
    private File mFile;


    /**
     * mApi is an instance field and is always null at this point, so the branch runs on every
     * construction and both the API and the handler are always assigned.
     */
    public DownloadUtil(Handler handler) {
        if (mApi == null) {
            mApi = ReaderApi.getInstance();
            this.handler = handler;
        }

    }

    private Handler handler;

    public void downloadFile(final String url, final DownloadListener
            downloadListener) {
        if (FileUtils.createOrExistsDir(PATH_CHALLENGE_File)) {
            // substring(index) keeps the slash, so the last URL segment becomes a path component:
            // a URL ending in /a/report.pdf gives PATH_CHALLENGE_File + "/report.pdf". If the
            // folder can't be created or the URL has no slash, mFilePath keeps its earlier value,
            // which is null on a first call.
            int index = url.lastIndexOf('/');
            if (index != -1) {
                String fileName = url.substring(index);
                // 直接将文件路径及文件名确定下了
                mFilePath = PATH_CHALLENGE_File + fileName;
            }
        }
        // TextUtils.isEmpty treats null as empty, so a path that was never set ends the download
        // here without calling the listener.
        if (TextUtils.isEmpty(mFilePath)) {
            Log.e(TAG, "downloadFile: 存储路径为空了");
            return;
        }
        final File file = new File(mFilePath);
        mFile = file;
        if (mApi == null) {
            Log.e(TAG, "downloadFile: 下载接口为空了");
            return;
        }
        mCall = mApi.downLoadFile(url);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody>
                    response) {
                // Retrofit gives a null body for responses outside the 2xx range; those are only
                // logged, and the listener is not called.
                if (response.body() == null) {
                    Log.e(TAG, "onResponse: 响应体为空, code=" + response.code());
                    return;
                }
                writeFile2Disk(response, file, downloadListener);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        long currentLength = 0;
        OutputStream os = null;

        InputStream is = response.body().byteStream();
        // contentLength() is the length the server declared, or -1 when it sent none.
        long totalLength = response.body().contentLength();

        try {
            // Opening the stream truncates any file already at this path, so a repeated download
            // overwrites it.
            os = new FileOutputStream(file);
            int len = 0;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                Log.e(TAG, "当前进度: " + currentLength);
                //currentLength现在已下载到的字节数,totalLength需要下载的总字节数
                downloadListener.onLoading(currentLength);
                // After the listener gets the running total, the Handler gets an empty message
                // with what = 1, once for each chunk of up to 1024 bytes.
                handler.sendEmptyMessage(1);
                // Multiplying by 100 before dividing keeps the long division from truncating to
                // zero: 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (100*currentLength / totalLength);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the file still lets
            // the response stream close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }



}
