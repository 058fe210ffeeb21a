/*
 * Carries a student id, a ranking number, a line difference and five scores, and holds every one
 * of them as a String. Nothing is parsed or range-checked, so a score such as "abc" or an empty
 * string is stored as given, and any arithmetic needs the caller to parse first.
 */
package com.telnelio.bnjy.zhifen.bean;

public class PostMoreSubjectBean {

    private String studentId;
    /**
     * rankingNo and lineDifference are Strings too, so sorting them as text puts "10" before "9".
     */
    private String rankingNo;
    private String lineDifference;
    private String mathematicsScore;
    private String chineseScore;
    private String englishScore;
    private String comprehensiveScore;
    /**
     * gaokaoScore is stored separately from the four subject scores and is not computed from them
     * here.
     */
    private String gaokaoScore;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getRankingNo() {
        return rankingNo;
    }

    public void setRankingNo(String rankingNo) {
        this.rankingNo = rankingNo;
    }

    public String getLineDifference() {
        return lineDifference;
    }

    public void setLineDifference(String lineDifference) {
        this.lineDifference = lineDifference;
    }

    public String getMathematicsScore() {
        return mathematicsScore;
    }

    public void setMathematicsScore(String mathematicsScore) {
        this.mathematicsScore = mathematicsScore;
    }

    public String getChineseScore() {
        return chineseScore;
    }

    public void setChineseScore(String chineseScore) {
        this.chineseScore = chineseScore;
    }

    public String getEnglishScore() {
        return englishScore;
    }

    public void setEnglishScore(String englishScore) {
        this.englishScore = englishScore;
    }

    public String getComprehensiveScore() {
        return comprehensiveScore;
    }

    public void setComprehensiveScore(String comprehensiveScore) {
        this.comprehensiveScore = comprehensiveScore;
    }

    public String getGaokaoScore() {
        return gaokaoScore;
    }

    public void setGaokaoScore(String gaokaoScore) {
        this.gaokaoScore = gaokaoScore;
    }
}
