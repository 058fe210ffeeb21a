/*
 * Shows either the member's VIP status or the plans on sale. initData asks the server, through a
 * Retrofit call, whether the stored mobile number belongs to a VIP. Members get the owned-card
 * panel, filled by appVipBuy and isVipShow. Non-members, a non-200 status and a failed appVipBuy
 * all fall back to the plan list from appVipList. Both RxJava requests add their subscriptions to
 * one CompositeDisposable, which is cleared when the view is destroyed, and tapping a plan opens
 * PayVIPActivity only when the stored VIP flag is not 1.
 */
package com.telnelio.bnjy.zhifen.module.my.vip;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BackHandledFragment;
import com.telnelio.bnjy.zhifen.bean.AppIsVipBean;
import com.telnelio.bnjy.zhifen.bean.AppVipBuyBean;
import com.telnelio.bnjy.zhifen.bean.AppVipListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.util.UiUtil;
import com.telnelio.bnjy.zhifen.view.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineVIPFragment extends BackHandledFragment implements View.OnClickListener {
    private TextView titleTitleTv;
    private ImageView titleBackImg;
    private ListView vipListLv;
    private VipListLvAdapter lvAdapter;
    private View isVipLayout;
    private TextView validityTv;
    private LinearLayout payedLayout;
    private ImageView vipShowImg;
    private TextView levelTv;
    private TextView vipDiscountsTv;
    /**
     * Holds the subscriptions from appVipBuy and appVipList; onDestroyView clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initView(View view) {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        vipListLv = (ListView) findViewById(R.id.vip_list_lv);
        titleTitleTv.setText("我的VIP");
        titleBackImg.setOnClickListener(this);
        vipListLv = (ListView) findViewById(R.id.vip_list_lv);
        isVipLayout = findViewById(R.id.is_vip_layout);
        validityTv = (TextView) findViewById(R.id.validity_tv);
        payedLayout = (LinearLayout) findViewById(R.id.payed_layout);
        vipShowImg = (ImageView) findViewById(R.id.vip_show_img);
        levelTv = (TextView) findViewById(R.id.level_tv);
        vipDiscountsTv = (TextView) findViewById(R.id.vip_discounts_tv);
    }

    @Override
    protected void initData() {
        // The adapter starts empty; rows appear only if the status check leads to appVipList.
        lvAdapter = new VipListLvAdapter(getActivity());
        vipListLv.setAdapter(lvAdapter);
        appIsvip();


    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_vip;
    }


    private void appIsvip() {
        // Uses a Retrofit callback with a raw body and parses it with Gson by hand, so an empty
        // body and read errors are handled here rather than by a converter. On Android, Retrofit
        // delivers onResponse on the main thread, which is why views are changed directly inside
        // it.
        ReaderApi.getInstanceVideo().appIsvip_call(SharePreferenceUtil.getMobile()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null on a non-2xx status, with the content in errorBody.
                // That case is reported as a network problem, and neither the panel nor the list
                // is shown.
                if (response.body() == null) {
                    ToastUtil.show("网络异常");
                    return;
                }
                try {
                    // string() reads and consumes the body, so it can be called only once; it can
                    // throw the IOException caught below.
                    AppIsVipBean appIsVipBean = new Gson().fromJson(response.body().string(), AppIsVipBean.class);
                    if (appIsVipBean.getCode() == 200) {
                        // An is_vip value of 1 shows the owned-card panel and hides the list; any
                        // other value shows the plan list instead.
                        if (appIsVipBean.getData().getIs_vip() == 1) {
                            appVipBuy();

                            isVipLayout.setVisibility(View.VISIBLE);
                            vipListLv.setVisibility(View.GONE);
                        } else {
                            appVipList();
                            vipListLv.setVisibility(View.VISIBLE);
                            isVipLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 status still shows the plan list, along with the server's
                        // message.
                        appVipList();
                        vipListLv.setVisibility(View.VISIBLE);
                        isVipLayout.setVisibility(View.GONE);
                        ToastUtil.show(appIsVipBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.show("网络异常");
            }
        });

    }

    private void appVipBuy() {
        ReaderApi.getInstanceVideo().appVipBuy(SharePreferenceUtil.getMobile(), "24")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVipBuyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(AppVipBuyBean appVipBuyBean) {
                        // With code 200 the panel is filled. Otherwise only the message is shown,
                        // and the panel stays as appIsvip made it visible.
                        if (appVipBuyBean.getCode() == 200) {
                            isVipShow(appVipBuyBean);
                        } else {
                            ToastUtil.show(appVipBuyBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen switches from the member panel back to the plan
                        // list.
                        ToastUtil.showNetError();
                        appVipList();
                        vipListLv.setVisibility(View.VISIBLE);
                        isVipLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void isVipShow(AppVipBuyBean appVipBuyBean) {
        // Reads only the first entry, so the list must hold at least one item or get(0) throws
        // IndexOutOfBoundsException.
        AppVipBuyBean.DataBean.ListBean listBean = appVipBuyBean.getData().getList().get(0);
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCornersTransformation(UiUtil.dip2Px(context, 10), 0)).error(R.color.colorBgGray);
        // parent_name picks a bundled card image for vip, svip and ssvip, and any other value
        // loads vip_logo from the server. parent_name must not be null because equals is called on
        // it.
        if (listBean.getParent_name().equals("vip")) {
            Glide.with(context)
                    .load(R.drawable.card_vip)
                    .apply(requestOptions)
                    .into(vipShowImg);
        } else if (listBean.getParent_name().equals("svip")) {
            Glide.with(context)
                    .load(R.drawable.card_svip)
                    .apply(requestOptions)
                    .into(vipShowImg);
        } else if (listBean.getParent_name().equals("ssvip")) {
            Glide.with(context)
                    .load(R.drawable.card_ssvip)
                    .apply(requestOptions)
                    .into(vipShowImg);
        } else {
            Glide.with(context)
                    .load(listBean.getVip_logo())
                    .apply(requestOptions)
                    .into(vipShowImg);
        }
        // The paid-info area is shown with the level name and the remaining days exactly as the
        // server sends them.
        payedLayout.setVisibility(View.VISIBLE);
        levelTv.setText("等级: " + listBean.getClassify_name());
        validityTv.setText("剩余: " + listBean.getDay());

        // Example: a discount of 8 gives the text 课程全场8折, and the span from index 4 to 5 colors
        // the 8 red, because the fixed prefix is four characters long. For a value with more
        // characters only its first character is colored. A discount of zero or less clears the
        // text.
        if (listBean.getCourse_discount() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder("课程全场" + listBean.getCourse_discount() + "折");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorRed));
            builder.setSpan(redSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            vipDiscountsTv.setText(builder);
        } else {
            vipDiscountsTv.setText("");
        }
    }


    private void appVipList() {
        ReaderApi.getInstanceVideo().appVipList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVipListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(AppVipListBean appVipListBean) {
                        if (appVipListBean.getCode() == 200) {
                            // The click listener is set again on every successful load and
                            // replaces the previous one.
                            lvAdapter.setVipListBeans(appVipListBean.getData().getList());
                            lvAdapter.setOnItemClickListener(new VipListLvAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, AppVipListBean.DataBean.ListBean beans) {
                                    // The VIP flag comes from SharePreferenceUtil, not from the
                                    // status just fetched; when it is 1 a tap does nothing.
                                    if (SharePreferenceUtil.getIsVip() != 1) {
                                        Intent intent = new Intent(getActivity(), PayVIPActivity.class);
                                        // The plan is passed as an extra that PayVIPActivity reads
                                        // back with getParcelableExtra, so the bean type must stay
                                        // Parcelable.
                                        intent.putExtra("PAYVIP_Content", beans);
                                        startActivity(intent);
                                    }
                                }
                            });


                        } else {
                            ToastUtil.show(appVipListBean.getMsg());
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

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests so their callbacks do not touch destroyed views.
        // Unlike dispose, it leaves the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View views) {
        // Only the back image is registered with this listener.
        switch (views.getId()) {
            case R.id.title_back_img:
                getActivity().finish();
                break;
        }
    }
}
