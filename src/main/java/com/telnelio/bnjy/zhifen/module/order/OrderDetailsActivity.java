/*
 * Shows one order's details and lets the user pay for it or cancel it. initData reads the order
 * extras from the launching Intent, fetches the order detail on an IO thread and fills the views
 * on the main thread. The response decides which extra sections appear: the pay buttons for state
 * 1, or the review block for state 7 with review text. The pay and cancel buttons route through
 * onClick into getWxPay and cancelOrder, which send their own requests; the pay request opens a
 * web payment page and a successful cancel closes the screen.
 */
package com.telnelio.bnjy.zhifen.module.order;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.AppCancelOrderBean;
import com.telnelio.bnjy.zhifen.bean.AppOrderBean;
import com.telnelio.bnjy.zhifen.bean.OrderDetailsBean;
import com.telnelio.bnjy.zhifen.bean.WxPayBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.pay.PayWebActivity;
import com.telnelio.bnjy.zhifen.util.ContentUtil;
import com.telnelio.bnjy.zhifen.util.DateUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every view is looked up once in initViews and only written to later, from the main-thread
     * callbacks of the network requests.
     */
    private TextView typeTv, priceTv, stateTv,titleTv,
            orderCodeTv,createTimeTv,actualPaymentTv,paymentMethodTv,
            titleTitleTv,evaluationTimeTv,evaluationTv;//布局控件
    private LinearLayout goVideoLayout,mPayBtnLayout,mEvaluationLayout;
    private Button cancelPayBtn,goPayBtn;
    private ImageView showImg, titleBackImg;
    private RatingBar evaluationRatingbar;
    /**
     * Set from the order_id in the detail response, so it stays 0 until that response succeeds
     * with code 200.
     */
    private int orderNum=0;
    /**
     * Parcelable order passed under "ORDER_Data"; cancelOrder and getWxPay take the order id and
     * order number from it, not from orderId.
     */
    private AppOrderBean.DataBean.ListBean orderData;
    /**
     * Read from the "ORDER_NUM" extra with a default of 0; onClick treats 0 as no order and
     * ignores the pay and cancel buttons.
     */
    private int orderId;

    /**
     * Static handle to the most recently initialised screen, set in initData and cleared in
     * onDestroy.
     */
    private static OrderDetailsActivity instance=null;
    /**
     * Handle of the detail request, kept so onDestroy can cancel it.
     */
    private Disposable detailDisposable;

    /**
     * Returns the live screen if one is registered, otherwise a new object that the system has not
     * started.
     */
    public static OrderDetailsActivity getInstance() {
        return instance == null ? new OrderDetailsActivity() : instance;
    }
    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViews() {
        //初始化控件
        typeTv = findViewById(R.id.type_tv);
        priceTv = findViewById(R.id.price_tv);
        stateTv = findViewById(R.id.state_tv);
        titleTv = findViewById(R.id.title_tv);
        orderCodeTv=findViewById(R.id.order_code_tv);
        createTimeTv=findViewById(R.id.create_time_tv);
        actualPaymentTv=findViewById(R.id.actual_payment_tv);
        titleTitleTv=findViewById(R.id.title_title_tv);
        showImg = findViewById(R.id.show_img);
        titleBackImg = findViewById(R.id.title_back_img);
        paymentMethodTv=findViewById(R.id.payment_method_tv);
        titleTitleTv.setText("我的订单");
        titleBackImg.setOnClickListener(this);
        cancelPayBtn=findViewById(R.id.cancel_pay_btn);
        goPayBtn=findViewById(R.id.go_pay_btn);
        mEvaluationLayout=findViewById(R.id.evaluation_layout);
        mPayBtnLayout=findViewById(R.id.pay_btn_layout);
        evaluationRatingbar=findViewById(R.id.evaluation_ratingbar);
        evaluationTimeTv=findViewById(R.id.evaluation_time_tv);
        evaluationTv=findViewById(R.id.evaluation_tv);
        goPayBtn.setOnClickListener(this);
        cancelPayBtn.setOnClickListener(this);
        goVideoLayout=findViewById(R.id.go_video_layout);
    }

    @Override
    protected void initData() {
        instance=this;
        // Both extras are read before the request because the request needs orderId and the
        // buttons later need orderData.
        orderData = getIntent().getParcelableExtra("ORDER_Data");
        orderId = getIntent().getIntExtra("ORDER_NUM", 0);

        //请求订单详情
        ReaderApi.getInstanceVideo().orderdetails(orderId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }
                    @Override
                    public void onNext(OrderDetailsBean mOrderDetailsBean) {
                        // Views are filled only for code 200; any other code just toasts the
                        // server message and leaves the layout as inflated.
                        if (mOrderDetailsBean.getCode()==200){

                            OrderDetailsBean.DataBean.InfoBean mInfoBean=mOrderDetailsBean.getData().getInfo();
                            stateTv.setText(ContentUtil.getCodeToPayStates(mInfoBean.getPay_states()));
                            RequestOptions options = new RequestOptions()
                                    .transform(new RoundedCornersTransformation(UiUtil.dip2Px(OrderDetailsActivity.this, 10), 0))
                                    .error(R.color.colorBgGray);
                            Glide.with(OrderDetailsActivity.this).load(mOrderDetailsBean.getData().getInfo().getImg()).apply(options).into(showImg);
                            titleTv.setText(mInfoBean.getShop_name());
                            typeTv.setText("类型:"+ContentUtil.getCodeToShopType(mInfoBean.getShop_type()));
                            String moneyInFloat = StringUtil.getMoneyInFloat(mInfoBean.getOrder_price());
                            priceTv.setText(moneyInFloat);
                            orderCodeTv.setText("订单编号: "+ mInfoBean.getOrder_number());
                            paymentMethodTv.setText("支付渠道: "+ContentUtil.getCodeToPayType(mInfoBean.getPay_type()));
                            createTimeTv.setText("下单时间: "+ DateUtil.timestampToString(Integer.valueOf(mInfoBean.getCreated_at())));

                            // The label "实付款:" is exactly 4 characters, so span 0..4 colours only
                            // the label and everything appended after index 4 gets the second
                            // colour.
                            SpannableStringBuilder builder = new SpannableStringBuilder("实付款:");
                            ForegroundColorSpan purchaseColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlack));
                            builder.setSpan(purchaseColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The paid amount shows only for state 7; every other state shows 0.0.
                            // With state 7 and order_price 1990 it is 1990 / 100.0 = 19.9, giving
                            // "实付款:19.9".
                            double app_moeny = 0;
                            if (mInfoBean.getPay_states()==7){
                                 app_moeny = mInfoBean.getOrder_price() / 100.0;
                            }
                            builder.append(String.valueOf(app_moeny));
                            ForegroundColorSpan appVipCardColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTextGray));
                            builder.setSpan(appVipCardColorSpan, 4, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            actualPaymentTv.setText(builder);
                            // The pay and cancel buttons appear only for state 1. The review block
                            // appears only for state 7 with non-empty review text. Any other
                            // combination leaves both sections as the layout defines them.
                            if(mInfoBean.getPay_states()==1){
                                mPayBtnLayout.setVisibility(View.VISIBLE);
                            }else if(mInfoBean.getPay_states()==7&&mInfoBean.getContent()!=null&&!mInfoBean.getContent().equals("")) {
                                mEvaluationLayout.setVisibility(View.VISIBLE);
                                evaluationRatingbar.setRating(mInfoBean.getGrade());
                                evaluationTv.setText("评价内容: "+mInfoBean.getContent());
                                // The leading tabs push the review date toward the right of its
                                // line.
                                evaluationTimeTv.setText("\t\t\t\t\t\t\t\t\t\t"+DateUtil.timestampToString(Integer.valueOf(mInfoBean.getComment_date())));
                            }
                            orderNum=mInfoBean.getOrder_id();
                            // The link to the video page is attached only after a successful
                            // response, so taps on it do nothing before the detail arrives. It
                            // passes the shop id and type from the response.
                            goVideoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OrderDetailsActivity.this, VideoInfoActivity.class);
                                    intent.putExtra("VIDEO_ID",mInfoBean.getShop_id());
                                    intent.putExtra("VIDEO_TYPE",mInfoBean.getShop_type());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            ToastUtil.show(mOrderDetailsBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure gets the same generic network-error
                        // toast.
                        ToastUtil.showNetError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancelling the pending request stops onNext from writing to views after the screen is
        // gone.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        // The static handle is cleared only if it still points to this screen, so a newer screen
        // registered in the meantime is kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            // The pay and cancel buttons both check orderId, not orderData, before sending a
            // request.
            case R.id.go_pay_btn:
                //支付
                if (orderId==0){
                    return;
                }
                getWxPay();
                break;
            case R.id.cancel_pay_btn:
                //取消
                if (orderId==0){
                    return;
                }
                cancelOrder();
                break;
        }
    }


    /**
     * 提交数据
     */
    private void cancelOrder() {
        // Sends the stored phone number and the order id from the Intent's order object. Nothing
        // keeps the Disposable, so this request is not cancelled in onDestroy.
        ReaderApi.getInstanceVideo().appCancelOrder(SharePreferenceUtil.getMobile(),orderData.getOrder_id() + "")
                .subscribeOn(Schedulers.io())//发起请求的线程
                .observeOn(AndroidSchedulers.mainThread())//接受处理的线程
                .subscribe(new Observer<AppCancelOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(AppCancelOrderBean mAppCancelOrderBean) {
                        // Here the code comes back as a string and is compared with "200", unlike
                        // the integer codes in the detail and pay responses.
                        if (mAppCancelOrderBean.getCode().equals("200")){
                            // On success the screen finishes, and the server message is toasted in
                            // both cases.
                            finish();
                        }
                        ToastUtil.show(mAppCancelOrderBean.getMsg());
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 微信接口-----支付
     */
    private void getWxPay() {
        // Uses a different API instance from the other two requests and passes the order number
        // from the Intent's order object with a fixed first argument.
        ReaderApi.getInstanceCai().pay_wxpay("5",orderData.getOrder_number()+"")
                .subscribeOn(Schedulers.io())//发起请求的线程
                .observeOn(AndroidSchedulers.mainThread())//接受处理的线程
                .subscribe(new Observer<WxPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(WxPayBean mWxPayBean) {
                        if(mWxPayBean.getCode()==200){
                            // The returned mweb_url is opened in PayWebActivity with web_isPay set
                            // to true; this screen stays underneath on the back stack.
                            Intent intent = new Intent(OrderDetailsActivity.this, PayWebActivity.class);
                            intent.putExtra("web_title", "支付");
                            intent.putExtra("web_url", mWxPayBean.getData().getResponse().getMweb_url());
                            intent.putExtra("web_isPay", true);
                            startActivity(intent);
                        }else{
                            ToastUtil.show(mWxPayBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });

    }
}
