// Stand-in for the live SDK's room screen (com.baijiahulian.live.ui): the room can't be rendered
// here, so the screen shows which room was entered and under which name.
package com.baijiahulian.live.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {
    static final String EXTRA_CODE = "code";
    static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("直播间 " + getIntent().getStringExtra(EXTRA_CODE) + "\n" + getIntent().getStringExtra(EXTRA_NAME));
        setContentView(text);
    }
}
