/*
 * Shows the student's basic profile and lets them enter and submit a score. initData loads the
 * profile through setNetData, which fills the text views, putting a fallback label in place of
 * missing values, and then calls getMyScores. getMyScores fetches the stored score and submit
 * count, keeps the bean in submitScoreBean and sets num to the count plus one. The title-bar
 * button calls submitScores, which needs both of those values, checks the score text and posts it
 * with num; after a successful post a dialog shows for two seconds and the activity finishes.
 * Through allEditTextFalse and setEditTextFouc the score field stays unfocusable until it is
 * tapped.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection;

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


    private TextView ssNameTv;
    private TextView ssSexTv;
    private TextView ssNationTv;
    private TextView ssProvinceTv;
    private TextView ssLiberalArtsClassesTv;
    private TextView ssSchoolTv;
    private TextView ssServiceTeacherTv;
    private EditText ssScoresEt;
    private ScrollView scrollView;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private CustomProgressDialog customProgressDialog;
    private TextView submit_num_tv;
    private LinearLayout ss_Liberal_arts_classes_ll;
    private View ss_Liberal_arts_classes_view;
    /**
     * Attempt number sent with a submission; it stays 0 until getMyScores succeeds, and
     * submitScores does nothing while it is 0.
     */
    private int num=0;
    /**
     * Set only by a code-1 response in getMyScores; while it is null, submitting is blocked.
     */
    private GetSubmitScoreBean submitScoreBean;
    /**
     * Holds only the profile subscription from setNetData; the HttpUtils calls are not added to
     * it.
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
        // The right-hand button is shown because onClick uses it as the submit control.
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
        // With null the score field becomes unfocusable until it is tapped.
        allEditTextFalse(null);
        // Must come after allEditTextFalse(null), since the click listener it installs is the way
        // the field becomes focusable again.
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {
        SpannableString content = new SpannableString("请输入初选分数");
        // The 15 dip size spans the whole hint and applies to the hint only, not to typed text.
        content.setSpan(new AbsoluteSizeSpan(15, true), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(content);
        // getMyScores runs only after the profile has loaded with code 1, so the score data is
        // never fetched if the profile request fails.
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean bean) {
                getMyScores();
            }
        });
    }

    private void setNetData(CallBack callBack) {
        // getMyScores also dismisses this same dialog later.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        //请求网络绑定基础数据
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
                        // Any code other than 1 only shows the server message: the fields keep
                        // their layout text and the callback never runs.
                        if (bean.getCode() == 1) {
                            if (bean.getData().getStudentName() != null) {
                                ssNameTv.setText(bean.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }
                            // A sex value of 1 gets the first label; every other value, 0
                            // included, gets the second.
                            ssSexTv.setText((bean.getData().getSex() == 1) ? "男" : "女");
                            if (bean.getData().getNationName() != null) {
                                ssNationTv.setText(bean.getData().getNationName());
                            } else {
                                ssNationTv.setText("未设置");
                            }
                            // The province id itself is shown, not a name looked up from it.
                            if (bean.getData().getProvinceId() != null) {
                                ssProvinceTv.setText(bean.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }
                            // Subject type and teacher name are tested with TextUtils.isEmpty, so
                            // an empty string also gets the fallback, while the other fields fall
                            // back only on null.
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
                            // Clears the score before getMyScores fills it, so an old value does
                            // not stay if that request fails or returns another code.
                            ssScoresEt.setText("");
                            // The callback runs before the dismiss below, so the dialog closes as
                            // soon as the profile is in, while the score request the callback
                            // started is still running.
                            callBack.callBack(bean);
                        } else {
                            ToastUtil.show(bean.getMesg());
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

    private void getMyScores() {
        HttpUtils.postHttp(ReaderApi.getInstance().getNewPrimarySubmitScore(SharePreferenceUtil.getStudentCode()), this, new HttpUtils.HttpCallBack<GetSubmitScoreBean>() {
            @Override
            public void success(GetSubmitScoreBean bean) {
                if (bean.getCode() == 1) {
                    submitScoreBean = bean;
                    // An empty stored score shows as "0", which submitScores refuses because it
                    // starts with "0", so the user has to type a score before submitting.
                    if (!TextUtils.isEmpty(bean.getData().getSubmitScore())) {
                        ssScoresEt.setText(bean.getData().getSubmitScore());
                    } else {
                        ssScoresEt.setText(String.valueOf(0));
                    }
                    submit_num_tv.setText(String.valueOf(submitScoreBean.getData().getSubmitNum()));
                    submit_num_tv.setText(submitScoreBean.getData().getSubmitNum() + "");
                    // Example: a stored submit count of 2 gives num 3, which submitScores sends as
                    // "3".
                    num = submitScoreBean.getData().getSubmitNum() + 1;
                } else {
                    ToastUtil.show(bean.getMesg());
                }
                // Returns the form to its top once the score response has been handled, whatever
                // its code.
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
        // Returns with no message while the score data has not loaded.
        if (null == submitScoreBean || num == 0) {
            return;
        }
        if (ssScoresEt.getText() == null || ssScoresEt.getText().toString().equals("")) {
            ToastUtil.show("请填写分数");
            return;
        }
        // Tests only the ends of the text, not whether it is a number. Examples: ".5", "512.",
        // "0", "05" and "0.5" are refused, while "512.5" and "600" pass.
        if (ssScoresEt.getText().toString().startsWith(".") || ssScoresEt.getText().toString().endsWith(".") || ssScoresEt.getText().toString().startsWith("0")) {
            ToastUtil.show("分数格式不正确");
            return;
        }
        // num and the score text go to the server as strings along with the student code.
        HttpUtils.postHttp(ReaderApi.getInstance()
                .submitNewPrimaryScore(SharePreferenceUtil.getStudentCode(), String.valueOf(num), ssScoresEt.getText().toString()), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                if (1 == bean.getCode()) {
                    final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(PrimarySubmitScoresActivity.this).createDialog();
                    // The isFinishing checks keep the dialog from being shown or dismissed once
                    // the activity is closing.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    // After 2000 ms the dialog is closed and the activity finishes in every case,
                    // even when it is already finishing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            finish();
                        }
                    }, 2000);
                } else {
                    ToastUtil.show(bean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    /**
     * Installs the tap handler that makes the field focusable again and raises the keyboard. While
     * the field is unfocusable a tap arrives as a click instead of giving it focus, and that click
     * is what runs this listener.
     */
    public void setEditTextFouc(final EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has no effect for the score field itself, because allEditTextFalse skips it.
                allEditTextFalse(editText);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//显示输入法
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        });
    }
    /**
     * Null or a field other than the score field takes focus away from the score field. The
     * score field itself leaves it as it is.
     */
    public void allEditTextFalse(final EditText editText) {
        // Compares ids, so any view that has the score field's id counts as the score field.
        if (null == editText || editText.getId() != ssScoresEt.getId()) {
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }
}
