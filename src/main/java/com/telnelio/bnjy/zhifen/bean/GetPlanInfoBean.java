/*
 * Holds a plan query result as plain mutable data: a top-level list of DataBean rows, each row
 * carrying university and speciality figures plus its own nested list of SpecialityNamesBean
 * items. Every accessor reads or writes one field and computes nothing, so all rules about values
 * live with whoever fills and reads these objects. Scores, rankings, differences and counts are
 * kept as strings, so comparing or summing them needs parsing first. A string field never set
 * reads back as null, an int field as 0. Rows and nested items each keep their own typeFlag, so
 * selection state is tracked per level.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetPlanInfoBean extends BaseBean {

    /**
     * Null until set, so an absent result differs from an empty one; code looping over rows must
     * check for null before calling size or iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so adding, removing or reordering rows
     * through it changes this bean directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan row. Many of its fields reappear by the same names in SpecialityNamesBean,
     * including university code and name, so a nested item can be read on its own, but nothing
     * here keeps the two copies in step.
     */
    public static class DataBean {
        private String cityName;
        private String remark5;
        private String universityName;
        private String universityCharacteristic;
        /**
         * Numeric-looking values such as this ranking, the scores below and planNum are strings; a
         * value like "1520" has to be parsed before ordering, since plain string comparison puts
         * "999" after "1520".
         */
        private String averageRanking;
        private String designName;
        private String averageScore;
        private String minScore;
        private String minRanking;
        private String planNum;
        /**
         * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int universityIsObey;
        private String batchNum;
        /**
         * An int here, while the nested SpecialityNamesBean declares remark3 as a String; copying
         * between the two needs an explicit conversion, e.g. Integer.parseInt on the nested value
         * or String.valueOf on this one.
         */
        private int remark3;
        private String specialityCode;
        private String universityCode;
        private String specialityCharacteristic;
        private String remark4;
        private String totalpp;
        private String specialityName;
        private String year;
        private String minDifference;
        private String remark;
        private String averageDifference;
        private String subjectType;
        private String remark1;
        private String remark2;
        /**
         * Null until set, like data; each element has its own typeFlag, independent of this row's
         * typeFlag, so marking a row does not mark its items.
         */
        private List<SpecialityNamesBean> specialityNames;
        private String gufen;//股份制备注
        /**
         * Only 0 and 1 are given meaning in the comment beside it; setTypeFlag accepts any int
         * without checking.
         */
        private int typeFlag = 0; //未选中   1为选中
        /**
         * Kept separately from subjectType; nothing here derives one from the other.
         */
        private String subjectCode;

        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getGufen() {
            return gufen;
        }

        public void setGufen(String gufen) {
            this.gufen = gufen;
        }

        public String getTotalpp() {
            return totalpp;
        }

        public void setTotalpp(String totalpp) {
            this.totalpp = totalpp;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }


        public int getTypeFlag() {
            return typeFlag;
        }

        /**
         * Stores the value as given with no range check; toggling between the two described states
         * is up to the caller, e.g. setTypeFlag(1 - getTypeFlag()) turns 0 into 1 and 1 back into
         * 0.
         */
        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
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

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        public int getUniversityIsObey() {
            return universityIsObey;
        }

        public void setUniversityIsObey(int universityIsObey) {
            this.universityIsObey = universityIsObey;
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

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }


        public int getRemark3() {
            return remark3;
        }

        public void setRemark3(int remark3) {
            this.remark3 = remark3;
        }

        /**
         * Returns the live nested list, so typeFlag changes made on its items are visible to
         * anyone holding this row.
         */
        public List<SpecialityNamesBean> getSpecialityNames() {
            return specialityNames;
        }

        public void setSpecialityNames(List<SpecialityNamesBean> specialityNames) {
            this.specialityNames = specialityNames;
        }

        /**
         * One nested item under a plan row. It has no reference back to its parent DataBean, so
         * code that needs the parent must keep it separately, though universityCode and
         * universityName are present here for matching.
         */
        public static class SpecialityNamesBean {
            private String remark3;
            private String planNum;
            private String specialityName;
            private String year;
            private String averageDifference;
            private String minDifference;
            private String specialityCode;
            private String subjectType;

            private String minRanking;
            private String minScore;
            private String averageScore;
            private String batchNum;
            private String averageRanking;
            /**
             * Separate from the parent row's typeFlag; starts at 0 for every nested item created.
             */
            private int typeFlag = 0; //未选中   1为选中
            private String remark4;
            private String remark5;
            private String universityCode;
            private String universityName;
            private String universityCharacteristic;
            private String specialityCharacteristic;
            private String remark2;
            /**
             * A single string, not a list, even though the parent's field of the same name holds a
             * list of these beans; code reading both levels must not treat them alike.
             */
            private String specialityNames;
            private String remark;

            private String subjectCode;

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public int getTypeFlag() {
                return typeFlag;
            }

            public void setTypeFlag(int typeFlag) {
                this.typeFlag = typeFlag;
            }

            public String getMinDifference() {
                return minDifference;
            }

            public void setMinDifference(String minDifference) {
                this.minDifference = minDifference;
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


            /**
             * Returns null when unset, unlike the nested getters of GetPlanInfomnBean that turn a
             * null minScore into an empty string; code shared between the two beans has to handle
             * both.
             */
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

            public String getRemark2() {
                return remark2;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
            }

            /**
             * Returns null when unset, where the parent's getRemark3 returns 0.
             */
            public String getRemark3() {
                return remark3;
            }

            public void setRemark3(String remark3) {
                this.remark3 = remark3;
            }

            /**
             * Returns the raw string as stored, null if unset; no splitting into separate names
             * happens here.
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
