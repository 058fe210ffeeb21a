/*
 * Loads the HTML introduction of the university chosen in SchoolSearchDetailsActivity into a
 * WebView. The request is sent only when the fragment first becomes visible to the user. Its
 * Disposable is disposed in onDestroy, so callbacks stop once the fragment is destroyed.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.view.View;
import android.webkit.WebView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.QueryUniversityContentBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SchoolBriefIntroductionFragment extends BaseFragment {

    private WebView webView;
    private Disposable contentDisposable;

    @Override
    protected void initView(View view) {
        webView = bindView(R.id.webView);
    }

    @Override
    public void onFirstUserVisible() {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the WebView can be changed.
        ReaderApi.getInstance().queryUniversityContent(SchoolSearchDetailsActivity.university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUniversityContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        contentDisposable = d;
                    }

                    @Override
                    public void onNext(QueryUniversityContentBean queryUniversityContentBean) {
                        // Code 1 marks success; for any other code the server's message is shown
                        // and the WebView is left unchanged.
                        if (queryUniversityContentBean.getCode() == 1) {
                            // The HTML is passed directly, with UTF-8 named as its encoding. No
                            // base URL is given.
                            webView.loadDataWithBaseURL(null, queryUniversityContentBean.getData().getContent(), "text/html", "UTF-8", null);
                        } else {
                            ToastUtil.show(queryUniversityContentBean.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, not only a network one, shows the same network message.
                        ToastUtil.show("网路异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onDestroy() {
        // The field is null if the fragment never became visible, because then no request was
        // made.
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_school_web;
    }
}
