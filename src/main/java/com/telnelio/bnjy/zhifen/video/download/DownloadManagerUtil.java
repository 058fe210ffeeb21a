/*
 * Adds a chapter video to the offline download list. Each public entry first requests the storage
 * permissions. Once they are granted, it finds the chapter's video id and token, either through
 * IntentUtil.gotoVideo or through the getVideoToken request. It then hands them to download, which
 * sets the target folder, builds a task tagged with the chapter id and title, and starts it.
 * Denied permission only shows a toast.
 */
package com.telnelio.bnjy.zhifen.video.download;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoTokenBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.IntentUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;

import java.io.File;

/**
 * 章节视频下载: 取得章节的视频id与token后, 在离线中心(DownloadManagerActivity)的下载列表中加入并开始下载
 */
public class DownloadManagerUtil {
    /**
     * 下载需要的权限
     */
    public static String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 下载视频的存放位置
     */
    public static String disk_path = Environment.getExternalStorageDirectory() + "/bnyvideo";

    /**
     * 文件夹不存在时创建
     *
     * @return 文件夹是否存在
     */
    public static boolean isFolderExists(String path) {
        // isDirectory is false both for a missing path and for a plain file. mkdirs then creates
        // the folder and any missing parents, and returns false if a file already occupies the
        // path.
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * Reuses the playback lookup without opening the player, then reads the title, id and token
     * back from the same extras that VideoActivity reads.
     */
    public static void getDownloadInfo(final Activity activity, final int chapterId, final VideoInfoBean.DataBean.ListBean.ChildBean childBean) {
        withStoragePermission(activity, new Runnable() {
            @Override
            public void run() {
                // 与播放相同, 由章节取得视频id与token, 只是不打开播放页
                IntentUtil.gotoVideo(chapterId, childBean, activity, true, new IntentUtil.GotoVideoCallback() {
                    @Override
                    public void OnCallback(Intent intent) {
                        // Video_id is read as an int with 0 as the default and turned into text
                        // for the download URL.
                        download(activity, chapterId, intent.getStringExtra("Video_title"), intent.getIntExtra("Video_id", 0) + "", intent.getStringExtra("Video_token"));
                    }
                });
            }
        });
    }

    /**
     * 港澳台课程的章节下载: 视频id与token由getVideoToken取得, 与播放相同
     */
    public static void getDownloadInfo(final Activity activity, final int chapterId, final VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean) {
        withStoragePermission(activity, new Runnable() {
            @Override
            public void run() {
                HttpUtils.postHttp(ReaderApi.getInstance().getVideoToken(childBean.getVideo_id()), activity, new HttpUtils.HttpCallBack<VideoTokenBean>() {
                    @Override
                    public void success(VideoTokenBean videoTokenBean) {
                        // Only code 1 leads to a download; any other code shows the server's
                        // message instead.
                        if (videoTokenBean.getCode() == 1) {
                            download(activity, chapterId, childBean.getPeriods_title(), videoTokenBean.getData().getVideoId(), videoTokenBean.getData().getToken());
                        } else {
                            ToastUtil.show(videoTokenBean.getMesg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Any request failure shows the generic network message, and nothing is
                        // queued.
                        ToastUtil.showNetError();
                    }
                }, true);
            }
        });
    }

    /**
     * Runs onGranted only from the granted callback. On denial the pending download is dropped,
     * not kept for later.
     */
    private static void withStoragePermission(Activity activity, final Runnable onGranted) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, pers, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.show("没有存储权限, 无法下载");
            }
        });
    }

    private static void download(Activity activity, int chapterId, String title, String videoId, String token) {
        DownloadManager manager = DownloadManager.getInstance(activity);
        // If the folder cannot be made, the manager keeps whatever target folder it already had.
        if (isFolderExists(disk_path)) {
            manager.setTargetFolder(disk_path);
        }
        DownloadModel model = new DownloadModel();
        // The chapter id and the title are set on the model before the task is created from it.
        model.sessionId = chapterId;
        model.videoName = title;
        // The URL is the video server base plus video/{id}?token={token}. start() begins the
        // transfer at once, and the toast confirms it was added.
        manager.newDownloadTask(model, ReaderApi.HttpNum_Video + "video/" + videoId + "?token=" + token).start();
        ToastUtil.show("已加入离线中心");
    }
}
