/*
 * Single-method callback that delivers one String result to the caller.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public  interface StringCallBack {
    void callBack(String s);
}
