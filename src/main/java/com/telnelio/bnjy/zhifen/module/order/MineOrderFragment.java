/*
 * Shows the user's orders in a RecyclerView, filtered by a five-tab bar whose selected tab sets
 * the pay_states value sent with the order request. getNetData fetches the list through RxJava for
 * the stored mobile number and cancels any earlier request. It runs on tab change, on resume and
 * after a successful review. Tapping an order opens OrderDetailsActivity, while the review action
 * opens a bottom dialog whose text and star count are posted through a Retrofit callback. The
 * dialog, the rating and the list subscription are kept in fields shared by these steps, and the
 * subscription is disposed when the view is destroyed.
 */
package com.telnelio.bnjy.zhifen.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.AppMsgBean;
import com.telnelio.bnjy.zhifen.bean.AppOrderBean;
import com.telnelio.bnjy.zhifen.bean.TabEntity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.CRatingBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineOrderFragment extends BaseFragment implements View.OnClickListener {
    private CommonTabLayout orderTablayout;
    private RecyclerView orderRv;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private Button titleRightBtn;
    private ImageView titleBackImg;
    private ImageButton titleSearchBtn;
    private Dialog evaluationDialog;
    private ImageView closeBtn;
    private Button sendBtn;
    private RelativeLayout pingjia;
    private EditText messageEd;
    private CRatingBar starBar;
    private ArrayList<CustomTabEntity> mTabEntities;
    private OrderListRvAdapter rvAdapter;
    /**
     * Order state filter sent with every list request. It is empty for the first tab and set by
     * getStateByPos when a tab is selected.
     */
    private String pay_states = "";
    /**
     * This field is shared by every evaluation dialog and is reset to 3 when a dialog opens. If
     * the user doesn't touch the stars, the rating sent is 3.
     */
    private int ratingStars = 3;
    /**
     * Current list subscription, kept so that a newer request or onDestroyView can cancel it
     * before its result reaches the adapter.
     */
    private Disposable orderDisposable;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initView(View view) {
        orderRv = (RecyclerView) bindView(R.id.order_rv);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        pingjia = (RelativeLayout) findViewById(R.id.pingjia);
        orderRv = (RecyclerView) findViewById(R.id.order_rv);
        orderTablayout = (CommonTabLayout) findViewById(R.id.order_tablayout_sss);
        titleTitleTv.setText("我的订单");
    }

    @Override
    protected void initData() {
        // Runs after initView, so the views used here are already bound. The tab entities must be
        // built before setTabData receives them.
        titleBackImg.setOnClickListener(this);
        initFragmentWithTitles();
        initRv();
        orderTablayout.setTabData(mTabEntities);
        orderTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pay_states = getStateByPos(position);
                getNetData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Loads the first tab's orders with an empty filter. onResume also calls getNetData, which
        // disposes this request if it is still pending.
        getNetData();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        orderRv.setLayoutManager(linearLayoutManager);
        rvAdapter = new OrderListRvAdapter(getActivity());
        orderRv.setAdapter(rvAdapter);
        rvAdapter.setOnItemOrderListener(new OrderListRvAdapter.OnItemOrderListener() {
            @Override
            public void OnItemClick(int position, AppOrderBean.DataBean.ListBean listBean) {
                // Passes the order id and the whole list bean. putExtra only accepts an object
                // like this if its type is Serializable or Parcelable.
                Intent in = new Intent(getActivity(), OrderDetailsActivity.class);
                in.putExtra("ORDER_NUM", listBean.getOrder_id());
                in.putExtra("ORDER_Data", listBean);
                startActivity(in);
            }

            @Override
            public void OnItemEvaluation(int position, AppOrderBean.DataBean.ListBean listBean) {
                gotoEvaluation(listBean);
            }
        });
    }

    private void gotoEvaluation(AppOrderBean.DataBean.ListBean listBean) {
        // A new dialog is built for every review and stored in the field, so the success callback
        // in sendEvaluation dismisses the one opened last.
        evaluationDialog = new Dialog(getActivity(), R.style.MyDialog);
        ratingStars = 3;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_evaluation, null);
        closeBtn = (ImageView) view.findViewById(R.id.close_btn);
        sendBtn = (Button) view.findViewById(R.id.send_btn);
        messageEd = (EditText) view.findViewById(R.id.message_ed);
        starBar = (CRatingBar) view.findViewById(R.id.evaluation_dialog_ratingbar);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluationDialog.dismiss();
            }
        });
        starBar.setOnRatingChangeListener(new CRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast drops fractions, so a rating of 4.5 is stored as 4.
                ratingStars = (int) ratingCount;
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text and rating are read when send is tapped, so an untouched text box is
                // sent as an empty string.
                String message = messageEd.getText().toString();
                sendEvaluation(message, ratingStars, listBean);
            }
        });
        evaluationDialog.setContentView(view);
        Window window = evaluationDialog.getWindow();
        // Anchors the dialog to the bottom of the screen and stretches it to full width. Its
        // height is 400 dp converted to pixels for the screen density.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.dip2px(getActivity(), 400.0f);
        window.setAttributes(layoutParams);
        evaluationDialog.show();
    }

    private void sendEvaluation(String message, int ratingStars, AppOrderBean.DataBean.ListBean listBean) {
        getLoading().show();

        // Shop id, shop type and rating are turned into strings with + "", so a rating of 3 is
        // sent as "3". Retrofit runs the call in the background and delivers these callbacks on
        // the Android main thread, where the toasts and the dialog are touched.
        ReaderApi.getInstanceVideo().storeComment(SharePreferenceUtil.getMobile(), listBean.getShop_id() + "", message, ratingStars + "", listBean.getShop_type() + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // A missing body, as with an error status, is turned into an IOException so
                    // that it shows the same network-error toast as a failed read.
                    if (body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String result = body.string();
                    Log.d("MineOrderFragment", result);
                    AppMsgBean appMsgBean = new Gson().fromJson(result, AppMsgBean.class);
                    // Here the code is compared as the string "200". On success the dialog closes
                    // and the order list is fetched again.
                    if (appMsgBean.getCode().equals("200")) {
                        ToastUtil.show("评论成功");
                        if (evaluationDialog != null) {
                            evaluationDialog.dismiss();
                        }
                        getNetData();
                    } else {
                        ToastUtil.show(appMsgBean.getMsg() + "");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("网络异常");
                }
                // Runs after either branch of the try, so the loading indicator closes whether the
                // review was accepted, rejected or the body could not be read.
                getLoading().dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.show("网络异常");
                getLoading().dismiss();
            }
        });
    }

    private void getNetData() {
        // Disposing the previous subscription keeps a slower, older response, such as one for the
        // previous tab, from overwriting the list for the current tab.
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        getLoading().show();
        ReaderApi.getInstanceVideo()
                .appOrder(SharePreferenceUtil.getMobile(), pay_states, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved as soon as the subscription starts, so the next call or
                        // onDestroyView can cancel it.
                        orderDisposable = d;
                    }

                    @Override
                    public void onNext(AppOrderBean appOrderBean) {
                        // Unlike the review response, this code is compared as an int.
                        if (appOrderBean.getCode() == 200) {
                            rvAdapter.setListBeans(appOrderBean.getData().getList());
                        } else {
                            ToastUtil.show(appOrderBean.getMsg());
                        }
                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a failed parse, shows the generic network message
                        // and closes the loading indicator.
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initFragmentWithTitles() {
        // The tab order must match getStateByPos, because the index selected here picks the filter
        // value there.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("全部订单"));
        mTabEntities.add(new TabEntity("待支付"));
        mTabEntities.add(new TabEntity("已超时"));
        mTabEntities.add(new TabEntity("已完成"));
        mTabEntities.add(new TabEntity("已取消"));
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from OrderDetailsActivity shows
        // freshly fetched orders.
        getNetData();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a late response from reaching the adapter and the loading
        // indicator after the views are gone.
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Maps a tab index to the pay_states value: 0 to empty, 1 to "1", 2 to "3", 3 to "7" and 4 to
     * "8". Any other index also gives empty, the same as the first tab.
     */
    private String getStateByPos(int position) {
        switch (position) {
            case 0:
                return "";

            case 1:
                return "1";

            case 2:
                return "3";

            case 3:
                return "7";

            case 4:
                return "8";
        }
        return "";
    }
}
