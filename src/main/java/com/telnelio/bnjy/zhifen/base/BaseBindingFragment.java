/*
 * Base fragment that keeps the attaching activity as its context. It calls initView once its view
 * exists and initData once the activity has been created. It calls initWhenUserIsVisble when
 * setUserVisibleHint reports the fragment as visible, but only after its view has been created.
 */
package com.telnelio.bnjy.zhifen.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * @Description:    BaseFragment
 */
public abstract class BaseBindingFragment extends Fragment {

    protected Context context;
    //判断视图是否可见
    private boolean isViewVisible;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        //标记该页面已可见
        isViewVisible = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //每次fragment页面切换时都要判断当前视图是否可见
        if (isVisibleToUser && isViewVisible){
            initWhenUserIsVisble();
        }else {
            // When the fragment is hidden, or shown before onViewCreated has set the flag, the
            // flag is reset from whether a view exists. For example, a visible hint that arrives
            // before the view exists finds getView() null, sets the flag to false, and skips
            // initWhenUserIsVisble.
            isViewVisible = getView() != null;
        }
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * 视图可见时的操作
     */
    protected abstract void initWhenUserIsVisble();

    protected <T extends View> T bindView(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // calling this at those times throws NullPointerException.
        return getView().findViewById(id);
    }
}
