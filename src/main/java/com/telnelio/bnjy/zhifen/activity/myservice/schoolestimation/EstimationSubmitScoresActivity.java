/*
 * Shows the student's profile and saved estimated score, and lets them submit a new estimate.
 * Loading takes two chained requests. The profile request fills the read-only text views. Only
 * when it returns code 1 does its callback start the score request, which stores the response in
 * submitScoreBean and fills the score field. Both load subscriptions go into loadDisposables and
 * are cleared in onDestroy. Submitting through the title button needs that stored response; it
 * checks the typed text, sends it, and on success shows a dialog and closes the screen two seconds
 * later.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation;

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
 *  提交分数
 */

public class EstimationSubmitScoresActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv,ssNameTv,ssSexTv;
    private Button titleRightBtn;
    private TextView titleRightTv,ssNationTv,ssProvinceTv,ssLiberalArtsClassesTv,ssSchoolTv,ssServiceTeacherTv;
    private EditText ssScoresEt;

    /**
     * Created anew by each setNetData call; getMyScores does not create one, so it checks for null
     * before dismissing.
     */
    private CustomProgressDialog customProgressDialog;

    /**
     * Set only when the score request returns code 1; while it is null, submitScores returns
     * without any message.
     */
    private GetSelectConditiontjBean submitScoreBean;//状态

    private ScrollView scrollView;
    /**
     * Holds the profile and score request subscriptions so onDestroy can cancel loads that are
     * still pending.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    @Override
    protected void initViews() {
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        // The shared title bar's right button is made visible and serves as the submit action.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleTitleTv.setText("提交分数");
        titleRightBtn.setText("提交");

        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ssNameTv = (TextView) findViewById(R.id.ss_name_tv);
        ssSexTv = (TextView) findViewById(R.id.ss_sex_tv);
        ssNationTv = (TextView) findViewById(R.id.ss_nation_tv);
        ssProvinceTv = findViewById(R.id.ss_province_tv);
        ssLiberalArtsClassesTv = findViewById(R.id.ss_Liberal_arts_classes_tv);
        ssSchoolTv = findViewById(R.id.ss_school_tv);
        ssServiceTeacherTv = findViewById(R.id.ss_service_teacher_tv);

        ssScoresEt = (EditText) findViewById(R.id.ss_scores_tv);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        // Passing null makes the score field non-focusable at start, so the keyboard does not open
        // on entry; setEditTextFouc gives focus back only when the field is tapped.
        allEditTextFalse(null);
        //给EditText设置焦点
        setEditTextFouc(ssScoresEt);
    }

    @Override
    protected void initData() {

        // The hint gets a span so it is drawn at 15 dp, whatever the field's own text size; the
        // true flag makes the size density-independent.
        SpannableString ss = new SpannableString("请输入预估分数");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
        ss.setSpan(ass,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssScoresEt.setHint(ss);

        //在获取用户信息之后，获取预估分数
        setNetData(new CallBack<GetUserBasicInfoBean>() {
            @Override
            public void callBack(GetUserBasicInfoBean getUserBasicInfoBean) {
                // Reached only after a code-1 profile response, because setNetData invokes the
                // callback only in that branch.
                getMyScores();
            }
        });
    }

    /**
     * Shows the progress dialog, then fetches the profile for the stored student code on an IO
     * thread and handles the result on the main thread. A code other than 1 shows the server
     * message and skips the callback. A network error shows the generic error toast. The dialog is
     * dismissed in both the response and the error path.
     */
    private void setNetData(CallBack callBack) {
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
                        if (getUserBasicInfoBean.getCode() == 1) {
                            if (getUserBasicInfoBean.getData().getStudentName() != null) {
                                ssNameTv.setText(getUserBasicInfoBean.getData().getStudentName());
                            } else {
                                ssNameTv.setText("未设置");
                            }
                            // Only 1 maps to 男; every other value, 0 included, shows 女, and there
                            // is no 未设置 fallback.
                            ssSexTv.setText(getUserBasicInfoBean.getData().getSex() == 1 ? "男" : "女");
                            if (getUserBasicInfoBean.getData().getNationName() != null) {
                                ssNationTv.setText(getUserBasicInfoBean.getData().getNationName());
                            } else {
                                ssNationTv.setText("未设置");
                            }
                            if (getUserBasicInfoBean.getData().getProvinceId() != null) {
                                // The province value is shown exactly as returned, with no lookup.
                                ssProvinceTv.setText(getUserBasicInfoBean.getData().getProvinceId());
                            } else {
                                ssProvinceTv.setText("未设置");
                            }

                            // Null or empty shows 未设置; "0" shows 文科, and any other non-empty
                            // value, for example "1", shows 理科.
                            if(TextUtils.isEmpty(getUserBasicInfoBean.getData().getSubjectType())){
                                ssLiberalArtsClassesTv.setText("未设置");
                            }else{
                                if("0".equals(getUserBasicInfoBean.getData().getSubjectType())){
                                    ssLiberalArtsClassesTv.setText("文科");
                                }else {
                                    ssLiberalArtsClassesTv.setText("理科");
                                }
                            }

                            if (getUserBasicInfoBean.getData().getSchoolName() != null) {
                                ssSchoolTv.setText(getUserBasicInfoBean.getData().getSchoolName());
                            } else {
                                ssSchoolTv.setText("未设置");
                            }
                            if(TextUtils.isEmpty(getUserBasicInfoBean.getData().getServiceTeacherName())){
                                ssServiceTeacherTv.setText("未设置");
                            }else{
                                ssServiceTeacherTv.setText(getUserBasicInfoBean.getData().getServiceTeacherName());
                            }

                            // Cleared so the field stays empty until getMyScores fills it.
                            ssScoresEt.setText("");

                            // Starts the score request. The dismiss just below runs right after,
                            // so the dialog closes before the score response arrives.
                            callBack.callBack(getUserBasicInfoBean);
                        }else {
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
     *  获取预估分数
     */
    private void getMyScores() {
        // Fetches the saved estimate for the same student code. On code 1 the bean is kept for
        // submitScores and an empty estimate is shown as "0"; on any other code the server message
        // is shown. After every response the view scrolls back to the top.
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
                    public void onNext(final GetSelectConditiontjBean bean) {
                        if (bean.getCode() == 1) {
                            submitScoreBean = bean;
                            if(TextUtils.isEmpty(bean.getData().getEstimateScore())){
                                ssScoresEt.setText("0");
                            }else {
                                ssScoresEt.setText(bean.getData().getEstimateScore());
                            }

                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        // Scrolls back to the top after the field text may have changed.
                        scrollView.scrollTo(0,0);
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
        // Cancels pending profile and score requests so their callbacks do not update views of a
        // destroyed activity.
        loadDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.title_right_btn:
                submitScores();
                break;
        }
    }

    /**
     *  添加分数
     */
    private void submitScores() {
        if (submitScoreBean == null) {
            return;
        }
            // An empty field stops here with 请填写分数.
            if(ssScoresEt.getText() == null || ssScoresEt.getText().toString().equals("")){
                ToastUtil.show("请填写分数");
                return;
            }
            // Rejects a leading or trailing dot and any leading zero. For example ".5", "600." and
            // "0" fail, while "600.5" passes, so a score of "0" is treated as a format error.
            if(ssScoresEt.getText().toString().startsWith(".")||ssScoresEt.getText().toString().endsWith(".")||ssScoresEt.getText().toString().startsWith("0")){
                ToastUtil.show("分数格式不正确");
                return;
            }
        // Sends the field text as the estimate, with an empty string as the second argument, and
        // handles the reply on the main thread.
        ReaderApi.getInstance()
                .setEstimateScore(SharePreferenceUtil.getStudentCode(),
                        "",
                        ssScoresEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        if (1 == msgBean.getCode()) {

                            final SubmitSuccessDialog successDialog = new SubmitSuccessDialog.Builder(EstimationSubmitScoresActivity.this).createDialog();
                            // The dialog is shown only if the activity is not already finishing.
                            if(!isFinishing()){
                                successDialog.show();
                            }

                            // After 2000 ms the dialog is dismissed if the activity is still
                            // active, and the activity finishes in either case.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isFinishing()){
                                        successDialog.dismiss();
                                    }
                                    finish();
                                }
                            },2000);

                        }else {
                            // On a failure code the screen stays open, so the user can edit the
                            // score and submit again.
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

    @Override
    protected void initViewBefore() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_submit_scores;
    }

    /**
     * 设置EditText的焦点
     * @param editText
     */
    public void setEditTextFouc(final EditText editText) {
        // Focus is granted on tap. The listener first clears focus from the other fields, then
        // makes this field focusable, requests focus and forces the soft keyboard open.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请消焦点
                allEditTextFalse(editText);
                //设置有焦点
                editText.setFocusable(true);
                // Both flags have to be restored because initViews turned them off, and
                // requestFocus does nothing on a non-focusable view.
                editText.setFocusableInTouchMode(true);
                //请求获得焦点
                editText.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * 所有EditText都不获得焦点
     * @param editText  除了editText 以外
     */
    public void allEditTextFalse(EditText editText) {
        // Compares by view id and acts only on ssScoresEt: it loses focus unless it is the field
        // passed in, and passing null spares no field.
        if (editText == null || editText.getId() != ssScoresEt.getId()) {
            ssScoresEt.setFocusableInTouchMode(false);
            ssScoresEt.setFocusable(false);
            ssScoresEt.clearFocus();
        }
    }
}
