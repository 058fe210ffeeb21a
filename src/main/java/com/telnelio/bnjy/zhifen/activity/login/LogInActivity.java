/*
 * One screen switches between a login form and a registration form by showing one input layout and
 * its top button while hiding the other pair; the bottom button reads which layout is visible to
 * pick the other mode. Login posts the phone and password. On response codes "1" or "2" it starts
 * the IM SDK login, sets a push alias and stores user fields through SharePreferenceUtil, then
 * opens FinalMainActivity and closes. Registration needs a phone, a password and an SMS code;
 * getCode requests the code and runs a 60-second countdown on the code button. A static field
 * exposes the live instance through getIn().
 */
package com.telnelio.bnjy.zhifen.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.forget.ForgetPwdActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.module.im.IMErrorUtils;
import com.telnelio.bnjy.zhifen.module.im.helper.HMSPushHelper;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 登陆
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener {

    private EditText username_et;
    private EditText password_et;
    private LinearLayout login_input_layout;
    private EditText register_password_et;
    private LinearLayout register_input_layout;
    private TextView code_tv;
    private Button top_red_btn;
    private Button bottom_white_btn;
    private LinearLayout login_layout;
    private Button top_login_btn;
    private EditText register_phone_et;
    private EditText register_code_et;
    private TextView forgetPwdTv;
    /**
     * Set in initData and cleared in onDestroy only while it still points to the instance being
     * destroyed, so a later instance's reference survives an older one's teardown.
     */
    private static LogInActivity in;

    /**
     * Returns null before initData has run and after the current instance is destroyed.
     */
    public static LogInActivity getIn() {
        return in;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_log_in;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initData() {
        in = this;
        // Starts in login mode and clears both password boxes.
        initLogin(true);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update code_tv after the screen is
        // gone.
        if (codeTime != null) {
            codeTime.cancel();
        }
        if (in == this) {
            in = null;
        }
        super.onDestroy();
    }

    private void initView() {
        username_et = findViewById(R.id.username_et);
        password_et = findViewById(R.id.password_et);
        login_input_layout = findViewById(R.id.login_input_layout);

        register_password_et = findViewById(R.id.register_password_et);
        register_input_layout = findViewById(R.id.register_input_layout);

        code_tv = findViewById(R.id.code_tv);
        top_red_btn = findViewById(R.id.top_red_btn);
        bottom_white_btn = findViewById(R.id.bottom_white_btn);
        login_layout = findViewById(R.id.login_layout);
        top_login_btn = (Button) bindView(R.id.top_login_red_btn);
        register_phone_et = (EditText) bindView(R.id.register_phone_et);
        register_code_et = (EditText) bindView(R.id.register_code_et);
        forgetPwdTv = (TextView) bindView(R.id.forget_pwd_tv);

        top_red_btn.setOnClickListener(this);
        top_login_btn.setOnClickListener(this);
        bottom_white_btn.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        username_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates the login button while the login form is shown. The check uses
                // untrimmed text, so a box holding only spaces counts as filled here, though
                // login() trims and rejects it.
                if (login_input_layout.getVisibility() == View.VISIBLE && register_input_layout.getVisibility() == View.GONE) {
                    if (!username_et.getText().toString().equals("") && !password_et.getText().toString().equals("")) {
                        // Example: with "13800000000" and "abc" entered the button turns fully
                        // opaque and clickable. Clearing either box drops it to half opacity and
                        // makes it unclickable.
                        top_red_btn.setAlpha(1f);
                        top_red_btn.setClickable(true);
                    } else {
                        top_red_btn.setAlpha(0.5f);
                        top_red_btn.setClickable(false);
                    }
                }
            }
        });
        password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the username watcher, this one does not check which form is visible.
                if (!username_et.getText().toString().equals("") && !password_et.getText().toString().equals("")) {
                    top_red_btn.setAlpha(1f);
                    top_red_btn.setClickable(true);
                } else {
                    top_red_btn.setAlpha(0.5f);
                    top_red_btn.setClickable(false);
                }
            }
        });
        // 60000 ms in 1000 ms ticks. The label shows whole seconds by integer division, e.g. 59800
        // ms left gives "已发送59". onFinish makes the button clickable again and restores the red
        // background that getCode swapped for gray.
        codeTime = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clicks are blocked by the ticks, not by getCode, so repeated taps stop only once
                // the timer runs.
                code_tv.setClickable(false);
                code_tv.setText("已发送" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                code_tv.setClickable(true);
                code_tv.setText("重新获取验证码");
                code_tv.setBackgroundResource(R.drawable.circle_bg_btn_red);
            }
        };
        code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottom_white_btn:
                // Any other visibility combination matches neither branch and the click does
                // nothing.
                if (login_input_layout.getVisibility() == View.VISIBLE && register_input_layout.getVisibility() == View.GONE) {
                    initRegister();
                } else if (login_input_layout.getVisibility() == View.GONE && register_input_layout.getVisibility() == View.VISIBLE) {
                    initLogin(true);
                }
                break;
            case R.id.top_red_btn:
                login();
                break;
            case R.id.top_login_red_btn:
                register();
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, ForgetPwdActivity.class).putExtra("type", 0));
                break;
        }
    }

    private void initRegister() {
        // Phone and code boxes keep their text; only the registration password is cleared.
        top_login_btn.setVisibility(View.VISIBLE);
        top_red_btn.setVisibility(View.GONE);
        register_input_layout.setVisibility(View.VISIBLE);
        login_input_layout.setVisibility(View.GONE);
        bottom_white_btn.setText("已有账号登录");
        top_red_btn.setAlpha(1f);
        register_password_et.setText("");
    }

    /**
     * isClear false keeps the registration password, as after a successful registration. The login
     * password is always cleared.
     */
    private void initLogin(boolean isClear) {
        top_red_btn.setVisibility(View.VISIBLE);
        top_login_btn.setVisibility(View.GONE);
        register_input_layout.setVisibility(View.GONE);
        login_input_layout.setVisibility(View.VISIBLE);
        top_red_btn.setAlpha(0.5f);
        bottom_white_btn.setText("新用户注册");
        password_et.setText("");
        if (isClear) {
            register_password_et.setText("");
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Both values are trimmed, so blank or space-only input stops here with a toast and no
        // request is sent.
        final String userName = username_et.getText().toString().trim();
        final String pwd = password_et.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入登录密码");
            return;
        }

        // The request carries both the MD5 of the password and the plain password.
        HttpUtils.postHttp(ReaderApi.getInstance().getUserIfo2(userName, Md5Utils.md5(pwd), pwd), this, new HttpUtils.HttpCallBack<GetUserInfo2Bean>() {
            @Override
            public void success(GetUserInfo2Bean mObj) {
                // The code is compared as a string here, while the MsgBean responses compare an
                // int. Any code other than "1" or "2" just shows the server message.
                if (!mObj.getCode().equals("1") && !"2".equals(mObj.getCode())) {
                    ToastUtil.show(mObj.getMesg());
                } else {
                    MyApp app = ((MyApp)getApplicationContext());

                    // IM帐号登录
                    loginIM(mObj.getData().getAppUserInfo().getMobileNo(), "123456");

                    // 设置推送别名
                    PushHelper.setAlias(LogInActivity.this, 18, mObj.getData().getAppUserInfo().getStudentCode());

                    // 保存服务ID
                    SharePreferenceUtil.saveState(mObj.getData().getAppUserInfo().getServiceId());

                    //普通工本类型保存
                    SharePreferenceUtil.saveCurrentPersonGBType(mObj.getData().getAppUserInfo().getType());
                    //保存合同类型
                    SharePreferenceUtil.saveCurrentContractType(mObj.getData().getAppUserInfo().getContractType());

                    // 登陆成功后保存当前用户的登陆信息
                    SharePreferenceUtil.saveLoginMessage(mObj, userName, pwd);

                    // 保存IMId，要在登陆成功后保存
                    SharePreferenceUtil.saveIMId(mObj.getData().getAppUserInfo().getMobileNo());

                    // The IM login started above is asynchronous, so the main screen opens without
                    // waiting for it. Finishing removes this screen from the back stack.
                    Intent intent = new Intent(LogInActivity.this, FinalMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            // Nothing happens here on failure, so the form stays as it was.
            @Override
            public void error(Throwable error) {

            }
        },true);
    }

    private void register() {
        final String phone = register_phone_et.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        final String password = register_password_et.getText().toString().trim();

        // Checks run in the order phone, password, code, and the first failure stops with its
        // toast. Only a minimum length is enforced: "12345" is rejected, "1234567" passes.
        if (TextUtils.isEmpty(password) || (password.length() < 6)) {
            ToastUtil.show("请输入6-8位密码");
            return;
        }

        String code = register_code_et.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        final String forUserName = "";

        HttpUtils.postHttp(ReaderApi.getInstance().registerByUserName(forUserName, Md5Utils.md5(password), code, phone, password), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean obj) {
                // Here success is the integer code 1. The form switches to login and the
                // registered phone is copied into the username box so the user only has to type
                // the password.
                if (obj.getCode() == 1) {
                    ToastUtil.show("注册成功!");

                    initLogin(false);
                    // 注册成功后就保存一下登录账号
                    username_et.setText(register_phone_et.getText().toString());
                } else {
                    ToastUtil.show(obj.getMesg());
                }
            }

            @Override
            public void error(Throwable error) {

            }
        },true);
    }

    /**
     * Created in initView, so it stays null until then; onDestroy checks for that.
     */
    private CountDownTimer codeTime;

    /**
     * Validates the registration phone, then asks the server for an SMS code.
     */
    private void getCode() {

        final String userName = register_phone_et.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        HttpUtils.postHttp(ReaderApi.getInstance().getCode(userName,""), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean mObj) {
                if (mObj.getCode() == 1) {
                    // The same timer object is reused for each request. During a countdown the
                    // button is unclickable, so start() is not reached again until onFinish.
                    codeTime.start();
                    // The gray background stays until onFinish swaps red back in.
                    code_tv.setBackgroundResource(R.drawable.circle_bg_btn_gray);
                    ToastUtil.show("验证码已发送!");
                } else {
                    ToastUtil.show(mObj.getMesg());
                }
            }

            @Override
            public void error(Throwable error) {

            }
        },true);
    }

    /**
     * 登陆IMsdk
     *
     * @param id
     */
    private void loginIM(String id, String pwd) {
        // If the SDK reports an earlier login, no new login is attempted and the existing IM
        // session stays.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            // 登陆环信聊天
            EMClient.getInstance().login(id, pwd, new EMCallBack() {//回调
                @Override
                public void onSuccess() {

                    // Loads the SDK's stored groups and conversations after login, then requests
                    // the HMS push token.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // 聊天登录成功
                    HMSPushHelper.getInstance().getHMSToken(LogInActivity.this);
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(final int code, String message) {
                    // The callback may arrive off the main thread, so the toast is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("聊天登录失败: " + IMErrorUtils.getErrorMsg(code));
                        }
                    });

                }
            });
        }

    }
}
