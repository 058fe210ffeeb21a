/*
 * Holds, beyond what BaseBean supplies, a single DataBean of four Strings.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class MoreSpecialtyDetailBean extends BaseBean {

    /**
     * Null until setData runs, so any read of the four fields below must check getData() first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four fields are unparsed text, returned exactly as they were stored.
         */
        private String course;
        private String unscramble;
        private String prospects;
        /**
         * A single String rather than a list, so these classes hold it as one value and never
         * split it into separate specialties.
         */
        private String similarSpecialties;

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

        public String getSimilarSpecialties() {
            return similarSpecialties;
        }

        public void setSimilarSpecialties(String similarSpecialties) {
            this.similarSpecialties = similarSpecialties;
        }
    }
}
