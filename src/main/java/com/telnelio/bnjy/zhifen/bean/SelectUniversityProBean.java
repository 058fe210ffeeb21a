/*
 * Groups, for one university entry, a GetUniversityList.DataBean, an id, a sort text, a select
 * flag, a disabled flag, intention and subject-to-adjust values, and an optional list of enrolment
 * rows. It also holds a list of nested SelectProBean entries, each carrying one speciality with
 * its own sort, number and flags. Eleven constructors fill different subsets of these fields, and
 * anything a constructor leaves out stays false, 0 or null. The outer class keeps intention and
 * subjectToAdjust as int, while SelectProBean keeps the same-named values as boolean. Every
 * reference, including the lists, is stored as given and never copied.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class SelectUniversityProBean {
    /**
     * select : 是否被选择，true 选中
     */


    private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;

    /**
     * Null unless set by setSpecialityList or by one of the two constructors that take a
     * specialityList; returns that same list object.
     */
    public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
        return specialityList;
    }

    public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.specialityList = specialityList;
    }



    // 是否设置为禁用状态
    private boolean disable = false;

    /**
     * The field initializer runs before any constructor body. Constructors without a disable
     * argument therefore leave it false, and only setDisable or one of the three constructors
     * taking disable can change it.
     */
    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
    // 是否服从调剂
    private int subjectToAdjust;
    //是否提交了意愿
    private int intention;
    /**
     * The int-first constructors set this to false explicitly, which matches the default. Only the
     * boolean-first constructors or setSelect can make it true.
     */
    private boolean select;
    /**
     * Three different row types appear here: data is a GetUniversityList.DataBean, specialityList
     * holds GetUniversityEnrolmentInfoBean.DataBean rows, and each SelectProBean holds a
     * GetSpecialityBean.DataBean.
     */
    private GetUniversityList.DataBean data;
    private int id;
    /**
     * Held as text, so if sort values are compared as Strings, "10" comes before "9".
     */
    private String sort;
    private List<SelectProBean> proBeans;

    /**
     * Leaves every field at its default: select and disable false, id, intention and
     * subjectToAdjust 0, and the rest null.
     */
    public SelectUniversityProBean() {
    }

    /**
     * Constructors that start with an int id take data second, while those that start with a
     * boolean select take data last, so the two groups differ in argument order.
     */
    public SelectUniversityProBean(int id, GetUniversityList.DataBean data, String sort, List<SelectProBean> proBeans) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
    }

    public SelectUniversityProBean(int id, GetUniversityList.DataBean data, String sort, List<SelectProBean> proBeans, int intention) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
    }

    public SelectUniversityProBean(int id, GetUniversityList.DataBean data, String sort, List<SelectProBean> proBeans, int intention, int subjectToAdjust) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
    }

    /**
     * Takes specialityList but no disable argument, so disable stays false. Only the nine-argument
     * constructor that starts with select sets both.
     */
    public SelectUniversityProBean(int id, GetUniversityList.DataBean data, String sort, List<SelectProBean> proBeans, int intention, int subjectToAdjust, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
        this.specialityList = specialityList;
    }

    /**
     * Takes disable but leaves specialityList null.
     */
    public SelectUniversityProBean(int id, GetUniversityList.DataBean data, String sort, List<SelectProBean> proBeans, int intention, int subjectToAdjust, boolean disable) {
        this.select = false;
        this.data = data;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
        this.disable = disable;
    }

    /**
     * Lets the caller choose select; intention and subjectToAdjust stay 0 unless a longer overload
     * passes them.
     */
    public SelectUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityList.DataBean data) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
    }

    public SelectUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityList.DataBean data, int intention) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
    }

    public SelectUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityList.DataBean data, int intention, int subjectToAdjust) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
    }

    public SelectUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityList.DataBean data, int intention, int subjectToAdjust, boolean disable) {
        this.select = select;
        this.id = id;
        this.sort = sort;
        this.proBeans = proBeans;
        this.data = data;
        this.intention = intention;
        this.subjectToAdjust = subjectToAdjust;
        this.disable = disable;
    }

    /**
     * The only constructor that fills all nine fields.
     */
    public SelectUniversityProBean(boolean select, int id, String sort, List<SelectProBean> proBeans, GetUniversityList.DataBean data, int intention, int subjectToAdjust, boolean disable, List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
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
     * Replaces sort and proBeans together in one call and leaves every other field, including
     * select and disable, unchanged.
     */
    public void setSortAndProBeans(String sort, List<SelectProBean> proBeans) {
        this.sort = sort;
        this.proBeans = proBeans;
    }

    /**
     * Returns the stored int unchanged. SelectProBean's method of the same name returns a boolean,
     * so moving the value between the two levels needs an explicit conversion.
     */
    public int isSubjectToAdjust() {
        return subjectToAdjust;
    }

    public void setSubjectToAdjust(int subjectToAdjust) {
        this.subjectToAdjust = subjectToAdjust;
    }

    /**
     * Returns an int, like isSubjectToAdjust, while SelectProBean's isIntention returns a boolean.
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

    public GetUniversityList.DataBean getData() {
        return data;
    }

    public void setData(GetUniversityList.DataBean data) {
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

    public List<SelectProBean> getProBeans() {
        return proBeans;
    }

    public void setProBeans(List<SelectProBean> proBeans) {
        this.proBeans = proBeans;
    }

    /**
     * Static nested class for one speciality entry inside proBeans. It can be created without an
     * outer instance, and nothing in it points back to the SelectUniversityProBean that lists it.
     */
    public static class SelectProBean {
        // 是否设置为禁用状态
        private boolean disable = false;

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        /**
         * Read and written both by getData/setData and by getName/setName, which are two names for
         * this one field.
         */
        private GetSpecialityBean.DataBean data;

        private String sort;

        /**
         * A plain int with no range check, 0 until set.
         */
        private int num;

        //        是否服从调剂
        private boolean subjectToAdjust;
        //        是否提交意愿
        private boolean intention;

        public SelectProBean() {
        }

        /**
         * Leaves disable at false from the field initializer; the six-argument overload sets it as
         * well.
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
         * Returns the data object, not a name string, exactly as getData does.
         */
        public GetSpecialityBean.DataBean getName() {
            return data;
        }

        /**
         * Writes the same field as setData, so whichever of the two runs last decides the value.
         */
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
