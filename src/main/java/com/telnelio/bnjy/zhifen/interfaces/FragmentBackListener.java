/*
 * Single no-argument callback, onBackForword, for implementers to react to going back.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public interface FragmentBackListener {

    void onBackForword();
}
