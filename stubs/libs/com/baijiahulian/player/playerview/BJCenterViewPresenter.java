// Stand-in for the video SDK's centre presenter (com.baijiahulian.player.playerview.BJCenterViewPresenter).
// The stand-in BJPlayerView's centre view is its state text, which the player sets itself.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJCenterViewPresenter {
    public BJCenterViewPresenter(View centerView) {
    }
}
