/*
 * Carries a question-list reply: a code and message string plus a list of DataBean entries, each
 * holding a question number, name, type and items. Every field is a String or a list, set and read
 * through plain accessors with no checks, so nulls and unparsed text pass through unchanged.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

import java.util.List;

public class ZZZSCPQuestionBean {

    private String code;
    private String mesg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String questionNo;
        private String questionName;
        private String questionType;
        /**
         * Items stay as one unsplit string; any splitting into options is left to whoever reads
         * this bean.
         */
        private String items;

        public String getQuestionNo() {
            return questionNo;
        }

        public void setQuestionNo(String questionNo) {
            this.questionNo = questionNo;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }
    }
}
