/*
 * Loads a student's profile and current submitted score, then lets the student submit a score.
 * initData starts getUserInfo, which shows a progress dialog and, on success, fills the binding
 * and chains into getScores. That dialog stays open across both requests, and getScores closes it.
 * The title-bar button runs submitScores, which checks the score text, sends it with the next
 * submission number, and on success shows a confirmation dialog for two seconds before closing the
 * screen. Load subscriptions are collected in loadDisposables and disposed when the activity is
 * destroyed.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseBindingActivity;
import com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.databinding.ActivityPrimarySubmitScoresBinding;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.SubmitSuccessDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PrimarySubmitScoresActivity extends BaseBindingActivity {
    private ActivityPrimarySubmitScoresBinding binding;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the subscriptions of getUserInfo and getScores so that onDestroy can dispose both.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    @Override
    protected void initView() {

    }

    @Override
    protected void setBindingView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_primary_submit_scores);
    }

    @Override
    protected void initTitle() {
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleTitleTv.setText("提交分数");

        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("提交");
    }

    @Override
    protected void initOnClick() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrimarySubmitScoresActivity.this.finish();
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitScores();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription, so a response arriving after destroy is not
        // delivered to the observers.
        loadDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // A new dialog is created for each load, and submitScores reassigns the field again, so
        // each dismiss targets the latest dialog.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetUserBasicInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadDisposables.add(d);
            }

            @Override
            public void onNext(GetUserBasicInfoBean login) {
                // Code 1 is treated as success. Any other code shows the server message and ends
                // the load without fetching scores.
                if (login.getCode() == 1) {
                    GetUserBasicInfoBean.DataBean bean = login.getData();

                    // Each empty text field below is replaced with the placeholder 未设置 (not set),
                    // so the layout never shows a blank value.
                    if (!TextUtils.isEmpty(bean.getStudentName())) {
                        bean.setStudentName(bean.getStudentName());
                    } else {
                        bean.setStudentName("未设置");
                    }

                    // Only sex 1 maps to 男. Every other value, including 0 or unknown codes, shows
                    // 女.
                    if (bean.getSex() == 1) {
                        binding.setSexName("男");
                    } else {
                        binding.setSexName("女");
                    }

                    if (!TextUtils.isEmpty(bean.getNationName())) {
                        // The nation name is copied into the separate nations field, which is set
                        // in both branches.
                        bean.setNations(bean.getNationName());
                    } else {
                        bean.setNations("未设置");
                    }

                    if (!TextUtils.isEmpty(bean.getProvinceId())) {
                        bean.setProvinceId(bean.getProvinceId());
                    } else {
                        bean.setProvinceId("未设置");
                    }

                    if (TextUtils.isEmpty(bean.getSubjectType())) {
                        bean.setSubjectType("未设置");
                    } else {
                        // A non-empty subject type of "0" becomes 文科 (liberal arts). Any other
                        // non-empty value, such as "1", becomes 理科 (science).
                        if ("0".equals(login.getData().getSubjectType())) {
                            bean.setSubjectType("文科");
                        } else {
                            bean.setSubjectType("理科");
                        }
                    }

                    if (!TextUtils.isEmpty(bean.getSchoolName())) {
                        bean.setSchoolName(bean.getSchoolName());
                    } else {
                        bean.setSchoolName("未设置");
                    }

                    if (TextUtils.isEmpty(bean.getServiceTeacherName())) {
                        bean.setServiceTeacherName("未设置");
                    } else {
                        bean.setServiceTeacherName(bean.getServiceTeacherName());
                    }
                    // The model is bound only after all fields are normalized, so the layout reads
                    // the placeholder and mapped texts.
                    binding.setUserModel(bean);

                    // Scores are fetched only after the profile request succeeds, and this call
                    // leaves the progress dialog open for getScores to close.
                    getScores();
                } else {
                    ToastUtil.show(login.getMesg());
                    customProgressDialog.dismiss();
                }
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
     * 获取分数
     */
    private void getScores() {
        ReaderApi.getInstance().getSubmitScore(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSubmitScoreBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadDisposables.add(d);
            }

            @Override
            public void onNext(GetSubmitScoreBean bean) {
                if (bean.getCode() == 1) {
                    GetSubmitScoreBean.DataBean scoreModel = bean.getData();

                    // An empty submitted score is shown as "0" rather than left blank.
                    if (TextUtils.isEmpty(scoreModel.getSubmitScore())) {
                        scoreModel.setSubmitScore("0");
                    }

                    binding.setScoreModel(scoreModel);
                } else {
                    ToastUtil.show(bean.getMesg());
                }

                // Dismissed whether or not the code was 1, which ends the dialog opened in
                // getUserInfo.
                if (customProgressDialog!=null) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
                if (customProgressDialog!=null) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交分数
     */
    private void submitScores() {
        // Nothing happens until getScores has bound a score model, since the submission number
        // comes from it.
        if (binding.getScoreModel() == null) {
            return;
        }

        if (TextUtils.isEmpty(binding.ssScoresTv.getText().toString())){
            ToastUtil.show("请填写分数");
            return;
        }

        // Rejects text that starts or ends with a dot, or starts with zero. For example, "98.5"
        // passes, while ".5", "98.", "0" and "05" are rejected.
        if (binding.ssScoresTv.getText().toString().startsWith(".") ||
                binding.ssScoresTv.getText().toString().endsWith(".") ||
                binding.ssScoresTv.getText().toString().startsWith("0")){
            ToastUtil.show("分数格式不正确");
            return;
        }

        // The submission number is one past the stored count, so a submitNum of 2 sends "3". The
        // score sent is read from the bound model, not from the text field.
        Observable<MsgBean> observable = ReaderApi.getInstance().submitScore(
                SharePreferenceUtil.getStudentCode(), String.valueOf(binding.getScoreModel().getSubmitNum() + 1), binding.getScoreModel().getSubmitScore());
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final MsgBean bean) {
                // The progress dialog closes before the result code is checked, so it closes on
                // both success and failure.
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                if (1 == bean.getCode()) {
                    final SubmitSuccessDialog dialog = new SubmitSuccessDialog.Builder(PrimarySubmitScoresActivity.this).
                            createDialog();
                    // isFinishing guards both showing and dismissing the dialog, so neither runs
                    // against a window that is going away.
                    if (!isFinishing()) {
                        dialog.show();
                    }

                    // new Handler() binds to the current thread's looper, which is the main thread
                    // here because of observeOn. After 2000 ms the dialog closes and the screen
                    // finishes, even if the dialog was never shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                            PrimarySubmitScoresActivity.this.finish();
                        }
                    }, 2 * 1000);

                } else {
                    // The screen stays open on failure. Only code 1 leads to it finishing.
                    ToastUtil.show(bean.getMesg());
                }
            }

            // The progress dialog is closed and a network error message is shown.
            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
