/*
 * Holds a list of article entries, each a DataBean of six text fields, behind a single data
 * property on a BaseBean subclass. Every field is a String with a plain getter and setter. Nothing
 * is checked, converted or defaulted, so any field that was never set reads as null.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class ArticleListBean extends BaseBean {

    /**
     * Stays null until setData runs, so callers that iterate it need a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Stores the caller's list reference itself rather than a copy, so later changes to that
        // list show through getData.
        this.data = data;
    }

    public static class DataBean {

        private String uuid;
        private String informationTitle;
        private String abstractContent;
        private String picture;
        private String sendTime;
        private String state;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getInformationTitle() {
            return informationTitle;
        }

        public void setInformationTitle(String informationTitle) {
            this.informationTitle = informationTitle;
        }

        public String getAbstractContent() {
            return abstractContent;
        }

        public void setAbstractContent(String abstractContent) {
            this.abstractContent = abstractContent;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
