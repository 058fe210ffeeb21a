/*
 * Holds one plan as a tree of three Parcelable classes so the whole tree can be passed between
 * Android components. The outer object carries scheme-level strings and a list of
 * UniversityPlanBean. Each UniversityPlanBean carries a list of SpecialityPlanBean and a list of
 * GetUniversityEnrolmentInfoBean.DataBean. Parcel values carry no field names, so in each class
 * writeToParcel and the Parcel constructor must handle fields in the same sequence. Unparcelling
 * the outer object therefore rebuilds every nested entry, element by element, through each element
 * class's CREATOR. Apart from the Parcel path, every field is plain mutable state changed through
 * setters, with no validation.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Instances are made in one of two ways: the no-argument constructor plus setters when building a
 * plan locally, or CREATOR when reading one back from a Parcel.
 */
public class SetPlanPostParam implements Parcelable {

    /**
     * UniversityPlanBean and SpecialityPlanBean also have a schemeNo field. Nothing in this class
     * copies the value down to them, so each level's value must be set on its own.
     */
    private String schemeNo;
    private String createTime;
    private String createUserId;
     /**
      * sendState, readState and delFlag are free strings; nothing here limits them to a fixed set
      * of values.
      */
     private String sendState;
    private String readState;
    private String schemeType;
    private String teacherId;
    private String studentId;
    private String delFlag;
    private String showYears;
    /**
     * scoreFrom and scoreTo are kept as strings and never parsed or compared here, so an empty,
     * non-numeric or reversed range is stored and parcelled exactly as given.
     */
    private String scoreFrom;
    private String scoreTo;
    /**
     * May be null. writeTypedList marks a null list so that createTypedArrayList returns null
     * again, while an empty list comes back as an empty list, so readers must handle both.
     */
    private List<UniversityPlanBean> universityPlan;
    private String designName;


     /**
      * Leaves every field null until setters are called; writeToParcel accepts those nulls because
      * writeString and writeTypedList both encode null.
      */
     public SetPlanPostParam() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes. For example, designName is written after
     * the universityPlan list, so it must be read after createTypedArrayList. Reading it earlier
     * would make readString consume the list's size and element bytes, and every later value would
     * be shifted.
     */
    protected SetPlanPostParam(Parcel in) {
        schemeNo = in.readString();
        createTime = in.readString();
        createUserId = in.readString();
        sendState = in.readString();
        readState = in.readString();
        schemeType = in.readString();
        teacherId = in.readString();
        studentId = in.readString();
        delFlag = in.readString();
        showYears = in.readString();
        scoreFrom = in.readString();
        scoreTo = in.readString();
        // Builds a new ArrayList by reading a size and then calling UniversityPlanBean.CREATOR
        // once per element. The read position after this line is only correct if
        // UniversityPlanBean's own read and write sequences match.
        universityPlan = in.createTypedArrayList(UniversityPlanBean.CREATOR);
        designName = in.readString();
    }

