/*
 * Shows a six-step progress screen whose step buttons are tinted from a server-reported service
 * state, with a message icon that turns highlighted when the server reports more messages than the
 * locally stored count. Each resume, and each "messageReport" broadcast, runs getMsg and
 * refreshUserState. refreshUserState saves user fields through SharePreferenceUtil and passes the
 * service id to setState, which persists it and maps it to one state code per button. Tapping the
 * first step button either fetches the questionnaire and routes by response code, or opens the
 * completed page directly when the saved state is not 0. Every request subscription goes into one
 * CompositeDisposable that onDestroy clears, along with unregistering the receiver registered in
 * initViews.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.JopPlanActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.JopPlanCompleteActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.JopPlanBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.Old6StepBtnView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 志愿填报Activity
 */
public class VoluntaryReportingActivity extends BaseActivity implements View.OnClickListener {

    private CustomProgressDialog customProgressDialog;
    private BroadcastReceiver receiver;
    /**
     * Collects the subscriptions of all three requests so onDestroy can dispose any still in
     * flight; after clear() the container stays usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ImageView title_back_img,messageImg;
    /**
     * The six step buttons; each one's position 0–5 is fixed by setOldInit and matches its index
     * in the array passed to setContinueState.
     */
    private Old6StepBtnView zhiyeguihua_view;
    private Old6StepBtnView chuxuan_view;
    private Old6StepBtnView moni_view;
    private Old6StepBtnView gf_view;
    private Old6StepBtnView zf_view;
    private Old6StepBtnView dg_view;



    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_old_myservice;
    }

    @Override
    protected void initViews() {
        zhiyeguihua_view = (Old6StepBtnView) bindView(R.id.zhiyeguihua_view);
        chuxuan_view = (Old6StepBtnView) bindView(R.id.chuxuan_view);
        moni_view = (Old6StepBtnView) bindView(R.id.moni_view);
        gf_view = (Old6StepBtnView) bindView(R.id.gf_view);
        zf_view = (Old6StepBtnView) bindView(R.id.zf_view);
        dg_view = (Old6StepBtnView) bindView(R.id.dg_view);
        title_back_img = (ImageView) bindView(R.id.title_back_img);
        title_back_img.setOnClickListener(this);

        // The order here must match setContinueState, where states[i] goes to the view given
        // setOldInit(i).
        zhiyeguihua_view.setOldInit(0);
        chuxuan_view.setOldInit(1);
        moni_view.setOldInit(2);
        gf_view.setOldInit(3);
        zf_view.setOldInit(4);
        dg_view.setOldInit(5);

        zhiyeguihua_view.setStepOnClickListener(new Old6StepBtnView.OnClickListener() {
            @Override
            public void OnClick() {
                // Saved state 0 is the value setState stores when the first step is current, so
                // only then is the server asked which questionnaire page to open. Any other value
                // skips the request. The saved value can still be stale until refreshUserState
                // returns.
                if (SharePreferenceUtil.getState()==0) {
                    getQuestion();
                } else {
                    startActivity(new Intent(VoluntaryReportingActivity.this, JopPlanCompleteActivity.class));
                }
            }
        });
        messageImg = (ImageView) bindView(R.id.message_img);
        messageImg.setOnClickListener(this);

        //消息广播接收
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                getMsg();
                refreshUserState();
            }
        };
        IntentFilter mFilter = new IntentFilter("messageReport");
        // The receiver field keeps only the latest registration, so pairing it with the single
        // unregister in onDestroy relies on initViews running once per instance.
        registerReceiver(receiver, mFilter);
    }

    @Override
    protected void initData() {

    }


    /**
     * 获取用户信息
     */
    private void refreshUserState() {
        // Fetches basic info by student code. Only code 1 updates anything: teacher id, the two
        // add values, the evaluation value and the step state. onError is empty, so a failed
        // request leaves the stored values and button states as they were.
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean value) {
                        if (value.getCode() == 1) {
                            SharePreferenceUtil.saveTeacherId(value.getData().getServiceTeacherid());
                            SharePreferenceUtil.saveEstimateAdd(Integer.valueOf(value.getData().getEstimateAdd()));
                            SharePreferenceUtil.saveSimulationAdd(Integer.valueOf(value.getData().getSimulationAdd()));
                            setState(Integer.valueOf(value.getData().getServiceId()));
                            // An empty spare3 is stored as 0 instead of being parsed, since
                            // Integer.valueOf("") would throw.
                            if(TextUtils.isEmpty(value.getData().getSpare3())){
                                SharePreferenceUtil.savePingJia(0);
                            }else{
                                SharePreferenceUtil.savePingJia(Integer.valueOf(value.getData().getSpare3()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取消息  小红点
     */
    private void getMsg() {
        // Sends the student code, an empty second argument and the saved state as text. If 5
        // messages come back and the stored size is 3, the highlighted icon is set; with 3 or
        // fewer, the plain icon. A null or empty list leaves the icon unchanged.
        ReaderApi.getInstance().getMessageInfo(SharePreferenceUtil.getStudentCode(), "", String.valueOf(SharePreferenceUtil.getState()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetMessageInfoBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            if (msgBean.getData() != null && msgBean.getData().size() > 0) {
                                if (msgBean.getData().size() > SharePreferenceUtil.getMessgeSize()) {
                                    messageImg.setImageResource(R.drawable.xiaoxi_se);
                                } else {
                                    messageImg.setImageResource(R.drawable.xiaoxi);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the back image and the message image register this listener, so these are the only
        // ids handled.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.message_img:
                startActivity(new Intent(VoluntaryReportingActivity.this, MessageActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every return to the foreground, so state changed on other screens
        // shows up here.
        getMsg();
        refreshUserState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered and the pending requests disposed, so their callbacks
        // cannot touch views after destruction.
        unregisterReceiver(receiver);
        disposables.clear();
    }

    /**
     * 获取题目
     */
    private void getQuestion() {
        // A new dialog is created per call and dismissed in onNext or onError. Response code 2
        // opens the completed page; every other code, including failure codes, opens
        // JopPlanActivity.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        ReaderApi.getInstance().getQuestion(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JopPlanBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JopPlanBean value) {
                        if (value.getCode() == 2) {
                            startActivity(new Intent(VoluntaryReportingActivity.this, JopPlanCompleteActivity.class));
                        } else {
                            startActivity(new Intent(VoluntaryReportingActivity.this, JopPlanActivity.class));
                        }
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 所以的状态
     */
    private void setContinueState(int[] states) {
        // The array needs at least six entries; each index drives the button that has the same
        // setOldInit position.
        zhiyeguihua_view.setState(states[0]);
        chuxuan_view.setState(states[1]);
        moni_view.setState(states[2]);
        gf_view.setState(states[3]);
        zf_view.setState(states[4]);
        dg_view.setState(states[5]);
    }

    /**
     * 设置流程状态
     */

    private void setState(int currentState) {
        // Writes only when the value changed, so the stored state always matches the last server
        // value handled here.
        if (currentState != SharePreferenceUtil.getState()) {
            SharePreferenceUtil.saveState(currentState);
        }
        // For n from 0 to 5, buttons before n get 2, button n gets 1 and later ones get 3. For
        // example, 2 gives {2,2,1,3,3,3}. 6 sets all buttons to 2.
        switch (currentState) {
            case 0:
                setContinueState(new int[]{1, 3, 3, 3, 3, 3});
                break;
            case 1:
                setContinueState(new int[]{2, 1, 3, 3, 3, 3});
                break;
            case 2:
                setContinueState(new int[]{2, 2, 1, 3, 3, 3});
                break;
            case 3:
                setContinueState(new int[]{2, 2, 2, 1, 3, 3});
                break;
            case 4:
                setContinueState(new int[]{2, 2, 2, 2, 1, 3});
                break;
            case 5:
                setContinueState(new int[]{2, 2, 2, 2, 2, 1});
                break;
            case 6:
                setContinueState(new int[]{2, 2, 2, 2, 2, 2});
                break;
            // Any value outside 0–6 shows all steps as 2 and overwrites the value just saved with
            // 6, so later first-button taps skip the questionnaire request.
            default:
                setContinueState(new int[]{2, 2, 2, 2, 2, 2});
                SharePreferenceUtil.saveState(6);
                break;
        }
    }

}
