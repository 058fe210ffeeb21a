/*
 * Mutable holder for one advisory entry: two int image ids, a title and a date kept as a String.
 * It is filled either all at once through the four-argument constructor or one field at a time
 * through setters on an empty instance.
 */
package com.telnelio.bnjy.zhifen.bean;

public class AdvisoryBean {
    private int showImgId;
    private String title;
    private int contentImgId;
    private String date;

    public AdvisoryBean(int showImgId, String title, int contentImgId, String date) {
        this.showImgId = showImgId;
        this.title = title;
        this.contentImgId = contentImgId;
        this.date = date;
    }

    /**
     * Leaves both image ids at 0 and the title and date null until setters run.
     */
    public AdvisoryBean() {
    }

    public int getShowImgId() {
        return showImgId;
    }

    public void setShowImgId(int showImgId) {
        this.showImgId = showImgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentImgId() {
        return contentImgId;
    }

    public void setContentImgId(int contentImgId) {
        this.contentImgId = contentImgId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
