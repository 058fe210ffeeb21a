/*
 * Lists the student's recommended-specialty reports. initViews attaches an empty adapter. Each
 * onResume requests the list for the stored student code and passes the result to
 * SpecialtyRecommendManagementAdapter, and onPause cancels a request that is still running.
 * Reports are opened from the adapter's own row button, while the title bar handles only the back
 * image.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetSchemeAndSpecialityBean;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyRecommendManagementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private Button titleRightBtn;
    private TextView titleRightTv;
    private ListView schemeLv;
    private SpecialtyRecommendManagementAdapter managementAdapter;
    /**
     * Starts as an empty list, so a first response with an error code still gives the adapter a
     * non-null list. After a successful load it holds the server's list until the next successful
     * load.
     */
    private List<GetSchemeAndSpecialityBean.DataBean> dataBeanList = new ArrayList<>();
    private Disposable listDisposable;

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_management;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        titleTitleTv.setText("推荐专业报告列表");
        titleRightBtn.setVisibility(View.GONE);
        titleBackImg.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);

        schemeLv = bindView(R.id.scheme_lv);
        managementAdapter = new SpecialtyRecommendManagementAdapter(this);
        schemeLv.setAdapter(managementAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this screen reloads the list from the server.
        ReaderApi.getInstance().getSchemeAndSpeciality(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSchemeAndSpecialityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(GetSchemeAndSpecialityBean bean) {
                        if (bean.getCode() == 1) {
                            // The list is replaced rather than appended to, so repeated resumes do
                            // not duplicate rows.
                            dataBeanList = bean.getData();
                        } else {
                            ToastUtil.show(bean.getMesg());
                        }
                        // Called on both branches. On a non-1 code the adapter is refreshed with
                        // the last list held, which is the empty initial list if no load has
                        // succeeded yet.
                        managementAdapter.setDatas(dataBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the adapter is left unchanged and keeps any rows
                        // from an earlier load.
                        ToastUtil.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onPause() {
        // Cancels the pending request so its callback cannot update the adapter after the screen
        // leaves the foreground. Setting the field to null makes repeated pauses harmless.
        if (listDisposable != null) {
            listDisposable.dispose();
            listDisposable = null;
        }
        super.onPause();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks from any other registered view have no effect.
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
