/*
 * Works like SchemeFragment but for scheme files. It maps "step" to a server list type, fetches
 * the rows and converts them with GangAoTaiUtils. It binds them against the single GangAoTai
 * selection list in the shared SchemeMainBean, whatever the step. A tap on a row opens the file
 * through CommonViewHandlerUtils, either as a PDF or as an image, depending on its extension.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.gangaotai.LocalSchemeListBean;
import com.telnelio.bnjy.zhifen.bean.gangaotai.SchemeListBean;
import com.telnelio.bnjy.zhifen.bean.im.SchemeMainBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.GangAoTaiUtils;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchemeGangAoTaiFragment extends BaseFragment {

    @Override
    protected int setLayout() {
        return R.layout.fragment_im_scheme;
    }

    private int step;
    private SchemeMainBean selectBean;
    private ListView listView;
    private List<LocalSchemeListBean.DataBean> dataList = new ArrayList<>();
    private SchemeGangAoTaiAdapter schemeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initView(View view) {
        step = getArguments().getInt("step");
        selectBean = (SchemeMainBean)getArguments().getSerializable("selectBean");
        listView = view.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGangAoTaiList();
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
        // The spinner is shown before the first load; both callbacks of getGangAoTaiList turn it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        getGangAoTaiList();

    }

    private void initListView() {
        schemeAdapter = new SchemeGangAoTaiAdapter(getActivity());
        listView.setAdapter(schemeAdapter);
        schemeAdapter.setOnCheckListener(new SchemeGangAoTaiAdapter.SchemeOnCheckListener() {
            @Override
            public void onClick(LocalSchemeListBean.DataBean model) {
                // Only a "pdf" extension, in any letter case, sets isPdf. Jpg, png and every other
                // type leave it false.
                boolean isPdf = false;
                String nameType = CommonUtil.fileType(model.getPdfName());
                if (nameType.toLowerCase().equals("pdf")) {
                    isPdf = true;
                }else if (nameType.toLowerCase().equals("jpg")) {
                    isPdf = false;
                }else if (nameType.toLowerCase().equals("png")) {
                    isPdf = false;
                }
                CommonViewHandlerUtils.gotoPdf(getActivity(), getLocalStep(), model.getPdfUrl(), "", false, isPdf);
            }
        });
    }

    /**
     * Maps the tab to the server's list type. Steps 0 and 2 give 1, step 1 gives 3, and any other
     * step falls back to 1. For example, the estimation tab (step 1) requests list type 3 and
     * opens files with step 3.
     */
    private int getLocalStep() {
        //1：首选  3：评估
        int localStep = 1;
        if(step == 0) {
            //首选
            localStep = 1;
        }else if(1 == step){
            //评估
            localStep = 3;
        }else if(2 == step){
            //指分
            localStep = 1;
        }
        return localStep;
    }

    private void getGangAoTaiList() {
        //1、首选   3、评估
        final int finalLocalStep = getLocalStep();
        HttpUtils.postHttp(ReaderApi.getInstance().getSchemeList(finalLocalStep), getActivity(), new HttpUtils.HttpCallBack<SchemeListBean>() {
            @Override
            public void success(SchemeListBean entity) {
                // A null response skips binding but still stops the spinner below.
                if (entity != null) {
                    if (entity.getCode() == 1) {
                        // Every step binds against the same GangAoTai selection list, so ticks
                        // from all tabs of this kind gather in one list.
                        schemeAdapter.setDataList(GangAoTaiUtils.HttpSchemeToLocalScheme(finalLocalStep,entity.getData()), selectBean.getGangAoTaiSchemeList());
                    } else {
                        ToastUtil.show(entity.getMesg());
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(Throwable ex) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, false);
    }
}
