/*
 * Activity that shows the activity_video_info layout when created and then calls initView, whose
 * body is empty.
 */
package com.telnelio.bnjy.zhifen;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class SActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_info);
        initView();
    }



    private void initView() {

    }
}
