/*
 * Lists the learning cards owned by the user whose mobile number SharePreferenceUtil holds.
 * initData binds LearningCardLvAdapter to the list and fetches the cards from ReaderApi's
 * appUserCard. onResume fetches again, so a card redeemed in CardExchangeActivity, opened from the
 * title's right-hand text, shows up on return. Tapping a card starts CourseOfCardActivity with
 * that card as an extra. The back icon finishes the hosting activity.
 */
package com.telnelio.bnjy.zhifen.module.my.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.AppUserCardBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineLearningCardFragment extends BaseFragment implements View.OnClickListener, LearningCardLvAdapter.OnItemLearningCardListener {

    private TextView titleTitleTv;
    private TextView titleRightTv;
    private ListView learningCardLv;
    private LearningCardLvAdapter lvAdapter;
    private ImageView titleBackImg;

    @Override
    protected void initView(View v) {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        learningCardLv = (ListView) findViewById(R.id.learning_card_lv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);

        titleRightTv.setText("兑换学习卡");
        titleRightTv.setVisibility(View.VISIBLE);
        titleTitleTv.setText("我的学习卡");
        titleRightTv.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        lvAdapter = new LearningCardLvAdapter(getActivity());
        learningCardLv.setAdapter(lvAdapter);
        // The fragment itself is the row-click listener, so taps arrive in OnItemClick below.
        lvAdapter.setOnItemLearningCardListener(this);
        getNetData();
    }

    private void getNetData() {
        // On success the whole list is replaced by the reply's data, and the adapter redraws
        // through notifyDataSetChanged.
        ReaderApi.getInstanceVideo().appUserCard(SharePreferenceUtil.getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppUserCardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppUserCardBean appUserCardBean) {
                        // A non-200 code keeps whatever list was shown before and only shows the
                        // server's message.
                        if (appUserCardBean.getCode() == 200) {
                            lvAdapter.setShopBeans(appUserCardBean.getData());
                        } else {
                            ToastUtil.show(appUserCardBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also leave the current list as it was.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv:
                startActivity(new Intent(getActivity(), CardExchangeActivity.class));
                break;
            case R.id.title_back_img:
                // This finishes the host activity itself, so the whole screen closes, not only
                // this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getNetData();
    }

    @Override
    public void OnItemClick(int position, AppUserCardBean.DataBean card) {
        Intent intent = new Intent(getActivity(), CourseOfCardActivity.class);
        // This key must match the one CourseOfCardActivity reads with getParcelableExtra.
        intent.putExtra("LEARNINGCARD_Data", card);
        startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_learning_card;
    }

}
