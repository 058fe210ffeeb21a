/*
 * Carries a list of DataBean records in a BaseBean subclass, each record holding sixteen String
 * fields. Getters for the eight fields from professionalBrand through remake turn null into an
 * empty string, so callers can display or concatenate them without a check. The other eight, id,
 * schemeNo, studentId, repeatNum, createTime, createUserId, delFlag and coefficient, are returned
 * as stored and may be null. Every value is a String, including repeatNum and coefficient, so any
 * arithmetic needs parsing first.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class CPBean extends BaseBean {

    /**
     * Null until setData runs, and a null list is distinct from an empty one, so iterating
     * getData() without a null check throws.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so list elements can be created without an outer CPBean instance.
     */
    public static class DataBean {
        private String id;
        private String schemeNo;
        private String studentId;
        private String repeatNum;
        private String createTime;
        private String createUserId;
        private String delFlag;
        private String professionalBrand;
        private String specialityName;
        private String specialityCode;
        private String specialityProfile;
        private String specialityCurriculum;
        private String employmentProfile;
        private String expertReviews;
        private String remake;
        private String coefficient;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        /**
         * repeatNum is a String, so it must go through Integer.parseInt before a numeric
         * comparison; as text, "10" sorts before "9".
         */
        public String getRepeatNum() {
            return repeatNum;
        }

        public void setRepeatNum(String repeatNum) {
            this.repeatNum = repeatNum;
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

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * Null becomes "", so getProfessionalBrand().isEmpty() is true both when the field was
         * never set and when it was set to "", and the getter cannot tell those two cases apart.
         */
        public String getProfessionalBrand() {
            return professionalBrand == null ? "" : professionalBrand;
        }

        public void setProfessionalBrand(String professionalBrand) {
            this.professionalBrand = professionalBrand;
        }

        public String getSpecialityName() {
            return specialityName == null ? "" : specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getSpecialityCode() {
            return specialityCode == null ? "" : specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getSpecialityProfile() {
            return specialityProfile == null ? "" : specialityProfile;
        }

        public void setSpecialityProfile(String specialityProfile) {
            this.specialityProfile = specialityProfile;
        }

        public String getSpecialityCurriculum() {
            return specialityCurriculum == null ? "" : specialityCurriculum;
        }

        public void setSpecialityCurriculum(String specialityCurriculum) {
            this.specialityCurriculum = specialityCurriculum;
        }

        public String getEmploymentProfile() {
            return employmentProfile == null ? "" : employmentProfile;
        }

        public void setEmploymentProfile(String employmentProfile) {
            this.employmentProfile = employmentProfile;
        }

        public String getExpertReviews() {
            return expertReviews == null ? "" : expertReviews;
        }

        public void setExpertReviews(String expertReviews) {
            this.expertReviews = expertReviews;
        }

        public String getRemake() {
            return remake == null ? "" : remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        /**
         * Unlike the getters above, this returns null when the field is unset, and
         * Double.parseDouble on that result throws NullPointerException, so check before parsing.
         */
        public String getCoefficient() {
            return coefficient;
        }

        public void setCoefficient(String coefficient) {
            this.coefficient = coefficient;
        }
    }

}
