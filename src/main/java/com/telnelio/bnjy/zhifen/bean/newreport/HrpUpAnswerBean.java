/*
 * Wraps a single string value, d, which is read and written only through its getter and setter.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class HrpUpAnswerBean {

    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
