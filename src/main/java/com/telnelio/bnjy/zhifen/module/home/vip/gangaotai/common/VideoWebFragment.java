/*
 * Renders the HTML string passed in the "url" argument inside a WebView. After each page finishes,
 * it runs a script that fits every image to the view width. Links that are tapped load in the same
 * WebView.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;

public class VideoWebFragment extends BaseFragment {
    private WebView courseDetailWeb;
    private String detail;

    @Override
    protected int setLayout() {
        return R.layout.fragment_video_detail_gangaotai;
    }

    @Override
    protected void initView(View view) {
        courseDetailWeb = (WebView) bindView(R.id.course_detail_web);
    }

    @Override
    protected void initData() {
        // Despite the key name, this value is treated as HTML markup, not as an address;
        // loadDataWithBaseURL below renders it directly.
        detail = getArguments().getString("url");

        // JavaScript must be enabled, or the javascript: URL sent by imgReset will not run.
        courseDetailWeb.getSettings().setJavaScriptEnabled(true);
        courseDetailWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Uses the JVM's http.agent system property as the WebView user agent.
        courseDetailWeb.getSettings().setUserAgentString(System.getProperty("http.agent"));
        courseDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        courseDetailWeb.getSettings().setAppCacheEnabled(true);
        // Lets scripts in the page use localStorage and sessionStorage.
        courseDetailWeb.getSettings().setDomStorageEnabled(true);

        // Must be installed before loading so that onPageFinished, and with it imgReset, fires for
        // the first page.
        courseDetailWeb.setWebViewClient(getWebClient());
        // The markup is passed as-is, read as UTF-8 text, with no base64 or percent-encoding.
        courseDetailWeb.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);

    }

    private WebViewClient getWebClient() {

        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page finishes, including pages reached through tapped links, so
                // the image sizing applies to those pages too.
                super.onPageFinished(view, url);

                //图片自适应
                imgReset();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                courseDetailWeb.loadUrl(url);
                return true;
            }
        };
    }

    //默认界面的图片限定
    private void imgReset() {
        // Injects a script that walks all img elements and sets maxWidth to 100% and height to
        // auto. Wide images shrink to the page width and keep their aspect ratio.
        courseDetailWeb.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }


    @Override
    protected void initWhenUserIsVisble() {

    }
}
