/*
 * Holds one data object with a student's profile: identity and contact fields, home and school
 * details, score and ranking values, several int flags, service and teacher assignments, and a few
 * extra string slots. Almost every value is stored as a String. The exceptions are sex and the
 * five ints from freeMedical through militarySchool, which default to 0, and estimateScore, which
 * is held as a BigDecimal. Accessors only store and return, so parsing, validation and null
 * handling fall to the caller.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.math.BigDecimal;

public class GetUserBasicInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries personal data such as a phone number, an email and an id number. The setters check
     * nothing, and each getter returns whatever reference was last set.
     */
    public static class DataBean {

        private String studentName;
        /**
         * An int that defaults to 0 when never set. This class does not say what each value stands
         * for.
         */
        private int sex;
        /**
         * nations and nationName are separate strings, and nothing here keeps them consistent, so
         * code that changes one must change the other.
         */
        private String nations;
        private String nationName;
        /**
         * Kept as a string, so leading zeros and symbols such as a plus sign survive. No format
         * check is made.
         */
        private String mobileNo;
        private String email;
        /**
         * A string rather than a number, so a value with a trailing letter or a leading zero keeps
         * its exact text.
         */
        private String idNumber;
        /**
         * provinceId and city are independent fields, and the id is never looked up or checked
         * against the city here.
         */
        private String provinceId;
        private String city;
        private String organization;
        private String householdRegister;
        private String schoolName;
        private String subjectType;
        private String parentsName;
        private String parentOccupation;
        /**
         * The only BigDecimal field. Unlike the String scores, it keeps exact decimal digits, so
         * 512.5 stays 512.5 without the binary rounding a double would add. Compare values with
         * compareTo, because equals also checks scale: 512.5 and 512.50 are not equal under
         * equals.
         */
        private BigDecimal estimateScore;
        /**
         * gaokaoScore is a String while estimateScore is a BigDecimal, so comparing them means
         * converting one side first, for example with new BigDecimal(gaokaoScore). That
         * constructor throws NumberFormatException on non-numeric text and NullPointerException on
         * null.
         */
        private String gaokaoScore;
        private String mainScore;
        /**
         * Held as text, so numeric ordering requires parsing: as strings, "900" sorts after
         * "1200".
         */
        private String rankingNo;
        private String lineDifference;
        /**
         * The subject scores are strings, so adding them needs conversion first. For example,
         * "120" + "135" concatenates to "120135" instead of giving 255.
         */
        private String mathematicsScore;
        private String chineseScore;
        private String englishScore;
        private String comprehensiveScore;
        /**
         * Separate from gaokaoScore and mainScore. Nothing here derives one from the others, so
         * each must be set on its own.
         */
        private String submitScore;
        private String examination;
        /**
         * The sorting fields are plain strings, and no order or format is enforced on them.
         */
        private String professionalSorting;
        private String districtSorting;
        /**
         * These five ints default to 0 when never set, so an absent flag reads as 0. Their range
         * is not restricted here.
         */
        private int freeMedical;
        private int freeNormal;
        private int chineseForeignCooperative;
        private int directional;
        private int militarySchool;
        /**
         * Free text with no length limit in this class.
         */
        private String otherInfo;
        /**
         * The service and teacher ids come in plain and Hmt-suffixed pairs, each stored
         * separately, so setting one never updates its partner.
         */
        private String serviceId;
        private String serviceIdHmt;
        /**
         * The field and its accessors use the lowercase-i spelling serviceTeacherid, and callers
         * must match it exactly.
         */
        private String serviceTeacherid;
        private String serviceTeacherName;
        private String serviceTeacherNameHmt;
        private String teacherIdHmt;
        /**
         * estimateAdd and simulationAdd are strings, unlike the BigDecimal estimateScore, and no
         * arithmetic here joins them.
         */
        private String estimateAdd;
        private String simulationAdd;
        /**
         * spare3 and the three stringCode fields are plain string slots with no checks, and their
         * content comes entirely from callers.
         */
        private String spare3;
        private String stringCode;
        private String stringCode1;
        private String stringCode2;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNations() {
            return nations;
        }

        public void setNations(String nations) {
            this.nations = nations;
        }

        public String getNationName() {
            return nationName;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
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

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getHouseholdRegister() {
            return householdRegister;
        }

        public void setHouseholdRegister(String householdRegister) {
            this.householdRegister = householdRegister;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getParentsName() {
            return parentsName;
        }

        public void setParentsName(String parentsName) {
            this.parentsName = parentsName;
        }

        public String getParentOccupation() {
            return parentOccupation;
        }

        public void setParentOccupation(String parentOccupation) {
            this.parentOccupation = parentOccupation;
        }

        public BigDecimal getEstimateScore() {
            return estimateScore;
        }

        public void setEstimateScore(BigDecimal estimateScore) {
            this.estimateScore = estimateScore;
        }

        public String getGaokaoScore() {
            return gaokaoScore;
        }

        public void setGaokaoScore(String gaokaoScore) {
            this.gaokaoScore = gaokaoScore;
        }

        public String getMainScore() {
            return mainScore;
        }

        public void setMainScore(String mainScore) {
            this.mainScore = mainScore;
        }

        public String getRankingNo() {
            return rankingNo;
        }

        public void setRankingNo(String rankingNo) {
            this.rankingNo = rankingNo;
        }

        public String getLineDifference() {
            return lineDifference;
        }

        public void setLineDifference(String lineDifference) {
            this.lineDifference = lineDifference;
        }

        public String getMathematicsScore() {
            return mathematicsScore;
        }

        public void setMathematicsScore(String mathematicsScore) {
            this.mathematicsScore = mathematicsScore;
        }

        public String getChineseScore() {
            return chineseScore;
        }

        public void setChineseScore(String chineseScore) {
            this.chineseScore = chineseScore;
        }

        public String getEnglishScore() {
            return englishScore;
        }

        public void setEnglishScore(String englishScore) {
            this.englishScore = englishScore;
        }

        public String getComprehensiveScore() {
            return comprehensiveScore;
        }

        public void setComprehensiveScore(String comprehensiveScore) {
            this.comprehensiveScore = comprehensiveScore;
        }

        public String getSubmitScore() {
            return submitScore;
        }

        public void setSubmitScore(String submitScore) {
            this.submitScore = submitScore;
        }

        public String getExamination() {
            return examination;
        }

        public void setExamination(String examination) {
            this.examination = examination;
        }

        public String getProfessionalSorting() {
            return professionalSorting;
        }

        public void setProfessionalSorting(String professionalSorting) {
            this.professionalSorting = professionalSorting;
        }

        public String getDistrictSorting() {
            return districtSorting;
        }

        public void setDistrictSorting(String districtSorting) {
            this.districtSorting = districtSorting;
        }

        public int getFreeMedical() {
            return freeMedical;
        }

        public void setFreeMedical(int freeMedical) {
            this.freeMedical = freeMedical;
        }

        public int getFreeNormal() {
            return freeNormal;
        }

        public void setFreeNormal(int freeNormal) {
            this.freeNormal = freeNormal;
        }

        public int getChineseForeignCooperative() {
            return chineseForeignCooperative;
        }

        public void setChineseForeignCooperative(int chineseForeignCooperative) {
            this.chineseForeignCooperative = chineseForeignCooperative;
        }

        public int getDirectional() {
            return directional;
        }

        public void setDirectional(int directional) {
            this.directional = directional;
        }

        public int getMilitarySchool() {
            return militarySchool;
        }

        public void setMilitarySchool(int militarySchool) {
            this.militarySchool = militarySchool;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceIdHmt() {
            return serviceIdHmt;
        }

        public void setServiceIdHmt(String serviceIdHmt) {
            this.serviceIdHmt = serviceIdHmt;
        }

        public String getServiceTeacherid() {
            return serviceTeacherid;
        }

        public void setServiceTeacherid(String serviceTeacherid) {
            this.serviceTeacherid = serviceTeacherid;
        }

        public String getServiceTeacherName() {
            return serviceTeacherName;
        }

        public void setServiceTeacherName(String serviceTeacherName) {
            this.serviceTeacherName = serviceTeacherName;
        }

        public String getServiceTeacherNameHmt() {
            return serviceTeacherNameHmt;
        }

        public void setServiceTeacherNameHmt(String serviceTeacherNameHmt) {
            this.serviceTeacherNameHmt = serviceTeacherNameHmt;
        }

        public String getTeacherIdHmt() {
            return teacherIdHmt;
        }

        public void setTeacherIdHmt(String teacherIdHmt) {
            this.teacherIdHmt = teacherIdHmt;
        }

        public String getEstimateAdd() {
            return estimateAdd;
        }

        public void setEstimateAdd(String estimateAdd) {
            this.estimateAdd = estimateAdd;
        }

        public String getSimulationAdd() {
            return simulationAdd;
        }

        public void setSimulationAdd(String simulationAdd) {
            this.simulationAdd = simulationAdd;
        }

        public String getSpare3() {
            return spare3;
        }

        public void setSpare3(String spare3) {
            this.spare3 = spare3;
        }

        public String getStringCode() {
            return stringCode;
        }

        public void setStringCode(String stringCode) {
            this.stringCode = stringCode;
        }

        public String getStringCode1() {
            return stringCode1;
        }

        public void setStringCode1(String stringCode1) {
            this.stringCode1 = stringCode1;
        }

        public String getStringCode2() {
            return stringCode2;
        }

        public void setStringCode2(String stringCode2) {
            this.stringCode2 = stringCode2;
        }
    }
}
