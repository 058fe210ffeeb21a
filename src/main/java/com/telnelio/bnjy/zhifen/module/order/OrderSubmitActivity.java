/*
 * Shows one product taken from the launching intent and, on submit, places an order through
 * IntentUtil.appDownOrder, then opens PaySubmitActivity with the returned order data. initData
 * keeps a static reference to the running screen, released in onDestroy, so getInstance can reach
 * it from elsewhere. The commodity type picks which parcelable class the extra is read as, and
 * both the product id and that type are sent with the order.
 */
package com.telnelio.bnjy.zhifen.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.bean.DownOrderBean;
import com.telnelio.bnjy.zhifen.bean.VideoInfoBean;
import com.telnelio.bnjy.zhifen.pay.PaySubmitActivity;
import com.telnelio.bnjy.zhifen.util.IntentUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * 提交订单: 商品(SUBMIT_commodityType "1" 课程 VideoInfoBean.DataBean.InfoBean, "5" 会员
 * AppVipListBean.DataBean.ListBean.ChildBean, 在 SUBMIT_commodityData 中)下单后进入支付页面
 */
public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTitleTv, commodityTitleTv, commodityPriceTv;
    private ImageView titleBackImg;
    private Button submitBtn;
    private String commodityType;
    private int shopId;

    private static OrderSubmitActivity instance;

    /**
     * 支付完成后由PayWebActivity关闭; 还没有打开过或已关闭时返回一个新的实例
     */
    public static OrderSubmitActivity getInstance() {
        return instance == null ? new OrderSubmitActivity() : instance;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleBackImg = findViewById(R.id.title_back_img);
        commodityTitleTv = findViewById(R.id.commodity_title_tv);
        commodityPriceTv = findViewById(R.id.commodity_price_tv);
        submitBtn = findViewById(R.id.submit_btn);
        titleTitleTv.setText("提交订单");
        titleBackImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        instance = this;
        commodityType = getIntent().getStringExtra("SUBMIT_commodityType");
        // Only "5" reads a vip item; any other type, including a missing one, reads a course item,
        // and a missing extra would fail at the getter calls.
        if ("5".equals(commodityType)) {
            AppVipListBean.DataBean.ListBean.ChildBean vip = getIntent().getParcelableExtra("SUBMIT_commodityData");
            shopId = vip.getId();
            commodityTitleTv.setText(vip.getClassify_name());
            commodityPriceTv.setText(StringUtil.getMoneyInFloat(vip.getPrice()));
        } else {
            VideoInfoBean.DataBean.InfoBean course = getIntent().getParcelableExtra("SUBMIT_commodityData");
            shopId = course.getId();
            commodityTitleTv.setText(course.getTitle());
            commodityPriceTv.setText(StringUtil.getMoneyInFloat(course.getPrice()));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears only its own reference, so an older screen destroyed after a newer one started
        // does not wipe the newer one.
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
            case R.id.submit_btn:
                // The id goes as a string, e.g. 12 becomes "12", together with the raw commodity
                // type.
                IntentUtil.appDownOrder(shopId + "", commodityType, new IntentUtil.NetCallBack<DownOrderBean>() {
                    @Override
                    public void onNext(DownOrderBean value) {
                        // Only code 200 moves on to payment; any other code shows the server
                        // message and this screen stays open.
                        if (value.getCode() == 200) {
                            Intent intent = new Intent(OrderSubmitActivity.this, PaySubmitActivity.class);
                            intent.putExtra("PAY_data", value.getData());
                            // This screen is not finished here, so it stays under the payment
                            // page.
                            startActivity(intent);
                        } else {
                            ToastUtil.show(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures only show the shared error toast; the order is not
                        // retried.
                        ToastUtil.showNetError();
                    }
                }, this);
                break;
        }
    }
}
