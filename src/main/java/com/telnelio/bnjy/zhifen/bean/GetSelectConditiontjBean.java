/*
 * Holds one DataBean of selection conditions inside a BaseBean subclass, with plain getters and
 * setters over string fields and one Object field. No method parses or checks values, and each
 * getter returns what was set, except getSubmitScore, which substitutes a default. Callers read
 * getData() first and must handle a null DataBean, since nothing in the class creates one.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetSelectConditiontjBean extends BaseBean {

    /**
     * Stays null until setData is called, and getData does not create a default instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; all its fields start null.
     */
    public static class DataBean {

        private String provinceName;
        private String provinceId;
        private String provinceShort;
        /**
         * Typed Object, unlike its neighbour scoreFrom, so whatever value is set is kept as-is and
         * callers must check its runtime type before casting.
         */
        private Object scoreTo;
        private String subjectType;
        private String scoreFrom;
        private String submitScore;
        private String estimateScore;

        private String simulationScore;

        private String selectDataYear;
        /**
         * This and the view-year strings below are stored untouched; no method splits, parses or
         * compares them.
         */
        private String viewDataYears;

        private String viewDataYearsCx;
        private String viewDataYearsMn;
        private String viewDataYearsGf;

        public String getViewDataYearsCx() {
            return viewDataYearsCx;
        }

        public void setViewDataYearsCx(String viewDataYearsCx) {
            this.viewDataYearsCx = viewDataYearsCx;
        }

        public String getViewDataYearsMn() {
            return viewDataYearsMn;
        }

        public void setViewDataYearsMn(String viewDataYearsMn) {
            this.viewDataYearsMn = viewDataYearsMn;
        }

        public String getViewDataYearsGf() {
            return viewDataYearsGf;
        }

        public void setViewDataYearsGf(String viewDataYearsGf) {
            this.viewDataYearsGf = viewDataYearsGf;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceShort() {
            return provinceShort;
        }

        public void setProvinceShort(String provinceShort) {
            this.provinceShort = provinceShort;
        }

        public Object getScoreTo() {
            return scoreTo;
        }

        public void setScoreTo(Object scoreTo) {
            this.scoreTo = scoreTo;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getScoreFrom() {
            return scoreFrom;
        }

        public void setScoreFrom(String scoreFrom) {
            this.scoreFrom = scoreFrom;
        }

        public String getSubmitScore() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // yields "0"; for example an unset field returns "0", while a string of two spaces is
            // not empty and is returned as-is.
            if (TextUtils.isEmpty(submitScore))
                return "0";

            // Non-empty values, including non-numeric text, pass through unchanged.
            return submitScore;
        }

        /**
         * Null or an empty string is accepted here, but the getter then reports "0", so the raw
         * empty value cannot be read back.
         */
        public void setSubmitScore(String submitScore) {
            this.submitScore = submitScore;
        }

        public String getEstimateScore() {
            return estimateScore;
        }

        public void setEstimateScore(String estimateScore) {
            this.estimateScore = estimateScore;
        }

        public String getSimulationScore() {
            return simulationScore;
        }

        public void setSimulationScore(String simulationScore) {
            this.simulationScore = simulationScore;
        }

        public String getSelectDataYear() {
            return selectDataYear;
        }

        public void setSelectDataYear(String selectDataYear) {
            this.selectDataYear = selectDataYear;
        }

        public String getViewDataYears() {
            return viewDataYears;
        }

        public void setViewDataYears(String viewDataYears) {
            this.viewDataYears = viewDataYears;
        }
    }
}
