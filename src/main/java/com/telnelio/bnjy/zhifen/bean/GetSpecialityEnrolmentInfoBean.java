/*
 * Wraps a list of DataBean rows, each holding per-year figures such as plan count, minimum and
 * average scores, rankings and differences, all as strings. Nothing here converts or validates the
 * values, so callers that need numbers must parse them and handle null or non-numeric text.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class GetSpecialityEnrolmentInfoBean extends BaseBean {

    /**
     * Null until setData is called; getData returns the same list reference that was set, so
     * changes made through either side are shared.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All eight fields start null and are returned exactly as set, so an unset figure reads
         * back as null rather than zero.
         */
        private String years;
        private String planNum;
        private String minScore;
        private String minRanking;
        private String minDifference;
        private String averageDifference;
        private String averageScore;
        /**
         * Averages are stored as given and are not computed from the minimum fields or from other
         * rows.
         */
        private String averageRanking;

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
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

        public String getMinDifference() {
            return minDifference;
        }

        public void setMinDifference(String minDifference) {
            this.minDifference = minDifference;
        }

        public String getAverageDifference() {
            return averageDifference;
        }

        public void setAverageDifference(String averageDifference) {
            this.averageDifference = averageDifference;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getAverageRanking() {
            return averageRanking;
        }

        public void setAverageRanking(String averageRanking) {
            this.averageRanking = averageRanking;
        }
    }
}
