/*
 * Holds another plan result shape as plain mutable data: a top-level list of DataBean rows, each
 * with a nested list of SpecialityNamesBean items and a list of
 * GetUniversityEnrolmentInfoBean.DataBean entries. Accessors read or write one field each, and
 * only the nested getters for minDifference, minScore, minRanking and planNum change what they
 * return, turning null into an empty string. The typeFlag field at both levels is reached only
 * through getDisable and setDisable, so searching for a typeFlag accessor finds nothing. Scores
 * and rankings stay strings, while remark2 and remark3 are ints at both levels here.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

//模拟志愿
public class GetPlanInfomnBean extends BaseBean {

    /**
     * Null until set; getData hands out this same list, so edits made through it change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan row in this shape. Compared with GetPlanInfoBean.DataBean it carries, among other
     * fields, university type, separate university and speciality remarks, a per-row university
     * minimum score and remark6, while lacking gufen, totalpp and remark1, so copying between the
     * two needs per-field handling.
     */
    public static class DataBean {
        private String cityName;

        private String year;
        private String designName;
        private String averageScore;
        private String averageDifference;
        private String averageRanking;
        private String remark;
        private String minScore;
        private String minRanking;
        private String remark5;
        private String universityCode;
        private String universityName;
        private String specialityCode;
        private String remark4;
        private String specialityName;
        private String universityType;
        private String batchNum;
        private String subjectType;
        private String planNum;
        private String universityCharacteristic;
        private String specialityCharacteristic;
        /**
         * Ints here, so an absent remark2 or remark3 reads as 0; GetPlanInfoBean keeps remark2 as
         * a string, and parsing that to fill this field throws NumberFormatException on an empty
         * or non-numeric value.
         */
        private int remark2;
        private int remark3;
        private String uniRemark;
        private String speRemark;
        private List<SpecialityNamesBean> specialityNames;
        /**
         * Reached through getDisable and setDisable; no getter or setter names typeFlag itself.
         */
        private int typeFlag = 0;//描述层级
        private String universityMinScore;//对应该学校最低分
        private String zhongDianTuiJian;        //是否重点
        private String remark6;
        /**
         * Typed with the nested DataBean of GetUniversityEnrolmentInfoBean, so changes to that
         * type change what this list holds; it is null until set.
         */
        private List<GetUniversityEnrolmentInfoBean.DataBean> basicUniversityinfo;

        private String subjectCode;

        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }


        /**
         * Returns typeFlag under a different property name; 0 on a freshly built row.
         */
        public int getDisable() {
            return typeFlag;
        }

        /**
         * Writes typeFlag with no range check, so any int is kept as given.
         */
        public void setDisable(int disable) {
            typeFlag = disable;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getAverageDifference() {
            return averageDifference;
        }

        public void setAverageDifference(String averageDifference) {
            this.averageDifference = averageDifference;
        }

        public String getAverageRanking() {
            return averageRanking;
        }

        public void setAverageRanking(String averageRanking) {
            this.averageRanking = averageRanking;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        /**
         * Unlike the nested item's getMinDifference, this returns null when unset rather than an
         * empty string.
         */
        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        /**
         * Declared after its accessors; Java allows fields anywhere in the class body, so this
         * position has no effect on behaviour.
         */
        private String minDifference;

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }


        /**
         * Returns the stored list itself, so entries added through it appear on this row.
         */
        public List<GetUniversityEnrolmentInfoBean.DataBean> getBasicUniversityinfo() {
            return basicUniversityinfo;
        }

        public void setBasicUniversityinfo(List<GetUniversityEnrolmentInfoBean.DataBean> basicUniversityinfo) {
            this.basicUniversityinfo = basicUniversityinfo;
        }

        public String getRemark5() {
            return remark5;
        }

        public void setRemark5(String remark5) {
            this.remark5 = remark5;
        }

        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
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

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public int getRemark2() {
            return remark2;
        }

        public void setRemark2(int remark2) {
            this.remark2 = remark2;
        }

        public int getRemark3() {
            return remark3;
        }

        public void setRemark3(int remark3) {
            this.remark3 = remark3;
        }

        public String getUniRemark() {
            return uniRemark;
        }

        public void setUniRemark(String uniRemark) {
            this.uniRemark = uniRemark;
        }

        public String getSpeRemark() {
            return speRemark;
        }

        public void setSpeRemark(String speRemark) {
            this.speRemark = speRemark;
        }

        /**
         * Returns the live nested list; each item's disable value is separate from this row's.
         */
        public List<SpecialityNamesBean> getSpecialityNames() {
            return specialityNames;
        }

        public void setSpecialityNames(List<SpecialityNamesBean> specialityNames) {
            this.specialityNames = specialityNames;
        }

        /**
         * One nested item under a row. Four of its getters substitute an empty string for null, so
         * code displaying minDifference, minScore, minRanking or planNum gets text without a null
         * check, while the other string getters still return null.
         */
        public static class SpecialityNamesBean {
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;
            private String minScore;
            private String minRanking;
            private String remark5;
            private String universityCode;
            private String universityName;
            private String specialityCode;
            private String remark4;
            private String specialityName;
            private String batchNum;
            private String subjectType;
            private String planNum;
            private String universityCharacteristic;
            private String specialityCharacteristic;
            /**
             * Ints like the parent row's, so copying remark2 and remark3 between the two levels
             * needs no conversion.
             */
            private int remark2;
            private int remark3;
            private String uniRemark;
            private String speRemark;

            /**
             * Reads the typeFlag field declared just below; the field's position after the method
             * does not matter in Java.
             */
            public int getDisable() {
                return typeFlag;
            }

            public void setDisable(int disable) {
                typeFlag = disable;
            }

            /**
             * Starts at 0 for each new item and changes only through setDisable, since the field
             * is private.
             */
            private int typeFlag = 0;
            /**
             * A plain string at this level, while the row's specialityNames is a list of these
             * items.
             */
            private String specialityNames;//同专业分组组合

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getAverageScore() {
                return averageScore;
            }

            public void setAverageScore(String averageScore) {
                this.averageScore = averageScore;
            }

            public String getAverageDifference() {
                return averageDifference;
            }

            public void setAverageDifference(String averageDifference) {
                this.averageDifference = averageDifference;
            }

            public String getAverageRanking() {
                return averageRanking;
            }

            public void setAverageRanking(String averageRanking) {
                this.averageRanking = averageRanking;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * A null field comes back as "", so callers cannot tell an unset value from one set to
             * the empty string; setMinDifference(null) followed by this call yields "" rather than
             * null.
             */
            public String getMinDifference() {
                return minDifference == null ? "" : minDifference;
            }

            public void setMinDifference(String minDifference) {
                this.minDifference = minDifference;
            }

            private String minDifference;

            /**
             * Same null-to-empty mapping as getMinDifference; code parsing the score must check
             * for "" first, because Double.parseDouble("") throws NumberFormatException.
             */
            public String getMinScore() {
                return minScore == null ? "" : minScore;
            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            /**
             * Also maps null to "", so an item with no ranking sorts first under plain string
             * comparison, since "" is less than any non-empty string.
             */
            public String getMinRanking() {
                return minRanking == null ? "" : minRanking;
            }

            public void setMinRanking(String minRanking) {
                this.minRanking = minRanking;
            }

            public String getRemark5() {
                return remark5;
            }

            public void setRemark5(String remark5) {
                this.remark5 = remark5;
            }

            public String getUniversityCode() {
                return universityCode;
            }

            public void setUniversityCode(String universityCode) {
                this.universityCode = universityCode;
            }

            public String getUniversityName() {
                return universityName;
            }

            public void setUniversityName(String universityName) {
                this.universityName = universityName;
            }

            public String getSpecialityCode() {
                return specialityCode;
            }

            public void setSpecialityCode(String specialityCode) {
                this.specialityCode = specialityCode;
            }

            public String getRemark4() {
                return remark4;
            }

            public void setRemark4(String remark4) {
                this.remark4 = remark4;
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

            /**
             * Maps null to "", so text built by concatenating this shows nothing rather than the
             * word "null" that concatenating a null reference would produce.
             */
            public String getPlanNum() {
                return planNum == null ? "" : planNum;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
            }

            public String getUniversityCharacteristic() {
                return universityCharacteristic;
            }

            public void setUniversityCharacteristic(String universityCharacteristic) {
                this.universityCharacteristic = universityCharacteristic;
            }

            public String getSpecialityCharacteristic() {
                return specialityCharacteristic;
            }

            public void setSpecialityCharacteristic(String specialityCharacteristic) {
                this.specialityCharacteristic = specialityCharacteristic;
            }

            /**
             * Returns 0 when unset, because the field is a primitive int.
             */
            public int getRemark2() {
                return remark2;
            }

            public void setRemark2(int remark2) {
                this.remark2 = remark2;
            }

            public int getRemark3() {
                return remark3;
            }

            public void setRemark3(int remark3) {
                this.remark3 = remark3;
            }

            public String getUniRemark() {
                return uniRemark;
            }

            public void setUniRemark(String uniRemark) {
                this.uniRemark = uniRemark;
            }

            public String getSpeRemark() {
                return speRemark;
            }

            public void setSpeRemark(String speRemark) {
                this.speRemark = speRemark;
            }

            /**
             * Returns the stored string as is, null if never set; unlike the four getters above,
             * no empty-string substitution happens here.
             */
            public String getSpecialityNames() {
                return specialityNames;
            }

            public void setSpecialityNames(String specialityNames) {
                this.specialityNames = specialityNames;
            }
        }
    }
}
