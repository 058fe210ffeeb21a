/*
 * Shows the message thread for the id passed in the launching intent and lets the user post a
 * reply to it. The thread loads once at start, and again after every reply the server answers, so
 * the list always shows the server's latest copy. Both requests run on the io scheduler and
 * deliver on the main thread. Their subscriptions go into one CompositeDisposable that is cleared
 * in onDestroy. The customProgressDialog field always holds the most recently opened loading
 * dialog, so a new load or onDestroy can close it.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageAdapter;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.StringUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询留言页面
 */
public class ZhiYeMsgActivity extends BaseActivity implements View.OnClickListener {

    private EditText replyEdt;
    private Button sendMessageTv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView messageLv;

    private String id;

    private MessageAdapter msgAdapter;

    private List<GetMessageInfoBean.DataBean> dataBeanList;
    private CustomProgressDialog customProgressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayout() {
        return R.layout.activity_question_msg;
    }

    @Override
    protected void initViewBefore() {
        // Read before the views are built; both the send and load requests use this id, and a
        // missing extra leaves it null, which is passed on as is.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        replyEdt = (EditText) bindView(R.id.reply_edt);
        sendMessageTv = (Button) bindView(R.id.sendMessage_tv);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);

        titleTitleTv.setText("互动中心");
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        sendMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send request only goes out when this check passes; otherwise only the toast
                // is shown.
                if (StringUtil.isNotEmpty(replyEdt.getText().toString(), true)) {
                    sendMessage();
                } else {
                    ToastUtil.show("回复内容不能为空");
                }
            }
        });


        messageLv = (ListView) bindView(R.id.message_lv);
        msgAdapter = new MessageAdapter(this);
        messageLv.setAdapter(msgAdapter);
    }

    @Override
    protected void initData() {
        getMessageList();
    }

    /**
     * 发送留言
     */
    private void sendMessage() {
        // The reply text is trimmed before sending, so surrounding whitespace never reaches the
        // server; the student code and teacher id come from shared preferences at the moment of
        // sending.
        ReaderApi.getInstance().setMessageInfo(SharePreferenceUtil.getStudentCode(), replyEdt.getText().toString().trim(), id, SharePreferenceUtil.getTeacherId(), "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(MsgBean bean) {
                // Only code 1 clears the input, so a rejected reply stays in the box for editing;
                // the server's message is shown in both cases.
                if (bean.getCode() == 1) {
                    replyEdt.setText("");
                    ToastUtil.show(bean.getMesg());
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                // Reload runs after any server answer, success or not, but not after onError,
                // where only the network toast appears.
                getMessageList();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getMessageList() {
        // Reset before the request, so the field holds an empty list until a successful response
        // replaces it.
        dataBeanList = new ArrayList<>();
        // A second load (for example right after a send) closes the earlier dialog first, so
        // dialogs never stack up.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        // The callbacks capture this local rather than the field, so each response closes the
        // dialog its own request opened, even if a newer load has replaced the field.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        customProgressDialog = progressDialog;
        customProgressDialog.show();
        ReaderApi.getInstance().getMessageInfo( SharePreferenceUtil.getStudentCode(),id, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetMessageInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(GetMessageInfoBean bean) {
                if (bean.getCode() == 1) {
                    // Stores the number of messages in preferences for use elsewhere; this assumes
                    // getData() is non-null whenever code is 1.
                    SharePreferenceUtil.saveMessageSize(bean.getData().size());
                    dataBeanList = bean.getData();
                    msgAdapter.setDatas(dataBeanList);
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Failures only close the dialog, so the adapter keeps whatever list it showed
                // before.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so no callback touches views or dialogs after destroy; clear()
        // leaves the container reusable.
        disposables.clear();
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Only the back image uses this listener; the send button has its own.
        switch (v.getId()) {
            case R.id.title_back_img:

                finish();

                break;

        }


    }

}
