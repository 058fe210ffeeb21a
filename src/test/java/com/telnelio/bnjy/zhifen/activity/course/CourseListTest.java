/*
 * Robolectric tests of the course tab in FinalMainActivity, run against Backend data reset by
 * TestScreens.fresh. openTab selects tab 1 and waits for the first ten courses. The helpers then
 * read the adapter's titles, drag the refresh layout upward to load the next page, and open the
 * sort, category and filter pop-ups. One test pages, sorts, filters and opens a course before and
 * after sign-in; the other sends a search text through SearchActivity and back.
 */
package com.telnelio.bnjy.zhifen.activity.course;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.started;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.CourseBasisBean;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The course tab: pages, sorts, categories, filters and the search handed back from SearchActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CourseListTest {
    /**
     * Set by openTab and read by every helper, so openTab must run before any of them.
     */
    private Activity screen;
    private ListView list;

    private void openTab() {
        screen = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        ((BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // The assignment inside the condition looks the list up again on each poll, since the view
        // may not exist until the tab's content is built; the first page holds 10 rows.
        until("the first page", () -> (list = screen.findViewById(R.id.course_lv)) != null && list.getAdapter().getCount() == 10);
        // Clears the started-activity queue so later checks see only intents started by the test's
        // own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The titles listed, one per line. */
    private String titles() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is cast to the course bean, so an adapter holding another item type would
            // throw ClassCastException here.
            out.append(((CourseBasisBean.DataBean.ListBean) list.getAdapter().getItem(i)).getTitle()).append('\n');
        }
        return out.toString();
    }

    /** Scrolls to the end of the list and pulls it up. */
    private void pullUp() {
        // Selecting the last row brings the list to its end before the drag. The drag goes from
        // y=1000 to y=0 as down, move and up events sent straight to the refresh layout.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(screen.getMainLooper()).idle();
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_view);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Opens a drop-down of the bar and taps the row or tag with this text. */
    private View pick(int bar, String text) {
        // Clicks the bar button and takes the latest popup's content. When it has a listView, it
        // waits for rows and clicks every row whose text1 equals text. Without a listView nothing
        // is tapped, and the caller works the returned view itself, as the filter calls do.
        screen.findViewById(bar).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView rows = popup.findViewById(R.id.listView);
        if (rows != null) {
            ListAdapter adapter = rows.getAdapter();
            until("the rows", () -> adapter.getCount() > 0);
            for (int i = 0; i < adapter.getCount(); i++) {
                // Rows are built fresh from the adapter instead of read from the list, so
                // off-screen rows match too; the click only acts if the adapter sets a listener on
                // the row view itself.
                View row = adapter.getView(i, null, rows);
                if (text.contentEquals(((TextView) row.findViewById(android.R.id.text1)).getText())) {
                    row.performClick();
                }
            }
        }
        return popup;
    }

    @Test
    public void coursesArePagedSortedAndFiltered() {
        TestScreens.fresh();
        openTab();
        pullUp();
        // The pull-up loads page two, 12 courses in all, and the layout settles back to None.
        until("the second page", () -> list.getAdapter().getCount() == 12);
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_view);
        assertEquals(RefreshState.None, layout.getState());
        // A second pull-up finds no further page: a toast says this is already the last page, and
        // the state returns to None again.
        pullUp();
        toast("已是最后一页");
        assertEquals(RefreshState.None, layout.getState());

        // Sorts by price from high to low; only the first two titles are checked.
        pick(R.id.course_type_btn, "价格从高到低");
        until("the dearest first", () -> titles().startsWith("高考冲刺套餐\n数学提分三十讲\n"));
        pick(R.id.course_class_btn, "学科提升");
        // The category narrows the list to exactly these five titles.
        until("one category", () -> titles().equals("高考冲刺套餐\n数学提分三十讲\n语文作文精讲\n英语听力训练\n物理实验专题\n"));
        View filter = pick(R.id.course_select_btn, null);
        ((ViewGroup) filter.findViewById(R.id.price_flowlayout)).getChildAt(1).performClick();
        filter.findViewById(R.id.affirm_btn).performClick();
        until("the paid ones", () -> titles().equals("高考冲刺套餐\n数学提分三十讲\n英语听力训练\n物理实验专题\n"));
        filter = pick(R.id.course_select_btn, null);
        ((ViewGroup) filter.findViewById(R.id.price_flowlayout)).getChildAt(0).performClick();
        filter.findViewById(R.id.reset_btn).performClick();
        filter.findViewById(R.id.affirm_btn).performClick();
        until("no filter", () -> list.getAdapter().getCount() == 5);

        // Signed out, tapping the first row only shows a toast asking to log in first.
        list.getAdapter().getView(0, null, list).performClick();
        toast("请登录之后再查看");
        TestScreens.signIn("20200001");
        list.getAdapter().getView(0, null, list).performClick();
        // Signed in, the same tap starts a screen carrying VIDEO_ID 11.
        assertEquals(11, started().getIntExtra("VIDEO_ID", 0));
    }

    @Test
    public void theSearchTextComesBackFromTheSearchScreenAndIsHandedToItAgain() {
        TestScreens.fresh();
        openTab();
        // The test builds SearchActivity from the intent the tab started, types a query and
        // submits it. It then hands that screen's result back with receiveResult, since nothing
        // else delivers the result here.
        screen.findViewById(R.id.title_open_search_btn).performClick();
        Intent search = started();
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.title_search_et)).setText("英语");
        searching.findViewById(R.id.title_search_btn).performClick();
        shadowOf(screen).receiveResult(search, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
        until("the courses found", () -> titles().equals("英语听力训练\n"));

        // Tapping the search text field starts SearchActivity again with the last query already
        // filled in.
        screen.findViewById(R.id.title_search_ets).performClick();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, started()).setup().get();
        assertEquals("英语", ((EditText) again.findViewById(R.id.title_search_et)).getText().toString());
    }
}
