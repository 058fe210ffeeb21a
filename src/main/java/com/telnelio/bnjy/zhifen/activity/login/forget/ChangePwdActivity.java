/*
 * Lets a user change their password by entering the old one and the new one twice. initViews binds
 * the views and sends clicks to onClick. onClick either submits, closes the screen, or opens
 * ForgetPwdActivity with type 1 so the password can be reset with a code instead. Submitting
 * checks the fields locally, then sends MD5 hashes of the old and new passwords through ReaderApi
 * on an IO thread. The reply is handled on the main thread, where code 1 stores the new hash and
 * closes the screen.
 */
package com.telnelio.bnjy.zhifen.activity.login.forget;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private EditText fpNewPwdEt;
    private EditText fpRepeatPwdEt;
    private Button fpDoneBtn;
    /**
     * Created anew on each submit and dismissed by whichever of onNext or onError runs.
     */
    private CustomProgressDialog customProgressDialog;
    private EditText old_pwd_et;
    private TextView forget_pwd_tv;

    @Override
    protected int setLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        fpNewPwdEt = (EditText) findViewById(R.id.fp_new_pwd_et);
        fpRepeatPwdEt = (EditText) findViewById(R.id.fp_repeat_pwd_et);
        old_pwd_et = (EditText) findViewById(R.id.old_pwd_et);
        fpDoneBtn = (Button) findViewById(R.id.fp_done_btn);
        forget_pwd_tv = (TextView) findViewById(R.id.forget_pwd_tv);

        titleBackImg.setOnClickListener(this);
        fpDoneBtn.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        titleTitleTv.setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fp_done_btn:
                editPwdDone();
                break;
            case R.id.title_back_img:
                finish();
                break;
            case R.id.forget_pwd_tv:
                 // Extra type 1 makes ForgetPwdActivity, after a successful reset, restart at
                 // LogInActivity in a fresh task instead of just closing.
                 startActivity(new Intent(this,ForgetPwdActivity.class).putExtra("type",1));
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: old password, new
     * password, repeat, then equality. For example, new "abc" and repeat "abd" pass the first
     * three checks and fail only the last. Passwords are compared untrimmed, so a trailing space
     * makes them differ.
     */
    private void editPwdDone() {
        if (old_pwd_et.getText().toString().equals("")) {
            ToastUtil.show("请输入原密码");
            return;
        }
        if (fpNewPwdEt.getText().toString().equals("")) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (fpRepeatPwdEt.getText().toString().equals("")) {
            ToastUtil.show("请再次输入新密码");
            return;
        }
        if (!fpNewPwdEt.getText().toString().equals(fpRepeatPwdEt.getText().toString())) {
            ToastUtil.show("两次密码不一致");
            return;
        }
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        // Only MD5 hashes are sent. The call runs on an IO scheduler and its result arrives on the
        // main thread, so the dialog and toasts can be touched safely there.
        ReaderApi.getInstance().updateByUserName(Md5Utils.md5(old_pwd_et.getText().toString()), Md5Utils.md5(fpNewPwdEt.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean value) {
                        customProgressDialog.dismiss();
                        // Code 1 is the success signal. Any other code shows the server message,
                        // and the string concatenation turns a null message into the text "null".
                        if (value.getCode() == 1) {
                            ToastUtil.show("密码修改成功");
                            // The new-password field is read and hashed again when the reply
                            // arrives, so the stored hash matches what was sent only if the field
                            // was not edited in the meantime.
                            SharePreferenceUtil.savePassword(Md5Utils.md5(fpNewPwdEt.getText().toString()));
                            finish();
                        } else {
                            ToastUtil.show("" + value.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the screen open so the user can try again.
                        ToastUtil.showNetError();
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
