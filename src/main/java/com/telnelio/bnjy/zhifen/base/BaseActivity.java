/*
 * Base activity that runs a fixed setup order in onCreate: the orientation hook, the pre-layout
 * hook, the content view from setLayout, a progress dialog, an optional transparent status bar,
 * and then initViewBefore, initViews and initData. Subclasses supply the layout id and the three
 * init steps. The activity also shows the chat float view in onResume and removes it in onPause,
 * so the float view is only present while the activity is in the foreground.
 */
package com.telnelio.bnjy.zhifen.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.im.helper.ChatFloatViewHelper;
import com.example.statusbarlibrary.StatusBarUtil;

/**
 * @Description:    BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity{

    //加载进度
    private CustomProgressDialog load;

    public CustomProgressDialog getLoading() {
        // Returns the dialog created in onCreate. Before onCreate, a new dialog that is not stored
        // is returned, so two early calls give two different instances.
        return load != null ? load : new CustomProgressDialog(this);
    }

    //是否有顶部title
    private boolean isOpen = true;
    //是否关闭了屏幕
    public boolean isScreen = false;

    @Override
    protected void onResume() {
        super.onResume();
        MyApp app = (MyApp) getApplicationContext();
        ChatFloatViewHelper.showFloatView(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MyApp app = (MyApp) getApplicationContext();
        ChatFloatViewHelper.removeFloatView(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientationBefore();
        setLayoutBefore();
        setContentView(setLayout());
        load = new CustomProgressDialog(this);
        // isOpen starts as true. To skip the transparent status bar, setIsOpenTopTitle(false) must
        // be called before this point, for example in setRequestedOrientationBefore or
        // setLayoutBefore.
        if (isOpen) {
            StatusBarUtil.setTransparent(this);
        }
        initViewBefore();
        initViews();
        initData();
    }

    public void setIsOpenTopTitle(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * 设置isScreen标记,默认为true
     */
    protected void setRequestedOrientationBefore() {
        // A subclass that overrides this without calling super leaves isScreen false.
        isScreen = true;
    }

    /**
     * 设置布局之前调用,默认空实现
     */
    protected void setLayoutBefore() {

    }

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
        return findViewById(resId);
    }

}
