/*
 * Shows a search box filled in from the "SEARCH_TEXT" extra and hands the box's current text back
 * to the caller as the activity result. The text goes under "SEARCH_BACK_content" with result code
 * SEARCH_INT. Because finish() sets the result before closing, the text comes back on every route
 * that calls finish(), not only the search button.
 */
package com.telnelio.bnjy.zhifen.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

/**
 * 课程搜索的activity
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed to setResult as the result code, not used as a request code.
     */
    public static final int SEARCH_INT = 0x147;

    private LinearLayout titleSearchLayout;
    private TextView titleSearchBtn;
    private EditText titleSearchEt;
    private ImageButton titleOpenSearchBtn;

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleSearchLayout = (LinearLayout) findViewById(R.id.title_search_layout);
        titleSearchBtn = (TextView) findViewById(R.id.title_search_btn);
        titleSearchEt = (EditText) findViewById(R.id.title_search_et);
    }

    @Override
    protected void initData() {

        String searchStr = getIntent().getStringExtra("SEARCH_TEXT");
        // A missing extra gives null, which leaves the box empty.
        titleSearchEt.setText(searchStr);
        titleSearchBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_btn://搜索
                // finish() sets the same result again, so the caller receives this text either
                // way.
                searchBack();
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // 结果必须在 super.finish() 之前设置才会返回给调用方
        searchBack();
        super.finish();
    }

    private void searchBack() {
        Intent intent = new Intent();
        intent.putExtra("SEARCH_BACK_content",titleSearchEt.getText().toString());
        setResult(SEARCH_INT,intent);
    }
}
