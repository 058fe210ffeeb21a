/*
 * Displays one invitation passed in through the intent and lets the user accept or decline it.
 * initViewBefore reads the "step" and "bean" extras that initViews and refreshView depend on, so
 * it must run first. The two buttons call agreeInterview with true or false and the invitation id.
 * A reply with code 1 closes the screen and returns to the list, which reloads on resume. Any
 * other code toasts the server message.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.InterviewListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class InterviewDetailActivity extends BaseActivity {
    private TextView name;
    private TextView address;
    private TextView time;
    private TextView content1;
    private TextView content2;
    private TextView teacher;
    private LinearLayout bottom_tn;
    private TextView agree;
    private TextView unAgree;
    /**
     * Received as a Serializable extra, and every text view on the screen is filled from it.
     */
    private InterviewListBean.DataBean bean;
    /**
     * Set by InterviewAdapter to 0 for an in-progress invitation and 1 otherwise; it defaults to 0
     * if the extra is missing.
     */
    private int step;

    @Override
    protected void initViewBefore() {
        step = getIntent().getIntExtra("step",0);
        bean = (InterviewListBean.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_interview_detail;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleTitleTv.setText(bean.getTrainingContent());

        name = (TextView) findViewById(R.id.name);
        address = (TextView) findViewById(R.id.address);
        time = (TextView) findViewById(R.id.time);
        content1 = (TextView) findViewById(R.id.content1);
        content2 = (TextView) findViewById(R.id.content2);
        teacher = (TextView) findViewById(R.id.teacher);
        bottom_tn = (LinearLayout) findViewById(R.id.bottom_tn);
        agree = (TextView) findViewById(R.id.agree);
        unAgree = (TextView) findViewById(R.id.unAgree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeInterview(true,bean.getId());
            }
        });
        unAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeInterview(false,bean.getId());
            }
        });

        refreshView();
    }

    private void refreshView(){
        name.setText(bean.getTrainingContent());
        address.setText(bean.getInvitationPlace());
        // Shows a range: the invitation time, then " 至 " ("to"), then the remark1 value as the
        // end.
        time.setText(bean.getInvitationTime() + " 至 " + bean.getRemark1());
        content1.setText(bean.getRemark3());
        content2.setText(bean.getCourseDetail());
        teacher.setText(bean.getRemark2());
        // The step check alone shows the buttons only for step 0.
        if(step == 0){
            bottom_tn.setVisibility(View.VISIBLE);
        }else {
            bottom_tn.setVisibility(View.GONE);
        }

        // This check runs after the step check and can only hide the bar, so the buttons appear
        // only when step is 0 and the stored state is exactly 4. For example, step 0 with a stored
        // state of 3 ends hidden.
        if(SharePreferenceUtil.getGangAoTaiState() != 4) {
            bottom_tn.setVisibility(View.GONE);
        }
    }

    private void agreeInterview(boolean isAgree,String id){
        // Inside the callback, the parameter named bean is the server reply and hides the
        // invitation field of the same name.
        HttpUtils.postHttp(ReaderApi.getInstance().agreeInterview(isAgree,id), this, new HttpUtils.HttpCallBack<MsgBean>() {
            @Override
            public void success(MsgBean bean) {
                if(bean.getCode() == 1){
                    finish();
                }else {
                    ToastUtil.show(bean.getMesg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        },true);
    }

    @Override
    protected void initData() {

    }
}
