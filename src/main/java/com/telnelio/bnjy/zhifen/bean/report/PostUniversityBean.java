/*
 * Holds one submitted scheme record: a set of identifier, state and score strings, plus three
 * lists of university entries. Each university entry carries its own strings, a display flag and
 * nested lists of speciality entries. All three levels implement Parcelable so the whole tree can
 * pass through an Android Parcel. Each level's Parcel constructor reads values in exactly the
 * order its writeToParcel writes them. The outer object delegates each list element to the nested
 * type's CREATOR, and those delegate again to their own nested type, so a whole record is written
 * and rebuilt in a single pass.
 */
package com.telnelio.bnjy.zhifen.bean.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnelio.bnjy.zhifen.base.BaseBean;
import com.telnelio.bnjy.zhifen.bean.GetUniversityEnrolmentInfoBean;

import java.util.List;

/**
 * Top level of the tree and the object that callers parcel. Every scalar is a String, so no
 * parsing, trimming or range checking happens here, and any of them may be null. The three list
 * fields may also be null. This class writes only the fields declared in it, so state held by
 * BaseBean is not part of its parcel format.
 */
public class PostUniversityBean extends BaseBean implements Parcelable {
    /**
     * schemeNo : 方案编号
     * createUserId : 创建人
     * sendState : 发送状态
     * readState : 阅读状态
     * schemeType : 方案类别
     * studentId : 学生编号
     * teacherId : 教师编号
     * showYears : 显示年份
     */
    private String designName;
    /**
     * The identifier and state strings are kept exactly as given. A null value survives a Parcel
     * round trip as null, because writeString and readString both carry null.
     */
    private String schemeNo;
    private String provinceId;
    private String createUserId;
    private String sendState;
    private String readState;
    private String schemeType;
    private String studentId;
    private String teacherId;
    private String showYears;
    /**
     * submitScore, scoreFrom and scoreTo are strings, not numbers. Nothing here checks that they
     * are numeric or that scoreFrom is not greater than scoreTo, so any comparison must parse them
     * first.
     */
    private String submitScore;
    /**
     * The property name itself begins with "set", so its accessors are getSetUniversitySelectCx
     * and setSetUniversitySelectCx. Renaming the field means renaming both accessors and keeping
     * its place in the parcel order.
     */
    private List<UniversitySelectCxBean> setUniversitySelectCx;
    private String scoreFrom;
    private String scoreTo;
    private List<UniversitySelectCxBean> universitySelectGf;
    private String createTime;
    private String delFlag;
    /**
     * All three lists hold the same element type but are parcelled separately. If one object sits
     * in two lists, unparcelling yields two distinct copies, and a later edit to one copy does not
     * show in the other.
     */
    private List<UniversitySelectCxBean> universityPlan;

    /**
     * Rebuilds the object from a Parcel written by writeToParcel below. The read order must match
     * the write order value for value. Example: if a new string were written after provinceId but
     * not read here, createUserId would receive that value and every later read would shift by
     * one, including the list reads. designName is declared first but read last, because it is
     * also written last.
     */
    protected PostUniversityBean(Parcel in) {
        schemeNo = in.readString();
        provinceId = in.readString();
        createUserId = in.readString();
        sendState = in.readString();
        readState = in.readString();
        schemeType = in.readString();
        studentId = in.readString();
        teacherId = in.readString();
        showYears = in.readString();
        submitScore = in.readString();
        // createTypedArrayList reads a length and then builds each element through
        // UniversitySelectCxBean.CREATOR. A length of -1, written for a null list, gives null. A
        // length of 0 gives an empty list, so null and empty stay distinct across the round trip.
        setUniversitySelectCx = in.createTypedArrayList(UniversitySelectCxBean.CREATOR);
        scoreFrom = in.readString();
        scoreTo = in.readString();
        universitySelectGf = in.createTypedArrayList(UniversitySelectCxBean.CREATOR);
        createTime = in.readString();
        delFlag = in.readString();
        universityPlan = in.createTypedArrayList(UniversitySelectCxBean.CREATOR);
        designName = in.readString();
    }

