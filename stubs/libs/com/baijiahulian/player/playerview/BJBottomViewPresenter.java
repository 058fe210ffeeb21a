// Stand-in for the video SDK's control bar presenter (com.baijiahulian.player.playerview.BJBottomViewPresenter).
// The stand-in BJPlayerView's bottom view is its play/pause button, which the player runs itself.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJBottomViewPresenter {
    public BJBottomViewPresenter(View bottomView) {
    }
}
