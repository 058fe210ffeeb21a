/*
 * Shows a read-only preview of a scheme built from the university plan passed in by the launching
 * screen. initViews reads the parcelable extra "SelectedUniversity" and the int extra
 * "schemeType". It fills the title bar and the student name from preferences, then hands the plan
 * list to SchemePreviewAdapter. Last, it passes the design name to
 * CommonViewHandlerUtils.initSchemeDesign. The only action is the back image, which closes the
 * screen.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.zhifenscheme.newscheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.bean.report.PostUniversityBean;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.google.gson.Gson;

/**
 * <p>
 * 描述：预览知分志愿方案
 * </p>
 */
public class SchemePreviewActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleBackImg;
    private TextView titleTitleTv;
    private TextView studentNameTv;
    private ListView listView;

    private SchemePreviewAdapter schemePreviewAdapter;
    private PostUniversityBean setPlanPostParam;

    @Override
    protected int setLayout() {
        return R.layout.activity_scheme_preview;
    }

    @Override
    protected void initData() {
    }



    @Override
    protected void initViewBefore() {


    }
    /**
     * Defaults to 0 when the launching intent has no "schemeType" extra, and is passed unchanged
     * to the adapter.
     */
    private int schemeType;
    @Override
    protected void initViews() {
        // 接受传来的上传后台的参数,用于预览方案
        setPlanPostParam = getIntent().getParcelableExtra("SelectedUniversity");
        schemeType = getIntent().getIntExtra("schemeType", 0);
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        titleBackImg.setOnClickListener(this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleTitleTv.setText("预览知分方案");
        studentNameTv = (TextView) bindView(R.id.studentName_tv);
        studentNameTv.setText(SharePreferenceUtil.getStudentName());
        listView = (ListView) bindView(R.id.listView);

        schemePreviewAdapter = new SchemePreviewAdapter(this, schemeType);
        new Gson().toJson(setPlanPostParam.getUniversityPlan());
        // The data is set before setAdapter, so the list is already filled when it is first laid
        // out.
        schemePreviewAdapter.setDatas(setPlanPostParam.getUniversityPlan());
        listView.setAdapter(schemePreviewAdapter);

        // Runs after every view is bound, since it receives the activity itself and works on its
        // layout.
        CommonViewHandlerUtils.initSchemeDesign(this, setPlanPostParam.getDesignName());

    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener; any other id falls to the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }
    }


}
