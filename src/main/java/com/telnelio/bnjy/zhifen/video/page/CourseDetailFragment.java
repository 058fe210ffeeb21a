/*
 * Shows an HTML course description inside a WebView; the markup is passed in the fragment
 * arguments under "Course_detail". initData configures the WebView and loads the markup as inline
 * data. After each page finishes loading, a JavaScript snippet shrinks every image to the column
 * width. Links tapped inside the page load back into the same WebView.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;

/**
 * 视频详情
 */
public class CourseDetailFragment extends BaseFragment {

    private String detail;
    private WebView courseDetailWeb;

    @Override
    protected void initView(View view) {
        courseDetailWeb = (WebView) bindView(R.id.course_detail_web);
    }

    @Override
    protected void initData() {
        // Requires the creator to set arguments; getArguments() returns null when none were set,
        // and this line then throws.
        detail = getArguments().getString("Course_detail");
        //初始化webview
        courseDetailWeb.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch its resources from the network instead of the
        // WebView cache.
        courseDetailWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        courseDetailWeb.getSettings().setUserAgentString(System.getProperty("http.agent"));//设置User-Agent
        courseDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        courseDetailWeb.getSettings().setAppCacheEnabled(true);
        courseDetailWeb.getSettings().setDomStorageEnabled(true);
        // The client is set before the load below, so onPageFinished already runs for the first
        // page and resizes its images.
        courseDetailWeb.setWebViewClient(getWebClient());
        // 加载需要显示的网页
        courseDetailWeb.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
    }

    /**
     * webview监听
     */
    private WebViewClient getWebClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including pages reached through links, so images on
                // each page get resized.
                imgReset();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing the link to another app.
                courseDetailWeb.loadUrl(url);
                return true;
            }
        };
    }

    /**
     * 设置图片大小
     */
    private void imgReset() {
        // Runs inline JavaScript in the loaded page that gives every img a max-width of 100% and
        // an automatic height, so wide images scale down and keep their aspect ratio.
        courseDetailWeb.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_detail;
    }
}
