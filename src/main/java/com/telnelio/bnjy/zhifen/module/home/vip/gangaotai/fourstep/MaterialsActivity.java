/*
 * Lists the materials fetched from the server, with each row showing a name and review state
 * through MaterialsAdapter. The adapter is attached empty in initViews and filled when the request
 * returns. Tapping a row opens MaterialDetailActivity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fourstep;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.MaterialsListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class MaterialsActivity extends BaseActivity {
    private ListView listView;
    private MaterialsAdapter materialsAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_materials;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        ImageView imageView = findViewById(R.id.title_back_img);
        TextView title = findViewById(R.id.title_title_tv);
        title.setText("材料收集");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        materialsAdapter = new MaterialsAdapter(this);
        listView.setAdapter(materialsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData reloads the list each time this screen returns
        // to the foreground. A state changed by a submit in MaterialDetailActivity therefore shows
        // up after that screen finishes.
        getList();
    }

    @Override
    protected void initData() {

    }

    private void getList() {
        HttpUtils.postHttp(ReaderApi.getInstance().getMaterialsList(), this, new HttpUtils.HttpCallBack<MaterialsListBean>() {
            @Override
            public void success(MaterialsListBean materialsListBean) {
                if (materialsListBean.getCode() == 1) {
                    // A code of 1 replaces the adapter's whole list. Other codes show the server
                    // message and leave the rows already shown in place.
                    materialsAdapter.setDataList(materialsListBean.getData());
                } else {
                    ToastUtil.show(materialsListBean.getMesg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true);
    }
}
