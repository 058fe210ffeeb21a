/*
 * Opens the video, live and replay screens by first asking the server for a chapter's playback
 * details. The result is then either used to launch an Activity or handed to a caller-supplied
 * callback. gotoVideo, gotoLive and gotoBackPlay share one request, getAppRoomCode, which sends
 * the chapter id as a string and the stored mobile number. Each of the three reads a different
 * part of data.chapter_info from the raw JSON reply and reports problems as toasts. Each networked
 * method shows a CustomProgressDialog before the call and dismisses it in its result handlers, so
 * the Context must be able to host a dialog.
 */
package com.telnelio.bnjy.zhifen.util;

import android.content.Context;
import android.content.Intent;

import com.telnelio.bnjy.zhifen.bean.DownOrderBean;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoDetailBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoTokenBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonVideoActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.video.VideoActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;

/**
 * gotoVideo   播放点播视频
 * gotoLive    播放直播
 * gotoBackPlay  播放回播
 */

public class IntentUtil {

    /**
     * The intent is built only when code is 200, video_id is positive and the token is present.
     * With no callback and isBackIntent false it is started directly; with a callback it goes to
     * the callback. With no callback and isBackIntent true, nothing is done with it. For example,
     * chapterId 15 is sent as "15" and also stored as the "Chapter_Id" extra string.
     */
    public static void gotoVideo(final int chapterId, final VideoInfoBean.DataBean.ListBean.ChildBean childBean, final Context context, final boolean isBackIntent, final GotoVideoCallback callback) {
        final CustomProgressDialog loading = new CustomProgressDialog(context);
        loading.show();
        ReaderApi.getInstanceVideo()
                .getAppRoomCode(chapterId + "", SharePreferenceUtil.getMobile())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body from an unsuccessful HTTP response, or malformed JSON,
                            // throws here and falls into the catch, which shows the generic
                            // unavailable toast.
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            if (jsonObj.getInt("code") == 200) {
                                int Video_id = jsonObj.getJSONObject("data").getJSONObject("chapter_info").getInt("video_id");
                                String Video_token = jsonObj.getJSONObject("data").getJSONObject("chapter_info").getString("token");
                                // A code of 200 with a zero or negative video_id shows the
                                // server's msg, not the fixed text used for other codes.
                                if (Video_id > 0 && Video_token != null) {
                                    Intent intent = new Intent(context, VideoActivity.class);
                                    intent.putExtra("Chapter_Id", chapterId + "");
                                    intent.putExtra("Video_id", Video_id);
                                    intent.putExtra("Video_token", Video_token);
                                    intent.putExtra("Video_title", childBean.getChapter_title());
                                    if (callback == null && !isBackIntent) {
                                        context.startActivity(intent);
                                    } else if (callback != null) {
                                        callback.OnCallback(intent);
                                    }
                                } else {
                                    ToastUtil.show(jsonObj.getString("msg"));
                                }
                            } else {
                                ToastUtil.show("此视频暂时无法观看");
                            }
                        } catch (Exception e) {
                            ToastUtil.show("此视频暂时无法观看");
                        }
                        // Placed after the try/catch so the dialog closes on success, on a
                        // rejected code and on a parsing exception alike.
                        loading.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Runs when no response arrived at all, so onResponse never runs and the
                        // dialog has to be dismissed here as well.
                        ToastUtil.showNetError();
                        loading.dismiss();
                    }
                });
    }

    /**
     * Receives the prepared intent; when one is supplied, gotoVideo does not start the activity
     * itself.
     */
    public interface GotoVideoCallback {
        void OnCallback(Intent intent);
    }


    /**
     * Requests a token through HttpUtils.postHttp instead of getAppRoomCode and opens
     * CommonVideoActivity with the period title. No progress dialog is created here, and the error
     * handler takes no action.
     */
    public static void gotoGangAoTaiVideo(String chapterId, final VideoDetailBean.DataBean.ExpendParentBean.ExpendChildBean childBean, final Context context) {
        HttpUtils.postHttp(ReaderApi.getInstance().getVideoToken(chapterId), context, new HttpUtils.HttpCallBack<VideoTokenBean>() {
            @Override
            public void success(VideoTokenBean videoTokenBean) {
                // Success here is code 1, unlike the 200 used by the getAppRoomCode replies, and
                // the failure text comes from getMesg.
                if (videoTokenBean.getCode() == 1) {
                    Intent intent = new Intent(context, CommonVideoActivity.class);
                    intent.putExtra("Video_id", videoTokenBean.getData().getVideoId());
                    intent.putExtra("Video_token", videoTokenBean.getData().getToken());
                    intent.putExtra("Video_title", childBean.getPeriods_title());
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(videoTokenBean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    /**
     * 页面跳转    本地视频播放
     *
     * @param context
     * @param chapterId
     * @param videoPath
     * @param videoTitle
     */
    public static void jumpLocalVideo(Context context, String chapterId, String videoPath, String videoTitle) {
        // Passes a file path and sets is_Local to true, in place of the video id and token that
        // the network paths send; no request is made, so the activity starts immediately.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("Chapter_Id", chapterId);
        intent.putExtra("Video_path", videoPath);
        intent.putExtra("Video_title", videoTitle);
        intent.putExtra("is_Local", true);
        context.startActivity(intent);
    }

    /**
     * Reads only student_code from chapter_info and passes it to the callback with no validity
     * check; a non-200 code shows the server's msg.
     */
    public static void gotoLive(int chapterId, final Context context, final GotoLiveCallback callback) {
        final CustomProgressDialog loading = new CustomProgressDialog(context);
        loading.show();
        ReaderApi.getInstanceVideo()
                .getAppRoomCode(chapterId + "", SharePreferenceUtil.getMobile())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            JSONObject jsonObj = new JSONObject(response.body().string());
                            if (jsonObj.getInt("code") == 200) {
                                String Student_code = jsonObj.getJSONObject("data").getJSONObject("chapter_info").getString("student_code");
                                callback.OnCallback(Student_code);
                            } else {
                                ToastUtil.show(jsonObj.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtil.show("此视频暂时无法观看");
                        }
                        loading.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showNetError();
                        loading.dismiss();
                    }
                });
    }

    public interface GotoLiveCallback {
        void OnCallback(String Student_code);
    }


    /**
     * The order request runs on the io scheduler and is observed on the main thread, then
     * forwarded to the caller's NetCallBack. The mobile number comes from SharePreferenceUtil and
     * the second argument is the fixed "4".
     */
    public static void appDownOrder(@Field("shop_id") String shop_id, @Field("order_type") String order_type, final NetCallBack<DownOrderBean> callBack, final Context context) {
        final CustomProgressDialog loading = new CustomProgressDialog(context);
        loading.show();
        ReaderApi.getInstanceVideo()
                .appDownOrder(SharePreferenceUtil.getMobile(), "4", shop_id, order_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownOrderBean value) {
                        // The callback runs before dismiss, so the dialog is still showing while
                        // the caller handles the result.
                        callBack.onNext(value);
                        loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                        loading.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    public interface NetCallBack<T> {
        void onNext(T value);

        void onError(Throwable e);

    }

    /**
     * 获取回播数据
     *
     * @param chapterId
     * @param context
     * @param callback
     */
    public static void gotoBackPlay(int chapterId, final Context context, final BackplayCallback callback) {
        final CustomProgressDialog loading = new CustomProgressDialog(context);
        loading.show();
        ReaderApi.getInstanceVideo()
                .getAppRoomCode(chapterId + "", SharePreferenceUtil.getMobile())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            if (jsonObj.getInt("code") == 200) {
                                long Room_id = jsonObj.getJSONObject("data").getJSONObject("chapter_info").getLong("room_id");
                                String Bp_token = jsonObj.getJSONObject("data").getJSONObject("chapter_info").getString("token");
                                if (Room_id > 0 && Bp_token != null) {
                                    callback.OnCallback(Room_id, Bp_token);
                                } else {
                                    ToastUtil.show(jsonObj.getString("msg"));
                                }
                            } else {
                                ToastUtil.show("此视频暂时无法观看");
                            }
                        } catch (Exception e) {
                            ToastUtil.show("此视频暂时无法观看");
                        }
                        loading.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.showNetError();
                        loading.dismiss();
                    }
                });
    }


    /**
     * 观看回播的回调
     */
    public interface BackplayCallback {
        void OnCallback(long Room_id, String Bp_token);
    }
}
