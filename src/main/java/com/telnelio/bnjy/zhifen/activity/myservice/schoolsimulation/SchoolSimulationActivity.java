/*
 * Shows the simulated-application menu screen: a title bar with its right-side button and text
 * hidden, plus two entries that open SubmitScoresActivity and SimulationSchemeManagementActivity.
 * The score-submission entry is shown only when the state stored in SharePreferenceUtil equals 2.
 * The activity listens to its own clicks, and the back image finishes it.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationschememanagement.SimulationSchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class SchoolSimulationActivity extends BaseActivity implements View.OnClickListener {

    //模拟填报
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private LinearLayout tjTbLayout;// 提交分数
    private LinearLayout manameLayout;// 方案管理
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_school_simulation;
    }

    @Override
    protected void initViews() {
        // bindView is called before any listener or text is set, because every later line here
        // uses these fields.
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        tjTbLayout = bindView(R.id.tj_tb_layout);
        manameLayout = bindView(R.id.tj_maname_layout);
        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("模拟填报方案");
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        tjTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);
        // Any stored state other than 2 hides the submit-score entry, so that screen can't be
        // opened from here. The scheme-management entry stays visible either way.
        if (2 != SharePreferenceUtil.getState()) {
            tjTbLayout.setVisibility(View.GONE);
        }
        // Both shared helpers receive this activity and the value 2.
        CommonViewHandlerUtils.initPingJia(this, 2);
        CommonViewHandlerUtils.initEdit(this, 2);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back image and the two entry layouts register this listener. Any other ID falls
        // through with no action.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.tj_tb_layout:
                startActivity(new Intent(this, SubmitScoresActivity.class));
                break;
            case R.id.tj_maname_layout:
                startActivity(new Intent(this, SimulationSchemeManagementActivity.class));
                break;
        }
    }
}
