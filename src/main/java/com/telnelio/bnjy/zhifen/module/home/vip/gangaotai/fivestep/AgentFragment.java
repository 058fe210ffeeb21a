/*
 * Holds one AgentAdapter list for the step given in its arguments. It fills the list from the
 * server the first time it becomes visible and again on each swipe-to-refresh. For any step other
 * than 0, it also reloads when AgentDetailActivity sends the "refreshAgentFragment1" broadcast,
 * and it unregisters that receiver in onDestroy. Every request path ends by stopping the refresh
 * spinner.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.gangaotai.AgentListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class AgentFragment extends BaseFragment {

    private ListView listView;

    private int step;
    private AgentAdapter agentAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BroadcastReceiver receiver;


    @Override
    protected int setLayout() {
        return R.layout.fragment_agent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null for step 0 or when no activity was attached, and this guard skips
        // unregistering in those cases.
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    protected void initView(View view) {
        // step must be read first, because initListView and initReceiver both depend on it.
        step = getArguments().getInt("step");

        listView = (ListView) view.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // A refresh can only fire after initView returns, and by then initListView below has
        // created the adapter that getListData fills.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData();
            }
        });
        //初始化
        initListView();
        initReceiver();
    }

    private void initReceiver() {
        // Only non-zero steps listen for the broadcast. This matches AgentDetailActivity, which
        // shows its buttons only in step 1.
        if (step == 0) {
            return;
        }
        if (getActivity() != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getListData();
                }
            };
            IntentFilter newFilter = new IntentFilter("refreshAgentFragment1");
            // The receiver is registered on the activity, not the fragment, so onDestroy must
            // unregister it through getActivity().
            getActivity().registerReceiver(receiver, newFilter);
        }
    }


    private void getListData() {
        // Posts this fragment's step to choose which list to fetch. Code 1 replaces the adapter
        // data, and any other code shows the server message.
        HttpUtils.postHttp(ReaderApi.getInstance().getAgent1List(step), getActivity(), new HttpUtils.HttpCallBack<AgentListBean>() {
            @Override
            public void success(AgentListBean model) {
                if (model.getCode() == 1) {
                    agentAdapter.setDataList(model.getData());
                } else {
                    ToastUtil.show(model.getMesg());
                }
                // The spinner is cleared in both branches and in error, so the one started by
                // onFirstUserVisible or a swipe always stops.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(Throwable throwable) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onFirstUserVisible() {
        // The spinner is shown first because the request is asynchronous, and the callbacks turn
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        getListData();
    }


    private void initListView() {
        agentAdapter = new AgentAdapter(getActivity(), step);
        listView.setAdapter(agentAdapter);
    }

    @Override
    protected void initData() {

    }


}
