/*
 * Holds a list of scheme rows on top of whatever BaseBean carries. Each row has a scheme number, a
 * creation time, an integer scheme type, send and read states, and a years label.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class NewReportPrimaryBean extends BaseBean {

    /**
     * Null until setData is called. The getter hands back the same list, so edits to it change
     * this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String schemeNo;
        private String createTime;
        /**
         * The only numeric row field, and it reads 0 when unset. By contrast, createTime and the
         * two states stay as strings and must be compared with equals.
         */
        private int schemeType;
        private String sendState;
        private String readState;
        private String showYears;

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getSchemeType() {
            return schemeType;
        }

        public void setSchemeType(int schemeType) {
            this.schemeType = schemeType;
        }

        public String getSendState() {
            return sendState;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public String getReadState() {
            return readState;
        }

        public void setReadState(String readState) {
            this.readState = readState;
        }

        public String getShowYears() {
            return showYears;
        }

        public void setShowYears(String showYears) {
            this.showYears = showYears;
        }
    }
}
