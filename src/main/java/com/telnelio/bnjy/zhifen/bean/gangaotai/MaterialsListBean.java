/*
 * Holds a list of application-material entries, each an id, a material name, a state and one
 * remark, all Strings.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MaterialsListBean extends BaseBean {

    /**
     * Null until setData is called. The wrapper itself is not Serializable; only its DataBean
     * entries are.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String applicationMaterialsName;
        /**
         * The state is kept as the raw String received, with no mapping to a label or flag here.
         */
        private String state;
        /**
         * Only a second remark slot exists here; there is no remark1 field.
         */
        private String remark2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplicationMaterialsName() {
            return applicationMaterialsName;
        }

        public void setApplicationMaterialsName(String applicationMaterialsName) {
            this.applicationMaterialsName = applicationMaterialsName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }
    }
}
