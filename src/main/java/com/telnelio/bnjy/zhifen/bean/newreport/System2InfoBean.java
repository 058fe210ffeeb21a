/*
 * Holds a reply with an integer success value and one data object, not a list. That object carries
 * a string code and a test stage.
 */
package com.telnelio.bnjy.zhifen.bean.newreport;

public class System2InfoBean {

    private int success;
    /**
     * Null until setData runs, so getData().getStringCode() needs a null check first.
     */
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String stringCode;
        private String testStage;

        public String getStringCode() {
            return stringCode;
        }

        public void setStringCode(String stringCode) {
            this.stringCode = stringCode;
        }

        public String getTestStage() {
            return testStage;
        }

        public void setTestStage(String testStage) {
            this.testStage = testStage;
        }
    }
}
