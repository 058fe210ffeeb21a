/*
 * Shows the preliminary plan entry screen. It inflates a data-bound layout, sets the title text,
 * and passes the layout a flag that is true whenever the stored state is anything other than 2.
 * The back button closes the screen. Two public methods taking a View each open one further
 * screen, either score submission or scheme management.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement.PrimarySchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseBindingActivity;
import com.telnelio.bnjy.zhifen.databinding.ActivitySchoolPrimaryElectionBinding;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class PrimaryElectionActivity extends BaseBindingActivity {
    /**
     * Recomputed on every initData call and read only there, to push into the binding.
     */
    private boolean isFinishCurrentState = false;

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private ActivitySchoolPrimaryElectionBinding binding;

    @Override
    protected void initView() {

    }


    @Override
    protected void setBindingView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_primary_election);
    }

    @Override
    protected void initTitle() {
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleTitleTv.setText("初步方案填报");
        CommonViewHandlerUtils.initPingJia(this, 2);
    }

    @Override
    protected void initOnClick() {
        // Uses titleBackImg found in initTitle, so initTitle must have run before this or the call
        // fails on null.
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrimaryElectionActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Example: a stored state of 2 gives false, while 0, 1 or 3 give true.
        if (2 != SharePreferenceUtil.getState()) {
            isFinishCurrentState = true;
        } else {
            isFinishCurrentState = false;
        }
        // binding is assigned in setBindingView, which must have run before initData.
        binding.setIsFinishCurrentState(isFinishCurrentState);
    }

    /**
     * 去提交分数
     *
     * @param view
     */
    public void gotoSubmitScores(View view) {
        Intent intent = new Intent(this, PrimarySubmitScoresActivity.class);
        startActivity(intent);
    }

    /**
     * 去方案管理
     *
     * @param view
     */
    public void gotoManagement(View view) {
        Intent intent;
        intent = new Intent(this, PrimarySchemeManagementActivity.class);
        startActivity(intent);
    }

}
