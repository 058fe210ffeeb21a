// Stand-in for the video SDK's title bar presenter (com.baijiahulian.player.playerview.BJTopViewPresenter):
// sets the title and the back action on the top view of the stand-in BJPlayerView.
package com.baijiahulian.player.playerview;

import android.view.View;
import android.widget.TextView;

public class BJTopViewPresenter {
    public static final String BACK_TAG = "back";
    public static final String TITLE_TAG = "title";
    private final View topView;

    public BJTopViewPresenter(View topView) {
        this.topView = topView;
    }

    public void setTitle(String title) {
        ((TextView) topView.findViewWithTag(TITLE_TAG)).setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        topView.findViewWithTag(BACK_TAG).setOnClickListener(listener);
    }
}
