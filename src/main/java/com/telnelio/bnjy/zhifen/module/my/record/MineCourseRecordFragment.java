/*
 * Shows the signed-in user's viewing history as a list. initData attaches a
 * MineCourseRecordLvAdapter and requests records for the mobile number kept in
 * SharePreferenceUtil; a successful response replaces the adapter's list. The fragment registers
 * itself as the adapter's row-click listener and opens VideoInfoActivity for the tapped record,
 * while the title bar's back image finishes the host activity.
 */
package com.telnelio.bnjy.zhifen.module.my.record;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.AppMyLearningBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.flyco.tablayout.CommonTabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineCourseRecordFragment extends BaseFragment implements View.OnClickListener, MineCourseRecordLvAdapter.OnItemMineCourseRecordListener {
    private ListView mineRecordLv;
    private MineCourseRecordLvAdapter lvAdapter;
    private TextView titleTitleTv;
    private ImageView titleBackImg;
    private CommonTabLayout courseTablayout;


    @Override
    protected void initView(View view) {
        mineRecordLv = (ListView) findViewById(R.id.mine_course_lv);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        courseTablayout = (CommonTabLayout) findViewById(R.id.course_tablayout);
        titleTitleTv.setText("播放记录");
        titleBackImg.setOnClickListener(this);
        // The layout this fragment shares also holds a tab strip, which this screen hides.
        courseTablayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        lvAdapter = new MineCourseRecordLvAdapter(getActivity());
        mineRecordLv.setAdapter(lvAdapter);
        getNetData();
        // The listener is set after the request has started. That is fine because the response
        // arrives later on the main thread, and the adapter calls the listener only when a row is
        // tapped.
        lvAdapter.setOnItemMineCourseRecordListener(this);
    }


    private void getNetData() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext can change the adapter directly.
        ReaderApi.getInstanceVideo().appMyLearning(SharePreferenceUtil.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppMyLearningBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppMyLearningBean appMyLearningBean) {
                        // Only code 200 carries a list; any other code shows the server's message
                        // and leaves the current rows as they are.
                        if (appMyLearningBean.getCode() == 200) {
                            lvAdapter.setListBeans(appMyLearningBean.getData().getList());
                        } else {
                            ToastUtil.show(appMyLearningBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures end here with a generic network toast,
                        // and the list stays unchanged.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void initWhenUserIsVisble() {

    }


    @Override
    public void onClick(View views) {
        // Only the back image is registered with this listener, so any other id falls through and
        // does nothing.
        switch (views.getId()) {
            case R.id.title_back_img:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position, AppMyLearningBean.DataBean.ListBean beans) {
        // Passes the tapped record's id to VideoInfoActivity under the VIDEO_ID key.
        Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
        intent.putExtra("VIDEO_ID", beans.getId());
        startActivity(intent);
    }
}
