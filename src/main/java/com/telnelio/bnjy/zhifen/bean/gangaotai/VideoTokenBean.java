/*
 * Wraps a single DataBean pairing a video id with a token String. Both are stored as given and
 * read back unchanged.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class VideoTokenBean extends BaseBean {

    /**
     * Null until setData is called, so getData().getToken() throws NullPointerException on a bean
     * whose data was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String videoId;
        private String token;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
