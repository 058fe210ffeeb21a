/*
 * Lets the user pick a term for one VIP plan, which MineVIPFragment passes in under
 * PAYVIP_Content. initData fills a grid adapter with that plan's child options, puts a spacer
 * above the grid and a discount banner below it, and sends a tapped option to OrderSubmitActivity.
 */
package com.telnelio.bnjy.zhifen.module.my.vip;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.module.order.OrderSubmitActivity;
import com.telnelio.bnjy.zhifen.view.HeadFootGridView;

public class PayVIPActivity extends BaseActivity {
    private HeadFootGridView vipPayGv;
    private TextView titleTitleTv;
    private VipPayGvAdapter gvAdapter;
    private ImageView titleBackImg;
    private TextView vipDiscountsTv;
    private AppVipListBean.DataBean.ListBean listBean;


    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        vipPayGv = (HeadFootGridView) findViewById(R.id.vip_pay_gv);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv.setText("会员购买");
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The header is a plain spacer view with a minimum height of 10 pixels.
        View headView = new View(this);
        headView.setMinimumHeight(10);
        // The extra must be present, because listBean is read below without a null check.
        listBean = getIntent().getParcelableExtra("PAYVIP_Content");
        gvAdapter = new VipPayGvAdapter(this);
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_show_img, null);


        vipDiscountsTv = (TextView) footView.findViewById(R.id.vip_discounts_tv);
        // Same banner rule as in MineVIPFragment: the span from index 4 to 5 covers the first
        // character after the four-character prefix, so a discount of 8 shows its 8 in red. A
        // discount of zero or less leaves the banner empty.
        if (listBean.getCourse_discount() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder("课程全场" + listBean.getCourse_discount() + "折");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorRed));
            builder.setSpan(redSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            vipDiscountsTv.setText(builder);
        } else {
            vipDiscountsTv.setText("");
        }

        // The header and footer are added before the adapter is attached and before any data is
        // set.
        vipPayGv.addHeaderView(headView);
        vipPayGv.addFooterView(footView);
        vipPayGv.setAdapter(gvAdapter);
        gvAdapter.setChildBeans(listBean.getChild());
        gvAdapter.setOnVipPayGvListener(new VipPayGvAdapter.OnVipPayGvListener() {
            @Override
            public void onItemClick(int position, AppVipListBean.DataBean.ListBean.ChildBean childBeans) {
                Intent intent = new Intent(PayVIPActivity.this, OrderSubmitActivity.class);
                // The chosen option is passed together with a commodity type of 5 for
                // OrderSubmitActivity to read.
                intent.putExtra("SUBMIT_commodityData", childBeans);
                intent.putExtra("SUBMIT_commodityType", "5");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_vip;
    }
}
