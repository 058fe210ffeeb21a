/*
 * Holds a list of course entries, each a uuid, a contrast id, a course name, a cover URL and a
 * state, all Strings.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class VideoListBean extends BaseBean {

    /**
     * Null until setData is called. The setter keeps the given list reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the DataBean types in VideoDetailBean, so entries cannot be written
     * through Java serialization as they are.
     */
    public static class DataBean {

        private String uuid;
        /**
         * contrastId is kept apart from uuid, and nothing here relates the two.
         */
        private String contrastId;
        private String courseName;
        private String courseCoverUrl;
        private String state;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getContrastId() {
            return contrastId;
        }

        public void setContrastId(String contrastId) {
            this.contrastId = contrastId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseCoverUrl() {
            return courseCoverUrl;
        }

        public void setCourseCoverUrl(String courseCoverUrl) {
            this.courseCoverUrl = courseCoverUrl;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
