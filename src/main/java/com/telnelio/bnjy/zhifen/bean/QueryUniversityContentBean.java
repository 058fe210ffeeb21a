/*
 * Extends BaseBean with one DataBean of four text fields: cityName, universityCharacteristic,
 * content and admissionPrinciple. All four are plain Strings, so any markup or line breaks in them
 * pass through unchanged, and formatting is left to whatever displays them.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class QueryUniversityContentBean extends BaseBean {

    /**
     * Null until setData runs, so callers check it before reading any of the four texts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has no behaviour of its own; each getter returns exactly what its setter stored, including
     * null.
     */
    public static class DataBean {

        private String cityName;
        private String universityCharacteristic;
        private String content;
        private String admissionPrinciple;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdmissionPrinciple() {
            return admissionPrinciple;
        }

        public void setAdmissionPrinciple(String admissionPrinciple) {
            this.admissionPrinciple = admissionPrinciple;
        }
    }
}
