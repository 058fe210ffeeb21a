/*
 * Shows a read-only preview of a scheme built from the university plan passed in the launching
 * Intent. In initViews it reads the "SelectedUniversity" parcelable and the "schemeType" int, then
 * sets a fixed title and the student name from SharePreferenceUtil. It then hands the plan list to
 * a SchemePreviewAdapter bound to the ListView. The only interaction is the back image, which
 * finishes the activity.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.zhifen.newscheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class SchemePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private ListView listView;

    private SchemePreviewAdapter schemePreviewAdapter;
    private int schemeType;

    /**
     * Comes from the launching Intent. It must be present, since initViews calls getUniversityPlan
     * on it without a null check.
     */
    private PostUniversityBean setPlanPostParam;

    @Override
    protected void initViewBefore() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        // Defaults to 0 when the launcher did not supply the extra.
        schemeType = getIntent().getIntExtra("schemeType", 0);
        titleBackImg = bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览知分方案");
        studentNameTv = bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        listView = bindView(R.id.listView);
        // The adapter is created and filled before it is attached, so the first layout pass
        // already has all rows.
        schemePreviewAdapter = new SchemePreviewAdapter(this, schemeType);
        schemePreviewAdapter.setDatas(setPlanPostParam.getUniversityPlan());
        listView.setAdapter(schemePreviewAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so no other ids need handling.
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }
}
