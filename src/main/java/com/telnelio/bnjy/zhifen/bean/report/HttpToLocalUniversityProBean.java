/*
 * Pairs one university row from GetUniversityBean with the speciality choices made under it, plus
 * flags, an id and a sort string. The outer bean holds the university DataBean, an enrolment-info
 * list and a list of SelectProBean entries, each of which wraps a GetSpecialityBean.DataBean with
 * its own number, sort and flags. Unlike the other report beans it does not extend BaseBean. State
 * lives only in each instance; setSortAndProBeans updates sort and the choice list together.
 */
package com.telnelio.bnjy.zhifen.bean.report;

import com.telnelio.bnjy.zhifen.bean.GetSpecialityBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;

import java.util.List;

public class HttpToLocalUniversityProBean {

    private boolean select;

    private int id;
    private String sort;
    /**
     * intention and subjectToAdjust are ints here but booleans in SelectProBean, so copying
     * between the two levels needs a conversion; both default to 0.
     */
    private int intention;
    private int subjectToAdjust;


    private List<SelectProBean> proBeans;

    private GetUniversityBean.DataBean data;

    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;

    /**
     * False by default; both constructors that take arguments overwrite it with the value passed.
     */
    private boolean disable = false;

    /**
     * Leaves every reference field null, both int flags and id at 0 and both booleans false.
     */
    public HttpToLocalUniversityProBean() {
    }

    public HttpToLocalUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityBean.DataBean data, int intention, int subjectToAdjust, boolean disable, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
        this.disable = disable;
        this.specialityList = specialityList;
    }

    /**
     * Shorter form: select is forced to false, while proBeans stays null and intention and
     * subjectToAdjust stay 0, so callers must set proBeans before iterating getProBeans.
     */
    public HttpToLocalUniversityProBean(int id, boolean disable, GetUniversityBean.DataBean data, String sort, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.select = false;

        this.data = data;
        this.id = id;
        this.sort = sort;
        this.disable = disable;
        this.specialityList = specialityList;
    }

    public GetUniversityBean.DataBean getData() {
        return data;
    }

    public void setData(GetUniversityBean.DataBean data) {
        this.data = data;
    }

    /**
     * Sets both fields in one call so that a new sort value is not left paired with the old choice
     * list.
     */
    public void setSortAndProBeans(String sort, List<SelectProBean> proBeans) {
        this.sort = sort;
        this.proBeans = proBeans;
    }

    public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
        return specialityList;
    }

    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * Returns the int value despite the is prefix; for example after setSubjectToAdjust(1) it
     * returns 1, so test it against a number, not as a boolean.
     */
    public int isSubjectToAdjust() {
        return subjectToAdjust;
    }

    public void setSubjectToAdjust(int subjectToAdjust) {
        this.subjectToAdjust = subjectToAdjust;
    }

    public int isIntention() {
        return intention;
    }

    public void setIntention(int intention) {
        this.intention = intention;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<SelectProBean> getProBeans() {
        return proBeans;
    }

    public void setProBeans(List<SelectProBean> proBeans) {
        this.proBeans = proBeans;
    }

    /**
     * One chosen speciality under the outer university row; num is an int with no range check, and
     * sort is kept exactly as given.
     */
    public static class SelectProBean {

        private GetSpecialityBean.DataBean data;
        private boolean subjectToAdjust;
        private boolean intention;
        private int num;

        private String sort;
        private boolean disable = false;

        public SelectProBean() {

        }

        /**
         * disable keeps its false default here; use the six-argument constructor to set it at
         * creation.
         */
        public SelectProBean(GetSpecialityBean.DataBean data, int num, String sort, boolean subjectToAdjust, boolean intention) {
            this.data = data;
            this.num = num;
            this.sort = sort;
            this.subjectToAdjust = subjectToAdjust;
            this.intention = intention;
        }

        public SelectProBean(GetSpecialityBean.DataBean data, int num, String sort, boolean subjectToAdjust, boolean intention, boolean disable) {
            this.data = data;
            this.num = num;
            this.sort = sort;
            this.subjectToAdjust = subjectToAdjust;
            this.intention = intention;
            this.disable = disable;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public GetSpecialityBean.DataBean getData() {
            return data;
        }

        public void setData(GetSpecialityBean.DataBean data) {
            this.data = data;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * getName and setName read and write the same data field as getData and setData, so
         * setName(x) followed by getData() returns x.
         */
        public GetSpecialityBean.DataBean getName() {
            return data;
        }

        public void setName(GetSpecialityBean.DataBean data) {
            this.data = data;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSubjectToAdjust() {
            return subjectToAdjust;
        }

        public void setSubjectToAdjust(boolean subjectToAdjust) {
            this.subjectToAdjust = subjectToAdjust;
        }

        public boolean isIntention() {
            return intention;
        }

        public void setIntention(boolean intention) {
            this.intention = intention;
        }

    }

}
