/*
 * Holds one question's number and its answer; the adapter writes the answer as comma-joined option
 * letters and the activities post the list as JSON.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

public class AnwserInfo {

    private String questionNo;
    private String answers;

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
