/*
 * Builds a fixed four-entry list of profile sections and opens the tapped one by starting
 * FragmentLoadActivity with the entry's title. The second and third entries are gated. Tapping
 * them first asks the server, through canLoginVip, whether the stored mobile number may use that
 * service, and only a true answer opens the screen.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MineInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.my.MineInfoBeanCallBack;
import com.telnelio.bnjy.zhifen.module.my.MineInfoLvAdapter;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of the information screens. Each one opens in FragmentLoadActivity.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ListView userInfoLv;
    private List<MineInfoBean> infoBeans;
    private MineInfoLvAdapter lvAdapter;
    private TextView titleTitleTv;
    private ImageView titleBackImg;

    @Override
    protected int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        userInfoLv = (ListView) findViewById(R.id.user_info_lv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv.setText("个人信息");
        titleBackImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initList calls back synchronously, so the adapter and its listener are set before
        // initData returns.
        initList(new MineInfoBeanCallBack() {
            @Override
            public void getList(List<MineInfoBean> beans) {
                lvAdapter = new MineInfoLvAdapter(UserInfoActivity.this, beans);
                userInfoLv.setAdapter(lvAdapter);
                lvAdapter.setOnClickMineMuneListener(new MineInfoLvAdapter.OnClickMineMuneListener() {
                    @Override
                    public void onClick(final int pos, final MineInfoBean infoBean) {
                        // Positions 1 and 2 are 高报系统信息 and 港澳台系统信息, in initList's order.
                        // Reordering that list changes which entries are gated.
                        if (pos == 1 || pos == 2) {
                            // The position doubles as the value sent to ifCanLogin, so tapping
                            // 港澳台系统信息 sends 2.
                            canLoginVip(pos, new CallBack<Boolean>() {
                                @Override
                                public void callBack(Boolean aBoolean) {
                                    if (aBoolean) {
                                        onListClick(pos, infoBean);
                                    }
                                }
                            });
                        } else {
                            onListClick(pos, infoBean);
                        }
                    }
                });
            }
        });
    }

    private void onListClick(int pos, MineInfoBean infoBean) {
        Intent intent;
        intent = new Intent(UserInfoActivity.this, FragmentLoadActivity.class);
        // The title is the only extra, so the entry text in initList is what reaches the loaded
        // screen under LOADFRAGMENT_title.
        intent.putExtra("LOADFRAGMENT_title", infoBean.getTitle());
        startActivity(intent);

    }

    private void initList(MineInfoBeanCallBack callBack) {
        infoBeans = new ArrayList<>();
        infoBeans.add(new MineInfoBean("基本信息", R.drawable.jiben));
        infoBeans.add(new MineInfoBean("高报系统信息", R.drawable.gbxx));
        infoBeans.add(new MineInfoBean("港澳台系统信息", R.drawable.my_hmt));
        infoBeans.add(new MineInfoBean("我的信息", R.drawable.geren));
        callBack.getList(infoBeans);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        }
    }


    /**
     * Only code 1 reports true. Any other code reports false and shows a toast. A request error
     * also reports false but shows no toast here.
     */
    private void canLoginVip(int from, final CallBack<Boolean> callBack) {
        HttpUtils.postHttp(ReaderApi.getInstance().ifCanLogin(from, SharePreferenceUtil.getMobile()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean data) {
                if (data.getCode() == 1) {//成功
                    callBack.callBack(true);
                } else {
                    ToastUtil.show("您未开通此项服务");
                    callBack.callBack(false);
                }
            }

            @Override
            public void error(Throwable e) {
                callBack.callBack(false);
            }


        }, true);
    }
}
