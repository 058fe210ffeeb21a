// Stand-in for the video SDK's entry point (com.baijiahulian.BJVideoPlayerSDK). The stand-in
// holds no shared download client: each download task opens its own connection and closes it when
// it stops, so there is nothing to release.
package com.baijiahulian;

public class BJVideoPlayerSDK {
    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public void releaseDownloadClient() {
    }
}
