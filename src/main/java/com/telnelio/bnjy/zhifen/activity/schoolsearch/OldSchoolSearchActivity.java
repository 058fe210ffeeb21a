/*
 * Binds the title bar, tab layout and pager views from the school-search layout. The back image is
 * routed through this activity's onClick to finish the screen.
 */
package com.telnelio.bnjy.zhifen.activity.schoolsearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.BaseActivity;
import com.telnelio.bnjy.zhifen.view.ViewPagerWithFragmentAdapter;
import com.flyco.tablayout.CommonTabLayout;

public class OldSchoolSearchActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerWithFragmentAdapter fragmentAdapter;
    private TextView titleTitleTv,titleRightTv;
    private ImageView titleBackImg;
    private Button titleRightBtn;
    private CommonTabLayout schoolSearchTablayout;
    private ViewPager schoolSearchVp;

    @Override
    protected void initViewBefore() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_school_search;
    }

    @Override
    protected void initViews() {
        titleBackImg = (ImageView) bindView(R.id.title_back_img);
        // Registering the activity itself sends the click to onClick below, which dispatches on
        // the view id.
        titleBackImg.setOnClickListener(OldSchoolSearchActivity.this);
        titleTitleTv = (TextView) bindView(R.id.title_title_tv);
        titleRightBtn = (Button) bindView(R.id.title_right_btn);
        titleRightTv = (TextView) bindView(R.id.title_right_tv);
        schoolSearchTablayout = (CommonTabLayout) bindView(R.id.information_tablayout);
        schoolSearchVp = (ViewPager) bindView(R.id.school_search_vp);
    }

    @Override
    protected void initData() {



    }

    @Override
    public void onClick(View view) {
        // Only title_back_img is matched; a click from any other view falls through without
        // effect.
        switch (view.getId()){
            case R.id.title_back_img:
                finish();
                break;
        }
    }
}
