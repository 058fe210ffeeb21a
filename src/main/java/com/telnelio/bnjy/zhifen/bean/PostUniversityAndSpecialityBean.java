/*
 * Holds a submitted scheme as a three-level tree. The outer object carries ten strings and a list
 * of university entries, and each university entry carries its own scalars and a list of
 * speciality entries. All three levels implement Parcelable, so the whole tree can be flattened
 * into an Android Parcel and rebuilt. Writing starts at the outer writeToParcel, which hands each
 * element to writeTypedList, which calls that element's own writeToParcel; reading runs back
 * through the CREATOR fields and the Parcel constructors. A Parcel stores values by position only,
 * so each level's read order must match its write order field for field.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level scheme object. Its no-argument constructor leaves every field null; null strings and a
 * null list still parcel without error, because writeString and writeTypedList both accept null.
 */
public class PostUniversityAndSpecialityBean implements Parcelable {

    private String schemeNo;
    private String provinceId;
    private String createUserId;
    private String sendState;
    private String readState;
    private String schemeType;
    private String studentId;
    private String teacherId;
    private String showYears;
    private String submitScore;
    /**
     * University entries, written last by writeToParcel and read last by the Parcel constructor. A
     * new field may go anywhere, as long as both methods put it at the same position.
     */
    private List<PostUniversityBean> setUniversitySelectCx;


    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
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

    public String getSubmitScore() {
        return submitScore;
    }

