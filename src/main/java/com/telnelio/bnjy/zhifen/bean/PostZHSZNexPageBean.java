/*
 * Carries four string values: a code, a position, a completion value and an answer string, with
 * plain accessors, no parcelling, and every field starting null.
 */
package com.telnelio.bnjy.zhifen.bean;

public class PostZHSZNexPageBean {

    private String stringCode;
    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String position;
    private String complete;
    private String answerArr;

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getAnswerArr() {
        return answerArr;
    }

    public void setAnswerArr(String answerArr) {
        this.answerArr = answerArr;
    }
}
