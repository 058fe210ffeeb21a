/*
 * Data holder for a result made of an int code, a message and a list of items, each with an id, a
 * title and a picture string.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class AppBannerBean {

    private int code;
    private String msg;
    /**
     * Null until set; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so items can be built without an enclosing AppBannerBean.
     */
    public static class DataBean {

        /**
         * An int, so it reads 0 when never set.
         */
        private int information_id;
        private String information_title;
        private String picture;

        public int getInformation_id() {
            return information_id;
        }

        public void setInformation_id(int information_id) {
            this.information_id = information_id;
        }

        public String getInformation_title() {
            return information_title;
        }

        public void setInformation_title(String information_title) {
            this.information_title = information_title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
