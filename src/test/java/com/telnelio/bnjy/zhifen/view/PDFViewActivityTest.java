/*
 * Drives PDFViewActivity the way the scheme list opens it. Each test starts it through
 * CommonViewHandlerUtils.gotoPdf from a plain caller activity, replays the intent that call
 * started, then checks the screen and the records in the Backend store. setUp resets state, signs
 * in as 20200002 and grants external storage read and write before any screen opens. One test
 * covers a scheme (step 4) being downloaded, agreed to and then refused a second time. The other
 * covers an admission (step 7) being refused, which must set state 2 on its gat_agents row and
 * send a refreshAgentFragment1 broadcast.
 */
package com.telnelio.bnjy.zhifen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.DownloadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

/** A10: a scheme PDF is downloaded into the cache and shown; the student agrees to it, or to an admission. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    /**
     * The cached file is named after this URL with every slash removed, so changing the URL
     * changes the cache path the first test reads.
     */
    private static final String PDF = "http://203.0.113.10:8081/upload/scheme_guide.pdf";

    @Before
    public void setUp() {
        TestScreens.fresh();
        TestScreens.signIn("20200002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opened the way the scheme list opens it (CommonViewHandlerUtils.gotoPdf). */
    private static PDFViewActivity open(int step, String url, String id, String title) {
        // A plain Activity serves as the caller, so that the intent gotoPdf starts can be read
        // back with getNextStartedActivity and used to build the real screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A null title selects the gotoPdf overload without a title; any other value is passed
        // through as the screen's title.
        if (title == null) {
            CommonViewHandlerUtils.gotoPdf(caller, step, url, id, true, true);
        } else {
            CommonViewHandlerUtils.gotoPdf(caller, step, url, id, true, title, true);
        }
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    @Test
    public void aSchemeIsDownloadedShownAndAgreedTo() {
        PDFViewActivity screen = open(4, PDF, "141", null);
        File cached = new File(DownloadUtil.PATH_CHALLENGE_File, PDF.replace("/", ""));
        // The wait needs the PDF view visible and the cached file as long as the served file under
        // stubs/server/data/upload, so a partly written file does not pass.
        TestScreens.until("the downloaded scheme", () -> screen.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE
                && cached.length() == new File("stubs/server/data/upload/scheme_guide.pdf").length());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_circle_progress).getVisibility());
        assertEquals("方案详情", ((TextView) screen.findViewById(R.id.title_title_tv)).getText().toString());

        screen.findViewById(R.id.agree).performClick();
        TestScreens.until("the choice saved", screen::isFinishing);
        // Agreeing must set remark1 to "1" on the gat_files row with uuid 141.
        assertEquals("1", Backend.store().find("gat_files", "uuid", "141").get("remark1").getAsString());

        // Reopening the same scheme and refusing it must be rejected with the toast and must leave
        // remark1 at "1", so a scheme already handled cannot be changed.
        PDFViewActivity again = open(4, PDF, "141", null);
        again.findViewById(R.id.unAgree).performClick();
        TestScreens.until("the refusal", () -> "已处理，不能重复操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Backend.store().find("gat_files", "uuid", "141").get("remark1").getAsString());
    }

    @Test
    public void anAdmissionIsRefusedAndTheAgentListIsToldToReload() {
        PDFViewActivity screen = open(7, PDF, "511", "录取通知书");
        assertEquals("录取通知书", ((TextView) screen.findViewById(R.id.title_title_tv)).getText().toString());
        TextView refuse = screen.findViewById(R.id.unAgree);
        // For an admission, the refuse button reads 拒绝入学 instead of its scheme label.
        assertEquals("拒绝入学", refuse.getText().toString());
        refuse.performClick();
        TestScreens.until("the refusal saved", screen::isFinishing);
        assertEquals("2", Backend.store().find("gat_agents", "uuid", "511").get("state").getAsString());
        // Among all broadcasts the application has sent, at least one must carry the action
        // refreshAgentFragment1.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "refreshAgentFragment1".equals(sent.getAction())));
    }
}
