/*
 * Request holder with two string fields, stringCode and systemType, each null until its setter
 * runs.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class PostHrpGetStateBean {

    private String stringCode;
    private String systemType;

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
