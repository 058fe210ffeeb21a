/*
 * Shows web content, such as video pages, in a WebView whose address and title come from the
 * web_url and web_title extras. Data setup shows a progress dialog and starts loading. It then
 * applies general and media settings and installs a WebViewClient that keeps links in the same
 * view and dismisses the dialog when any page finishes. The activity's resume, pause and destroy
 * calls are passed on to the WebView. After destroy the field is null, so later lifecycle calls
 * skip it.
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

public class WebVideoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackTv;
    private TextView titleRightTv;
    private WebView contentWeb;
    private TextView titleTitleTv;
    private String title,url;

    @Override
    protected void setRequestedOrientationBefore() {
        // Sets the inherited isScreen flag to false for this screen.
        isScreen=false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewBefore() {}

    @Override
    protected void initViews() {
        titleBackTv = (ImageView)findViewById(R.id.title_back_img);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        contentWeb = (WebView) findViewById(R.id.content_web);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        title=getIntent().getStringExtra("web_title");
        url=getIntent().getStringExtra("web_url");
        titleTitleTv.setText(title);
        contentWeb.loadUrl(url);


        setting();



        contentWeb.setWebViewClient(new WebViewClient() {
            //当 WebView 得到一个 url 的时候，应用程序可以做些事情，返回 true 表示这件事情已经由应用程序处理了；返回false表示还没完，Webview应该自己继续处理。
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished page dismisses the dialog, whatever its URL, including a null one.
                if(customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
            }

            /**
             * 使用https 和http都会走的此方法
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 点击网页里的链接继续在当前的webview里响应，而不是打开系统浏览器
                contentWeb.loadUrl(url);
                // True tells the WebView not to load the URL itself, since loadUrl above already
                // started it.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back_img) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentWeb != null) {
            // Resumes the WebView's processing that onPause suspended; the null check covers calls
            // after onDestroy has cleared the field.
            contentWeb.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (contentWeb != null) {
            // Pauses the WebView's extra processing, such as animations and plugins, while the
            // activity is not in front, before the base class pauses.
            contentWeb.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (contentWeb != null) {
            // Releases the WebView's resources, then nulls the field so the checks in onResume and
            // onPause skip it.
            contentWeb.destroy();
            contentWeb = null;
        }
        super.onDestroy();
    }

    private void setting() {

        contentWeb.getSettings().setJavaScriptEnabled(true); // 支持js
        contentWeb.getSettings().setSupportZoom(true);//支持缩放
        contentWeb.getSettings().setBuiltInZoomControls(true); // 显示缩放按钮（wap网页不支持）
        contentWeb.getSettings().setUseWideViewPort(true); //自适应分辨率
        contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWeb.getSettings().setLoadWithOverviewMode(true);//自适应屏幕      //上面俩步必须得联合在一起用
        // Adds the media settings on top of the general ones set just above.
        videoSetting();
    }
    /**
     * Lets the page use plugins, read local files, bypass the cache on every load and mix http
     * with https content.
     */
    private void videoSetting() {
        //声明WebSettings子类
        WebSettings webSettings = contentWeb.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置为使用webview推荐的窗口
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it;
            // ALWAYS_ALLOW lets an https page load http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //自适应分辨率，100%还原html页面大小
        webSettings.setUseWideViewPort(true);

    }
    private CustomProgressDialog customProgressDialog;
}
