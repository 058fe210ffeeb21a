/*
 * Robolectric tests build the specialty report page and the video page from the intents their
 * callers make, and check each page's title and the address its WebView loads. For the report
 * page, they also check that opening it turns the report's readState to "0".
 */
package com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The specialty report and video pages load the address their callers hand them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WebViewersTest {

    @Test
    public void theSpecialtyReportLoadsAndIsMarkedRead() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        String url = "http://203.0.113.10:8081/proPlanning/list?studentId=20200001&schemeNo=ZYTJ2024002";
        // The id, the title and the address are passed as extras, and the page shows the title and
        // loads the address unchanged.
        WebZYActivity page = Robolectric.buildActivity(WebZYActivity.class, new Intent().putExtra("id", "ZYTJ2024002")
                .putExtra("web_title", "查看专业报告").putExtra("web_url", url)).setup().get();
        assertEquals("查看专业报告", ((TextView) page.findViewById(R.id.title_title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadedUrl());
        // readState changes after a call the page makes, so the test waits for the stored value to
        // become "0".
        TestScreens.until("the report read", () -> "0".equals(Backend.store().find("speciality_reports", "schemeNo", "ZYTJ2024002")
                .get("readState").getAsString()));
    }

    @Test
    public void theVideoPageLoadsItsAddress() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // gotoVideoWeb only starts the intent. The test takes that intent and builds
        // WebVideoActivity from it to see what the page does with its extras.
        CommonViewHandlerUtils.gotoVideoWeb(caller, "讲座回放", "http://203.0.113.20:8084/video/1.html");
        Intent open = shadowOf(caller).getNextStartedActivity();
        WebVideoActivity page = Robolectric.buildActivity(WebVideoActivity.class, open).setup().get();
        assertEquals("讲座回放", ((TextView) page.findViewById(R.id.title_title_tv)).getText().toString());
        assertEquals("http://203.0.113.20:8084/video/1.html", shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadedUrl());
    }
}
