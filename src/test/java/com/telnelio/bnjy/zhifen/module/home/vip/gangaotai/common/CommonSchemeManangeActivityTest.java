/*
 * Checks a step's file list. The list shows the step's files by name; the check button opens a
 * file in PDFViewActivity; and a scheme can be agreed to only after it has been read, and only
 * once. files builds CommonSchemeManangeActivity directly with STEP_TYPE and waits for a named
 * file. state reads one field of a gat_files row in the Backend store, looked up by id or by uuid.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.common;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.vip.gangaotai.GangAoTaiMainAcitivityTest;
import com.telnelio.bnjy.zhifen.view.PDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** H4: a step's files, read marks, and the scheme confirmed in the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class CommonSchemeManangeActivityTest {

    @Before
    public void signIn() {
        // signIn is an instance method, so a new instance is made to get the same fresh, signed-in
        // start as the menu tests.
        new GangAoTaiMainAcitivityTest().signIn();
    }

    /** The file list of a step, as the menu and the step hubs open it. */
    private static CommonSchemeManangeActivity files(int step, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSchemeManangeActivity.class).putExtra("STEP_TYPE", step);
        CommonSchemeManangeActivity files = Robolectric.buildActivity(CommonSchemeManangeActivity.class, intent).setup().get();
        // The list fills only after a load, so the named file is waited for before the list is
        // used.
        until("the files", () -> TestScreens.texts(files.getWindow().getDecorView()).contains(name));
        return files;
    }

    private static String state(String key, String id, String field) {
        return Backend.store().find("gat_files", key, id).get(field).getAsString();
    }

    @Test
    public void anUnreadFileIsMarkedReadAndOpensInTheViewer() {
        CommonSchemeManangeActivity files = files(0, "学业规划报告.pdf");
        ListView list = files.findViewById(R.id.listView);
        assertTrue(TestScreens.texts(list).contains("未读"));
        // The check button sits inside the row, so it is looked up on the row's view and not on
        // the activity.
        list.getChildAt(0).findViewById(R.id.check_btn).performClick();
        until("the viewer", () -> shadowOf(files).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(files).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8081/upload/scheme_guide.pdf", viewer.getStringExtra("pdf_url"));
        // The viewer receives the file's address as pdf_url and isPdf true.
        assertTrue(viewer.getBooleanExtra("isPdf", false));
        assertEquals("0", state("id", "101", "state"));
    }

    @Test
    public void aSchemeIsConfirmedOnceAfterItIsRead() {
        CommonSchemeManangeActivity files = files(4, "香港中文大学-计算机科学.pdf");
        ListView list = files.findViewById(R.id.listView);
        // Confirming an unread scheme is refused with a toast and opens nothing.
        list.getChildAt(0).findViewById(R.id.ok_btn).performClick();
        assertEquals("您还未读此方案", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.check_btn).performClick();
        until("the viewer", () -> shadowOf(files).peekNextStartedActivity() != null);
        // The intent is peeked at and kept, because next consumes it, so the same viewer can be
        // built a second time below.
        Intent intent = shadowOf(files).peekNextStartedActivity();
        PDFViewActivity viewer = next(files, PDFViewActivity.class);
        // Opening the viewer for the scheme sets its gat_files state to "1", the read mark that a
        // confirmation needs.
        assertEquals("1", state("uuid", "141", "state"));
        viewer.findViewById(R.id.agree).performClick();
        until("the viewer to close", viewer::isFinishing);
        // Agreeing stores remark1 "1" and closes the viewer.
        assertEquals("1", state("uuid", "141", "remark1"));

        // A second viewer built from the same intent tries to refuse; the server answers that the
        // item is already handled, and remark1 stays "1".
        PDFViewActivity again = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        again.findViewById(R.id.unAgree).performClick();
        until("the refusal", () -> "已处理，不能重复操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", state("uuid", "141", "remark1"));
    }
}
