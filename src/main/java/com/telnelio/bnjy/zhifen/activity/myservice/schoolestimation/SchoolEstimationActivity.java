/*
 * A menu screen for school score estimation. It links to scheme management and, only for users
 * whose stored state is 4, to the score submission screen. initViews binds the shared title bar,
 * hides its right-side button and text, and registers the activity as click handler for the back
 * icon and both entries. onClick sends the back icon to finish and each entry to startActivity for
 * its screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schememanagement.EstimationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 院校估分
 */
public class SchoolEstimationActivity extends BaseActivity implements View.OnClickListener{

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private LinearLayout tjTbLayout;
    private LinearLayout manameLayout;

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);

        tjTbLayout = (LinearLayout) bindView(R.id.tj_tb_layout);
        manameLayout = (LinearLayout) bindView(R.id.tj_maname_layout);

        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("估分方案填报");
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        tjTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);
        // Any stored state other than 4 hides the submit-score entry, so a hidden entry cannot
        // trigger its click case.
        if(4 != SharePreferenceUtil.getState()){
            tjTbLayout.setVisibility(View.GONE);
        }
        // Both helpers receive this activity and the value 4, the same number as the state check
        // above.
        CommonViewHandlerUtils.initPingJia(SchoolEstimationActivity.this,4);

        CommonViewHandlerUtils.initNewReportEdit(SchoolEstimationActivity.this,4);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_school_estimation;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Routes by view id; an id not listed falls through without any action.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.tj_maname_layout:
                startActivity(new Intent(SchoolEstimationActivity.this, EstimationSchemeManagementActivity.class));
                break;
            case R.id.tj_tb_layout:
                startActivity(new Intent(SchoolEstimationActivity.this, EstimationSubmitScoresActivity.class));
                break;
        }
    }
}
