/*
 * Drives a six-step service screen. On each resume it fetches the student's basic info, caches it,
 * writes parts of it to shared preferences and maps the returned service stage onto the states of
 * six step views. Three of the steps are clickable, and each click runs the same chain: the
 * teacher check, then getStringCode (evaluation detour or code check), then getStudentInfo, then
 * either QuestionActivity or, for the HRP step, getHrpState, which picks the next question number.
 * A broadcast receiver and onResume both re-run the info refresh and the message badge check, and
 * onDestroy unregisters the receiver and clears the shared CompositeDisposable.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.main;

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
import com.telnelio.bnjy.zhifen.activity.myservice.message.MessageActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetMessageInfoBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.newreport.GetSpecialityNumBean;
import com.telnelio.bnjy.zhifen.bean.newreport.HrpUpAnswerBean;
import com.telnelio.bnjy.zhifen.bean.newreport.System2InfoBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.module.evaluate.CommonPingJiaActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.check.CheckStringCodeActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.HrpQuestionActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer.QuestionResultActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.New6StepBtnView;
import com.example.statusbarlibrary.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen activity whose overridden hooks (setLayoutBefore, setLayout, initViews, initData) are
 * called by BaseActivity. It also serves as the click listener for the back and message icons.
 */
public class NewVoluntaryReportingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Six step buttons in display order. initViews gives them positions 0 to 5, and
     * setContinueState assigns state values in that same order.
     */
    private New6StepBtnView zhiyeguihua_view, xueyeguihua_view, chubu_view, hrp_view, gf_view, zf_view;
    /**
     * Replaced by a new dialog on every getStudentInfo call; the observer dismisses whichever
     * instance the field holds at that moment.
     */
    private CustomProgressDialog customProgressDialog;
    private ImageView title_back_img;
    private View bottom_view;
    private ImageView messageImg;
    private BroadcastReceiver receiver;
    /**
     * Collects the Disposable of every Rx request made here so that onDestroy can cancel all of
     * them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last basic-info response whose code was 1. It stays null until the first successful refresh,
     * so checkIsHaveTeacher rejects clicks before then.
     */
    private GetUserBasicInfoBean userBasicInfoBean;
    /**
     * True only when the server's spare3 field equals "2". Together with the stored stage it makes
     * getStringCode route to the evaluation screen instead of the questionnaire.
     */
    private boolean isPingJia = false;
    private ImageView fankuiImg;

    @Override
    protected void setLayoutBefore() {
        // Hides the base class top title and makes the status bar transparent before the layout is
        // inflated.
        setIsOpenTopTitle(false);
        StatusBarUtil.setTransparent(NewVoluntaryReportingActivity.this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_new_myservice;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        title_back_img = (ImageView) bindView(R.id.title_back_img);
        title_back_img.setOnClickListener(this);
        bottom_view = findViewById(R.id.bottom_view);
        zhiyeguihua_view = (New6StepBtnView) bindView(R.id.zhiyeguihua_view);
        xueyeguihua_view = (New6StepBtnView) bindView(R.id.xueyeguihua_view);
        chubu_view = (New6StepBtnView) bindView(R.id.chubu_view);
        hrp_view = (New6StepBtnView) bindView(R.id.hrp_view);
        gf_view = (New6StepBtnView) bindView(R.id.gf_view);
        zf_view = (New6StepBtnView) bindView(R.id.zf_view);
        // The first argument is the step's position. isPingJia is still false here because no
        // refresh has completed yet.
        zhiyeguihua_view.setNewInit(0, isPingJia);
        xueyeguihua_view.setNewInit(1, isPingJia);
        chubu_view.setNewInit(2, isPingJia);
        hrp_view.setNewInit(3, isPingJia);
        gf_view.setNewInit(4, isPingJia);
        zf_view.setNewInit(5, isPingJia);
        // Career-planning step: type 2 selects getStringCode() from basic info, state 0 is
        // compared with the stored stage for the evaluation detour, and "2" is sent as the info
        // type to the student-info request.
        zhiyeguihua_view.setStepOnClickListener(new New6StepBtnView.OnClickListener() {
            @Override
            public void OnClick() {
                if (!checkIsHaveTeacher()) {
                    return;
                }
                int type = 2;//职业规划
                int state = 0;
                getStringCode(new StringCallBack() {
                    @Override
                    public void callBack(String s) {
                        getStudentInfo("2", "2", new CallBack<System2InfoBean>() {
                            @Override
                            public void callBack(System2InfoBean o) {
                                // Opens the questionnaire with the server-reported test stage and
                                // the code returned by getStudentInfo, not the string handed to
                                // the outer callback.
                                Intent intent_question = new Intent(NewVoluntaryReportingActivity.this, QuestionActivity.class);
                                intent_question.putExtra("QUESTION_TYPE", 2);
                                intent_question.putExtra("QUESTION_NUM", o.getData().getTestStage());
                                intent_question.putExtra("QUESTION_StringCode", o.getData().getStringCode());//传递id
                                startActivity(intent_question);
                            }
                        });
                    }
                }, type, state);
            }
        });
        // Academic-planning step: the same chain as the career step, with type 1 (getStringCode1),
        // state 1 and info type "1".
        xueyeguihua_view.setStepOnClickListener(new New6StepBtnView.OnClickListener() {
            @Override
            public void OnClick() {
                if (!checkIsHaveTeacher()) {
                    return;
                }
                int type = 1;//学业规划
                int state = 1;
                getStringCode(new StringCallBack() {
                    @Override
                    public void callBack(String s) {
                        getStudentInfo("1", "1", new CallBack<System2InfoBean>() {
                            @Override
                            public void callBack(System2InfoBean o) {
                                Intent intent_question = new Intent(NewVoluntaryReportingActivity.this, QuestionActivity.class);
                                intent_question.putExtra("QUESTION_TYPE", 1);
                                intent_question.putExtra("QUESTION_NUM", o.getData().getTestStage());
                                intent_question.putExtra("QUESTION_StringCode", o.getData().getStringCode());//传递id
                                startActivity(intent_question);
                            }
                        });
                    }
                }, type, state);
            }
        });
        // HRP step: type 0 falls to getStringCode2 in getStringCode and state 3 drives the
        // evaluation check. Instead of opening QuestionActivity directly, the resulting code goes
        // to getHrpState to choose the question number.
        hrp_view.setStepOnClickListener(new New6StepBtnView.OnClickListener() {
            @Override
            public void OnClick() {
                if (!checkIsHaveTeacher()) {
                    return;
                }
                int state = 3;
                getStringCode(new StringCallBack() {
                    @Override
                    public void callBack(String s) {
                        getStudentInfo("0", "0", new CallBack<System2InfoBean>() {
                            @Override
                            public void callBack(System2InfoBean o) {
                                getHrpState(o.getData().getStringCode());
                            }
                        });
                    }
                }, 0, state);
            }
        });

        messageImg = (ImageView) bindView(R.id.message_img);
        messageImg.setOnClickListener(this);
        // When a "messageReport" broadcast arrives, re-reads basic info without reapplying the
        // stage (argument false) and re-checks the message badge. The receiver is registered here
        // and unregistered in onDestroy.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshUserState(false);
                getMsg();
            }
        };
        IntentFilter filter = new IntentFilter("messageReport");
        registerReceiver(receiver, filter);
        // The spacer view is shown only when the device has a navigation bar, so content is not
        // drawn under it.
        if (CommonUtil.checkDeviceHasNavigationBar(NewVoluntaryReportingActivity.this)) {
            bottom_view.setVisibility(View.VISIBLE);
        } else {
            bottom_view.setVisibility(View.GONE);
        }

        fankuiImg = findViewById(R.id.fankui_img);
        // Feedback icon: requires a service teacher and shows a dialog naming that teacher. Only
        // after the user taps the dialog's layout does gotoFankui re-fetch info and open the
        // feedback screen.
        fankuiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkIsHaveTeacher()) {
                    return;
                }
                getFankuiDialog(new CallBack() {
                    @Override
                    public void callBack(Object o) {
                        gotoFankui();
                    }
                });
            }
        });
    }

    /**
     * Passes only when a successful basic-info response has been cached and its service teacher id
     * is non-null and non-empty. Otherwise it shows a toast and returns false; every step click
     * and the feedback icon use it as their guard.
     */
    private boolean checkIsHaveTeacher() {
        if (userBasicInfoBean == null || userBasicInfoBean.getData() == null || userBasicInfoBean.getData().getServiceTeacherid() == null || userBasicInfoBean.getData().getServiceTeacherid().equals("")) {
            ToastUtil.show("请先添加服务老师");
            return false;
        }
        return true;
    }

    /**
     * Relies on checkIsHaveTeacher having passed, since it reads the teacher name straight from
     * userBasicInfoBean.getData(). The callback runs before the dialog is dismissed.
     */
    private void getFankuiDialog(CallBack callBack) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(NewVoluntaryReportingActivity.this).inflate(R.layout.dialog_fankui, null);
        TextView teacher_name_tv = view.findViewById(R.id.teacher_name_tv);
        LinearLayout fankui_layout = view.findViewById(R.id.fankui_layout);
        teacher_name_tv.setText(userBasicInfoBean.getData().getServiceTeacherName());
        fankui_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(null);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Fetches basic info fresh rather than using the cached bean, so the feedback screen gets the
     * current teacher id and names.
     */
    private void gotoFankui() {
        getLoading().show();
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        if (getUserBasicInfoBean.getCode() == 1) {
                            // FeedBackActivity opens only when both the teacher name and the
                            // student name are non-empty; otherwise the loading dialog just
                            // closes.
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getServiceTeacherName())) {

                            } else if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getStudentName())) {

                            } else {
                                Intent fankui_intent = new Intent(NewVoluntaryReportingActivity.this, FeedBackActivity.class);
                                fankui_intent.putExtra("teacherName", getUserBasicInfoBean.getData().getServiceTeacherName());
                                fankui_intent.putExtra("teacherId", getUserBasicInfoBean.getData().getServiceTeacherid());
                                fankui_intent.putExtra("studentName", getUserBasicInfoBean.getData().getStudentName());
                                fankui_intent.putExtra("localType", 1);
                                startActivity(fankui_intent);
                            }
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
                        }
                        // Dismissed on every onNext path and in onError, so the loading shown at
                        // the top of gotoFankui closes whatever the response.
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

    /**
     * Opens the shared evaluation screen with a fixed type of 1 and the step's state, e.g. state 3
     * with the HRP title for the HRP step.
     */
    private void gotoPingJia(String title, int state) {
        Intent intent_pingjia = new Intent(NewVoluntaryReportingActivity.this, CommonPingJiaActivity.class);
        intent_pingjia.putExtra("title", title);
        intent_pingjia.putExtra("type", 1);
        intent_pingjia.putExtra("state", state);
        startActivity(intent_pingjia);
    }

    /**
     * Shows a progress dialog and asks the second API instance for the student's record by id card
     * number and infoType. Success code 1 stores the returned code as the system id and hands the
     * bean to the callback. Code 3 skips the callback and opens the result screen with type, and
     * any other code only closes the dialog.
     */
    private void getStudentInfo(String type, String infoType, CallBack<System2InfoBean> callBack) {
        customProgressDialog = new CustomProgressDialog(NewVoluntaryReportingActivity.this);
        customProgressDialog.show();
        ReaderApi.getInstance2().GetStudentInfo_system(SharePreferenceUtil.getIdCardNum(), infoType, "203.0.113.10:8081")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<System2InfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(System2InfoBean bean) {
                        if (bean.getSuccess() == 1) {
                            SharePreferenceUtil.saveSysId(bean.getData().getStringCode());
                            if (callBack != null) {
                                callBack.callBack(bean);
                            }
                        } else if (bean.getSuccess() == 3) {
                            Intent intent_result = new Intent(NewVoluntaryReportingActivity.this, QuestionResultActivity.class);
                            // type here is a String, so QuestionResultActivity receives "0", "1"
                            // or "2" depending on the clicked step.
                            intent_result.putExtra("type", type);
                            startActivity(intent_result);
                        }
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        customProgressDialog.dismiss();
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Decides whether a step click may proceed. If evaluation is pending and the stored stage
     * equals this step's state, the evaluation screen opens and callBack never runs. Otherwise
     * basic info is fetched and the code field matching type is read: 2 uses getStringCode, 1 uses
     * getStringCode1, any other value getStringCode2. An empty code sends the user to
     * CheckStringCodeActivity with type, and a present code invokes callBack.
     */
    private void getStringCode(StringCallBack callBack, int type, int state) {
        // Example: with isPingJia true and a stored stage of 3, tapping the HRP step (state 3)
        // opens evaluation, while tapping the career step (state 0) continues to the request
        // below.
        if (isPingJia && SharePreferenceUtil.getState() == state) {//需要评价
            String title = "";
            // A state other than 0, 1 or 3 leaves the title empty.
            if (state == 0) {
                title = "职业规划";
            } else if (1 == state) {
                title = "学业规划";
            } else if (3 == state) {
                title = "HRP学习状态激励";
            }
            gotoPingJia(title, state);
        } else {
            ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GetUserBasicInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                            if (getUserBasicInfoBean.getCode() == 1) {
                                String stringCode = "";
                                if (2 == type) {
                                    stringCode = getUserBasicInfoBean.getData().getStringCode();//职业规划
                                } else if (1 == type) {
                                    stringCode = getUserBasicInfoBean.getData().getStringCode1();//学业规划
                                } else {
                                    stringCode = getUserBasicInfoBean.getData().getStringCode2();//hrp规划
                                }
                                if (TextUtils.isEmpty(stringCode)) {//需要验证
                                    Intent intent_check_stringcode = new Intent(NewVoluntaryReportingActivity.this, CheckStringCodeActivity.class);
                                    intent_check_stringcode.putExtra("type", type);
                                    startActivity(intent_check_stringcode);
                                } else {//可以进入问卷
                                    callBack.callBack(getUserBasicInfoBean.getData().getStringCode());
                                }
                            } else {
                                // Falls back to the generic network-error toast when the failure
                                // response carries no message.
                                if (!TextUtils.isEmpty(getUserBasicInfoBean.getMesg())) {
                                    ToastUtil.show(getUserBasicInfoBean.getMesg());
                                } else {
                                    ToastUtil.showNetError();
                                }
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
    }

    /**
     * Asks for the HRP progress for this code; D holds the last finished stage as a digit string.
     * An empty D starts at question "1", and "8" opens the result screen with type "0". Any other
     * value continues at D plus one, e.g. "3" gives "4". A null bean or an error opens nothing.
     */
    private void getHrpState(String stringCode) {
        HttpUtils.postHttp(ReaderApi.getInstance2().GetHrpStageInfo(stringCode), this, new HttpUtils.HttpCallBack<HrpUpAnswerBean>() {
            @Override
            public void success(HrpUpAnswerBean Bean) {
                if (Bean != null) {
                    if (TextUtils.isEmpty(Bean.getD())) {//新的开始
                        Intent intent_result = new Intent(NewVoluntaryReportingActivity.this, HrpQuestionActivity.class);
                        intent_result.putExtra("QUESTION_TYPE", 0);
                        intent_result.putExtra("QUESTION_NUM", "1");
                        intent_result.putExtra("QUESTION_StringCode", stringCode);
                        startActivity(intent_result);
                    } else if (Bean.getD().equals("8")) {//测试结束
                        Intent intent_result = new Intent(NewVoluntaryReportingActivity.this, QuestionResultActivity.class);
                        intent_result.putExtra("type", "0");
                        startActivity(intent_result);
                    } else {
                        Intent intent_result = new Intent(NewVoluntaryReportingActivity.this, HrpQuestionActivity.class);
                        intent_result.putExtra("QUESTION_TYPE", 0);
                        // Integer.valueOf requires D to be a decimal integer string; the result is
                        // turned back into a String for the extra.
                        intent_result.putExtra("QUESTION_NUM", "" + (Integer.valueOf(Bean.getD()) + 1));
                        intent_result.putExtra("QUESTION_StringCode", stringCode);
                        startActivity(intent_result);
                    }
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false);
    }

    /**
     * Refreshes and caches basic info. isRefresh is true only from onResume, so only that path
     * reapplies the service stage to the step views. The broadcast path just updates the cache,
     * the preferences and the evaluation flag.
     */
    private void refreshUserState(boolean isRefresh) {
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        if (getUserBasicInfoBean.getCode() == 1) {
                            userBasicInfoBean = getUserBasicInfoBean;

                            SharePreferenceUtil.saveTeacherId(getUserBasicInfoBean.getData().getServiceTeacherid());
                            SharePreferenceUtil.saveTeacherName(getUserBasicInfoBean.getData().getServiceTeacherName());
                            // Integer.valueOf requires estimateAdd and simulationAdd, and later
                            // serviceId and a non-empty spare3, to be decimal integer strings.
                            SharePreferenceUtil.saveEstimateAdd(Integer.valueOf(getUserBasicInfoBean.getData().getEstimateAdd()));
                            SharePreferenceUtil.saveSimulationAdd(Integer.valueOf(getUserBasicInfoBean.getData().getSimulationAdd()));
                            SharePreferenceUtil.saveIdCardNum(getUserBasicInfoBean.getData().getIdNumber());
                            SharePreferenceUtil.saveStudentPhone(getUserBasicInfoBean.getData().getMobileNo());

                            if (isRefresh) {
                                setState(Integer.valueOf(getUserBasicInfoBean.getData().getServiceId()));
                            }
                            // An empty spare3 stores 0 and clears the flag. Otherwise spare3 is
                            // stored as a number and the flag is set only for "2"; for example,
                            // "1" stores 1 and leaves isPingJia false.
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getSpare3())) {//从未进行过评价
                                SharePreferenceUtil.savePingJia(0);
                                isPingJia = false;
                            } else {
                                SharePreferenceUtil.savePingJia(Integer.valueOf(getUserBasicInfoBean.getData().getSpare3()));
                                if (getUserBasicInfoBean.getData().getSpare3().equals("2")) {
                                    isPingJia = true;
                                } else {
                                    isPingJia = false;
                                }
                            }
                            // Only these three views receive the updated flag; the other three
                            // keep the value passed to setNewInit.
                            chubu_view.setIsPingJia(isPingJia);
                            gf_view.setIsPingJia(isPingJia);
                            zf_view.setIsPingJia(isPingJia);
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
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
     * Requests messages for the student code and the stored stage, then picks the badge icon by
     * comparing the count with the stored message size. For example, 5 messages against a stored 3
     * gives xiaoxi_se, while 3 or fewer gives xiaoxi. A null or empty list, a non-1 code or an
     * error leaves the icon unchanged.
     */
    private void getMsg() {
        ReaderApi.getInstance().getMessageInfo(SharePreferenceUtil.getStudentCode(), "", SharePreferenceUtil.getState() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetMessageInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetMessageInfoBean getMessageInfoBean) {
                        if (getMessageInfoBean.getCode() == 1) {
                            if (getMessageInfoBean.getData() != null && getMessageInfoBean.getData().size() > 0) {
                                if (getMessageInfoBean.getData().size() > SharePreferenceUtil.getMessgeSize()) {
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

    /**
     * Expects at least six entries, applied in the order of the step view fields.
     */
    private void setContinueState(int[] ss) {
        zhiyeguihua_view.setState(ss[0]);
        xueyeguihua_view.setState(ss[1]);
        chubu_view.setState(ss[2]);
        hrp_view.setState(ss[3]);
        gf_view.setState(ss[4]);
        zf_view.setState(ss[5]);
    }

    /**
     * Saves the stage only when it differs from the stored one, then applies a fixed pattern of
     * view states. Positions 0, 1 and 3 are always 2, and positions 2, 4 and 5 move from 3 to 1 to
     * 2 as the stage rises. For example, stage 4 gives 1 to the fifth view and 3 to the sixth.
     * Stages 0 and 1 share a pattern, and a value outside 0 to 6 is saved but leaves the views as
     * they were.
     */
    private void setState(int state) {
        if (state != SharePreferenceUtil.getState()) {
            SharePreferenceUtil.saveState(state);
        }
        // Per service stage, the state of each of the six step views in order
        switch (state) {
            case 0:
                setContinueState(new int[]{2, 2, 3, 2, 3, 3});
                break;
            case 1:
                setContinueState(new int[]{2, 2, 3, 2, 3, 3});
                break;
            case 2:
                setContinueState(new int[]{2, 2, 1, 2, 3, 3});
                break;
            case 3:
                setContinueState(new int[]{2, 2, 2, 2, 3, 3});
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
        }
    }

    /**
     * Handles the two icons that use this activity as their listener: back finishes the screen,
     * and the message icon opens MessageActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.message_img://消息列表
                startActivity(new Intent(NewVoluntaryReportingActivity.this, MessageActivity.class));
                break;
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * Runs on first display and on every return, so the stage, evaluation flag, badge and counts
     * reflect changes made on screens this one opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserState(true);
        getMsg();
        getSpecialityNum();
    }

    /**
     * Unregisters the receiver registered in initViews and disposes every Rx subscription that was
     * added to disposables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        disposables.clear();
    }

    /**
     * Skips the request when no province id is stored. Otherwise it saves the speciality and
     * university counts from the first entry of the response, and Integer.valueOf requires both to
     * be decimal integer strings. An empty list or an error stores nothing.
     */
    private void getSpecialityNum() {
        String provinceId = SharePreferenceUtil.getProvinceId();
        if (TextUtils.isEmpty(provinceId)) {
            return;
        }
        HttpUtils.postHttp(ReaderApi.getInstance().getSpecialityAmount(provinceId), this, new HttpUtils.HttpCallBack<GetSpecialityNumBean>() {
            @Override
            public void success(GetSpecialityNumBean bean) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    SharePreferenceUtil.saveSpecialityNum(Integer.valueOf(bean.getData().get(0).getSpecialityCount()));
                    SharePreferenceUtil.saveVoluntedNum(Integer.valueOf(bean.getData().get(0).getUniversityCount()));
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false);
    }
}
