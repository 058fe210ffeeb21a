/*
 * Shows a service-evaluation page with one button that confirms the evaluation without any
 * answers. The stored state is read before the views are built and sent as a string, together with
 * the student code, when the button is tapped. On a response code of 1 it clears all JPush
 * notifications, opens NewVoluntaryReportingActivity and finishes. Any other code shows the
 * server's message and keeps the page open.
 */
package com.telnelio.bnjy.zhifen.module.evaluate;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class NewEvaluateOnlyBtnActivity extends BaseActivity {
    private Button submit_btn;
    /**
     * Read once in initViewBefore, so a state changed elsewhere while this page is open is not
     * picked up.
     */
    private int id;

    private ImageView title_back_img;
    private TextView title_title_tv;

    @Override
    protected void initViewBefore() {
        id = SharePreferenceUtil.getState();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_only_btn_evaluate;
    }

    @Override
    protected void initViews() {
        submit_btn = findViewById(R.id.submit_btn);

        title_back_img = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        title_title_tv.setText("服务评价");
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHttp();
            }
        });
    }

    @Override
    protected void initData() {

    }


    private void postHttp() {

        // For example, a stored state of 3 goes out as "3" beside the student code.
        HttpUtils.postHttp(ReaderApi.getInstance().confirmEvalution(SharePreferenceUtil.getStudentCode(), id + ""), NewEvaluateOnlyBtnActivity.this
                , new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean bean) {
                        // Only code 1 counts as success; failures in the error callback are left
                        // to HttpUtils.
                        if (1 == bean.getCode()) {
                            JPushInterface.clearAllNotifications(NewEvaluateOnlyBtnActivity.this);
                            ToastUtil.show("评价成功");
                            startActivity(new Intent(NewEvaluateOnlyBtnActivity.this, NewVoluntaryReportingActivity.class));
                            finish();
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true);

    }
}
