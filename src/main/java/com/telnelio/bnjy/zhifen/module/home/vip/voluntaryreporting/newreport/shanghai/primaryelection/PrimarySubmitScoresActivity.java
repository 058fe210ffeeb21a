/*
 * Shows a student's profile and lets them submit a preliminary score. initViews binds the views
 * and locks the score field against focus. initData sets the hint and loads the basic profile.
 * Only if that load returns code 1 does it fetch the last submitted score and the submission
 * count. The fetched bean and the derived next submission number, kept in fields, gate the submit
 * button. A valid submit posts the score, shows a success dialog and closes the screen after two
 * seconds.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection;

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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PrimarySubmitScoresActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv, titleRightTv, ssNameTv, ssSexTv, ssNationTv, ssProvinceTv, ssLiberalArtsClassesTv, ssSchoolTv, ssServiceTeacherTv, submit_num_tv;
    private EditText ssScoresEt;
    private Button titleRightBtn;
    /**
     * Stays null until getMyScores gets a code 1 reply; while null, submitScores does nothing.
     */
    private GetSubmitScoreBean submitScoreBean;
    /**
     * Next submission number, set to the server's submit count plus one (a count of 2 gives 3). It
     * stays 0 until the score load succeeds, and submitScores also ignores taps while it is 0.
     */
    private int num = 0;
    /**
     * Created and shown in setNetData; dismissed by that request's onNext or onError, and again,
     * if not null, after getMyScores succeeds.
     */
    private CustomProgressDialog customProgressDialog;
    private ScrollView scrollView;
    private LinearLayout ss_Liberal_arts_classes_ll;
    private View ss_Liberal_arts_classes_view;
    /**
     * Holds the profile request's subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_primary_submit_scores;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        // The right title button acts as the submit action, routed through onClick to
        // submitScores.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleTitleTv.setText("提交分数");
        titleRightBtn.setText("提交");
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ssNameTv = (TextView) findViewById(R.id.ss_name_tv);
        ssSexTv = (TextView) findViewById(R.id.ss_sex_tv);
        ssNationTv = (TextView) findViewById(R.id.ss_nation_tv);
        ssProvinceTv = (TextView) findViewById(R.id.ss_province_tv);
        ssLiberalArtsClassesTv = (TextView) findViewById(R.id.ss_Liberal_arts_classes_tv);
        ssSchoolTv = (TextView) findViewById(R.id.ss_school_tv);
        ssServiceTeacherTv = (TextView) findViewById(R.id.ss_service_teacher_tv);
        ssScoresEt = (EditText) findViewById(R.id.ss_scores_tv);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        submit_num_tv = (TextView) findViewById(R.id.submit_num_tv);
        ss_Liberal_arts_classes_ll = (LinearLayout) findViewById(R.id.ss_Liberal_arts_classes_ll);
        ss_Liberal_arts_classes_view = findViewById(R.id.ss_Liberal_arts_classes_view);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        // A null argument makes the score field unfocusable, so it takes no focus when the screen
        // opens; the tap listener set next turns focus back on.
        allEditTextFalse(null);
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {
        SpannableString ss = new SpannableString("请输入初选分数");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        // The span sets the hint alone to 15dip without changing the typed text size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(ss);
        // The score query runs from this callback, so it starts only after the profile request
        // returns code 1. On another code or a network error it never runs, submitScoreBean stays
        // null and the submit button has no effect.
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean t) {
                getMyScores();
            }
        });
    }

    private void setNetData(CallBack<GetUserBasicInfoBean> callBack) {
        customProgressDialog = new CustomProgressDialog(PrimarySubmitScoresActivity.this);
        customProgressDialog.show();
        // The student code comes from shared preferences; the request runs on the io scheduler and
        // delivers on the main thread, so the view updates below run on the UI thread.
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposables.add(d);
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean bean) {
                        // Code 1 means success; any other code only shows the server's message and
                        // leaves the fields unchanged.
                        if (bean.getCode() == 1) {
                            if (bean.getData().getStudentName() != null) {
                                ssNameTv.setText(bean.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }
                            // A sex value of 1 selects the first label; every other value,
                            // including 0, selects the second.
                            ssSexTv.setText(bean.getData().getSex() == 1 ? "男" : "女");
                            if (bean.getData().getNations() != null) {
                                ssNationTv.setText(bean.getData().getNations());
                            } else {
                                ssNationTv.setText("未设置");
                            }

                            if (bean.getData().getProvinceId() != null) {
                                ssProvinceTv.setText(bean.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }

                            // Subject type and teacher name are checked with isEmpty, so an empty
                            // string also gets the placeholder; the other fields are checked only
                            // for null, so an empty string shows as blank.
                            if (TextUtils.isEmpty(bean.getData().getSubjectType())) {
                                ssLiberalArtsClassesTv.setText("未设置");
                            } else {
                                ssLiberalArtsClassesTv.setText(bean.getData().getSubjectType());
                            }

                            if (bean.getData().getSchoolName() != null) {
                                ssSchoolTv.setText(bean.getData().getSchoolName());
                            } else {
                                ssSchoolTv.setText("未设置");
                            }

                            if (TextUtils.isEmpty(bean.getData().getServiceTeacherName())) {
                                ssServiceTeacherTv.setText("未设置");
                            } else {
                                ssServiceTeacherTv.setText(bean.getData().getServiceTeacherName());
                            }
                            // Cleared here so the score field is empty until getMyScores fills it.
                            ssScoresEt.setText("");
                            // The callback runs before the dialog is dismissed below, so the score
                            // request is already started while the dialog is still showing.
                            callBack.callBack(bean);
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and no score load follows.
                        ToastUtil.showNetError();
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getMyScores() {
        HttpUtils.postHttp(
                ReaderApi.getInstance().getNewPrimarySubmitScore(SharePreferenceUtil.getStudentCode())
                , this, new HttpUtils.HttpCallBack<GetSubmitScoreBean>() {
                    @Override
                    public void success(GetSubmitScoreBean bean) {
                        if (bean.getCode() == 1) {
                            submitScoreBean = bean;
                            // An empty stored score is shown as "0". submitScores rejects any text
                            // starting with "0", so the user must type a new value before a submit
                            // can go through.
                            if (!TextUtils.isEmpty(bean.getData().getSubmitScore())) {
                                ssScoresEt.setText(bean.getData().getSubmitScore());
                            } else {
                                ssScoresEt.setText(String.valueOf(0));
                            }
                            // The count is shown as returned; num is the count plus one, so a
                            // count of 4 submits as 5.
                            submit_num_tv.setText(String.valueOf(submitScoreBean.getData().getSubmitNum()));
                            num = submitScoreBean.getData().getSubmitNum() + 1;
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        // Scrolls to the top whether or not the reply was code 1.
                        scrollView.scrollTo(0, 0);
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, true);
    }

    @Override
    protected void onDestroy() {
        // Disposing the profile subscription stops its onNext from writing to views after the
        // activity is destroyed.
        loadDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.title_right_btn:
                submitScores();
                break;
            default:
                break;

        }
    }

    private void submitScores() {
        // Both guards fail silently, with no toast, while the score data has not been loaded.
        if (submitScoreBean != null) {
            if (num != 0) {
                // Empty text triggers the fill-in prompt instead of a request.
                if (ssScoresEt.getText() != null && !ssScoresEt.getText().toString().equals("")) {

                    // The text must not start or end with a dot and must not start with "0". For
                    // example "512.5" passes, while ".5", "512.", "0" and "05" are rejected with
                    // the format toast.
                    if (!ssScoresEt.getText().toString().startsWith(".") && !ssScoresEt.getText().toString().endsWith(".") && !ssScoresEt.getText().toString().startsWith("0")) {
                        // Sends the student code, num as a string and the raw typed text. num is
                        // not advanced here because the screen closes after a successful submit.
                        HttpUtils.postHttp(ReaderApi.getInstance().submitNewPrimaryScore(SharePreferenceUtil.getStudentCode(), String.valueOf(num), ssScoresEt.getText().toString())
                                , this, new HttpUtils.HttpCallBack<MsgBean>() {
                                    @Override
                                    public void success(MsgBean bean) {
                                        if (1 == bean.getCode()) {
                                            // The dialog is built in every case but shown only if
                                            // the activity is not already finishing.
                                            final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(PrimarySubmitScoresActivity.this).createDialog();
                                            if (!isFinishing()) {
                                                dialog.show();
                                            }
                                            // After 2000 ms the dialog is dismissed if the
                                            // activity is still active, and finish is called
                                            // either way.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                    finish();
                                                }
                                            }, 2000);
                                        } else {
                                            // On a non-1 code the screen stays open, so the user
                                            // can correct the value and submit again.
                                            ToastUtil.show(bean.getMesg());
                                        }
                                    }

                                    @Override
                                    public void error(Throwable e) {
                                    }
                                }, true);
                    } else {
                        ToastUtil.show("分数格式不正确");
                    }

                } else {
                    ToastUtil.show("请填写分数");
                }
            }
        }
    }

    /**
     * Pairs with allEditTextFalse: the field stays unfocusable until tapped, and then this
     * listener makes it focusable, requests focus and opens the soft keyboard. Focus and keyboard
     * appear only through a tap.
     */
    public void setEditTextFouc(final EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the tapped field itself skips the unlock step in allEditTextFalse, so
                // with only one field this call leaves its state unchanged.
                allEditTextFalse(editText);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks for the keyboard to be shown as an explicit request rather than
                // an implicit one, passing the tapped view as the target.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * 设置全部EditTExt不获取焦点
     */
    public void allEditTextFalse(EditText editText) {
        // Focus is taken from the score field when null or a different EditText is passed, so the
        // call in initViews leaves it unfocusable until it is tapped. Passing the score field
        // itself leaves it as it is.
        if (editText == null || editText.getId() != ssScoresEt.getId()) {
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }
}
