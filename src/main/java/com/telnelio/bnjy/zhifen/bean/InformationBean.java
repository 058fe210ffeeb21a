/*
 * Holds an int code, a message, and a data object wrapping a list of ListBean items, each an int
 * id with three Strings, all set and read through plain getters and setters.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class InformationBean {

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
         * Null until setList runs; a caller looping over getList() needs a null check, while an
         * empty list simply yields no items.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Reads 0 when unset, so 0 does not by itself show that an item carries a real id.
             */
            private int id;
            private String information_title;
            private String picture;
            /**
             * Held as a String and never parsed here, so ordering items by it compares text
             * character by character, e.g. "9" sorts after "10".
             */
            private String updated_at;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
