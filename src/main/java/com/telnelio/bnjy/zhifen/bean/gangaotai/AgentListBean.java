/*
 * Extends BaseBean with a list of DataBean entries, each holding six Strings: a uuid, a
 * registrationCertificateName, an enrollmentNoticeName, a state, a url and an uploadTime. Each
 * entry implements Serializable, so a single DataBean can be serialized on its own, while the list
 * itself is held by the outer class.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AgentListBean extends BaseBean {

    /**
     * Null until setData runs; entries stay in the order in which the list was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * As with SelectKeMuDialogBean, no serialVersionUID is declared, so changing the fields
     * changes the one the runtime derives.
     */
    public static class DataBean implements Serializable {

        private String uuid;
        private String registrationCertificateName;
        private String enrollmentNoticeName;
        /**
         * state is free text; nothing here limits it to a fixed set of values.
         */
        private String state;
        private String url;
        /**
         * uploadTime is a String and is never parsed, so sorting by it compares text, not times.
         */
        private String uploadTime;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRegistrationCertificateName() {
            return registrationCertificateName;
        }

        public void setRegistrationCertificateName(String registrationCertificateName) {
            this.registrationCertificateName = registrationCertificateName;
        }

        public String getEnrollmentNoticeName() {
            return enrollmentNoticeName;
        }

        public void setEnrollmentNoticeName(String enrollmentNoticeName) {
            this.enrollmentNoticeName = enrollmentNoticeName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }
    }
}
