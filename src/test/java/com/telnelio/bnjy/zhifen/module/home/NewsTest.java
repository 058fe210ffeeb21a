/*
 * Tests the news tab of the main screen, selected as tab 2 of the bottom bar, and the article page
 * it opens. One test reads the first category's articles, checks their order, the category tabs
 * and the banner, then follows the first article's intent into InformationInfoActivity and reads
 * the HTML its WebView loaded. The other test empties the Backend's information_types table before
 * the screen is built. It then checks the toast and that no CustomProgressDialog is left showing.
 */
package com.telnelio.bnjy.zhifen.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.module.home.information.InformationInfoActivity;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A8: the news tab (banner, categories, articles) and an article's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private FinalMainActivity main;

    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    private void openNewsTab() {
        main = Robolectric.buildActivity(FinalMainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // The tab's list is looked up only after selectTab, so home_advisory_lv is waited for
        // before any test reads it.
        TestScreens.until("the news tab", () -> main.findViewById(R.id.home_advisory_lv) != null);
    }

    @Test
    public void aStudentReadsTheNewestArticlesOfACategoryAndOpensOne() {
        openNewsTab();
        ListView list = main.findViewById(R.id.home_advisory_lv);
        TestScreens.until("the first category's articles", () -> TestScreens.texts(list).contains("新高考改革政策解读"));
        String texts = TestScreens.texts(list);
        // The newer article comes first, so 高考时间安排公布 must sit at a lower index than 新高考改革政策解读. The
        // whole text is the failure message, so a failure shows the full list.
        assertTrue(texts, texts.indexOf("高考时间安排公布") < texts.indexOf("新高考改革政策解读"));
        assertTrue(TestScreens.texts(main.findViewById(R.id.information_tablayout)).contains("院校动态"));
        TestScreens.until("the banner", () -> TestScreens.texts(main.findViewById(R.id.home_advisory_banner)).contains("新高考改革政策解读"));

        list.getAdapter().getView(0, null, list).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationInfoActivity.class.getName(), article.getComponent().getClassName());
        // HOME_INFO_IMG is a string extra; for the first article it is 2.
        assertEquals("2", article.getStringExtra("HOME_INFO_IMG"));

        InformationInfoActivity page = Robolectric.buildActivity(InformationInfoActivity.class, article).setup().get();
        WebView web = page.findViewById(R.id.info_web);
        TestScreens.until("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("各科目考试时间一览"));
        assertTrue(TestScreens.texts(page.getWindow().getDecorView()).contains("高考时间安排公布"));
    }

    @Test
    public void withoutCategoriesTheTabSaysSoAndTheLoadingDialogGoes() {
        // The table is cleared before the screen is built, so the very first load already finds no
        // categories.
        Backend.store().table("information_types").clear();
        openNewsTab();
        TestScreens.until("the server's message", () -> "暂无资讯分类".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown during the test is checked, so a progress dialog that is still
        // showing fails the test whatever order the dialogs came in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressDialog && dialog.isShowing());
        }
    }
}
