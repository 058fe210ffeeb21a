/*
 * Holds a list of speciality descriptions for one university inside a BaseBean, with each entry a
 * plain getter and setter holder. Several entry fields are typed Object, so they keep whatever
 * value is assigned with no conversion.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class SpecialityFromUniversityBean extends BaseBean{

    /**
     * May be null when nothing has set it; the getter returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

       public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A plain holder that does not implement Parcelable, so, unlike the plan beans, its entries
     * cannot be written with writeTypedList.
     */
    public static class DataBean {

        private String course;
        private String unscramble;
        private String prospects;
        /**
         * id, schoolName, schoolBatch and specialityTab are typed Object, so callers must check
         * the runtime type before casting; a null value is stored and returned as is.
         */
        private Object id;
        private Object schoolName;
        private Object schoolBatch;
        private Object specialityTab;
        private String specialityName;
        private String specialityContent;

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

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(Object schoolName) {
            this.schoolName = schoolName;
        }

        public Object getSchoolBatch() {
            return schoolBatch;
        }

        public void setSchoolBatch(Object schoolBatch) {
            this.schoolBatch = schoolBatch;
        }

        public Object getSpecialityTab() {
            return specialityTab;
        }

        public void setSpecialityTab(Object specialityTab) {
            this.specialityTab = specialityTab;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getSpecialityContent() {
            return specialityContent;
        }

        public void setSpecialityContent(String specialityContent) {
            this.specialityContent = specialityContent;
        }
    }
}
