/*
 * Holds one pronunciation-scoring result: overall float scores, an audio link, a session id, a
 * suggested score and a per-word breakdown. It has only plain getters and setters, with no checks
 * and no derived values.
 */
package com.telnelio.bnjy.zhifen.bean;

import java.util.List;

public class ZhiLingGsonBean {

    private String audioUrl;
    /**
     * The three overall scores are primitive floats, so a result whose score was never set reads
     * as 0.0 rather than null; callers cannot tell a missing score from a real zero.
     */
    private float pronAccuracy;
    private float pronCompletion;
    private float pronFluency;
    private String sessionId;
    /**
     * Kept as a string, unlike the float scores, so callers must parse it before doing arithmetic.
     */
    private String suggestedScore;
    /**
     * May be null when unset; the getter returns the stored list itself, not a copy.
     */
    private List<WordsBean> words;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public float getPronAccuracy() {
        return pronAccuracy;
    }

    public void setPronAccuracy(float pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public float getPronCompletion() {
        return pronCompletion;
    }

    public void setPronCompletion(float pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public float getPronFluency() {
        return pronFluency;
    }

    public void setPronFluency(float pronFluency) {
        this.pronFluency = pronFluency;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSuggestedScore() {
        return suggestedScore;
    }

    public void setSuggestedScore(String suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public List<WordsBean> getWords() {
        return words;
    }

    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * One word's entry in the breakdown, with its timing, match tag and per-word scores.
     */
    public static class WordsBean {

        /**
         * The field and its accessors share this exact spelling, so code reading the word's start
         * time must use getBegStringime.
         */
        private String begStringime;
        private String endTime;
        private String matchTag;
        /**
         * Per-word pronAccuracy and pronFluency are strings, while the same-named overall scores
         * are floats, so comparing them requires parsing these first.
         */
        private String pronAccuracy;
        private String pronFluency;
        private String word;
        /**
         * Declared with a wildcard element type, so elements can only be read as Object and must
         * be cast by the caller.
         */
        private List<?> phoneInfos;

        public String getBegStringime() {
            return begStringime;
        }

        public void setBegStringime(String begStringime) {
            this.begStringime = begStringime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMatchTag() {
            return matchTag;
        }

        public void setMatchTag(String matchTag) {
            this.matchTag = matchTag;
        }

        public String getPronAccuracy() {
            return pronAccuracy;
        }

        public void setPronAccuracy(String pronAccuracy) {
            this.pronAccuracy = pronAccuracy;
        }

        public String getPronFluency() {
            return pronFluency;
        }

        public void setPronFluency(String pronFluency) {
            this.pronFluency = pronFluency;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public List<?> getPhoneInfos() {
            return phoneInfos;
        }

        public void setPhoneInfos(List<?> phoneInfos) {
            this.phoneInfos = phoneInfos;
        }
    }
}
