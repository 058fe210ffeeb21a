/*
 * Shows a table of a university's admission scores by year for the user's province. initView binds
 * the header row and sizes each of its columns from a fifth of the screen width. initData then
 * attaches NewUniversityYearsAdapter with the same width, so header and data columns line up, and
 * requests the scores on a background thread. The rows are handed to the adapter on the main
 * thread. The request's Disposable is kept so that onDestroyView can cancel it before the views go
 * away.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetUniversityScoreBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ScreenUtil;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewSchoolMinPassingScoreFragment extends BaseFragment {


    private RecyclerView university_rv;
    private HorizontalScrollView min_passing_scrollview;

    private NewUniversityYearsAdapter yearsAdapter;
    private List<GetUniversityScoreBean.DataBean> yearsBeans;
    /**
     * Set in onSubscribe; it is null if the view is destroyed before the request subscribes, hence
     * the null check in onDestroyView.
     */
    private Disposable scoreDisposable;

    //View
    private TextView yearTv;
    private TextView subjectTv;
    private TextView batchTv;
    private TextView minTidangScoreTv;
    private TextView minNumTv;
    private TextView minDifferenceTv;
    private TextView averageScoreTv;
    private TextView averageNumTv;
    private TextView averageDifferenceTv;
    private TextView average_like_tv;

    /**
     * Column width in pixels, set in initView; initData passes it to the adapter, so initView must
     * run first.
     */
    private int itemWidth;

    @Override
    protected void initView(View view) {
        university_rv = bindView(R.id.university_lv);
        yearTv = bindView(R.id.year_tv);
        subjectTv = bindView(R.id.subject_tv);
        batchTv = bindView(R.id.batch_tv);
        minTidangScoreTv = bindView(R.id.min_tidang_score_tv);
        minNumTv = bindView(R.id.min_num_tv);
        minDifferenceTv = bindView(R.id.min_difference_tv);
        averageScoreTv = bindView(R.id.average_score_tv);
        averageNumTv = bindView(R.id.average_num_tv);
        averageDifferenceTv = bindView(R.id.average_difference_tv);
        min_passing_scrollview = bindView(R.id.min_passing_scrollview);
        average_like_tv = bindView(R.id.average_like_tv);

        // For example, a 1080 px wide screen gives 216 px per column and 236 px for the score
        // column, so the ten header columns together are about twice as wide as the screen.
        itemWidth = ScreenUtil.getWidthInPx(getActivity()) / 5;
        tvSetWidth(yearTv, 0);
        tvSetWidth(subjectTv, 0);
        tvSetWidth(batchTv, 0);
        // The extra 20 px must match the offset the adapter gives minTidangScoreTv in each row, or
        // the score column will not line up with its header.
        tvSetWidth(minTidangScoreTv, 20);
        tvSetWidth(minNumTv, 0);
        tvSetWidth(minDifferenceTv, 0);
        tvSetWidth(averageScoreTv, 0);
        tvSetWidth(averageNumTv, 0);
        tvSetWidth(averageDifferenceTv, 0);
        tvSetWidth(average_like_tv, 0);

        yearTv.setText("年份");
        subjectTv.setText("科类");
        batchTv.setText("批次");
        minTidangScoreTv.setText("最低提档分");
        minNumTv.setText("最低位次");
        minDifferenceTv.setText("最低线差");
        averageScoreTv.setText("平均分");
        averageNumTv.setText("平均位次");
        averageDifferenceTv.setText("平均线差");
        average_like_tv.setText("关注");
    }

    @Override
    protected void initData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter gets the same itemWidth as the header, so its rows use the same column
        // widths.
        yearsAdapter = new NewUniversityYearsAdapter(getActivity(),itemWidth);
        university_rv.setLayoutManager(linearLayoutManager);
        university_rv.setAdapter(yearsAdapter);

        // The request takes the university chosen in SchoolSearchDetailsActivity and the province
        // values stored in SharePreferenceUtil. It runs on the io scheduler, and its callbacks
        // come back on the main thread, where views may be changed.
        ReaderApi.getInstance().getUniversityScore(SchoolSearchDetailsActivity.university, SharePreferenceUtil.getpShort(), SharePreferenceUtil.getProvinceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityScoreBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        scoreDisposable = d;
                    }

                    @Override
                    public void onNext(GetUniversityScoreBean getUniversityScoreBean) {
                        // Code 1 marks success. Any other code still fills the table, with three
                        // blank rows, and shows the server's message in a toast.
                        if (getUniversityScoreBean.getCode() == 1) {
                            yearsAdapter.setYearsBeans(getUniversityScoreBean.getData());
                        } else {
                            // show three empty rows as placeholders
                            GetUniversityScoreBean emptyBean = new GetUniversityScoreBean();
                            List<GetUniversityScoreBean.DataBean> data = new ArrayList<>();
                            data.add(new GetUniversityScoreBean.DataBean());
                            data.add(new GetUniversityScoreBean.DataBean());
                            data.add(new GetUniversityScoreBean.DataBean());
                            emptyBean.setData(data);
                            yearsAdapter.setYearsBeans(emptyBean.getData());
                            ToastUtil.show(getUniversityScoreBean.getMesg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure the table keeps the rows it had, which on a first load means
                        // none, since the adapter starts without a list.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onDestroyView() {
        // Disposing stops further callbacks, so onNext cannot reach the adapter after the view is
        // gone.
        if (scoreDisposable != null) {
            scoreDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_new_min_passing_score;
    }

    /**
     * Changes the width on the view's existing LayoutParams, which come from the inflated layout,
     * then sets them again so the view is laid out anew.
     */
    public void tvSetWidth(TextView tv, int width) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = itemWidth + width;
        tv.setLayoutParams(layoutParams);
    }
}
