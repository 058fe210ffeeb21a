/*
 * Shows a read-only preview of a preliminary scheme, meaning the universities a student has
 * chosen. initViews reads a parcelable selection bean and a scheme type from the launching intent.
 * It fills the title, the stored student name and the scheme name, then hands the bean's
 * university list to PrimarySchemePreviewAdapter to fill the ListView. The only interaction
 * handled is the back image, which closes the screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * @Describe 初步方案预览界面
 */
public class PrimarySchemePreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the launching intent in initViews; supplies both the university rows and the
     * design name shown at the top.
     */
    private GetUniversityInfomnPostBean setPlanPostParam;
    /**
     * Read from the intent and passed unchanged to the row adapter.
     */
    private int schemeType;

    private ImageView titleBackImg;//标题栏返回
    private TextView titleTitleTv;//标题栏中心标题
    //姓名
    private TextView studentNameTv;
    private ListView listView;
    private PrimarySchemePreviewAdapter simulationSchemePreviewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    protected void initViewBefore() {
    }

    @Override
    protected void initViews() {
        // The caller must put a parcelable under "SelectedUniversity"; without it this is null and
        // the getUniversitySelect and getDesignName calls below throw.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        // Defaults to 0 when the caller sends no "schemeType" extra.
        schemeType = getIntent().getIntExtra("schemeType", 0);
        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);

        titleTitleTv = bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览初步方案");

        studentNameTv = bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());

        listView = bindView(R.id.listView);
        simulationSchemePreviewAdapter = new PrimarySchemePreviewAdapter(PrimarySchemePreviewActivity.this, schemeType);
        // setDatas runs notifyDataSetChanged before the adapter is attached, so the list reads the
        // full data when setAdapter binds it.
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getUniversitySelect());
        listView.setAdapter(simulationSchemePreviewAdapter);

        //初始化方案名称
        CommonViewHandlerUtils.initSchemeDesign(PrimarySchemePreviewActivity.this, setPlanPostParam.getDesignName());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Only the back image registers this listener, so the title_back_img case is the only one
        // handled.
        switch (view.getId()) {
            case R.id.title_back_img://标题栏返回
                finish();
                break;
        }
    }

}
