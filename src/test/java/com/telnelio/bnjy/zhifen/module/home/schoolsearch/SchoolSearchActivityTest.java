/*
 * Drives SchoolSearchActivity's university list: paging by pull-up for a signed-in user, the
 * feature and region popups, the name filter and the detail intent a row starts. It also covers a
 * user who is not signed in, where the province picker's choice is saved and reused. Popups are
 * reached through the application shadow's latest PopupWindow, and rows are read from the ListView
 * adapter as GetUniversityNameBean.DataBean. Loads are asynchronous, so each step waits with
 * TestScreens.until on a row count or a text before checking.
 */
package com.telnelio.bnjy.zhifen.module.home.schoolsearch;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.bean.GetUniversityNameBean;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchActivityTest {

    @Before
    public void setUp() {
        TestScreens.fresh();
    }

    private static PopupWindow popup() {
        // Returns the popup the last click opened, or null when none has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String name(ListView list, int row) {
        return ((GetUniversityNameBean.DataBean) list.getAdapter().getItem(row)).getUniversityName();
    }

    @Test
    public void signedInSearchPagesFiltersByFeatureAndNameAndOpensTheUniversity() {
        TestScreens.signIn("20200001");
        SchoolSearchActivity screen = Robolectric.buildActivity(SchoolSearchActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.school_search_lv);
        // The first page holds 20 rows.
        until("the first page", () -> list.getAdapter().getCount() == 20);
        // The signed-in user's province is shown without any picker.
        assertEquals("上海", ((TextView) screen.findViewById(R.id.provice_tv)).getText().toString());

        // Pulling up at the end of the list loads the next page, appended.
        list.setSelection(19);
        // Selecting the last row and waiting until the list cannot scroll down places it at its
        // end, where a pull-up loads more.
        until("the list laid out at its end", () -> !list.canScrollVertically(1));
        View refresh = screen.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // Down at y 400, a move to 100 and an up form an upward drag; the next page's 4 rows are
        // appended, making 24.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100, 0));
        until("the second page", () -> list.getAdapter().getCount() == 24);

        // The feature popup lists "不限" and the features of the province's universities.
        until("the feature list", () -> {
            // The click is repeated until the feature label turns red, which marks the popup as
            // open.
            screen.findViewById(R.id.feature_lly).performClick();
            return ((TextView) screen.findViewById(R.id.feature_tv)).getCurrentTextColor() == Color.RED;
        });
        ListView features = popup().getContentView().findViewById(R.id.listView);
        // Five entries: 不限 (no limit) followed by four features.
        until("the features", () -> features.getAdapter() != null && features.getAdapter().getCount() == 5);
        // Position 1 is the first real feature, 985; it narrows the list to 11 rows and becomes
        // the label's text.
        features.performItemClick(null, 1, 1);
        until("the 985 universities", () -> list.getAdapter().getCount() == 11);
        assertEquals("985", ((TextView) screen.findViewById(R.id.feature_tv)).getText().toString());

        ((EditText) screen.findViewById(R.id.universityName_edit)).setText("上海");
        // The name filter narrows the 985 rows to the one containing 上海.
        until("the name filter", () -> list.getAdapter().getCount() == 1);
        assertEquals("上海交通大学", name(list, 0));

        // The tap starts the detail screen with the university's name, the province short name and
        // the province id.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SchoolSearchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("上海交通大学", next.getStringExtra("universityName"));
        assertEquals("shanghai", next.getStringExtra("pShort"));
        assertEquals("31", next.getStringExtra("provinceId"));
    }

    @Test
    public void aRowTappedWhileANewSearchLoadsOpensThatUniversity() {
        TestScreens.signIn("20200001");
        SchoolSearchActivity screen = Robolectric.buildActivity(SchoolSearchActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.school_search_lv);
        until("the first page", () -> list.getAdapter().getCount() == 20);
        String shown = name(list, 0);

        // The search button starts a new search; the shown rows stay until its answer comes.
        screen.findViewById(R.id.search_btn).performClick();
        // The tap comes before the new search answers, so it opens the row still shown.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(shown, next.getStringExtra("universityName"));
    }

    @Test
    public void withoutLoginTheProvinceIsPickedFirstAndKept() {
        SchoolSearchActivity screen = Robolectric.buildActivity(SchoolSearchActivity.class).setup().get();
        // Without a sign-in, the screen opens the province picker popup itself.
        until("the province picker", () -> popup() != null && popup().isShowing());
        TagFlowLayout provinces = popup().getContentView().findViewById(R.id.tag_flow_layout);
        assertEquals(5, provinces.getChildCount());

        // Typing before a province is chosen only asks for one.
        ((EditText) screen.findViewById(R.id.universityName_edit)).setText("大学");
        // Typing before a province is chosen only toasts, asking for a province.
        assertEquals("请先到右上角设置所在省份", ShadowToast.getTextOfLatestToast());

        // The fourth tag is 浙江; choosing it saves province id 33 and loads its 8 universities.
        provinces.getChildAt(3).performClick();
        assertEquals("33", SharePreferenceUtil.getProvinceId_ls());
        ListView list = screen.findViewById(R.id.school_search_lv);
        until("Zhejiang's universities", () -> list.getAdapter().getCount() == 8);
        assertEquals("浙江", ((TextView) screen.findViewById(R.id.provice_tv)).getText().toString());

        // The region popup narrows the list by the universities' location.
        // The popup fills once the province's regions, asked when it was chosen, have come.
        until("the region list", () -> {
            // As with the features, the click is repeated until the region label turns red.
            screen.findViewById(R.id.region_lly).performClick();
            return ((TextView) screen.findViewById(R.id.region_tv)).getCurrentTextColor() == Color.RED;
        });
        ListView regions = popup().getContentView().findViewById(R.id.listView);
        until("the regions", () -> regions.getAdapter() != null && regions.getAdapter().getCount() == 6);
        // Region position 3 narrows the 8 rows to the 2 universities located in 江苏, the first
        // being 东南大学.
        regions.performItemClick(null, 3, 3);
        until("Jiangsu's universities", () -> list.getAdapter().getCount() == 2);
        assertEquals("东南大学", name(list, 0));

        // A later start keeps the chosen province.
        SchoolSearchActivity again = Robolectric.buildActivity(SchoolSearchActivity.class).setup().get();
        // A new screen reads the saved province, so it shows 浙江 as soon as it is set up.
        assertEquals("浙江", ((TextView) again.findViewById(R.id.provice_tv)).getText().toString());
    }
}
