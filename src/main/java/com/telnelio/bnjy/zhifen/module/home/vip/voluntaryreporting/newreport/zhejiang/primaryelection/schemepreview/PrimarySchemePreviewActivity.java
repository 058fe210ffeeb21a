/*
 * Shows a read-only preview of a primary plan. initViews reads the parcelable "SelectedUniversity"
 * and the int "schemeType" from the launching intent. It fills the header with a fixed title and
 * the student name kept by SharePreferenceUtil. It hands the plan's university selections to a
 * PrimarySchemePreviewAdapter on the ListView and passes the plan's design name to
 * CommonViewHandlerUtils.initSchemeDesign. Tapping the back image finishes the activity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhejiang.primaryelection.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class PrimarySchemePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private PrimarySchemePreviewAdapter simulationSchemePreviewAdapter;
    private PostUniversityBean setPlanPostParam;
    private int schemeType;//方案类型
    private ListView listView;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    protected void initViews() {
        // No null check follows, so the launching intent must carry this extra or the adapter
        // setup below throws.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        // A missing extra falls back to 0.
        schemeType = getIntent().getIntExtra("schemeType", 0);

        titleBackImg = (ImageView) this.bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) this.bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览初步方案");
        studentNameTv = (TextView) this.bindView(R.id.studentName_tv);
        String name = SharePreferenceUtil.getStudentName();
        studentNameTv.setText(name);

        listView = (ListView) this.bindView(R.id.listView);
        simulationSchemePreviewAdapter = new PrimarySchemePreviewAdapter(this, schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getSetUniversitySelectCx());
        listView.setAdapter(simulationSchemePreviewAdapter);

        CommonViewHandlerUtils.initSchemeDesign(this, setPlanPostParam.getDesignName());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back image has this activity as its listener; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
