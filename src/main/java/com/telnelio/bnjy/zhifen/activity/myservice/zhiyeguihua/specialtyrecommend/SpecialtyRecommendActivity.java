/*
 * Shows one recommended-specialty report. The screen takes a report id from its launching intent
 * and marks that report read on the server. Only after that call succeeds does it fetch the
 * report's specialty entries and hand them to SpecialtyRecommendAdapter for the list. On every
 * resume it also fetches this student's messages for the report and tints the message icon when
 * the server holds more messages than the stored count; onPause cancels that request. The message
 * icon opens ZhiYeMsgActivity for the same id, and the title's right text opens
 * MoreSpecialtyActivity.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CPBean;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.ZhiYeMsgActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 专业推荐报告
 */
public class SpecialtyRecommendActivity extends BaseActivity {
    private ListView listView;
    private SpecialtyRecommendAdapter adapter;
    private ImageView msg;
    /**
     * Report id taken from the intent; it keys the read-status call, the detail request, the
     * message query and the extra passed to ZhiYeMsgActivity.
     */
    private String id;
    private LinearLayout high_ll;
    /**
     * Handle to the pending message request, kept so onPause can cancel it; null when nothing is
     * pending.
     */
    private Disposable messageDisposable;

    @Override
    protected int setLayout() {
        return R.layout.activity_specialty_recommend_management;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        initTitle();
        // With no "id" extra this stays null, and null is then passed to every request and to
        // ZhiYeMsgActivity.
        id = getIntent().getStringExtra("id");
        high_ll = findViewById(R.id.high_ll);
        listView = findViewById(R.id.listView);
        msg = findViewById(R.id.msg);
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpecialtyRecommendActivity.this, ZhiYeMsgActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // The icon stays visible only when the stored state is 0. Any other value hides it, but
        // the message request in onResume still runs and updates the hidden icon.
        if (SharePreferenceUtil.getState() != 0) {
            msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ZhiYeMsgActivity or any other screen refreshes
        // the icon.
        getMessageList();
    }

    @Override
    protected void onPause() {
        // Cancels a request that is still running so its callback cannot change msg after the
        // screen has left the foreground. Setting the field to null makes a second pause do
        // nothing.
        if (messageDisposable != null) {
            messageDisposable.dispose();
            messageDisposable = null;
        }
        super.onPause();
    }

    private void getMessageList() {
        // The request runs on the IO scheduler and the result arrives on the main thread, which
        // onNext needs because it changes the ImageView.
        ReaderApi.getInstance().getMessageInfo(SharePreferenceUtil.getStudentCode(), id, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        messageDisposable = d;
                    }

                    @Override
                    public void onNext(GetMessageInfoBean bean) {
                        if (bean.getCode() == 1) {
                            // Compares the server's message count with the count kept in
                            // preferences. With 3 stored and 5 returned the icon becomes
                            // xiaoxi_se; with 3 or fewer returned it shows msg. A response code
                            // other than 1 leaves the icon as it was.
                            if (bean.getData().size() > SharePreferenceUtil.getMessgeSize()) {
                                msg.setImageResource(R.drawable.xiaoxi_se);
                            } else {
                                msg.setImageResource(R.drawable.msg);
                            }
                        }
                    }

                    // Failures are ignored, so the icon keeps its previous drawable.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void initData() {
        // Marks the report read first. The detail list is requested only from a success response,
        // so a failed status change leaves the list empty and shows either the server message or
        // the network-error toast.
        ReaderApi.getInstance()
                .changeReadStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean bean) {
                        if (bean.getCode() == 1) {
                            getCpDetail();
                        } else {
                            ToastUtil.show(bean.getMesg());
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

    /**
     * Wires the shared title bar: the back image finishes this screen, and the right-hand text
     * opens MoreSpecialtyActivity with no extras.
     */
    private void initTitle() {
        ImageView imgBack = (ImageView) findViewById(R.id.title_back_img);
        TextView title = (TextView) findViewById(R.id.title_right_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpecialtyRecommendActivity.this, MoreSpecialtyActivity.class));
            }
        });
    }

    /**
     * 获取数据
     */
    private void getCpDetail() {
        HttpUtils.postHttp(ReaderApi.getInstance().getCPDetail(id), SpecialtyRecommendActivity.this, new HttpUtils.HttpCallBack<CPBean>() {
            @Override
            public void success(CPBean response) {
                if (1 == response.getCode()) {
                    // A new adapter is built for each successful response. The response list is
                    // handed over as is, and the adapter calls size on it, so it must not be null.
                    adapter = new SpecialtyRecommendAdapter(SpecialtyRecommendActivity.this, response.getData());
                    listView.setAdapter(adapter);
                    // The guide starts only after a successful load, so a failed request never
                    // uses up one of the three allowed displays.
                    NewbieGuide.with(SpecialtyRecommendActivity.this)
                            .setLabel("SpecialtyRecommendActivity")//设置引导层标示,用于区分不同引导层
                            .setShowCounts(3)//设置可以显示引导的次数
                            .addGuidePage(//添加一页引导页
                                    GuidePage.newInstance()//创建一个实例
                                            .setEverywhereCancelable(false)//是否点击任意地方跳过引导
                                            .addHighLight(high_ll)//添加高亮的view
                                            .setLayoutRes(R.layout.view_specialty_recommend_guid,R.id.i_know)//设置自定义的提示layout
                            )
                            .show();//显示引导层
                } else {
                    // Falls back to a fixed text when the server sends no message, so every non-1
                    // code still shows a toast.
                    if (!TextUtils.isEmpty(response.getMesg())) {
                        ToastUtil.show(response.getMesg());
                    } else {
                        ToastUtil.show("服务器异常");
                    }
                }
            }

            // The error callback is empty, so this screen itself shows nothing when the detail
            // request fails.
            @Override
            public void error(Throwable error) {
            }
        }, true);
    }
}
