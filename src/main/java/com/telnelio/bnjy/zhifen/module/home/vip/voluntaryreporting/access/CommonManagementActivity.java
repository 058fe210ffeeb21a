/*
 * Shows the management layout through data binding and does nothing more. Every other lifecycle
 * hook is empty, so the screen has no data, title or click handling of its own.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access;

import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseBindingActivity;
import com.telnelio.bnjy.zhifen.databinding.ActivityCommonManagementBinding;

public class CommonManagementActivity extends BaseBindingActivity {

    private ActivityCommonManagementBinding binding;

    @Override
    protected void setBindingView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_management);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initOnClick() {

    }

    @Override
    protected void initTitle() {

    }


}
