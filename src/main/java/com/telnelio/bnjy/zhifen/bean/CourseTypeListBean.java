/*
 * Holds a response made of an int code, a message string and a nested data object whose only
 * content is a list of entries, each with an int id and a title. The outer object owns one
 * DataBean, and that DataBean owns the list. Every level only stores and returns values and does
 * no checking, so a null data object or a null list reaches the caller unchanged.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class CourseTypeListBean {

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
         * Stays null until setApp is called, so callers must null-check it before iterating.
         */
        private List<AppBean> app;

        public List<AppBean> getApp() {
            return app;
        }

        public void setApp(List<AppBean> app) {
            this.app = app;
        }

        public static class AppBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
