package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GangAoTaiMsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.GetUnreadCountBean;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.module.evaluate.CommonPingJiaActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.article.ArticleActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonSchemeManangeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common.CommonVideoListActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep.FiveStepMainActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep.FourStepMainActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.MuneRoundBtn;
import com.example.statusbarlibrary.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GangAoTaiMainAcitivity extends BaseActivity implements MuneRoundBtn.OnClickListener {

    private MuneRoundBtn firstStepBtn;
    private MuneRoundBtn secondStepBtn;
    private MuneRoundBtn thirdStepBtn;
    private MuneRoundBtn fourStepBtn;
    private MuneRoundBtn fiveStepBtn;
    private MuneRoundBtn sixStepBtn;

    private ImageView titleBackImg;

    private BroadcastReceiver receiver;

    private LinearLayout article_ll;

    private ImageView article_img, fankui_img;
    private LinearLayout message_ll, fankui_ll;
    private ImageView messageImg;
    private ImageView fankuiImg;

    private GetUserBasicInfoBean userBasicInfoBean;
    private View bottomView;

    @Override
    protected void setLayoutBefore() {
        setIsOpenTopTitle(false);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_hkmactwn_mune;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        fankui_ll = (LinearLayout) findViewById(R.id.fankui_ll);
        article_ll = (LinearLayout) findViewById(R.id.article_ll);
        message_ll = (LinearLayout) findViewById(R.id.message_ll);
        messageImg = bindView(R.id.message_img);
        message_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GangAoTaiMainAcitivity.this, MsgActivity.class));
            }
        });

        titleBackImg = bindView(R.id.title_back_img);
        article_img = bindView(R.id.article_img);
        fankuiImg = findViewById(R.id.fankui_img);

        fankui_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBasicInfoBean != null && userBasicInfoBean.getData() != null
                        && !TextUtils.isEmpty(userBasicInfoBean.getData().getTeacherIdHmt())) {
                    getFankuiDialog(new CallBack() {
                        @Override
                        public void callBack(Object object) {
                            gotoFankui();
                        }
                    });
                } else {
                    ToastUtil.show("请先添加服务老师");
                }
            }
        });
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        article_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GangAoTaiMainAcitivity.this, ArticleActivity.class));
            }
        });

        firstStepBtn = (MuneRoundBtn) bindView(R.id.xueye_and_shengxue_view);
        secondStepBtn = (MuneRoundBtn) bindView(R.id.gufenfangansheji_view);
        thirdStepBtn = (MuneRoundBtn) bindView(R.id.gaoxiaomianshijiexi_view);
        fourStepBtn = (MuneRoundBtn) bindView(R.id.cailiaoshouji_and_enzijianxin_view);
        fiveStepBtn = (MuneRoundBtn) bindView(R.id.fanganqueren_and_baomingdaili_view);
        sixStepBtn = (MuneRoundBtn) bindView(R.id.kaixuerujingzhidao_view);
        bottomView = bindView(R.id.bottom_view);

        firstStepBtn.setStepOnClickListener(this);
        secondStepBtn.setStepOnClickListener(this);
        thirdStepBtn.setStepOnClickListener(this);
        fourStepBtn.setStepOnClickListener(this);
        fiveStepBtn.setStepOnClickListener(this);
        sixStepBtn.setStepOnClickListener(this);

        initReceiver();

        if (CommonUtil.checkDeviceHasNavigationBar(this)) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

    }


    private void getFankuiDialog(final CallBack callBack) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fankui, null);
        TextView view1 = view.findViewById(R.id.teacher_name_tv);
        LinearLayout layout = view.findViewById(R.id.fankui_layout);
        view1.setText(userBasicInfoBean.getData().getServiceTeacherNameHmt());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(null);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    private void gotoFankui() {
        getLoading().show();
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        if (getUserBasicInfoBean.getCode() == 1) {
                            if (!TextUtils.isEmpty(getUserBasicInfoBean.getData().getTeacherIdHmt())&&!TextUtils.isEmpty(getUserBasicInfoBean.getData().getStudentName())) {

                                Intent intent = new Intent(GangAoTaiMainAcitivity.this, FeedBackActivity.class);
                                intent.putExtra("teacherName", getUserBasicInfoBean.getData().getServiceTeacherNameHmt());
                                intent.putExtra("teacherId", getUserBasicInfoBean.getData().getTeacherIdHmt());
                                intent.putExtra("studentName", getUserBasicInfoBean.getData().getStudentName());

                                intent.putExtra("localType", 2);
                                startActivity(intent);

                            }
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
                        }

                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoading().dismiss();
                        ToastUtil.show("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshUserState(false);
            }
        };
        IntentFilter filter = new IntentFilter("messageGangAoTai");
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshUserState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            //学业规划及升学政策解读
            case R.id.xueye_and_shengxue_view:
                checkIsPingJia(0, "学业规划及升学政策解读");

                break;
            //估分方案设计
            case R.id.gufenfangansheji_view:
                checkIsPingJia(1, "估分方案设计");
                break;
            //高校面试解析
            case R.id.gaoxiaomianshijiexi_view:
                checkIsPingJia(2, "高校面试解析");
                break;
            //材料收集及英文自荐信
            case R.id.cailiaoshouji_and_enzijianxin_view:
                checkIsPingJia(3, "材料收集及英文自荐信");
                break;
            //方案确认及报名代理
            case R.id.fanganqueren_and_baomingdaili_view:
                checkIsPingJia(4, "方案确认及报名代理");
                break;
            //开学入境指导
            case R.id.kaixuerujingzhidao_view:
                checkIsPingJia(5, "开学入境指导");
                break;
        }
    }

    //检查该步骤是否已经评价过
    private void checkIsPingJia(final int state, final String title) {
        HttpUtils.postHttp(ReaderApi.getInstance().getGangAoTaiIsPingJia
                        (String.valueOf(state)), this,
                new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean msgBean) {
                        if (msgBean.getCode() == 1) {
                            startActivity(new Intent(GangAoTaiMainAcitivity.this, CommonPingJiaActivity.class)
                                    .putExtra("title", title).putExtra("type", 2));
                        } else {
                            switch (state) {
                                case 0:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            CommonSchemeManangeActivity.class).putExtra("STEP_TYPE", 0));
                                    break;
                                case 1:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            CommonAccessActivity.class).putExtra("CURRENT_STEP", 1));
                                    break;
                                case 2:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            CommonVideoListActivity.class).putExtra("step", 2));
                                    break;
                                case 3:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            FourStepMainActivity.class));
                                    break;
                                case 4:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            FiveStepMainActivity.class));
                                    break;
                                case 5:
                                    startActivity(new Intent(GangAoTaiMainAcitivity.this,
                                            CommonAccessActivity.class).putExtra("CURRENT_STEP", 5));
                                    break;
                            }


                        }
                    }

                    @Override
                    public void error(Throwable error) {

                    }
                }, true);
    }


    private void refreshUserState(final boolean isRefresh) {
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        if (getUserBasicInfoBean.getCode() == 1) {
                            userBasicInfoBean = getUserBasicInfoBean;
                            SharePreferenceUtil.saveGangAoTaiTeacherId(getUserBasicInfoBean.getData().getTeacherIdHmt());

                            if (!TextUtils.isEmpty(getUserBasicInfoBean.getData().getServiceIdHmt())) {
                                if (isRefresh) {
                                    setState(Integer.valueOf(getUserBasicInfoBean.getData().getServiceIdHmt()));
                                }

                                getUnreadMsg(getUserBasicInfoBean.getData().getServiceIdHmt());

                                getMsg(getUserBasicInfoBean.getData().getServiceIdHmt());
                            }

                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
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

    private void setContinueState(int[] states) {
        firstStepBtn.setState(states[0]);
        secondStepBtn.setState(states[1]);
        thirdStepBtn.setState(states[2]);
        fourStepBtn.setState(states[3]);
        fiveStepBtn.setState(states[4]);
        sixStepBtn.setState(states[5]);
    }

    //设置用户状态
    private void setState(int state) {
        if (state != SharePreferenceUtil.getGangAoTaiState()) {
            SharePreferenceUtil.saveGangAoTaiState(state);
        }
        switch (state) {
            case 0:
                setContinueState(new int[]{MuneRoundBtn.GOING, MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN,
                        MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN});
                break;
            case 1:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.GOING, MuneRoundBtn.UN_OPEN,
                        MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN});
                break;
            case 2:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.GOING,
                        MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN});
                break;
            case 3:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.OVER,
                        MuneRoundBtn.GOING, MuneRoundBtn.UN_OPEN, MuneRoundBtn.UN_OPEN});
                break;
            case 4:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.OVER,
                        MuneRoundBtn.OVER, MuneRoundBtn.GOING, MuneRoundBtn.UN_OPEN});
                break;
            case 5:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.OVER,
                        MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.GOING});
                break;
            case 6:
                setContinueState(new int[]{MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.OVER,
                        MuneRoundBtn.OVER, MuneRoundBtn.OVER, MuneRoundBtn.OVER});
                break;
        }
    }

    private void getUnreadMsg(String serviceId) {

        HttpUtils.postHttp(ReaderApi.getInstance().getUnreadCount(serviceId), this, new HttpUtils.HttpCallBack<GetUnreadCountBean>() {
            @Override
            public void success(GetUnreadCountBean objectBaseBean) {
                if (objectBaseBean.getCode() == 1) {
                    if (objectBaseBean.getData().getArticleCount() > 0) {
                        article_img.setImageResource(R.drawable.article_se);
                    } else {
                        article_img.setImageResource(R.drawable.article);

                    }
                }
            }

            @Override
            public void error(Throwable error) {

            }
        }, false);
    }

    private void getMsg(String serviceId) {
        HttpUtils.postHttp(ReaderApi.getInstance().getGangAoTaiMessage(serviceId), this, new HttpUtils.HttpCallBack<GangAoTaiMsgBean>() {
            @Override
            public void success(GangAoTaiMsgBean objectBaseBean) {
                if (objectBaseBean.getCode() == 1) {
                    if (objectBaseBean.getData() != null && objectBaseBean.getData().size() > 0) {
                        if (objectBaseBean.getData().size() > SharePreferenceUtil.getHmtMessgeSize()) {
                            messageImg.setImageResource(R.drawable.xiaoxi_se);
                        } else {
                            messageImg.setImageResource(R.drawable.xiaoxi);
                        }
                    }
                }
            }

            @Override
            public void error(Throwable error) {

            }
        }, false);
    }
}
