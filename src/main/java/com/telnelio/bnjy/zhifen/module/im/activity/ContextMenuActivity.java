package com.telnelio.bnjy.zhifen.module.im.activity;

import android.os.Bundle;
import android.view.View;

import com.telnelio.bnjy.zhifen.R;
import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * Menu for a long-pressed text message, started for a result by IMFragment with the extras
 * "message" and "ischatroom". Result 1 copies the message, result 2 deletes it; back returns
 * neither.
 */
public class ContextMenuActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2);
                finish();
            }
        });
    }
}
