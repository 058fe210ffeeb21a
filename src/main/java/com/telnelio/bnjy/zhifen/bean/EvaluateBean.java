/*
 * Holds a list of question records on top of the fields inherited from BaseBean. Each record keeps
 * a question, up to five answer texts with five matching int scores, a list of
 * SelectKeMuDialogBean entries, and a result answer with its score. Nothing in these classes links
 * the numbered answers to the list or fills the result fields, so other code has to keep them in
 * step.
 */
package com.telnelio.bnjy.zhifen.bean;

import com.telnelio.bnjy.zhifen.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String question;
        private String answer1;
        private String answer2;
        private String answer3;
        private String answer4;
        private String answer5;
        /**
         * Each scoreN pairs with answerN by its number. The ints default to 0 when never set, so
         * an unset score reads the same as a real zero.
         */
        private int score1;
        private int score2;
        private int score3;
        private int score4;
        private int score5;
        /**
         * Starts as an empty ArrayList rather than null, so callers can add to it at once.
         * setAnswerList replaces the whole list, and passing null there brings back the null case.
         */
        private List<SelectKeMuDialogBean> answerList = new ArrayList<>();
        /**
         * Null until set by the caller, while resultScore beside it defaults to 0.
         */
        private String resultAnswer;
        private int resultScore;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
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

        public int getScore1() {
            return score1;
        }

        public void setScore1(int score1) {
            this.score1 = score1;
        }

        public int getScore2() {
            return score2;
        }

        public void setScore2(int score2) {
            this.score2 = score2;
        }

        public int getScore3() {
            return score3;
        }

        public void setScore3(int score3) {
            this.score3 = score3;
        }

        public int getScore4() {
            return score4;
        }

        public void setScore4(int score4) {
            this.score4 = score4;
        }

        public int getScore5() {
            return score5;
        }

        public void setScore5(int score5) {
            this.score5 = score5;
        }

        public List<SelectKeMuDialogBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<SelectKeMuDialogBean> answerList) {
            this.answerList = answerList;
        }

        public String getResultAnswer() {
            return resultAnswer;
        }

        public void setResultAnswer(String resultAnswer) {
            this.resultAnswer = resultAnswer;
        }

        public int getResultScore() {
            return resultScore;
        }

        public void setResultScore(int resultScore) {
            this.resultScore = resultScore;
        }
    }
}
