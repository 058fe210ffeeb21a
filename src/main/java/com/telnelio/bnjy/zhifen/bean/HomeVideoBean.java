/*
 * Holds a list response: an int code, a message, and data wrapping a list of ListBean entries,
 * each a flat record of four ints and three Strings read and written through plain accessors with
 * no checks.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class HomeVideoBean {

    /**
     * An int here, whereas GetUserInfo2Bean keeps code as a String, so a status check in this
     * class compares numbers directly with ==.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getList returns the stored list itself, so adding or removing items through it changes
         * this bean; it stays null until setList runs, which is not the same as an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private int course_type;
            private String title;
            private String teacher_name;
            /**
             * price and sales_num are whole ints, so no fractional amount can be held and an unset
             * value reads 0.
             */
            private int price;
            private int sales_num;
            /**
             * course_cover is kept as raw text, with no parsing or validation.
             */
            private String course_cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCourse_type() {
                return course_type;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getSales_num() {
                return sales_num;
            }

            public void setSales_num(int sales_num) {
                this.sales_num = sales_num;
            }

            public String getCourse_cover() {
                return course_cover;
            }

            public void setCourse_cover(String course_cover) {
                this.course_cover = course_cover;
            }
        }
    }
}
