/*
 * Shows and extends a message thread for the kind given by the "type" extra, which defaults to 0.
 * initData loads the thread with getMessageList. The send button posts the trimmed reply with
 * sendMessage, and every response, success or not, triggers a fresh getMessageList. Each request's
 * Disposable goes into one CompositeDisposable, which onDestroy clears so that late responses do
 * not touch the views.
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

public class QuestionMsgActivity extends BaseActivity implements View.OnClickListener {

    private EditText replyEdt;
    private Button sendMessageTv;
    private ListView messageLv;

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;

    private MessageAdapter msgAdapter;
    private List<GetMessageInfoBean.DataBean> dataBeanList;
    private int type;
    private CustomProgressDialog customProgressDialog;
    /**
     * Collects every request subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

        type = getIntent().getIntExtra("type",0);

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

                // Blank input stops at a toast, so sendMessage never runs with empty text.
                if (!StringUtil.isNotEmpty(replyEdt.getText().toString(),true)){
                    ToastUtil.show("回复内容不能为空");
                }else {
                    sendMessage();
                }

            }
        });

        messageLv = (ListView) bindView(R.id.message_lv);

        msgAdapter = new MessageAdapter(QuestionMsgActivity.this);
        messageLv.setAdapter(msgAdapter);
    }

    @Override
    protected void initData() {

        getMessageList();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_question_msg;
    }


    /**
     * Sends the reply text with the thread type; the "3" and empty arguments are fixed for every
     * send.
     */
    private void sendMessage() {

        ReaderApi.getInstance().sendMessageInfo(replyEdt.getText().toString().trim(),
                String.valueOf(type), "3","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {

                        if (msgBean.getCode() == 1) {
                            // The input is cleared only when code is 1, so a rejected reply stays
                            // in the box to resend.
                            replyEdt.setText("");
                            ToastUtil.show(msgBean.getMesg());
                        } else {
                            ToastUtil.show(msgBean.getMesg());
                        }

                        // The list reloads after both outcomes, so the thread matches the server
                        // either way.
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


    /**
     * Reloads the whole thread and replaces the adapter's data. It dismisses any dialog still
     * shown from an earlier call before opening a new one, so repeated sends never stack dialogs.
     */
    private void getMessageList() {

        dataBeanList = new ArrayList<>();

        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        // The final local lets each response close the dialog it opened, even if a later call has
        // already replaced the field.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        customProgressDialog = progressDialog;
        customProgressDialog.show();

        ReaderApi.getInstance().getQuestionMessageList(String.valueOf(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GetMessageInfoBean msgInfoBean) {

                        if (msgInfoBean.getCode() == 1) {

                            // Stores the thread's message count in preferences, taken from this
                            // response's data size.
                            SharePreferenceUtil.saveMessageSize(msgInfoBean.getData().size());

                            dataBeanList = msgInfoBean.getData();
                            msgAdapter.setDatas(dataBeanList);
                        } else {

                            ToastUtil.show(msgInfoBean.getMesg());
                        }

                        progressDialog.dismiss();


                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil.showNetError();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing cancels pending requests, so no callback runs against a destroyed activity; the
        // dialog is then closed before the base class finishes teardown.
        disposables.clear();
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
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
