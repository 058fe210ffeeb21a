// Stand-in for the EaseUI kit (no registry serves it): the base of the kit's screens, which tells
// EaseUI while it is in front.
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.EaseUI;

public class EaseBaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseUI.getInstance().popActivity(this);
    }
}
