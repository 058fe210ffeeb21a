/*
 * Shows a menu of three tappable sections and a back button, with the activity acting as the
 * single click listener that maps each view id to a screen. The video list and scheme screens are
 * shared and receive step 3, under the keys "step" and "STEP_TYPE" respectively. The top section
 * opens MaterialsActivity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonSchemeManangeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonVideoListActivity;

public class FourStepMainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout top_layout,middle_layout,third_layout;

    @Override
    protected int setLayout() {
        return R.layout.activity_four_step;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        ImageView imageView = findViewById(R.id.title_back_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_layout = findViewById(R.id.top_layout);
        middle_layout = findViewById(R.id.middle_layout);
        third_layout = findViewById(R.id.third_layout);
        top_layout.setOnClickListener(this);
        middle_layout.setOnClickListener(this);
        third_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered in initViews fall to default and start nothing.
        switch (v.getId()){
            case R.id.third_layout://学习进度
                startActivity(new Intent(this, CommonVideoListActivity.class)
                        .putExtra("step", 3));
                break;
            case R.id.middle_layout://方案制定
                startActivity(new Intent(this, CommonSchemeManangeActivity.class)
                        .putExtra("STEP_TYPE", 3));
                break;
            case R.id.top_layout://材料收集
                // MaterialsActivity lists the materials with their review states, and tapping one
                // leads on to MaterialDetailActivity.
                startActivity(new Intent(this, MaterialsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
