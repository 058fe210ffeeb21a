/*
 * Checks the account menu on tab 4 of the main screen: logging out, and the pages its rows open in
 * FragmentLoadActivity. openMine resets state, signs the student in, starts a chat login and
 * builds the main screen. It then sets a push alias, selects tab 4 and waits for the menu list, so
 * each test starts from the same signed-in menu. tapRow clicks one menu row and returns the first
 * intent started after it that names a component. Each returned intent is then used to build the
 * page host.
 */
package com.telnelio.bnjy.zhifen.module.my;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.module.my.card.MineLearningCardFragment;
import com.telnelio.bnjy.zhifen.module.my.course.MineCourseFragment;
import com.telnelio.bnjy.zhifen.module.my.record.MineCourseRecordFragment;
import com.telnelio.bnjy.zhifen.module.my.vip.MineVIPFragment;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

/** The account menu of tab 4 "我的" and the page host that its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MineInfoTest {

    /** Signs the student in (chat and push too, as the login screen does) and opens tab 4. */
    static FinalMainActivity openMine() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        EMClient.getInstance().login("13800000001", "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        FinalMainActivity main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        // Setting the alias here lets the logout test see it cleared; 18 is passed exactly as
        // given.
        PushHelper.setAlias(main, 18, "20200001");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        until("the account menu", () -> main.findViewById(R.id.mine_info_lv) != null);
        return main;
    }

    /** Taps the row at this position of the menu; the screen it starts (past permission requests). */
    static Intent tapRow(FinalMainActivity main, int position) {
        ListView menu = main.findViewById(R.id.mine_info_lv);
        // The row is made by the adapter and clicked directly, so the tap does not depend on which
        // rows the ListView has laid out.
        menu.getAdapter().getView(position, null, menu).performClick();
        Intent next;
        // Intents without a component, such as permission requests, are skipped. If the queue runs
        // out, next becomes null and the loop ends with a NullPointerException instead of
        // returning.
        do next = shadowOf(main).getNextStartedActivity(); while (next.getComponent() == null);
        return next;
    }

    @Test
    public void logOutEndsTheChatAndPushAndTheSavedLoginAndReturnsToLogin() {
        FinalMainActivity main = openMine();
        // On this tab, the title bar's right-hand text is the logout action.
        main.findViewById(R.id.title_right_tv).performClick();
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // Reads JPushInterface's static "alias" field by reflection; null means logout cleared the
        // alias set in openMine.
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals("", SharePreferenceUtil.getUserName());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void eachForwardedRowOpensItsPageInTheHost() {
        FinalMainActivity main = openMine();
        // Indexed by row - 1, so rows 1 to 5 map to these five entries; row 2 is null and is
        // skipped by the loop.
        Class<?>[] pages = {MineVIPFragment.class, null, MineCourseFragment.class, MineLearningCardFragment.class,
                MineCourseRecordFragment.class};
        for (int row = 1; row <= 5; row++) {
            if (pages[row - 1] == null) continue; // 我的订单: OrderTest opens that page
            Intent intent = tapRow(main, row);
            // Each row's intent is used to build a fresh host, and the page is whatever fragment
            // the host places in fragment_layout.
            FragmentLoadActivity host = Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
            Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            assertEquals(pages[row - 1], page.getClass());
        }
    }
}
