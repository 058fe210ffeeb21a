/*
 * Shows the student's basic profile and lets them enter and submit a simulated-application score.
 * initData sets the box's hint, then setNetData loads the profile behind a progress dialog. Only a
 * reply with code 1 runs its callback, which calls getMyScores; that fills the score box and
 * stores the reply in submitScoreBean. submitScores does nothing until that bean is set, checks
 * the entry's format and sends it. On success a dialog shows for two seconds and the activity
 * closes. The score box starts unfocusable and only gains focus and the keyboard through its own
 * click listener.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetSelectConditiontjBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitScoresActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    /**
     * A new dialog is created on each setNetData call and shared with getMyScores. Either load's
     * handlers dismiss it, and onDestroy dismisses it if it is still showing.
     */
    private CustomProgressDialog customProgressDialog;

    private TextView ssNameTv, ssSexTv, ssNationTv, ssProvinceTv, ssLiberalArtsClassesTv, ssSchoolTv, ssServiceTeacherTv;
    private EditText ssScoresEt;
    private ScrollView scrollView;
    /**
     * Set only by a code-1 getMyScores reply. While it is null, submitScores returns without a
     * message or request.
     */
    private GetSelectConditiontjBean submitScoreBean;
    /**
     * Holds the profile and score load subscriptions so onDestroy can dispose them and stop their
     * handlers from writing to views after the screen is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_submit_scores;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        // The shared title bar's right button is made visible here and relabelled as the submit
        // action that onClick routes to submitScores.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleTitleTv.setText("模拟填报分数");
        titleRightBtn.setText("提交");
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ssNameTv = (TextView) findViewById(R.id.ss_name_tv);// 姓名
        ssSexTv = (TextView) findViewById(R.id.ss_sex_tv);// 性别
        ssNationTv = (TextView) findViewById(R.id.ss_nation_tv);//民族
        ssProvinceTv = (TextView) findViewById(R.id.ss_province_tv);//省份
        ssLiberalArtsClassesTv = (TextView) findViewById(R.id.ss_Liberal_arts_classes_tv);
        ssSchoolTv = (TextView) findViewById(R.id.ss_school_tv);
        ssServiceTeacherTv = (TextView) findViewById(R.id.ss_service_teacher_tv);
        ssScoresEt = (EditText) findViewById(R.id.ss_scores_tv);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        // Passing null makes the score box unfocusable. The click listener set on the next line
        // gives it focus and opens the keyboard.
        allEditTextFalse(null);
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {
        SpannableString ss = new SpannableString("请点击此处输入模拟填报分数");//定义hint的值
        // The value 15 with dip set to true gives 15 density-independent pixels. The span below
        // covers the whole hint, from index 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(ss);
        // The score load is chained behind the profile load, so it starts only after a code-1
        // profile reply. The callback ignores its argument.
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean getUserBasicInfoBean) {
                getMyScores();
            }
        });
    }

    /**
     * 设置基本信息
     */
    private void setNetData(final CallBack callBack) {
        // The dialog is shown before the request starts. Every onNext and onError path below and
        // in getMyScores dismisses it.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // The profile is requested with the stored student code. The work runs on the IO scheduler
        // and results are delivered on the main thread, so the handlers can touch views.
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        // Only code 1 counts as success. Any other code shows the server's
                        // message, skips the callback and so never loads the score.
                        if (getUserBasicInfoBean.getCode() == 1) {
                            if (getUserBasicInfoBean.getData().getStudentName() != null) {
                                ssNameTv.setText(getUserBasicInfoBean.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }
                            // Any sex value other than 1 is shown as 女.
                            if (getUserBasicInfoBean.getData().getSex() == 1) {
                                ssSexTv.setText("男");
                            } else {
                                ssSexTv.setText("女");
                            }
                            if (getUserBasicInfoBean.getData().getNations() != null) {
                                ssNationTv.setText(getUserBasicInfoBean.getData().getNations());
                            } else {
                                ssNationTv.setText("未设置");
                            }
                            // The province ID string is displayed as received.
                            if (getUserBasicInfoBean.getData().getProvinceId()!= null) {
                                ssProvinceTv.setText(getUserBasicInfoBean.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }
                            // An empty or null subject type shows 未设置, "0" shows 文科, and any other
                            // non-empty value, for example "1", shows 理科.
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getSubjectType())){
                                ssLiberalArtsClassesTv.setText("未设置");
                            } else {
                                if ("0".equals(getUserBasicInfoBean.getData().getSubjectType())) {
                                    ssLiberalArtsClassesTv.setText("文科");
                                } else {
                                    ssLiberalArtsClassesTv.setText("理科");
                                }
                            }
                            if (getUserBasicInfoBean.getData().getSchoolName() != null) {
                                ssSchoolTv.setText(getUserBasicInfoBean.getData().getSchoolName());
                            } else {
                                ssSchoolTv.setText("未设置");
                            }
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getServiceTeacherName())) {
                                ssServiceTeacherTv.setText("未设置");
                            } else {
                                ssServiceTeacherTv.setText(getUserBasicInfoBean.getData().getServiceTeacherName());
                            }
                            // The box is emptied before the callback starts the score load, so no
                            // old text stays if that load fails.
                            ssScoresEt.setText("");
                            // Reached only on code 1, so submitScoreBean can only be set after the
                            // profile loaded successfully.
                            callBack.callBack(getUserBasicInfoBean);
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
                        }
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

    /**
     * 获取我的分数
     */
    private void getMyScores() {
        // Uses the same stored student code as the profile request, with the same thread
        // switching.
        ReaderApi.getInstance().getSelectConditionmn(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSelectConditiontjBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetSelectConditiontjBean getMyFillInScoresBean) {
                        if (getMyFillInScoresBean.getCode() == 1) {
                            submitScoreBean = getMyFillInScoresBean;
                            // The score is written via String.valueOf and the cursor moved to its
                            // end. For example, 560 becomes "560" with the selection at 3.
                            ssScoresEt.setText(String.valueOf(getMyFillInScoresBean.getData().getSimulationScore()));
                            ssScoresEt.setSelection(String.valueOf(getMyFillInScoresBean.getData().getSimulationScore()).length());
                        } else {
                            ToastUtil.show(getMyFillInScoresBean.getMesg());
                        }
                        // Whatever the outcome, the view returns to the top after the text change.
                        scrollView.scrollTo(0, 0);
                        // The null check guards the dismiss, though setNetData always creates the
                        // dialog before this load can start.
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

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions before super.onDestroy keeps late replies from updating
        // views or calling the callback.
        compositeDisposable.clear();
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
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
            case R.id.title_right_btn:// 提交
                submitScores();
                break;
        }
    }

    /**
     * 提交分数
     */
    private void submitScores() {
        // With no score loaded yet, or if that load failed, the tap is ignored silently.
        if (submitScoreBean == null) return;
        // An empty box gets a prompt and nothing is sent.
        if (ssScoresEt.getText() == null || ssScoresEt.getText().toString().equals("")) {
            ToastUtil.show("请填写分数");
            return;
        }
        // Rejects text that starts or ends with "." or starts with "0". For example, ".5", "560."
        // and "0.5" are refused, while "560.5" passes.
        if (ssScoresEt.getText().toString().startsWith(".") || ssScoresEt.getText().toString().endsWith(".") || ssScoresEt.getText().toString().startsWith("0")) {
            ToastUtil.show("分数格式不正确");
            return;
        }
        // The score is sent as the box's raw text, not parsed into a number.
        ReaderApi.getInstance().setSimulationScore(SharePreferenceUtil.getStudentCode(), "", ssScoresEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        // Code 1 means the score was accepted. Any other code shows the server's
                        // message and keeps the screen open.
                        if (1 == msgBean.getCode()) {
                            final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(SubmitScoresActivity.this)
                                    .createDialog();
                            // The dialog is shown only while the activity isn't finishing.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                            //延迟2s
                            Handler handler = new Handler();
                            // After 2000 ms the dialog is dismissed unless the activity is
                            // finishing. finish() runs in both cases, closing the screen.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    SubmitScoresActivity.this.finish();
                                }
                            }, 2000);
                        } else {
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

    /**
     * Because initViews leaves the box unfocusable, the first tap arrives as a click rather than a
     * focus change. This listener then turns focus on, requests it and opens the keyboard.
     */
    public void setEditTextFouc(final EditText editText) {
        editText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With ssScoresEt itself this call changes nothing. It only removes
                        // focusability when given null or a different EditText.
                        allEditTextFalse(editText);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED asks the input method to show the keyboard for the tapped
                        // view, which is the box itself.
                        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    }
                }
        );
    }

    /**
     * Removes focusability from the score box when given null or a different EditText. With the
     * score box itself, nothing changes.
     */
    public void allEditTextFalse(EditText editText) {
        // EditTexts are compared by view ID, and only ssScoresEt's focus state is ever changed.
        if (editText == null || editText.getId() != ssScoresEt.getId()) {
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }
}
