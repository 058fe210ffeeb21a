/*
 * Plays one course video in BJPlayerView and reports the playback position to the server. The
 * intent extras decide the source: a local file path, or a remote video id with a token. Reports
 * go through sendRecord once a minute while the activity is resumed, and also on back, on player
 * pause, on completion and on error. Local playback never reports. initData configures the player
 * and starts playback, so it relies on initViews having bound playerView first.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ContentUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;
import com.baijiahulian.player.playerview.BJTopViewPresenter;

public class CommonVideoActivity extends BaseActivity implements OnPlayerViewListener {
    private BJPlayerView playerView;
    private Button titleRightBtn;
    private TextView titleTitleTv;
    private ImageView titleBackImg;
    /**
     * All four are read from intent extras in initData; id and token are used only for remote
     * playback.
     */
    private String videoPath, id, token, title;
    /**
     * Chooses between setVideoPath and setVideoId, and also makes sendRecord return without
     * sending.
     */
    private boolean isLocal;


    @SuppressLint("HandlerLeak")
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }


            super.handleMessage(msg);
        }
    };


    /**
     * Sends one report, then posts itself again 60 000 ms (1000 * 60) later. The chain keeps
     * running until removeCallbacks(task) is called.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            sendRecord(null);    //每分钟上报一次播放进度
            mHanlder.sendEmptyMessage(1);
            mHanlder.postDelayed(this, 1000 * 60);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // Must run before initData, which uses playerView for every player setting.
        playerView = (BJPlayerView) bindView(R.id.video_player);

    }

    @Override
    protected void initData() {
        // The keys "Video_id", "Video_token", "Video_title", "Video_path" and "is_Local" must
        // match the intent the caller builds.
        id = getIntent().getStringExtra("Video_id");
        token = getIntent().getStringExtra("Video_token");
        title = getIntent().getStringExtra("Video_title");
        videoPath = getIntent().getStringExtra("Video_path");
        isLocal = getIntent().getBooleanExtra("is_Local", false);
        // 配置标题栏
        BJTopViewPresenter topViewPresenter = new BJTopViewPresenter(playerView.getTopView());
        topViewPresenter.setTitle(title);
        topViewPresenter.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position before finishing, so leaving through the title-bar back
                // arrow also saves progress.
                sendRecord(null);
                finish();
            }
        });
        playerView.setTopPresenter(topViewPresenter);
        // 配置底部控制栏
        playerView.setBottomPresenter(new BJBottomViewPresenter(playerView.getBottomView()));
        playerView.setCenterPresenter(new BJCenterViewPresenter(playerView.getCenterView()));
        //配置PartnerId
        playerView.initPartner(ContentUtil.getPartnerId());
        // The source must be set before playVideo. For remote playback, id must be a decimal
        // string, or Long.valueOf throws NumberFormatException.
        if (isLocal)
            playerView.setVideoPath(videoPath);
        else
            playerView.setVideoId(Long.valueOf(id), token);
        // 播放器回调
        playerView.setOnPlayerViewListener(this);
        // 是否启用定位
        playerView.setMemoryPlayEnable(true);
        // 开始播放
        playerView.playVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
            // Starts the minute reports, and restarts them when the screen returns. onPause removes them, so
            // nothing is sent while the activity is in the background.
            mHanlder.post(task);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
            // Removing the task here stops the minute reports while the activity is not in the
            // foreground.
            mHanlder.removeCallbacks(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
            // Removes the task again, so no report is posted after the player has been destroyed.
            mHanlder.removeCallbacks(task);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports, then finishes directly instead of calling super.onBackPressed.
        sendRecord(null);
        finish();
    }

    /**
     * Posts updateVideoTime with the video id and the player's current position as a string. Both
     * the success and error results are ignored, and local playback returns before any request.
     */
    private void sendRecord(final Callback callback) {
        if (isLocal)
            return;
        HttpUtils.postHttp(ReaderApi.getInstance().updateVideoTime(String.valueOf(id), playerView.getCurrentPosition() + ""), this,
                new HttpUtils.HttpCallBack() {
                    @Override
                    public void success(Object o) {
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, false);
    }


    @Override
    public void onVideoPrepared(BJPlayerView bjPlayerView) {
    }

    @Override
    public void onVideoDefinition(BJPlayerView bjPlayerView, int i) {

    }

    @Override
    public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e) {

    }

    @Override
    public void onPlay(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onPause(BJPlayerView bjPlayerView) {
        // A pause inside the player, such as from its own controls, also sends a report.
        sendRecord(null);
    }

    @Override
    public void onUpdatePosition(BJPlayerView bjPlayerView, int i) {

    }

    @Override
    public void onSeekComplete(BJPlayerView bjPlayerView, int i) {

    }

    @Override
    public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
        // On completion the final position is reported.
        sendRecord(null);
    }

    @Override
    public void onError(BJPlayerView bjPlayerView, int i) {
        // On a player error, the position reached so far is still reported.
        sendRecord(null);
    }

    @Override
    public void onCaton(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onSpeedUp(BJPlayerView bjPlayerView, float v) {

    }

    @Override
    public String getVideoTokenWhenInvalid() {
        // Returns null when the player asks for a new token.
        return null;
    }


    interface Callback {
        void back();
    }
}
