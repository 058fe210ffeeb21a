/*
 * Holds a student id and an estimate score, both as strings, set and read through plain accessors
 * with no parsing or validation.
 */
package com.telnelio.bnjy.zhifen.bean;

public class EstimationRequestBean {

    private String studentId;
    private String estimateScore;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getEstimateScore() {
        return estimateScore;
    }

    public void setEstimateScore(String estimateScore) {
        this.estimateScore = estimateScore;
    }
}
