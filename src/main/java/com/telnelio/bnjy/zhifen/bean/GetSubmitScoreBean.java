/*
 * Wraps one DataBean describing a submitted score, exposed through plain getters and setters with
 * no logic. getData returns null until setData runs.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

public class GetSubmitScoreBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These Object-typed fields keep whatever value is assigned, so readers must check the
         * runtime type before casting.
         */
        private Object studentId;
        private Object serviceFlow;
        /**
         * A primitive int, so an unset count reads as 0 rather than null, unlike every other field
         * here.
         */
        private int submitNum;
        private String submitScore;
        private Object submitDate;
        private Object remark;

        public Object getStudentId() {
            return studentId;
        }

        public void setStudentId(Object studentId) {
            this.studentId = studentId;
        }

        public Object getServiceFlow() {
            return serviceFlow;
        }

        public void setServiceFlow(Object serviceFlow) {
            this.serviceFlow = serviceFlow;
        }

        public int getSubmitNum() {
            return submitNum;
        }

        public void setSubmitNum(int submitNum) {
            this.submitNum = submitNum;
        }

        /**
         * Unlike the selection-conditions bean, this getter has no fallback and returns null when
         * unset.
         */
        public String getSubmitScore() {
            return submitScore;
        }

        public void setSubmitScore(String submitScore) {
            this.submitScore = submitScore;
        }

        public Object getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(Object submitDate) {
            this.submitDate = submitDate;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
