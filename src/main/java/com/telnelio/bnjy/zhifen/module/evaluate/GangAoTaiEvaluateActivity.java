/*
 * Evaluation screen that fetches the questions, shows them through EvaluateAdapter, and then
 * either submits the answers or sends a refusal comment. initViews sets an adapter over an empty
 * list and requests a thank-you text, and initData fetches the questions; on success a new adapter
 * over the returned beans replaces the first one. Submitting reads the answers back from that
 * adapter, checks the option questions and posts them with the stored student code and state. A
 * successful submit or refusal clears notifications, opens GangAoTaiMainAcitivity and finishes
 * this screen.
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
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivity;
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

public class GangAoTaiEvaluateActivity extends BaseActivity {

    private ImageView title_back_img;
    private TextView title_title_tv;
    private NoScrollListView listView;
    private EvaluateAdapter adapter;
    private List<EvaluateBean.DataBean> datas = new ArrayList<>();
    private Button submit_btn;
    private EditText msg_edit;
    private Button no_btn;
    private TextView thanks_tv;
    /**
     * Kept from the refusal request's subscription so onDestroy can dispose of it.
     */
    private Disposable messageDisposable;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        listView = findViewById(R.id.listView);
        thanks_tv = findViewById(R.id.thanks_tv);
        // Gives the list an adapter before the questions arrive; getHttp later swaps in one built
        // from the server data.
        adapter = new EvaluateAdapter(this,datas);
        listView.setAdapter(adapter);
        submit_btn = findViewById(R.id.submit_btn);
        msg_edit = findViewById(R.id.msg_edit);
        no_btn = findViewById(R.id.no_btn);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_title_tv.setText("服务评价");
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GangAoTaiEvaluateActivity.this.finish();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postHttp();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        getPingJiaText();
    }

    @Override
    protected void initData() {
        getHttp();
    }

    @Override
    protected void onDestroy() {
        // Disposing of it means a refusal reply arriving late cannot start GangAoTaiMainAcitivity
        // or call finish after this screen is destroyed.
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        super.onDestroy();
    }

    private void getPingJiaText(){
        HttpUtils.postHttp(ReaderApi.getInstance().selectGangAoTaiPingJiaWord(), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msgBean) {
                if(msgBean == null)return;
                // Shows the server text only when data is present and non-empty; otherwise, and on
                // error, the layout's own text stays.
                if(msgBean.getData() != null && !TextUtils.isEmpty(String.valueOf(msgBean.getData()))){
                    thanks_tv.setText(String.valueOf(msgBean.getData()));
                }
            }

            @Override
            public void error(Throwable e) {

            }
        },false);
    }

    private void sendMessage(){
        // A refusal needs a comment; input made only of whitespace is trimmed to empty and
        // rejected.
        if(TextUtils.isEmpty(msg_edit.getText().toString().trim())){
            ToastUtil.show("请输入拒绝评语");
            return;
        }
        // Runs on an io thread and delivers on the main thread, so onNext can show toasts and
        // start activities directly.
        ReaderApi.getInstance().unAgreeGangAoTaiPingJia(SharePreferenceUtil.getStudentCode(),msg_edit.getText().toString().trim(),String.valueOf(SharePreferenceUtil.getGangAoTaiState()),SharePreferenceUtil.getGangAoTaiTeacherId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                messageDisposable = d;
            }

            @Override
            public void onNext(MsgBean msgBean) {
                if(msgBean.getCode() == 1){
                    JPushInterface.clearAllNotifications(GangAoTaiEvaluateActivity.this);
                    ToastUtil.show("评价成功");
                    startActivity(new Intent(GangAoTaiEvaluateActivity.this, GangAoTaiMainAcitivity.class));
                    finish();
                }else {
                    ToastUtil.show(msgBean.getMesg());
                }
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

    //提交
    private void postHttp(){
        // Reads the beans held by the current adapter, which are the ones the row listeners wrote
        // into; an empty list submits nothing.
        List<EvaluateBean.DataBean> datas = adapter.getAnswerDatas();
        if(datas == null || datas.size() == 0)return;
        // Only questions with a non-empty answer1 are checked, so free-text questions may be left
        // blank. a becomes 0 at the first such question whose resultAnswer is empty, and the loop
        // stops there; for example, an unchosen second question of three stops the loop with a =
        // 0.
        int a = 1;
        for(int i = 0 ;i < datas.size() ; i++){
            EvaluateBean.DataBean dataBean = datas.get(i);
            if(!TextUtils.isEmpty(dataBean.getAnswer1())){
                if(TextUtils.isEmpty(dataBean.getResultAnswer())){
                    a = 0;
                    break;
                }else {
                    a = 1;
                }
            }
        }
        if(a == 0){
            ToastUtil.show("您还有未评价的题");
            return;
        }
        PostHttpEvaluteBean postHttpEvaluteBean = new PostHttpEvaluteBean();
        // The question beans are sent whole, including the resultAnswer and resultScore set by
        // EvaluateAdapter.
        postHttpEvaluteBean.setNewFeedbackResult(datas);
        postHttpEvaluteBean.setServiceId(SharePreferenceUtil.getGangAoTaiState()+"");
        postHttpEvaluteBean.setStudentId(SharePreferenceUtil.getStudentCode());
        Gson gson = new Gson();
        String json = gson.toJson(postHttpEvaluteBean);
        HttpUtils.postHttp(ReaderApi.getInstance().submitGangAoTaiEvalution(postHttpEvaluteBean), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean msgBean) {
                if(1 == msgBean.getCode()){
                    JPushInterface.clearAllNotifications(GangAoTaiEvaluateActivity.this);
                    ToastUtil.show("评价成功");
                    startActivity(new Intent(GangAoTaiEvaluateActivity.this, GangAoTaiMainAcitivity.class));
                    finish();
                }else {
                    ToastUtil.show(msgBean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        },true);
    }

    //获取评价题
    private void getHttp(){
        HttpUtils.postHttp(ReaderApi.getInstance().gangAoTaiServiceEvaluation(), this, new HttpUtils.HttpCallBack<EvaluateBean>() {
            @Override
            public void success(EvaluateBean evaluateBean) {
                if(1 == evaluateBean.getCode()){
                    // Builds a new adapter over the server list rather than filling datas, so
                    // postHttp has to read answers through adapter.getAnswerDatas.
                    adapter = new EvaluateAdapter(GangAoTaiEvaluateActivity.this,evaluateBean.getData());
                    listView.setAdapter(adapter);
                }else {
                    // Any code other than 1 shows the server message and leaves the empty list on
                    // screen.
                    ToastUtil.show(evaluateBean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        },true);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_new_evaluate;
    }
}
