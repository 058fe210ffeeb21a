/*
 * Shows a read-only view of the student's 港澳台 information. initData requests the same basic info
 * record that BasicInfoFragment loads, keyed by the stored student code. On a success code it
 * passes the record to setView, which copies its fields into the text views. Errors and other
 * codes only show a toast and leave the views as laid out; nothing here edits or saves.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GangAoTaiInfoFragment extends BaseFragment {

    private TextView jg_tv;
    private TextView parent_name_tv;
    private TextView parent_mobile_tv;
    private TextView parent_jop_tv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView email_tv;
    private TextView province_tv;
    private TextView city_tv;
    private TextView school_tv;
    private TextView card_tv;
    private TextView subject_tv;
    private TextView hj_tv;
    private TextView other_info_tv;

    @Override
    protected int setLayout() {
        return R.layout.fragment_info_gangaotai;
    }

    @Override
    protected void initView(View rootView) {
        // The back arrow finishes the hosting activity.
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        titleTitleTv.setText("港澳台系统信息");
        province_tv = (TextView) findViewById(R.id.province_tv);
        city_tv = (TextView) findViewById(R.id.city_tv);
        jg_tv = (TextView) findViewById(R.id.jg_tv);
        school_tv = (TextView) findViewById(R.id.school_tv);
        card_tv = (TextView) findViewById(R.id.card_tv);
        subject_tv = (TextView) findViewById(R.id.subject_tv);
        parent_name_tv = (TextView) findViewById(R.id.parent_name_tv);
        parent_mobile_tv = (TextView) findViewById(R.id.parent_mobile_tv);
        parent_jop_tv = (TextView) findViewById(R.id.parent_jop_tv);
        email_tv = (TextView) findViewById(R.id.email_tv);
        hj_tv = (TextView) findViewById(R.id.hj_tv);
        other_info_tv = (TextView) findViewById(R.id.other_info_tv);

    }

    @Override
    protected void initData() {
        // No loading indicator is shown here, unlike the basic info screen.
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean info) {
                        if (info.getCode() == 1) {
                            setView(info);
                        } else {
                            ToastUtil.show(info.getMesg());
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

    private void setView(GetUserBasicInfoBean info) {
        // A response without data leaves every field as laid out.
        if (info.getData() != null) {
            GetUserBasicInfoBean.DataBean dataBean = info.getData();
            // The province is shown as its raw id, and no id-to-name lookup happens here.
            province_tv.setText(dataBean.getProvinceId());
            city_tv.setText(dataBean.getCity());
            jg_tv.setText(dataBean.getOrganization());
            school_tv.setText(dataBean.getSchoolName());
            card_tv.setText(dataBean.getIdNumber());
            // Subject type is a string code. "0" shows 文科 and "1" shows 理科. An empty value or
            // "9999" shows 未设置, and any other value is shown as is, so "2" displays 2.
            if (TextUtils.isEmpty(dataBean.getSubjectType())) {
                subject_tv.setText("未设置");
            } else if ("0".equals(dataBean.getSubjectType())) {
                subject_tv.setText("文科");
            } else if ("1".equals(dataBean.getSubjectType())) {
                subject_tv.setText("理科");
            } else if ("9999".equals(dataBean.getSubjectType())) {
                subject_tv.setText("未设置");
            } else {
                subject_tv.setText(dataBean.getSubjectType());
            }
            parent_name_tv.setText(dataBean.getParentsName());
            // The parent mobile row shows the record's mobile number, which is the same field the
            // basic info screen shows as the phone.
            parent_mobile_tv.setText(dataBean.getMobileNo());
            parent_jop_tv.setText(dataBean.getParentOccupation());
            email_tv.setText(dataBean.getEmail());
            hj_tv.setText(dataBean.getHouseholdRegister());
            other_info_tv.setText(dataBean.getOtherInfo());
        }
    }

    @Override
    protected void initWhenUserIsVisble() {

    }
}
