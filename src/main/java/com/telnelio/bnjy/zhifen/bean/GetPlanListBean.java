/*
 * Holds a list of plan records on top of BaseBean's fields. Each record carries a scheme number, a
 * creation time, an int type, int send and read states, a teacher id, year text, string score and
 * time ranges, a submitPlan int and a remake1 string. GetPlanListgfBean and GetPlanListmnBean
 * repeat subsets of these fields under their own DataBean types, so records of the three classes
 * are not interchangeable even when their values match.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetPlanListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as text, and neither schemeNo nor createTime gets a format check.
         */
        private String schemeNo;
        private String createTime;
        /**
         * These int codes default to 0 when absent, so 0 can't be told from a missing value. This
         * class gives them no meaning.
         */
        private int schemeType;
        private int sendState;
        private int readState;
        private String teacherId;
        private String showYears;
        /**
         * The range bounds are strings and are never compared here, so a from value above its to
         * value passes through. Parse both bounds before comparing them.
         */
        private String scoreFrom;
        private String scoreTo;
        private String timeFrom;
        private String timeTo;
        private int submitPlan;
        private String remake1;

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

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getShowYears() {
            return showYears;
        }

        public void setShowYears(String showYears) {
            this.showYears = showYears;
        }

        public String getScoreFrom() {
            return scoreFrom;
        }

        public void setScoreFrom(String scoreFrom) {
            this.scoreFrom = scoreFrom;
        }

        public String getScoreTo() {
            return scoreTo;
        }

        public void setScoreTo(String scoreTo) {
            this.scoreTo = scoreTo;
        }

        public String getTimeFrom() {
            return timeFrom;
        }

        public void setTimeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
        }

        public String getTimeTo() {
            return timeTo;
        }

        public void setTimeTo(String timeTo) {
            this.timeTo = timeTo;
        }

        public int getSubmitPlan() {
            return submitPlan;
        }

        public void setSubmitPlan(int submitPlan) {
            this.submitPlan = submitPlan;
        }

        public String getRemake1() {
            return remake1;
        }

        public void setRemake1(String remake1) {
            this.remake1 = remake1;
        }
    }
}
