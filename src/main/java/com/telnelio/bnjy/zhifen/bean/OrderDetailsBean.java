/*
 * Models a three-level result: an int code and msg at the top, a DataBean wrapping a single
 * InfoBean, and the order fields inside that. Reaching any order field means going through
 * getData().getInfo(), and either step returns null when that level was never set, so callers
 * check both. Numeric fields are primitive ints, which read 0 when never assigned, so a 0 cannot
 * be told apart from a value that was never set.
 */
package com.telnelio.bnjy.zhifen.bean;

public class OrderDetailsBean {

    /**
     * An int, unlike the String codes in NationInfoBean and ZHSZMsgBean, so it is compared with
     * ==.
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
         * The only field of DataBean; if it is null, no order field can be reached.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Field names keep their underscores, and the getters and setters follow them, so
             * renaming a field also renames its bean property (order_id gives getOrder_id and
             * setOrder_id).
             */
            private int order_id;
            private String order_number;
            /**
             * Held as a whole int, so a fractional amount can't be stored here, and this class
             * does not fix the unit.
             */
            private int order_price;
            /**
             * pay_states, pay_type and shop_type are plain int codes with no enum or range check,
             * so any int is accepted.
             */
            private int pay_states;
            private int pay_type;
            private int shop_id;
            private String shop_name;
            private int shop_type;
            private String img;
            /**
             * created_at and comment_date are raw Strings that are never parsed here, so checking
             * their format is left to the caller.
             */
            private String created_at;
            private String content;
            /**
             * An int with no bounds check; if it is never set, it reads 0.
             */
            private int grade;
            private String comment_date;

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public int getOrder_price() {
                return order_price;
            }

            public void setOrder_price(int order_price) {
                this.order_price = order_price;
            }

            public int getPay_states() {
                return pay_states;
            }

            public void setPay_states(int pay_states) {
                this.pay_states = pay_states;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public int getShop_type() {
                return shop_type;
            }

            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getComment_date() {
                return comment_date;
            }

            public void setComment_date(String comment_date) {
                this.comment_date = comment_date;
            }
        }
    }
}
