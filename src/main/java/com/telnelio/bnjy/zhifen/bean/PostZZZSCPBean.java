/*
 * Holds a registration record as nine Strings: stringCode, the registrant's name, sex and email, a
 * mobile number, a school, province and city ids, and an address. It follows PostStuInfoBean but
 * uses register-prefixed names and ids in place of place names, so copying between the two is a
 * field-by-field mapping, not a direct assignment.
 */
package com.telnelio.bnjy.zhifen.bean;

public class PostZZZSCPBean {

    private String stringCode;
    private String registerName;
    private String registerSex;
    private String mobileNo;
    private String registerEmail;
    private String schoolName;
    /**
     * provinceId and cityId are ids stored as Strings, and nothing here checks that the city lies
     * in the province.
     */
    private String provinceId;
    private String cityId;
    /**
     * A single free-text address takes the place of the district field in PostStuInfoBean.
     */
    private String address;

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public String getRegisterSex() {
        return registerSex;
    }

    public void setRegisterSex(String registerSex) {
        this.registerSex = registerSex;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRegisterEmail() {
        return registerEmail;
    }

    public void setRegisterEmail(String registerEmail) {
        this.registerEmail = registerEmail;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
