/*
 * Holds a scheme payload and lets the whole tree pass between Android components as a Parcel. The
 * payload is a set of scheme-level strings plus a list of selected universities, and each
 * university nests its own speciality selections and a list of enrolment data items. Each of the
 * three Parcelable types writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in exactly the same order, and its CREATOR routes createFromParcel to that
 * constructor. Nested lists go out through writeTypedList and come back through
 * createTypedArrayList with the element type's CREATOR, so the inner objects' data sits inline in
 * the outer parcel. Apart from the Parcel handling, the members are getters and setters that store
 * values without checks.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

/**
 * Only the fields declared in this class are written and read below; writeToParcel makes no super
 * call, so nothing held by BaseBean is carried in the parcel.
 */
public class GetUniversityInfomnPostBean extends BaseBean implements Parcelable {

    /**
     * Leaves every field null, so a caller fills the object through setters before writing it to a
     * Parcel.
     */
    public GetUniversityInfomnPostBean() {
    }


    /**
     * A Parcel carries no field names, only a sequence of values, so this read order must match
     * writeToParcel step for step. Adding or moving a field on just one side shifts every later
     * value into the wrong field.
     */
    protected GetUniversityInfomnPostBean(Parcel in) {
        schemeNo = in.readString();
        createUserId = in.readString();
        sendState = in.readString();
        readState = in.readString();
        schemeType = in.readString();
        studentId = in.readString();
        teacherId = in.readString();
        showYears = in.readString();
        scoreFrom = in.readString();
        scoreTo = in.readString();
        // Reads the list written by writeTypedList and builds each element through
        // UniversitySelectBean.CREATOR; a list that was null when written comes back as null, not
        // as an empty list.
        universitySelect = in.createTypedArrayList(UniversitySelectBean.CREATOR);
        // designName is read last because writeToParcel writes it last, even though it is the
        // first field declared.
        designName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unmarshal the type; it hands each Parcel to the
     * protected constructor and allocates arrays when elements are rebuilt in bulk.
     */
    public static final Creator<GetUniversityInfomnPostBean> CREATOR = new Creator<GetUniversityInfomnPostBean>() {
        @Override
        public GetUniversityInfomnPostBean createFromParcel(Parcel in) {
            return new GetUniversityInfomnPostBean(in);
        }

        @Override
        public GetUniversityInfomnPostBean[] newArray(int size) {
            return new GetUniversityInfomnPostBean[size];
        }
    };

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }

    /**
     * Declared apart from the other fields but still part of the parcel, as the final string in
     * the sequence.
     */
    private String designName;

