/*
 * Lets the user redeem a card by typing its number and password. The confirm button sends both,
 * with the mobile number from SharePreferenceUtil, to ReaderApi's appExchange; the back icon and
 * the cancel button close the screen. The request runs on an RxJava IO thread and its reply
 * arrives on the main thread. There a 200 code closes the screen, and any reply that arrives shows
 * its server message as a toast.
 */
package com.telnelio.bnjy.zhifen.module.my.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.AppExchangeBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CardExchangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTitleTv;
    private Button cancelBtn;
    private Button confirmBtn;
    private ImageView titleBackImg;
    private EditText passwordEd;
    private EditText cardNumEd;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_card_exchange;
    }

    @Override
    protected void initViews() {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        passwordEd = (EditText) findViewById(R.id.password_ed);
        cardNumEd = (EditText) findViewById(R.id.card_num_ed);

        titleTitleTv.setText("学习卡兑换");
        titleBackImg.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, so the clicked view's id chooses the action; back and
        // cancel do the same thing.
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.confirm_btn:
                getNetData();
                break;
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    /**
     * Both fields are read at click time with no local check, so empty input reaches the server as
     * empty strings and the reply decides the outcome. The last two arguments are fixed values
     * passed as they stand.
     */
    private void getNetData() {
        ReaderApi.getInstanceVideo().appExchange(SharePreferenceUtil.getMobile(), cardNumEd.getText().toString(), passwordEd.getText().toString(),
                "4", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppExchangeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppExchangeBean appLoginBean) {
                        // The toast below also runs after finish(), so on success the user still
                        // sees the server message as the screen closes. Any other code keeps the
                        // screen open for another try.
                        if (appLoginBean.getCode() == 200) {
                            finish();
                        }
                        ToastUtil.show(appLoginBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures end here with a generic network-error
                        // toast, and the screen stays open.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
