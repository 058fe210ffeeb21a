/*
 * Gathers the ids of a student, teacher, user and service, four int ratings, a msgIf text and an
 * updateDate, each set separately through its setter. The four evaluate fields are plain ints with
 * no range check, and an unset one reads 0, which looks the same as a rating of 0.
 */
package com.telnelio.bnjy.zhifen.bean;

public class SetEvaluateInfoPostParam {

    /**
     * All four ids are Strings, so an id with leading zeros keeps them.
     */
    private String studentId;
    private String teacherId;
    private String userId;
    private String serviceId;
    private int evaluate1;
    private int evaluate2;
    private int evaluate3;
    private int evaluate4;
    private String msgIf;
    /**
     * updateDate is a String that is never filled in automatically; the caller supplies both its
     * value and its format.
     */
    private String updateDate;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getEvaluate1() {
        return evaluate1;
    }

    public void setEvaluate1(int evaluate1) {
        this.evaluate1 = evaluate1;
    }

    public int getEvaluate2() {
        return evaluate2;
    }

    public void setEvaluate2(int evaluate2) {
        this.evaluate2 = evaluate2;
    }

    public int getEvaluate3() {
        return evaluate3;
    }

    public void setEvaluate3(int evaluate3) {
        this.evaluate3 = evaluate3;
    }

    public int getEvaluate4() {
        return evaluate4;
    }

    public void setEvaluate4(int evaluate4) {
        this.evaluate4 = evaluate4;
    }

    public String getMsgIf() {
        return msgIf;
    }

    public void setMsgIf(String msgIf) {
        this.msgIf = msgIf;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
