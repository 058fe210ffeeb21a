/*
 * Shows a read-only preview of one chosen scheme. initViews does all the setup: it reads the
 * selected-university parcel and an int scheme type from the launching intent, fills in the title
 * and the stored student name, and gives the parcel's selection list to a
 * PrimarySchemePreviewAdapter that renders the rows. The back image is the only click target and
 * finishes the activity; initViewBefore and initData do nothing.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 预览初步方案
 */
public class PrimarySchemePreviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private PostUniversityBean setPlanPostParam;
    private int schemeType;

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
        // The launching intent must carry this parcel under "SelectedUniversity", because it is
        // dereferenced below without a null check.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        // Defaults to 0 when the extra is absent.
        schemeType = getIntent().getIntExtra("schemeType", 0);

        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览初步方案");

        studentNameTv = bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());

        listView = bindView(R.id.listView);

        simulationSchemePreviewAdapter = new PrimarySchemePreviewAdapter(this, schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getSetUniversitySelectCx());
        listView.setAdapter(simulationSchemePreviewAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
