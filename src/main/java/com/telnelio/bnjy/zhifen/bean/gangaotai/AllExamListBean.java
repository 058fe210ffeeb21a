/*
 * Extends BaseBean with a list of DataBean rows, each giving a gradeGenerationName and
 * gradeGenerationTime plus one String value for each of nine subjects. Every subject value is a
 * String, so an empty or non-numeric entry is stored as given, and any total or average needs the
 * caller to parse first.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AllExamListBean extends BaseBean {

    /**
     * Null until setData runs; each element is one row, kept in the order the list was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Rows are Serializable on their own, and with no serialVersionUID the runtime derives one, so
     * adding a subject field changes it.
     */
    public static class DataBean implements Serializable {

        private String gradeGenerationName;
        /**
         * gradeGenerationTime is a String that is never parsed, so rows can't be sorted by time
         * without converting it first.
         */
        private String gradeGenerationTime;
        /**
         * The nine subject fields are independent and no total is stored, so a summary must add
         * them up; for example, math "120" and chinese "110" give 230 only after both are parsed
         * to numbers.
         */
        private String math;
        private String chinese;
        private String english;
        private String physical;
        private String chemistry;
        private String biology;
        private String politics;
        private String history;
        private String geography;

        public String getGradeGenerationName() {
            return gradeGenerationName;
        }

        public void setGradeGenerationName(String gradeGenerationName) {
            this.gradeGenerationName = gradeGenerationName;
        }

        public String getGradeGenerationTime() {
            return gradeGenerationTime;
        }

        public void setGradeGenerationTime(String gradeGenerationTime) {
            this.gradeGenerationTime = gradeGenerationTime;
        }

        public String getMath() {
            return math;
        }

        public void setMath(String math) {
            this.math = math;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getPhysical() {
            return physical;
        }

        public void setPhysical(String physical) {
            this.physical = physical;
        }

        public String getChemistry() {
            return chemistry;
        }

        public void setChemistry(String chemistry) {
            this.chemistry = chemistry;
        }

        public String getBiology() {
            return biology;
        }

        public void setBiology(String biology) {
            this.biology = biology;
        }

        public String getPolitics() {
            return politics;
        }

        public void setPolitics(String politics) {
            this.politics = politics;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public String getGeography() {
            return geography;
        }

        public void setGeography(String geography) {
            this.geography = geography;
        }
    }
}
