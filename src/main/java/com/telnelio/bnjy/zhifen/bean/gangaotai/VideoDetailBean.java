/*
 * Describes one course's detail: a cover, a details text, and a two-level list of chapters. Each
 * ExpendParentBean is a titled group holding ExpendChildBean entries, and each entry carries a
 * numeric id, a video id, a period title and one more text field. The whole tree, wrapper
 * included, implements Serializable. Reaching a video id means walking getData, then getAppList,
 * then each parent's getAppVideoListChlid, and any level may be null if it was never set.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also needs the List objects set into appList and appVideoListChlid to be
 * serializable implementations such as ArrayList, since List itself does not extend Serializable.
 */
public class VideoDetailBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String courseCover;
        private String courseDetails;
        private List<ExpendParentBean> appList;

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public String getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(String courseDetails) {
            this.courseDetails = courseDetails;
        }

        public List<ExpendParentBean> getAppList() {
            return appList;
        }

        public void setAppList(List<ExpendParentBean> appList) {
            this.appList = appList;
        }

        public static class ExpendParentBean implements Serializable {

            private String title;
            /**
             * Keep the spelling Chlid: the accessors are named after this field, so any mapping by
             * property name depends on it.
             */
            private List<ExpendChildBean> appVideoListChlid;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ExpendChildBean> getAppVideoListChlid() {
                return appVideoListChlid;
            }

            public void setAppVideoListChlid(List<ExpendChildBean> appVideoListChlid) {
                this.appVideoListChlid = appVideoListChlid;
            }

            public static class ExpendChildBean implements Serializable {

                /**
                 * id is a primitive int and reads 0 when never set, while video_id is a String and
                 * reads null.
                 */
                private int id;
                private String video_id;
                private String periods_title;
                private String retrme;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public String getPeriods_title() {
                    return periods_title;
                }

                public void setPeriods_title(String periods_title) {
                    this.periods_title = periods_title;
                }

                public String getRetrme() {
                    return retrme;
                }

                public void setRetrme(String retrme) {
                    this.retrme = retrme;
                }
            }
        }
    }
}
