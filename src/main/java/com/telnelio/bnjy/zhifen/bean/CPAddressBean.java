/*
 * Holds three separate lists of the same item type, for province, city and district, each item
 * carrying id, name and p as Strings.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class CPAddressBean {

    /**
     * The three lists are independent fields; no code here links an item in one list to an item in
     * another.
     */
    private List<AddressItemBean> province;
    private List<AddressItemBean> city;
    private List<AddressItemBean> district;

    public List<AddressItemBean> getProvince() {
        return province;
    }

    public void setProvince(List<AddressItemBean> province) {
        this.province = province;
    }

    public List<AddressItemBean> getCity() {
        return city;
    }

    public void setCity(List<AddressItemBean> city) {
        this.city = city;
    }

    public List<AddressItemBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<AddressItemBean> district) {
        this.district = district;
    }

    /**
     * Static nested, so items can be built without a CPAddressBean; all three fields are Strings,
     * id included.
     */
    public static class AddressItemBean {

        private String id;
        private String name;
        private String p;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }
    }
}
