/*
 * Holds a code, a message and a nested order record that can be passed between Android components
 * as a Parcel. The order record writes its two fields in writeToParcel, and its Parcel
 * constructor, which CREATOR calls, reads them back in the same order. The outer wrapper is not
 * Parcelable itself, so only the nested record can travel this way.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownOrderBean {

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

    public static class DataBean implements Parcelable {

        private String order_number;
        private int order_price;

        public DataBean() {
        }

        /**
         * Reads must follow the write order in writeToParcel exactly: the string first, then the
         * int. Swapping them, or adding a field on only one side, misaligns every later read.
         */
        protected DataBean(Parcel in) {
            order_number = in.readString();
            order_price = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_number);
            dest.writeInt(order_price);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the platform to fill.
                return new DataBean[size];
            }
        };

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
    }
}
