/*
 * Hosts the IM chat fragment for the user id given in the intent extras, hides the floating view,
 * and asks for camera, audio and storage permissions. A connection listener registered in onCreate
 * and removed in onDestroy turns disconnects into toasts. The static activityInstance points at
 * the most recently created screen and is cleared only by that same instance. onNewIntent keeps a
 * single chat screen: the same user reuses it, and a different user replaces it.
 */
package com.telnelio.bnjy.zhifen.module.im;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.floatview.FloatView;
import com.example.statusbarlibrary.StatusBarUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;
import com.hyphenate.easeui.ui.EaseBaseActivity;

public class ChatActivity extends EaseBaseActivity {

    public static ChatActivity activityInstance;
    private IMFragment chatFragment;
    protected boolean isConflict;
    String toChatUsername;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        StatusBarUtil.setTransparent(this);
        activityInstance = this;
        //get user id or group id
        toChatUsername = getIntent().getExtras().getString("userId");
        chatFragment = new IMFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        String permissionInfo[] = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // Both callbacks are empty, so a denied permission changes nothing in this activity.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissionInfo, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });

        EMClient.getInstance().addConnectionListener(connectionListener);

        FloatView.getInstance(this).hideFloatView();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system's answer to PermissionsManager so the request made in onCreate can be
        // resolved.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }


    protected EMConnectionListener connectionListener =new  EMConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {

            // With no stored user name, for example after logging out, disconnects are ignored
            // silently.
            if (TextUtils.isEmpty( SharePreferenceUtil.getUserName())){return;}
            // account removed, logged in elsewhere, service restricted, password changed, kicked by other device
            if (error == 207 || error == 206 || error == 305 || error == 216 || error == 217) {

               // The toast is posted with runOnUiThread because the callback is not assumed to
               // arrive on the main thread; any other code, such as 2, falls to the generic retry
               // message below.
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("账户在另外一台设备登录,请重新登录");
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("用户登录聊天服务器失败,请重试或重新登录");
                    }
                });


            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the IM client from keeping a reference to this destroyed activity
        // and calling it.
        EMClient.getInstance().removeConnectionListener(connectionListener);

        // An older instance destroyed after a newer one was created must not clear the newer one's
        // reference.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // Example: chatting with "a", an intent for "b" (or with no userId, since equals(null) is
        // false) finishes this screen and starts a fresh one.
        if (toChatUsername.equals(username)){
            super.onNewIntent(intent);
        }
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether back closes the screen.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername(){
        return toChatUsername;
    }

    private boolean isConnected(){
        return EMClient.getInstance().isConnected();
    }

}
