/*
 * Entry menu for the scheme feature, with two rows: one for starting a new scheme and one for
 * managing existing ones. initViews binds the shared title bar and sends the back image and both
 * rows to onClick. It hides the new-scheme row unless the stored state matches the value expected
 * for the current contract type. onClick closes the screen, opens the new-scheme screen after the
 * HttpUtils.getCount callback, or opens the management screen directly. initViewBefore and
 * initData do nothing, and setLayout supplies the layout.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme.NewSchemeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.schememanagement.SchemeManagementActivity;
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
        newTbLayout.setOnClickListener(this);
        manameLayout.setOnClickListener(this);

        // Contract type 0 expects state 4 and any other contract type expects state 5; the same
        // number is passed to initPingJia. For example, contract type 2 with stored state 4 hides
        // the new-scheme row but still calls initPingJia with 5.
        if(SharePreferenceUtil.getCurrentContractType()==0){
            if(4 != SharePreferenceUtil.getState()){
                newTbLayout.setVisibility(View.GONE);
            }
            CommonViewHandlerUtils.initPingJia(ZhiFenSchemeActivity.this,4);
        }else{
            if(5 != SharePreferenceUtil.getState()){
                newTbLayout.setVisibility(View.GONE);
            }
            CommonViewHandlerUtils.initPingJia(ZhiFenSchemeActivity.this,5);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.new_tb_layout://方案填报
                // The new screen is started inside the callback, so it opens only if getCount
                // invokes callBack. The result string is ignored, so any value it delivers leads
                // to the same navigation.
                HttpUtils.getCount(new StringCallBack() {
                    @Override
                    public void callBack(String result) {
                            startActivity(new Intent(ZhiFenSchemeActivity.this,
                                    NewSchemeActivity.class));

                    }
                }, "", ZhiFenSchemeActivity.this);
                break;
            case R.id.maname_layout:
                startActivity(new Intent(ZhiFenSchemeActivity.this, SchemeManagementActivity.class));
                break;
        }
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_provided_solution;
    }

}
