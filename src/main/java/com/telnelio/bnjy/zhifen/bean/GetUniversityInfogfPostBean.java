/*
 * Holds a three-level tree of plain data and makes every level a Parcelable, so the whole tree can
 * be flattened into an Android Parcel and rebuilt. The levels are one outer object, a list of
 * university entries, and a list of speciality entries under each university. Each level's
 * writeToParcel writes its fields in a fixed order. Its protected Parcel constructor, reached
 * through the static CREATOR, reads them back in exactly that order. The nested lists travel
 * through writeTypedList and createTypedArrayList using the child level's CREATOR. Everything else
 * is getters and setters over private fields, with typeFlag on the inner levels also exposed as
 * getDisable/setDisable.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

/**
 * Top level of the tree: scalar fields plus the universitySelectGf list. The score bounds
 * scoreFrom and scoreTo are kept as strings, so any numeric comparison has to parse them first.
 */
public class GetUniversityInfogfPostBean extends BaseBean implements Parcelable {

    /**
     * Every scalar field here is a String that may be null; writeString and readString carry a
     * null through a parcel and give back null.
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
    private String designName;
    /**
     * May be null: a null list comes back from a parcel round trip as null, while an empty list
     * comes back as a new empty ArrayList.
     */
    private List<UniversitySelectGfBean> universitySelectGf;

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public GetUniversityInfogfPostBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: ten strings, then the list, then designName
     * last. designName sits after the list here even though it is declared before it. Changing the
     * order on only one side would shift every later read onto the wrong value.
     */
    protected GetUniversityInfogfPostBean(Parcel in) {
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
        // Rebuilds each element through UniversitySelectGfBean.CREATOR, so that nested class's
        // Parcel constructor decides how much of the parcel each element consumes.
        universitySelectGf = in.createTypedArrayList(UniversitySelectGfBean.CREATOR);
        designName = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be called CREATOR; createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<GetUniversityInfogfPostBean> CREATOR = new Creator<GetUniversityInfogfPostBean>() {
        @Override
        public GetUniversityInfogfPostBean createFromParcel(Parcel in) {
            return new GetUniversityInfogfPostBean(in);
        }

        @Override
        public GetUniversityInfogfPostBean[] newArray(int size) {
            return new GetUniversityInfogfPostBean[size];
        }
    };

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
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

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object and what the next writeToParcel sends.
     */
    public List<UniversitySelectGfBean> getUniversitySelectGf() {
        return universitySelectGf;
    }

    /**
     * Keeps the caller's list reference as is, so later edits the caller makes to that list show
     * up here.
     */
    public void setUniversitySelectGf(List<UniversitySelectGfBean> universitySelectGf) {
        this.universitySelectGf = universitySelectGf;
    }

    /**
     * Zero tells the framework the written data holds no file descriptors, which holds since only
     * strings, ints and nested beans are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. The sequence below is the wire format shared with the
     * Parcel constructor. writeTypedList records the list size, or a null marker, and then has
     * each element write itself.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(schemeNo);
        parcel.writeString(createUserId);
        parcel.writeString(sendState);
        parcel.writeString(readState);
        parcel.writeString(schemeType);
        parcel.writeString(studentId);
        parcel.writeString(teacherId);
        parcel.writeString(showYears);
        parcel.writeString(scoreFrom);
        parcel.writeString(scoreTo);
        parcel.writeTypedList(universitySelectGf);
        parcel.writeString(designName);
    }


    /**
     * Middle level: one university entry plus its speciality entries. Values such as planNum,
     * minScore and minRanking are strings here, while the nested SpecialitySelectGfBean keeps
     * minScore as an int, so the same name has different types on the two levels.
     */
    public static class UniversitySelectGfBean implements Parcelable  {

        private String schemeNo;
        private String universityName;
        private String batchNum;
        private String subjectType;
        private String universityCode;
        private String scoreFrom;
        private String scoreTo;
        private String remark4;
        private String uniAndSpe;
        private String universityCharacteristic;
        private String planNum;
        private String minRanking;
        private String minScore;
        /**
         * Starts at 0 for objects built with the no-argument constructor; the Parcel constructor
         * overwrites it with whatever was parcelled.
         */
        private int typeFlag =0;//0正常 1禁选
        private String year;
        private String minDifference;
        private String averageScore;
        private String averageDifference;
        private String averageRanking;
        private String remark;
        private String specialityName;
        private String firstLevelDiscipline;
        private String specialityCharacteristic;
        private String universityMinScore;
        /**
         * Same null rules as the outer list: null survives a round trip as null, empty comes back
         * as a new empty ArrayList.
         */
        private List<SpecialitySelectGfBean> specialitySelectInfoGf;

        public UniversitySelectGfBean() {
        }

        /**
         * Order matches writeToParcel field for field. The speciality list is read right after
         * uniAndSpe, and typeFlag appears at two positions. Removing either occurrence on only one
         * side would misalign every field after it.
         */
        protected UniversitySelectGfBean(Parcel in) {
            schemeNo = in.readString();
            universityName = in.readString();
            batchNum = in.readString();
            subjectType = in.readString();
            universityCode = in.readString();
            scoreFrom = in.readString();
            scoreTo = in.readString();
            remark4 = in.readString();
            uniAndSpe = in.readString();
            // Each element is rebuilt by SpecialitySelectGfBean's Parcel constructor, which reads
            // twenty-one values per entry.
            specialitySelectInfoGf = in.createTypedArrayList(SpecialitySelectGfBean.CREATOR);
            universityCharacteristic = in.readString();
            planNum = in.readString();
            minRanking = in.readString();
            minScore = in.readString();
            // First of two reads of typeFlag, matching the writeInt that follows minScore in
            // writeToParcel.
            typeFlag = in.readInt();
            year = in.readString();
            minDifference = in.readString();
            averageScore = in.readString();
            averageDifference = in.readString();
            averageRanking = in.readString();
            remark = in.readString();
            // Second read of typeFlag, matching the writeInt after remark. It replaces the value
            // read above, but both came from the same field at write time, so they agree.
            typeFlag = in.readInt();
            specialityName = in.readString();
            firstLevelDiscipline = in.readString();
            specialityCharacteristic = in.readString();
            universityMinScore = in.readString();

        }

        /**
         * Besides the framework, the outer Parcel constructor passes this CREATOR to
         * createTypedArrayList to rebuild each list element.
         */
        public static final Creator<UniversitySelectGfBean> CREATOR = new Creator<UniversitySelectGfBean>() {
            @Override
            public UniversitySelectGfBean createFromParcel(Parcel in) {
                return new UniversitySelectGfBean(in);
            }

            @Override
            public UniversitySelectGfBean[] newArray(int size) {
                return new UniversitySelectGfBean[size];
            }
        };

        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }


        public String getFirstLevelDiscipline() {
            return firstLevelDiscipline;
        }

        public void setFirstLevelDiscipline(String firstLevelDiscipline) {
            this.firstLevelDiscipline = firstLevelDiscipline;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        /**
         * Reads the same field as getDisable, so a value set through setTypeFlag or setDisable is
         * seen by both getters.
         */
        public int getTypeFlag() {
            return typeFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        /**
         * Returns the stored list itself; changes made through it alter this entry and what it
         * writes next time.
         */
        public List<SpecialitySelectGfBean> getSpecialitySelectInfoGf() {
            return specialitySelectInfoGf;
        }

        public void setSpecialitySelectInfoGf(List<SpecialitySelectGfBean> specialitySelectInfoGf) {
            this.specialitySelectInfoGf = specialitySelectInfoGf;
        }

        /**
         * typeFlag goes out twice, after minScore and after remark, and the Parcel constructor
         * reads both copies. The speciality list is written right after uniAndSpe, and each child
         * writes itself through its own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(schemeNo);
            parcel.writeString(universityName);
            parcel.writeString(batchNum);
            parcel.writeString(subjectType);
            parcel.writeString(universityCode);
            parcel.writeString(scoreFrom);
            parcel.writeString(scoreTo);
            parcel.writeString(remark4);
            parcel.writeString(uniAndSpe);
            // Inside the parent's parcel this nested list is written between two strings, so its
            // element format has to stay stable for the reads that follow it.
            parcel.writeTypedList(specialitySelectInfoGf);
            parcel.writeString(universityCharacteristic);
            parcel.writeString(planNum);
            parcel.writeString(minRanking);
            parcel.writeString(minScore);
            parcel.writeInt(typeFlag);
            parcel.writeString(year);
            parcel.writeString(minDifference);
            parcel.writeString(averageScore);
            parcel.writeString(averageDifference);
            parcel.writeString(averageRanking);
            parcel.writeString(remark);
            // Second copy of typeFlag; keep it paired with the second readInt in the Parcel
            // constructor.
            parcel.writeInt(typeFlag);
            parcel.writeString(specialityName);
            parcel.writeString(firstLevelDiscipline);
            parcel.writeString(specialityCharacteristic);
            parcel.writeString(universityMinScore);
        }

        /**
         * Zero: the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Alias of getTypeFlag that returns the same typeFlag field.
         */
        public int getDisable() {
            return typeFlag;
        }

        /**
         * Writes typeFlag, the same field that setTypeFlag changes, so the last call of either
         * setter wins.
         */
        public void setDisable(int disable) {
            this.typeFlag = disable;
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

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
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

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Innermost level: one speciality entry. minScore and typeFlag are ints carried by
         * writeInt/readInt, and every other field is a string. Unlike the parent it has no
         * getTypeFlag, so typeFlag is reachable only through getDisable/setDisable.
         */
        public static class SpecialitySelectGfBean implements Parcelable {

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
            private String minRanking;
            /**
             * Stored as an int, so an absent value reads as 0 rather than null, unlike the
             * parent's String minScore.
             */
            private int minScore;
            private String year;
            private String minDifference;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;
            /**
             * Defaults to 0 and is written and read once, right after minScore, even though it is
             * declared last.
             */
            private int typeFlag;

            public SpecialitySelectGfBean() {
            }

            /**
             * Reads twenty-one values in writeToParcel's order: thirteen strings, then minScore
             * and typeFlag as ints, then six strings. The ints must stay at positions fourteen and
             * fifteen on both sides.
             */
            protected SpecialitySelectGfBean(Parcel in) {
                schemeNo = in.readString();
                universityName = in.readString();
                specialityName = in.readString();
                batchNum = in.readString();
                subjectType = in.readString();
                specialityName_2 = in.readString();
                selectDivision = in.readString();
                universityCode = in.readString();
                specialityCode = in.readString();
                remark2 = in.readString();
                remark4 = in.readString();
                planNum = in.readString();
                minRanking = in.readString();
                minScore = in.readInt();
                typeFlag = in.readInt();
                year = in.readString();
                minDifference = in.readString();
                averageScore = in.readString();
                averageDifference = in.readString();
                averageRanking = in.readString();
                remark = in.readString();
            }

            /**
             * Also passed by UniversitySelectGfBean's Parcel constructor to createTypedArrayList
             * to rebuild each speciality entry.
             */
            public static final Creator<SpecialitySelectGfBean> CREATOR = new Creator<SpecialitySelectGfBean>() {
                @Override
                public SpecialitySelectGfBean createFromParcel(Parcel in) {
                    return new SpecialitySelectGfBean(in);
                }

                @Override
                public SpecialitySelectGfBean[] newArray(int size) {
                    return new SpecialitySelectGfBean[size];
                }
            };

            /**
             * Returns typeFlag, which is 0 unless set here or restored from a parcel.
             */
            public int getDisable() {
                return typeFlag;
            }

            public void setDisable(int disable) {
                this.typeFlag = disable;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Writes the same twenty-one values the Parcel constructor reads, with minScore and
             * typeFlag as ints between minRanking and year; the flags argument is not consulted.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(schemeNo);
                parcel.writeString(universityName);
                parcel.writeString(specialityName);
                parcel.writeString(batchNum);
                parcel.writeString(subjectType);
                parcel.writeString(specialityName_2);
                parcel.writeString(selectDivision);
                parcel.writeString(universityCode);
                parcel.writeString(specialityCode);
                parcel.writeString(remark2);
                parcel.writeString(remark4);
                parcel.writeString(planNum);
                parcel.writeString(minRanking);
                parcel.writeInt(minScore);
                parcel.writeInt(typeFlag);
                parcel.writeString(year);
                parcel.writeString(minDifference);
                parcel.writeString(averageScore);
                parcel.writeString(averageDifference);
                parcel.writeString(averageRanking);
                parcel.writeString(remark);
            }

            /**
             * Zero: only strings and ints are written, so no file descriptors are present.
             */
            @Override
            public int describeContents() {
                return 0;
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

            public String getPlanNum() {
                return planNum;
            }

            public void setPlanNum(String planNum) {
                this.planNum = planNum;
            }

            /**
             * Returns 0 when never set, since the field is a primitive int rather than a nullable
             * String.
             */
            public int getMinScore() {
                return minScore;
            }

            /**
             * Stores an int directly; the parent level's setMinScore takes a String instead, so
             * values copied between levels need converting.
             */
            public void setMinScore(int minScore) {
                this.minScore = minScore;
            }

            public String getMinRanking() {
                return minRanking;
            }

            public void setMinRanking(String minRanking) {
                this.minRanking = minRanking;
            }
        }
    }
}
