/*
 * Shows an order passed in through the intent and, once the user ticks the payment checkbox, asks
 * the server for a payment link and opens it in PayWebActivity. initViews binds the widgets and
 * click listeners. initData must run after it, because it fills orderNumTv and payMoneyTv and also
 * stores this activity in the static instance field. onDestroy clears that field only if it still
 * points here. getWxPay sends the request on an IO thread and handles the reply on the main
 * thread, with the loading dialog open while it waits. PayWebActivity uses getInstance to finish
 * this screen after payment.
 */
package com.telnelio.bnjy.zhifen.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.DownOrderBean;
import com.telnelio.bnjy.zhifen.bean.WxPayBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PaySubmitActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTitleTv;
    private Button payBtn;
    private TextView orderNumTv;
    private ImageView titleBackImg;
    private TextView payMoneyTv;
    private CheckBox isWechatPayCb;
    private LinearLayout wechatPayLayout;
    private DownOrderBean.DataBean dataBean;

    /**
     * Holds only the most recently registered activity, so other screens can close it without
     * keeping their own reference.
     */
    private static PaySubmitActivity instance;

    /**
     * Returns the activity last registered in initData. When none has been registered, or it has
     * since been destroyed, it returns a new unattached instance rather than null.
     */
    public static PaySubmitActivity getInstance() {
        PaySubmitActivity current = instance;
        return current == null ? new PaySubmitActivity() : current;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_submit_pay;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleTitleTv = findViewById(R.id.title_title_tv);
        payBtn = findViewById(R.id.pay_btn);
        orderNumTv = findViewById(R.id.order_num_tv);
        titleBackImg = findViewById(R.id.title_back_img);
        payMoneyTv = findViewById(R.id.pay_money_tv);
        isWechatPayCb = findViewById(R.id.is_wechat_pay_cb);
        wechatPayLayout = findViewById(R.id.wechat_pay_layout);

        titleTitleTv.setText("确认支付");

        titleBackImg.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The activity registers itself here rather than when it is built, so getInstance only
        // returns an activity that has reached initData.
        instance = this;
        // The caller must put a DownOrderBean.DataBean parcelable under "PAY_data". Without it
        // dataBean is null and the next line throws.
        dataBean = getIntent().getParcelableExtra("PAY_data");
        orderNumTv.setText(dataBean.getOrder_number());
        // The raw order price is passed through StringUtil.getMoneyInFloat before it is shown.
        payMoneyTv.setText(StringUtil.getMoneyInFloat(dataBean.getOrder_price()));

    }

    @Override
    protected void onDestroy() {
        // The identity check matters when an older instance is destroyed after a newer one has
        // registered: the newer reference is left in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // Paying is refused with a toast until the checkbox is ticked. Ticking it is the
                // only way to reach getWxPay.
                if (isWechatPayCb.isChecked()) {
                    getWxPay(dataBean.getOrder_number());
                }else{
                    ToastUtil.show("请先选择支付方式");
                }
                break;
            case R.id.title_back_img:
                finish();
                break;
            // Tapping anywhere on the row flips the checkbox, so the whole row works as a larger
            // toggle.
            case R.id.wechat_pay_layout:
                if (isWechatPayCb.isChecked()) {
                    isWechatPayCb.setChecked(false);
                }else{
                    isWechatPayCb.setChecked(true);
                }
                break;
        }
    }

    private void getWxPay(final String order_sn) {
        // The dialog opened here is closed in onNext after either branch, or in onError.
        getLoading().show();
        // The call runs on Schedulers.io and its result comes back on the main thread, so the
        // callbacks can change views and start activities.
        ReaderApi.getInstanceVideo().pay_wxpay("5",order_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxPayBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxPayBean bean) {
                        // A code of 200 means success. The response's mweb_url goes to
                        // PayWebActivity with web_isPay set to true. Any other code shows the
                        // server's message as a toast.
                        if (bean.getCode() == 200) {
                            Intent intent = new Intent(PaySubmitActivity.this, PayWebActivity.class);
                            intent.putExtra("web_title", "支付");
                            intent.putExtra("web_url",bean.getData().getResponse().getMweb_url());
                            intent.putExtra("web_isPay", true);
                            startActivity(intent);
                        }else{
                            ToastUtil.show(bean.getMsg());
                        }

                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
