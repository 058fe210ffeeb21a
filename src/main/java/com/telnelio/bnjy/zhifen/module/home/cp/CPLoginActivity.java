/*
 * Lets a user enter a test code for one of three assessment systems chosen by the "type" extra,
 * checks the code with the server, and then opens registration, the next question part or the
 * result page. initViewBefore reads type, getSum turns it into the required count sum and the
 * titles, and the login button runs checkBtn and then checkCPCode. checkCodeContinue reads the
 * server reply and either opens CPRegisterActivity or asks getNum for the finished count, which
 * gotoContinue compares with sum. For type 2, a finished code goes through checkStringCode and
 * possibly a password dialog before gotoResult. type, sum and stringCode are shared fields that
 * every later step reads.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.CPGetNumBean;
import com.telnelio.bnjy.zhifen.bean.PostCPBean;
import com.telnelio.bnjy.zhifen.dialog.CustomPwdDialog;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测评首页
 *
 */
public class CPLoginActivity extends BaseActivity {
    private ImageView title_back_img;
    private TextView title_title_tv;
    private TextView cp_title;
    private EditText stringCodeEdit;
    private Button loginBtn;
    /**
     * -1 means unset; the branches below handle only 0, 1 and 2.
     */
    private int type = -1;
    /**
     * Number of parts a code must finish before the result is shown; set only by getSum and left
     * at -1 for an unknown type.
     */
    private int sum = -1;
    /**
     * Trimmed code captured on a valid login tap and reused by every later request and navigation.
     */
    private String stringCode;