    /**
     * The Parcelable machinery finds this public static field by the name CREATOR and uses it to
     * rebuild instances, so the field name and modifiers must stay as they are.
     */
    public static final Creator<PostUniversityBean> CREATOR = new Creator<PostUniversityBean>() {
        @Override
        public PostUniversityBean createFromParcel(Parcel in) {
            return new PostUniversityBean(in);
        }

        @Override
        public PostUniversityBean[] newArray(int size) {
            return new PostUniversityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeNo);
        dest.writeString(provinceId);
        dest.writeString(createUserId);
        dest.writeString(sendState);
        dest.writeString(readState);
        dest.writeString(schemeType);
        dest.writeString(studentId);
        dest.writeString(teacherId);
        dest.writeString(showYears);
        dest.writeString(submitScore);
        // writeTypedList writes the list size, or -1 for null, and then calls each element's own
        // writeToParcel. The element format is therefore defined by UniversitySelectCxBean.
        dest.writeTypedList(setUniversitySelectCx);
        dest.writeString(scoreFrom);
        dest.writeString(scoreTo);
        dest.writeTypedList(universitySelectGf);
        dest.writeString(createTime);
        dest.writeString(delFlag);
        dest.writeTypedList(universityPlan);
        // Written last to match the final read in the Parcel constructor, even though the field is
        // declared first.
        dest.writeString(designName);
    }

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller adding or removing entries
     * changes this bean directly. The other list getters and setters work the same way.
     */
    public List<UniversitySelectCxBean> getUniversityPlan() {
        return universityPlan;
    }

