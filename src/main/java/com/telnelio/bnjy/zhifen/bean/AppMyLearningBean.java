/*
 * Holds an int code, a message and a data object listing entries with an id, a title, a cover
 * string and a long reTrme.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class AppMyLearningBean {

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
         * The getter returns this list itself, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so it can be created without a DataBean.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String course_cover;
            /**
             * The only long field here, so values beyond the int range fit.
             */
            private long reTrme;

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

            public String getCourse_cover() {
                return course_cover;
            }

            public void setCourse_cover(String course_cover) {
                this.course_cover = course_cover;
            }

            public long getReTrme() {
                return reTrme;
            }

            /**
             * Stores the value unchanged; no unit or range is enforced.
             */
            public void setReTrme(long reTrme) {
                this.reTrme = reTrme;
            }
        }
    }
}
