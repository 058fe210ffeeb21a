/*
 * Entry screen for estimated-score application plans. It has a back-only title bar and two rows.
 * One row opens EstimationSubmitScoresActivity and the other opens
 * EstimationSchemeManagementActivity. The submit row is hidden unless the stored state is 4, and
 * two shared helper routines are also set up with the value 4.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 估分填报方案
 */

public class SchoolEstimationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private Button titleRightBtn;
    private LinearLayout tjTbLayout;
    private LinearLayout manameLayout;

    @Override
    protected int setLayout() {
        return R.layout.activity_school_estimation;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        tjTbLayout = bindView(R.id.tj_tb_layout);
        manameLayout = bindView(R.id.tj_maname_layout);

        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("估分填报方案");
        // Both right-side title controls are hidden, so the title bar offers only the back action.
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);


        tjTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);
        // Any stored state other than 4 hides the submit-scores row. Its click listener is still
        // set, but a GONE view receives no taps.
        if (4 != SharePreferenceUtil.getState()) {
            tjTbLayout.setVisibility(View.GONE);
        }

        CommonViewHandlerUtils.initPingJia(this, 4);
        CommonViewHandlerUtils.initNewReportEditZJ(this, 4);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Routes taps by view id. The scheme-management row always works, while the submit row can
     * only be reached when it is visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.tj_tb_layout:
                startActivity(new Intent(this, EstimationSubmitScoresActivity.class));
                break;
            case R.id.tj_maname_layout:
                startActivity(new Intent(this, EstimationSchemeManagementActivity.class));
                break;
        }
    }
}
