/*
 * Carries a status pair: an integer success value that is 0 until set, and a message string that
 * is null until set.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class MessageBean {

    private int success;
    private String msg;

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
}
