/*
 * Shows a summary screen for an assessment result, using the "web_title" and "web_url" extras sent
 * by QuestionResultActivity. The title picks the background image and whether the recommendation
 * button is shown. The view button opens WebActivity with the same title and URL; the
 * recommendation button opens the specialty recommendation screen.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.SpecialtyRecommendManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

public class ViewResultsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;

    private Button tuijian_btn;
    private Button viewBtn;
    private LinearLayout parent_ll;
    private String testType = "";
    private String title;
    private String url;
    @Override
    protected int setLayout() {
        return R.layout.activity_view_results;
    }

    @Override
    protected void initViews() {
        viewBtn = (Button) findViewById(R.id.view_btn);
        tuijian_btn = (Button) findViewById(R.id.tuijian_btn);

        tuijian_btn.setOnClickListener(this);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        viewBtn.setOnClickListener(this);
        titleBackTv = (ImageView) findViewById(R.id.title_back_img);
        titleBackTv.setOnClickListener(this);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        // The title extra must be non-null, since switching on a null String throws.
        title = getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("web_url");
        titleTitleTv.setText(title);
        // Only these three exact titles set a specific background and hide the recommendation
        // button; any other title keeps the layout defaults and leaves the button visible.
        switch (title){
            case "学业测评结果":
                parent_ll.setBackgroundResource(R.drawable.study_result);
                tuijian_btn.setVisibility(View.GONE);
                break;
            case "职业测评结果":
                parent_ll.setBackgroundResource(R.drawable.zhiye_result);
                tuijian_btn.setVisibility(View.GONE);
                break;
            case "hrp测评结果":
                parent_ll.setBackgroundResource(R.drawable.hrp_result);
                tuijian_btn.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.view_btn:

                // The same title and URL are forwarded unchanged, so the web page shows the result
                // this screen was opened for.
                Intent bg = new Intent(this, WebActivity.class);
                bg.putExtra("web_title", title);
                bg.putExtra("web_url", url);
                startActivity(bg);
                break;
            case R.id.tuijian_btn:
                startActivity(new Intent(this, SpecialtyRecommendManagementActivity.class));

                break;
        }
    }
}
