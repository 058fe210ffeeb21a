// Stand-in for the video SDK's video description (com.baijiahulian.player.bean.VideoItem), handed
// to OnPlayerViewListener.onPlayCompleted; the callers read nothing from it.
package com.baijiahulian.player.bean;

public class VideoItem {
}
