/*
 * Base activity whose subclasses create their own content in setBindingView instead of returning a
 * layout id. onCreate locks the screen to portrait in setLayoutBefore, calls setBindingView, and
 * then calls setLayoutAfter. setLayoutAfter applies the transparent status bar when
 * isOpenStatusBarTransparent returns true, then runs initTitle, initView, initOnClick and initData
 * in that order. The chat float view is shown in onResume and removed in onPause.
 */
package com.telnelio.bnjy.zhifen.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnelio.bnjy.zhifen.module.im.helper.ChatFloatViewHelper;
import com.example.statusbarlibrary.StatusBarUtil;

/**
 * @Description:    BaseBindingActivity
 */
public abstract class BaseBindingActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ChatFloatViewHelper.showFloatView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatFloatViewHelper.removeFloatView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutBefore();
        setBindingView();
        setLayoutAfter();
    }

    /**
     * 设置布局之前调用,默认锁定竖屏
     */
    protected void setLayoutBefore() {
        // A subclass that overrides this without calling super loses the portrait lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 是否需要状态栏
     */
    protected boolean isOpenStatusBarTransparent() {
        return true;
    }

    protected void setLayoutAfter() {
        // Subclasses return false from isOpenStatusBarTransparent to keep the default status bar.
        // Because the steps below run in order, listeners set in initOnClick can use views
        // prepared in initView, and initData runs only after both.
        setStatusBarTransparent(isOpenStatusBarTransparent());
        initTitle();
        initView();
        initOnClick();
        initData();
    }

    /**
     * 初始化title
     */
    protected abstract void initTitle();

    /**
     * 初始化数据绑定
     */
    protected abstract void setBindingView();

    /**
     * 设置沉浸式状态栏
     *
     * @param isOpen 是否开启
     */
    public void setStatusBarTransparent(boolean isOpen) {
        if (isOpen) {
            StatusBarUtil.setTransparent(this);
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Listener
     */
    protected abstract void initOnClick();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
