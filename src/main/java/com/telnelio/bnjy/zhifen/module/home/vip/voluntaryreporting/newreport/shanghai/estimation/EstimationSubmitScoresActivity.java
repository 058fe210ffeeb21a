/*
 * Shows the student's profile and lets them edit and submit an estimated score. initData sets the
 * input hint and calls setNetData. That call fills the read-only profile views behind a progress
 * dialog, and on success its callback calls getMyScores. getMyScores puts the stored estimate into
 * the score field and keeps the response in submitScoreBean. The title-bar submit button runs
 * submitScores, which acts only once that second load has succeeded, then checks the text, posts
 * it and closes the screen after a short success dialog. Both load subscriptions go into
 * loadDisposables, which onDestroy clears; the score field stays unfocusable until
 * setEditTextFouc's tap handler makes it focusable.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation;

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

public class EstimationSubmitScoresActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private Button titleRightBtn;
    private TextView titleTitleTv, titleRightTv;
    private TextView ssNameTv, ssSexTv, ssNationTv, ssProvinceTv, ssLiberalArtsClassesTv, ssSchoolTv, ssServiceTeacherTv;
    private EditText ssScoresEt;
    private CustomProgressDialog customProgressDialog;
    private ScrollView scrollView;
    /**
     * Assigned only by a getMyScores response with code 1; while it is null, submitScores returns
     * at once, so the submit button does nothing until the stored estimate has loaded.
     */
    private GetSelectConditiontjBean submitScoreBean;
    /**
     * Collects the two load subscriptions so onDestroy can dispose them; clear() disposes every
     * member but leaves the container usable.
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
        // The right-hand title button is hidden by default in the shared title layout's use here,
        // so it is made visible and relabelled as the submit action.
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

        // Both title views route to this activity's onClick, which switches on the view id.
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);


        // A null argument makes the score field unfocusable until it is tapped.
        allEditTextFalse(null);
        // Installs the tap handler that is the only path that makes the score field focusable
        // again after the call above.
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {

        // A SpannableString is used so the hint can carry its own AbsoluteSizeSpan: 15 with
        // dip=true sizes the whole hint at 15 dp, independent of the field's text size.
        SpannableString ss = new SpannableString("请点击此处输入分数");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(ss);


        // The score load is chained behind the profile load: getMyScores runs only when the
        // profile response has code 1, so a failed or erroring profile request leaves the score
        // field empty and submit inert.
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean getUserBasicInfoBean) {
                getMyScores();
            }
        });
    }


    /**
     * Shows a progress dialog, requests the profile for the stored student code on the io
     * scheduler and handles the result on the main thread, where the views can be touched. The
     * untyped CallBack is invoked only on code 1.
     */
    private void setNetData(final CallBack callBack) {
        customProgressDialog = new CustomProgressDialog(this);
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
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        // Code 1 is the success case; any other code shows the server's message
                        // and skips the callback, but the dialog is still dismissed below.
                        if (getUserBasicInfoBean.getCode() == 1) {
                            if (getUserBasicInfoBean.getData().getStudentName() != null) {
                                ssNameTv.setText(getUserBasicInfoBean.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }

                            // Only a sex value of 1 shows male; every other value, including 0,
                            // shows female.
                            ssSexTv.setText(getUserBasicInfoBean.getData().getSex() == 1 ? "男" : "女");
                            if (getUserBasicInfoBean.getData().getNations() != null) {
                                ssNationTv.setText(getUserBasicInfoBean.getData().getNations());
                            } else {
                                ssNationTv.setText("未设置");
                            }
                            if (getUserBasicInfoBean.getData().getProvinceId() != null) {
                                ssProvinceTv.setText(getUserBasicInfoBean.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }


                            // Subject type and teacher name fall back to "未设置" when null or empty,
                            // while name, nation, province and school fall back only when null, so
                            // an empty school name shows as blank text.
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getSubjectType())) {
                                ssLiberalArtsClassesTv.setText("未设置");
                            } else {
                                ssLiberalArtsClassesTv.setText(getUserBasicInfoBean.getData().getSubjectType());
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

                            // Cleared before the callback, so if the score request then fails the
                            // field is empty rather than holding earlier text.
                            ssScoresEt.setText("");
                            callBack.callBack(getUserBasicInfoBean);
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
                        }
                        // The callback has only started the asynchronous score request, so the
                        // dialog is dismissed before that request returns.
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
     * Fetches the student's stored selection conditions and shows the estimate. For example, an
     * estimateScore of 520 becomes the text "520", and the cursor is placed at index 3, the end of
     * that text.
     */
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
                    public void onNext(GetSelectConditiontjBean bean) {
                        if (bean.getCode() == 1) {
                            // Keeping the bean is what lets submitScores proceed past its null
                            // check.
                            submitScoreBean = bean;
                            ssScoresEt.setText(String.valueOf(bean.getData().getEstimateScore()));
                            ssScoresEt.setSelection(String.valueOf(bean.getData().getEstimateScore()).length());
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        // Runs on success and failure alike, returning the scroll view to its top.
                        scrollView.scrollTo(0, 0);
                        // Null-checked because the dialog is created in setNetData, which always
                        // runs before this request in the current flow.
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
        // Disposing the pending load requests stops their callbacks from reaching views of the
        // destroyed activity; it is done before the superclass teardown.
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

    /**
     * 提交分数
     */
    private void submitScores() {
        // Without a loaded estimate the tap is silently ignored, with no toast.
        if (submitScoreBean == null) {
            return;
        }
        // An empty field asks for a score; the format checks below run only on non-empty text.
        if (ssScoresEt.getText() == null || ssScoresEt.getText().toString().equals("")) {
            ToastUtil.show("请填写分数");
        } else if (ssScoresEt.getText().toString().startsWith(".") || ssScoresEt.getText().toString().endsWith(".") || ssScoresEt.getText().toString().startsWith("0")) {
            ToastUtil.show("分数格式不正确");
        } else {
            // The field text is sent as typed, with an empty string as the second argument.
            ReaderApi.getInstance()
                    .setEstimateScore(SharePreferenceUtil.getStudentCode(), "", ssScoresEt.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MsgBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(MsgBean msgBean) {
                            if (1 == msgBean.getCode()) {
                                // The dialog is built unconditionally but shown only while the
                                // activity is not finishing.
                                final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(EstimationSubmitScoresActivity.this).createDialog();
                                if (!isFinishing()) {
                                    dialog.show();
                                }

                                // A Handler created without a looper binds to the current thread,
                                // which is the main thread because of observeOn above. After 2000
                                // ms it dismisses the dialog if the activity is still active, then
                                // closes the screen.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            dialog.dismiss();
                                        }

                                        // Called even when the activity is already finishing.
                                        finish();
                                    }
                                }, 2000);
                            } else {
                                ToastUtil.show(msgBean.getMesg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network error the screen stays open with the typed text intact,
                            // so the user can tap submit again.
                            ToastUtil.showNetError();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * 设置聚焦
     */
    public void setEditTextFouc(final EditText editText) {
        // On a tap, the field clears focus from any other field via allEditTextFalse, makes itself
        // focusable, requests focus and forces the soft keyboard open for the tapped view.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the score field itself makes this call a no-op, so focus is not cleared
                // just before it is requested.
                allEditTextFalse(editText);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) EstimationSubmitScoresActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * 所有文本设置为不可获取焦点
     */
    public void allEditTextFalse(EditText editText) {
        // Removes focus from the score field when another EditText is being focused or null is
        // passed. Passing the score field itself does nothing.
        if (editText == null || editText.getId() != ssScoresEt.getId()) {
            // Touch-mode focusability and plain focusability are both turned off, and then current
            // focus is dropped, so a later touch cannot refocus the field until the tap handler
            // restores both flags.
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }

}
