/*
 * Generic single-method callback that hands one result of type T back.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public interface CallBack<T> {

    void callBack(T obj);
}
