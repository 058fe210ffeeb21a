/*
 * Holds the inputs for one request as a single mutable object. A caller sets only the fields that
 * request needs and reads them back through plain getters and setters. Nothing here validates a
 * value, supplies a default or links one field to another, so the calls may come in any order.
 * Most values are Strings, so scores, page numbers, codes and the date pass through as text. The
 * int fields read 0 until set, while rankingNo, estimateScore and gaokaoScore read null.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.math.BigDecimal;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every reference
 * field null and every int field 0, and the caller fills it through setters.
 */
public class RequestBean {
    private String mobile;
    private String key;
    private String code;
    private String userName;
    private String password;
    private String idNumber;
    private String studentId;
    private String schoolName;
    private String parentsName;
    /**
     * BigDecimal keeps a score such as 612.5 exact where a double might not. BigDecimal is
     * immutable, so storing the caller's instance cannot be changed from outside afterwards.
     */
    private BigDecimal estimateScore;
    /**
     * Integer rather than int, so an unset ranking reads null. Unboxing it into an int while it is
     * still null throws NullPointerException.
     */
    private Integer rankingNo;
    private String mainScore;
    private String examination;
    private String professionalSorting;
    private String districtSorting;
    /**
     * This field and the four after it are int rather than Integer. A value that was never set
     * reads 0, and it cannot be told apart from an explicit 0.
     */
    private int freeMedical;
    private int freeNormal;
    private int chineseForeignCooperative;
    private int directional;
    private int militarySchool;
    private String otherInfo;
    private String passNoEncrypt;
    private BigDecimal gaokaoScore;
    private String stringCode;
    private String batchNum;
    private String specialityName;
    private String universityCharacteristic;
    /**
     * pageSize and currentPage are ints with no range check. Both read 0 until set, and negative
     * numbers are stored as given.
     */
    private int pageSize;
    private int currentPage;
    private String serviceId;
    private String flag1;
    private String msgType;
    private String msgInfo;
    private String readState;
    private String schemeNo;
    private String teacherId;
    private String universityName;
    private String specialityTab;
    private String pShort;
    private String provinceId;
    /**
     * scoreFrom and scoreTo are text. Nothing here parses them or checks that scoreFrom is not
     * above scoreTo, so a pair such as "600" and "550" is kept exactly as set.
     */
    private String scoreFrom;
    private String scoreTo;
    private String subjectType;
    private String provinceName;
    private String provinceShort;
    private String mixScore;
    private String maxScore;
    /**
     * submitNum, submitScore, simulationScore, pageNum and currPagAnswer are public. Code may
     * assign them directly or through their setters, and both routes write the same field.
     */
    public String submitNum;
    public String submitScore;
    public String simulationScore;
    private String pNo;
    /**
     * pageNum is a String kept apart from the int currentPage, and setting one leaves the other
     * unchanged.
     */
    public String pageNum;
    public String currPagAnswer;
    private String sendState;
    private String dgId;
    private String type;
    private String specialityType;
    private String year;
    private String feedback;
    private String id;
    private String remark2;
    private String videoId;
    private String retrme;
    /**
     * Stored as an int that reads 0 until set, with no limit on which numbers it accepts.
     */
    private int sex;
    private String nations;
    private String stringCode2;
    private String stringCode1;
    private String mobileNo;
    private String passNewWord;
    private String serviceIdHmt;
    /**
     * Kept as text; nothing here reads a clock, formats or parses it.
     */
    private String date;

    public String getPassNewWord() {
        return passNewWord;
    }

    public void setPassNewWord(String passNewWord) {
        this.passNewWord = passNewWord;
    }

    /**
     * Independent of mobile; the two are never synced, so each request reads whichever one its
     * caller filled.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * stringCode, stringCode1 and stringCode2 are three independent fields, and each setter
     * touches only its own.
     */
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

    public String getStringCode() {
        return stringCode;
    }

    public void setStringCode(String stringCode) {
        this.stringCode = stringCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stored apart from password and passNewWord; setting any one of the three never changes the
     * others.
     */
    public String getPassNoEncrypt() {
        return passNoEncrypt;
    }

    public void setPassNoEncrypt(String passNoEncrypt) {
        this.passNoEncrypt = passNoEncrypt;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }

    /**
     * Returns null when never set, so arithmetic on the result needs a null check first.
     */
    public BigDecimal getEstimateScore() {
        return estimateScore;
    }

    public void setEstimateScore(BigDecimal estimateScore) {
        this.estimateScore = estimateScore;
    }

    public Integer getRankingNo() {
        return rankingNo;
    }

    /**
     * Accepts null, which puts the ranking back into its unset state.
     */
    public void setRankingNo(Integer rankingNo) {
        this.rankingNo = rankingNo;
    }

    public String getMainScore() {
        return mainScore;
    }

    public void setMainScore(String mainScore) {
        this.mainScore = mainScore;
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

    public BigDecimal getGaokaoScore() {
        return gaokaoScore;
    }

    public void setGaokaoScore(BigDecimal gaokaoScore) {
        this.gaokaoScore = gaokaoScore;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public String getUniversityCharacteristic() {
        return universityCharacteristic;
    }

    public void setUniversityCharacteristic(String universityCharacteristic) {
        this.universityCharacteristic = universityCharacteristic;
    }

    /**
     * Returns 0 when the page size was never set.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * serviceId and serviceIdHmt are separate fields, and writing one does not touch the other.
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getSpecialityTab() {
        return specialityTab;
    }

    public void setSpecialityTab(String specialityTab) {
        this.specialityTab = specialityTab;
    }

    /**
     * With the lowercase p, JavaBeans-style name derivation yields the property name pShort,
     * matching the field. A getter named getPShort would instead yield PShort.
     */
    public String getpShort() {
        return pShort;
    }

    public void setpShort(String pShort) {
        this.pShort = pShort;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getScoreFrom() {
        return scoreFrom;
    }

    public void setScoreFrom(String scoreFrom) {
        this.scoreFrom = scoreFrom;
    }

    public String getScoreTo() {
        return scoreTo;
    }

    public void setScoreTo(String scoreTo) {
        this.scoreTo = scoreTo;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMixScore() {
        return mixScore;
    }

    public void setMixScore(String mixScore) {
        this.mixScore = mixScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(String submitNum) {
        this.submitNum = submitNum;
    }

    public String getSubmitScore() {
        return submitScore;
    }

    public void setSubmitScore(String submitScore) {
        this.submitScore = submitScore;
    }

    public String getSimulationScore() {
        return simulationScore;
    }

    public void setSimulationScore(String simulationScore) {
        this.simulationScore = simulationScore;
    }

    /**
     * Same naming pattern as getpShort: the lowercase p lets JavaBeans-style derivation give pNo,
     * the field's own name.
     */
    public String getpNo() {
        return pNo;
    }

    public void setpNo(String pNo) {
        this.pNo = pNo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getCurrPagAnswer() {
        return currPagAnswer;
    }

    public void setCurrPagAnswer(String currPagAnswer) {
        this.currPagAnswer = currPagAnswer;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getDgId() {
        return dgId;
    }

    public void setDgId(String dgId) {
        this.dgId = dgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpecialityType() {
        return specialityType;
    }

    public void setSpecialityType(String specialityType) {
        this.specialityType = specialityType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getRetrme() {
        return retrme;
    }

    public void setRetrme(String retrme) {
        this.retrme = retrme;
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

    public String getServiceIdHmt() {
        return serviceIdHmt;
    }

    public void setServiceIdHmt(String serviceIdHmt) {
        this.serviceIdHmt = serviceIdHmt;
    }
}
