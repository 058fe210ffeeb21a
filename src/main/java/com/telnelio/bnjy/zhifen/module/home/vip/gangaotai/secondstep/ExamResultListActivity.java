/*
 * Shows the per-subject scores of one exam chosen in the past-exam list. The exam arrives as a
 * serialized entry under the intent key "bean". initData turns its nine subject fields into
 * name/score rows, skipping empty ones, and hands them to ExamResultListAdapter. The add button
 * opens the entry form and closes this screen. As on the list screen, that button is hidden unless
 * the stored state equals 1.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.secondstep;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AllExamListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.ExamResultListBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次考试各科成绩列表
 */
public class ExamResultListActivity extends BaseActivity {


    private TextView title_title_tv;
    private TextView title_right_tv;

    private ExamResultListAdapter examResultListAdapter;
    private ListView listView;

    /**
     * Filled from the launching intent; initData dereferences it, so this activity must be started
     * with the "bean" extra.
     */
    private AllExamListBean.DataBean bean;

    private List<ExamResultListBean.DataBean> dataList;

    @Override
    protected void initViewBefore() {
        // The key and type must match what AllExamListAdapter puts in the intent when a row is
        // tapped.
        bean = (AllExamListBean.DataBean) getIntent().getSerializableExtra("bean");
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
        title_title_tv.setText("成绩查看");
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("添加成绩");
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExamResultListActivity.this, EditExamActivity.class));
                // Finishing here means going back from the form skips this screen. The user
                // returns to the screen below it, such as the past-exam list, which refetches on
                // resume.
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        examResultListAdapter = new ExamResultListAdapter(this);
        listView.setAdapter(examResultListAdapter);

        hideEdit();
    }

    /**
     * 隐藏编辑
     */
    private void hideEdit() {
        // Same rule as the past-exam list: any stored value other than 1 hides the add button.
        if (SharePreferenceUtil.getGangAoTaiState() != 1) {
            title_right_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Rows follow this fixed subject order, and TextUtils.isEmpty skips both null and "". For
        // example, math "90", chinese "" and english "85" give two rows: math then english.
        dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getMath())) {
            dataList.add(setModel("数学", bean.getMath()));
        }
        if (!TextUtils.isEmpty(bean.getChinese())) {
            dataList.add(setModel("语文", bean.getChinese()));
        }
        if (!TextUtils.isEmpty(bean.getEnglish())) {
            dataList.add(setModel("英语", bean.getEnglish()));
        }
        if (!TextUtils.isEmpty(bean.getPhysical())) {
            dataList.add(setModel("物理", bean.getPhysical()));
        }
        if (!TextUtils.isEmpty(bean.getChemistry())) {
            dataList.add(setModel("化学", bean.getChemistry()));
        }
        if (!TextUtils.isEmpty(bean.getBiology())) {
            dataList.add(setModel("生物", bean.getBiology()));
        }
        if (!TextUtils.isEmpty(bean.getPolitics())) {
            dataList.add(setModel("政治", bean.getPolitics()));
        }
        if (!TextUtils.isEmpty(bean.getHistory())) {
            dataList.add(setModel("历史", bean.getHistory()));
        }
        if (!TextUtils.isEmpty(bean.getGeography())) {
            dataList.add(setModel("地理", bean.getGeography()));
        }
        // Handing over the list is the last step, so the adapter receives only the filtered,
        // ordered rows.
        examResultListAdapter.setDataList(dataList);
    }

    /**
     * Same helper as in EditExamActivity: pairs a display name with a score string.
     */
    private ExamResultListBean.DataBean setModel(String name, String result) {
        ExamResultListBean.DataBean dataBean = new ExamResultListBean.DataBean();
        dataBean.setName(name);
        dataBean.setResult(result);
        return dataBean;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_exam_result_list;
    }
}
