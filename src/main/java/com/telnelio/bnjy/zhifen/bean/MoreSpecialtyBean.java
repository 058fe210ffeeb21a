/*
 * Holds, beyond what BaseBean supplies, a list of DataBean entries, each three Strings: a tab, a
 * type and a name.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class MoreSpecialtyBean extends BaseBean {

    /**
     * The list sits directly in data, without the wrapper object the other beans put around their
     * lists, so items are reached as getData().get(i) once data is checked for null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three fields are free text that nothing here checks or converts.
         */
        private String specialityTab;
        private String specialityType;
        private String specialityName;

        public String getSpecialityTab() {
            return specialityTab;
        }

        public void setSpecialityTab(String specialityTab) {
            this.specialityTab = specialityTab;
        }

        public String getSpecialityType() {
            return specialityType;
        }

        public void setSpecialityType(String specialityType) {
            this.specialityType = specialityType;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }
    }
}
