/*
 * Holds a list of university score rows as one response object. The outer class adds a data list
 * to what BaseBean carries. Each DataBean row carries one entry's identifiers, batch, subject and
 * years, its minimum and average scores with their differences and rankings, and some loosely
 * typed extra fields. The scores, differences and rankings are Strings, while names, codes,
 * counts, score bounds and the spare fields are declared as Object, so any value set there keeps
 * its own runtime type. A caller reading an Object field must check its type before casting,
 * because a wrong cast throws ClassCastException.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityScoreBean extends BaseBean {

    /**
     * Stays null until setData is called. The getter hands back the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested row type that is separate from GetUniversityList.DataBean, even though the
     * two share a simple name. Code that imports both must qualify each by its outer class.
     */
    public static class DataBean {


        /**
         * This is an int field, so a row whose uuid was never set reports 0 rather than null.
         */
        private int uuid;
        /**
         * Declared as Object, so both a String code and a numeric code are accepted. Two rows can
         * then hold the same code in different types, and equals between them is false; for
         * example, the String "10" does not equal the Integer 10.
         */
        private Object universityCode;
        private Object provinceId;
        /**
         * universityName is an Object here, while GetUniversityList.DataBean stores it as a
         * String. Copying a value from this row into that one needs a cast or a toString call.
         */
        private Object universityName;// 学校名称
        private String batchNum;// 批次
        private String subjectType;// 科目
        /**
         * years is a String in this row, while yearArray further down is an Object. The two are
         * stored independently.
         */
        private String years;
        private Object planNum;// 计划数
        private Object admissionNum;
        private String minScore;// 最低分
        private String minDifference;// 分差
        private String minRanking;// 最低排名
        private String averageScore;// 平均分
        private String averageDifference;// 平均分差
        private String averageRanking;// 平均排名
        private Object universityCharacteristic;// 院校特征
        /**
         * bm, subm, currentBm and speBm are Object values that are stored and returned without
         * change.
         */
        private Object bm;
        private Object subm;
        /**
         * The spare fields run from spare2 to spare5. Each is an Object that is set and read
         * separately.
         */
        private Object spare2;// 备用字段二
        private Object spare3;// 备用字段三
        private Object spare4;// 备用字段四
        private Object spare5;// 备用字段五
        /**
         * The score bounds are Object here, whereas GetUniversityListPostParam uses BigDecimal for
         * fields of the same names. A BigDecimal stored here comes back as an Object and must be
         * cast back.
         */
        private Object scoreFrom;
        private Object scoreTo;
        private Object cityName;// 城市名称
        private Object specialityName;// 专业名称
        private Object remark;
        private Object currentBm;
        private Object speBm;
        private Object yearArray;


        /**
         * Returns the primitive value, so there is no unboxing and no null case.
         */
        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        public Object getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(Object universityCode) {
            this.universityCode = universityCode;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public Object getUniversityName() {
            return universityName;
        }

        public void setUniversityName(Object universityName) {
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

        public Object getPlanNum() {
            return planNum;
        }

        public void setPlanNum(Object planNum) {
            this.planNum = planNum;
        }

        public Object getAdmissionNum() {
            return admissionNum;
        }

        public void setAdmissionNum(Object admissionNum) {
            this.admissionNum = admissionNum;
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

        public Object getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(Object universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getBm() {
            return bm;
        }

        public void setBm(Object bm) {
            this.bm = bm;
        }

        public Object getSubm() {
            return subm;
        }

        public void setSubm(Object subm) {
            this.subm = subm;
        }

        public Object getSpare2() {
            return spare2;
        }

        public void setSpare2(Object spare2) {
            this.spare2 = spare2;
        }

        public Object getSpare3() {
            return spare3;
        }

        public void setSpare3(Object spare3) {
            this.spare3 = spare3;
        }

        public Object getSpare4() {
            return spare4;
        }

        public void setSpare4(Object spare4) {
            this.spare4 = spare4;
        }

        public Object getSpare5() {
            return spare5;
        }

        public void setSpare5(Object spare5) {
            this.spare5 = spare5;
        }

        public Object getScoreFrom() {
            return scoreFrom;
        }

        public void setScoreFrom(Object scoreFrom) {
            this.scoreFrom = scoreFrom;
        }

        public Object getScoreTo() {
            return scoreTo;
        }

        public void setScoreTo(Object scoreTo) {
            this.scoreTo = scoreTo;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(Object specialityName) {
            this.specialityName = specialityName;
        }

        public Object getCurrentBm() {
            return currentBm;
        }

        public void setCurrentBm(Object currentBm) {
            this.currentBm = currentBm;
        }

        public Object getSpeBm() {
            return speBm;
        }

        public void setSpeBm(Object speBm) {
            this.speBm = speBm;
        }

        public Object getYearArray() {
            return yearArray;
        }

        public void setYearArray(Object yearArray) {
            this.yearArray = yearArray;
        }
    }
}
