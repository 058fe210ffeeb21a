/*
 * Landing screen that shows a title passed in the Intent and, when its pingjia area is tapped,
 * opens an evaluation screen chosen by the Intent's type and state extras. initViewBefore reads
 * the extras before initViews uses them, so the title and routing fields are set before any click
 * can happen. The back image just finishes the activity.
 */
package com.telnelio.bnjy.zhifen.module.evaluate;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

public class CommonPingJiaActivity extends BaseActivity {

    private String title;
    private int type;
    /**
     * Stays -1 when the Intent has no "state" extra; -1 is neither 2 nor 5, so type 1 then routes
     * to NewEvaluateOnlyBtnActivity.
     */
    private int currentState = -1;

    @Override
    protected void initViewBefore() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type",0);
        if(getIntent().hasExtra("state"))
        currentState = getIntent().getIntExtra("state",-1);
    }

    @Override
    protected void initViews() {
        TextView title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_tv.setText(title);
        ImageView title_back_img = (ImageView) findViewById(R.id.title_back_img);
        RelativeLayout parent_pingjia = (RelativeLayout) findViewById(R.id.pingjia);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        parent_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 picks by state: 2 or 5 opens NewEvaluateActivity, anything else (such as
                // 3 or the default -1) opens NewEvaluateOnlyBtnActivity. Type 2 opens
                // GangAoTaiEvaluateActivity, and any other type, including the default 0, does
                // nothing.
                if(1 == type){
                    if(2 != currentState && 5 !=currentState){
                        Intent intent = new Intent(CommonPingJiaActivity.this, NewEvaluateOnlyBtnActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(CommonPingJiaActivity.this, NewEvaluateActivity.class);
                        startActivity(intent);
                    }
                }else if(2 == type){
                    //港澳台
                        Intent intent = new Intent(CommonPingJiaActivity.this, GangAoTaiEvaluateActivity.class);
                        startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ping_jia;
    }
}
