/*
 * Wraps a name-and-result pair type. The outer class has no fields of its own and does not extend
 * BaseBean, unlike the list beans beside it.
 */
package com.telnelio.bnjy.zhifen.bean.gangaotai;

public class ExamResultListBean {


    public static class DataBean {

        private String name;
        private String result;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
