/*
 * Shows a web page for one message, identified by the id extra, together with a message row and a
 * link to more specialties. The Intent extras are read first. View setup wires the message row to
 * the message screen with the same id and the more-specialties text to its list screen, then hides
 * the row. Data setup shows a progress dialog, reports the message as read through the reader API,
 * and loads the page. It also installs a WebViewClient that keeps links in the view and dismisses
 * the dialog when a page finishes. Network calls run on the io scheduler and deliver results on
 * the main thread.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.ZhiYeMsgActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.LogUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WebZYActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackTv;
    private TextView titleRightTv;
    private WebView contentWeb;
    private TextView titleTitleTv,more_speciality;

    /**
     * Message id, page title and URL from the launching Intent; id is sent with the read-status
     * call, the message-list request and the message-row click.
     */
    private String id,title,url;
    private RelativeLayout msg_rl;
    private ImageView msg_iv;


    @Override
    protected void initViewBefore() {
        // A missing extra leaves its field null.
        id=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("web_title");
        url=getIntent().getStringExtra("web_url");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_zy_web;
    }

    @Override
    protected void initViews() {
        titleBackTv = (ImageView)findViewById(R.id.title_back_img);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        contentWeb = (WebView) findViewById(R.id.content_web);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackTv.setOnClickListener(this);
        more_speciality = (TextView)findViewById(R.id.more_speciality);

        msg_rl = (RelativeLayout)findViewById(R.id.msg_rl);
        msg_iv = (ImageView)findViewById(R.id.msg_iv);
        msg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same message id on to the message screen.
                Intent intent=new Intent(WebZYActivity.this, ZhiYeMsgActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        more_speciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebZYActivity.this, MoreSpecialtyActivity.class));
            }
        });

        SharePreferenceUtil.getState();
        // Hidden right after its click handler is set, so this screen never shows the row.
        msg_rl.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void read(){
        // The request runs on an io thread and every callback is empty, so success and failure
        // look the same to this screen.
        ReaderApi.getInstance().changeReadStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(MsgBean bean) {
                    }
                    @Override
                    public void onError(Throwable t) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void getMessageList(){
        // Requests the message list for the saved student code and this id, with "0" as the third
        // argument; results arrive on the main thread because they change msg_iv.
        ReaderApi.getInstance().getMessageInfo(SharePreferenceUtil.getStudentCode(),id,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(GetMessageInfoBean bean) {
                        // Only a response with code 1 changes the icon; other codes and errors
                        // leave it as it is.
                        if(bean.getCode()==1){
                            // More messages than the stored count shows the new-message icon: 5
                            // returned against 3 stored gives xiaoxi_se, while 3 against 3 gives
                            // msg.
                            if(bean.getData().size()>SharePreferenceUtil.getMessgeSize()){
                                msg_iv.setImageResource(R.drawable.xiaoxi_se);
                            }else {
                                msg_iv.setImageResource(R.drawable.msg);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private CustomProgressDialog customProgressDialog;
    @Override
    protected void initData() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        // The message is marked read as soon as data setup runs, before the page itself has
        // loaded.
        read();//阅读消息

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
                if(url!=null){
                    LogUtil.d("mylog",url+"");
                    // A finished URL containing STR=123 keeps the dialog up; any other URL, or a
                    // null one, dismisses it.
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
                // True means the WebView does not load the URL itself, since loadUrl above already
                // has.
                return true;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and hides the message-id field inside this
        // method.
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


}
