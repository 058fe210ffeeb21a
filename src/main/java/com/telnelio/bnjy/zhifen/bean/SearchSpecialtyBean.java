/*
 * Holds a String code, a mesg text and a list of DataBean entries, each with a specialityName,
 * course, unscramble and prospects text. It shares the code, mesg and list layout of
 * NationInfoBean but uses a different item type, so one cannot stand in for the other.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class SearchSpecialtyBean {

    private String code;
    private String mesg;
    /**
     * Null when never set; an empty list means it was set but holds no entries.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String specialityName;
        private String course;
        /**
         * unscramble and prospects are plain text with no length limit here.
         */
        private String unscramble;
        private String prospects;

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getUnscramble() {
            return unscramble;
        }

        public void setUnscramble(String unscramble) {
            this.unscramble = unscramble;
        }

        public String getProspects() {
            return prospects;
        }

        public void setProspects(String prospects) {
            this.prospects = prospects;
        }
    }
}
