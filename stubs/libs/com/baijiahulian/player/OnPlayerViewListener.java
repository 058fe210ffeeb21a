// Stand-in for the video SDK's player callbacks (com.baijiahulian.player.OnPlayerViewListener).
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerViewListener {
    /** e is null when the video was found, else why it can't be played. */
    void onVideoInfoInitialized(BJPlayerView playerView, HttpException e);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onVideoPrepared(BJPlayerView playerView);

    void onPlay(BJPlayerView playerView);

    void onPause(BJPlayerView playerView);

    void onUpdatePosition(BJPlayerView playerView, int position);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem);

    void onError(BJPlayerView playerView, int code);

    void onCaton(BJPlayerView playerView);

    void onSpeedUp(BJPlayerView playerView, float speed);

    String getVideoTokenWhenInvalid();
}
