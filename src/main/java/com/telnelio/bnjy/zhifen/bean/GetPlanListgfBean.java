/*
 * Holds a list of plan records on top of BaseBean's fields. Each record has a scheme number, a
 * creation time, an int type, int send and read states, year text and an upper score bound. It has
 * only the upper bound scoreTo, without the lower bound or the teacher id that GetPlanListBean
 * records carry.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetPlanListgfBean extends BaseBean {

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
         * These ints default to 0 when never set, so 0 may mean the value is absent.
         */
        private int schemeType;
        private int sendState;
        private int readState;
        private String showYears;
        /**
         * A string with no matching scoreFrom in this record, so no lower bound is available here
         * to pair it with.
         */
        private String scoreTo;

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

        public int getSendState() {
            return sendState;
        }

        public void setSendState(int sendState) {
            this.sendState = sendState;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public String getShowYears() {
            return showYears;
        }

        public void setShowYears(String showYears) {
            this.showYears = showYears;
        }

        public String getScoreTo() {
            return scoreTo;
        }

        public void setScoreTo(String scoreTo) {
            this.scoreTo = scoreTo;
        }
    }
}
