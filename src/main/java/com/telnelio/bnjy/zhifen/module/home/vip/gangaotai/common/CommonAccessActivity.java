/*
 * Shows a two-entry menu for one step of a process, chosen by the CURRENT_STEP int extra.
 * initViewBefore reads the step, and refreshView uses it to pick the header title and the label
 * and icon of each entry. A tap on either entry goes through onClick to onClickContinue, which
 * opens a target screen chosen by both the step and the entry tapped. Only steps 1, 2, 4 and 5 are
 * handled. Any other value, including the default 0, leaves the layout's own texts in place and
 * makes taps do nothing.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep.AgentMainActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep.AllExamListActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third.InterviewActivity;

public class CommonAccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The intent extra key that callers use to pass the step number.
     */
    public static final String CURRENT_STEP = "CURRENT_STEP";
    private int step;
    private TextView title_title_tv, top_tv, middle_tv;
    private LinearLayout top_layout, middle_layout;
    private ImageView top_img, middle_img;

    @Override
    protected void initViewBefore() {
        // A missing extra gives 0, which neither refreshView nor onClickContinue handles.
        step = getIntent().getIntExtra(CURRENT_STEP, 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_gangaotai_common_access;
    }

    @Override
    protected void initViews() {

        title_title_tv = findViewById(R.id.title_title_tv);
        top_layout = findViewById(R.id.top_layout);
        middle_layout = findViewById(R.id.middle_layout);
        top_tv = findViewById(R.id.top_tv);
        middle_tv = findViewById(R.id.middle_tv);
        top_img = findViewById(R.id.top_img);
        middle_img = findViewById(R.id.middle_img);

        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        top_layout.setOnClickListener(this);
        middle_layout.setOnClickListener(this);

        refreshView();
    }

    private void refreshView() {

        // There is no case 3, so step 3 behaves like any other unhandled value.
        switch (step) {

            case 1:
                title_title_tv.setText("估分方案设计");
                refreshViewContinue("历次考试", R.drawable.submit_score, "方案管理", R.drawable.fangan);
                break;
            case 2:
                title_title_tv.setText("高校面试解析");
                // For step 2 the middle row is hidden, so although its label and icon are still
                // filled in below, the user cannot tap through to the interview screen.
                middle_layout.setVisibility(View.GONE);
                refreshViewContinue("课程视频", R.drawable.kcsp, "面试邀约", R.drawable.msyy);
                break;
            case 4:
                title_title_tv.setText("方案确认及报名代理");
                refreshViewContinue("方案确认", R.drawable.faqr, "报名代理", R.drawable.bmdl);
                break;
            case 5:
                title_title_tv.setText("开学入境指导");
                refreshViewContinue("入境指导", R.drawable.rjzd, "推荐视频", R.drawable.tjsp);
                break;
        }

    }

    /**
     * Fills the top and middle rows with a label and a drawable each; the ids must be drawable
     * resources, or getDrawable throws.
     */
    private void refreshViewContinue(String topString, int topImgId, String middleString, int middleImgId) {

        top_tv.setText(topString);
        top_img.setImageDrawable(getResources().getDrawable(topImgId));
        middle_tv.setText(middleString);
        middle_img.setImageDrawable(getResources().getDrawable(middleImgId));

    }

    @Override
    protected void initData() {

    }

    /**
     * Takes a View and is public, which is the signature of a layout onClick handler; it simply
     * closes the screen.
     */
    public void overThis(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {

        // Only the two row ids are routed; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.top_layout:
                onClickContinue(R.id.top_layout);
                break;
            case R.id.middle_layout:
                onClickContinue(R.id.middle_layout);
                break;
        }

    }

    /**
     * Picks the target screen from the step and the row. Steps 1, 4 and 5 open the scheme screen
     * with STEP_TYPE equal to the current step; for example, step 4 top opens it with 4. Video
     * lists get the step under "step", e.g. step 5 middle passes 5.
     */
    private void onClickContinue(int id) {

        switch (step) {
            case 1:
                if (id == R.id.top_layout) {
                    startActivity(new Intent(this, AllExamListActivity.class));
                } else if (id == R.id.middle_layout) {
                    startActivity(new Intent(this, CommonSchemeManangeActivity.class).putExtra(CommonSchemeManangeActivity.STEP_TYPE, 1));
                }
                break;
            case 2:
                if (id == R.id.top_layout) {
                    startActivity(new Intent(this, CommonVideoListActivity.class).putExtra("step", 2));
                } else if (id == R.id.middle_layout) {
                    startActivity(new Intent(this, InterviewActivity.class));
                }
                break;
            case 4:
                if (id == R.id.top_layout) {
                    startActivity(new Intent(this, CommonSchemeManangeActivity.class).putExtra(CommonSchemeManangeActivity.STEP_TYPE, 4));
                } else if (id == R.id.middle_layout) {
                    startActivity(new Intent(this, AgentMainActivity.class));
                }
                break;
            case 5:

                if (id == R.id.top_layout) {
                    startActivity(new Intent(this, CommonSchemeManangeActivity.class).putExtra(CommonSchemeManangeActivity.STEP_TYPE, 5));
                } else if (id == R.id.middle_layout) {
                    startActivity(new Intent(this, CommonVideoListActivity.class).putExtra("step", 5));
                }
                break;
        }
    }

}
