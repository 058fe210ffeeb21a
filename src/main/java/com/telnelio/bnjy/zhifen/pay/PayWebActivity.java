package com.telnelio.bnjy.zhifen.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.order.OrderSubmitActivity;

import java.util.HashMap;
import java.util.Map;

public class PayWebActivity extends BaseActivity implements View.OnClickListener {

    private String url = "";
    private boolean isPay = false;
    private Map extraHeaders;


    private ImageView titleBackTv;
    private TextView titleRightTv;
    private WebView contentWeb;
    private TextView titleTitleTv;

    private CustomProgressDialog loadingDialog;
    private ImageView paySucessImg;
    private Button payDoneBtn;
    private Button payErrorBtn;
    private String title;

    /**
     * Sent as the Referer header on the first loadUrl in initData.
     */
    private String referer = "http://test.example";
    /**
     * Stays true only until the first onResume. Any later resume means the user left this screen
     * and came back, for example from the external pay app.
     */
    private boolean isFrist = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_over;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {

        titleBackTv = findViewById(R.id.title_back_img);
        titleRightTv = findViewById(R.id.title_right_tv);
        // The WebView is built in code rather than looked up from the layout. onDestroy is what
        // destroys it.
        contentWeb = new WebView(this);

        titleTitleTv = findViewById(R.id.title_title_tv);
        titleBackTv.setOnClickListener(this);
        payDoneBtn = findViewById(R.id.pay_done_btn);
        payErrorBtn = findViewById(R.id.pay_error_btn);
        payDoneBtn.setOnClickListener(this);
        payErrorBtn.setOnClickListener(this);
        paySucessImg = findViewById(R.id.pay_sucess_img);
    }

    @Override
    protected void initData() {
        // Opened before loading starts. It is dismissed by onPageFinished, onReceivedSslError or
        // the pay-scheme redirect.
        getLoading().show();
        title = getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("web_url");
        isPay = getIntent().getBooleanExtra("web_isPay", false);

        titleTitleTv.setText(title);

        // Settings are applied before loadUrl so that the first page already runs with JavaScript
        // on and caching off.
        setting();
        contentWeb.setWebViewClient(new MyWebviewClient());

        // The Referer header is attached to this first request through the loadUrl overload that
        // takes extra headers.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", referer);
        contentWeb.loadUrl(url, map);

        // The result widgets stay hidden until onResume detects a return to this screen.
        paySucessImg.setVisibility(View.GONE);
        payDoneBtn.setVisibility(View.GONE);
    }

    private class MyWebviewClient extends WebViewClient {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                getLoading().dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else
                return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and the loading dialog is closed here as
            // well.
            handler.cancel();
            getLoading().dismiss();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getLoading().dismiss();
        }
    }

    private void setting() {

        videoSetting();
    }

    private void videoSetting() {
        WebSettings settings = contentWeb.getSettings();
        // 设置WebView属性，能够执行Javascript脚本 
        settings.setJavaScriptEnabled(true);
        //设置默认编码
        settings.setDefaultTextEncodingName("UTF-8");
        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置是否使用wide viewport
        settings.setUseWideViewPort(true);
        //是否允许访问文件
        settings.setAllowFileAccess(false);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network instead of a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持缩放  
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content is blocked only on API 21 and above. Older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setUseWideViewPort(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.pay_done_btn:
                // The order screen and the submit screen are finished through their static
                // getInstance handles before this one.
                OrderSubmitActivity.getInstance().finish();
                PaySubmitActivity.getInstance().finish();
                finish();
                break;
            case R.id.pay_error_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag, so the page view stays as it is.
        if (isFrist) {
            isFrist = false;
        }else{
            // On a later resume the title changes and the result image and both buttons are shown.
            titleTitleTv.setText("支付结果");
            paySucessImg.setVisibility(View.VISIBLE);
            payDoneBtn.setVisibility(View.VISIBLE);
            payErrorBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and set to null before super.onDestroy, so a second call skips
        // it.
        if (contentWeb != null) {
            contentWeb.destroy();
            contentWeb = null;
        }
        super.onDestroy();
    }
}
