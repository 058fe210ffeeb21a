/*
 * Base for fragments that can consume the back key before their host activity acts on it.
 */
package com.telnelio.bnjy.zhifen.base;

import android.os.Bundle;

/**
 * @Description:    BackHandledFragment   创建时把自己交给宿主Activity(BackHandledInterface), 宿主的返回键先问onBackPressed
 */
public abstract class BackHandledFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must implement BackHandledInterface, or the cast that follows throws
        // ClassCastException.
        super.onCreate(savedInstanceState);
        ((BackHandledInterface) getActivity()).setSelectedFragment(this);
    }

    /**
     * @return true表示已处理返回键
     */
    public abstract boolean onBackPressed();
}
