/*
 * Holds an int code, a message and a data object listing entries with parent and classify names, a
 * day string, a vip_logo string and an int course_discount.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class AppVipBuyBean {

    private int code;
    private String msg;
    /**
     * Null until set; entries are reached through getData().getList().
     */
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
         * The getter returns this list itself, so changes made through it show in the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Unlike the list entries in AppVipListBean, these are not Parcelable and carry no child
         * list.
         */
        public static class ListBean {

            private String parent_name;
            private String classify_name;
            /**
             * day is a String, so nothing here parses or checks it as a number.
             */
            private String day;
            private String vip_logo;
            /**
             * Stored as given; no range is enforced, and it reads 0 when never set.
             */
            private int course_discount;

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getClassify_name() {
                return classify_name;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getVip_logo() {
                return vip_logo;
            }

            public void setVip_logo(String vip_logo) {
                this.vip_logo = vip_logo;
            }

            public int getCourse_discount() {
                return course_discount;
            }

            public void setCourse_discount(int course_discount) {
                this.course_discount = course_discount;
            }
        }
    }
}
