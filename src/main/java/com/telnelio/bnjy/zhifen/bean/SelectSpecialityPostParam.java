/*
 * Carries ten text parameters for one query, each kept as the String a caller sets and returned
 * unchanged by its getter. Nothing converts or validates them, so a score bound or the date stays
 * whatever text was given, and any field never set reads null.
 */
package com.telnelio.bnjy.zhifen.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts null and the setters may
 * run in any order.
 */
public class SelectSpecialityPostParam {
    //    studentId	考生Id
    private String studentId;
    //    provinceId	省份Id
    private String provinceId;
    //    scoreFrom	分数下限
    private String scoreFrom;
    //    scoreTo	分数上限
    private String scoreTo;
    //    subjectType	科目组合
    private String subjectType;

    //    batchNum	批次
    private String batchNum;
    //    schemeNo	批次方案
    private String schemeNo;
    //    universityName	学校
    private String universityName;
    //    provinceName	省份
    private String provinceName;
    //    date	当前时间
    private String date;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Not compared with scoreTo here; "600" and "550" are stored exactly as passed, in either
     * order.
     */
    public String getScoreFrom() {
        return scoreFrom;
    }

    public void setScoreFrom(String scoreFrom) {
        this.scoreFrom = scoreFrom;
    }

    public String getScoreTo() {
        return scoreTo;
    }

    public void setScoreTo(String scoreTo) {
        this.scoreTo = scoreTo;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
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

    /**
     * No clock is read here; the caller supplies the time as text, and it is returned exactly as
     * given.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getBatchNum() {
        return batchNum;
    }

}
