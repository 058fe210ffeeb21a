/*
 * Holds a tree of plain string and int values and flattens it into, and restores it from, an
 * Android Parcel so it can be passed between components. The top-level bean keeps a list of
 * university entries, and each university entry keeps a list of speciality entries. Each of the
 * three levels writes its fields in a fixed order in writeToParcel and reads them back in the same
 * order in a protected Parcel constructor. Nested lists are written inline with writeTypedList and
 * rebuilt through the child class's CREATOR. For example, a top-level bean with two universities,
 * the first holding three specialities, is laid out as 11 strings, the count 2, the first
 * university's 8 strings, the count 3, three blocks of 22 speciality values, that university's int
 * and 13 strings, and then the second university. Fields that share a name across levels, such as
 * schemeNo, are separate copies, and nothing here keeps them in step.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

/**
 * Root of the tree; Android rebuilds it through the public CREATOR below, and the nested classes
 * are rebuilt through their own creators.
 */
public class GetUniversityInfocxPostBean extends BaseBean implements Parcelable {

    /**
     * Every scalar field at this level is a String, including submitScore and showYears, so
     * nothing is parsed or checked here; a value such as "600" or "abc" is stored and parcelled
     * exactly as given, and a null field goes through the parcel and comes back as null.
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
    private String designName;
    private String submitScore;

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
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
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean directly.
     */
    public List<UniversitySelectCxBean> getSetUniversitySelectCx() {
        return setUniversitySelectCx;
    }

    /**
     * Keeps the caller's list reference, so later changes made by the caller show up in this bean;
     * null is accepted and goes through the parcel as null.
     */
    public void setSetUniversitySelectCx(List<UniversitySelectCxBean> setUniversitySelectCx) {
        this.setUniversitySelectCx = setUniversitySelectCx;
    }

    /**
     * Declared after its accessors but written last in the parcel, after all eleven strings.
     */
    private List<UniversitySelectCxBean> setUniversitySelectCx;

