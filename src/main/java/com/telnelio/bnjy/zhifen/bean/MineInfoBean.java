/*
 * Pairs a title with an int imgRes in one mutable holder.
 */
package com.telnelio.bnjy.zhifen.bean;

public class MineInfoBean {

    private String title;
    private int imgRes;

    /**
     * The only constructor takes both values, so Java supplies no no-argument constructor for this
     * class.
     */
    public MineInfoBean(String title, int imgRes) {
        this.title = title;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
