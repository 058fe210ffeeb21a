/*
 * Shows the recommended-article list. initViews wires up the back button and the header title and
 * binds a ListView to an ArticleAdapter. Each onResume posts the article-list request and hands
 * the returned items to that adapter, so the adapter has to exist before the first response comes
 * back.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ArticleListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class ArticleActivity extends BaseActivity {

    private ArticleAdapter articleAdapter;
    private ListView listView;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_article;
    }

    @Override
    protected void initViews() {

        ImageView back = findViewById(R.id.title_back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = findViewById(R.id.title_title_tv);
        title.setText("推荐文章");
        listView = findViewById(R.id.listView);
        articleAdapter = new ArticleAdapter(this);
        listView.setAdapter(articleAdapter);


    }

    @Override
    protected void initData() {


    }

    /**
     * Reloading on every resume picks up read states the server changed while a detail screen was
     * open, because the adapter does not update its local items.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {

        HttpUtils.postHttp(ReaderApi.getInstance().getArticleList(), this, new HttpUtils.HttpCallBack<ArticleListBean>() {
            @Override
            public void success(ArticleListBean bean) {
                // Code 1 means success and replaces the rows; any other code shows the server
                // message as a toast and leaves the current rows in place.
                if (bean.getCode() == 1) {
                    articleAdapter.setDataList(bean.getData());
                } else {
                    ToastUtil.show(bean.getMesg());
                }


            }

            // Failures are dropped silently, and the list keeps whatever it showed before.
            @Override
            public void error(Throwable e) {

            }
        }, true);

    }

}
