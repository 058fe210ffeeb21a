/*
 * Base activity with no status bar or float view handling. onCreate runs setLayoutBefore, sets the
 * content view from setLayout, and then calls initViewBefore, initViews and initData. Views found
 * through bindView can therefore only be looked up from initViewBefore onward.
 */
package com.telnelio.bnjy.zhifen.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * @Description:    BaseActivitys   无顶部状态栏
 */
public abstract class BaseActivitys extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutBefore();
        setContentView(setLayout());
        initViewBefore();
        initViews();
        initData();
    }

    /**
     * 设置布局之前调用
     */
    protected abstract void setLayoutBefore();

    /**
     * 初始化View之前
     */
    protected abstract void initViewBefore();

    /**
     * 设置layout
     * @return layoutId
     */
    protected abstract int setLayout();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * @param resId 控件id
     * @param <T>   泛型
     * @return view
     */
    protected <T extends View> T bindView(int resId) {
        // Returns null if the content layout has no view with this id.
        return findViewById(resId);
    }

}
