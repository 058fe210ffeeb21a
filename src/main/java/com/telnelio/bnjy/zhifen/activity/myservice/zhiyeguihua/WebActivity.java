/*
 * Shows one web page, whose title and address arrive as the Intent extras "web_title" and
 * "web_url", with a progress dialog over it until the page finishes loading. The WebViewClient
 * keeps every followed link inside this WebView. It dismisses the dialog when a page finishes,
 * unless the page URL contains "STR=123". setting configures zoom and layout, then calls
 * videoSetting for JavaScript, plugins, file access, caching and mixed content.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.util.LogUtil;

/**
 * 富文本页面
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private WebView contentWeb;
    private String url,title;
    private CustomProgressDialog customProgressDialog;
    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        titleBackTv = findViewById(R.id.title_back_img);
        titleRightTv = findViewById(R.id.title_right_tv);
        contentWeb = findViewById(R.id.content_web);
        titleTitleTv = findViewById(R.id.title_title_tv);

        titleBackTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(WebActivity.this);
        customProgressDialog.show();
        // JopPlanCompleteActivity sets both extras; another caller that leaves them out passes
        // null to setText and loadUrl.
        title = getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("web_url");
        titleTitleTv.setText(title);
        contentWeb.loadUrl(url);
        setting();
        contentWeb.setWebViewClient(new WebViewClient(){


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A null URL also closes the dialog.
                if (null != url) {
                    LogUtil.d("mylog", url + "");
                    // A page whose URL contains "STR=123" leaves the dialog showing.
                    if (!url.contains("STR=123")) {
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }
                } else {
                    LogUtil.d("mylog", "url==null");
                    if (null != customProgressDialog) {
                        customProgressDialog.dismiss();
                    }
                }


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this WebView, and returning true tells the WebView the load is
                // already handled, so no other app is asked to open it.
                contentWeb.loadUrl(url);
                return true;
            }

        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }

    private void setting() {
        contentWeb.getSettings().setJavaScriptEnabled(true);//支持JS
        contentWeb.getSettings().setSupportZoom(true); //支持缩放
        contentWeb.getSettings().setBuiltInZoomControls(true);//显示放大缩小控制按钮
        // The wide viewport together with overview mode scales the page to fit the screen width.
        contentWeb.getSettings().setUseWideViewPort(true); //自适应屏幕
        contentWeb.getSettings().setLayoutAlgorithm
                (WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWeb.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        videoSetting();
    }

    /**
     * 播放视频的设置
     */
    private void videoSetting() {
        WebSettings ws = contentWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setUseWideViewPort(true); //将图片调整到适合webview的大小
        // Local files are not readable from page content; the next two lines also cover scripts
        // running on file URLs.
        ws.setAllowFileAccess(false); //不允许访问本地文件
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setSupportZoom(true); //支持缩放
        ws.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // Every load goes to the network, so the report is always fetched fresh.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置WebView不使用缓存

        // setMixedContentMode exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setUseWideViewPort(true);
    }
}
