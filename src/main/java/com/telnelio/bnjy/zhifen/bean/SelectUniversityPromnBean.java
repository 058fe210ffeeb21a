/*
 * Holds one selectable university entry and, in the nested SelectProTjBean, one speciality choice
 * under it. The constructors fill overlapping subsets of the fields. Any field a constructor
 * leaves out keeps its Java default (false, 0 or null), or false for disable. The proBeans and
 * specialityList lists are kept as the references passed in, so later changes the caller makes to
 * those lists show through here. The outer bean holds intention and subjectToAdjust as int values,
 * while SelectProTjBean holds fields of the same names as boolean.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class SelectUniversityPromnBean {
    private boolean select;
    private int    id;
    private String sort;
    private int intention;
    /**
     * The university record; getData and setData read and write it, and every constructor takes it
     * as an argument.
     */
    private GetUniversityInfotjBean.DataBean data;
    private List<SelectProTjBean> proBeans;
    /**
     * Starts false, and only the two constructors that take a disable argument, or setDisable,
     * change it.
     */
    private boolean disable = false;
    /**
     * No constructor assigns this, so it stays 0 until setSubjectToAdjust is called.
     */
    private int subjectToAdjust;//被调剂

    /**
     * Only the two constructors with a specialityList parameter, or setSpecialityList, assign
     * this; otherwise it is null.
     */
    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;

    public SelectUniversityPromnBean() {
    }

    /**
     * Forces select to false; intention stays 0, disable false and specialityList null.
     */
    public SelectUniversityPromnBean(int id, GetUniversityInfotjBean.DataBean data, String sort, List<SelectProTjBean> proBeans) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
    }

    public SelectUniversityPromnBean(int id, GetUniversityInfotjBean.DataBean data, String sort, List<SelectProTjBean> proBeans, int intention) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
    }

    public SelectUniversityPromnBean(int id, GetUniversityInfotjBean.DataBean data, String sort, List<SelectProTjBean> proBeans, int intention, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
        this.specialityList = specialityList;
    }


    /**
     * Takes select from the caller instead of forcing false, and puts data after proBeans rather
     * than second, so argument order differs from the id-first constructors.
     */
    public SelectUniversityPromnBean(boolean select, int id, String sort, List<SelectProTjBean> proBeans, GetUniversityInfotjBean.DataBean data) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
    }

    public SelectUniversityPromnBean(boolean select, int id, String sort, List<SelectProTjBean> proBeans, GetUniversityInfotjBean.DataBean data, int intention) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;

    }

    public SelectUniversityPromnBean(boolean select, int id, String sort, List<SelectProTjBean> proBeans, GetUniversityInfotjBean.DataBean data, int intention, boolean disable) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
        this.disable = disable;
    }

    public SelectUniversityPromnBean(boolean select, int id, String sort, List<SelectProTjBean> proBeans, GetUniversityInfotjBean.DataBean data, int intention, boolean disable, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
        this.disable = disable;
        this.specialityList = specialityList;
    }

    public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
        return specialityList;
    }

    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
    }

    /**
     * Replaces sort and proBeans in one call, so both change together and neither is left paired
     * with the other's previous value.
     */
    public void setSortAndProBeans(String sort, List<SelectProTjBean> proBeans) {
        this.sort = sort;
        this.proBeans = proBeans;
    }

    /**
     * Returns an int despite the is- prefix, so the result must be compared as a number rather
     * than tested as a boolean.
     */
    public int isSubjectToAdjust() {
        return subjectToAdjust;
    }

    public void setSubjectToAdjust(int subjectToAdjust) {
        this.subjectToAdjust = subjectToAdjust;
    }

    /**
     * Returns an int, unlike SelectProTjBean.isIntention, which returns a boolean.
     */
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

    public GetUniversityInfotjBean.DataBean getData() {
        return data;
    }

    public void setData(GetUniversityInfotjBean.DataBean data) {
        this.data = data;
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

    public List<SelectProTjBean> getProBeans() {
        return proBeans;
    }

    public void setProBeans(List<SelectProTjBean> proBeans) {
        this.proBeans = proBeans;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }


    /**
     * One speciality choice: its GetSpecialityBean.DataBean record, a num count, a sort string and
     * boolean subjectToAdjust, intention and disable values; disable is false unless the
     * six-argument constructor or setDisable sets it.
     */
    public static class SelectProTjBean {
        private GetSpecialityBean.DataBean data;
        private int num;
        private String sort;
        private boolean subjectToAdjust;
        private boolean intention;
        private boolean disable = false;


        public SelectProTjBean() {
        }


        public SelectProTjBean(GetSpecialityBean.DataBean data, int num, String sort, boolean subjectToAdjust, boolean intention) {
            this.data = data;
            this.num = num;
            this.sort = sort;
            this.subjectToAdjust = subjectToAdjust;
            this.intention = intention;
        }

        public SelectProTjBean(GetSpecialityBean.DataBean data, int num, String sort, boolean subjectToAdjust, boolean intention, boolean disable) {
            this.data = data;

            this.num = num;
            this.sort = sort;
            this.subjectToAdjust = subjectToAdjust;
            this.intention = intention;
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
         * setName replaces the record that getData returns; the value is the whole DataBean, not a
         * name string.
         */
        public GetSpecialityBean.DataBean  getName() {
            return  data;
        }

        public void setName(GetSpecialityBean.DataBean  data) {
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

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }
    }
}
