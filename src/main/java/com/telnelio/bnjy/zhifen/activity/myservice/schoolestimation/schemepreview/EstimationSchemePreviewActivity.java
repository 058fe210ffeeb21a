/*
 * Shows a read-only preview of an estimation scheme. initViews reads a parcelable university
 * selection bean and an int scheme type from the launching Intent. It sets the title and the
 * student name kept in shared preferences, then feeds the bean's university list to an
 * EstimationSchemePreviewAdapter on the ListView. The bean's design name goes to
 * CommonViewHandlerUtils.initSchemeDesign, and the back arrow closes the screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class EstimationSchemePreviewActivity extends BaseActivity implements View.OnClickListener {


    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private ListView listView;
    private EstimationSchemePreviewAdapter simulationSchemePreviewAdapter;
    private GetUniversityInfomnPostBean setPlanPostParam;
    private int schemeType;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_preview;
    }

    @Override
    protected void initViews() {
        // The launching Intent must carry this extra, because the bean is dereferenced below with
        // no null check, so a missing extra throws.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");

        // Defaults to 0 when the extra is absent, and the adapter treats 0 as the case that shows
        // the college-and-major row.
        schemeType=getIntent().getIntExtra("schemeType",0);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览估分方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        listView = (ListView) bindView(R.id.listView);
        simulationSchemePreviewAdapter = new EstimationSchemePreviewAdapter(this,schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getUniversitySelect());
        listView.setAdapter(simulationSchemePreviewAdapter);
        CommonViewHandlerUtils.initSchemeDesign(this, setPlanPostParam.getDesignName());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any other id falls through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
