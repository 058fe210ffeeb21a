/*
 * Holds a list of university and speciality admission rows as one response object. The outer class
 * adds a data list to what BaseBean carries. Each DataBean row holds one entry's names, codes,
 * batch, plan and admission counts, scores, rankings and characteristics. Scores, counts and
 * rankings are all held as Strings, so nothing here parses or checks them, and an empty or
 * non-numeric value is kept as given. The two non-String fields, select and typeFlag, start at
 * false and 0 and change here only through their setters.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityList extends BaseBean {

    /**
     * The rows of the response. This stays null until setData is called. The getter returns the
     * same list object it holds, so changes a caller makes to that list are seen through this
     * bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list. Because it is a static nested class, it can be created without an outer
     * GetUniversityList instance and then added to the data list.
     */
    public static class DataBean {

        /**
         * The per-row selection flag. A boolean field defaults to false, so a new row starts
         * unselected until setSelect(true) is called.
         */
        private boolean select;

        private String specialityName;// 专业名称
        private String universityName;// 学校名称
        private String batchNum;// 批次
        /**
         * totalpp and gufen are kept as opaque Strings with no conversion.
         * GetUniversityListPostParam carries fields of the same names and types.
         */
        private String totalpp;
        private String gufen;
        private String planNum;// 计划数
        private String averageScore;// 平均分
        private String minScore;// 最低分
        /**
         * The difference fields are stored as given and nothing here derives them from minScore or
         * averageScore, so each is set on its own.
         */
        private String minDifference;// 分差
        private String averageDifference;// 平均分差
        private String minRanking;// 最低排名
        private String averageRanking;// 平均排名
        private String universityType;// 学校类别
        private String universityCharacteristic;// 院校特征
        private String specialityCharacteristic;// 专业特征
        private String specialityCode;// 专业代码
        private String universityCode;// 学校代码
        /**
         * This is a separate field from minScore: the row keeps both universityMinScore and
         * minScore, each with its own accessors.
         */
        private String universityMinScore;
        private String remark;
        /**
         * years and year (below) are two separate fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        private String years;

        private String designName;
        private String cityName;// 城市名称
        private String year;// 年
        private String division;
        private String firstLevelDiscipline;// 一流学科
        private String admissionNum;
        private String zhongDianTuiJian;

        /**
         * The three subject fields carry the same short comment but are independent Strings.
         * subjectType, subjectTypeName and subjectCode are set and read separately.
         */
        private String subjectType;// 科目
        private String subjectTypeName;// 科目
        private String subjectCode;// 科目

        /**
         * The explicit 0 equals the default for an int, so a row that setTypeFlag has not touched
         * reports 0.
         */
        private int typeFlag = 0;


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

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }


        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public String getUniversityType() {
            return universityType;
        }

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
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


        /**
         * Returns the stored int as it is. No range is enforced, so any value passed to
         * setTypeFlag, including a negative one, comes back unchanged.
         */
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

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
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

        /**
         * This boolean accessor uses the is-prefix form, so bean-property tools see this pair as a
         * property named select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
