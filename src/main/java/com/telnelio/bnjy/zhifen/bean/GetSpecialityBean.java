/*
 * Holds a list of records, each describing one speciality row. A row has university and speciality
 * codes, a name, a batch, a subject type, a plan count, minimum and average score, ranking and
 * difference values, a remark and two boolean flags. All the numeric-looking values are strings,
 * so sorting or comparing them needs parsing first; as text, "95" sorts after "100". The two
 * booleans are the only non-String fields, and they default to false when never set.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetSpecialityBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both codes are kept as strings, so leading zeros survive: "001" stays "001" rather than
         * becoming 1.
         */
        private String universityCode;
        private String specialityCode;
        private String specialityName;
        private String batchNum;
        private String subjectType;
        private String planNum;
        /**
         * The minimum and average columns each come as a score, ranking and difference triple of
         * strings. A blank or non-numeric value reaches the caller unchanged.
         */
        private String minScore;
        private String minRanking;
        private String minDifference;
        private String averageScore;
        private String averageRanking;
        private String averageDifference;
        private String remark;
        /**
         * Defaults to false, so an unset flag reads the same as an explicit false.
         * setSubjectToAdjust and setIntention are the only ways this class changes the two flags.
         */
        private boolean subjectToAdjust;
        private boolean intention;

        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getAverageRanking() {
            return averageRanking;
        }

        public void setAverageRanking(String averageRanking) {
            this.averageRanking = averageRanking;
        }

        public String getAverageDifference() {
            return averageDifference;
        }

        public void setAverageDifference(String averageDifference) {
            this.averageDifference = averageDifference;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isSubjectToAdjust() {
            return subjectToAdjust;
        }

        public void setSubjectToAdjust(boolean subjectToAdjust) {
            this.subjectToAdjust = subjectToAdjust;
        }

        public boolean isIntention() {
            return intention;
        }

        public void setIntention(boolean intention) {
            this.intention = intention;
        }
    }
}
