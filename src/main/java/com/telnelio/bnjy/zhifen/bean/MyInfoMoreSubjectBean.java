/*
 * Pairs a title String with a result String; both stay null until their setters run, and neither
 * is checked.
 */
package com.telnelio.bnjy.zhifen.bean;

public class MyInfoMoreSubjectBean {

    private String title;
    private String result;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
