/*
 * Shows the end screen of the career-planning test and opens its report page. On start getHTML
 * asks for the report location for the stored student code and keeps it in htmlUrl, or keeps the
 * server message in errorMsg. The result button opens WebActivity with the cached htmlUrl, or
 * calls getHTML again with a callback that opens it once the location arrives. A second button
 * opens SpecialtyRecommendManagementActivity.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.SpecialtyRecommendManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 返回结果页面
 */
public class JopPlanCompleteActivity extends BaseActivity {
    private ImageView titleBackTv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private CustomProgressDialog customProgressDialog;
    private Button next_btn,jop_tuijian;
    /**
     * Empty until a code 1 response from getHTML arrives; the result button treats empty as not
     * yet known.
     */
    private String htmlUrl = "";
    /**
     * Replaced by the server message whenever getHTML receives a code other than 1.
     */
    private String errorMsg = "解读报告未生成,请耐心等待.";
    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_plan_complete;
    }

    @Override
    protected void initViews() {
        titleBackTv = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        titleTitleTv.setText("职业规划发展测评");
        CommonViewHandlerUtils.initPingJia(JopPlanCompleteActivity.this, 0);
        next_btn = findViewById(R.id.next_btn);
        jop_tuijian = findViewById(R.id.jop_tuijian);

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A location cached by the first request is used directly, with no new request.
                if (!"".equals(htmlUrl)) {
                    Intent urlIntent = new Intent(JopPlanCompleteActivity.this, WebActivity.class);
                    urlIntent.putExtra("web_title", "职业规划发展测评结果");
                    urlIntent.putExtra("web_url", htmlUrl);
                    startActivity(urlIntent);
                } else {
                    // The callback runs only after a code 1 response has set htmlUrl. After
                    // another code or a network error it is not called, and the toast from getHTML
                    // is what the user sees.
                    getHTML(new StringCallBack() {
                        @Override
                        public void callBack(String s) {
                            if (!"".equals(htmlUrl)) {
                                Intent urlIntent = new Intent(JopPlanCompleteActivity.this, WebActivity.class);
                                urlIntent.putExtra("web_title", "职业规划发展测评结果");
                                urlIntent.putExtra("web_url", htmlUrl);
                                startActivity(urlIntent);
                            } else {
                                ToastUtil.show(errorMsg);
                            }
                        }
                    });
                }
            }
        });
        jop_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JopPlanCompleteActivity.this, SpecialtyRecommendManagementActivity.class));
            }
        });
        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A null callback only fills htmlUrl, so the report opens only when the user presses the
        // button.
        getHTML(null);
    }

    private void getHTML(final StringCallBack callBack) {
        // A new dialog is created on every request, including each retry from the button.
        customProgressDialog = new CustomProgressDialog(JopPlanCompleteActivity.this);
        customProgressDialog.show();
        ReaderApi.getInstance()
                .getUrl(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean rUA) {
                        if (rUA.getCode() == 1) {
                            // Removes the "api/" segment from the fixed base address and appends
                            // the returned path, so data "report/a.html" becomes the server root
                            // followed by "report/a.html".
                            htmlUrl = "http://203.0.113.10:8081/api/".replace("api/","") + rUA.getData();
                            if (null != callBack) {
                                callBack.callBack("");
                            }
                        } else {

                            // Kept so later attempts can show the same explanation.
                            errorMsg = rUA.getMesg();
                            ToastUtil.show(rUA.getMesg());
                        }
                        // The dialog closes after either branch; onError closes it too.
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
