/*
 * Holds an int code, a message and a data object whose list holds course entries with a title, a
 * teacher, a cover, two chapter counts and a states value.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class AppMyCourseBean {

    private int code;
    private String msg;
    /**
     * Null until set; the entry list sits one level down in DataBean.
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
         * getList returns this same list, so edits made through it change the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so entries can be built without a DataBean.
         */
        public static class ListBean {

            /**
             * Every int field reads 0 until set.
             */
            private int id;
            private String title;
            private String teacher_name;
            private String course_cover;
            /**
             * chapter_count and for_chapter_count are separate ints; nothing here relates them or
             * checks one against the other.
             */
            private int chapter_count;
            private int for_chapter_count;
            /**
             * Kept as a raw int; no values are defined or checked in this class.
             */
            private int states;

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

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getCourse_cover() {
                return course_cover;
            }

            public void setCourse_cover(String course_cover) {
                this.course_cover = course_cover;
            }

            public int getChapter_count() {
                return chapter_count;
            }

            public void setChapter_count(int chapter_count) {
                this.chapter_count = chapter_count;
            }

            public int getFor_chapter_count() {
                return for_chapter_count;
            }

            public void setFor_chapter_count(int for_chapter_count) {
                this.for_chapter_count = for_chapter_count;
            }

            public int getStates() {
                return states;
            }

            /**
             * Stores the value as given, with no range check.
             */
            public void setStates(int states) {
                this.states = states;
            }
        }
    }
}
