/*
 * Carries the filters and paging values for a university list query. These are province and year
 * fields, subject type, batch, city, speciality and university names, a score range held as two
 * BigDecimals, and a page number and page size. The class only stores values: nothing here checks
 * that scoreFrom is not above scoreTo or that the page values are positive. Its int fields default
 * to 0 and its object fields default to null.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.math.BigDecimal;

public class GetUniversityListPostParam {

    /**
     * andOr is a plain int that starts at 0. This class gives no meaning to its values and accepts
     * any int.
     */
    private int andOr;

    private String gufen;
    private String totalpp;

    private String pShort;// 省份简写
    private String currentYear;// 当前年份
    private String subjectType;// 科目类型
    private String provinceName;// 省份名称
    private String batchNum;
    private String cityName;
    private String studentId;// 学生id
    private String specialityName;// 专业名称
    /**
     * BigDecimal keeps decimal scores exact, so 550.5 stays 550.5 rather than becoming a binary
     * approximation. An unset bound is null, not zero.
     */
    private BigDecimal scoreTo;
    private BigDecimal scoreFrom;

    private String selectYear;// 选择查询的年份
    private String universityName;

    public String getGufen() {
        return gufen;
    }

    public void setGufen(String gufen) {
        this.gufen = gufen;
    }

    public String getTotalpp() {
        return totalpp;
    }

    public void setTotalpp(String totalpp) {
        this.totalpp = totalpp;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getAndOr() {
        return andOr;
    }

    public void setAndOr(int andOr) {
        this.andOr = andOr;
    }

    /**
     * Under JavaBeans naming, a getter called getPShort gives the property name PShort, because a
     * name whose first two letters are capitals is not decapitalised. getPNo and getPSize below
     * behave the same way.
     */
    public String getPShort() {
        return pShort;
    }

    public void setPShort(String pShort) {
        this.pShort = pShort;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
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

    public String getSelectYear() {
        return selectYear;
    }

    public void setSelectYear(String selectYear) {
        this.selectYear = selectYear;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public int getPNo() {
        return pNo;
    }

    public void setPNo(int pNo) {
        this.pNo = pNo;
    }

    public int getPSize() {
        return pSize;
    }

    public void setPSize(int pSize) {
        this.pSize = pSize;
    }

    /**
     * These are declared after the accessors that use them, which does not affect access in Java.
     * Both start at 0 until set.
     */
    private int pNo;// 页码
    private int pSize;// 每页条目数

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public BigDecimal getScoreTo() {
        return scoreTo;
    }

    public void setScoreTo(BigDecimal scoreTo) {
        this.scoreTo = scoreTo;
    }

    public BigDecimal getScoreFrom() {
        return scoreFrom;
    }

    public void setScoreFrom(BigDecimal scoreFrom) {
        this.scoreFrom = scoreFrom;
    }
}
