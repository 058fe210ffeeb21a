/*
 * Shows a splash screen with a transparent status bar, waits two seconds, then tries to sign in
 * again with the credentials saved in SharePreferenceUtil before opening FinalMainActivity.
 * initData starts the delay through mHandler, and onDestroy cancels it if it has not run yet. The
 * delayed login posts the stored name and passwords through HttpUtils. A reply code of "1" or "2"
 * logs into the chat client, stores the returned profile fields and moves on; any other code moves
 * on without storing anything. A request error, or no stored name, goes through gotoLogIn, which
 * navigates only while this screen is still on top.
 */
package com.telnelio.bnjy.zhifen.activity.welcome;

import android.content.Intent;
import android.os.Handler;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;
import com.telnelio.bnjy.zhifen.module.im.IMErrorUtils;
import com.telnelio.bnjy.zhifen.module.im.helper.HMSPushHelper;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ActivityUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.example.statusbarlibrary.StatusBarUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected void setLayoutBefore() {
        // Runs before the layout is set, so the title bar is turned off and the status bar made
        // transparent before any content exists.
        setIsOpenTopTitle(false);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }


    /**
     * Created while the activity is built, so the delayed login runs on the main thread; this
     * handler is the only holder of the pending task.
     */
    private final Handler mHandler = new Handler();

    /**
     * 延时后自动登录
     */
    private void action() {
        // The 2000 ms delay keeps the splash visible; if the activity is destroyed first,
        // onDestroy clears the task and login never runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                login();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages (null token) stops the delayed login from starting
        // requests or activities from a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        action();

    }

    private void login() {
        // A non-empty stored user name is the only check for saved credentials; without one the
        // request is skipped and gotoLogIn runs at once.
        if (!SharePreferenceUtil.getUserName().equals("")) {
            HttpUtils.postHttp(ReaderApi.getInstance().getUserIfo2(SharePreferenceUtil.getUserName(),
                    SharePreferenceUtil.getPassword(), SharePreferenceUtil.getPassNoEncrypt()),
                    WelcomeActivity.this, new HttpUtils.HttpCallBack<GetUserInfo2Bean>() {

                        @Override
                        public void success(GetUserInfo2Bean getUserInfo2Bean) {
                            // Codes "1" and "2" both count as success; the code is compared as a
                            // string.
                            if (getUserInfo2Bean.getCode().equals("1")
                                    || "2".equals(getUserInfo2Bean.getCode())) {

                                // The chat login uses the mobile number from the reply as its
                                // account ID, and the next line stores the same number as the IM
                                // id.
                                loginIM(getUserInfo2Bean.getData().getAppUserInfo().getMobileNo(), "123456");

                                SharePreferenceUtil.saveIMId(getUserInfo2Bean.getData().getAppUserInfo().getMobileNo());
                                SharePreferenceUtil.saveLoginMessage(getUserInfo2Bean, SharePreferenceUtil.getUserName(), SharePreferenceUtil.getPassNoEncrypt());
                                // These Integer.valueOf calls parse string fields of the reply; a
                                // non-numeric value throws NumberFormatException, and the screen
                                // change below does not happen.
                                SharePreferenceUtil.saveCurrentPersonGBType(Integer.valueOf(getUserInfo2Bean.getData().getAppUserInfo().getType()));
                                SharePreferenceUtil.saveCurrentContractType(Integer.valueOf(getUserInfo2Bean.getData().getAppUserInfo().getContractType()));
                                SharePreferenceUtil.saveState(Integer.valueOf(getUserInfo2Bean.getData().getAppUserInfo().getServiceId()));
                                Intent intent = new Intent(WelcomeActivity.this, FinalMainActivity.class);
                                WelcomeActivity.this.startActivity(intent);
                                finish();
                            }else {
                                Intent intent = new Intent(WelcomeActivity.this, FinalMainActivity.class);
                                WelcomeActivity.this.startActivity(intent);
                                finish();
                            }


                        }

                        @Override
                        public void error(Throwable e) {
                            gotoLogIn();
                        }
                    }, false);
        } else {
            gotoLogIn();
        }
    }


    private void test() {


    }


    private void gotoLogIn() {
        // The top activity name is split on dots and its last part compared, so navigation happens
        // only while this screen is in front; for example "a.b.WelcomeActivity" gives
        // "WelcomeActivity", which matches.
        String topActivity = ActivityUtil.getTopActivity(WelcomeActivity.this);

        String[] split = topActivity.split("\\.");
        if (split[split.length - 1].equals("WelcomeActivity")) {
            Intent intent1 = new Intent(WelcomeActivity.this, FinalMainActivity.class);
            startActivity(intent1);
            finish();
        }

    }

    private void loginIM(String Id, String Psw) {

        // Skips the login when the chat client reports an earlier session, so a returning user is
        // not logged in twice.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(Id, Psw, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // 加载所有群组和会话到内存
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // 获取华为 HMS 推送 token
                    HMSPushHelper.getInstance().getHMSToken(WelcomeActivity.this);
                }

                @Override
                public void onError(final int i, final String errorMsg) {
                    // The error callback is not guaranteed to run on the main thread, so the toast
                    // is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("聊天登录失败: " + IMErrorUtils.getErrorMsg(i));
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

}
