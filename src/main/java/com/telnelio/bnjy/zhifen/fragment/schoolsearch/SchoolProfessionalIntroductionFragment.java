/*
 * Lists a university's subject groups and, when one is clicked, loads the specialities the
 * university offers in that group. In onFirstUserVisible the groups are requested for the
 * university held in SchoolSearchDetailsActivity and passed to ProfessionalExAdapter. The
 * adapter's click callback passes a dictName, which is sent as the second argument of the
 * speciality request; its result goes back to the same adapter through
 * setSpecialityFromUniversityData. Every subscription, the first one and one for each click, is
 * added to a single CompositeDisposable, and onDestroy disposes all of them at once.
 */
package com.telnelio.bnjy.zhifen.fragment.schoolsearch;

import android.view.View;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetUniversityTab;
import com.telnelio.bnjy.zhifen.bean.SpecialityFromUniversityBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SchoolProfessionalIntroductionFragment extends BaseFragment {
    private ListView professionalExlv;
    private ProfessionalExAdapter professionalExAdapter;
    /**
     * Holds every request this fragment starts. Clicks can add any number of subscriptions over
     * time, so a single Disposable field would not be enough.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayout() {
        return R.layout.fragment_school_professional_introduction;
    }

    @Override
    protected void initView(View view) {
        professionalExlv = bindView(R.id.professional_exlv);
        professionalExAdapter = new ProfessionalExAdapter(getActivity());
        professionalExlv.setAdapter(professionalExAdapter);
        // The listener is registered in initView, so clicks can start requests even before the
        // group list has loaded.
        professionalExAdapter.setOnProExListener(new ProfessionalExAdapter.OnProExListener() {
            @Override
            public void OnItemClick(int groupPosition, String dictName) {
                getSpecialityFromUniversity(dictName);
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
    public void onFirstUserVisible() {
        ReaderApi.getInstance()
                .getUniversityTab(SchoolSearchDetailsActivity.university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUniversityTab>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetUniversityTab getUniversityTab) {
                        // Code 1 means success and the group list replaces the adapter's data; any
                        // other code shows the server's message.
                        if (getUniversityTab.getCode() == 1) {
                            professionalExAdapter.setDatas(getUniversityTab.getData());
                        } else {
                            ToastUtil.show(getUniversityTab.getMesg());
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

    /**
     * Each call starts a new request and does not cancel earlier ones. With two quick clicks, both
     * responses reach the adapter, in the order they arrive.
     */
    public void getSpecialityFromUniversity(String pShort) {
        ReaderApi.getInstance()
                .getSpecialityFromUniversity(SchoolSearchDetailsActivity.university, pShort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialityFromUniversityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared set so that onDestroy also cancels speciality
                        // requests that are still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SpecialityFromUniversityBean specialityFromUniversityBean) {
                        if (specialityFromUniversityBean.getCode() == 1) {
                            professionalExAdapter.setSpecialityFromUniversityData(specialityFromUniversityBean.getData());
                        } else {
                            ToastUtil.show(specialityFromUniversityBean.getMesg());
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
    public void onDestroy() {
        // Disposing the CompositeDisposable cancels all pending requests. In RxJava, a disposable
        // added to it after this point is disposed right away.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onUserVisible() {

    }
}
