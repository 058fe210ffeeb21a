/*
 * Shows the service-evaluation page: a question list from the server, a thanks text, a submit
 * button for the answers and a second button that sends a typed refusal comment instead. initData
 * loads the questions and initViews loads the thanks text; both then refresh the views
 * asynchronously. Both submit paths read the student code and the stored state from
 * SharePreferenceUtil. On a response code of 1, either path clears all JPush notifications, opens
 * NewVoluntaryReportingActivity and finishes this page. Any other code shows the server's message.
 */
package com.telnelio.bnjy.zhifen.module.evaluate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.EvaluateBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.PostHttpEvaluteBean;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main.NewVoluntaryReportingActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewEvaluateActivity extends BaseActivity {
    private NoScrollListView listView;
    private EvaluateAdapter adapter;
    /**
     * Starts empty so the first adapter has a list before the questions arrive; getHttp later
     * swaps in a new adapter over the server's list rather than filling this one.
     */
    private List<EvaluateBean.DataBean> datas = new ArrayList<>();
    private Button submit_btn;
    private EditText msg_edit;
    private Button no_btn;

    private TextView thanks_tv;
    private ImageView title_back_img;
    private TextView title_title_tv;
    /**
     * Holds only the subscription of the latest refusal request, so onDestroy can cancel a request
     * still in flight when the page closes.
     */
    private Disposable messageDisposable;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_evaluate;
    }


    @Override
    protected void initViews() {
        listView = (NoScrollListView) findViewById(R.id.listView);
        thanks_tv = findViewById(R.id.thanks_tv);
        adapter = new EvaluateAdapter(this, datas);
        listView.setAdapter(adapter);
        submit_btn = findViewById(R.id.submit_btn);
        msg_edit = findViewById(R.id.msg_edit);
        no_btn = findViewById(R.id.no_btn);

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
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        // Runs while views are being set up, so thanks_tv has been bound before the response can
        // write to it.
        getPingJiaText();
    }

    @Override
    protected void initData() {
        getHttp();
    }

    @Override
    protected void onDestroy() {
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获得评价语
     */
    private void getPingJiaText() {
        // Loads the thanks text shown on the page. The layout's own text stays when the response
        // or its data is null, or its data prints as empty.
        HttpUtils.postHttp(ReaderApi.getInstance().selectPingJiaWord(), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                if (bean != null) {
                    if (bean.getData() == null || TextUtils.isEmpty(String.valueOf(bean.getData()))) {
                    } else {
                        thanks_tv.setText(String.valueOf(bean.getData()));
                    }
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }, false);
    }

    /**
     * Sends the trimmed text of msg_edit with the student code, the stored state as a string and
     * the teacher id. A blank or whitespace-only entry stops here with a prompt and sends nothing.
     */
    private void sendMessage() {
        if (TextUtils.isEmpty(msg_edit.getText().toString().trim())) {
            ToastUtil.show("请输入拒绝评语");
            return;
        }
        ReaderApi.getInstance().setMessageInfoNew(SharePreferenceUtil.getStudentCode(), msg_edit.getText().toString().trim(),
                SharePreferenceUtil.getState() + "", SharePreferenceUtil.getTeacherId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose it; a second tap replaces the reference
                        // held here.
                        messageDisposable = d;
                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        // A code of 1 is the only success; any other code leaves the page open and
                        // shows the server's message.
                        if (bean.getCode() == 1) {
                            JPushInterface.clearAllNotifications(NewEvaluateActivity.this);
                            ToastUtil.show("评价成功");
                            startActivity(new Intent(NewEvaluateActivity.this, NewVoluntaryReportingActivity.class));
                            finish();
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures both end here with the generic
                        // network-error toast; the page stays open.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Submits answers from the adapter, not from the field list, since the adapter holds the
     * user's choices. A null or empty answer list returns without a prompt.
     */
    private void postHttp() {
        //检查全部题都做了没，没做完提示，全做完提交
        List<EvaluateBean.DataBean> datas = adapter.getAnswerDatas();
        if (datas == null || datas.size() == 0){
            return;
        }
        boolean isFinish = true;
        for (int i = 0; i < datas.size(); i++) {
            // A question is pending only when it has a first option (getAnswer1 not empty) and no
            // chosen answer; questions without a first option never block. For example, three
            // questions where the second has options and no result stop at index 1 with the
            // prompt.
            if (!TextUtils.isEmpty(datas.get(i).getAnswer1()) && TextUtils.isEmpty(datas.get(i).getResultAnswer())){
                isFinish = false;
                break;
            }
        }
        if (!isFinish){
            ToastUtil.show("您还有未评价的题");
            return;
        }
        PostHttpEvaluteBean httpEvaluteBean = new PostHttpEvaluteBean();
        // The request carries the whole answer list plus the stored state as the service id and
        // the student code.
        httpEvaluteBean.setNewFeedbackResult(datas);
        httpEvaluteBean.setServiceId(String.valueOf(SharePreferenceUtil.getState()));
        httpEvaluteBean.setStudentId(SharePreferenceUtil.getStudentCode());
        Gson gson = new Gson();
        String s = gson.toJson(httpEvaluteBean);
        HttpUtils.postHttp(ReaderApi.getInstance().submitEvalution(httpEvaluteBean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                if (1 == bean.getCode()) {
                    JPushInterface.clearAllNotifications(NewEvaluateActivity.this);
                    ToastUtil.show("评价成功");
                    startActivity(new Intent(NewEvaluateActivity.this, NewVoluntaryReportingActivity.class));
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

    private void getHttp() {
        HttpUtils.postHttp(ReaderApi.getInstance().serviceEvaluation(), NewEvaluateActivity.this, new HttpUtils.HttpCallBack<EvaluateBean>() {
            @Override
            public void success(EvaluateBean bean) {
                // A code of 1 replaces the adapter with one built on the server's list, which is
                // the list postHttp later reads answers from.
                if (1 == bean.getCode()) {
                    adapter = new EvaluateAdapter(NewEvaluateActivity.this, bean.getData());
                    listView.setAdapter(adapter);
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
