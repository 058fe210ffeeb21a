/*
 * Drives the specialty encyclopedia with Robolectric. The first test expands a group, then a
 * class, then taps a specialty, and builds the detail screen from the intent that tap recorded.
 * The second test opens the search screen from the encyclopedia's search button and follows one
 * match into the same detail screen. Each screen is built from the intent that
 * getNextStartedActivity returns for the previous one, so the tests check the extras that link the
 * screens as well as what each screen shows. Both tests start fresh and signed in as the same
 * student.
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.specialtyrecommend.morespecialty.search.SearchSpecialtyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreSpecialtyActivityTest {

    /**
     * This is the full introduction expected for 计算机科学与技术. The course page first shows only
     * UNSCRAMBLE.substring(0, 60) and shows the whole text after up_ll is clicked, so both
     * assertions come from this one constant.
     */
    private static final String UNSCRAMBLE = "计算机科学与技术专业属于工学计算机类，培养具有扎实理论基础和实践能力的专门人才，学生系统学习本专业的基本理论与方法，"
            + "接受科学研究与工程实践的基本训练，毕业后可在相关领域从事研究、开发与管理工作。";

    @Before
    public void setUp() {
        // Shared state is reset before signIn, so each test sees the same signed-in student
        // whatever an earlier test left behind.
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    @Test
    public void theEncyclopediaOpensGroupThenClassThenTheSpecialtysDetail() {
        MoreSpecialtyActivity screen = Robolectric.buildActivity(MoreSpecialtyActivity.class).setup().get();
        ListView groups = screen.findViewById(R.id.listView);
        // The adapter count is checked through until before the four group names are read, so the
        // names are read only once all four groups are there.
        until("the groups", () -> groups.getAdapter().getCount() == 4);
        assertEquals("工学\n理学\n经济学\n文学\n", texts(groups));

        // After the click, row 0 is fetched again with a null convertView, so the check reads the
        // adapter's current state of the group rather than a view built before it expanded.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.one_ll).performClick();
        until("the classes", () -> ((ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.two_ll)).getChildCount() == 2);
        View group = groups.getAdapter().getView(0, null, groups);
        assertEquals("工学\n计算机类\n电子信息类\n", texts(group));
        ViewGroup classes = group.findViewById(R.id.two_ll);
        classes.getChildAt(0).findViewById(R.id.two_title_ll).performClick();
        ViewGroup names = classes.getChildAt(0).findViewById(R.id.three_ll);
        until("the specialties", () -> names.getChildCount() == 3);
        names.getChildAt(0).findViewById(R.id.three_title_ll).performClick();
        // Tapping the specialty records an intent. Its twoName extra carries the class the
        // specialty was chosen under, 计算机类 here.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("计算机类", intent.getStringExtra("twoName"));

        MoreSpecialtyDetailActivity detail = Robolectric.buildActivity(MoreSpecialtyDetailActivity.class, intent).setup().get();
        assertEquals("计算机科学与技术", ((TextView) detail.findViewById(R.id.title_title_tv)).getText().toString());
        // The detail hosts two fragments: index 0 is the course page, and index 1 is the prospects
        // page that a click on top_bar2_ll shows.
        until("the detail", () -> detail.getSupportFragmentManager().getFragments().size() == 2);
        View course = detail.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("计算机科学与技术导论、专业基础课、专业核心课、实践环节", ((TextView) course.findViewById(R.id.kai_she_kecheng_tv)).getText().toString());
        TextView reading = course.findViewById(R.id.text);
        // While folded, the text view holds the first 60 characters of UNSCRAMBLE; the click on
        // up_ll unfolds it to the full string.
        assertEquals(UNSCRAMBLE.substring(0, 60), reading.getText().toString());
        course.findViewById(R.id.up_ll).performClick();
        assertEquals(UNSCRAMBLE, reading.getText().toString());
        GridView similar = course.findViewById(R.id.no_scrool_grid_view);
        assertEquals("软件工程", similar.getAdapter().getItem(0));
        assertEquals(2, similar.getAdapter().getCount());

        detail.findViewById(R.id.top_bar2_ll).performClick();
        View prospects = detail.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("计算机科学与技术毕业生可在企事业单位、科研院所从事相关工作，也可继续攻读研究生。",
                ((TextView) prospects.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theSearchAsksForANameThenListsMatchesThatOpenFromTheirExtras() {
        MoreSpecialtyActivity encyclopedia = Robolectric.buildActivity(MoreSpecialtyActivity.class).setup().get();
        encyclopedia.findViewById(R.id.title_search_btn).performClick();
        SearchSpecialtyActivity screen = Robolectric.buildActivity(SearchSpecialtyActivity.class,
                shadowOf(encyclopedia).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.search_btn).performClick();
        // Tapping search with an empty name field gives this prompt before any matches are listed.
        assertEquals("请输入专业名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.specialityName_edit)).setText(" 工程 ");
        // The name is entered with spaces around it, and the three matches that follow show the
        // spaces do not stop 工程 from matching.
        screen.findViewById(R.id.search_btn).performClick();
        ListView found = screen.findViewById(R.id.search_lv);
        until("the matches", () -> found.getAdapter().getCount() == 3);
        assertEquals("软件工程\n电子信息工程\n通信工程\n", texts(found));
        // Row 1 is 电子信息工程. The detail built from this row's intent shows that name, so the extras
        // carry the tapped match and not the first one.
        found.getAdapter().getView(1, null, found).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();

        MoreSpecialtyDetailActivity detail = Robolectric.buildActivity(MoreSpecialtyDetailActivity.class, intent).setup().get();
        assertEquals("电子信息工程", ((TextView) detail.findViewById(R.id.title_title_tv)).getText().toString());
        View course = detail.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(((TextView) course.findViewById(R.id.text)).getText().toString().startsWith("电子信息工程专业属于工学电子信息类"));
    }
}
