/*
 * Holds a questionnaire reply: an integer success value, a message, and a list of question rows.
 * Each row carries a questionnaire number, a name and five answer-choice strings. All values are
 * plain fields filled through the setters. Nothing is checked or converted, and each getter
 * returns the stored reference as it is.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

import java.util.List;

public class HrpQuestionBean {

    /**
     * Stays 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int success;
    private String msg;
    /**
     * Null until setData is called, so callers that iterate it must check for null first.
     */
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

    /**
     * Answers live in five fixed fields, not a list. A question with fewer choices leaves the
     * later fields null, and one with more than five cannot be held.
     */
    public static class DataBean {

        private String questionnaireNo;
        private String questionnaireNm;
        private String choiceAnswer1;
        private String choiceAnswer2;
        private String choiceAnswer3;
        private String choiceAnswer4;
        private String choiceAnswer5;

        public String getQuestionnaireNo() {
            return questionnaireNo;
        }

        public void setQuestionnaireNo(String questionnaireNo) {
            this.questionnaireNo = questionnaireNo;
        }

        public String getQuestionnaireNm() {
            return questionnaireNm;
        }

        public void setQuestionnaireNm(String questionnaireNm) {
            this.questionnaireNm = questionnaireNm;
        }

        public String getChoiceAnswer1() {
            return choiceAnswer1;
        }

        public void setChoiceAnswer1(String choiceAnswer1) {
            this.choiceAnswer1 = choiceAnswer1;
        }

        public String getChoiceAnswer2() {
            return choiceAnswer2;
        }

        public void setChoiceAnswer2(String choiceAnswer2) {
            this.choiceAnswer2 = choiceAnswer2;
        }

        public String getChoiceAnswer3() {
            return choiceAnswer3;
        }

        public void setChoiceAnswer3(String choiceAnswer3) {
            this.choiceAnswer3 = choiceAnswer3;
        }

        public String getChoiceAnswer4() {
            return choiceAnswer4;
        }

        public void setChoiceAnswer4(String choiceAnswer4) {
            this.choiceAnswer4 = choiceAnswer4;
        }

        public String getChoiceAnswer5() {
            return choiceAnswer5;
        }

        public void setChoiceAnswer5(String choiceAnswer5) {
            this.choiceAnswer5 = choiceAnswer5;
        }
    }
}
