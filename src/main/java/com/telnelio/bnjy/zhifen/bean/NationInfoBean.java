/*
 * Holds a code, a mesg text and a list of DataBean items, each pairing a nationId with a
 * nationName. The code is a String here rather than an int, so comparisons must use equals, not
 * ==.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class NationInfoBean {

    private String code;
    private String mesg;
    /**
     * Null until setData runs; callers should treat a missing list and an empty list as separate
     * cases.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both the id and the name are Strings, so ids are matched as text.
     */
    public static class DataBean {

        private String nationId;
        private String nationName;

        public String getNationId() {
            return nationId;
        }

        public void setNationId(String nationId) {
            this.nationId = nationId;
        }

        public String getNationName() {
            return nationName;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }
    }
}
