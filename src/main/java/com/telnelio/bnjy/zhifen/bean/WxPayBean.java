/*
 * Wraps an int code and msg around data.response.mweb_url, the only payload value. Reading it
 * takes getData().getResponse().getMweb_url(), and either of the first two calls returns null when
 * that level was never set, so each step needs a null check.
 */
package com.telnelio.bnjy.zhifen.bean;

public class WxPayBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ResponseBean response;

        public ResponseBean getResponse() {
            return response;
        }

        public void setResponse(ResponseBean response) {
            this.response = response;
        }

        public static class ResponseBean {

            /**
             * Kept as a raw String, with no URL format check here.
             */
            private String mweb_url;

            public String getMweb_url() {
                return mweb_url;
            }

            public void setMweb_url(String mweb_url) {
                this.mweb_url = mweb_url;
            }
        }
    }
}
