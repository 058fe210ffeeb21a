/*
 * Wraps one DataBean holding the submitPlan date bounds as strings plus an int submitPlan, with
 * accessors only and no parsing.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetTimeMsgBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both bounds are stored as text with no check that the start precedes the end; callers
         * must parse and compare them.
         */
        private String submitPlanDateFrom;
        private String submitPlanDateTo;
        /**
         * Reads as 0 when never set, since it is a primitive.
         */
        private int submitPlan;

        public String getSubmitPlanDateFrom() {
            return submitPlanDateFrom;
        }

        public void setSubmitPlanDateFrom(String submitPlanDateFrom) {
            this.submitPlanDateFrom = submitPlanDateFrom;
        }

        public String getSubmitPlanDateTo() {
            return submitPlanDateTo;
        }

        public void setSubmitPlanDateTo(String submitPlanDateTo) {
            this.submitPlanDateTo = submitPlanDateTo;
        }

        public int getSubmitPlan() {
            return submitPlan;
        }

        public void setSubmitPlan(int submitPlan) {
            this.submitPlan = submitPlan;
        }
    }
}
