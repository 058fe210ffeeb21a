/*
 * Shared response envelope: a status code plus a message, exposed through getters only.
 */
package com.telnelio.bnjy.zhifen.base;

/**
 * @Description:    BaseBean   接口返回的公共字段, code为1表示成功
 */
public class BaseBean {

    private int code;
    private String mesg;

    public int getCode() {
        return code;
    }

    public String getMesg() {
        return mesg;
    }
}
