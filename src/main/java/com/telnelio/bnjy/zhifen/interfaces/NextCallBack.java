/*
 * Callback pair reporting either success with a result of type T, or failure without details.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public interface NextCallBack<T> {

    void onSuccess(T obj);
    void onFailed();


}
