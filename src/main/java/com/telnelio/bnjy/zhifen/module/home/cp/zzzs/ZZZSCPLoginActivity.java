/*
 * Login screen for three evaluations chosen by the intent's "type": 3, 4 or 5. After a non-empty
 * string code is entered, the server is asked for the code's saved page. The answer decides
 * whether to open the questionnaire at that page, the result web page, or the register screen.
 * Types 3 and 4 share one check that differs only in API instance. Type 5 chains a code check and
 * a page query and then combines their answers. gotoContinueOrRegister and gotoContinue apply the
 * page limits in the same way for all types.
 */
package com.telnelio.bnjy.zhifen.module.home.cp.zzzs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.ZHSZMsgBean;
import com.telnelio.bnjy.zhifen.interfaces.CallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * 自主招生登录
 */

public class ZZZSCPLoginActivity extends BaseActivity {

    private ImageView title_back_img;
    private TextView title_title_tv;

    private TextView cp_title;
    private EditText stringCodeEdit;
    private Button loginBtn;
    private String stringCode;
    /**
     * These are per-type page totals. checkBtn only tests them for -1, and routing uses the
     * literal limits in checkCodeContinue and checkZHSZCodeContinue.
     */
    private int sum_zzzs =12;
    private int sum_gangaotai = 15;
    private int sum_zhsz = 10;
    /**
     * Stays -1 when the intent has no type, in which case getSum sets no title.
     */
    private int type = -1;


