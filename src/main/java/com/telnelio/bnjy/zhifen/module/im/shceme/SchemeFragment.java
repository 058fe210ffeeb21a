/*
 * Shows one tab of schemes to pick from, chosen by the "step" argument: 0 for first-choice, 1 for
 * estimation and 2 for zhifen schemes. It reads "step" and a SchemeMainBean from its arguments. It
 * fetches the list from the server on first visibility and on pull-to-refresh. It then hands the
 * adapter the matching selection list held in that bean, so ticks are recorded straight into the
 * shared bean. A tap on a row's detail area opens the viewer activity that belongs to the same
 * step.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationcheckscheme.EstimationSchemeCheckActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.checkscheme.SchemeCheckActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.im.SchemeBean;
import com.telnelio.bnjy.zhifen.bean.im.SchemeMainBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchemeFragment extends BaseFragment {

    @Override
    protected int setLayout() {
        return R.layout.fragment_im_scheme;
    }

    /**
     * Also used to build the request as step + 1, so step 0 asks the server for list type 1.
     */
    private int step;
    private SchemeMainBean selectBean;
    private ListView listView;
    private List<SchemeBean.DataBean> dataList = new ArrayList<>();
    private SchemeAdapter schemeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initView(View view) {
        // Both arguments are required, because initView reads them without a null check.
        step = getArguments().getInt("step");
        selectBean = (SchemeMainBean)getArguments().getSerializable("selectBean");
        listView = view.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData();
            }
        });
        initListView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onFirstUserVisible() {
        // Shows the spinner before the first request; success and error both turn it off.
        swipeRefreshLayout.setRefreshing(true);
        getListData();

    }

    private void initListView() {
        schemeAdapter = new SchemeAdapter(getActivity());
        listView.setAdapter(schemeAdapter);
        schemeAdapter.setOnCheckListener(new SchemeAdapter.SchemeOnCheckListener() {
            @Override
            public void onClick(SchemeBean.DataBean model) {
                // A step outside 0–2 makes a row tap do nothing.
                if(step == 0) {
                    //查看首选
                    gotoPrimaryCheck(model);
                }else if(1 == step){
                    //查看评估
                    gotoEstimateCheck(model);
                }else if(2 == step){
                    //查看指分方案
                    gotoZhiFenCheck(model);
                }
            }
        });
    }

    private void getListData() {
        HttpUtils.postHttp(ReaderApi.getInstance().getImSchemeList((step+1)), getActivity(), new HttpUtils.HttpCallBack<SchemeBean>() {
            @Override
            public void success(SchemeBean entity) {
                if (entity.getCode() == 1) {
                    // The returned list replaces the field and is passed to the adapter as it is.
                    dataList = entity.getData();
                    // The adapter edits the list it gets here, so ticks land in selectBean itself.
                    // A step outside 0–2 leaves the list unbound.
                    if(step == 0){
                        //首选
                        schemeAdapter.setDataList(dataList,selectBean.getPrimarySchemeList());
                    }else if(1 == step){
                        //评估
                        schemeAdapter.setDataList(dataList,selectBean.getEstimationSchemeList());
                    }else if(2 == step){
                        //指分
                        schemeAdapter.setDataList(dataList,selectBean.getZhiFenSchemeList());
                    }
                } else {
                    // Any code other than 1 is shown to the user as the server's message.
                    ToastUtil.show(entity.getMesg());
                }
                // Runs after both branches, so the spinner stops even when the server reports an
                // error.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(Throwable ex) {
                // A failed request only stops the spinner, and the list keeps whatever it last
                // showed.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);
    }

    /**
     * The first-choice and estimation viewers get the same extras. These are the logged-in teacher
     * id from preferences, a fixed minimum score of "0", empty time bounds and a submit count of
     * "0". Only the year and the maximum score come from the row.
     */
    private void gotoPrimaryCheck(SchemeBean.DataBean model) {
        Intent intent =  new Intent();
        intent.setClass(getActivity(), PrimarySchemeCheckActivity.class);
        intent.putExtra("schemeNo",model.getSchemeNo());
        intent.putExtra("schemeType",model.getSchemeType());
        intent.putExtra("sendState",model.getSendState());
        intent.putExtra("readState",model.getReadState());
        intent.putExtra("teacherId",SharePreferenceUtil.getTeacherId());
        intent.putExtra("date",model.getShowYears());  //年份
        intent.putExtra("mixScore","0");  //最低分
        intent.putExtra("maxScore",model.getScoreTo());  //最高分
        intent.putExtra("timeFrom","");  //开始时间
        intent.putExtra("timeTo","");  //截至时间
        intent.putExtra("submitPlan","0");  //提交志愿数量
        startActivity(intent);
    }

    private void gotoEstimateCheck(SchemeBean.DataBean model) {
        //跳转评估查看
        Intent intent = new Intent(getActivity(), EstimationSchemeCheckActivity.class);
        intent.putExtra("schemeNo",model.getSchemeNo());
        intent.putExtra("schemeType",model.getSchemeType());
        intent.putExtra("sendState",model.getSendState());
        intent.putExtra("readState",model.getReadState());
        intent.putExtra("teacherId",SharePreferenceUtil.getTeacherId());
        intent.putExtra("date",model.getShowYears());  //年份
        intent.putExtra("mixScore","0");  //最低分
        intent.putExtra("maxScore",model.getScoreTo());  //最高分
        intent.putExtra("timeFrom","");  //开始时间
        intent.putExtra("timeTo","");  //截至时间
        intent.putExtra("submitPlan","0");  //提交志愿数量
        startActivity(intent);
    }

    private void gotoZhiFenCheck(SchemeBean.DataBean model) {
        //跳转指分查看
        Intent intent = new Intent(getActivity(), SchemeCheckActivity.class);
        intent.putExtra("schemeNo",model.getSchemeNo());
        intent.putExtra("schemeType",model.getSchemeType());
        intent.putExtra("sendState",model.getSendState());
        intent.putExtra("readState",model.getReadState());
        // Unlike the other two viewers, this one takes the teacher id and every score, time and
        // count filter from the row itself.
        intent.putExtra("teacherId",model.getTeacherId());
        intent.putExtra("date",model.getShowYears());  //年份
        intent.putExtra("mixScore",model.getScoreFrom());  //最低分
        intent.putExtra("maxScore",model.getScoreTo());  //最高分
        intent.putExtra("timeFrom",model.getTimeFrom());  //开始时间
        intent.putExtra("timeTo",model.getTimeTo());  //截至时间
        intent.putExtra("submitPlan",model.getSubmitPlan());  //提交志愿数量
        startActivity(intent);
    }
}
