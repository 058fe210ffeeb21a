/*
 * Wraps a single DataBean of six String teacher fields in a BaseBean subclass. Callers read
 * getData() and then the nested getters. Every getter returns its field as stored, so any field
 * that was never set comes back null and needs a check before use.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

/**
 *  获得全部老师信息
 */
public class AllTeacherBean extends BaseBean{

    /**
     * Null until setData is called, so a chained call such as getData().getImteacherGB() throws
     * NullPointerException when nothing was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing AllTeacherBean and can be built or
     * replaced on their own.
     */
    public static class DataBean {
        private String serviceTeacherNameHmt;
        private String serviceTeacherName;
        /**
         * The four imteacher fields differ only by suffix, and each has its own getter and setter
         * with no logic shared between them.
         */
        private String imteacherHMT;
        private String imteacherGB;
        private String imteacherZZ;
        private String imteacherYK;

        public String getServiceTeacherName() {
            return serviceTeacherName;
        }

        public void setServiceTeacherName(String serviceTeacherName) {
            this.serviceTeacherName = serviceTeacherName;
        }

        public String getServiceTeacherNameHmt() {
            return serviceTeacherNameHmt;
        }

        public void setServiceTeacherNameHmt(String serviceTeacherNameHmt) {
            this.serviceTeacherNameHmt = serviceTeacherNameHmt;
        }

        public String getImteacherHMT() {
            return imteacherHMT;
        }

        public void setImteacherHMT(String imteacherHMT) {
            this.imteacherHMT = imteacherHMT;
        }

        public String getImteacherGB() {
            return imteacherGB;
        }

        public void setImteacherGB(String imteacherGB) {
            this.imteacherGB = imteacherGB;
        }

        public String getImteacherZZ() {
            return imteacherZZ;
        }

        public void setImteacherZZ(String imteacherZZ) {
            this.imteacherZZ = imteacherZZ;
        }

        public String getImteacherYK() {
            return imteacherYK;
        }

        public void setImteacherYK(String imteacherYK) {
            this.imteacherYK = imteacherYK;
        }
    }
}
