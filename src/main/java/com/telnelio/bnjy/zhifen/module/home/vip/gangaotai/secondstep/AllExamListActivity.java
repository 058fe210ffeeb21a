/*
 * Shows a list of past exams fetched from the server and lets the user open one or add a new one.
 * initViews sets up the title bar and attaches an empty AllExamListAdapter. Each onResume then
 * posts the list request and hands the returned entries to that adapter, so the list is refreshed
 * on first display and on every return to this screen. The add button opens EditExamActivity and
 * is hidden unless the stored state equals 1.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AllExamListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * 历次成绩列表
 */
public class AllExamListActivity extends BaseActivity {

    private TextView title_title_tv;
    private TextView title_right_tv;

    /**
     * Created once in initViews and kept for the activity's life; getList only swaps the data it
     * holds.
     */
    private AllExamListAdapter allExamListAdapter;
    private ListView listView;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.title_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_title_tv = (TextView) findViewById(R.id.title_title_tv);
        title_title_tv.setText("历次考试");
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("添加成绩");
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllExamListActivity.this, EditExamActivity.class));
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        allExamListAdapter = new AllExamListAdapter(this);
        listView.setAdapter(allExamListAdapter);
        // Runs after the add button was made visible above, so this check has the final say over
        // whether it shows.
        hideEdit();
    }

    /**
     * 隐藏编辑
     */
    private void hideEdit() {
        // Any stored value other than 1 removes the add button with GONE, so the title bar keeps
        // no space for it.
        if (SharePreferenceUtil.getGangAoTaiState() != 1) {
            title_right_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation means an exam saved in EditExamActivity
        // appears as soon as the user comes back.
        getList();
    }

    private void getList() {
        HttpUtils.postHttp(ReaderApi.getInstance().getAllExamList(), this, new HttpUtils.HttpCallBack<AllExamListBean>() {
            @Override
            public void success(AllExamListBean result) {
                // Only code 1 counts as success; any other code shows the server message and keeps
                // the rows already shown. A failed request reaches the empty error callback, which
                // also leaves the list unchanged.
                if (result.getCode() == 1) {
                    allExamListAdapter.setDataList(result.getData());
                } else {
                    ToastUtil.show(result.getMesg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_all_exam_list;
    }
}
