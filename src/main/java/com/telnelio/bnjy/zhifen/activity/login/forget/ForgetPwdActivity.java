/*
 * Resets a password using a phone number, an SMS verification code and a new password typed twice.
 * The get-code button checks the number, starts a 60-second TimeCounter that disables the button
 * and shows the remaining seconds, then posts the code request through HttpUtils. The done button
 * checks all fields and sends the phone, the MD5 hash of the new password and the code through
 * ReaderApi, and handles the reply on the main thread. The type extra decides what success does:
 * close the screen, or, when it is not 0, clear login data and restart at LogInActivity in a fresh
 * task.
 */
package com.telnelio.bnjy.zhifen.activity.login.forget;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private EditText fpPhoneEt;
    private EditText fpCodeEt;
    private Button fpGetCodeBtn;
    private EditText fpNewPwdEt;
    private EditText fpRepeatPwdEt;
    private Button fpDoneBtn;
    private CustomProgressDialog customProgressDialog;
    /**
     * Stays 0 unless the launching intent carries "type"; ChangePwdActivity passes 1.
     */
    private int type = 0;


    @Override
    protected void initViewBefore() {
        // A missing extra falls back to 0, which takes the plain close-on-success path.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        fpPhoneEt = (EditText) bindView(R.id.fp_phone_et);
        fpCodeEt = (EditText) bindView(R.id.fp_code_et);
        fpGetCodeBtn = (Button) bindView(R.id.fp_get_code_btn);
        fpNewPwdEt = (EditText) findViewById(R.id.fp_new_pwd_et);
        fpRepeatPwdEt = (EditText) findViewById(R.id.fp_repeat_pwd_et);
        fpDoneBtn = (Button) findViewById(R.id.fp_done_btn);

        titleBackImg.setOnClickListener(this);
        fpDoneBtn.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        fpGetCodeBtn.setOnClickListener(this);
        titleTitleTv.setText("忘记密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fp_get_code_btn:
                getCode();
                break;
            case R.id.fp_done_btn:
                editPwdDone();
                break;
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Here the number only has to be 11 characters after trimming, so " 13800000000 " passes.
        // editPwdDone checks the format with StringUtil.isPhone instead.
        if (fpPhoneEt.getText().toString().equals("")) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (fpPhoneEt.getText().toString().trim().length() != 11) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        // The countdown starts before the request is sent, so the button stays unclickable for the
        // full 60 seconds whatever the reply.
        counter = new TimeCounter(60000, 1000);
        counter.start();
        //post
        HttpUtils.postHttp(ReaderApi.getInstance().getCode(fpPhoneEt.getText().toString(), fpPhoneEt.getText().toString()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean value) {
                // Code 1 means the code was sent; any other code shows the server message instead.
                if (value.getCode() == 1) {
                    ToastUtil.show("验证码已发送!");
                } else {
                    ToastUtil.show(value.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }, true);
    }


    /**
     * Checks run in a fixed order and stop at the first failure: phone present, phone format, new
     * password, repeat, verification code, then whether the two passwords match as typed.
     */
    private void editPwdDone() {
        if (fpPhoneEt.getText().toString().equals("")) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtil.isPhone(fpPhoneEt.getText().toString())) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (fpNewPwdEt.getText().toString().equals("")) {
            ToastUtil.show("请输入新密码");
            return;
        }

        if (fpRepeatPwdEt.getText().toString().equals("")) {
            ToastUtil.show("请再次输入新密码");
            return;
        }
        if (fpCodeEt.getText().toString().equals("")) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (!fpNewPwdEt.getText().toString().equals(fpRepeatPwdEt.getText().toString())) {
            ToastUtil.show("两次密码不一致");
            return;
        }
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // Only the password is hashed; the phone and code are sent as typed. The reply is observed
        // on the main thread so the dialog and toasts can be updated.
        ReaderApi.getInstance().updateUserName(fpPhoneEt.getText().toString(), Md5Utils.md5(fpNewPwdEt.getText().toString()), fpCodeEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean value) {
                        customProgressDialog.dismiss();
                        if (value.getCode() == 1) {
                            ToastUtil.show("密码修改成功");
                            // Type 0 just returns to the previous screen. Any other value, such as
                            // the 1 from ChangePwdActivity, takes the re-login path below.
                            if (type == 0) {
                                finish();
                            } else {
                                // Calls PushHelper.deleteAlias and clearLoginMessage before
                                // restarting at the login screen.
                                PushHelper.deleteAlias(ForgetPwdActivity.this, 18);
                                SharePreferenceUtil.clearLoginMessage();
                                Intent intent = new Intent(ForgetPwdActivity.this, LogInActivity.class);
                                // CLEAR_TASK takes effect only together with NEW_TASK. Together
                                // they remove every activity in the task, including
                                // ChangePwdActivity, so LogInActivity becomes the only screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();

                            }
                        } else {
                            // Any code other than 1 shows the server message; a null message would
                            // appear as "null".
                            ToastUtil.show("" + value.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the toast, and the screen stays open for
                        // another try.
                        customProgressDialog.dismiss();
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Null until the first get-code tap that passes the checks; kept so onDestroy can stop it.
     */
    private TimeCounter counter;

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update
        // fpGetCodeBtn after the activity is gone.
        if (counter != null) {
            counter.cancel();
        }
        super.onDestroy();
    }

    // 自定义一个CountDownTimer内部类，实现CountDownTimer中的抽象方法
    class TimeCounter extends CountDownTimer {
        /**
         * Both values are in milliseconds; getCode passes 60000 in total with 1000 between ticks.
         */
        public TimeCounter(long millisInFuture, long countDownInterval) {
            // 总时间，间隔时间
            super(millisInFuture, countDownInterval);
        }

        // 间隔时间回调
        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            fpGetCodeBtn.setTextColor(getResources().getColor(R.color.colorLightGray));
            // Integer division drops the fraction, so 59400 ms left shows "(59)秒后重新发送".
            fpGetCodeBtn.setText("(" + String.valueOf(millisUntilFinished / 1000) + ")秒后重新发送");
            // Setting this on every tick keeps the button from requesting a new code until
            // onFinish.
            fpGetCodeBtn.setClickable(false);
        }

        // 计时结束回调
        @Override
        public void onFinish() {
            // Restores the button's color, text and clickability once the full countdown has run.
            fpGetCodeBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            fpGetCodeBtn.setText("重新发送验证码");
            fpGetCodeBtn.setClickable(true);
        }
    }


}
