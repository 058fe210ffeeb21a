/*
 * Holds a list of scheme detail records, each a flat set of named university, speciality, batch,
 * subject and score fields with only getters and setters and no other logic. The outer class adds
 * a single data list to whatever BaseBean carries. Each DataBean in that list can nest two further
 * lists: one of SpecialityNamesBean entries that repeat many of the same fields per speciality,
 * and one of GetUniversityEnrolmentInfoBean.DataBean records. No state is shared between instances
 * and no call order is needed; a reader walks data, then each entry's nested lists. Only
 * SpecialityNamesBean turns null into an empty string, and only for minScore, minDifference,
 * minRanking and planNum; every other String or List getter returns null when unset.
 */
package com.telnelio.bnjy.zhifen.bean.report;

import com.telnelio.bnjy.zhifen.base.BaseBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;

import java.util.List;

/**
 * The only state added on top of BaseBean is the data list, so a list that was never set leaves
 * getData returning null and callers must check before iterating.
 */
public class GetSchemeDetailsBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * bean and by any other holder of the same list.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One scheme row. It mixes string values with two nested lists and four int fields; the ints
     * start at 0 when unset, so a 0 read back cannot be told apart from a value that was never
     * set.
     */
    public static class DataBean {
        private String remark1;
        private String remark5;
        private String universityCode;
        private String universityName;//学校名字
        private String universityType;//院校类型
        private String specialityCode;//专业代码
        private String remark4;
        private String specialityName;//专业名
        private String batchNum;//学校批次
        private String subjectType;//科目
        private String subjectTypeName;//科目
        private String subjectCode;//科目
        private String universityCharacteristic;//学校特色
        private String specialityCharacteristic;//专业特色
        /**
         * remark2 and remark3 are the only remark fields held as int; remark, remark1, remark4,
         * remark5 and remark6 are strings, so code moving values between them must convert.
         */
        private int remark2;
        private int remark3;
        private String uniRemark; //学校备注
        private String speRemark;//专业备注
        private String schemeNo;
        private String cityName;
        private String averageScore;//平均
        private String averageDifference;//平均差
        private String averageRanking;//平均位次
        /**
         * Per-speciality entries for this row; the element type keeps its own specialityNames as a
         * single String, so the same name means a list here and a string one level down.
         */
        private List<SpecialityNamesBean> specialityNames;
        /**
         * Records of the enrolment-info type declared elsewhere; this class only stores and
         * returns the list, null until setBasicUniversityinfo is called.
         */
        private List<GetUniversityEnrolmentInfoBean.DataBean> basicUniversityinfo;
        /**
         * Starts at 0 from the explicit initializer and changes only through setTypeFlag; for
         * example setTypeFlag(2) then getTypeFlag() gives 2, with no range check.
         */
        private int typeFlag = 0;

        private String gufen;
        private String totalpp;
        private String firstLevelDiscipline;
        private String designName;
        private String division;
        /**
         * Kept as an int, so its value is 0 when unset; the meaning of any other value rests with
         * whoever calls setUniversityIsObey.
         */
        private int universityIsObey;//学校是否服从

        /**
         * Kept separate from minScore; both are strings, so a numeric comparison needs parsing
         * first, and a null must be handled because this getter returns the field as stored.
         */
        private String universityMinScore;//学校最低分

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

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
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

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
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

        public List<SpecialityNamesBean> getSpecialityNames() {
            return specialityNames;
        }

        public void setSpecialityNames(List<SpecialityNamesBean> specialityNames) {
            this.specialityNames = specialityNames;
        }

        public List<GetUniversityEnrolmentInfoBean.DataBean> getBasicUniversityinfo() {
            return basicUniversityinfo;
        }

        public void setBasicUniversityinfo(List<GetUniversityEnrolmentInfoBean.DataBean> basicUniversityinfo) {
            this.basicUniversityinfo = basicUniversityinfo;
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

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        /**
         * Score and plan fields are strings, not numbers: a minScore of "560" must be parsed
         * before it can be compared with an int score, and these DataBean getters return null
         * rather than "" when unset, unlike the matching getters in SpecialityNamesBean.
         */
        private String year;
        private String minScore;
        private String minDifference;//差
        private String minRanking;//位次
        private String planNum;//招生人数
        private String remark;//备注

        /**
         * Both are plain strings with no initializer, so they read back as null until their
         * setters are called.
         */
        private String zhongDianTuiJian;
        private String remark6;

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

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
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

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }


        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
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

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public int getUniversityIsObey() {
            return universityIsObey;
        }

        public void setUniversityIsObey(int universityIsObey) {
            this.universityIsObey = universityIsObey;
        }

        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }

        /**
         * Element type of specialityNames. It repeats many DataBean fields but differs notably:
         * typeFlag is reached through getDisable and setDisable, four getters turn null into "",
         * and specialityNames here is a single String rather than a list.
         */
        public static class SpecialityNamesBean {
            private String subjectCode;
            private String uniRemark; //学校备注
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;

            private String universityCode;
            private String universityName;

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            /**
             * Backs getDisable and setDisable; this class has no getTypeFlag, so code that treats
             * an entry like DataBean must call getDisable to read the value.
             */
            private int typeFlag = 0;

            /**
             * Returns the typeFlag field, 0 unless setDisable was called; for example
             * setDisable(1) then getDisable() returns 1.
             */
            public int getDisable() {
                return typeFlag;
            }

            public void setDisable(int typeFlag) {
                this.typeFlag = typeFlag;
            }

            private String year;
            private String minScore;
            private String minDifference;//差
            private String minRanking;//位次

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
             * Returns "" instead of null, so "diff: " + getMinDifference() gives "diff: " rather
             * than "diff: null" when never set; the setter still stores a null as given, and only
             * this read substitutes.
             */
            public String getMinDifference() {
                return minDifference == null ? "" : minDifference;
            }

            public void setMinDifference(String minDifference) {
                this.minDifference = minDifference;
            }


            /**
             * Same null-to-empty rule as getMinDifference, so an empty string read back may mean
             * either an unset field or an explicit "" value.
             */
            public String getMinScore() {
                return minScore == null ? "" : minScore;
            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            /**
             * Also maps null to "", so callers checking for a missing rank should test isEmpty()
             * rather than compare with null.
             */
            public String getMinRanking() {
                return minRanking == null ? "" : minRanking;
            }

            public void setMinRanking(String minRanking) {
                this.minRanking = minRanking;
            }

            /**
             * remark5 exists here and on DataBean; this getter returns null when unset, with no
             * empty-string substitution.
             */
            private String remark5;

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

            /**
             * These fields are independent copies per entry; setting a value on the enclosing
             * DataBean does not change any of its SpecialityNamesBean entries.
             */
            private String specialityCode;//专业代码
            private String remark4;
            private String specialityName;//专业名
            private String batchNum;//学校批次
            private String subjectType;//科目
            private String universityCharacteristic;//学校特色
            private String specialityCharacteristic;//专业特色
            /**
             * Int fields as on DataBean, so both read 0 when unset.
             */
            private int remark2;
            private int remark3;
            private String planNum;//招生人数

            private String speRemark;//专业备注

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
             * planNum is the fourth field with the null-to-"" rule; DataBean.getPlanNum, by
             * contrast, returns null when unset.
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
             * Returns a String, unlike DataBean.getSpecialityNames, which returns the list of
             * these entries; the backing field is declared just below the accessors.
             */
            public String getSpecialityNames() {
                return specialityNames;
            }

            public void setSpecialityNames(String specialityNames) {
                this.specialityNames = specialityNames;
            }

            private String specialityNames;

        }
    }
}
