/*
 * Holds a list of university or speciality rows as plain fields, without Parcelable support, so
 * these objects cannot be written to a Parcel as they are. DataBean keeps scores, rankings, plan
 * counts and codes as strings, like the selection beans in this package, and adds a boolean select
 * and an int typeFlag that start at false and 0. Apart from those two defaults, the class consists
 * of fields and getter/setter pairs with no checks or conversions.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityInfotjBean extends BaseBean {


    /**
     * Stays null until setData is called, so code that walks the rows needs a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One result row. Copying it into UniversitySelectBean or SpecialitySelectMnBean would mean
     * moving fields one by one, since no method here converts between them.
     */
    public static class DataBean {
        private String universityName;
        private String subjectTypeName;
        private String subjectCode;
        private String batchNum;
        private String subjectType;
        /**
         * Stored separately from minScore below; this class never sets one from the other.
         */
        private String universityMinScore;
        private String planNum;
        private String universityType;
        private String minScore;
        private String universityCharacteristic;
        private String remark6;
        private String cityName;
        private String universityCode;
        private String specialityCode;
        private String admissionNum;
        private String minDifference;
        private String year;
        private String averageScore;
        private String zhongDianTuiJian;
        /**
         * Starts false and changes only through setSelect; no other field depends on it.
         */
        private boolean select;
        private String averageDifference;
        private String averageRanking;
        private String remark;
        /**
         * Separate from year above, with its own accessors; setting one leaves the other
         * unchanged.
         */
        private String years;
        private String minRanking;
        private String firstLevelDiscipline;
        private String division;
        private String specialityName;
        private String specialityCharacteristic;
        private String designName;

        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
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

        /**
         * Only setTypeFlag changes it, and no method in this class branches on its value.
         */
        private int typeFlag = 0;//0默认

        public int getTypeFlag() {
            return typeFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getAdmissionNum() {
            return admissionNum;
        }

        public void setAdmissionNum(String admissionNum) {
            this.admissionNum = admissionNum;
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

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        /**
         * The boolean getter uses the is- prefix rather than get-, which matters to any tool that
         * pairs accessors with fields by the JavaBeans naming rules.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }


        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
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

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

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
    }
}
