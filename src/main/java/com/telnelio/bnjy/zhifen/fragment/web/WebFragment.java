/*
 * Shows a web page inside a fragment: initView binds the WebView from the layout, and initData
 * reads the page address from the arguments, enables JavaScript and loads it. initData uses
 * contentWeb, so it depends on initView having run first.
 */
package com.telnelio.bnjy.zhifen.fragment.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;

public class WebFragment extends BaseFragment {

    private String url;
    private WebView contentWeb;

    @Override
    protected int setLayout() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        contentWeb = (WebView) findViewById(R.id.content_web);
    }

    @Override
    protected void initData() {
        // Requires the fragment's arguments to carry the page address under the key "web_url".
        url = getArguments().getString("web_url");
        contentWeb.getSettings().setJavaScriptEnabled(true);
        contentWeb.loadUrl(url);
        contentWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 设置跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //点击跳转到该Url
                    contentWeb.loadUrl(url);
                    // Returning true tells the WebView the navigation is handled here; the link
                    // was already loaded into contentWeb, so followed links stay inside this
                    // fragment.
                    return true;
            }
        });
    }

    @Override
    protected void initWhenUserIsVisble() {

    }
}
