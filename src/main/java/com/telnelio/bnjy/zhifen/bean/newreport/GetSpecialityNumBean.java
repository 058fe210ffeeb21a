/*
 * Holds a list of DataBean entries, each pairing a speciality count with a university count.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetSpecialityNumBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The counts are Strings, so adding them joins text: "3" + "4" gives "34". Parse them with
         * Integer.parseInt first, which throws NumberFormatException on null or non-numeric
         * values.
         */
        private String specialityCount;
        private String universityCount;

        public String getSpecialityCount() {
            return specialityCount;
        }

        public void setSpecialityCount(String specialityCount) {
            this.specialityCount = specialityCount;
        }

        public String getUniversityCount() {
            return universityCount;
        }

        public void setUniversityCount(String universityCount) {
            this.universityCount = universityCount;
        }
    }
}
