/*
 * Hosts the video player for course chapters. initViews binds the player view, and initData sets
 * up its bars, loads either a local file or an online video by id and token, then starts playback.
 * Both initData and initPlayer use playerView, so initViews must run first. Lifecycle callbacks
 * are passed on to the player. For online chapters the chapter id is kept so that onPause posts
 * the current position; local playback leaves it null and reports nothing.
 */
package com.telnelio.bnjy.zhifen.video;

import android.view.View;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ContentUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;
import com.baijiahulian.player.playerview.BJTopViewPresenter;

/**
 * 课程视频播放: 在线视频(Video_id, Video_token)或离线中心下载的本地视频(Video_path, is_Local).
 * 在线播放离开时上报章节(Chapter_Id)的播放进度
 */
public class VideoActivity extends BaseActivity {
    /**
     * Protected so that subclasses such as LivePlayBackActivity can load their own source into the
     * same player.
     */
    protected BJPlayerView playerView;
    /**
     * 在线播放的章节, 离开时上报其播放进度; 本地播放为null
     */
    private String chapterId;

    @Override
    protected int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        playerView = bindView(R.id.video_player);
    }

    @Override
    protected void initData() {
        initPlayer(getIntent().getStringExtra("Video_title"));
        // is_Local defaults to false, so an intent without it is treated as online playback.
        if (getIntent().getBooleanExtra("is_Local", false)) {
            playerView.setVideoPath(getIntent().getStringExtra("Video_path"));
        } else {
            chapterId = getIntent().getStringExtra("Chapter_Id");
            // A missing Video_id becomes 0, and only this branch sets chapterId.
            playerView.setVideoId(getIntent().getIntExtra("Video_id", 0), getIntent().getStringExtra("Video_token"));
        }
        playerView.setMemoryPlayEnable(true);
        playerView.playVideo();
    }

    /**
     * 标题栏(返回即关闭)与控制栏
     */
    protected void initPlayer(String title) {
        // Each presenter wraps the matching region of the player view. The back button finishes
        // the activity instead of only stopping playback.
        BJTopViewPresenter topViewPresenter = new BJTopViewPresenter(playerView.getTopView());
        topViewPresenter.setTitle(title);
        topViewPresenter.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playerView.setTopPresenter(topViewPresenter);
        playerView.setBottomPresenter(new BJBottomViewPresenter(playerView.getBottomView()));
        playerView.setCenterPresenter(new BJCenterViewPresenter(playerView.getCenterView()));
        playerView.initPartner(ContentUtil.getPartnerId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused before its position is read for the report.
        playerView.onPause();
        // The report is sent on every pause, including when the app goes to the background, not
        // only when the activity finishes.
        if (chapterId != null) {
            // 上报播放进度(秒)
            HttpUtils.postHttp(ReaderApi.getInstanceVideo().appPlay(SharePreferenceUtil.getUserName(), chapterId,
                    playerView.getCurrentPosition() + ""), this, new HttpUtils.HttpCallBack() {
                // Success and failure are both ignored, so a lost report is neither retried nor
                // shown to the user.
                @Override
                public void success(Object o) {
                }

                @Override
                public void error(Throwable e) {
                }
            }, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity's own teardown.
        playerView.onDestroy();
    }
}
