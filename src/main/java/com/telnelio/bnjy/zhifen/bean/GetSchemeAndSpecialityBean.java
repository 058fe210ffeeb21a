/*
 * Holds a list of records, each with a scheme number, a creation time and a read state, all three
 * as strings.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetSchemeAndSpecialityBean extends BaseBean {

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
         * The plan list beans hold readState as an int, but this one is a String, so values from
         * the two can't be compared without converting one side.
         */
        private String readState;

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

        public String getReadState() {
            return readState;
        }

        public void setReadState(String readState) {
            this.readState = readState;
        }
    }
}
