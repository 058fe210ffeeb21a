// Stand-in for the video SDK's player view (com.baijiahulian.player.BJPlayerView). A renderer
// can't run here: the view takes a local file or a video id with its token, shows the title, the
// state and a play/pause button, keeps the play position by the clock and reports the states to
// its OnPlayerViewListener on the main thread. With memory play on, a video starts again where it
// was left in this process.
package com.baijiahulian.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;
import com.baijiahulian.player.playerview.BJTopViewPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BJPlayerView extends FrameLayout {
    private static final Map<String, Integer> rememberedPositions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout topView;
    private final TextView centerView;
    private final Button bottomView;
    private OnPlayerViewListener listener;
    private int partnerId;
    private String videoPath;
    private long videoId;
    private String token;
    private boolean memoryPlayEnable;
    private boolean prepared;
    private boolean playing;
    /** Seconds played before the current run; the current run started at playStartedAt. */
    private int basePosition;
    private long playStartedAt;

    public BJPlayerView(Context context) {
        this(context, null);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        topView = new LinearLayout(context);
        Button back = new Button(context);
        back.setText("返回");
        back.setTag(BJTopViewPresenter.BACK_TAG);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTag(BJTopViewPresenter.TITLE_TAG);
        topView.addView(back);
        topView.addView(title);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        centerView = new TextView(context);
        centerView.setTextColor(Color.WHITE);
        addView(centerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomView = new Button(context);
        bottomView.setText("播放");
        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    pauseVideo();
                } else {
                    playVideo();
                }
            }
        });
        addView(bottomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public View getTopView() {
        return topView;
    }

    public View getCenterView() {
        return centerView;
    }

    public View getBottomView() {
        return bottomView;
    }

    // The presenters work on the views that this player made (getTopView and the others), so
    // there is nothing more to link.
    public void setTopPresenter(BJTopViewPresenter presenter) {
    }

    public void setBottomPresenter(BJBottomViewPresenter presenter) {
    }

    public void setCenterPresenter(BJCenterViewPresenter presenter) {
    }

    public void initPartner(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        prepared = false;
    }

    public void setVideoId(long videoId, String token) {
        this.videoId = videoId;
        this.token = token;
        videoPath = null;
        prepared = false;
    }

    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void setMemoryPlayEnable(boolean enable) {
        memoryPlayEnable = enable;
    }

    /** Checks the video on the first call (a local file must exist; an online video needs a partner, an id and a token), then plays. */
    public void playVideo() {
        if (playing) {
            return;
        }
        if (!prepared) {
            final String error = findError();
            if (error != null) {
                centerView.setText(error);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (videoPath == null) {
                            listener.onVideoInfoInitialized(BJPlayerView.this, new HttpException(error));
                        }
                        listener.onError(BJPlayerView.this, -1);
                    }
                });
                return;
            }
            prepared = true;
            Integer remembered = rememberedPositions.get(videoKey());
            basePosition = memoryPlayEnable && remembered != null ? remembered : 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (videoPath == null) {
                            listener.onVideoInfoInitialized(BJPlayerView.this, null);
                        }
                        listener.onVideoPrepared(BJPlayerView.this);
                    }
                }
            });
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        centerView.setText("");
        bottomView.setText("暂停");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlay(BJPlayerView.this);
                }
            }
        });
    }

    /** Position in seconds. */
    public int getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return basePosition + (int) ((SystemClock.uptimeMillis() - playStartedAt) / 1000);
    }

    public void onResume() {
        if (prepared && !playing) {
            playVideo();
        }
    }

    public void onPause() {
        pauseVideo();
    }

    public void onDestroy() {
        pauseVideo();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void pauseVideo() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        if (memoryPlayEnable) {
            rememberedPositions.put(videoKey(), basePosition);
        }
        bottomView.setText("播放");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPause(BJPlayerView.this);
                }
            }
        });
    }

    private String findError() {
        if (videoPath != null) {
            return new File(videoPath).isFile() ? null : "视频文件不存在";
        }
        if (partnerId <= 0 || videoId <= 0 || TextUtils.isEmpty(token)) {
            return "视频信息无效";
        }
        return null;
    }

    private String videoKey() {
        return videoPath != null ? videoPath : partnerId + "/" + videoId;
    }
}
