/*
 * Shows a read-only preview of a simulated application scheme. initViews reads two extras from the
 * launching Intent: the selected-university parcel and an int schemeType. It then fills the title
 * and the student name from SharePreferenceUtil, and hands the parcel's university selection list
 * to SimulationSchemePreviewAdapter. Tapping the back image closes the screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.schemepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.GetUniversityInfomnPostBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

/**
 * 查看方案 （模拟填报 服从和不服从调剂）
 */

public class SimulationSchemePreviewActivity extends BaseActivity implements View.OnClickListener {


    private ImageView titleBackImg;

    private TextView titleTitleTv;

    private TextView studentNameTv;

    private ListView listView;
    private SimulationSchemePreviewAdapter simulationSchemePreviewAdapter;

    /**
     * Parcel read from the "SelectedUniversity" extra; its university selection list becomes the
     * adapter's rows.
     */
    private GetUniversityInfomnPostBean setPlanPostParam;


    /**
     * Read from the "schemeType" extra, defaulting to 0 when the extra is absent; the adapter
     * shows its school-and-major adjustment row only for 0.
     */
    private int schemeType;


    @Override
    protected void initViewBefore() {

    }

    @Override
    protected void initViews() {
        // Must be read before the adapter is fed from it further down.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        schemeType = getIntent().getIntExtra("schemeType", 0);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("模拟填报方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        listView = (ListView) bindView(R.id.listView);
        // The adapter keeps schemeType for its whole life and consults it in every getView call.
        simulationSchemePreviewAdapter = new SimulationSchemePreviewAdapter(this, schemeType);
        simulationSchemePreviewAdapter.setDatas(setPlanPostParam.getUniversitySelect());
        listView.setAdapter(simulationSchemePreviewAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
