/*
 * Shows a titled HTML page. The title and HTML content come from intent extras; the title goes
 * into the title bar and the content into a WebView, and the back image closes the screen through
 * onClick.
 */
package com.telnelio.bnjy.zhifen.activity.schoolsearch;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

public class SpecialtyInstructionActivity extends BaseActivity implements View.OnClickListener {

    private WebView content_web;

    private String title,content;
    private TextView titleTitleTv;
    private ImageView titleBackImg;


    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_specialty_instruction;
    }

    @Override
    protected void initViews() {

        // Either value is null when its extra is missing; both are read before the views that use
        // them are bound.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(SpecialtyInstructionActivity.this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText(title);

        content_web = (WebView) bindView(R.id.content_web);
        // The UTF-8 encoding lets non-ASCII HTML render. Loading with a base URL means the
        // content is taken as plain HTML and not URL-parsed.
        content_web.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);
    }

    @Override
    protected void initData() {



    }

    @Override
    public void onClick(View view) {
        // Only title_back_img is matched; clicks from other views fall through without effect.
        switch (view.getId()){
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
