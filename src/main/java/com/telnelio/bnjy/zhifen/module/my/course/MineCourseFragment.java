/*
 * Shows the signed-in user's courses in a list filtered by three tabs, and opens a course's video
 * page when a playable row is tapped. initData builds the adapter and tab titles, then loads the
 * first tab. Each tab switch maps its position to a state code through getStateByPos and reloads
 * the list through getNetData. The current code is kept in netType, which starts at "5" so the
 * first load matches tab 0. Each result replaces the adapter's whole list, and the adapter reports
 * row taps back to this fragment, which is its listener.
 */
package com.telnelio.bnjy.zhifen.module.my.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.AppMyCourseBean;
import com.telnelio.bnjy.zhifen.bean.TabEntity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MineCourseFragment extends BaseFragment implements View.OnClickListener, MineCourseLvAdapter.OnItemMineCourseListener {

    private ListView mineCourseLv;
    private MineCourseLvAdapter lvAdapter;
    /**
     * State code sent with each request; it is kept in step with the selected tab, so tab 0 and
     * the initial load agree.
     */
    private String netType = "5";
    private TextView titleTitleTv;
    private ImageView titleBackImg;
    private CommonTabLayout courseTablayout;
    private ArrayList<CustomTabEntity> mTabEntities;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void initView(View view) {
        mineCourseLv = (ListView) findViewById(R.id.mine_course_lv);
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        courseTablayout = (CommonTabLayout) findViewById(R.id.course_tablayout);
        titleTitleTv.setText("我的课程");
        titleBackImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        lvAdapter = new MineCourseLvAdapter(getActivity());
        mineCourseLv.setAdapter(lvAdapter);
        // Must run before setTabData below, because mTabEntities is only created inside this call.
        initFragmentWithTitles();
        getNetData(netType);
        lvAdapter.setOnItemMineCourseListener(this);
        courseTablayout.setTabData(mTabEntities);
        // Selecting tab 1, for example, maps to "1" and starts a new request; reselecting the
        // current tab does nothing, so it does not reload.
        courseTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                netType = getStateByPos(position);
                getNetData(netType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * 获得我的课程数据
     */
    private void getNetData(final String netType) {
        // Requests the list for the given code and the stored mobile number. The call runs on an
        // io thread and results arrive on the main thread, so the adapter and toasts can touch
        // views. The loading dialog shown here is dismissed in onNext or onError.
        getLoading().show();
        ReaderApi.getInstanceVideo().appMyCourse(netType, SharePreferenceUtil.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppMyCourseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppMyCourseBean bean) {
                        getLoading().dismiss();
                        // Only code 200 replaces the list; any other code shows the server's
                        // message and leaves the previous tab's rows on screen.
                        if (bean.getCode() == 200) {
                            lvAdapter.setListBeans(bean.getData().getList());
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoading().dismiss();
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_img) {
            getActivity().finish();
        }
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onItemClick(int position, AppMyCourseBean.DataBean.ListBean listBean) {
        // Rows whose states value is anything other than 3 ignore taps, and the adapter labels
        // those rows. Every other row opens VideoInfoActivity with the course id under "VIDEO_ID".
        if (listBean.getStates() == 3) {
            Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
            intent.putExtra("VIDEO_ID", listBean.getId());
            startActivity(intent);
        }
    }

    private void initFragmentWithTitles() {
        // The tab order here must match the cases in getStateByPos: recorded, live and audio at
        // positions 0, 1 and 2.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("录播"));
        mTabEntities.add(new TabEntity("直播"));
        mTabEntities.add(new TabEntity("音频"));
    }

    private String getStateByPos(int pos) {
        // Positions 0, 1 and 2 map to "5", "1" and "8"; any other position leaves state at its
        // initial value.
        String state = "";
        switch (pos) {
            case 0:
                state = "5";
                break;
            case 1:
                state = "1";
                break;
            case 2:
                state = "8";
                break;
        }
        return state;
    }
}
