/*
 * Holds one set of search filters: five name strings, a list of SelectKeMuDialogBean entries, a
 * checked flag and a score range. The name getters map null to "", while the list and both score
 * bounds come back as stored. The class is Serializable, which also requires the elements of a
 * non-empty datas list to be serializable when the object is written.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索条件
 */
public class CommonSearchBean implements Serializable {


    private String universityName;
    private String batchName;
    private String featuresName;
    private String professionalName;
    private String cityName;

    /**
     * May be null; getDatas returns this same list reference, so changes made through it alter
     * this object.
     */
    private List<SelectKeMuDialogBean> datas;
    private boolean isCheck;//是否选中

    /**
     * scoreFrom and scoreTo are Strings that may be null, so a range filter must parse them and
     * decide what an absent bound means.
     */
    private String scoreFrom;
    private String scoreTo;

    public String getUniversityName() {
        return universityName == null ? "" : universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getBatchName() {
        return batchName == null ? "" : batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getFeaturesName() {
        return featuresName == null ? "" : featuresName;
    }

    public void setFeaturesName(String featuresName) {
        this.featuresName = featuresName;
    }

    public String getProfessionalName() {
        return professionalName == null ? "" : professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public List<SelectKeMuDialogBean> getDatas() {
        return datas;
    }

    public void setDatas(List<SelectKeMuDialogBean> datas) {
        this.datas = datas;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The getter isCheck and setter setCheck follow bean naming for a boolean property called
     * check, even though the field itself is named isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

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
}