    @Override
    protected void initViewBefore() {
        type = getIntent().getIntExtra("type", -1);
        // A missing extra only warns here; checkBtn later blocks login while type stays -1.
        if (-1 == type) {
            ToastUtil.show("页面数据异常");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cp_login;
    }

    @Override
    protected void initViews() {
        title_back_img = findViewById(R.id.title_back_img);
        title_title_tv = findViewById(R.id.title_title_tv);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cp_title = findViewById(R.id.cp_title);
        stringCodeEdit = findViewById(R.id.edit_text);
        loginBtn = findViewById(R.id.login);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps so duplicate checks are not posted.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (checkBtn()) {
                    // Captured only after validation, so the later callbacks use the code that
                    // passed checkBtn.
                    stringCode = stringCodeEdit.getText().toString().trim();
                    checkCPCode();

                }
            }
        });
    }

    private String getClipText() {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            ClipData cdText = cm.getPrimaryClip();
            ClipData.Item item = cdText.getItemAt(0);
            //此处是TEXT文本信息
            String content = item.getText().toString();
            return content;
        } catch (Exception e) {
            return "";
        }
    }

    private boolean checkBtn() {
        // Calls getSum again so an unset sum can be filled if type is valid, but this tap is still
        // refused and must be repeated. With type -1, getSum changes nothing and login stays
        // blocked.
        if (-1 == sum || -1 == type) {
            getSum();
            ToastUtil.show("页面数据异常");
            return false;
        }

        String code = stringCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请填写串码");
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        getSum();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps type to sum and titles: 0 gives 8, 2 gives 10, 1 gives 12, and any other type leaves
     * sum at -1. It writes to the title views, so it must run after initViews has found them.
     */
    private void getSum() {
        if (type == 0) {
            sum = 8;
            title_title_tv.setText("HRP人才测评系统");
            cp_title.setText("HRP人才测评系统");
        } else if (type == 2) {
            sum = 10;
            title_title_tv.setText("职业规划(志愿报)测评系统");
            cp_title.setText("职业规划(志愿报)测评系统");
        } else if (type == 1) {
            sum = 12;
            title_title_tv.setText("学业测评系统");
            cp_title.setText("学业测评系统");
        }
    }

    /**
     * num is the part to open, passed through together with type and stringCode.
     */
    private void gotoCp(int num) {
        CommonViewHandlerUtils.gotoCP(CPLoginActivity.this, type, stringCode, num);
    }

    private void gotoResult() {
        String url = "";
        String title = "";
        // Chooses the result address and title by type; an unknown type opens with an empty url
        // and title.
        if (1 == type) {
            url = ReaderApi.getXYResult(stringCode);
            title = "学业测评结果";
        } else if (2 == type) {
            url = ReaderApi.getZYResult(stringCode);
            title = "职业规划(志愿报)测评结果";
        } else if (type == 0) {
            url = ReaderApi.getHRPResult(stringCode);
            title = "HRP人才测评结果";
        }
        CommonViewHandlerUtils.gotoCPWeb(CPLoginActivity.this, title, url, type);
    }

    private void gotoRegister() {
        Intent intent = new Intent(CPLoginActivity.this, CPRegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("stringCode", stringCode);
        intent.putExtra("sum", sum);
        startActivity(intent);
    }

    private void checkCPCode() {
        // The reply's D field drives the next step. A null bean shows a network error, and a
        // failed request does nothing further.
        HttpUtils.postHttp(ReaderApi.getInstance2().checkCpCode(type, stringCode), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean bean) {
                if (null != bean) {
                    String code = bean.getD();
                    checkCodeContinue(code);
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    private void checkCodeContinue(String code) {
        // An empty reply leads straight to fetching the finished count, with no registration.
        if (TextUtils.isEmpty(code)) {
            getNum();
        } else {
            int tag = -1;
            // The three known negative replies map to a message tag; any other text falls to the
            // default branch below.
            switch (code) {
                case "-1":
                    tag = 0;
                    break;
                case "-2":
                    //串码不存在或使用了无效串码
                    tag = 1;
                    break;
                case "-3":
                    //串码被停止使用
                    tag = 2;
                    break;
                default:
                    break;
            }
            switch (tag) {
                case 0:
                    ToastUtil.show("登录失败请检查串码是否有效");
                    break;
                case 1:
                    //串码不存在或使用了无效串码
                    ToastUtil.show("串码不存在或使用了无效串码");
                    break;
                case 2:
                    //串码被停止使用
                    ToastUtil.show("该串码已经被停止使用");
                    break;
                default:
                    // A reply with exactly two comma-separated parts, such as "a,b", sends the
                    // user to registration. One part like "5", or three or more parts, goes on to
                    // getNum.
                    String[] str = code.split("\\,");
                    if (null == str || 0 == str.length) {
                        getNum();
                    } else if (str.length == 2) {
                        gotoRegister();
                    } else {
                        getNum();
                    }
                    break;
            }
        }
    }

    private void getNum() {
        HttpUtils.postHttp(ReaderApi.getInstance2().getCpNum(type, stringCode), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean bean) {
                if (null != bean) {
                    // An empty D counts as 0 finished parts; otherwise D is parsed as an integer.
                    int num = TextUtils.isEmpty(bean.getD()) ? 0 : Integer.valueOf(bean.getD());
                    gotoContinue(num);
                } else {
                    ToastUtil.showNetError();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, true);
    }

    private void gotoContinue(int num) {
        // Example with type 0 (sum 8): num 3 opens part 4 through gotoCp, while num 8 or more goes
        // to the results.
        if (num >= sum) {//去结果页
            if (2 == type) {
                // Only type 2 checks the code's payment flag first; the callback opens the
                // password dialog only when the flag is "1".
                checkStringCode(stringCode, new CallBack<String>() {
                    @Override
                    public void callBack(String bean) {
                        if (bean.equals("1")) {
                            checkIsPay();
                        }
                    }
                });
            } else {
                gotoResult();
            }
        } else {//去做题
            gotoCp(num + 1);
        }
    }

    private void checkIsPay() {
        // The single key "stringCode" names the dialog field whose text is read back in
        // onYesClick.
        final List<String> listNames = new ArrayList<String>();
        listNames.add("stringCode");
        final CustomPwdDialog editDialog = new CustomPwdDialog(this, listNames);
        editDialog.setTitle("输入密码");
        editDialog.setNoOnclickListener("取消", new CustomPwdDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editDialog.dismiss();
            }
        });
        editDialog.setYesOnclickListener("完成", new CustomPwdDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(HashMap<String, String> datas) {
                String password = datas.get("stringCode");
                // An entry equal to the fixed string opens the results and closes this screen; any
                // other entry shows a wrong-password toast. The dialog is dismissed in both cases.
                switch (password) {
                    case "TEST_PASSWORD_PLACEHOLDER":

                        gotoResult();
                        finish();
                        break;
                    default:
                        ToastUtil.show("密码错误");
                        break;
                }
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * 判断是否付费
     *
     * @param stringCode
     */
    private void checkStringCode(String stringCode, final CallBack<String> callBack) {
        PostCPBean bean = new PostCPBean();
        bean.setStringCode(stringCode);
        // A D other than "1" opens the results at once and closes this screen. The callback still
        // receives D, so gotoContinue acts further only when D is "1". A failed request passes an
        // empty string, which leaves the user on this screen.
        HttpUtils.postHttp(ReaderApi.getInstance2().GetTestPassword(bean), this, new HttpUtils.HttpCallBack<CPGetNumBean>() {
            @Override
            public void success(CPGetNumBean bean) {
                if (!bean.getD().equals("1")) {
                    gotoResult();
                    finish();
                }
                callBack.callBack(bean.getD());

            }

            @Override
            public void error(Throwable e) {
                callBack.callBack("");
            }
        }, true);
    }
}
