/*
 * Holds a list of scheme report entries. Each DataBean carries an id and a separate uuid, the
 * student id, and four name fields for the report and its related parts. It also has three time
 * fields, the uploader's id and name, a state code with its label, a URL, a scheme type, a
 * guidance type and one remark. All nineteen fields are Strings with plain accessors, and nothing
 * links or checks them against each other.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class SchemeListBean extends BaseBean {

    /**
     * Null until setData is called. The setter keeps the caller's list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the DataBean in LocalSchemeListBean, so these entries cannot go
     * through Java serialization as they stand.
     */
    public static class DataBean {

        /**
         * Both id and uuid are kept. This class does not say which one identifies the entry, and
         * neither is checked for presence.
         */
        private String id;
        private String uuid;
        private String studentId;
        private String reportName;
        /**
         * The four name fields below are independent Strings; none is built from the others.
         */
        private String uniAndSpeName;
        private String recommendationName;
        private String institutionsAndProfessionalNames;
        private String entryGuidanceName;
        /**
         * Three time-like fields coexist: uploadTime, schemeUploadDate and sendtime. All are raw
         * Strings with no parsing, so their format is whatever was set, and comparing them as
         * dates needs parsing first.
         */
        private String uploadTime;
        private String schemeUploadDate;
        /**
         * Spelled with a lowercase t, unlike sendTime in the other beans. The accessors
         * getSendtime and setSendtime follow this field name, so renaming the field changes the
         * property name that any field- or accessor-based mapping uses.
         */
        private String sendtime;
        private String uploadUserId;
        private String uploadUserName;
        /**
         * state and stateName are set separately, and nothing keeps the label in step with the
         * code.
         */
        private String state;
        private String stateName;
        private String remark1;
        private String url;
        /**
         * schemeType is a String here, while SchemeBean.DataBean holds its schemeType as an int.
         * Values from the two cannot be compared without converting one side.
         */
        private String schemeType;
        private String guidanceType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getUniAndSpeName() {
            return uniAndSpeName;
        }

        public void setUniAndSpeName(String uniAndSpeName) {
            this.uniAndSpeName = uniAndSpeName;
        }

        public String getRecommendationName() {
            return recommendationName;
        }

        public void setRecommendationName(String recommendationName) {
            this.recommendationName = recommendationName;
        }

        public String getInstitutionsAndProfessionalNames() {
            return institutionsAndProfessionalNames;
        }

        public void setInstitutionsAndProfessionalNames(String institutionsAndProfessionalNames) {
            this.institutionsAndProfessionalNames = institutionsAndProfessionalNames;
        }

        public String getEntryGuidanceName() {
            return entryGuidanceName;
        }

        public void setEntryGuidanceName(String entryGuidanceName) {
            this.entryGuidanceName = entryGuidanceName;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getSchemeUploadDate() {
            return schemeUploadDate;
        }

        public void setSchemeUploadDate(String schemeUploadDate) {
            this.schemeUploadDate = schemeUploadDate;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getUploadUserId() {
            return uploadUserId;
        }

        public void setUploadUserId(String uploadUserId) {
            this.uploadUserId = uploadUserId;
        }

        public String getUploadUserName() {
            return uploadUserName;
        }

        public void setUploadUserName(String uploadUserName) {
            this.uploadUserName = uploadUserName;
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

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSchemeType() {
            return schemeType;
        }

        public void setSchemeType(String schemeType) {
            this.schemeType = schemeType;
        }

        public String getGuidanceType() {
            return guidanceType;
        }

        public void setGuidanceType(String guidanceType) {
            this.guidanceType = guidanceType;
        }
    }
}
