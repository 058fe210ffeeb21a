/*
 * Listener with two no-argument callbacks for moving to the next or previous question index.
 */
package com.telnelio.bnjy.zhifen.interfaces;

public interface OnQuestionListener {

    //答题切换索引
    void OnNextIndex();

    void OnBackIndex();
}
