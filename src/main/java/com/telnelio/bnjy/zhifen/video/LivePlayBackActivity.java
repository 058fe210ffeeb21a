/*
 * Reuses VideoActivity's player and lifecycle but plays a replay by room id and token. chapterId
 * stays null, so nothing is reported on pause.
 */
package com.telnelio.bnjy.zhifen.video;

/**
 * 直播回放: 播放房间(PLAYBACK_id)的回放(PLAYBACK_token)
 */
public class LivePlayBackActivity extends VideoActivity {

    @Override
    protected void initData() {
        initPlayer("直播回放");
        playerView.setVideoId(getIntent().getLongExtra("PLAYBACK_id", 0), getIntent().getStringExtra("PLAYBACK_token"));
        playerView.playVideo();
    }
}
