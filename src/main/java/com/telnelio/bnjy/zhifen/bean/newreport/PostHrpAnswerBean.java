/*
 * Gathers the values of one answer submission: questionnaire type, repeat number, test stage,
 * answer info, a string code, user name and school name. Every field is a String, including
 * repeatNum, so a count must be turned into text before it is set. Each field stays null until its
 * setter runs, and nothing is validated here.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class PostHrpAnswerBean {

    private String questionnaireType;
    private String repeatNum;
    private String testStage;
    /**
     * Answer info is one string, so any grouping of several answers has to be encoded into it
     * before it is set.
     */
    private String answerInfo;
    private String stringCode;
    private String userName;
    private String schoolName;

    public String getQuestionnaireType() {
        return questionnaireType;
    }

    public void setQuestionnaireType(String questionnaireType) {
        this.questionnaireType = questionnaireType;
    }

    public String getRepeatNum() {
        return repeatNum;
    }

    public void setRepeatNum(String repeatNum) {
        this.repeatNum = repeatNum;
    }

    public String getTestStage() {
        return testStage;
    }

    public void setTestStage(String testStage) {
        this.testStage = testStage;
    }

    public String getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(String answerInfo) {
        this.answerInfo = answerInfo;
    }

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
