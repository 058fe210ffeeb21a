/*
 * Shows the menu screen for one of three assessment flows, chosen by the integer in the "type"
 * intent extra (0 = HRP, 1 = 学业, 2 = 职业). initViewBefore parses that value first, then initViews
 * and refreshUI read it to set the title, labels and click actions. The top entry always opens
 * ViewResultsActivity with a result page title and URL. For types 0 and 1 the bottom entry first
 * asks the server whether a report exists and only then opens it; for type 2 it opens the
 * specialty recommendation screen.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.SpecialtyRecommendManagementActivity;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.interfaces.StringCallBack;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class QuestionResultActivity extends BaseActivity {
    private TextView title_title_tv;
    private ImageView top_img;
    private ImageView bottom_img;
    private LinearLayout top_ll;
    private LinearLayout bottom_ll;
    private TextView top_tv;
    private TextView bottom_tv;
    private RelativeLayout msg_rl;
    private ImageView msg_iv;
    private int type = 0;//0=hrp，1=学业，2=职业
    private BroadcastReceiver receiver;

    @Override
    protected void initViewBefore() {
        // The extra is sent as a string and parsed here, so it must hold a decimal integer;
        // Integer.valueOf throws on null or non-numeric text.
        type = Integer.valueOf(getIntent().getStringExtra("type"));
    }

    @Override
    protected void initViews() {
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        top_ll = (LinearLayout) findViewById(R.id.top_ll);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        top_tv = (TextView) findViewById(R.id.top_tv);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        top_img = (ImageView) findViewById(R.id.top_img);
        bottom_img = (ImageView) findViewById(R.id.bottom_img);
        msg_rl = (RelativeLayout) findViewById(R.id.msg_rl);
        msg_iv = findViewById(R.id.msg_iv);
        // The message entry starts hidden; its click handler below still maps type to the message
        // screen's own numbering.
        msg_rl.setVisibility(View.GONE);
        msg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // message type passed on: 3 for hrp, 1 for 学业, 0 otherwise
                int msgType = 0;
                if (type == 0){
                    msgType = 3;
                }else if (type == 1){
                    msgType = 1;
                }else {
                    msgType = 0;
                }
                Intent mqtt = new Intent(QuestionResultActivity.this, QuestionMsgActivity.class);
                mqtt.putExtra("type", msgType);
                startActivity(mqtt);
            }
        });
        refreshUI();

    }

    /**
     * Any type outside 0–2 leaves the title empty and the bottom label and image as the layout set
     * them.
     */
    private void refreshUI() {
        top_tv.setText("查看测评结果");
        top_img.setImageResource(R.drawable.cp_result);
        String name = "";
        if (type == 0) {
            bottom_tv.setText("查看测评报告");
            bottom_img.setImageResource(R.drawable.cp_bg);
            name = "HRP学习状态激励";
        } else if (1 == type) {
            bottom_tv.setText("查看测评报告");
            bottom_img.setImageResource(R.drawable.cp_bg);
            name = "学业规划";
        } else if (2 == type) {
            bottom_tv.setText("查看专业报告");
            bottom_img.setImageResource(R.drawable.cp_zy);
            name = "职业规划";
        }
        title_title_tv.setText(name);
        top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResultActivity();
            }
        });
        bottom_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 0 and 1 both go through the server check, so the report page opens only
                // after the server confirms it has been produced.
                if (type == 0) {
                    getIsProduce(new StringCallBack() {
                        @Override
                        public void callBack(String msg) {
                            startBG();
                        }
                    }, String.valueOf(type));
                } else if (1 == type) {//学业规划
                    getIsProduce(new StringCallBack() {
                        @Override
                        public void callBack(String msg) {
                            startBG();
                        }
                    }, String.valueOf(type));
                } else if (2 == type) {//职业规划
                    startZY();
                }
            }
        });
    }

    /**
     * 测评结果
     */
    private void startResultActivity() {
        // If type is outside 0–2, an empty title and URL are still passed on.
        String title = "";
        String url = "";
        if (type == 1){//学业规划
            // ViewResultsActivity chooses its background by comparing this title exactly, so the
            // three result titles here must match the cases there.
            title = "学业测评结果";
            // The query carries the stored student phone and ID card number, which the result page
            // uses to identify the user.
            url = "http://203.0.113.10:8084/PCXT/Pages/P_Question_0.aspx?STR=123&SystemType=" + type
                    + "&mobileNo=" + SharePreferenceUtil.getStudentPhone()
                    + "&UserId=" + SharePreferenceUtil.getIdCardNum()
                    + "&IP=203.0.113.20:8081"
                    + "&ObtainedType=java";
        }else if (type == 2){
            title = "职业测评结果";
            url = "http://203.0.113.10:8084/EVLT/Pages/Question_0.aspx?STR=123&SystemType=" + type
                    + "&mobileNo=" + SharePreferenceUtil.getStudentPhone()
                    + "&UserId=" + SharePreferenceUtil.getIdCardNum()
                    + "&IP=203.0.113.20:8081"
                    + "&ObtainedType=java";
        }else if (type == 0){
            title = "hrp测评结果";
            url = "http://203.0.113.10:8084/HRP/Pages/TestQuestionsPage_0.aspx?"
                    + "SystemType=0&mobileNo=" + SharePreferenceUtil.getStudentPhone()
                    + "&UserId=" + SharePreferenceUtil.getIdCardNum()
                    + "&IP=203.0.113.20:8081"
                    + "&ObtainedType=java&STR=123";
        }
        startActivity(new Intent(this, ViewResultsActivity.class).putExtra("web_title", title).putExtra("web_url", url));
    }

    /**
     * 测评报告
     */
    private void startBG() {
        String title = "";
        String url = "";
        if (type == 1) {//学业规划
            title = "学业测评报告";
            url = "http://203.0.113.20:8081/academicPlanning/list?studentId=" + SharePreferenceUtil.getStudentCode();
        } else if (type == 2) {//职业规划
            // Type 2 only shows a "not open yet" toast and returns; the bottom click for type 2
            // calls startZY instead, so this branch is reached only by a direct call.
            ToastUtil.show("暂未开放");
            return;
        } else if (type == 0) {
            title = "hrp测评报告";
            url = "http://203.0.113.20:8081/hrp/report/list?studentId=" + SharePreferenceUtil.getStudentCode();
        }
        // Types 0 and 1 pass the report list URL, keyed by the stored student code, to the shared
        // web helper together with the type.
        CommonViewHandlerUtils.gotoCPWeb(this, title,url, type);

    }

    /**
     * 职业规划
     */
    private void startZY() {
        startActivity(new Intent(this, SpecialtyRecommendManagementActivity.class));
    }


    /**
     * Closes the screen; the View parameter is the clicked view and is ignored.
     */
    public void overThis(View view) {
        finish();
    }

    /**
     * 是否已生成报告
     *
     * @param callBack
     */
    private void getIsProduce(StringCallBack callBack, String type) {
        HttpUtils.postHttp(ReaderApi.getInstance().getIsProduce(type), this,
                new HttpUtils.HttpCallBack<MsgBean>() {
                    @Override
                    public void success(MsgBean response) {
                        // The callback runs only when the code is 1 and data reads "1". Code 1
                        // with other data shows a "wait for the teacher" toast. Any other code,
                        // and any network error, produces no feedback.
                        if (response.getCode() == 1) {
                            if (String.valueOf(response.getData()).equals("1")) {//报告已生成
                                callBack.callBack("");
                            } else {//报告未生成
                                ToastUtil.show("请等待老师生成报告");
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_question_result;
    }

}
