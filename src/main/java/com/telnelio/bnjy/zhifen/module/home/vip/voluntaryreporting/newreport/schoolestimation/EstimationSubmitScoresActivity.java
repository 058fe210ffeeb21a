/*
 * Shows the student's profile and lets them enter and submit an estimated score. initData sets the
 * score hint and calls setNetData, which fills the profile views and, on success only, runs
 * getMyScores through the callback. getMyScores stores its result in submitScoreBean and puts the
 * saved score into the field. submitScores does nothing until that bean is set; it validates the
 * text, sends it, shows a success dialog and closes the screen two seconds later. Both load
 * subscriptions go into loadDisposables, which onDestroy clears; the submit subscription is not
 * added there.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation;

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

/**
 * 估分
 */

public class EstimationSubmitScoresActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private Button titleRightBtn;
    private TextView ssNameTv;
    private TextView ssSexTv;
    private TextView ssNationTv;
    private TextView ssProvinceTv;
    private TextView ssLiberalArtsClassesTv;
    private TextView ssSchoolTv;
    private TextView ssServiceTeacherTv;
    private EditText ssScoresEt;
    private ScrollView scrollView;
    /**
     * Set only when getSelectConditionmn answers with code 1. submitScores checks only that it is
     * non-null and never reads its contents, so it acts purely as a gate: the submit button does
     * nothing until scores have loaded.
     */
    private GetSelectConditiontjBean submitScoreBean;
    /**
     * A new dialog is created each time setNetData runs. getMyScores null-checks it before
     * dismissing.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the subscriptions of the profile and score requests so onDestroy can dispose them
     * before their callbacks touch views.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_submit_scores;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleBackImg = findViewById(R.id.title_back_img);
        titleTitleTv = findViewById(R.id.title_title_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleTitleTv.setText("提交分数");
        titleRightBtn.setText("提交");
        titleRightTv = findViewById(R.id.title_right_tv);
        ssNameTv = findViewById(R.id.ss_name_tv);
        ssSexTv = findViewById(R.id.ss_sex_tv);
        ssNationTv = findViewById(R.id.ss_nation_tv);
        ssProvinceTv = findViewById(R.id.ss_province_tv);
        ssLiberalArtsClassesTv = findViewById(R.id.ss_Liberal_arts_classes_tv);
        ssSchoolTv = findViewById(R.id.ss_school_tv);
        ssServiceTeacherTv = findViewById(R.id.ss_service_teacher_tv);
        ssScoresEt = findViewById(R.id.ss_scores_tv);
        scrollView = findViewById(R.id.scroll_view);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        // Passing null makes the score field unfocusable until it is tapped.
        allEditTextFalse(null);
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {
        // The span covers the whole hint, and its second argument makes 15 a dp size. This keeps
        // the hint at 15dp whatever text size the field uses.
        SpannableString ss = new SpannableString("请点击此处输入分数");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
        ss.setSpan(ass,0, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(ss);
        // getMyScores runs only after the profile call returns code 1. On an error or any other
        // code, the score is never loaded, so submitScoreBean stays null and submitting stays
        // disabled.
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean beans) {
                getMyScores();
            }
        });

    }

    private void setNetData(final CallBack callBack) {
        customProgressDialog = new CustomProgressDialog(EstimationSubmitScoresActivity.this);
        customProgressDialog.show();
        ReaderApi.getInstance()
                .getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposables.add(d);
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean beans) {
                        // Code 1 means success. Any other code shows the server's message instead,
                        // leaves the views unchanged and skips the callback.
                        if (beans.getCode() == 1) {
                            if (beans.getData().getStudentName() != null) {
                                ssNameTv.setText(beans.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }

                            // Only 1 maps to 男. Every other value, including 0 or an unset
                            // default, shows 女.
                            ssSexTv.setText(beans.getData().getSex() == 1 ? "男" : "女");

                            if (beans.getData().getNationName() != null) {
                                ssNationTv.setText(beans.getData().getNationName());
                            } else {
                                ssNationTv.setText("未设置");
                            }

                            // The province id is shown as returned, with no lookup to a name.
                            if (beans.getData().getProvinceId() != null) {
                                ssProvinceTv.setText(beans.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }

                            // Subject type and service teacher use isEmpty, so "" also shows 未设置.
                            // Name, nation, province and school check only null, so an empty
                            // string shows as a blank field.
                            if (TextUtils.isEmpty(beans.getData().getSubjectType())){
                                ssLiberalArtsClassesTv.setText("未设置");
                            }else {
                                ssLiberalArtsClassesTv.setText(beans.getData().getSubjectType());
                            }

                            if (beans.getData().getSchoolName() != null) {
                                ssSchoolTv.setText(beans.getData().getSchoolName());
                            } else {
                                ssSchoolTv.setText("未设置");
                            }

                            if (TextUtils.isEmpty(beans.getData().getServiceTeacherName())){
                                ssServiceTeacherTv.setText("未设置");
                            }else {
                                ssServiceTeacherTv.setText(beans.getData().getServiceTeacherName());
                            }
                            // Clears any old score before getMyScores starts, so the field stays
                            // empty until the new value arrives.
                            ssScoresEt.setText("");
                            callBack.callBack(beans);
                        } else {
                            ToastUtil.show(beans.getMesg());
                        }
                        // This runs after callBack, and callBack only starts an asynchronous
                        // request. The dialog is therefore dismissed here before the score
                        // arrives, in both branches.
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

    private void getMyScores() {
            ReaderApi.getInstance()
                    .getSelectConditionmn(SharePreferenceUtil.getStudentCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GetSelectConditiontjBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            loadDisposables.add(d);
                        }

                        @Override
                        public void onNext(GetSelectConditiontjBean beans) {
                            if (beans.getCode() == 1) {
                                submitScoreBean = beans;
                                // A null or empty stored score shows "0". submitScores rejects any
                                // text starting with "0", so submitting that default gives 分数格式不正确
                                // until the user types a new value.
                                if (TextUtils.isEmpty(beans.getData().getEstimateScore())) {
                                    ssScoresEt.setText("0");
                                } else {
                                    ssScoresEt.setText(beans.getData().getEstimateScore());
                                }
                            } else {
                                ToastUtil.show(beans.getMesg());
                            }
                            // Resets the scroll position after every response, whether or not it
                            // succeeded.
                            scrollView.scrollTo(0, 0);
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
        // Disposes the tracked load subscriptions so a late response cannot update the views of a
        // destroyed activity. The submit request is not tracked here.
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
        }
    }

    private void submitScores() {
        // Returns silently, with no toast, while scores have not loaded.
        if (submitScoreBean == null) {
            return;
        }
        // Empty text shows 请填写分数. Text with a leading ".", a trailing "." or a leading "0" shows a
        // format error. For example, "0.5", "05" and "600." are rejected, while "512.5" passes. No
        // numeric parsing happens here.
        if (ssScoresEt.getText() == null || ssScoresEt.getText().toString().equals("")) {
            ToastUtil.show("请填写分数");
            return;
        } else if (ssScoresEt.getText().toString().startsWith(".") || ssScoresEt.getText().toString().endsWith(".") || ssScoresEt.getText().toString().startsWith("0")) {
            ToastUtil.show("分数格式不正确");
            return;
        }

        // The field's text is sent exactly as typed, as a string.
        ReaderApi.getInstance()
                .setEstimateScore(SharePreferenceUtil.getStudentCode(),"",ssScoresEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    // This subscription is not added to loadDisposables, so onDestroy does not
                    // cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean beans) {
                        if (1 == beans.getCode()) {
                            // onNext runs on the main thread, so the no-argument Handler posts to
                            // the main looper. The dialog is shown and dismissed only while the
                            // activity is not finishing. finish() runs after 2000 ms in every
                            // case.
                            final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(EstimationSubmitScoresActivity.this)
                                    .createDialog();
                            if (!EstimationSubmitScoresActivity.this.isFinishing()) {
                                dialog.show();
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!EstimationSubmitScoresActivity.this.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    finish();
                                }
                            }, 2000);
                        } else {
                            ToastUtil.show(beans.getMesg());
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
     * After allEditTextFalse the field cannot take focus, so a tap reaches this click listener
     * instead. The listener makes the field focusable again, requests focus and forces the
     * keyboard open. Passing any other EditText would first strip focus from the score field.
     */
    public void setEditTextFouc(final EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allEditTextFalse(editText);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Clears the score field's focus when null or an EditText with a different id is passed.
     * For the score field itself, it does nothing.
     */
    public void allEditTextFalse(EditText editText) {
        // Compares ids rather than references, so any view sharing the score field's id counts as
        // the score field.
        if (editText == null || editText.getId() != ssScoresEt.getId()) {
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }


}
