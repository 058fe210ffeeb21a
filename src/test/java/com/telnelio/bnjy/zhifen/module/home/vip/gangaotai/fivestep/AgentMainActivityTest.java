/*
 * Checks the agent screen of the fifth step. Its registration tab opens files in the viewer
 * without the bottom buttons, and its admission tab lets an admission be agreed to from its detail
 * page. The @Before stores track state 4 after signing in, and agent reaches AgentMainActivity
 * through the third tile of FiveStepMainActivity. tab moves the ViewPager to a position, finds the
 * list inside that position's fragment and waits for a named entry. state reads a row's state from
 * gat_agents.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.fivestep;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.view.PDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** H8: the agent's registration files and the admission, agreed to from its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AgentMainActivityTest {

    @Before
    public void signIn() {
        new GangAoTaiMainAcitivityTest().signIn();
        // Stores 4 as the track state that the screens read from preferences.
        SharePreferenceUtil.saveGangAoTaiState(4);
    }

    /** The agent screen as the step hub opens it, on this tab, loaded. */
    private static ListView tab(AgentMainActivity agent, int tab, String name) {
        ViewPager pager = agent.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        // The list lives in the tab's fragment, not in the activity, so it is found through the
        // fragment's view.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.listView);
        until("the files", () -> TestScreens.texts(list).contains(name));
        return list;
    }

    private static AgentMainActivity agent() {
        FiveStepMainActivity hub = Robolectric.buildActivity(FiveStepMainActivity.class).setup().get();
        hub.findViewById(R.id.third_layout).performClick();
        return next(hub, AgentMainActivity.class);
    }

    private static String state(String uuid) {
        return Backend.store().find("gat_agents", "uuid", uuid).get("state").getAsString();
    }

    @Test
    public void aNewRegistrationFileIsMarkedReadAndOpened() {
        AgentMainActivity agent = agent();
        tab(agent, 0, "报名确认表.pdf").getChildAt(0).performClick();
        until("the viewer", () -> shadowOf(agent).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(agent).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Registration files open read-only: isShowBottomBtn is false.
        assertFalse(viewer.getBooleanExtra("isShowBottomBtn", true));
        assertEquals("0", state("501"));
    }

    @Test
    public void theAdmissionIsAgreedToAndTheTabShowsIt() {
        AgentMainActivity agent = agent();
        ListView admissions = tab(agent, 1, "待确认");
        admissions.getChildAt(0).performClick();
        AgentDetailActivity detail = next(agent, AgentDetailActivity.class);
        detail.findViewById(R.id.agree).performClick();
        // Agreeing closes the detail page once the server has accepted it.
        until("the page to close", detail::isFinishing);
        assertEquals("1", state("511"));
        // After the detail closes, the tab reloads and shows the admission as agreed.
        until("the list to reload", () -> TestScreens.texts(admissions).contains("已同意"));
    }
}
