/*
 * Holds a question list response: beyond what BaseBean supplies, data is a DataBeanX carrying an
 * int pageNum and a list of DataBean questions, each with a number, name, type and six answer
 * slots stored as Strings. All three classes are plain mutable holders whose accessors store and
 * return values unchanged.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.List;

public class JopPlanBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds the page number next to the question list; nothing here relates pageNum to the size of
     * that list.
     */
    public static class DataBeanX {

        private int pageNum;
        /**
         * The elements are JopPlanBean.DataBean, a sibling class declared beside DataBeanX rather
         * than inside it, so the list type resolves DataBean from the enclosing class.
         */
        private List<DataBean> cpQuestionInfo;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<DataBean> getCpQuestionInfo() {
            return cpQuestionInfo;
        }

        public void setCpQuestionInfo(List<DataBean> cpQuestionInfo) {
            this.cpQuestionInfo = cpQuestionInfo;
        }
    }

    /**
     * Static and nested directly in JopPlanBean, so outside this file it is named
     * JopPlanBean.DataBean.
     */
    public static class DataBean {

        /**
         * A String, so sorting by it is textual: "10" comes before "9".
         */
        private String questionNo;
        private String questionName;
        private String questionType;
        /**
         * The six answers are separate fields, not a list: a question with fewer answers leaves
         * the remaining slots null, and a seventh answer would need a new field and accessor pair.
         */
        private String answer1;
        private String answer2;
        private String answer3;
        private String answer4;
        private String answer5;
        private String answer6;

        public String getQuestionNo() {
            return questionNo;
        }

        public void setQuestionNo(String questionNo) {
            this.questionNo = questionNo;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getAnswer1() {
            return answer1;
        }

        public void setAnswer1(String answer1) {
            this.answer1 = answer1;
        }

        public String getAnswer2() {
            return answer2;
        }

        public void setAnswer2(String answer2) {
            this.answer2 = answer2;
        }

        public String getAnswer3() {
            return answer3;
        }

        public void setAnswer3(String answer3) {
            this.answer3 = answer3;
        }

        public String getAnswer4() {
            return answer4;
        }

        public void setAnswer4(String answer4) {
            this.answer4 = answer4;
        }

        public String getAnswer5() {
            return answer5;
        }

        public void setAnswer5(String answer5) {
            this.answer5 = answer5;
        }

        public String getAnswer6() {
            return answer6;
        }

        public void setAnswer6(String answer6) {
            this.answer6 = answer6;
        }
    }
}
