/*
 * Carries the request values for a plan query as plain strings: province name, date, a score pair,
 * subject type and scheme number. Nothing is validated or defaulted, so an unset field stays null.
 */
package com.telnelio.bnjy.zhifen.bean;

public class GetPlanInfoPostParam {

    private String provinceName;
    private String date;

    private String maxScore;
    /**
     * No check relates this to maxScore; values such as "600" and "500" are stored in whatever
     * order the caller gives them.
     */
    private String mixScore;

    public String getMixScore() {
        return mixScore;
    }

    public void setMixScore(String mixScore) {
        this.mixScore = mixScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    private String subjectType;

    private String schemeNo;

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }


    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
