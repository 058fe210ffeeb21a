/*
 * Shows a menu screen with two entries: one opens NewSchemeActivity and the other opens
 * SchemeManagementActivity. initViews binds the title bar and both rows, sends their clicks to
 * onClick, and hides the new-scheme row unless SharePreferenceUtil.getState() returns 5. The
 * new-scheme entry does not open its screen directly: it first calls HttpUtils.getCount and starts
 * NewSchemeActivity only from that call's callback.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.schememanagement.SchemeManagementActivity;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class ZhiFenSchemeActivity extends BaseActivity implements View.OnClickListener {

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
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        newTbLayout = (LinearLayout) bindView(R.id.new_tb_layout);
        manameLayout = (LinearLayout) bindView(R.id.maname_layout);

        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("知分方案填报");
        // The right-hand title controls are unused on this screen, so both are removed from the
        // layout rather than left blank.
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        newTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);

        // A hidden row still has its click listener, but it cannot be tapped, so users whose state
        // is not 5 only see the management entry.
        if (5 != SharePreferenceUtil.getState()) {
            newTbLayout.setVisibility(View.GONE);
        }

        CommonViewHandlerUtils.initPingJia(ZhiFenSchemeActivity.this, 5);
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
                // The returned json is ignored; NewSchemeActivity opens only if getCount invokes
                // callBack, so when the callback never fires, the tap does nothing visible.
                HttpUtils.getCount(new StringCallBack() {
                    @Override
                    public void callBack(String json) {
                        startActivity(new Intent(ZhiFenSchemeActivity.this, NewSchemeActivity.class));
                    }
                }, "", this);

                //跳转到填报知分方案
                break;
            case R.id.maname_layout:
                // Unlike the new-scheme entry, management opens at once with no request first.
                startActivity(new Intent(this, SchemeManagementActivity.class));
                //跳转到方案管理
                break;
        }
    }
}
