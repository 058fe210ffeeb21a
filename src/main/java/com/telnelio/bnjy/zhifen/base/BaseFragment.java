/*
 * Base for fragments whose layout id comes from setLayout and whose first load waits until the
 * page is both built and shown.
 */
package com.telnelio.bnjy.zhifen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;

/**
 * @Description:    BaseFragment   布局由setLayout给出; 在ViewPager中时, 页面首次可见且视图已建好后调用
 *                  onFirstUserVisible, 之后每次再可见调用onUserVisible
 */
public abstract class BaseFragment extends BaseBindingFragment {

    //加载进度
    private CustomProgressDialog load;
    /**
     * Stays true until the first setUserVisibleHint(true), so only that call counts toward the
     * first-load pair.
     */
    private boolean isFirstVisible = true;
    /**
     * Set by whichever initPrepare call comes first; the second call then fires
     * onFirstUserVisible.
     */
    private boolean isPrepared;

    public CustomProgressDialog getLoading() {
        // Created on first use with the current activity, so the fragment must be attached when
        // this is first called.
        if (load == null) {
            load = new CustomProgressDialog(getActivity());
        }
        return load;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the visible hint came first, this call fires onFirstUserVisible; otherwise it only
        // marks the view as ready for the hint that follows.
        initPrepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        }
    }

    /**
     * 视图建好与首次可见两者都到时调用onFirstUserVisible
     */
    private void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 设置layout
     * @return layoutId
     */
    protected abstract int setLayout();

    /**
     * 首次对用户可见
     */
    public void onFirstUserVisible() {

    }

    /**
     * 再次对用户可见
     */
    public void onUserVisible() {

    }

    protected <T extends View> T findViewById(int id) {
        return bindView(id);
    }
}
