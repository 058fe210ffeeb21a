/*
 * Collects a rejection reason for a scheme and submits it in two chained requests. The title-bar
 * reject button refuses an empty or whitespace-only reason. Otherwise sendMessage shows a progress
 * dialog and posts the trimmed reason. Only on code 1 does it call postOkOrNoHttp, which changes
 * the scheme's status using the sendState and id from the intent. After success, a type extra of 1
 * just finishes; any other value sets result 1001 before finishing, so a caller that started this
 * screen for a result can react.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 拒绝方案
 */
public class CancelSchemeActivity extends BaseActivity {

    private ImageView title_back_img;
    private TextView title_title_tv;
    private Button title_right_btn;
    private EditText edit;
    /**
     * Both come from intent extras and pass unchanged into the server calls; each is null if its
     * extra is absent.
     */
    private String sendState, id;
    /**
     * Intent extra that picks the exit path after a successful status change; the default of 0
     * takes the result-1001 path.
     */
    private int type = 0;
    /**
     * Created in sendMessage and dismissed by whichever request ends the chain, so postOkOrNoHttp
     * depends on sendMessage having run first.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void initViewBefore() {
        sendState = getIntent().getStringExtra("sendState");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cancel_scheme;
    }

    @Override
    protected void initViews() {
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_right_btn = (Button) findViewById(R.id.title_right_btn);
        title_right_btn.setVisibility(View.VISIBLE);
        title_right_btn.setText("拒绝");

        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_title_tv.setText("拒绝原因");
        edit = (EditText) findViewById(R.id.edit);
        title_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a reason made only of spaces counts as empty and no request
                // is sent.
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    ToastUtil.show("请输入拒绝原因");
                } else {
                    sendMessage();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void postOkOrNoHttp(String state, String id) {
        // Requests run on the io scheduler and deliver results on the main thread, so the
        // callbacks can update views and finish the activity.
        ReaderApi.getInstance().changeSchemeListZfDgStatus(state, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    ToastUtil.show("操作成功!");
                    // When type is 1 the screen closes without a result. Otherwise result code
                    // 1001 is set before finishing.
                    if (1 == type) {
                        finish();
                    } else {
                        setResult(1001);
                        finish();
                    }
                } else {
                    ToastUtil.show(msgBean.getMesg());
                }
                // Dismissed after both the success and failure branches, because this is the last
                // request in the chain.
                customProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
                customProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void sendMessage() {
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // The reason text is sent together with the fixed values "5" and "5" and the scheme id.
        ReaderApi.getInstance().sendMessageInfo(edit.getText().toString().trim(), String.valueOf(5), "5", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean msgBean) {
                if (msgBean.getCode() == 1) {
                    // The dialog stays open here because postOkOrNoHttp takes it over and
                    // dismisses it when the status request ends.
                    postOkOrNoHttp(sendState, id);
                } else {
                    ToastUtil.show(msgBean.getMesg());
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
                customProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
