/*
 * Holds an int code, a message and a list of Parcelable entries, each pairing a study_id with a
 * name so an entry can cross component boundaries.
 */
package com.telnelio.bnjy.zhifen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppUserCardBean {

    private int code;
    private String msg;
    /**
     * A list directly, not wrapped in a data object; null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private int study_id;
        private String name;

        /**
         * Needed explicitly because the parcel constructor would otherwise remove the default one.
         */
        public DataBean() {
        }

        /**
         * Reads study_id then name, matching the write order below; changing one order without the
         * other misreads both fields.
         */
        protected DataBean(Parcel in) {
            study_id = in.readInt();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(study_id);
            dest.writeString(name);
        }

        /**
         * 0 because neither field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by the platform under this exact public static name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getStudy_id() {
            return study_id;
        }

        public void setStudy_id(int study_id) {
            this.study_id = study_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
