/*
 * Holds a response made of an int code, a String msg and a DataBean whose is_vip flag is an int
 * and whose vip_data is typed only as Object. The nested VipDataBean has eighteen fields
 * describing a VIP record, but DataBean never refers to it, so any conversion of vip_data into a
 * VipDataBean is left to the caller. Unlike the three sibling beans that extend BaseBean, this
 * class keeps its own code and msg fields. Getters return fields as stored, so a new instance
 * reports code 0 and null msg and data.
 */
package com.telnelio.bnjy.zhifen.bean;

import androidx.annotation.NonNull;

public class AppIsVipBean {

    /**
     * Plain int, so an unset code reads as 0, and a test of code == 0 cannot tell an absent value
     * from a real zero.
     */
    private int code;
    private String msg;
    private DataBean data;
    @NonNull
    public int getCode() {
        return code;
    }

    @NonNull
    public void setCode(int code) {
        this.code = code;
    }

    @NonNull
    public String getMsg() {
        return msg;
    }

    @NonNull
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @NonNull
    public DataBean getData() {
        return data;
    }

    @NonNull
    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean {
        /**
         * An int flag rather than a boolean; this class gives no meaning to particular values and
         * only stores what setIs_vip receives.
         */
        private int is_vip;
        /**
         * Typed as Object, so getVip_data returns whatever was stored, and a caller expecting a
         * VipDataBean must check it with instanceof before casting or a ClassCastException
         * follows.
         */
        private Object vip_data;
        @NonNull
        public int getIs_vip() {
            return is_vip;
        }

        @NonNull
        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        @NonNull
        public Object getVip_data() {
            return vip_data;
        }

        @NonNull
        public void setVip_data(Object vip_data) {
            this.vip_data = vip_data;
        }

        /**
         * Static nested class that no field of DataBean or AppIsVipBean refers to; instances exist
         * only where a caller builds one directly.
         */
        public static class VipDataBean {
            private int id;
            private int user_id;
            private int vip_classify_id;
            /**
             * created_at, end_at and updated_at are ints, so they cannot hold any value above
             * 2,147,483,647, and larger numbers must be narrowed before setCreated_at and its
             * peers are called.
             */
            private int created_at;
            private int type;
            private int end_at;
            private int status;
            private int parent_id;
            private String classify_name;
            private String rule;
            /**
             * vip_logo and the three discount fields are Object, like vip_data, so their contents
             * carry no declared type and need a check before casting.
             */
            private Object vip_logo;
            private Object course_discount;
            private Object article_discount;
            private Object book_discount;
            private int classify_year;
            /**
             * classify_day is a String while classify_year is an int, so a day value must be
             * parsed before it can be combined with a year.
             */
            private String classify_day;
            /**
             * price is an int with no unit stated in this class, so its scale is for callers to
             * decide.
             */
            private int price;
            private int updated_at;
            @NonNull
            public int getId() {
                return id;
            }

            @NonNull
            public void setId(int id) {
                this.id = id;
            }

            @NonNull
            public int getUser_id() {
                return user_id;
            }

            @NonNull
            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            @NonNull
            public int getVip_classify_id() {
                return vip_classify_id;
            }

            @NonNull
            public void setVip_classify_id(int vip_classify_id) {
                this.vip_classify_id = vip_classify_id;
            }

            @NonNull
            public int getCreated_at() {
                return created_at;
            }

            @NonNull
            public void setCreated_at(int created_at) {
                this.created_at = created_at;
            }

            @NonNull
            public int getType() {
                return type;
            }

            @NonNull
            public void setType(int type) {
                this.type = type;
            }

            @NonNull
            public int getEnd_at() {
                return end_at;
            }

            @NonNull
            public void setEnd_at(int end_at) {
                this.end_at = end_at;
            }

            @NonNull
            public int getStatus() {
                return status;
            }

            @NonNull
            public void setStatus(int status) {
                this.status = status;
            }

            @NonNull
            public int getParent_id() {
                return parent_id;
            }

            @NonNull
            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            @NonNull
            public String getClassify_name() {
                return classify_name;
            }

            @NonNull
            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            @NonNull
            public String getRule() {
                return rule;
            }

            @NonNull
            public void setRule(String rule) {
                this.rule = rule;
            }

            @NonNull
            public Object getVip_logo() {
                return vip_logo;
            }

            @NonNull
            public void setVip_logo(Object vip_logo) {
                this.vip_logo = vip_logo;
            }

            @NonNull
            public Object getCourse_discount() {
                return course_discount;
            }

            @NonNull
            public void setCourse_discount(Object course_discount) {
                this.course_discount = course_discount;
            }

            @NonNull
            public Object getArticle_discount() {
                return article_discount;
            }

            @NonNull
            public void setArticle_discount(Object article_discount) {
                this.article_discount = article_discount;
            }

            @NonNull
            public Object getBook_discount() {
                return book_discount;
            }

            @NonNull
            public void setBook_discount(Object book_discount) {
                this.book_discount = book_discount;
            }

            @NonNull
            public int getClassify_year() {
                return classify_year;
            }

            @NonNull
            public void setClassify_year(int classify_year) {
                this.classify_year = classify_year;
            }

            @NonNull
            public String getClassify_day() {
                return classify_day;
            }

            @NonNull
            public void setClassify_day(String classify_day) {
                this.classify_day = classify_day;
            }

            @NonNull
            public int getPrice() {
                return price;
            }

            @NonNull
            public void setPrice(int price) {
                this.price = price;
            }

            @NonNull
            public int getUpdated_at() {
                return updated_at;
            }

            @NonNull
            public void setUpdated_at(int updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
