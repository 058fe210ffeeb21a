/*
 * Shows a list of interaction messages on a screen whose title bar offers only a back button.
 * initData binds the views, attaches a MsgAdapter to the ListView, registers a receiver for the
 * "messageGangAoTai" broadcast and then fetches messages once. getMsg posts a request built from
 * the stored state value, saves the returned list size and hands the list to the adapter.
 * onDestroy unregisters the receiver that initData created.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GangAoTaiMsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.List;

public class MsgActivity extends BaseActivity implements View.OnClickListener {

    private ListView messageLv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private List<GangAoTaiMsgBean.DataBean> dataBeanList;
    private MsgAdapter msgAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Created and registered in initData, unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        titleTitleTv.setText("互动中心");

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);

        messageLv = (ListView) bindView(R.id.message_lv);
        msgAdapter = new MsgAdapter(this);
        messageLv.setAdapter(msgAdapter);

        // Every matching broadcast triggers a full refetch, which replaces the adapter's contents
        // rather than appending to them.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getMsg();
            }
        };
        // Only intents whose action is exactly this string reach the receiver.
        IntentFilter filter = new IntentFilter("messageGangAoTai");
        registerReceiver(receiver, filter);
        getMsg();
    }

    @Override
    protected void initViewBefore() {

    }

    private void getMsg() {
        // The stored state value is sent as a string, so the request selects messages for whatever
        // state is saved at call time.
        HttpUtils.postHttp(ReaderApi.getInstance().getGangAoTaiMessage(String.valueOf(SharePreferenceUtil.getGangAoTaiState())), this, new HttpUtils.HttpCallBack<GangAoTaiMsgBean>() {
            @Override
            public void success(GangAoTaiMsgBean msgBean) {
                // Only code 1 updates the list; any other code shows the server's message and
                // leaves the current rows unchanged.
                if (msgBean.getCode() == 1) {
                    // The size is saved only when data is present, but the adapter still receives
                    // the list even when it is null.
                    if(msgBean.getData() != null){
                        SharePreferenceUtil.saveHmtMessageSize(msgBean.getData().size());
                    }
                    msgAdapter.setDatas(msgBean.getData());
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            // Request failures are ignored, so the list keeps its previous contents.
            @Override
            public void error(Throwable error) {

            }
        }, true);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
