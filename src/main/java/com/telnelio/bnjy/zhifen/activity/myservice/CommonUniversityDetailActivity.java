/*
 * Shows enrolment details for one speciality at one university: it reads four intent extras, shows
 * the speciality name, and fills a non-scrolling list through a CommonUniversityDetailAdapter.
 * initViews stores the extras and seeds the adapter with eight blank rows. initData then asks
 * ReaderApi for the enrolment info on an IO thread and, back on the main thread, swaps in the
 * server rows when the answer has code 1. initData reads fields that initViews sets, so it must
 * run after initViews.
 */
package com.telnelio.bnjy.zhifen.activity.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.adapter.CommonUniversityDetailAdapter;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetSpecialityEnrolmentInfoBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.ToastUtil;
import com.telnelio.bnjy.zhifen.view.NoScrollListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommonUniversityDetailActivity extends BaseActivity{

    /**
     * Batch number sent with the request; null if the starting intent had no "batchNum" extra.
     */
    private String batchNum;
    /**
     * 院校名称
     */
    private String universityName;
    /**
     * 专业名称
     */
    private String specialityName;
    /**
     * Passed unchanged as the last argument of getSpecialityEnrolmentInfo and not read anywhere
     * else on this screen.
     */
    private String type;
    private TextView speciality_name_tv;
    private NoScrollListView speciality_list;
    private CommonUniversityDetailAdapter adapter;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_common_university_detail;
    }

    @Override
    protected void initViews() {
        // Any extra missing from the intent is stored as null, and that null is what initData
        // later sends.
        batchNum = getIntent().getStringExtra("batchNum");
        universityName = getIntent().getStringExtra("universityName");
        specialityName = getIntent().getStringExtra("specialityName");
        type = getIntent().getStringExtra("type");
        ImageView backImg = findViewById(R.id.title_back_img);
        TextView titleTv =findViewById(R.id.title_title_tv);
        speciality_name_tv =findViewById(R.id.speciality_name_tv);
        speciality_name_tv.setText(specialityName);
        titleTv.setText("院校及专业信息");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        speciality_list = findViewById(R.id.speciality_list);
        adapter = new CommonUniversityDetailAdapter(this);
        speciality_list.setAdapter(adapter);
        // Eight blank DataBean rows give the list eight rows before any data arrives. Only a
        // code-1 answer in onNext replaces them, so after an error or any other code the blank
        // rows stay on screen.
        List<GetSpecialityEnrolmentInfoBean.DataBean> list = new ArrayList<>();
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        list.add(new GetSpecialityEnrolmentInfoBean.DataBean());
        adapter.setDatas(list);

    }

    @Override
    protected void initData() {
        ReaderApi.getInstance().getSpecialityEnrolmentInfo(batchNum,universityName,specialityName,type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetSpecialityEnrolmentInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetSpecialityEnrolmentInfoBean bean) {
                // Code 1 is the success case. Any other code shows the server's mesg and leaves
                // the current rows as they are.
                if (bean.getCode() ==1){
                    adapter.setDatas(bean.getData());
                }else {
                    ToastUtil.show(bean.getMesg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request only shows a toast; the list keeps whatever rows it
                // had.
                ToastUtil.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
