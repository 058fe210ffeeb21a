/*
 * Carries a list of message entries. Each entry holds the message text, a type, teacher and
 * student names and an update date, all kept as Strings with no parsing.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GangAoTaiMsgBean extends BaseBean {

    /**
     * Null until setData is called, so a missing list and an empty list differ: one is null and
     * the other has size zero.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String msgInfo;
        /**
         * msgType is a free String, and no set of allowed values is enforced here, so any check of
         * its value is left to the caller.
         */
        private String msgType;
        private String teacherName;
        private String studentName;
        private String updateDate;

        public String getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(String msgInfo) {
            this.msgInfo = msgInfo;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
