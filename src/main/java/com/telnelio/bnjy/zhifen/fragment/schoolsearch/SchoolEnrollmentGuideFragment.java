/*
 * Fetches the selected university's content and shows its admission-principle HTML in a WebView.
 * In onFirstUserVisible the request is built from the university held in a static field of
 * SchoolSearchDetailsActivity, runs on the io scheduler, and its result is delivered on the
 * Android main thread so the WebView can be touched. A response code of 1 means success; any other
 * code shows the server's message as a toast, and a failed request shows a fixed network-error
 * toast. The subscription is kept in a field so onDestroy can cancel it.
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

public class SchoolEnrollmentGuideFragment extends BaseFragment {

    private WebView webView;
    private String admissionConstitution;
    private Disposable contentDisposable;

    @Override
    protected int setLayout() {
        return R.layout.fragment_school_web;
    }

    @Override
    protected void initView(View view) {
        webView = bindView(R.id.webView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onFirstUserVisible() {
        ReaderApi.getInstance()
                .queryUniversityContent(SchoolSearchDetailsActivity.university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUniversityContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a request still in flight; without it a
                        // late response would reach onNext and touch the WebView of a destroyed
                        // fragment.
                        contentDisposable = d;
                    }

                    @Override
                    public void onNext(QueryUniversityContentBean queryUniversityContentBean) {
                        // Only code 1 counts as success; every other code is shown to the user
                        // through the server's message text.
                        if (queryUniversityContentBean.getCode()==1){
                            // Loaded with a base URL so the HTML is taken as-is and not
                            // URL-decoded; the charset is passed as the encoding.
                            webView.loadDataWithBaseURL(null, queryUniversityContentBean.getData().getAdmissionPrinciple(), "text/html", "UTF-8", null);
                        }else{
                            ToastUtil.show(queryUniversityContentBean.getMesg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure ends here with a fixed message; the
                        // error itself is not shown.
                        ToastUtil.show("网路异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroy() {
        // The field stays null if onFirstUserVisible never subscribed, so it is checked before
        // disposing.
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onUserVisible() {

    }
}
