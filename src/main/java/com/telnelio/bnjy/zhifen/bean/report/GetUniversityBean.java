/*
 * Holds a list of university and speciality rows, each a flat DataBean of string fields plus a
 * select flag and a typeFlag int, with only getters and setters. The outer class adds just the
 * data list to BaseBean. Many field names match GetSchemeDetailsBean.DataBean, but the two types
 * are unrelated, so values must be copied field by field between them.
 * HttpToLocalUniversityProBean keeps one of these rows as its data, alongside the specialities
 * chosen under it.
 */
package com.telnelio.bnjy.zhifen.bean.report;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityBean extends BaseBean {

    /**
     * Null until setData is called; getData hands back this same list reference, not a copy.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every value here is a string except select (boolean, false by default) and typeFlag (int, 0
     * by default), so a score such as minScore "560" needs parsing before arithmetic, and any
     * unset string reads back as null.
     */
    public static class DataBean {


        private String remark;
        private String zhongDianTuiJian;
        private String remark6;

        private String gufen;
        private String totalpp;
        private String firstLevelDiscipline;
        private String designName;
        private String division;

        private String universityMinScore;//学校最低分
        private String year;
        private String specialityCode;//专业代码
        private String specialityName;//专业名
        private String planNum;//招生人数
        private String minScore;//最低分
        private String averageScore;//平均
        private String averageDifference;//平均差
        private String averageRanking;//平均位次
        private String minDifference;//差
        private String minRanking;//位次
        private String universityName;//学校名字
        private String batchNum;//学校批次
        private String subjectType;//科目
        private String subjectTypeName;//科目
        private String subjectCode;//科目
        private String universityCharacteristic;//学校特色
        private String specialityCharacteristic;//专业特色
        /**
         * years and admissionNum appear only on this DataBean and not on the scheme detail row;
         * both are single strings, with no list form here.
         */
        private String years;//多年
        private String admissionNum;//多年录取人数
        private String universityType;//院校类型
        private String cityName;

        /**
         * Per-row boolean read by isSelect; it stays false until setSelect(true) and is held
         * separately by each row.
         */
        private boolean select;
        /**
         * Starts at 0; setTypeFlag(3) makes getTypeFlag() return 3, with no range check.
         */
        private int typeFlag = 0;

        public String getDesignName() {
            return designName;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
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

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        /**
         * Declared among the methods but an ordinary field like the rest, so it reads back null
         * until setUniversityCode is called.
         */
        private String universityCode;


        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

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

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        /**
         * universityMinScore is a separate string from minScore; neither getter falls back to the
         * other field when its own value is null.
         */
        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }
    }


}
