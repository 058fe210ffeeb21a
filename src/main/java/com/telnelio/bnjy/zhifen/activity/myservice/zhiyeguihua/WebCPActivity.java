/*
 * Shows a web page in a WebView, with its title and address taken from the launching Intent's
 * web_title and web_url extras, and a type extra that decides where the message row leads. View
 * setup uses type and the saved state to decide whether the row is visible. Data setup shows a
 * progress dialog, applies the WebView settings and starts loading. The WebViewClient keeps every
 * followed link inside the same WebView and dismisses the dialog when a page finishes. On destroy
 * the WebView cookies are removed and the view's clients, JavaScript and cache are cleared.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionMsgActivity;
import com.telnelio.bnjy.zhifen.util.LogUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class WebCPActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackTv;
    private TextView titleRightTv;
    private WebView contentWeb;
    private TextView titleTitleTv;

    private String title,url;
    private RelativeLayout msg_rl;
    private ImageView msg_iv;
    /**
     * Page kind from the launching Intent, 0 when the extra is absent; initViews and the
     * message-row click handler both branch on it.
     */
    private int type=0;

    @Override
    protected void initViewBefore() {
        type=getIntent().getIntExtra("type",0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cp_web;
    }

    @Override
    protected void initViews() {
        titleBackTv = (ImageView)findViewById(R.id.title_back_img);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        contentWeb = (WebView) findViewById(R.id.content_web);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackTv.setOnClickListener(this);

        msg_rl = (RelativeLayout)findViewById(R.id.msg_rl);
        msg_iv = (ImageView)findViewById(R.id.msg_iv);
        msg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the page type to the type extra for the question screen: 0 gives 3, 1 gives
                // 1, and 2 or any other value leaves 0.
                int t=0;
                if(type==0){
                    t=3;
                }else if(type==1){
                    t=1;
                }
                Intent intent=new Intent(WebCPActivity.this, QuestionMsgActivity.class);
                intent.putExtra("type",t);
                startActivity(intent);
            }
        });

        // Each type expects one saved state (type 0 with state 3, type 1 with 1, type 2 with 0),
        // and a mismatch hides the message row; for example, type 1 with state 3 hides it.
        int s= SharePreferenceUtil.getState();
        if(type==0){
            if(s!=3){
                msg_rl.setVisibility(View.GONE);
            }
        }else if(type==1){
            if(s!=1){
                msg_rl.setVisibility(View.GONE);
            }
        }else if(type==2){
            if(s!=0){
                msg_rl.setVisibility(View.GONE);
            }
        }
        // Runs after the checks above, so the row ends hidden whatever the type and state.
        msg_rl.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMsg();
    }

    @Override
    protected void initData() {
        // Kept in a field so the WebViewClient below can dismiss it once a page finishes.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();



        title=getIntent().getStringExtra("web_title");
        url=getIntent().getStringExtra("web_url");

        titleTitleTv.setText(title);


        // Settings are applied before loadUrl, so the first load already uses them.
        setting();

        contentWeb.loadUrl(url);

        contentWeb.setWebViewClient(new WebViewClient() {
            //当 WebView 得到一个 url 的时候，应用程序可以做些事情，返回 true 表示这件事情已经由应用程序处理了；返回false表示还没完，Webview应该自己继续处理。
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(url!=null){
                    LogUtil.d("mylog",url+"");
                    // A finished URL that contains the STR=123 marker leaves the dialog on screen;
                    // any other URL dismisses it, and a null URL is logged and dismisses it as
                    // well.
                    if(!url.contains("STR=123")){
                        if(customProgressDialog!=null){
                            customProgressDialog.dismiss();
                        }
                    }
                }else {
                    LogUtil.d("mylog","url==null");
                    if(customProgressDialog!=null){
                        customProgressDialog.dismiss();
                    }
                }
            }

            /**
             * 使用https 和http都会走的此方法
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 点击网页里的链接继续在当前的webview里响应，而不是打开系统浏览器
                contentWeb.loadUrl(url);
                // True tells the WebView the load is already handled, since the same URL was just
                // passed to loadUrl here.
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

    private void setting() {

        contentWeb.getSettings().setJavaScriptEnabled(true); // 支持js
        contentWeb.getSettings().setSupportZoom(true);//支持缩放
        contentWeb.getSettings().setBuiltInZoomControls(true); // 显示缩放按钮（wap网页不支持）
        contentWeb.getSettings().setUseWideViewPort(true); //自适应分辨率
        contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWeb.getSettings().setLoadWithOverviewMode(true);//自适应屏幕      //上面俩步必须得联合在一起用

    }

    private void getMsg(){
    }
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is shared by every WebView in the app, so this removes their cookies too,
        // not only this page's; CookieSyncManager is created first so that getInstance and sync
        // have an instance.
        android.webkit.CookieSyncManager.createInstance(MyApp.getContext());
        android.webkit.CookieManager.getInstance().removeAllCookie();
        android.webkit.CookieSyncManager.getInstance().sync();
        // Detaching the clients stops callbacks such as onPageFinished from reaching this finished
        // activity.
        contentWeb.setWebChromeClient(null);
        contentWeb.setWebViewClient(null);
        contentWeb.getSettings().setJavaScriptEnabled(false);
        contentWeb.clearCache(true);
    }
}
