/*
 * Shows a read-only preview of a plan before it is saved. It reads the plan and scheme type from
 * the launching intent, shows the stored student name and the plan title, and hands the university
 * list to SchemePreviewAdapter. The back arrow simply finishes the screen.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.newscheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.SetPlanPostParam;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class SchemePreviewActivity extends BaseActivity implements View.OnClickListener {


    private TextView studentNameTv;
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private ListView listView;
    private SetPlanPostParam setPlanPostParam;
    private SchemePreviewAdapter schemePreviewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    protected void initViews() {
        // Both extras are read before the adapter is built because the adapter takes schemeType in
        // its constructor. A missing schemeType defaults to 0, and the plan extra must be present
        // because it is dereferenced below.
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        schemeType = getIntent().getIntExtra("schemeType",0);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览知分方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        listView = (ListView) bindView(R.id.listView);
        schemePreviewAdapter = new SchemePreviewAdapter(this,schemeType);
        schemePreviewAdapter.setDatas(setPlanPostParam.getUniversityPlan());
        listView.setAdapter(schemePreviewAdapter);
        // The plan's design name is passed to the shared helper, which fills in this screen's plan
        // title.
        CommonViewHandlerUtils.initSchemeDesign(SchemePreviewActivity.this,setPlanPostParam.getDesignName());//设置方案标题
    }

    @Override
    protected void initData() {

    }
    private int schemeType;

    @Override
    protected void initViewBefore() {

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