    /**
     * Leaves every field null; callers fill the bean through the setters before parcelling it.
     */
    public GetUniversityInfocxPostBean() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eleven strings, then the university list. The Parcel constructor must read the same values in
     * the same order with the same types. Swapping two writes, e.g. sendState and readState, still
     * reads back without error but silently swaps their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemeNo);
        dest.writeString(this.provinceId);
        dest.writeString(this.createUserId);
        dest.writeString(this.sendState);
        dest.writeString(this.readState);
        dest.writeString(this.schemeType);
        dest.writeString(this.studentId);
        dest.writeString(this.teacherId);
        dest.writeString(this.showYears);
        // Written before designName even though designName is declared first; the constructor
        // reads them in this same order, so changing only one side would swap the two values.
        dest.writeString(this.submitScore);
        dest.writeString(this.designName);
        // Writes the element count and then each university entry through its own writeToParcel,
        // so the whole subtree sits inline before anything written later; a null list is written
        // as a negative count.
        dest.writeTypedList(this.setUniversitySelectCx);
    }

    /**
     * Protected, so code outside the package gets instances through CREATOR rather than calling
     * this directly; it must run on a parcel positioned at the start of a block written by
     * writeToParcel.
     */
    protected GetUniversityInfocxPostBean(Parcel in) {
        this.schemeNo = in.readString();
        this.provinceId = in.readString();
        this.createUserId = in.readString();
        this.sendState = in.readString();
        this.readState = in.readString();
        this.schemeType = in.readString();
        this.studentId = in.readString();
        this.teacherId = in.readString();
        this.showYears = in.readString();
        this.submitScore = in.readString();
        this.designName = in.readString();
        // Returns null when a negative count was written, and otherwise a new ArrayList built with
        // UniversitySelectCxBean.CREATOR; after a round trip the list is a different object from
        // the one that was written.
        this.setUniversitySelectCx = in.createTypedArrayList(UniversitySelectCxBean.CREATOR);
    }

    /**
     * Android looks up a public static final field named exactly CREATOR when it unparcels this
     * type, for example from an Intent extra, so renaming or removing it makes unparcelling fail
     * at run time.
     */
    public static final Parcelable.Creator<GetUniversityInfocxPostBean> CREATOR = new Parcelable.Creator<GetUniversityInfocxPostBean>() {
        @Override
        public GetUniversityInfocxPostBean createFromParcel(Parcel source) {
            return new GetUniversityInfocxPostBean(source);
        }

        @Override
        public GetUniversityInfocxPostBean[] newArray(int size) {
            // Allocates an array of the given size filled with nulls, which the Parcel machinery
            // uses when reading arrays of this type.
            return new GetUniversityInfocxPostBean[size];
        }
    };

    /**
     * Static nested class, so it holds no reference to an outer bean and can be created and
     * parcelled on its own.
     */
    public static class UniversitySelectCxBean implements Parcelable {

        private String schemeNo;
        private String universityName;
        private String batchNum;
        private String subjectType;
        private String universityCode;
        private String operationType;
        private String universityNo;
        private String zhongDianTuiJian;//重点院校推荐
        /**
         * Each university entry owns its own speciality list; in the parcel it is the ninth value,
         * after the eight leading strings and before typeFlag.
         */
        private List<SpecialitySelectTjBean> specialitySelectInfoTj;
        /**
         * specialityCode, universityMinScore, specialityName and remark6 are declared apart from
         * the other fields and are written as the last four strings, after remark.
         */
        private String specialityCode;
        private String universityMinScore;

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

        private String specialityName;


        public UniversitySelectCxBean() {
        }

        /**
         * Returns the same static CREATOR instance that the outer constructor passes to
         * createTypedArrayList.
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

        private String remark6;

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        /**
         * The only int at this level; it starts at 0 for the no-arg constructor and is written
         * with writeInt, so its slot must stay an int on both sides or every value after it reads
         * from the wrong offset.
         */
        private int typeFlag = 0;
        private String planNum;
        private String minScore;
        private String minDifference;
        private String minRanking;//最低位次
        private String year;
        private String averageScore;
        private String averageDifference;
        private String averageRanking;//平均位次
        private String remark;//备注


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

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.schemeNo);
            dest.writeString(this.universityName);
            dest.writeString(this.batchNum);
            dest.writeString(this.subjectType);
            dest.writeString(this.universityCode);
            dest.writeString(this.operationType);
            dest.writeString(this.universityNo);
            dest.writeString(this.zhongDianTuiJian);
            dest.writeTypedList(this.specialitySelectInfoTj);
            // Written as a 4-byte int between the speciality list and planNum; the constructor
            // reads it with readInt at the same point.
            dest.writeInt(this.typeFlag);
            dest.writeString(this.planNum);
            dest.writeString(this.minScore);
            dest.writeString(this.minDifference);
            dest.writeString(this.minRanking);
            dest.writeString(this.year);
            dest.writeString(this.averageScore);
            dest.writeString(this.averageDifference);
            dest.writeString(this.averageRanking);
            dest.writeString(this.remark);
            // These last four strings must remain the last four reads in the constructor, in this
            // order, for the values to land in the right fields.
            dest.writeString(this.specialityCode);
            dest.writeString(this.universityMinScore);
            dest.writeString(this.specialityName);
            dest.writeString(this.remark6);
        }

        /**
         * Reads the same 23 values written by writeToParcel: 8 strings, the list, an int, then 13
         * strings, all in that order.
         */
        protected UniversitySelectCxBean(Parcel in) {
            this.schemeNo = in.readString();
            this.universityName = in.readString();
            this.batchNum = in.readString();
            this.subjectType = in.readString();
            this.universityCode = in.readString();
            this.operationType = in.readString();
            this.universityNo = in.readString();
            this.zhongDianTuiJian = in.readString();
            // The whole speciality list, each element 22 values long, is consumed here before
            // typeFlag is read, so the nested reader and writer must agree element by element or
            // typeFlag picks up a string's bytes.
            this.specialitySelectInfoTj = in.createTypedArrayList(SpecialitySelectTjBean.CREATOR);
            this.typeFlag = in.readInt();
            this.planNum = in.readString();
            this.minScore = in.readString();
            this.minDifference = in.readString();
            this.minRanking = in.readString();
            this.year = in.readString();
            this.averageScore = in.readString();
            this.averageDifference = in.readString();
            this.averageRanking = in.readString();
            this.remark = in.readString();
            this.specialityCode = in.readString();
            this.universityMinScore = in.readString();
            this.specialityName = in.readString();
            this.remark6 = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild each element of the university list; a
         * null element written into that list comes back as null.
         */
        public static final Creator<UniversitySelectCxBean> CREATOR = new Creator<UniversitySelectCxBean>() {
            @Override
            public UniversitySelectCxBean createFromParcel(Parcel source) {
                return new UniversitySelectCxBean(source);
            }

            @Override
            public UniversitySelectCxBean[] newArray(int size) {
                return new UniversitySelectCxBean[size];
            }
        };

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
         * Returns the stored list itself, so changes made through it are visible in this entry and
         * in any later parcel.
         */
        public List<SpecialitySelectTjBean> getSpecialitySelectInfoTj() {
            return specialitySelectInfoTj;
        }

        /**
         * Stores the reference as given; a null list goes through the parcel as null and an empty
         * list comes back as a new empty list.
         */
        public void setSpecialitySelectInfoTj(List<SpecialitySelectTjBean> specialitySelectInfoTj) {
            this.specialitySelectInfoTj = specialitySelectInfoTj;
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

        /**
         * Leaf of the tree: it holds no lists and writes exactly 22 values, 12 strings, then
         * typeFlag, then 9 strings.
         */
        public static class SpecialitySelectTjBean implements Parcelable {

            private String schemeNo;
            private String universityName;
            private String specialityName;
            private String batchNum;
            private String subjectType;
            private String specialityName_2;
            private String operationType;
            private String universityCode;
            private String specialityCode;
            private String specialityNo;//专业编号
            private String isObey;
            private String isIntention;

            /**
             * Starts at 0 for entries built with the no-arg constructor; the Parcel constructor
             * overwrites it with the stored int.
             */
            private int typeFlag = 0;
            private String planNum;
            private String minScore;
            private String minDifference;
            private String minRanking;//最低位次
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;//平均位次
            private String remark;//备注

            /**
             * Leaves every String field null and typeFlag at 0 until setters are called.
             */
            public SpecialitySelectTjBean() {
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

            @Override
            public int describeContents() {
                // Returns 0 since this level writes only strings and an int.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.schemeNo);
                dest.writeString(this.universityName);
                dest.writeString(this.specialityName);
                dest.writeString(this.batchNum);
                dest.writeString(this.subjectType);
                dest.writeString(this.specialityName_2);
                dest.writeString(this.operationType);
                dest.writeString(this.universityCode);
                dest.writeString(this.specialityCode);
                dest.writeString(this.specialityNo);
                dest.writeString(this.isObey);
                dest.writeString(this.isIntention);
                // Thirteenth value and the only int; the constructor reads it with readInt at the
                // same position, after isIntention.
                dest.writeInt(this.typeFlag);
                dest.writeString(this.planNum);
                dest.writeString(this.minScore);
                dest.writeString(this.minDifference);
                dest.writeString(this.minRanking);
                dest.writeString(this.year);
                dest.writeString(this.averageScore);
                dest.writeString(this.averageDifference);
                dest.writeString(this.averageRanking);
                dest.writeString(this.remark);
            }

            /**
             * Reads the 22 values in the order they were written; it is called through CREATOR for
             * each element of a university entry's list.
             */
            protected SpecialitySelectTjBean(Parcel in) {
                this.schemeNo = in.readString();
                this.universityName = in.readString();
                this.specialityName = in.readString();
                this.batchNum = in.readString();
                this.subjectType = in.readString();
                this.specialityName_2 = in.readString();
                this.operationType = in.readString();
                this.universityCode = in.readString();
                this.specialityCode = in.readString();
                this.specialityNo = in.readString();
                this.isObey = in.readString();
                this.isIntention = in.readString();
                this.typeFlag = in.readInt();
                this.planNum = in.readString();
                this.minScore = in.readString();
                this.minDifference = in.readString();
                this.minRanking = in.readString();
                this.year = in.readString();
                this.averageScore = in.readString();
                this.averageDifference = in.readString();
                this.averageRanking = in.readString();
                this.remark = in.readString();
            }

            /**
             * Passed to createTypedArrayList in UniversitySelectCxBean's Parcel constructor; it
             * must stay public static final and named CREATOR.
             */
            public static final Creator<SpecialitySelectTjBean> CREATOR = new Creator<SpecialitySelectTjBean>() {
                @Override
                public SpecialitySelectTjBean createFromParcel(Parcel source) {
                    return new SpecialitySelectTjBean(source);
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

            /**
             * specialityName_2 is a separate field from specialityName, parcelled sixth while
             * specialityName is third, and nothing in this class copies one into the other.
             */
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
        }
    }
}
