/*
 * Holds one user record as a plain mutable object: a top-level data field beside whatever BaseBean
 * supplies, and a nested DataBean of nine String values and one int, each read and written through
 * its own getter and setter with no checks or conversion.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetUserIfoBean extends BaseBean {

    /**
     * Starts as null and stays null until setData is called, so callers must check getData()
     * before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created on its own without any GetUserIfoBean instance
     * around it.
     */
    public static class DataBean {

        private String studentCode;
        private String subjectType;
        private String subjectCode;
        private String studentName;
        private String teacherID;
        private String provinceId;
        private String provinceName;
        /**
         * The accessors getpShort and setpShort keep a lowercase p right after get and set; named
         * getPShort instead, JavaBeans introspection would report the property as PShort rather
         * than pShort.
         */
        private String pShort;
        /**
         * An unset int reads as 0, so a stored 0 cannot be told apart from a value that was never
         * set.
         */
        private int flag1;
        private String password;

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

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

        public String getpShort() {
            return pShort;
        }

        public void setpShort(String pShort) {
            this.pShort = pShort;
        }

        public int getFlag1() {
            return flag1;
        }

        public void setFlag1(int flag1) {
            this.flag1 = flag1;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
