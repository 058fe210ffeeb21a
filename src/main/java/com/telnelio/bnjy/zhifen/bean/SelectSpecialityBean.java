/*
 * Holds a list of rows under a BaseBean subclass. Each DataBean row is a flat record of one
 * speciality at one university, with its codes, names, batch, subject type, plan number,
 * characteristics and remark values. The outer setData keeps the caller's list reference, so rows
 * added to or removed from that list later also show up through getData. Nothing here copies,
 * filters or sorts the rows.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class SelectSpecialityBean extends BaseBean {


    /**
     * Null until setData runs; getData then returns that same list object, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows are created without an outer instance. Each field starts null except
     * remark2 and remark3, which start at 0.
     */
    public static class DataBean {
        private String remark5;
        private String universityCode;
        private String universityName;
        private String specialityCode;
        private String remark4;
        private String specialityName;
        private String batchNum;
        private String subjectType;
        /**
         * Held as text, so a value such as "30" comes back as the same String it was set with;
         * arithmetic needs an explicit conversion.
         */
        private String planNum;
        private String universityCharacteristic;
        private String specialityCharacteristic;
        /**
         * remark2 and remark3 are ints while remark4 and remark5 are Strings, so their unset
         * values differ: 0 for the first two, null for the other two.
         */
        private int remark2;
        private int remark3;
        /**
         * Typed Object, so it accepts any value or null, and a caller has to check and cast its
         * runtime type before using it.
         */
        private Object specialityNames;

        public String getRemark5() {
            return remark5;
        }

        public void setRemark5(String remark5) {
            this.remark5 = remark5;
        }

        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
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

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public int getRemark2() {
            return remark2;
        }

        public void setRemark2(int remark2) {
            this.remark2 = remark2;
        }

        public int getRemark3() {
            return remark3;
        }

        public void setRemark3(int remark3) {
            this.remark3 = remark3;
        }

        public Object getSpecialityNames() {
            return specialityNames;
        }

        public void setSpecialityNames(Object specialityNames) {
            this.specialityNames = specialityNames;
        }
    }
}
