/*
 * Loads one course's comments from the server page by page and shows them in a list inside a
 * pull-to-refresh layout. Pulling down calls previousPage, which resets to page 1 and replaces the
 * list. Pulling up calls nextPage, which requests the following page and appends it. getNetData
 * runs each request on a background thread, handles the result on the main thread and updates the
 * page counters; stopRefresh then ends the running animation and hides the loading dialog.
 * Subscriptions go into a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.telnelio.bnjy.zhifen.video.page;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetAllCommentByTypeBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseEvaluationFragment extends BaseFragment {

    private String id;
    private CustomProgressDialog loadingDialog;
    private Button mNextPageBtn, mPreviousPageBtn;
    private NoScrollListView evaluationLv;
    private CourseEvaluationAdapter evaluationAdapter;
    private SmartRefreshLayout mRefreshView;
    /**
     * Holds the subscription of each request so onDestroyView can dispose any request that is
     * still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * num is the last page requested; a failed load-more steps it back. total is updated only
     * from successful responses.
     */
    private int num = 1;//页码
    private int total = 1;//总页数

    @Override
    protected void initView(View view) {
        evaluationLv = (NoScrollListView) bindView(R.id.evaluation_lv);
        mRefreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
    }

    @Override
    protected void initData() {
        loadingDialog = new CustomProgressDialog(getActivity());
        evaluationAdapter = new CourseEvaluationAdapter(getActivity());
        evaluationLv.setAdapter(evaluationAdapter);
        // Course id sent with every comment request; it must be present in the fragment arguments.
        id = getArguments().getString("Course_evaluation_id");
        String type = getArguments().getString("Course_evaluation_type");
        mRefreshView.setPrimaryColorsId(R.color.colorWhite);
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                nextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                previousPage();
            }
        });
        // The first load uses refresh mode, so the adapter receives a new list instead of
        // appending to one that does not exist yet.
        getNetData(num, true);
    }

    /**
     * 获取服务器数据
     *
     * @param page      页码
     * @param isRefresh 是否刷新
     */
    private void getNetData(int page, boolean isRefresh) {
        loadingDialog.showLoading();
        // Sends the course id, a fixed "1" and the page number as a string. subscribeOn moves the
        // network call to the io scheduler, and observeOn delivers results on the main thread,
        // where the adapter and views may be touched.
        ReaderApi.getInstanceCai().getAllCommentByType(id, "1", page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllCommentByTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(GetAllCommentByTypeBean getAllCommentByTypeBean) {
                        if (getAllCommentByTypeBean.getCode() == 200) {
                            // total comes only from successful responses; nextPage stops
                            // requesting once num reaches it.
                            total = getAllCommentByTypeBean.getData().getTotal();
                            if (isRefresh) {
                                evaluationAdapter.setListBeans(getAllCommentByTypeBean.getData().getList());
                            } else {
                                evaluationAdapter.addListBeans(getAllCommentByTypeBean.getData().getList());
                            }
                        } else {
                            ToastUtil.show(getAllCommentByTypeBean.getMsg());
                            // The num == page check undoes the step only if num still points at
                            // the failed page, and not after a refresh has since reset num to 1.
                            // For example, a failed load of page 3 sets num to 2, so the next
                            // pull-up asks for page 3 again.
                            if (!isRefresh && num == page) {
                                num--;
                            }
                        }
                        // Runs for both success and server error codes, so the animation and the
                        // dialog end either way.
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        if (!isRefresh && num == page) {
                            num--;
                        }
                        // A network failure must also end the animation and the dialog, or the
                        // pull-up or pull-down spinner would keep running.
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 停止刷新或加载
     */
    private void stopRefresh() {
        // Checks each state separately and finishes only the one that is running, because a single
        // pull either loads more or refreshes.
        if (mRefreshView.getState() == RefreshState.Loading) {
            mRefreshView.finishLoadMore();
        }
        if (mRefreshView.getState() == RefreshState.Refreshing) {
            mRefreshView.finishRefresh();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 下一页
     */
    private void nextPage() {
        // On the last page no request is made: num is clamped to total, the user is told this is
        // the last page, and stopRefresh ends the pull-up animation. For example, with total 5 and
        // num 5 nothing is requested.
        if (num >= total) {
            num = total;
            ToastUtil.show("已是最后一页");
            stopRefresh();
            return;
        }
        // num is advanced before the request, so getNetData's error path can compare it with the
        // page that failed.
        num++;
        getNetData(num, false);
    }

    /**
     * 回到第一页并刷新
     */
    private void previousPage() {
        // A refresh always restarts from page 1 and replaces the adapter contents.
        num = 1;
        getNetData(num, true);
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops callbacks from reaching stopRefresh after the view is gone; the
        // dialog is then dismissed so it does not outlive the view.
        mDisposables.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_course_evaluation;
    }

}
