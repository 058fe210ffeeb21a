/*
 * Entry screen for 知分 scheme filing. It sets up the shared title bar and two menu rows: one opens
 * the new-scheme screen and the other opens scheme management. The contract type and state stored
 * in SharePreferenceUtil decide whether the new-scheme row is shown, and the same contract type
 * picks the number passed to CommonViewHandlerUtils.initPingJia. All three click listeners route
 * through the single onClick switch.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 知分方案填报
 */

public class ZhiFenSchemeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar views bound in initViews. The right-hand button and text are hidden, so only the
     * back icon and the title are shown on this screen.
     */
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private LinearLayout newTbLayout;
    private LinearLayout manameLayout;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_provided_solution;
    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        newTbLayout = bindView(R.id.new_tb_layout);
        manameLayout = bindView(R.id.maname_layout);
        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("知分方案填报");
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        // Listeners are attached before the visibility check below. A row set to GONE receives no
        // clicks, so the new-scheme path can only be reached when the stored state matches the
        // contract type.
        newTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);
        // contract type 0 uses state 4, other contract types use state 5
        if (SharePreferenceUtil.getCurrentContractType() == 0) {
            if (4 != SharePreferenceUtil.getState()) {
                newTbLayout.setVisibility(View.GONE);
            }

            CommonViewHandlerUtils.initPingJia(this, 4);

        } else {

            if (5 != SharePreferenceUtil.getState()) {
                newTbLayout.setVisibility(View.GONE);
            }
            CommonViewHandlerUtils.initPingJia(this, 5);

        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.new_tb_layout:
                // HttpUtils.getCount is called with an empty string and this activity. Its
                // callback ignores the result string and opens NewSchemeActivity, so the screen
                // changes only once getCount invokes the callback.
                HttpUtils.getCount(new StringCallBack() {
                    @Override
                    public void callBack(String result) {

                        startActivity(new Intent(ZhiFenSchemeActivity.this, NewSchemeActivity.class));

                    }
                }, "", this);
                break;
            case R.id.maname_layout:
                startActivity(new Intent(ZhiFenSchemeActivity.this, SchemeManagementActivity.class));
                break;
            default:
                break;
        }

    }
}
