/*
 * Holds one student's details as nine Strings: stringCode, name, sex, mobile number, email,
 * school, and a province, city and district. No field is validated or normalised, so a malformed
 * email or phone number is kept exactly as it was set.
 */
package com.telnelio.bnjy.zhifen.bean;

public class PostStuInfoBean {

    private String stringCode;
    private String userName;
    /**
     * sex is a String, and this class defines no fixed set of values for it.
     */
    private String sex;
    private String mobileNo;
    private String email;
    private String schoolName;
    /**
     * province, city and district are names here, unlike the provinceId and cityId in
     * PostZZZSCPBean, so location values need converting to move between the two beans.
     */
    private String province;
    private String city;
    private String district;

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
