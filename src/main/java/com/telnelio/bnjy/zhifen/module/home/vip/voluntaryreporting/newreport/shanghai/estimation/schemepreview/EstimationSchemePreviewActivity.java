/*
 * Shows a read-only preview of a scheme. It reads the selected universities and a scheme type from
 * the launching intent, sets a fixed title and the stored student name, and passes the university
 * list to EstimationSchemePreviewAdapter for the list view. The back image is the only click
 * handled, and it finishes the activity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class EstimationSchemePreviewActivity extends BaseActivity implements View.OnClickListener {

    private PostUniversityBean setPlanPostParam;
    private int schemeType;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private ListView listView;
    private EstimationSchemePreviewAdapter simulationSchemePreviewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_estimation_scheme_preview;
    }

    @Override
    protected void initViews() {
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        // Defaults to 0 when the extra is absent, and the adapter treats 0 like the teacher
        // scheme, so the college-and-major row is shown.
        schemeType = getIntent().getIntExtra("schemeType", 0);

        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览估分方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());

        listView= (ListView) bindView(R.id.listView);
        // The scheme type is fixed when the adapter is built. setDatas keeps the list passed in
        // and refreshes the list view.
        simulationSchemePreviewAdapter=new EstimationSchemePreviewAdapter(this,schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getUniversitySelectGf());
        listView.setAdapter(simulationSchemePreviewAdapter);
    }

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }
}
