/*
 * Shows the account menu. initData sets up the title bar, reads the installed versionName and
 * builds a fixed list of nine MineInfoBean rows. It binds that list to a MineInfoLvAdapter, whose
 * click listener routes to onListClick. Four titles open their own screens or run a version check;
 * every other title is passed as the LOADFRAGMENT_title extra to FragmentLoadActivity, which picks
 * a fragment by that exact string. The right title button logs out of the chat client, clears the
 * stored login and restarts at the login screen.
 */
package com.telnelio.bnjy.zhifen.module.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.activity.login.forget.ChangePwdActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.MineInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.module.my.info.UserInfoActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.download.DownloadManagerActivity;
import com.telnelio.bnjy.zhifen.view.VersionViewDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class MineInfoFragment extends BaseFragment {

    private TextView titleTitleTv;
    private TextView titleRightTv;
    private ImageView titleBackImg;
    private ListView mineInfoLv;
    private List<MineInfoBean> infoBeans;
    /**
     * A new instance replaces this one on every initData run.
     */
    private MineInfoLvAdapter lvAdapter;
    /**
     * Installed app version that is sent with the version check; it stays null if the package
     * lookup fails.
     */
    private String versionName;

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initData() {
        titleTitleTv.setText("我的信息");
        titleBackImg.setVisibility(View.GONE);
        titleRightTv.setText("退出");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // initList calls back before it returns, so the adapter and click listener are in place by
        // the time initData finishes.
        initList(new MineInfoBeanCallBack() {
            @Override
            public void getList(List<MineInfoBean> infoBeans) {
                lvAdapter  = new MineInfoLvAdapter(getActivity(),infoBeans);
                mineInfoLv.setAdapter(lvAdapter);
                lvAdapter.setOnClickMineMuneListener(new MineInfoLvAdapter.OnClickMineMuneListener() {
                    @Override
                    public void onClick(int position, MineInfoBean infoBean) {
                        onListClick(position,infoBean);
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs again here, so the menu is rebuilt with a fresh adapter on every resume.
        // The version row then sends another version request when it is bound.
        initData();
    }

    private void exit() {

        final MyApp myApp = (MyApp) getActivity().getApplicationContext();
        // Without a network the method returns early, so nothing is cleared and the user stays
        // signed in.
        if (!HttpUtils.isNetworkAvalible(context)) {
            ToastUtil.show("网络已断开,请检查您的网络!");
            return;
        }

        // logout runs asynchronously and its result is not awaited. The local cleanup and restart
        // below run whatever the outcome, and onError only checks the activity before posting a
        // runnable that does nothing.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });
        //清除别名
        PushHelper.deleteAlias(getActivity(), 18);
        SharePreferenceUtil.clearLoginMessage();
        Intent restartIntent = new Intent(getActivity(), LogInActivity.class);
        // CLEAR_TASK combined with NEW_TASK removes every activity in the current task before
        // LogInActivity starts, so Back cannot return to the signed-in screens.
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(restartIntent);
    }

    private void initList(MineInfoBeanCallBack callBack) {
        // Row order matters to the adapter's spacer rule. With these nine rows the spacer shows
        // above index 7, which is 修改密码.
        infoBeans = new ArrayList<>();
        infoBeans.add(new MineInfoBean("个人信息", R.drawable.jiben));
        infoBeans.add(new MineInfoBean("我的VIP", R.drawable.vip));
        infoBeans.add(new MineInfoBean("我的订单", R.drawable.dingdan));
        infoBeans.add(new MineInfoBean("我的课程", R.drawable.kecheng));
        infoBeans.add(new MineInfoBean("学习卡", R.drawable.ka));
        infoBeans.add(new MineInfoBean("播放记录", R.drawable.jilu));
        infoBeans.add(new MineInfoBean("离线中心", R.drawable.lixian));
        infoBeans.add(new MineInfoBean("修改密码", R.drawable.mima));
        infoBeans.add(new MineInfoBean("当前版本", R.drawable.i));
        callBack.getList(infoBeans);
    }

    @Override
    protected void initView(View view) {
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        titleBackImg = findViewById(R.id.title_back_img);
        mineInfoLv = findViewById(R.id.mine_info_lv);
    }

    @Override
    protected void initWhenUserIsVisble() {

    }
    public void onListClick(int position,MineInfoBean infoBean){
        // Routing matches on the title text, so these strings, the ones in initList and the cases
        // in FragmentLoadActivity's switch must stay identical.
        if("个人信息".equals(infoBean.getTitle())){
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else if("修改密码".equals(infoBean.getTitle())){
            Intent intent = new Intent(getActivity(), ChangePwdActivity.class);
            startActivity(intent);
        }else if("离线中心".equals(infoBean.getTitle())){
            Intent intent = new Intent(getActivity(), DownloadManagerActivity.class);
            startActivity(intent);
        }else if("当前版本".equals(infoBean.getTitle())){
            // The dialog opens only when the server replies with code 0, which the adapter also
            // reads as a new version. A null reply and any error are ignored without feedback.
            HttpUtils.postHttp(ReaderApi.getInstance().checkVersion(versionName), getActivity(), new HttpUtils.HttpCallBack<MsgBean>() {
                @Override
                public void success(MsgBean msg) {
                    if (msg == null) {
                        return;
                    }
                    //有新版本时弹出更新对话框
                    if (msg.getCode() == 0) {
                        new VersionViewDialog.Builder(getActivity()).createDialog().show();
                    }
                }

                @Override
                public void error(Throwable ex) {
                    return;
                }
            },false);

        }
        else {
            //直接跳转
            Intent intent = new Intent(getActivity(), FragmentLoadActivity.class);
            // Rows forwarded here are 我的VIP, 我的订单, 我的课程, 学习卡 and 播放记录, and each has a matching
            // case in FragmentLoadActivity.
            intent.putExtra("LOADFRAGMENT_title",infoBean.getTitle());
            startActivity(intent);
        }
    }
}
