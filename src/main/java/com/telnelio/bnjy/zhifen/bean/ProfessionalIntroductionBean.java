/*
 * Groups a faculty name with a list of MajorBean entries, where each entry is a major name, a
 * years value and a batch, all held as strings with plain accessors.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class ProfessionalIntroductionBean {

    private String faculty;
    private List<MajorBean> major;

    /**
     * Leaves faculty and the list null until the setters are called.
     */
    public ProfessionalIntroductionBean() {
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public ProfessionalIntroductionBean(String faculty, List<MajorBean> major) {
        this.faculty = faculty;
        this.major = major;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public List<MajorBean> getMajor() {
        return major;
    }

    public void setMajor(List<MajorBean> major) {
        this.major = major;
    }

    /**
     * A static nested class, so entries can be created without an outer instance; both
     * constructors only assign fields, and the no-argument one leaves all three null.
     */
    public static class MajorBean {

        private String majorName;
        private String years;
        private String batch;

        public MajorBean() {
        }

        public MajorBean(String majorName, String years, String batch) {
            this.majorName = majorName;
            this.years = years;
            this.batch = batch;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }
    }
}
