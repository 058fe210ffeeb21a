/*
 * Holds a single String field d with a getter and a setter.
 */
package com.telnelio.bnjy.zhifen.bean;

public class CPGetNumBean {

    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
