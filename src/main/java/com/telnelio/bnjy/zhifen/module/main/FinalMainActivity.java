/*
 * Hosts the app's main screen: a five-item bottom bar that swaps four fragments into
 * main_framelayout, plus startup checks for permissions and a new version, and watching of the
 * chat connection. onTabSelected gates tabs on login. With no stored user name, only the first two
 * items open. When logged in, the fourth item opens a robot chat instead of a fragment, and the
 * fifth maps to the fourth fragment. initData registers connectionListener and onDestroy removes
 * it. Its disconnect callbacks open dialogs that clear login data and restart at the login screen.
 * Back must be pressed twice within two seconds to quit the process.
 */
package com.telnelio.bnjy.zhifen.module.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.course.CourseFragment;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.module.home.HomeAdvisoryFragment;
import com.telnelio.bnjy.zhifen.module.home.HomeFragment;
import com.telnelio.bnjy.zhifen.module.my.MineInfoFragment;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.VersionViewDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.baijiahulian.BJVideoPlayerSDK;
import com.example.statusbarlibrary.StatusBarUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;

public class FinalMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    private BottomNavigationBar bottomNavigationBar;
    /**
     * Four fragments for five bar items: index 3 is reached from bar position 4, because position
     * 3 never gets a fragment.
     */
    private List<Fragment> tabsFragmentList = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long mExitTime;
    private View bottom_view;
    /**
     * Kept so showLogoutDialog does not stack a second copy while one is visible.
     */
    private AlertDialog leaveDialog;
    private boolean isShowPermission=true;
    @Override
    protected int setLayout() {
        return R.layout.activity_final_main;
    }
    private CourseFragment courseFragment;
    @Override
    protected void setLayoutBefore() {
        this.setIsOpenTopTitle(false);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initViewBefore() {
        setTabsFragmentList();
    }

    /**
     * The list must be filled before onTabSelected first runs, because that method indexes into
     * it.
     */
    private void setTabsFragmentList() {
        courseFragment = new CourseFragment();

        tabsFragmentList.add(new HomeFragment());
        tabsFragmentList.add(courseFragment);
        tabsFragmentList.add(new HomeAdvisoryFragment());
        tabsFragmentList.add(new MineInfoFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogInActivity.getIn();
    }


    @Override
    protected void initViews() {
        // A missing float or notification permission sends the user to a settings prompt. The
        // float permission also decides later whether the chat dialogs use an overlay window.
        CommonUtil.requestPermissions(this);
        MyApp applications = (MyApp) getApplicationContext();
        boolean havePermission = CommonUtil.isHaveFloatPermission(this);
        boolean isHaveNotificationPermission = CommonUtil.isHaveNotificationPermission(this);
        if (!havePermission || !isHaveNotificationPermission) {
            CommonUtil.showSettingDialog(this, "程序需要悬浮窗或通知权限");
        }

        TextUtils.isEmpty(SharePreferenceUtil.getUserName());

        bottom_view = findViewById(R.id.bottom_view);

        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setTabSelectedListener(this);


        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        bottomNavigationBar.setBarBackgroundColor(R.color.colorWhite);
        MyApp applicationContext = (MyApp) getApplicationContext();
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.shouye, "首页").setActiveColorResource(R.color.colorRed))
                .addItem(new BottomNavigationItem(R.drawable.kc, "课程").setActiveColorResource(R.color.colorRed))
                .addItem(new BottomNavigationItem(R.drawable.zixun, "资讯").setActiveColorResource(R.color.colorRed))
                .addItem(new BottomNavigationItem(R.drawable.wenda, "问答").setActiveColorResource(R.color.colorRed))
                .addItem(new BottomNavigationItem(R.drawable.geren, "我的").setActiveColorResource(R.color.colorRed)
                ).setFirstSelectedPosition(0).initialise();
        // Called directly so the home fragment is placed in main_framelayout at start.
        onTabSelected(0);
        //判断底部是否有虚拟键
        boolean hasNavigationBar = CommonUtil.checkDeviceHasNavigationBar(this);
        // bottom_view is shown only when the device has an on-screen navigation bar.
        if (!hasNavigationBar) {
            bottom_view.setVisibility(View.GONE);
        } else {
            bottom_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        // Paired with removeConnectionListener in onDestroy, so the listener does not outlive this
        // activity.
        EMClient.getInstance().addConnectionListener(connectionListener);
        checkVersion();
    }

    /**
     * Sends the installed versionName to the server. A reply with code 0 opens the update dialog.
     * A null bean, any other code or a network error does nothing. A NameNotFoundException for the
     * app's own package is only printed.
     */
    private void checkVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            HttpUtils.postHttp(ReaderApi.getInstance().checkVersion(version), this, new HttpUtils.HttpCallBack<MsgBean>() {
                @Override
                public void success(MsgBean bean) {
                    if (bean != null && bean.getCode() == 0) {
                        new VersionViewDialog.Builder(FinalMainActivity.this).createDialog().show();
                    }
                }

                @Override
                public void error(Throwable ex) {

                }
            }, false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(int position) {
        //判断是否需要登录 0 1 不需要
        if (TextUtils.isEmpty(SharePreferenceUtil.getUserName())) {
            // Logged out: positions 2, 3 and 4 snap the bar back to 0 and open the login screen
            // instead of a fragment.
            if (1 != position && 0 != position) {
                bottomNavigationBar.selectTab(0);
                startActivity(new Intent(FinalMainActivity.this, LogInActivity.class));
                return;
            }
        } else {
            MyApp applicationContext = (MyApp) getApplicationContext();
            // Logged in: position 3 opens the robot chat and returns before any fragment is
            // replaced.
            if (3 == position) {
                bottomNavigationBar.selectTab(0);
                gotoRobot();
                return;
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MyApp applicationContext = (MyApp) getApplicationContext();
        // Bar position 4 maps to list index 3 (MineInfoFragment). Positions 0 to 2 index directly;
        // for example, 2 gives HomeAdvisoryFragment.
        if (4 == position) {
            position = 3;
        }
        // replace rather than add, so the container holds one tab fragment at a time; each
        // selection commits its own transaction.
        transaction.replace(R.id.main_framelayout, tabsFragmentList.get(position));
        transaction.commit();
    }

    private void gotoRobot() {
        // The third argument creates the conversation if it does not exist yet. Clearing it means
        // each visit starts from an empty history before the greeting is sent.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("robot1", EMConversation.EMConversationType.Chat, true);
        conversation.clearAllMessages();

        EMMessage message = EMMessage.createTxtSendMessage("你好", "robot1");
        message.setAttribute("type", "robot");
        EMClient.getInstance().chatManager().sendMessage(message);

        CommonViewHandlerUtils.gotoChat(this, "robot1", "问答");
        // Moves the bar's selection back to the first item, so the Q&A item does not stay
        // highlighted.
        bottomNavigationBar.selectTab(0);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed to exit; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // With mExitTime at 0, the first press always toasts. A second press 1500 ms later is
        // within 2000 ms, so the activity finishes and System.exit(0) ends the process. A press
        // after 2500 ms only toasts again and resets the timer.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.show("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to the easeui PermissionsManager; super is not called.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Releases the video SDK's download client and the connection listener before the base
        // teardown.
        BJVideoPlayerSDK.getInstance().releaseDownloadClient();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }


    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // Ignored when no user name is stored, so a disconnect after logout opens no dialog.
            if(TextUtils.isEmpty(SharePreferenceUtil.getUserName())){
                return;
            }
            // Codes 206 and 217 lead to the forced logout dialog, 207 leads to the reconnect
            // prompt, and any other code shows nothing. The dialogs are posted with runOnUiThread,
            // so they are built on the main thread whatever thread delivers the callback.
            if (error == 206 || error == 217) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLogoutDialog();
                    }
                });
            } else if (error == 207) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDisconnectionDialog();
                    }
                });

            }
        }

        @Override
        public void onConnected() {

        }
    };

    /**
     * show the dialog when user logged into another device
     */
    private void showLogoutDialog() {
        // Returns early if the dialog is already visible, so repeated disconnect events show it
        // once. It is also skipped while the app is not in the foreground.
        if (leaveDialog != null && leaveDialog.isShowing()) {
            return;
        }
        if (!EasyUtils.isAppRunningForeground(this)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable: the only way out is the button, and that always logs out.
        builder.setCancelable(false);
        builder.setTitle("账户在另外一台设备登录,请重新登录");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // Cleared so that a later forced logout can show a new dialog.
                leaveDialog = null;
                PushHelper.deleteAlias(FinalMainActivity.this,18);
                SharePreferenceUtil.clearLoginMessage();
                // 跳转到登录界面
                Intent intent = new Intent(FinalMainActivity.this, LogInActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the back stack, so the login screen is
                // the only activity and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        leaveDialog = builder.create();
        // From API 26 an app's overlay window must use TYPE_APPLICATION_OVERLAY. Both types need
        // the floating-window permission checked in initViews; without it the dialog stays a
        // normal activity window.
        if (CommonUtil.isHaveFloatPermission(this)) {
            if (Build.VERSION.SDK_INT >= 26) {
                leaveDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
            } else {
                leaveDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
            }
        }
        leaveDialog.show();
    }

    private void showDisconnectionDialog() {

        if (!EasyUtils.isAppRunningForeground(this)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancelable, and the cancel button only dismisses, so the user stays logged in.
        builder.setCancelable(true);
        builder.setTitle("连接不到聊天服务器,是否重新登录?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // Same logout steps as showLogoutDialog: remove the push alias, clear the saved
                // login, then restart at login in a fresh task.
                PushHelper.deleteAlias(FinalMainActivity.this,18);
                SharePreferenceUtil.clearLoginMessage();
                // 跳转到登录界面
                Intent intent = new Intent(FinalMainActivity.this, LogInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        // Same overlay window choice as in showLogoutDialog, depending on the float permission and
        // API level.
        if (CommonUtil.isHaveFloatPermission(this)) {
            if (Build.VERSION.SDK_INT >= 26) {
                dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
            } else {
                dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
            }
        }
        dialog.show();
    }
}
