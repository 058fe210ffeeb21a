/*
 * Holds a list of records, each with a province id, a full name, a short name, a characteristic
 * string and a batch number, all as strings. Every field passes through its accessors unchanged.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityCommonSearchBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String provinceId;
        private String provinceName;
        /**
         * The short and full province names are separate fields. Nothing here derives one from the
         * other, so both must be set.
         */
        private String provinceShort;
        private String universityCharacteristic;
        /**
         * Kept as a String like the other fields, so batch values compare as text: "10" sorts
         * before "2" unless both are parsed.
         */
        private String batchNum;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceShort() {
            return provinceShort;
        }

        public void setProvinceShort(String provinceShort) {
            this.provinceShort = provinceShort;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }
    }
}