    /**
     * Scheme-level values, including the score bounds scoreFrom and scoreTo, are kept as strings,
     * so this class never parses or range-checks them.
     */
    private String schemeNo;
    private String createUserId;
    private String sendState;
    private String readState;
    private String schemeType;
    private String studentId;
    private String teacherId;
    private String showYears;
    private String scoreFrom;
    private String scoreTo;
    /**
     * May be null; the Parcel round trip keeps null as null rather than turning it into an empty
     * list.
     */
    private List<UniversitySelectBean> universitySelect;

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. flags is not inspected here, and each list
     * element is written through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeNo);
        dest.writeString(createUserId);
        dest.writeString(sendState);
        dest.writeString(readState);
        dest.writeString(schemeType);
        dest.writeString(studentId);
        dest.writeString(teacherId);
        dest.writeString(showYears);
        dest.writeString(scoreFrom);
        dest.writeString(scoreTo);
        // writeTypedList writes the element count, or -1 for a null list, followed by each
        // element's data; this is the layout createTypedArrayList expects on the read side.
        dest.writeTypedList(universitySelect);
        dest.writeString(designName);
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

    public List<UniversitySelectBean> getUniversitySelect() {
        return universitySelect;
    }

    public void setUniversitySelect(List<UniversitySelectBean> universitySelect) {
        this.universitySelect = universitySelect;
    }

    /**
     * A selected university entry. It is Parcelable so that it can sit inside the outer parcel,
     * and it nests both speciality selections and enrolment data items.
     */
    public static class UniversitySelectBean implements Parcelable {

        /**
         * Used when an entry is built through setters; all strings start null and disable starts
         * at 0.
         */
        public UniversitySelectBean() {
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * This read order is the contract with writeToParcel below. The two lists come right after
         * uniAndSpe, and disable is the only int, read between zhongDianTuiJian and year.
         */
        protected UniversitySelectBean(Parcel in) {
            schemeNo = in.readString();
            universityName = in.readString();
            batchNum = in.readString();
            subjectType = in.readString();
            subjectTypeName = in.readString();
            universityCode = in.readString();
            scoreFrom = in.readString();
            scoreTo = in.readString();
            remark4 = in.readString();
            uniAndSpe = in.readString();
            // Each speciality selection is rebuilt by the nested SpecialitySelectMnBean.CREATOR
            // from its own 21-value layout.
            specialitySelectMn = in.createTypedArrayList(SpecialitySelectMnBean.CREATOR);
            // Enrolment items are rebuilt by the CREATOR of
            // GetUniversityEnrolmentInfoBean.DataBean, so that type's own write and read order
            // governs this stretch of the stream. A mismatch there would misalign every value read
            // after this one.
            specialityList = in.createTypedArrayList(GetUniversityEnrolmentInfoBean.DataBean.CREATOR);
            universityCharacteristic = in.readString();
            years = in.readString();
            admissionNum = in.readString();
            minDifference = in.readString();
            averageScore = in.readString();
            averageDifference = in.readString();
            averageRanking = in.readString();
            planNum = in.readString();
            minScore = in.readString();
            cityName = in.readString();
            minRanking = in.readString();
            zhongDianTuiJian = in.readString();
            // disable travels as an int, and a primitive cannot be null, so an entry that never
            // had it set round-trips as 0.
            disable = in.readInt();
            year = in.readString();
            remark = in.readString();
            universityType = in.readString();
            specialityName = in.readString();
            division = in.readString();
            firstLevelDiscipline = in.readString();
            specialityCode = in.readString();
        }

        /**
         * The outer class's createTypedArrayList calls this to rebuild each element of
         * universitySelect.
         */
        public static final Creator<UniversitySelectBean> CREATOR = new Creator<UniversitySelectBean>() {
            @Override
            public UniversitySelectBean createFromParcel(Parcel in) {
                return new UniversitySelectBean(in);
            }

            @Override
            public UniversitySelectBean[] newArray(int size) {
                return new UniversitySelectBean[size];
            }
        };

        public String getSpecialityCode() {
            return specialityCode;
        }

        public void setSpecialityCode(String specialityCode) {
            this.specialityCode = specialityCode;
        }

        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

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

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        private String schemeNo;
        private String universityName;
        private String batchNum;
        private String subjectType;
        private String subjectTypeName;
        private String universityCode;
        private String scoreFrom;
        private String scoreTo;
        private String remark4;
        private String uniAndSpe;
        private String universityCharacteristic;
        private String years;
        private String admissionNum;
        private String minDifference;
        private String averageScore;
        private String averageDifference;
        private String averageRanking;
        private String planNum;
        private String minScore;
        private String cityName;
        private String minRanking;
        private String zhongDianTuiJian;
        /**
         * This is the only primitive field. It defaults to 0 and is written with writeInt, while
         * every other scalar field here is a String written with writeString.
         */
        private int disable;
        private String year;
        private String remark;
        private String universityType;
        private String specialityName;
        private String division;
        private String firstLevelDiscipline;
        private String specialityCode;
        /**
         * Filled only through its setter or by unparceling; no method here derives it from
         * specialitySelectMn.
         */
        private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
            return specialityList;
        }

        public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
            this.specialityList = specialityList;
        }

        /**
         * Declared after the other fields, but in the parcel it comes right after uniAndSpe and
         * ahead of specialityList.
         */
        private List<SpecialitySelectMnBean> specialitySelectMn;

        /**
         * Returns 0, since no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor. To add a field, append a write here and a read at the
         * same position there, or all later values shift.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(schemeNo);
            dest.writeString(universityName);
            dest.writeString(batchNum);
            dest.writeString(subjectType);
            dest.writeString(subjectTypeName);
            dest.writeString(universityCode);
            dest.writeString(scoreFrom);
            dest.writeString(scoreTo);
            dest.writeString(remark4);
            dest.writeString(uniAndSpe);
            // The two lists are written back to back; a null list is encoded as -1 and is read
            // back as null.
            dest.writeTypedList(specialitySelectMn);
            dest.writeTypedList(specialityList);
            dest.writeString(universityCharacteristic);
            dest.writeString(years);
            dest.writeString(admissionNum);
            dest.writeString(minDifference);
            dest.writeString(averageScore);
            dest.writeString(averageDifference);
            dest.writeString(averageRanking);
            dest.writeString(planNum);
            dest.writeString(minScore);
            dest.writeString(cityName);
            dest.writeString(minRanking);
            dest.writeString(zhongDianTuiJian);
            // writeInt pairs with readInt in the constructor; changing either side to a string
            // form would break every read after it.
            dest.writeInt(disable);
            dest.writeString(year);
            dest.writeString(remark);
            dest.writeString(universityType);
            dest.writeString(specialityName);
            dest.writeString(division);
            dest.writeString(firstLevelDiscipline);
            dest.writeString(specialityCode);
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


        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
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

        public List<SpecialitySelectMnBean> getSpecialitySelectMn() {
            return specialitySelectMn;
        }

        public void setSpecialitySelectMn(List<SpecialitySelectMnBean> specialitySelectMn) {
            this.specialitySelectMn = specialitySelectMn;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        /**
         * A selected speciality under a university. Its parcel layout is self-contained and is
         * embedded wherever the parent writes specialitySelectMn.
         */
        public static class SpecialitySelectMnBean implements Parcelable {

            public SpecialitySelectMnBean() {
            }

            /**
             * Reads 21 values in writeToParcel's order, with disable as the one int between
             * minRanking and minDifference.
             */
            protected SpecialitySelectMnBean(Parcel in) {
                schemeNo = in.readString();
                universityName = in.readString();
                specialityName = in.readString();
                batchNum = in.readString();
                subjectType = in.readString();
                // specialityName and specialityName_2 are separate strings at separate positions.
                // Swapping their reads would silently exchange the two values, because both are
                // strings and no type check catches it.
                specialityName_2 = in.readString();
                selectDivision = in.readString();
                universityCode = in.readString();
                specialityCode = in.readString();
                remark2 = in.readString();
                remark4 = in.readString();
                planNum = in.readString();
                minScore = in.readString();
                minRanking = in.readString();
                disable = in.readInt();
                minDifference = in.readString();
                year = in.readString();
                averageScore = in.readString();
                averageDifference = in.readString();
                averageRanking = in.readString();
                remark = in.readString();
            }

            /**
             * The parent's createTypedArrayList calls this once per speciality selection to
             * rebuild it.
             */
            public static final Creator<SpecialitySelectMnBean> CREATOR = new Creator<SpecialitySelectMnBean>() {
                @Override
                public SpecialitySelectMnBean createFromParcel(Parcel in) {
                    return new SpecialitySelectMnBean(in);
                }

                @Override
                public SpecialitySelectMnBean[] newArray(int size) {
                    return new SpecialitySelectMnBean[size];
                }
            };

            public String getMinDifference() {
                return minDifference;
            }

            public void setMinDifference(String minDifference) {
                this.minDifference = minDifference;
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

            public int getDisable() {
                return disable;
            }

            public void setDisable(int disable) {
                this.disable = disable;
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

            public String getMinRanking() {
                return minRanking;
            }

            public void setMinRanking(String minRanking) {
                this.minRanking = minRanking;
            }

            private String schemeNo;
            private String universityName;
            private String specialityName;
            private String batchNum;
            private String subjectType;
            private String specialityName_2;
            private String selectDivision;
            private String universityCode;
            private String specialityCode;
            private String remark2;
            private String remark4;
            private String planNum;
            private String minScore;
            private String minRanking;
            /**
             * A primitive, so it reads 0 when never set, and a parceled copy carries that 0.
             */
            private int disable;
            private String minDifference;
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same 21 values the constructor reads, in the same order; flags is not
             * inspected here.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(schemeNo);
                dest.writeString(universityName);
                dest.writeString(specialityName);
                dest.writeString(batchNum);
                dest.writeString(subjectType);
                dest.writeString(specialityName_2);
                dest.writeString(selectDivision);
                dest.writeString(universityCode);
                dest.writeString(specialityCode);
                dest.writeString(remark2);
                dest.writeString(remark4);
                dest.writeString(planNum);
                dest.writeString(minScore);
                dest.writeString(minRanking);
                // The only writeInt in this class, placed to match the readInt after minRanking in
                // the constructor.
                dest.writeInt(disable);
                dest.writeString(minDifference);
                dest.writeString(year);
                dest.writeString(averageScore);
                dest.writeString(averageDifference);
                dest.writeString(averageRanking);
                dest.writeString(remark);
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

            public String getSelectDivision() {
                return selectDivision;
            }

            public void setSelectDivision(String selectDivision) {
                this.selectDivision = selectDivision;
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

            public String getRemark2() {
                return remark2;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
            }

            public String getRemark4() {
                return remark4;
            }

            public void setRemark4(String remark4) {
                this.remark4 = remark4;
            }
        }
    }
}
