/*
 * Holds an int code, a message and a data object listing order entries; each entry is Parcelable,
 * so a single entry can be passed between Android components. The parcel constructor reads the
 * eleven fields in exactly the order writeToParcel writes them, and CREATOR ties the two together
 * for the platform.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppOrderBean {

    private int code;
    private String msg;
    /**
     * Null until set; the entry list sits inside it.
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
         * The list holder itself is not Parcelable; only its entries are.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Entries default their ints to 0 and Strings to null until set or read from a parcel.
         */
        public static class ListBean implements Parcelable {

            private int order_id;
            private String order_number;
            private int order_price;
            private int pay_states;
            private String prompt;
            private int shop_id;
            private String shop_name;
            private int shop_type;
            private String course_cover;
            private int is_evaluate;
            private String created_at;

            /**
             * Kept alongside the parcel constructor because declaring that one removes the
             * implicit no-arg constructor.
             */
            public ListBean() {
            }

            /**
             * Reads the fields back in the same order writeToParcel wrote them; a field added to
             * one side but not the other shifts every later read. Example: order_number is the
             * second value written and the second read, so swapping it with order_price on one
             * side only would make both slots read as the wrong type.
             */
            protected ListBean(Parcel in) {
                order_id = in.readInt();
                order_number = in.readString();
                order_price = in.readInt();
                pay_states = in.readInt();
                prompt = in.readString();
                shop_id = in.readInt();
                shop_name = in.readString();
                shop_type = in.readInt();
                course_cover = in.readString();
                is_evaluate = in.readInt();
                created_at = in.readString();
            }

            /**
             * flags is ignored; each field is written as its own int or String entry in
             * declaration order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(order_id);
                dest.writeString(order_number);
                dest.writeInt(order_price);
                dest.writeInt(pay_states);
                dest.writeString(prompt);
                dest.writeInt(shop_id);
                dest.writeString(shop_name);
                dest.writeInt(shop_type);
                dest.writeString(course_cover);
                dest.writeInt(is_evaluate);
                dest.writeString(created_at);
            }

            /**
             * 0 means none of the written values is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The platform looks up this public static CREATOR field to rebuild entries from a
             * parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Used for arrays of entries; the slots start null.
                    return new ListBean[size];
                }
            };

            public int getOrder_id() {
                return order_id;
            }

            /**
             * Setters store values as given with no checks; order_price is an int, so no
             * fractional part is kept.
             */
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

            /**
             * pay_states is a raw int; this class defines none of its values.
             */
            public void setPay_states(int pay_states) {
                this.pay_states = pay_states;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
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

            public String getCourse_cover() {
                return course_cover;
            }

            public void setCourse_cover(String course_cover) {
                this.course_cover = course_cover;
            }

            public int getIs_evaluate() {
                return is_evaluate;
            }

            /**
             * is_evaluate is an int too, not a boolean, and is stored unchecked.
             */
            public void setIs_evaluate(int is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * created_at stays a String; nothing here parses it.
             */
            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
