/*
 * Lists the course videos for one step, read from the intent with 0 as the default. initViews
 * gives that step to a new CommonVideoAdapter, and initData then fetches the list and hands it to
 * the adapter.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.gangaotai.VideoListBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class CommonVideoListActivity extends BaseActivity {
    private int step;
    private ListView listView;
    private CommonVideoAdapter commonVideoAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activty_common_video_list;
    }

    @Override
    protected void initViewBefore() {
        // Read before initViews, because the adapter and the request both need the step.
        step = getIntent().getIntExtra("step", 0);
    }

    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.title_back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_title_tv)).setText("课程视频");
        listView = findViewById(R.id.listView);
        commonVideoAdapter = new CommonVideoAdapter(this, step);
        listView.setAdapter(commonVideoAdapter);
    }

    @Override
    protected void initData() {
        getVideoList();
    }

    private void getVideoList() {
        HttpUtils.postHttp(ReaderApi.getInstance().getGangAoTaiVideoList(step), this,
                new HttpUtils.HttpCallBack<VideoListBean>() {
                    @Override
                    public void success(VideoListBean bean) {
                        // Code 1 fills the list; any other code shows the server's message as a
                        // toast, and a failed request changes nothing.
                        if (bean.getCode() == 1) {
                            commonVideoAdapter.setDataList(bean.getData());
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, true);

    }
}
