/*
 * Holds contact, location, school and system details as String fields with plain accessors and no
 * checks. Two of the fields, StringCode and stringCode, differ only in the case of their first
 * letter. The first is reached through getBigStringCode and setBigStringCode and the second
 * through getStringCode and setStringCode, so the two values are independent.
 */
package com.telnelio.bnjy.zhifen.bean;

public class PostCPBean {

    //Email
    private String Email;
    //MobileNo
    private String MobileNo;
    //UserName
    private String UserName;
    //position
    private String position;
    //Province
    private String Province;
    //City
    private String City;
    //District
    private String District;
    //Sex
    private String Sex;
    //SchoolName
    private String SchoolName;
    //StringCode
    private String StringCode;
    //TestSystem
    private String TestSystem;
    //stringCode
    private String stringCode;
    //systemType
    private String systemType;


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter name differs from the capitalised field only by case, so the assignment needs
     * no this qualifier. The same holds for the setters of the other capitalised fields.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    /**
     * Reads the capitalised StringCode field. Under JavaBeans naming, this pair appears as the
     * property bigStringCode, not StringCode.
     */
    public String getBigStringCode() {
        return StringCode;
    }

    public void setBigStringCode(String bigStringCode) {
        StringCode = bigStringCode;
    }

    public String getTestSystem() {
        return TestSystem;
    }

    public void setTestSystem(String testSystem) {
        TestSystem = testSystem;
    }

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    /**
     * systemType and TestSystem are separate fields, so setting one leaves the other as it was.
     */
    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
