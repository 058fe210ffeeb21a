/*
 * Holds a list of invitation entries. Each DataBean records training content, invitation state,
 * place and time, a send time, course detail and three remark fields, all as Strings.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean is Serializable, not this wrapper. Single entries can therefore go
 * through Java serialization while the list holder itself cannot.
 */
public class InterviewListBean extends BaseBean {

    /**
     * Null until setData is called. The setter keeps the given list reference, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field changes that value, and entries serialized before the change can then no
     * longer be read.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String trainingContent;
        /**
         * The state is a String, not an enum or int, and values are stored as received with no
         * check.
         */
        private String invitationState;
        private String invitationPlace;
        private String invitationTime;
        private String sendTime;
        private String courseDetail;
        /**
         * The three remark fields have no fixed meaning in this class; each is a plain String
         * holder.
         */
        private String remark1;
        private String remark2;
        private String remark3;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrainingContent() {
            return trainingContent;
        }

        public void setTrainingContent(String trainingContent) {
            this.trainingContent = trainingContent;
        }

        public String getInvitationState() {
            return invitationState;
        }

        public void setInvitationState(String invitationState) {
            this.invitationState = invitationState;
        }

        public String getInvitationPlace() {
            return invitationPlace;
        }

        public void setInvitationPlace(String invitationPlace) {
            this.invitationPlace = invitationPlace;
        }

        public String getInvitationTime() {
            return invitationTime;
        }

        public void setInvitationTime(String invitationTime) {
            this.invitationTime = invitationTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getCourseDetail() {
            return courseDetail;
        }

        public void setCourseDetail(String courseDetail) {
            this.courseDetail = courseDetail;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }
    }
}