    public void setSubmitScore(String submitScore) {
        this.submitScore = submitScore;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits a caller makes to it change this
     * object and whatever is parcelled afterwards.
     */
    public List<PostUniversityBean> getSetUniversitySelectCx() {
        return setUniversitySelectCx;
    }

    public void setSetUniversitySelectCx(List<PostUniversityBean> setUniversitySelectCx) {
        this.setUniversitySelectCx = setUniversitySelectCx;
    }

    /**
     * Leaves all fields null; CREATOR goes through the separate Parcel constructor further down
     * instead.
     */
    public PostUniversityAndSpecialityBean() {
    }

    /**
     * One university entry in the scheme. It nests its own speciality list, so a single outer
     * write carries all three levels.
     */
    public static class PostUniversityBean implements Parcelable {

        private String schemeNo;
        private String universityName;
        private String batchNum;
        private String subjectType;
        private String universityCode;
        private String operationType;
        private String universityNo;
        private String zhongDianTuiJian;
        /**
         * The only int at this level. It starts at 0, so an entry built with the no-argument
         * constructor still parcels a defined value, and it is carried with writeInt and readInt
         * between zhongDianTuiJian and planNum.
         */
        private int typeFlag = 0;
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
         * Speciality entries for this university. A null list is written as a length of -1, which
         * createTypedArrayList turns back into null, while an empty list comes back empty.
         */
        private List<PostSpecialityBean> specialitySelectInfoTj;


        public PostUniversityBean() {
        }

        /**
         * Reads nineteen scalars (eighteen strings and one int) and then the list, in exactly the
         * order writeToParcel writes them. If one read is moved or added without the same change
         * in writeToParcel, every later value shifts; for example, typeFlag would then pick up
         * data written for a string.
         */
        protected PostUniversityBean(Parcel in) {
            schemeNo = in.readString();
            universityName = in.readString();
            batchNum = in.readString();
            subjectType = in.readString();
            universityCode = in.readString();
            operationType = in.readString();
            universityNo = in.readString();
            zhongDianTuiJian = in.readString();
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
            remark6 = in.readString();
            // Rebuilds each speciality element through PostSpecialityBean.CREATOR, so that class's
            // read order must also match its own writeToParcel.
            specialitySelectInfoTj = in.createTypedArrayList(PostSpecialityBean.CREATOR);
        }

        /**
         * Factory the Parcel machinery uses to rebuild university entries; the outer Parcel
         * constructor passes it to createTypedArrayList.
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

        public String getZhongDianTuiJian() {
            return zhongDianTuiJian;
        }

        public void setZhongDianTuiJian(String zhongDianTuiJian) {
            this.zhongDianTuiJian = zhongDianTuiJian;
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

        public String getRemark6() {
            return remark6;
        }

        public void setRemark6(String remark6) {
            this.remark6 = remark6;
        }

        /**
         * Returns the stored list itself, so changes to it are seen by this entry and by the next
         * writeToParcel.
         */
        public List<PostSpecialityBean> getSpecialitySelectInfoTj() {
            return specialitySelectInfoTj;
        }

        public void setSpecialitySelectInfoTj(List<PostSpecialityBean> specialitySelectInfoTj) {
            this.specialitySelectInfoTj = specialitySelectInfoTj;
        }

        @Override
        public int describeContents() {
            return 0;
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
            // The single int at this level, placed between two strings; it must keep this position
            // in both this method and the Parcel constructor.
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
            dest.writeString(remark6);
            // Written after every scalar, so the list's length prefix follows remark6. Each element
            // is written through PostSpecialityBean.writeToParcel.
            dest.writeTypedList(specialitySelectInfoTj);
        }

        /**
         * The innermost speciality entry. It holds no list, so its Parcel form is just its scalar
         * fields one after another.
         */
        public static class PostSpecialityBean implements Parcelable {

            private String schemeNo;
            private String universityName;
            private String specialityName;
            private String batchNum;
            private String subjectType;
            private String specialityName_2;
            private String operationType;
            private String universityCode;
            private String specialityCode;
            private String specialityNo;
            private String isObey;
            private String isIntention;
            /**
             * The only int at this level; it defaults to 0 for entries made with the no-argument
             * constructor.
             */
            private int typeFlag = 0;
            private String planNum;
            private String minScore;
            private String minDifference;
            private String minRanking;
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;


            public PostSpecialityBean() {
            }

            /**
             * Reads twenty-two values: twelve strings, then typeFlag as an int, then nine more
             * strings, matching writeToParcel value for value.
             */
            protected PostSpecialityBean(Parcel in) {
                schemeNo = in.readString();
                universityName = in.readString();
                specialityName = in.readString();
                batchNum = in.readString();
                subjectType = in.readString();
                specialityName_2 = in.readString();
                operationType = in.readString();
                // Here operationType comes before universityCode, the reverse of
                // PostUniversityBean's order. Each class must keep its own order, and one class's
                // read sequence cannot be reused for the other.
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
            }

            /**
             * Passed to createTypedArrayList by PostUniversityBean's Parcel constructor to rebuild
             * each speciality element.
             */
            public static final Creator<PostSpecialityBean> CREATOR = new Creator<PostSpecialityBean>() {
                @Override
                public PostSpecialityBean createFromParcel(Parcel in) {
                    return new PostSpecialityBean(in);
                }

                @Override
                public PostSpecialityBean[] newArray(int size) {
                    return new PostSpecialityBean[size];
                }
            };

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

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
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
                return 0;
            }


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
            }
        }
    }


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
        dest.writeTypedList(setUniversitySelectCx);
    }

    /**
     * Mirrors writeToParcel with ten readString calls in the same order, then the list through
     * PostUniversityBean.CREATOR. A list that was written as null comes back null, not empty.
     */
    protected PostUniversityAndSpecialityBean(Parcel in) {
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
        setUniversitySelectCx = in.createTypedArrayList(PostUniversityBean.CREATOR);
    }

    /**
     * Parcel looks up the public static field named CREATOR to read this class; it delegates to
     * the protected Parcel constructor above.
     */
    public static final Creator<PostUniversityAndSpecialityBean> CREATOR = new Creator<PostUniversityAndSpecialityBean>() {
        @Override
        public PostUniversityAndSpecialityBean createFromParcel(Parcel in) {
            return new PostUniversityAndSpecialityBean(in);
        }

        @Override
        public PostUniversityAndSpecialityBean[] newArray(int size) {
            return new PostUniversityAndSpecialityBean[size];
        }
    };
}
