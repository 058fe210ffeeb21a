/*
 * Holds a response with an int code, a message and a data object that pairs an int total with a
 * list of comment entries. Each entry keeps a user name, an avatar string, content text, an int
 * grade and a long created_at value. The total is stored apart from the list, so its value need
 * not equal the list size.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class GetAllCommentByTypeBean {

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
         * Nothing here ties this to list.size(), so use it for the reported count and the list for
         * the entries actually present.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String user_name;
            private String avatar;
            private String content;
            /**
             * A plain int that defaults to 0 when absent, so a missing grade can't be told from a
             * zero one.
             */
            private int grade;
            /**
             * Held as a long, so a value beyond the int range still fits. This class does not fix
             * its unit.
             */
            private long created_at;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }
    }
}
