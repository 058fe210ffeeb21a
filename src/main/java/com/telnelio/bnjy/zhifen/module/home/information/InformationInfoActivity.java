/*
 * Shows one information article: it reads an id and a title from the launching intent, puts the
 * title in the header, fetches the article on an IO thread and renders the returned HTML into the
 * WebView on the main thread. A loading dialog from the base class is shown before the request and
 * dismissed in both the success and the error callback. The subscription is stored so onDestroy
 * can dispose it. initViews must run before initData, because initData writes to the title view.
 */
package com.telnelio.bnjy.zhifen.module.home.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.InformationInfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InformationInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private WebView infoWeb;
    private String id;
    private String title;
    private CustomProgressDialog loading;
    private Disposable disposable;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_info;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        infoWeb = (WebView) bindView(R.id.info_web);
    }

    @Override
    protected void initData() {
        // The value stored under HOME_INFO_IMG is what gets sent as the request id; either extra
        // is null if the sender left it out.
        id = getIntent().getStringExtra("HOME_INFO_IMG");
        title = getIntent().getStringExtra("HOME_INFO_TITLE");
        titleTitleTv.setText(title);
        getNetData();
    }

    private void getNetData() {
        getLoading().show();
        // Subscribing on the IO scheduler keeps the network call off the main thread, while
        // observing on the main thread lets onNext touch the WebView and show toasts.
        ReaderApi.getInstanceVideo().informationInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(InformationInfoBean informationTypeBean) {
                        // Only code 200 counts as success; any other code shows the server's own
                        // message instead of content.
                        if (informationTypeBean.getCode() == 200) {
                            // The UTF-8 encoding makes non-ASCII HTML render correctly.
                            infoWeb.loadDataWithBaseURL(null, informationTypeBean.getData().getContent(), "text/html", "UTF-8", null);
                        } else {
                            ToastUtil.show(informationTypeBean.getMsg());
                        }
                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request ends here with a generic network toast rather
                        // than a server message.
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The disposable is still null if the activity is destroyed before the subscription
        // started; disposing it stops callbacks from reaching a destroyed activity's views.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
