/*
 * Carries the values of one plan to be posted: its scheme type and number, the student and
 * creating user, read, send and delete states, a score range, the years to show, and two lists of
 * nested rows, one per university and one per speciality. Apart from one Date field, every value
 * is held as a String. No getter or setter parses, checks or links the values. Nested rows
 * therefore carry their own schemeNo, batch and subjectType, which the caller must fill to match
 * the outer object.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.Date;
import java.util.List;

public class SetPlanInfoPostParam {

    /**
     * Any string is accepted; nothing here limits schemeType to a fixed set of values.
     */
    private String schemeType;
    private String studentId;
    private String createUserId;
    /**
     * Each SpecialityPlanBean and UniversityPlanBean has its own schemeNo; setSchemeNo here leaves
     * those copies untouched, so they can differ unless the caller sets every one.
     */
    private String schemeNo;
    /**
     * readState, sendState and delFlag are plain strings; this class enforces no encoding for
     * them, so the expected values are fixed wherever they are produced or read.
     */
    private String readState;
    private String sendState;
    private String showYears;
    private String delFlag;
    /**
     * scoreFrom and scoreTo are kept as text with no numeric parse and no check of their order, so
     * a value such as "520" has to be converted by whatever reads it.
     */
    private String scoreFrom;
    private String scoreTo;
    private Date createTime;


    /**
     * Both lists stay null until their setters run, and they are stored as the references passed
     * in rather than as copies.
     */
    private List<UniversityPlanBean> universityPlan;
    private List<SpecialityPlanBean> specialityPlan;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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


    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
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

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getShowYears() {
        return showYears;
    }

    public void setShowYears(String showYears) {
        this.showYears = showYears;
    }


    public List<SpecialityPlanBean> getSpecialityPlan() {
        return specialityPlan;
    }

    public void setSpecialityPlan(List<SpecialityPlanBean> specialityPlan) {
        this.specialityPlan = specialityPlan;
    }

    public List<UniversityPlanBean> getUniversityPlan() {
        return universityPlan;
    }

    public void setUniversityPlan(List<UniversityPlanBean> universityPlan) {
        this.universityPlan = universityPlan;
    }

    /**
     * One speciality row of the plan, with its university code and name, speciality code and two
     * name fields, batch, subjectType, selectDivision and three remark fields.
     */
    public static class SpecialityPlanBean {

        private String batch;
        /**
         * The remark fields here are remark2 to remark4, while UniversityPlanBean has remark1,
         * remark4 and remark5, so only remark4 has a matching name in both types.
         */
        private String remark2;
        private String remark3;
        private String remark4;
        private String schemeNo;
        private String selectDivision;
        private String specialityCode;
        private String specialityName;
        /**
         * A second name field with its own getter and setter; setting specialityName does not
         * change it.
         */
        private String specialityName_2;
        private String subjectType;
        private String universityCode;
        private String universityName;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        public void setRemark3(String remark3) {
            this.remark3 = remark3;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getSelectDivision() {
            return selectDivision;
        }

        public void setSelectDivision(String selectDivision) {
            this.selectDivision = selectDivision;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getSpecialityName_2() {
            return specialityName_2;
        }

        public void setSpecialityName_2(String specialityName_2) {
            this.specialityName_2 = specialityName_2;
        }

        /**
         * The accessor names use universityCode and specialityCode style, unlike
         * UniversityPlanBean's getUniversity_code, so code that copies between the two row types
         * must map these names by hand.
         */
        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }

    /**
     * One university row of the plan, with its own batch, subjectType, schemeNo, remarks and score
     * range.
     */
    public static class UniversityPlanBean {

        private String batch;
        private String remark1;
        private String remark4;
        private String remark5;
        private String schemeNo;
        private String subjectType;
        private String universityName;
        /**
         * The field and its getUniversity_code and setUniversity_code accessors keep the
         * underscore, unlike the universityCode field in SpecialityPlanBean.
         */
        private String university_code;
        /**
         * This row-level score range is separate from the outer scoreFrom and scoreTo; setting one
         * pair never changes the other, and neither is parsed or checked here.
         */
        private String scoreFrom;
        private String scoreTo;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        public String getRemark5() {
            return remark5;
        }

        public void setRemark5(String remark5) {
            this.remark5 = remark5;
        }

        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getUniversity_code() {
            return university_code;
        }

        public void setUniversity_code(String university_code) {
            this.university_code = university_code;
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
    }
}
