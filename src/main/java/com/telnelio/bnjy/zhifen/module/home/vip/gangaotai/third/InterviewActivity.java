/*
 * Shows a list of interview training invitations fetched from the server. initViews wires the back
 * button, title and a ListView bound to an InterviewAdapter. Each onResume requests the list
 * again. A reply with code 1 replaces the adapter's data, and any other code shows the server
 * message as a toast. Refetching on resume lets the list pick up changes made in
 * InterviewDetailActivity, which finishes after an accept or decline.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.third;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.InterviewListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

// 面试培训邀约
public class InterviewActivity extends BaseActivity {
    private TextView titleTitleTv;
    private ListView listView;
    private InterviewAdapter interviewAdapter;

    @Override
    protected void initViewBefore() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleTitleTv.setText("面试培训邀约");
        listView = (ListView) findViewById(R.id.listView);
        // The adapter starts with no data, so the ListView shows zero rows until the first
        // response arrives.
        interviewAdapter = new InterviewAdapter(this);
        listView.setAdapter(interviewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, not only the first, so the list reloads after
        // the detail screen closes.
        getList();
    }

    private void getList(){
        HttpUtils.postHttp(ReaderApi.getInstance().getInterviewList(), this, new HttpUtils.HttpCallBack<InterviewListBean>() {
            @Override
            public void success(InterviewListBean bean) {
                if(bean.getCode() == 1){
                    interviewAdapter.setDataList(bean.getData());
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
