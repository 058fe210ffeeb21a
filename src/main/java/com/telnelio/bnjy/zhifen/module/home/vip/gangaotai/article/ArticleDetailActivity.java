/*
 * Shows a single article passed in by intent. initViewBefore reads the "title" and "url" extras,
 * and initViews then puts the title in the header and the "url" value into the content TextView as
 * plain text.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;

public class ArticleDetailActivity extends BaseActivity {

    private String title, url;
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView content;

    @Override
    protected int setLayout() {
        return R.layout.activity_detail_article;
    }

    @Override
    protected void initViewBefore() {

        // These extras have to be read here, before initViews, because initViews writes them
        // straight into the views.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

    }

    @Override
    protected void initViews() {
        titleBackTv = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        content = findViewById(R.id.content);
        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTitleTv.setText(title);
        content.setText(url);

    }

    @Override
    protected void initData() {
        // Sets the same title that initViews already set, so the header ends up the same whichever
        // of the two runs last.
        titleTitleTv.setText(title);

    }
}
