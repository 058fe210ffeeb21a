/*
 * Describes one scheme PDF record for a student: the file name and URL, the creator's id and name,
 * the creation time, and two state pairs, each a code plus a display name. The outer class has no
 * fields and does not extend BaseBean. Only the nested DataBean carries data, and SchemeMainBean
 * stores these entries in its gangAoTaiSchemeList.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import java.io.Serializable;

public class LocalSchemeListBean {


    /**
     * Serializable so that SchemeMainBean, itself Serializable, can hold these in its list.
     * Without it, serializing a SchemeMainBean with any entry in that list fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String studentId;
        private String pdfName;
        /**
         * pdfUrl is stored as given; no URL format check happens here.
         */
        private String pdfUrl;
        private String createTime;
        private String createUserId;
        private String createUserName;
        /**
         * state holds the code and stateName its label. They are set independently, so nothing
         * here keeps them consistent.
         */
        private String state;
        private String stateName;
        private String schemeType;
        /**
         * fiveState and fiveStateName form a second code-and-label pair, also unchecked.
         */
        private String fiveState;
        private String fiveStateName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getSchemeType() {
            return schemeType;
        }

        public void setSchemeType(String schemeType) {
            this.schemeType = schemeType;
        }

        public String getFiveState() {
            return fiveState;
        }

        public void setFiveState(String fiveState) {
            this.fiveState = fiveState;
        }

        public String getFiveStateName() {
            return fiveStateName;
        }

        public void setFiveStateName(String fiveStateName) {
            this.fiveStateName = fiveStateName;
        }
    }
}
