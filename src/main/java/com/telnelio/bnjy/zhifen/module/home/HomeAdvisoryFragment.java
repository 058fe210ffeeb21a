/*
 * Fragment for the home news tab: an auto-playing image banner, a row of type tabs and a news
 * list. initData starts the banner request and the type request. The type response builds the tabs
 * and then loads the list for the first type. Tapping a tab loads that type's list. Banner clicks
 * and list-row clicks both go through gotoInfo to InformationInfoActivity. Every subscription is
 * added to one CompositeDisposable, which onDestroyView clears.
 */
package com.telnelio.bnjy.zhifen.module.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.AdvisoryBean;
import com.telnelio.bnjy.zhifen.bean.AppBannerBean;
import com.telnelio.bnjy.zhifen.bean.InformationBean;
import com.telnelio.bnjy.zhifen.bean.InformationTypeBean;
import com.telnelio.bnjy.zhifen.bean.TabEntity;
import com.telnelio.bnjy.zhifen.module.home.information.InformationInfoActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvisoryFragment extends BaseFragment implements HomeInformationAdapter.OnHomeInfoListener {
    private Banner homeAdvisoryBanner;
    private NoScrollListView homeAdvisoryLv;
    private List<AdvisoryBean> advisoryBeans;
    private List<String> imgUrls;
    private List<String> imgTitles;
    private HomeInformationAdapter informationAdapter;
    private CommonTabLayout informationTablayout;
    /**
     * Set only by a tab tap; the first list load passes the first type's id directly and leaves
     * this at 0.
     */
    private int typeId = 0;
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Shared by all three requests; clear() cancels them but leaves the container usable if the
     * view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_advisory;
    }

    @Override
    protected void initView(View view) {
        homeAdvisoryBanner = (Banner) bindView(R.id.home_advisory_banner);
        homeAdvisoryLv = (NoScrollListView) bindView(R.id.home_advisory_lv);
        informationTablayout = (CommonTabLayout) bindView(R.id.information_tablayout);
    }

    @Override
    protected void initData() {
        initBanner();
        initListView();
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        homeAdvisoryBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                Glide.with(context).load(o).into(imageView);
            }
        });
        homeAdvisoryBanner.isAutoPlay(true);
        getNetBanner();
    }

    private void getNetBanner() {
        // New lists on each call, so a reload never appends to the titles or images of an earlier
        // response.
        imgUrls = new ArrayList<>();
        imgTitles = new ArrayList<>();
        ReaderApi.getInstanceVideo().appBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppBannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(final AppBannerBean value) {
                        // These endpoints report success as 200, unlike the code 1 used by the
                        // evaluation pages.
                        if (value.getCode() == 200) {
                            // Titles and images are filled at the same index, so a banner position
                            // picks the same item in value.getData(), imgTitles and imgUrls.
                            for (int i = 0; i < value.getData().size(); i++) {
                                imgTitles.add(value.getData().get(i).getInformation_title());
                                imgUrls.add(value.getData().get(i).getPicture());
                            }
                            homeAdvisoryBanner.setImages(imgUrls);
                            homeAdvisoryBanner.setBannerTitles(imgTitles);
                            homeAdvisoryBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The id is sent as a string built from the item at the
                                    // clicked position; for example, position 2 opens the third
                                    // item with the third title.
                                    gotoInfo(value.getData().get(position).getInformation_id() + "", imgTitles.get(position));
                                }
                            });
                            homeAdvisoryBanner.start();
                        } else {
                            ToastUtil.show(value.getMsg());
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
     * 初始化Listview
     */
    private void initListView() {
        // The listener must be set before the adapter gets rows, since each row click calls it.
        informationAdapter = new HomeInformationAdapter(getActivity());
        informationAdapter.setOnHomeInfoListener(this);
        homeAdvisoryLv.setAdapter(informationAdapter);
        getInfomationType();
    }

    /**
     * 获取资讯类型
     */
    private void getInfomationType() {
        // The dialog stays up across both the type request and the first list request; a failed
        // type request dismisses it.
        getLoading().show();
        ReaderApi.getInstanceVideo().informationType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(final InformationTypeBean value) {
                        if (value.getCode() == 200) {
                            mTabEntities = new ArrayList<>();
                            // One tab per type, in server order; tab position n maps back to the
                            // list entry at index n in the tab listener.
                            for (int i = 0; i < value.getData().getList().size(); i++) {
                                mTabEntities.add(new TabEntity(value.getData().getList().get(i).getName()));
                            }
                            informationTablayout.setTabData(mTabEntities);

                            informationTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    typeId = value.getData().getList().get(position).getId();
                                    getInfomation(typeId);
                                }

                                @Override
                                public void onTabReselect(int position) {
                                }
                            });
                            // Requires at least one type; the list request started here is the one
                            // that dismisses the loading dialog on success.
                            getInfomation(value.getData().getList().get(0).getId());
                        } else {
                            ToastUtil.show(value.getMsg());
                            // Dismissed here because no list request follows a failed type
                            // response.
                            getLoading().dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取咨询列表
     */
    private void getInfomation(int typeId) {
        // Always asks for page 1, so each tab shows only the first page of its type.
        ReaderApi.getInstanceVideo().information(String.valueOf(typeId), String.valueOf(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(final InformationBean value) {
                        if (value.getCode() == 200) {
                            // The adapter keeps at most six of these rows on screen.
                            informationAdapter.setDatas(value.getData().getList());
                        } else {
                            ToastUtil.show(value.getMsg());
                        }
                        // Runs for both codes, closing the dialog opened by getInfomationType; on
                        // tab taps no dialog was shown, so this only makes sure none is left up.
                        getLoading().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showNetError();
                        getLoading().dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 资讯详情
     */
    private void gotoInfo(String id, String title) {
        Intent intent = new Intent(getContext(), InformationInfoActivity.class);
        intent.putExtra("HOME_INFO_IMG", id);
        intent.putExtra("HOME_INFO_TITLE", title);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // Closes a dialog that would stay up if the view is destroyed while a cleared request can
        // no longer dismiss it.
        getLoading().dismiss();
        super.onDestroyView();
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    public void onClick(InformationBean.DataBean.ListBean entity, int position) {
        // Called by the adapter for a list-row tap; the row's id becomes a string extra as in the
        // banner path.
        gotoInfo(entity.getId() + "", entity.getInformation_title());
    }
}
