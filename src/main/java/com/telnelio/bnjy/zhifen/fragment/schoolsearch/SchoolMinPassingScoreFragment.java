/*
 * Shows a university's minimum and average admission scores by year as a table with nine columns.
 * initView sets the width of each header cell to one fifth of the screen width, with 20 px extra
 * for the minimum-score column. The same base width is passed to UniversityYearsAdapter, which
 * sizes its row cells the same way so that the columns line up under the header. In
 * onFirstUserVisible the adapter is attached, then scores are requested for the university,
 * province short name and province id held in static fields of SchoolSearchDetailsActivity. On
 * success the returned list replaces the adapter's rows. The subscription is disposed in
 * onDestroy.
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
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SchoolMinPassingScoreFragment extends BaseFragment {
    private RecyclerView universityRv;
    private List<GetUniversityScoreBean.DataBean> yearsBeans;
    private UniversityYearsAdapter yearsAdapter;
    private TextView yearTv;
    private TextView subjectTv;
    private TextView batchTv;
    private TextView minTidangScoreTv;
    private TextView minNumTv;
    private TextView minDifferenceTv;
    private TextView averageScoreTv;
    private TextView averageNumTv;
    private TextView averageDifferenceTv;
    private int itemWidth;
    private HorizontalScrollView minPassingScrollview;
    private Disposable scoreDisposable;

    @Override
    protected int setLayout() {
        return R.layout.fragment_min_passing_score;
    }

    @Override
    protected void initView(View view) {
        universityRv = bindView(R.id.university_lv);
        yearTv = bindView(R.id.year_tv);
        subjectTv = bindView(R.id.subject_tv);
        batchTv = bindView(R.id.batch_tv);
        minTidangScoreTv = bindView(R.id.min_tidang_score_tv);
        minNumTv = bindView(R.id.min_num_tv);
        minDifferenceTv = bindView(R.id.min_difference_tv);
        averageScoreTv = bindView(R.id.average_score_tv);
        averageNumTv = bindView(R.id.average_num_tv);
        averageDifferenceTv = bindView(R.id.average_difference_tv);
        minPassingScrollview = bindView(R.id.min_passing_scrollview);
        // Base column width in pixels: on a 1080 px wide screen this is 216, so the nine columns
        // take 9 × 216 + 20 = 1964 px. It must be set before the tvSetWidth calls below, which
        // read it.
        itemWidth = ScreenUtil.getWidthInPx(getActivity()) / 5;
        tvSetWidth(yearTv, 0);
        tvSetWidth(subjectTv, 0);
        tvSetWidth(batchTv, 0);
        // The minimum-score column gets 20 px more than the others (236 px in the 1080 px
        // example); the adapter adds the same 20 so the row cells match this header cell.
        tvSetWidth(minTidangScoreTv, 20);
        tvSetWidth(minNumTv, 0);
        tvSetWidth(minDifferenceTv, 0);
        tvSetWidth(averageScoreTv, 0);
        tvSetWidth(averageNumTv, 0);
        tvSetWidth(averageDifferenceTv, 0);
        yearTv.setText("年份");
        subjectTv.setText("科类");
        batchTv.setText("批次");
        minTidangScoreTv.setText("最低提档分");
        minNumTv.setText("最低位次");
        minDifferenceTv.setText("最低线差");
        averageScoreTv.setText("平均分");
        averageNumTv.setText("平均位次");
        averageDifferenceTv.setText("平均线差");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onFirstUserVisible() {
        // The adapter is created and attached before the request starts, because onNext calls
        // yearsAdapter and would fail on a null field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // The adapter receives the same itemWidth as the header so that its cells align column by
        // column.
        yearsAdapter = new UniversityYearsAdapter(getActivity(), itemWidth);
        universityRv.setLayoutManager(layoutManager);
        universityRv.setAdapter(yearsAdapter);
        ReaderApi.getInstance()
                .getUniversityScore(SchoolSearchDetailsActivity.university, SchoolSearchDetailsActivity.pShort_ls, SchoolSearchDetailsActivity.provinceId_ls)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityScoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        scoreDisposable = d;
                    }

                    @Override
                    public void onNext(GetUniversityScoreBean getUniversityScoreBean) {
                        // Code 1 means success. The data list is handed to the adapter as it is; a
                        // null list leaves the adapter showing zero rows.
                        if (getUniversityScoreBean.getCode() == 1) {
                            yearsAdapter.setYearsBeans(getUniversityScoreBean.getData());
                        } else {
                            ToastUtil.show(getUniversityScoreBean.getMesg());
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
    public void onUserVisible() {


    }

    @Override
    public void onDestroy() {
        // Null when no request was made; the isDisposed check skips a second dispose.
        if (scoreDisposable != null && !scoreDisposable.isDisposed()) {
            scoreDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Overwrites only the width, in pixels, with itemWidth + i. It reads the view's existing
     * layout params, so it needs a view that has already been inflated into its parent. It also
     * depends on itemWidth being set first, or the width comes out as just i.
     */
    public void tvSetWidth(TextView textView, int i) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = itemWidth + i;
        textView.setLayoutParams(layoutParams);
    }
}
