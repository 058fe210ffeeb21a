/*
 * Holds a question-list reply: an integer success value, a message, and question rows. Each row
 * has a number, a name, a multiple-choice marker, an image, its items and an answer. The outer
 * shape matches HrpQuestionBean but the rows differ, so the two cannot stand in for each other.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

import java.util.List;

public class QuestionBean {

    private int success;
    private String msg;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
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

    public static class DataBean {

        private String num;
        private String name;
        /**
         * A String rather than a boolean, so it has to be compared by content with equals.
         */
        private String multipleChoice;
        private String image;
        /**
         * All choices sit in one string, and nothing in this class splits or parses it.
         */
        private String items;
        private String answer;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMultipleChoice() {
            return multipleChoice;
        }

        public void setMultipleChoice(String multipleChoice) {
            this.multipleChoice = multipleChoice;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
