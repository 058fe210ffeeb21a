/*
 * Holds a list of message records in a BaseBean subclass, each DataBean carrying nineteen fields.
 * msgId, msgType, readState, sendState, schemeType and flag1 are ints that read 0 when unset.
 * serviceId, studentId, teaName and stuName are typed only as Object and need a type check before
 * use. Score and date bounds are kept as Strings, and unlike CPBean no getter here replaces null
 * with an empty string.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetMessageInfoBean extends BaseBean {

    /**
     * Null until setData runs, so callers must check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int msgId;
        /**
         * Typed as Object, so a value comes back unconverted; studentId is also Object while
         * teacherId is a String, so these ids cannot be compared without converting one of them.
         */
        private Object serviceId;
        private int msgType;
        private Object studentId;
        private String msgInfo;
        /**
         * readState is an int that reads 0 on a fresh record, so a value of 0 alone cannot show
         * that a read state was ever set.
         */
        private int readState;
        private String schemeNo;
        private String teacherId;
        private String updateDate;
        private Object teaName;
        private Object stuName;
        private int sendState;
        private int schemeType;
        /**
         * scoreFrom and scoreTo are Strings, as in CommonSearchBean; compared as text, "100" comes
         * before "95", so parse them before any numeric comparison.
         */
        private String scoreFrom;
        private String scoreTo;
        /**
         * submitPlanDateFrom and submitPlanDateTo are Strings with no format enforced here, so
         * ordering them as text only works when both use the same fixed-width layout.
         */
        private String submitPlanDateFrom;
        private String submitPlanDateTo;
        /**
         * showYear is a String, so year arithmetic needs Integer.parseInt first.
         */
        private String showYear;
        /**
         * flag1 has no meaning assigned in this class and is stored and returned unchanged.
         */
        private int flag1;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public Object getServiceId() {
            return serviceId;
        }

        public void setServiceId(Object serviceId) {
            this.serviceId = serviceId;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public Object getStudentId() {
            return studentId;
        }

        public void setStudentId(Object studentId) {
            this.studentId = studentId;
        }

        public String getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(String msgInfo) {
            this.msgInfo = msgInfo;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public Object getTeaName() {
            return teaName;
        }

        public void setTeaName(Object teaName) {
            this.teaName = teaName;
        }

        public Object getStuName() {
            return stuName;
        }

        public void setStuName(Object stuName) {
            this.stuName = stuName;
        }

        public int getSendState() {
            return sendState;
        }

        public void setSendState(int sendState) {
            this.sendState = sendState;
        }

        public int getSchemeType() {
            return schemeType;
        }

        public void setSchemeType(int schemeType) {
            this.schemeType = schemeType;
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

        public String getShowYear() {
            return showYear;
        }

        public void setShowYear(String showYear) {
            this.showYear = showYear;
        }

        public int getFlag1() {
            return flag1;
        }

        public void setFlag1(int flag1) {
            this.flag1 = flag1;
        }
    }
}