    public void setUniversityPlan(List<UniversitySelectCxBean> universityPlan) {
        this.universityPlan = universityPlan;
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

    public List<UniversitySelectCxBean> getUniversitySelectGf() {
        return universitySelectGf;
    }

    public void setUniversitySelectGf(List<UniversitySelectCxBean> universitySelectGf) {
        this.universitySelectGf = universitySelectGf;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getSubmitScore() {
        return submitScore;
    }

    public void setSubmitScore(String submitScore) {
        this.submitScore = submitScore;
    }

    /**
     * Same reference semantics as the other list accessors. The doubled "Set" in the name comes
     * from the field name setUniversitySelectCx.
     */
    public List<UniversitySelectCxBean> getSetUniversitySelectCx() {
        return setUniversitySelectCx;
    }

    public void setSetUniversitySelectCx(List<UniversitySelectCxBean> setUniversitySelectCx) {
        this.setUniversitySelectCx = setUniversitySelectCx;
    }

    /**
     * Leaves every field null. This is the path for building a record in code before filling it
     * with the setters; it does not go through the Parcel constructor.
     */
    public PostUniversityBean() {
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getShowYears() {
        return showYears;
    }

    public void setShowYears(String showYears) {
        this.showYears = showYears;
    }

    /**
     * One university entry in any of the outer lists. It mixes university-level strings with
     * speciality-level and score strings, and holds four lists: three of SpecialitySelectTjBean
     * and one of GetUniversityEnrolmentInfoBean.DataBean. Being static, it can be created and
     * parcelled on its own without an outer instance.
     */
    public static class UniversitySelectCxBean implements Parcelable {
        /**
         * schemeNo : 方案编号
         * universityName : 大学名称
         * batchNum : 志愿批次
         * subjectType : 科目类别
         * universityCode : 大学代码
         * operationType : 操作类型
         * universityNo : 志愿号
         */
        private String uniAndSpe;
        private String admissionNum;
        private String universityName;
        private List<SpecialitySelectTjBean> specialitySelectInfoTj;
        private List<SpecialitySelectTjBean> specialitySelectInfoGf;
        private String operationType;
        private String universityNo;
        /**
         * The only primitive in this class and the only value parcelled with writeInt and readInt.
         * The default of 0 applies to objects built with the no-arg constructor; the Parcel
         * constructor overwrites it with the written value.
         */
        private int typeFlag = 0;//显示类型的标识
        private String schemeNo;
        private String batchNum;
        private String subjectType;
        private String universityCode;

        /**
         * All strings and lists start as null and typeFlag starts at 0.
         */
        public UniversitySelectCxBean() {
        }

        /**
         * Reads 45 values in the same order as writeToParcel. The fields are declared all over
         * this class in a different order, so compare against writeToParcel, not against the
         * declarations.
         */
        protected UniversitySelectCxBean(Parcel in) {
            schemeNo = in.readString();
            universityName = in.readString();
            batchNum = in.readString();
            subjectType = in.readString();
            universityCode = in.readString();
            operationType = in.readString();
            universityNo = in.readString();
            zhongDianTuiJian = in.readString();
            specialitySelectInfoTj = in.createTypedArrayList(SpecialitySelectTjBean.CREATOR);
            // Read as an int because it was written with writeInt in the tenth position. Reading
            // it as a string, or moving it, would misalign every value after it.
            typeFlag = in.readInt();
            planNum = in.readString();
            minScore = in.readString();
            minDifference = in.readString();
            minRanking = in.readString();
            year = in.readString();
            averageScore = in.readString();
            averageDifference = in.readString();
            averageRanking = in.readString();
            remark = in.readString();
            specialityCode = in.readString();
            universityMinScore = in.readString();
            // Elements are rebuilt with DataBean's own CREATOR, so this entry's parcel format
            // depends on that class's read and write order as well.
            specialityList = in.createTypedArrayList(GetUniversityEnrolmentInfoBean.DataBean.CREATOR);
            years = in.readString();
            admissionNum = in.readString();
            cityName = in.readString();
            universityType = in.readString();
            division = in.readString();
            firstLevelDiscipline = in.readString();
            subjectTypeName = in.readString();
            scoreFrom = in.readString();
            scoreTo = in.readString();
            remark4 = in.readString();
            uniAndSpe = in.readString();
            specialityCharacteristic = in.readString();
            universityCharacteristic = in.readString();
            specialitySelectInfoGf = in.createTypedArrayList(SpecialitySelectTjBean.CREATOR);
            specialityName = in.readString();
            batch = in.readString();
            subjectCode = in.readString();
            remark1 = in.readString();
            remark5 = in.readString();
            gufen = in.readString();
            totalpp = in.readString();
            remark6 = in.readString();
            // Last of the 45 values. specialityPlan is declared mid-class, but only its position
            // in writeToParcel and here matters for the format.
            specialityPlan = in.createTypedArrayList(SpecialitySelectTjBean.CREATOR);
        }

        /**
         * This CREATOR is the one passed to createTypedArrayList by the outer class for each of
         * its three lists.
         */
        public static final Creator<UniversitySelectCxBean> CREATOR = new Creator<UniversitySelectCxBean>() {
            @Override
            public UniversitySelectCxBean createFromParcel(Parcel in) {
                return new UniversitySelectCxBean(in);
            }

            @Override
            public UniversitySelectCxBean[] newArray(int size) {
                return new UniversitySelectCxBean[size];
            }
        };

        /**
         * Returns the stored list reference; changes through it affect this entry directly.
         */
        public List<SpecialitySelectTjBean> getSpecialityPlan() {
            return specialityPlan;
        }

        public void setSpecialityPlan(List<SpecialitySelectTjBean> specialityPlan) {
            this.specialityPlan = specialityPlan;
        }

        /**
         * In this class, field declarations are scattered among the accessors. Declaration order
         * has no effect on the parcel, which follows writeToParcel alone.
         */
        private List<SpecialitySelectTjBean> specialityPlan;
        private String batch;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        /**
         * These strings are carried through unchanged and parcelled in positions 39 to 45 of the
         * stream, except the two characteristic fields, which sit at 34 and 35.
         */
        private String subjectCode;
        private String remark1;
        private String remark5;
        private String gufen;
        private String totalpp;
        private String specialityCharacteristic;
        private String universityCharacteristic;

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark5() {
            return remark5;
        }

        public void setRemark5(String remark5) {
            this.remark5 = remark5;
        }

        public String getGufen() {
            return gufen;
        }

        public void setGufen(String gufen) {
            this.gufen = gufen;
        }

        public String getTotalpp() {
            return totalpp;
        }

        public void setTotalpp(String totalpp) {
            this.totalpp = totalpp;
        }

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public List<SpecialitySelectTjBean> getSpecialitySelectInfoGf() {
            return specialitySelectInfoGf;
        }

        public void setSpecialitySelectInfoGf(List<SpecialitySelectTjBean> specialitySelectInfoGf) {
            this.specialitySelectInfoGf = specialitySelectInfoGf;
        }

        /**
         * Separate from the year field below; both are parcelled, at position 23 and position 15
         * respectively.
         */
        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getAdmissionNum() {
            return admissionNum;
        }

        public void setAdmissionNum(String admissionNum) {
            this.admissionNum = admissionNum;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        /**
         * These scoreFrom and scoreTo strings belong to this entry only. Nothing here links them
         * to the fields of the same name on PostUniversityBean.
         */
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

        public String getRemark4() {
            return remark4;
        }

        public void setRemark4(String remark4) {
            this.remark4 = remark4;
        }

        public String getUniAndSpe() {
            return uniAndSpe;
        }

        public void setUniAndSpe(String uniAndSpe) {
            this.uniAndSpe = uniAndSpe;
        }

        private String years;
        private String cityName;
        private String universityType;
        private String division;
        private String firstLevelDiscipline;
        private String subjectTypeName;
        private String scoreFrom;
        private String scoreTo;
        private String remark4;

        /**
         * Returns the stored list reference. Its elements use a type from another package, whose
         * CREATOR is used when reading.
         */
        public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
            return specialityList;
        }

        public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
            this.specialityList = specialityList;
        }

        /**
         * Parcelled at position 22 with writeTypedList, and read back with DataBean's CREATOR.
         */
        private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;//专业列表
        private String universityMinScore;
        private String specialityCode;

        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        /**
         * Returns the same instance as the CREATOR field, for callers that reach it through a
         * method.
         */
        public static Creator<UniversitySelectCxBean> getCREATOR() {
            return CREATOR;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        private String specialityName;
        private String planNum;
        private String minScore;
        private String minDifference;
        private String minRanking;
        private String year;
        private String averageScore;
        private String averageDifference;
        private String averageRanking;
        private String remark;
        private String remark6;

        /**
         * Plain accessor for the int flag. Because the value is parcelled, a flag set before the
         * entry is passed through a Parcel is still present afterwards.
         */
        public int getTypeFlag() {
            return typeFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getAverageDifference() {
            return averageDifference;
        }

        public void setAverageDifference(String averageDifference) {
            this.averageDifference = averageDifference;
        }

        public String getAverageRanking() {
            return averageRanking;
        }

        public void setAverageRanking(String averageRanking) {
            this.averageRanking = averageRanking;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Declared near the end but parcelled eighth, straight after universityNo.
         */
        private String zhongDianTuiJian;

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(schemeNo);
            dest.writeString(universityName);
            dest.writeString(batchNum);
            dest.writeString(subjectType);
            dest.writeString(universityCode);
            dest.writeString(operationType);
            dest.writeString(universityNo);
            dest.writeString(zhongDianTuiJian);
            // A null list is written as -1 and an empty list as 0 followed by no elements. On
            // reading, these come back as null and as an empty list respectively.
            dest.writeTypedList(specialitySelectInfoTj);
            dest.writeInt(typeFlag);
            dest.writeString(planNum);
            dest.writeString(minScore);
            dest.writeString(minDifference);
            dest.writeString(minRanking);
            dest.writeString(year);
            dest.writeString(averageScore);
            dest.writeString(averageDifference);
            dest.writeString(averageRanking);
            dest.writeString(remark);
            dest.writeString(specialityCode);
            dest.writeString(universityMinScore);
            // The element type here differs from the other three lists, so the matching read must
            // use GetUniversityEnrolmentInfoBean.DataBean.CREATOR, as it does.
            dest.writeTypedList(specialityList);
            dest.writeString(years);
            dest.writeString(admissionNum);
            dest.writeString(cityName);
            dest.writeString(universityType);
            dest.writeString(division);
            dest.writeString(firstLevelDiscipline);
            dest.writeString(subjectTypeName);
            dest.writeString(scoreFrom);
            dest.writeString(scoreTo);
            dest.writeString(remark4);
            dest.writeString(uniAndSpe);
            dest.writeString(specialityCharacteristic);
            dest.writeString(universityCharacteristic);
            // Thirty-sixth value, matching the read of specialitySelectInfoGf in the Parcel
            // constructor.
            dest.writeTypedList(specialitySelectInfoGf);
            dest.writeString(specialityName);
            dest.writeString(batch);
            dest.writeString(subjectCode);
            dest.writeString(remark1);
            dest.writeString(remark5);
            dest.writeString(gufen);
            dest.writeString(totalpp);
            dest.writeString(remark6);
            // The final write; the reader expects nothing after this list.
            dest.writeTypedList(specialityPlan);
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getUniversityNo() {
            return universityNo;
        }

        public void setUniversityNo(String universityNo) {
            this.universityNo = universityNo;
        }

        /**
         * Returns the stored list reference, like the other list getters.
         */
        public List<SpecialitySelectTjBean> getSpecialitySelectInfoTj() {
            return specialitySelectInfoTj;
        }

        public void setSpecialitySelectInfoTj(List<SpecialitySelectTjBean> specialitySelectInfoTj) {
            this.specialitySelectInfoTj = specialitySelectInfoTj;
        }

        /**
         * Zero because nothing written by this class, or by its list elements as shown here, is a
         * file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Leaf of the tree: one speciality entry inside a university entry's lists. It holds no
         * lists, so its parcel format is a flat run of 27 values: 26 strings and the int typeFlag
         * in thirteenth place. From outside the file it is named
         * UniversitySelectCxBean.SpecialitySelectTjBean.
         */
        public static class SpecialitySelectTjBean implements Parcelable {

            /**
             * schemeNo : 方案编号
             * universityName : 大学名称
             * specialityName : 专业名称
             * batchNum : 志愿批次
             * subjectType : 科目类别
             * remark : 备注
             * specialityName_2 : 专业二选名
             * operationType : 操作类型
             * universityCode : 大学代码
             * specialityCode : 专业代码
             * specialityNo : 专业志愿号
             * isObey : 是否服从调剂
             * isIntention : 是否意向专业
             */
            private String operationType;
            private String specialityNo;
            private String isObey;
            private String isIntention;
            /**
             * Independent of the university entry's typeFlag. Each speciality object carries its
             * own value, which is 0 unless set and is preserved across a Parcel.
             */
            private int typeFlag = 0;//显示类型的标识
            private String schemeNo;
            private String universityName;
            private String specialityName;
            private String batchNum;
            private String subjectType;
            private String specialityName_2;
            private String universityCode;
            private String specialityCode;
            private String planNum;
            private String minScore;
            private String minDifference;
            private String minRanking;
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;

            /**
             * selectDivision, remark2, remark4, batch and remark3 are the last five values in the
             * parcel, in that order, even though they are declared among the accessors.
             */
            public String getSelectDivision() {
                return selectDivision;
            }

            public void setSelectDivision(String selectDivision) {
                this.selectDivision = selectDivision;
            }

            private String selectDivision;

            public String getRemark2() {
                return remark2;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
            }

            /**
             * Declared after its accessors; legal in Java because field declaration position does
             * not restrict use within the class.
             */
            private String remark2;
            private String remark4;

            public String getRemark4() {
                return remark4;
            }

            public void setRemark4(String remark4) {
                this.remark4 = remark4;
            }

            public int getTypeFlag() {
                return typeFlag;
            }

            public void setTypeFlag(int typeFlag) {
                this.typeFlag = typeFlag;
            }

            public String getPlanNum() {
                return planNum;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
            }

            public String getMinScore() {
                return minScore;
            }

            public void setMinScore(String minScore) {
                this.minScore = minScore;
            }

            public String getMinDifference() {
                return minDifference;
            }

            public void setMinDifference(String minDifference) {
                this.minDifference = minDifference;
            }

            public String getMinRanking() {
                return minRanking;
            }

            public void setMinRanking(String minRanking) {
                this.minRanking = minRanking;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getAverageScore() {
                return averageScore;
            }

            public void setAverageScore(String averageScore) {
                this.averageScore = averageScore;
            }

            public String getAverageDifference() {
                return averageDifference;
            }

            public void setAverageDifference(String averageDifference) {
                this.averageDifference = averageDifference;
            }

            public String getAverageRanking() {
                return averageRanking;
            }

            public void setAverageRanking(String averageRanking) {
                this.averageRanking = averageRanking;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * This batch is separate from the batchNum field; both are parcelled, at position 26
             * and position 4.
             */
            public String getBatch() {
                return batch;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public String getRemark3() {
                return remark3;
            }

            public void setRemark3(String remark3) {
                this.remark3 = remark3;
            }

            /**
             * Declared last and also written last. Their places in writeToParcel, not here, fix
             * their parcel positions.
             */
            private String batch;
            private String remark3;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(schemeNo);
                dest.writeString(universityName);
                dest.writeString(specialityName);
                dest.writeString(batchNum);
                dest.writeString(subjectType);
                dest.writeString(specialityName_2);
                dest.writeString(operationType);
                dest.writeString(universityCode);
                dest.writeString(specialityCode);
                dest.writeString(specialityNo);
                dest.writeString(isObey);
                dest.writeString(isIntention);
                // Thirteenth value. The reader uses readInt here, so changing the type or position
                // breaks every later field.
                dest.writeInt(typeFlag);
                dest.writeString(planNum);
                dest.writeString(minScore);
                dest.writeString(minDifference);
                dest.writeString(minRanking);
                dest.writeString(year);
                dest.writeString(averageScore);
                dest.writeString(averageDifference);
                dest.writeString(averageRanking);
                dest.writeString(remark);
                dest.writeString(selectDivision);
                dest.writeString(remark2);
                dest.writeString(remark4);
                dest.writeString(batch);
                dest.writeString(remark3);
            }

            /**
             * Leaves all strings null and typeFlag 0.
             */
            public SpecialitySelectTjBean() {
            }

            /**
             * Reads the 27 values in exactly the order written by writeToParcel above. Example:
             * the int typeFlag is the thirteenth read, right after isIntention.
             */
            protected SpecialitySelectTjBean(Parcel in) {
                schemeNo = in.readString();
                universityName = in.readString();
                specialityName = in.readString();
                batchNum = in.readString();
                subjectType = in.readString();
                specialityName_2 = in.readString();
                operationType = in.readString();
                universityCode = in.readString();
                specialityCode = in.readString();
                specialityNo = in.readString();
                isObey = in.readString();
                isIntention = in.readString();
                typeFlag = in.readInt();
                planNum = in.readString();
                minScore = in.readString();
                minDifference = in.readString();
                minRanking = in.readString();
                year = in.readString();
                averageScore = in.readString();
                averageDifference = in.readString();
                averageRanking = in.readString();
                remark = in.readString();
                selectDivision = in.readString();
                remark2 = in.readString();
                remark4 = in.readString();
                batch = in.readString();
                remark3 = in.readString();
            }

            /**
             * Used by UniversitySelectCxBean for specialitySelectInfoTj, specialitySelectInfoGf
             * and specialityPlan, so all three lists share this element format.
             */
            public static final Creator<SpecialitySelectTjBean> CREATOR = new Creator<SpecialitySelectTjBean>() {
                @Override
                public SpecialitySelectTjBean createFromParcel(Parcel in) {
                    return new SpecialitySelectTjBean(in);
                }

                @Override
                public SpecialitySelectTjBean[] newArray(int size) {
                    return new SpecialitySelectTjBean[size];
                }
            };

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
            }

            public String getSpecialityNo() {
                return specialityNo;
            }

            public void setSpecialityNo(String specialityNo) {
                this.specialityNo = specialityNo;
            }

            public String getIsObey() {
                return isObey;
            }

            public void setIsObey(String isObey) {
                this.isObey = isObey;
            }

            public String getIsIntention() {
                return isIntention;
            }

            public void setIsIntention(String isIntention) {
                this.isIntention = isIntention;
            }

            public String getSchemeNo() {
                return schemeNo;
            }

            public void setSchemeNo(String schemeNo) {
                this.schemeNo = schemeNo;
            }

            public String getUniversityName() {
                return universityName;
            }

            public void setUniversityName(String universityName) {
                this.universityName = universityName;
            }

            public String getSpecialityName() {
                return specialityName;
            }

            public void setSpecialityName(String specialityName) {
                this.specialityName = specialityName;
            }

            public String getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
            }

            public String getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(String subjectType) {
                this.subjectType = subjectType;
            }

            public String getSpecialityName_2() {
                return specialityName_2;
            }

            public void setSpecialityName_2(String specialityName_2) {
                this.specialityName_2 = specialityName_2;
            }

            public String getUniversityCode() {
                return universityCode;
            }

            public void setUniversityCode(String universityCode) {
                this.universityCode = universityCode;
            }

            public String getSpecialityCode() {
                return specialityCode;
            }

            public void setSpecialityCode(String specialityCode) {
                this.specialityCode = specialityCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * This schemeNo belongs to the university entry. It is parcelled first in this entry's
         * stream, and nothing here keeps it equal to the outer bean's schemeNo or to any
         * speciality entry's schemeNo.
         */
        public String getSchemeNo() {
            return schemeNo;
        }

        public void setSchemeNo(String schemeNo) {
            this.schemeNo = schemeNo;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        /**
         * universityCode is parcelled fifth; the speciality entries hold their own universityCode,
         * which is not synced with this one.
         */
        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }
    }

}
