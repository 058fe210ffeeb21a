/*
 * Checks the university detail screen one ViewPager page at a time. The brief and the admission
 * guide arrive as HTML loaded into a WebView, the yearly scores fill a RecyclerView, and the
 * majors are grouped by discipline, with each major opening the specialty detail through extras.
 * Further tests cover the toast for an unknown university, the newer detail screen, and two small
 * screens. The newer screen must query the university named in its own intent even when the static
 * SchoolSearchDetailsActivity.university holds another name, and its follow toggle is checked too.
 * The two small screens only finish or show their extras.
 */
package com.telnelio.bnjy.zhifen.activity.schoolsearch;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.MoreSpecialtyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchDetailsActivityTest {

    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    /** The view of the pager's page, shown. */
    private static View page(FragmentActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.school_search_vp)).setCurrentItem(index);
        // setCurrentItem comes first so the page at index is created and shown. The screen's
        // fragment list is then read at the same index, which pairs the page index with the
        // fragment index.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static String html(View page) {
        WebView web = page.findViewById(R.id.webView);
        // Returns an empty string until the WebView has received loadDataWithBaseURL, so the until
        // checks can call contains on the result before the page has loaded.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theDetailShowsTheBriefScoresMajorsAndGuideOfTheUniversity() {
        // 复旦大学 has data for every page, unlike the name used in the unknown-university test. The
        // three extras are what the screen is started with.
        Intent intent = new Intent().putExtra("universityName", "复旦大学").putExtra("pShort", "shanghai").putExtra("provinceId", "31");
        SchoolSearchDetailsActivity screen = Robolectric.buildActivity(SchoolSearchDetailsActivity.class, intent).setup().get();
        TextView city = screen.findViewById(R.id.university_address_tv);
        until("the header", () -> city.getText().toString().equals("上海"));
        // The tags are joined by single spaces in the order 985, 211, 双一流, 研.
        assertEquals("985 211 双一流 研", ((TextView) screen.findViewById(R.id.university_985_211_tv)).getText().toString());

        View brief = page(screen, 0);
        until("the brief", () -> html(brief).contains("复旦大学位于上海"));

        View scores = page(screen, 1);
        RecyclerView years = scores.findViewById(R.id.university_lv);
        until("the scores", () -> years.getAdapter().getItemCount() == 2);
        // A score row reads year, type, batch and score, so the shown text begins with the 2024
        // row: 2024, 综合, 本科批, 588.
        until("the rows shown", () -> texts(years).startsWith("2024\n综合\n本科批\n588\n"));

        View majors = page(screen, 2);
        ListView groups = majors.findViewById(R.id.professional_exlv);
        until("the groups", () -> groups.getAdapter().getCount() == 4);
        assertEquals("理学\n经济学\n文学\n工学\n", texts(groups));
        // Group 3 is 工学. After the click the row is fetched again, so its nested ListView is read
        // in its expanded state.
        groups.getAdapter().getView(3, null, groups).performClick();
        until("the group's majors", () -> ((ListView) groups.getAdapter().getView(3, null, groups).findViewById(R.id.listView)).getAdapter().getCount() == 2);
        ListView inGroup = groups.getAdapter().getView(3, null, groups).findViewById(R.id.listView);
        assertEquals("软件工程", inGroup.getAdapter().getItem(1));
        // A null view is passed because only the position and id reach the item listener; position
        // 1 is 软件工程.
        inGroup.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreSpecialtyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("软件工程", detail.getStringExtra("threeName"));
        assertEquals("Professional", detail.getStringExtra("intentType"));
        assertTrue(detail.getStringExtra("prospects").startsWith("软件工程毕业生"));

        View guide = page(screen, 3);
        until("the guide", () -> html(guide).contains("复旦大学本科招生章程"));
    }

    @Test
    public void anUnknownUniversityShowsTheServersMessage() {
        Intent intent = new Intent().putExtra("universityName", "无名大学").putExtra("pShort", "shanghai").putExtra("provinceId", "31");
        Robolectric.buildActivity(SchoolSearchDetailsActivity.class, intent).setup();
        // The only sign of the failure checked here is the server's message in a toast.
        until("the message", () -> "未找到该院校".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNewDetailQueriesItsOwnUniversityAndTogglesTheFollow() {
        // Because the static field holds another university, a brief that mentions 上海交通大学 shows
        // the new screen queried the name from its own extra.
        SchoolSearchDetailsActivity.university = "复旦大学"; // left by an earlier detail screen
        Intent intent = new Intent().putExtra("universityName", "上海交通大学");
        NewSchoolSearchDetailsActivity screen = Robolectric.buildActivity(NewSchoolSearchDetailsActivity.class, intent).setup().get();
        View brief = page(screen, 0);
        until("the brief", () -> html(brief).contains("上海交通大学位于上海"));
        RecyclerView years = page(screen, 1).findViewById(R.id.university_lv);
        until("the scores", () -> years.getAdapter().getItemCount() == 2);

        TextView follow = screen.findViewById(R.id.title_right_tv);
        // Two clicks on like_ll toggle the follow: the first checks like_ck and sets the label to
        // 已关注, and the second sets it back to 关注.
        screen.findViewById(R.id.like_ll).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.like_ck)).isChecked());
        assertEquals("已关注", follow.getText().toString());
        screen.findViewById(R.id.like_ll).performClick();
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void theOldSearchAndTheInstructionScreensOpen() {
        Activity old = Robolectric.buildActivity(OldSchoolSearchActivity.class).setup().get();
        old.findViewById(R.id.title_back_img).performClick();
        assertTrue(old.isFinishing());

        Intent intent = new Intent().putExtra("title", "专业说明").putExtra("content", "<p>计算机科学与技术</p>");
        Activity instruction = Robolectric.buildActivity(SpecialtyInstructionActivity.class, intent).setup().get();
        assertEquals("专业说明", ((TextView) instruction.findViewById(R.id.title_title_tv)).getText().toString());
        // The content extra reaches the WebView as unchanged HTML data, so the loaded data equals
        // the extra.
        assertEquals("<p>计算机科学与技术</p>", shadowOf((WebView) instruction.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
    }
}
