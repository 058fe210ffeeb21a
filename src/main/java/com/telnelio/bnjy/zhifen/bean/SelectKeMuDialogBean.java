/*
 * Holds a titleName, an int score and a check flag, and can be built either empty or with all
 * three values at once.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime derives one from the class structure, so adding
 * or removing a field changes it.
 */
public class SelectKeMuDialogBean implements Serializable {

    private String titleName;
    private int score;
    private boolean check;

    public SelectKeMuDialogBean() {
    }

    public SelectKeMuDialogBean(String titleName, int score, boolean check) {
        this.titleName = titleName;
        this.score = score;
        this.check = check;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