    /**
     * flags is neither used nor forwarded. describeContents reports no special contents, so the
     * flags have no effect on what is written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeNo);
        dest.writeString(createTime);
        dest.writeString(createUserId);
        dest.writeString(sendState);
        dest.writeString(readState);
        dest.writeString(schemeType);
        dest.writeString(teacherId);
        dest.writeString(studentId);
        dest.writeString(delFlag);
        dest.writeString(showYears);
        dest.writeString(scoreFrom);
        dest.writeString(scoreTo);
        // Writes the list size and then each element through UniversityPlanBean.writeToParcel,
        // which itself writes two nested lists.
        dest.writeTypedList(universityPlan);
        dest.writeString(designName);
    }

    /**
     * The framework finds this static field by its exact name CREATOR and type to rebuild
     * instances; newArray only allocates an array whose slots are null.
     */
    public static final Creator<SetPlanPostParam> CREATOR = new Creator<SetPlanPostParam>() {
        @Override
        public SetPlanPostParam createFromParcel(Parcel in) {
            return new SetPlanPostParam(in);
        }

        @Override
        public SetPlanPostParam[] newArray(int size) {
            return new SetPlanPostParam[size];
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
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
     * Returns the stored list itself, not a copy, so changes made through it before writeToParcel
     * runs are included in what gets parcelled.
     */
    public List<UniversityPlanBean> getUniversityPlan() {
        return universityPlan;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setUniversityPlan(List<UniversityPlanBean> universityPlan) {
        this.universityPlan = universityPlan;
    }

    /**
     * Returns 0 because no file descriptors are written; the two nested classes do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One university entry in the plan. Besides its own strings and two int fields, it owns two
     * nested lists that are parcelled inside it. specialityPlan uses the SpecialityPlanBean format
     * defined below; specialityList uses the format defined by
     * GetUniversityEnrolmentInfoBean.DataBean.
     */
    public static class UniversityPlanBean implements Parcelable {

        private String schemeNo;
        private String universityName;
        private String batch;
        private String subjectType;
        private String universityCode;
        private String remark1;
        private String remark4;
        private String remark5;
        /**
         * Written with writeInt, so unlike the string fields it can never be null: it is 0 on an
         * instance built with the no-argument constructor.
         */
        private int uniAndSpe;
        private String universityCharacteristic;
        private List<SpecialityPlanBean> specialityPlan;
        /**
         * Its byte layout comes from DataBean's own writeToParcel and CREATOR. A change there
         * shifts every field read after it in this class's Parcel constructor.
         */
        private List<GetUniversityEnrolmentInfoBean.DataBean> specialityList;//专业
        private String subjectTypeName;//选科要求
        private String universityType;//院校属性
        private String firstLevelDiscipline;//一级学科
        private String specialityCharacteristic;//专业特色
        private String division;//学科评估
        /**
         * planNum, minScore, minRanking, specialityName, batchNum and the average and year fields
         * also exist on SpecialityPlanBean. The two levels are stored and parcelled independently,
         * and nothing here syncs them.
         */
        private String planNum;//计划数
        private String minScore;//最低分
        private String minRanking;//最低位次
        private String specialityName;//专业名称
        private String batchNum;//批次号
        private String gufen;//估分
        private String totalpp;//匹配度

       private String averageScore;//平均分
        private String averageDifference;//平均差
        private String averageRanking;//平均位次
        private String remark;
        private String year;
       private String universityMinScore;//学校最低分
        private String subjectCode;//选科代码

        /**
         * The reads mirror writeToParcel one for one, including where the two readInt calls and
         * the two list reads fall among the strings. Moving any single read or write breaks every
         * value after it; for example, swapping the uniAndSpe int with the string before it would
         * make readString interpret an int as a string length.
         */
        protected UniversityPlanBean(Parcel in) {
            schemeNo = in.readString();
            universityName = in.readString();
            batch = in.readString();
            subjectType = in.readString();
            universityCode = in.readString();
            remark1 = in.readString();
            remark4 = in.readString();
            remark5 = in.readString();
            uniAndSpe = in.readInt();
            universityCharacteristic = in.readString();
            planNum=in.readString();
            minScore=in.readString();
            minRanking=in.readString();
            specialityName=in.readString();
              subjectTypeName = in.readString();
            specialityPlan = in.createTypedArrayList(SpecialityPlanBean.CREATOR);
              // typeFlag is declared further down with the initializer 0. Java runs field
              // initializers before any constructor body whatever their position in the source, so
              // the value read here is the one that remains.
              typeFlag = in.readInt();
            minDifference=in.readString();
            year=in.readString();
            averageScore=in.readString();
            averageDifference=in.readString();
            averageRanking=in.readString();
            remark=in.readString();
            batchNum=in.readString();
            gufen=in.readString();
            totalpp=in.readString();
            // Each element here is rebuilt by DataBean.CREATOR. If that class's read and write
            // sequences differ, the strings read after this line are misaligned.
            specialityList=in. createTypedArrayList(GetUniversityEnrolmentInfoBean.DataBean.CREATOR);
            universityType=in.readString();
            subjectCode=in.readString();
            firstLevelDiscipline=in.readString();
            specialityCharacteristic=in.readString();
            division=in.readString();
            // The final read; it must stay paired with the final write of universityMinScore in
            // writeToParcel.
            universityMinScore=in.readString();

         }

        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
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

        public String getSpecialityCharacteristic() {
            return specialityCharacteristic;
        }

        public void setSpecialityCharacteristic(String specialityCharacteristic) {
            this.specialityCharacteristic = specialityCharacteristic;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getUniversityType() {
            return universityType;
        }

        public void setUniversityType(String universityType) {
            this.universityType = universityType;
        }

        /**
         * Returns the stored list reference, not a copy, just like getSpecialityPlan.
         */
        public List<GetUniversityEnrolmentInfoBean.DataBean> getSpecialityList() {
            return specialityList;
        }

        public void setSpecialityList(List<GetUniversityEnrolmentInfoBean.DataBean> specialityList) {
            this.specialityList = specialityList;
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

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

          /**
           * The initial value of 0 applies only to instances built with the no-argument
           * constructor; the Parcel constructor overwrites it with the parcelled int.
           */
          private int typeFlag=0;
        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }


        /**
         * Declared after its accessors but parcelled in the same slot as everything else: right
         * after typeFlag in both the read and write sequences.
         */
        private String minDifference;//位次差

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

        public String getSubjectTypeName() {
            return subjectTypeName;
        }

        public void setSubjectTypeName(String subjectTypeName) {
            this.subjectTypeName = subjectTypeName;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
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



        /**
         * Writes in the exact sequence the Parcel constructor reads, and the two lists are written
         * in the same slots. Any field added here needs a matching read at the same position, or
         * every later value is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(schemeNo);
            dest.writeString(universityName);
            dest.writeString(batch);
            dest.writeString(subjectType);
            dest.writeString(universityCode);
            dest.writeString(remark1);
            dest.writeString(remark4);
            dest.writeString(remark5);
            dest.writeInt(uniAndSpe);
            dest.writeString(universityCharacteristic);
            dest.writeString(planNum);
            dest.writeString(minScore);
            dest.writeString(minRanking);
            dest.writeString(specialityName);
             dest.writeString(subjectTypeName);
            // Writes the size and then each SpecialityPlanBean through its own writeToParcel; a
            // null list is marked so that the reader gets null back.
            dest.writeTypedList(specialityPlan);
             dest.writeInt(typeFlag);
            dest.writeString(minDifference);
            dest.writeString(year);
            dest.writeString(averageScore);
            dest.writeString(averageDifference);
            dest.writeString(averageRanking);
            dest.writeString(remark);
            dest.writeString(batchNum);
            dest.writeString(gufen);
            dest.writeString(totalpp);
            // Delegates each element to DataBean's writeToParcel, whose layout this class does not
            // control.
            dest.writeTypedList(specialityList);
            dest.writeString(universityType);
            dest.writeString(subjectCode);
            dest.writeString(firstLevelDiscipline);
            dest.writeString(specialityCharacteristic);
            dest.writeString(division);
            dest.writeString(universityMinScore);
         }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each university entry from the
         * Parcel.
         */
        public static final Creator<UniversityPlanBean> CREATOR = new Creator<UniversityPlanBean>() {
            @Override
            public UniversityPlanBean createFromParcel(Parcel in) {
                return new UniversityPlanBean(in);
            }

            @Override
            public UniversityPlanBean[] newArray(int size) {
                return new UniversityPlanBean[size];
            }
        };

        /**
         * Leaves all strings and both lists null, uniAndSpe at 0, and typeFlag at 0 from its
         * initializer.
         */
        public UniversityPlanBean() {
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

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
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

        public int getUniAndSpe() {
            return uniAndSpe;
        }

        public void setUniAndSpe(int uniAndSpe) {
            this.uniAndSpe = uniAndSpe;
        }

        public String getUniversityCharacteristic() {
            return universityCharacteristic;
        }

        public void setUniversityCharacteristic(String universityCharacteristic) {
            this.universityCharacteristic = universityCharacteristic;
        }

        public List<SpecialityPlanBean> getSpecialityPlan() {
            return specialityPlan;
        }

        public void setSpecialityPlan(List<SpecialityPlanBean> specialityPlan) {
            this.specialityPlan = specialityPlan;
        }

        /**
         * Innermost level of the tree: holds only strings and one int, with no nested lists, so
         * its Parcel layout depends on no other class.
         */
        public static class SpecialityPlanBean implements Parcelable {

            private String schemeNo;
            private String universityName;
            private String specialityName;
            private String batch;
            private String subjectType;
            private String specialityName_2;
            private String specialityCode;
            private String selectDivision;
            private String universityCode;
            private String remark3;
            private String remark4;
            private String remark2;
            private String planNum;
            private String minScore;
            private String minRanking;
             /**
              * The initial value of 0 applies only to instances built with the no-argument
              * constructor; the Parcel constructor replaces it with the parcelled int.
              */
             private int typeFlag=0;
            private String minDifference;
            private String year;
            private String averageScore;
            private String averageDifference;
            private String averageRanking;
            private String remark;
            private String batchNum;

            /**
             * Mirrors writeToParcel field for field. The single readInt for typeFlag sits between
             * minRanking and minDifference, and moving it on one side only misaligns the eight
             * strings that follow.
             */
            protected SpecialityPlanBean(Parcel in) {
                schemeNo = in.readString();
                universityName = in.readString();
                specialityName = in.readString();
                batch = in.readString();
                subjectType = in.readString();
                specialityName_2 = in.readString();
                specialityCode = in.readString();
                selectDivision = in.readString();
                universityCode = in.readString();
                remark3 = in.readString();
                remark4 = in.readString();
                remark2 = in.readString();
                planNum=in.readString();
                minScore=in.readString();
                minRanking=in.readString();
                typeFlag = in.readInt();
                minDifference=in.readString();
                year=in.readString();
                averageScore=in.readString();
                averageDifference=in.readString();
                averageRanking=in.readString();
                remark=in.readString();
                batchNum=in.readString();
             }

            public String getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
            }

            public int getTypeFlag() {
                return typeFlag;
            }

            public void setTypeFlag(int typeFlag) {
                this.typeFlag = typeFlag;
            }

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

            /**
             * Writes in the exact sequence the Parcel constructor reads. The parent
             * UniversityPlanBean relies on this class consuming exactly what it wrote, so that the
             * parent's reads after the list line up.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(schemeNo);
                dest.writeString(universityName);
                dest.writeString(specialityName);
                dest.writeString(batch);
                dest.writeString(subjectType);
                dest.writeString(specialityName_2);
                dest.writeString(specialityCode);
                dest.writeString(selectDivision);
                dest.writeString(universityCode);
                dest.writeString(remark3);
                dest.writeString(remark4);
                dest.writeString(remark2);
                dest.writeString(planNum);
                dest.writeString(minScore);
                dest.writeString(minRanking);
                 dest.writeInt(typeFlag);
                dest.writeString(minDifference);
                dest.writeString(year);
                dest.writeString(averageScore);
                dest.writeString(averageDifference);
                dest.writeString(averageRanking);
                dest.writeString(remark);
                dest.writeString(batchNum);
             }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by UniversityPlanBean's createTypedArrayList to rebuild each speciality entry.
             */
            public static final Creator<SpecialityPlanBean> CREATOR = new Creator<SpecialityPlanBean>() {
                @Override
                public SpecialityPlanBean createFromParcel(Parcel in) {
                    return new SpecialityPlanBean(in);
                }

                @Override
                public SpecialityPlanBean[] newArray(int size) {
                    return new SpecialityPlanBean[size];
                }
            };

            /**
             * Leaves every string null and typeFlag at 0.
             */
            public SpecialityPlanBean() {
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

            public String getBatch() {
                return batch;
            }

            public void setBatch(String batch) {
                this.batch = batch;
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

            public String getSpecialityCode() {
                return specialityCode;
            }

            public void setSpecialityCode(String specialityCode) {
                this.specialityCode = specialityCode;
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

            public String getRemark2() {
                return remark2;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
            }

        }
    }
}
