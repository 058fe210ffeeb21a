/*
 * Holds one data object with a set of selection values: a province id and name, a subject type, a
 * score range and two year strings. Every field is a String that is stored and returned as-is, so
 * callers must parse any numeric meaning themselves.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetSelectConditionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String provinceId;
        private String provinceName;
        private String subjectType;
        /**
         * The range bounds are not checked against each other: scoreFrom may exceed scoreTo, and
         * either may be null.
         */
        private String scoreFrom;
        private String scoreTo;
        /**
         * The two year fields are set independently, and nothing here ties one to the other.
         */
        private String viewDataYears;
        private String selectDataYear;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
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

        public String getScoreTo() {
            return scoreTo;
        }

        public void setScoreTo(String scoreTo) {
            this.scoreTo = scoreTo;
        }

        public String getViewDataYears() {
            return viewDataYears;
        }

        public void setViewDataYears(String viewDataYears) {
            this.viewDataYears = viewDataYears;
        }

        public String getSelectDataYear() {
            return selectDataYear;
        }

        public void setSelectDataYear(String selectDataYear) {
            this.selectDataYear = selectDataYear;
        }
    }
}