    @Override
    protected int setLayout() {
        return R.layout.activity_cp_login;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // The type is read here so that it is set before initData's getSum and before any login
        // click.
        type = getIntent().getIntExtra("type", -1);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cp_title = (TextView) findViewById(R.id.cp_title);
        stringCodeEdit = (EditText) findViewById(R.id.edit_text);
        loginBtn = (Button) findViewById(R.id.login);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so the code check is not sent twice.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (!checkBtn()) {
                    return;
                }
                // The trimmed code is kept in a field because every later request and navigation
                // uses it.
                stringCode = stringCodeEdit.getText().toString().trim();
                if (5==type){
                    checkZHSZCPCode();
                }else {
                    checkCPCode();

                }
            }
        });

    }

    private boolean checkBtn() {
        if (3 == type) {
            if (sum_zzzs == -1) {
                getSum();
                ToastUtil.show("页面数据异常");
                return false;
            }
        }
        if (4 == type) {
            if (sum_gangaotai == -1) {
                getSum();
                ToastUtil.show("页面数据异常");
                return false;
            }
        }
        // The input is trimmed first, so a code of only spaces is rejected.
        if (TextUtils.isEmpty(stringCodeEdit.getText().toString().trim())) {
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
     * Despite its name, this only sets the screen and card titles for the current type.
     */
    private void getSum() {
        if (3 == type) {
            title_title_tv.setText("自主招生测评系统");
            cp_title.setText("自主招生测评系统");
        } else if (4 == type) {
            title_title_tv.setText("港澳台升学规划测评");
            cp_title.setText("港澳台升学规划测评");

        } else if (5 == type) {
            title_title_tv.setText("综合素质能力测评系统");
            cp_title.setText("综合素质能力测评系统");

        }
    }


    /**
     * Any type other than 3 or 5 opens the type-4 questionnaire.
     */
    private void gotoCp(int page) {
        if (3 == type) {
            CommonViewHandlerUtils.gotoZZZSCP(this, stringCode, page);
        }else if (5 == type){
            CommonViewHandlerUtils.gotoZHSZCP(this,stringCode,page);
        }
        else {
            CommonViewHandlerUtils.gotoGATCP(this, stringCode, page);
        }
    }

    private void gotoResult() {
        String url = "";
        String title = "";
        if (3 == type) {
            url = ReaderApi.getZZZSResult(stringCode);
            title = "自主招生测评结果";
        } else if (4 == type) {
            url = ReaderApi.getGANGAOTAIResult(stringCode);
            title = "港澳台升学规划测评";
        }else if (5 == type) {
            url = ReaderApi.getZHSZResult(stringCode);
            title = "综合素质能力测评系统";
        }

        CommonViewHandlerUtils.gotoCPWeb(this, title, url);
    }

    private void gotoRegister() {
        Intent intent = new Intent(this, ZZZSCPRegisterActivity.class);
        intent.putExtra("stringCode", stringCode);
        intent.putExtra("sum", sum_zzzs);
        intent.putExtra("type", type);
        startActivity(intent);
    }





    private void checkCPCode() {
        // Type 3 uses the ZZZS API and every other type uses the GANGAOTAI instance; the click
        // handler sends type 5 to checkZHSZCPCode instead.
        HttpUtils.postHttp(3 == type ? ReaderApi.getInstanceZZZS().checkZZZSCpCode(stringCode)
                        : ReaderApi.getInstanceGANGAOTAI().checkZZZSCpCode(stringCode),
                this, new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean value) {
                        if (value != null) {
                            checkCodeContinue(value);
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true);
    }

    private void checkZHSZCPCode(){
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZcheckStringCodeOne(stringCode),
                this, new HttpUtils.HttpCallBack<ZHSZMsgBean>() {
                    @Override
                    public void success(ZHSZMsgBean value) {
                        if (value != null) {
                            // The page query runs only after the code check returns a body, and
                            // the callback hands both results to checkZHSZCodeContinue.
                            checkZHSZCPPage(new CallBack<String>() {
                                @Override
                                public void callBack(String page) {
                                    checkZHSZCodeContinue(value,page);
                                }
                            });
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true);
    }

    private void checkZHSZCPPage(CallBack<String> okCall) {
        HttpUtils.postHttp(ReaderApi.getInstanceZHSZ().ZHSZcheckQuestionPage(stringCode),
                this, new HttpUtils.HttpCallBack<ZHSZMsgBean>() {
                    @Override
                    public void success(ZHSZMsgBean value) {
                        if (value != null) {
                            okCall.callBack(String.valueOf(value.getData()));
                        } else {
                            ToastUtil.showNetError();
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true);
    }

    private void checkZHSZCodeContinue(ZHSZMsgBean zhszMsgBean,String page) {
        String code = zhszMsgBean.getCode();
        // This API's codes are strings, and only "200" lets the flow continue; any other code just
        // shows the server message.
        if (!code.equals("200")) {
            ToastUtil.show(zhszMsgBean.getMsg());
        } else {
            if (zhszMsgBean.getData() !=null) {
                //串码可以使用 获取页数
               int mPage= Float.valueOf(String.valueOf(page)).intValue();
                gotoContinueOrRegister(11,mPage);
            }

        }

    }


    private void checkCodeContinue(MsgBean value) {
        int code = value.getCode();
        if (code == 0) {
            ToastUtil.show(value.getMesg());
        } else {
            if (code == 1 && value.getData() != null) {
                // For example, type 3 with data 13 calls gotoContinueOrRegister(13, 13), and
                // gotoContinue then opens the result because 13 > 12. Data of 0 leads to the
                // register screen.
                int page = Float.valueOf(value.getData().toString()).intValue();
                if (3 == type) {
                    gotoContinueOrRegister(13, page);
                } else if (4 == type) {
                    gotoContinueOrRegister(16, page);
                }else if (5==type){
                    gotoContinueOrRegister(11,page);
                }

            }
        }

    }

    private void gotoContinueOrRegister(int sum, int page) {
        // Only a page from 1 to sum counts as started. Anything else, such as 0, opens the
        // register screen with the code, sum_zzzs and the type.
        if (1 <= page && sum >= page) {
            gotoContinue(page, sum);
        } else {
            gotoRegister();
        }
    }


    private void gotoContinue(int page, int sum) {
        // A page greater than sum - 1 means all pages are done; for example, with sum 13 page 13
        // opens the result and page 12 reopens the questionnaire at page 12.
        if (page > sum - 1) {
            gotoResult();
        } else {
            gotoCp(page);
        }
    }


}
