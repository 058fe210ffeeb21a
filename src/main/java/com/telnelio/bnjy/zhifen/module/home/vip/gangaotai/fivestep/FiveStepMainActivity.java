/*
 * Shows a menu of four tappable sections and a back button, and the activity itself handles all
 * four section clicks. Two sections open shared screens with step number 4 attached. The other two
 * open their own screens and pass no extras.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonSchemeManangeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonVideoListActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third.InterviewActivity;

public class FiveStepMainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout top_layout,middle_layout,third_layout,four_layout;

    @Override
    protected int setLayout() {
        return R.layout.activity_five_step;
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
        four_layout = findViewById(R.id.four_layout);
        // All four sections share this activity as their listener, so onClick has to tell them
        // apart by view id.
        top_layout.setOnClickListener(this);
        middle_layout.setOnClickListener(this);
        third_layout.setOnClickListener(this);
        four_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two shared screens read the step under different extra keys: "step" for the video
        // list and "STEP_TYPE" for the scheme screen. Both get 4 here, while the four-step menu
        // passes 3. The same layout ids lead elsewhere in the four-step menu; for example,
        // third_layout opens the video list there but AgentMainActivity here.
        switch (v.getId()){
            case R.id.four_layout://学习进度
                startActivity(new Intent(this, CommonVideoListActivity.class)
                        .putExtra("step", 4));
                break;
            case R.id.middle_layout://方案制定
                startActivity(new Intent(this, CommonSchemeManangeActivity.class)
                        .putExtra("STEP_TYPE", 4));
                break;
            case R.id.third_layout://报名代理
                startActivity(new Intent(this, AgentMainActivity.class));
                break;
            case R.id.top_layout://面试指导
                startActivity(new Intent(this, InterviewActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
