/*
 * Shows the courses that belong to one learning card. The card arrives as a Parcelable extra under
 * "LEARNINGCARD_Data", which MineLearningCardFragment writes. initData takes the card's study id,
 * asks ReaderApi's appGetShop for the matching data and hands the course list to
 * CourseOfCardLvAdapter. Tapping a row opens VideoInfoActivity with that course's id under
 * "VIDEO_ID". The layout holds a CommonTabLayout that this screen hides.
 */
package com.telnelio.bnjy.zhifen.module.my.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.AppGetShopBean;
import com.telnelio.bnjy.zhifen.bean.AppUserCardBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;
import com.flyco.tablayout.CommonTabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseOfCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private ListView mineCourseLv;
    private CommonTabLayout mCourseTablayout;
    private CourseOfCardLvAdapter lvAdapter;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void initViews() {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        mineCourseLv = (ListView) findViewById(R.id.mine_course_lv);
        mCourseTablayout = findViewById(R.id.course_tablayout);

        titleTitleTv.setText("我的课程");
        titleBackImg.setOnClickListener(this);

        // The tab bar in this layout is not used here; GONE removes it along with the space it
        // would take.
        mCourseTablayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // This key must match the one MineLearningCardFragment uses when it starts this activity.
        AppUserCardBean.DataBean dataBean = getIntent().getParcelableExtra("LEARNINGCARD_Data");
        // This uses mineCourseLv, so initViews must have bound it first. The adapter is attached
        // empty and fills once the request succeeds.
        lvAdapter = new CourseOfCardLvAdapter(this);
        mineCourseLv.setAdapter(lvAdapter);

        // Concatenating with an empty string turns the numeric study id into the text form that
        // appGetShop takes.
        getNetData(dataBean.getStudy_id() + "");
    }

    private void getNetData(String study_id) {
        ReaderApi.getInstanceVideo().appGetShop(study_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppGetShopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppGetShopBean appGetShopBean) {
                        // The row-click listener is registered only after a successful reply. The
                        // adapter reads its listener only when a row is tapped, so setting it
                        // after setCourseListBeans still takes effect.
                        if (appGetShopBean.getCode() == 200) {
                            lvAdapter.setCourseListBeans(appGetShopBean.getData().getCourse_list());
                            lvAdapter.setOnItemCourseOfCardListener(new CourseOfCardLvAdapter.OnItemCourseOfCardListener() {
                                @Override
                                public void onItemClick(int position, AppGetShopBean.DataBean.CourseListBean courseListBean) {
                                    Intent intent = new Intent(CourseOfCardActivity.this, VideoInfoActivity.class);
                                    intent.putExtra("VIDEO_ID", courseListBean.getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Any non-200 code leaves the list empty and shows the server's
                            // message instead.
                            ToastUtil.show(appGetShopBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
