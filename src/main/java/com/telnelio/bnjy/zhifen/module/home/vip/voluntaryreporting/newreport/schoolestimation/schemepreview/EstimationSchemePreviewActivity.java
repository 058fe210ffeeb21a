/*
 * Shows a read-only preview of an estimation scheme. initViews reads the selected-university
 * parcel and an int scheme type from the launching Intent, and sets the title and the stored
 * student name. It then hands the parcel's university list to EstimationSchemePreviewAdapter and
 * passes the parcel's design name to CommonViewHandlerUtils.initSchemeDesign. The back arrow
 * finishes the activity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 预览估分方案
 */
public class EstimationSchemePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;

    private TextView studentNameTv;
    private ListView listView;

    /**
     * Must arrive in the Intent under "SelectedUniversity", because initViews calls its getters
     * without a null check and would throw a NullPointerException if it were missing.
     */
    private PostUniversityBean setPlanPostParam;
    /**
     * Read with a default of 0 when the extra is absent, and only handed on to the adapter.
     */
    private int schemeType;

    private EstimationSchemePreviewAdapter simulationSchemePreviewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_preview;
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        schemeType = getIntent().getIntExtra("schemeType", 0);

        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览估分方案");

        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());

        listView = (ListView) bindView(R.id.listView);

        // setDatas already calls notifyDataSetChanged, and the adapter is attached after that, so
        // the ListView builds its rows from the full list when it is attached.
        simulationSchemePreviewAdapter = new EstimationSchemePreviewAdapter(this, schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getUniversitySelectGf());
        listView.setAdapter(simulationSchemePreviewAdapter);

        CommonViewHandlerUtils.initSchemeDesign(this, setPlanPostParam.getDesignName());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back image has a case, so clicks from any other view that uses this listener do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back_img: {
                finish();
                break;
            }
        }
    }
}
