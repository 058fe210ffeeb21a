/*
 * Wraps a list of DataBean rows with a university's yearly enrolment figures, and makes each row
 * Parcelable so it can be written into and rebuilt from an Android Parcel. writeToParcel writes
 * the ten string fields in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR is the entry point Android uses to reach that constructor. Only DataBean is
 * Parcelable; the outer wrapper is not.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetUniversityEnrolmentInfoBean extends BaseBean {

    /**
     * Null until setData is called; the list itself is not Parcelable, only its elements are.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String uuid;
        private String universityCode;
        private String provinceId;
        private String years;
        private String universityName;
        private String planNum;
        private String minScore;
        private String minDifference;
        private String minRanking;

        // 院校省控分数线
        private String universityMinScore;

        /**
         * The only constructor, so a DataBean can be built only from a Parcel. Reads must follow
         * exactly the order used in writeToParcel, because Parcel strings carry no field names and
         * one swapped line would shift every later value into the wrong field.
         */
        public DataBean(Parcel in) {
            uuid = in.readString();
            universityCode = in.readString();
            provinceId = in.readString();
            years = in.readString();
            universityName = in.readString();
            planNum = in.readString();
            minScore = in.readString();
            minDifference = in.readString();
            minRanking = in.readString();
            // Read last to match its position as the last write; a new field must be added at the
            // same position in both methods.
            universityMinScore = in.readString();
        }


        public String getUniversityMinScore() {
            return universityMinScore;
        }

        public void setUniversityMinScore(String universityMinScore) {
            this.universityMinScore = universityMinScore;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUniversityCode() {
            return universityCode;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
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


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so unset fields survive
            // the round trip.
            dest.writeString(uuid);
            dest.writeString(universityCode);
            dest.writeString(provinceId);
            dest.writeString(years);
            dest.writeString(universityName);
            dest.writeString(planNum);
            dest.writeString(minScore);
            dest.writeString(minDifference);
            dest.writeString(minRanking);
            dest.writeString(universityMinScore);
        }

        @Override
        public int describeContents() {
            // 0 means the contents include no file descriptors, which matches the fact that only
            // strings are written.
            return 0;
        }

        /**
         * Android looks up this public static field by name when unmarshalling, so its name and
         * modifiers must stay as they are.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose entries all start null.
                return new DataBean[size];
            }
        };
    }
}
