/*
 * Carries an int success code, a message, and a DataBean with a single answerNum String, all
 * declared here directly rather than inherited from BaseBean.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class AnswerInfoBean {

    /**
     * success reads 0 when never set, so a missing value looks the same as a code of 0.
     */
    private int success;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String answerNum;

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }
    }
}
