/*
 * Drives the chat screen's "方案" button through the scheme picker and back into the chat, and
 * checks what reaches the backend store. Sign-in and sign-out go through a ChatActivityTest
 * instance, so this test gets the same session setup as the chat tests. Robolectric only records
 * started activities and does not run them. The test therefore builds the picker from the captured
 * request intent and passes the picker's result back to the chat with receiveResult, as the system
 * would.
 */
package com.telnelio.bnjy.zhifen.module.im.shceme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primarycheckscheme.PrimarySchemeCheckActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** I2: picking schemes from the chat's "方案" button and sending them into the chat. */
@RunWith(RobolectricTestRunner.class)
public class SchemeMainActivityTest {
    /**
     * Used only for its signIn and signOut; the chat screen itself is opened through the static
     * ChatActivityTest.open.
     */
    private final ChatActivityTest chat = new ChatActivityTest();

    @Before
    public void signIn() {
        chat.signIn();
    }

    @After
    public void signOut() {
        chat.signOut();
    }

    @Test
    public void aPickedSchemeIsSentIntoTheChatAsAReport() {
        ChatActivity screen = ChatActivityTest.open("T001", "陈老师").get();
        screen.findViewById(R.id.ease_scheme).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // -1 is the default here, so a request that lacks the "type" extra fails this check
        // instead of passing as 0.
        assertEquals(0, request.intent.getIntExtra("type", -1));
        // The picker is built from the captured intent so that it sees exactly the extras the chat
        // put on the request.
        SchemeMainActivity picker = Robolectric.buildActivity(SchemeMainActivity.class, request.intent).setup().get();
        // The schemes load asynchronously, so the test polls the picker's visible texts until the
        // student's scheme number appears.
        TestScreens.until("the student's recommended schemes",
                () -> TestScreens.texts(picker.getWindow().getDecorView()).contains("NTJ2024001"));
        String shown = TestScreens.texts(picker.getWindow().getDecorView());
        assertTrue(shown.contains("服务老师"));
        // A scheme number that must stay out of the list, since only the student's recommended
        // schemes are shown.
        assertFalse(shown.contains("NGF2024001"));

        // Confirming with nothing ticked must only toast and keep the picker open.
        picker.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请选择方案!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        ListView list = picker.findViewById(R.id.listView);
        // The row's check_ll opens the scheme's detail page with its number and does not tick the
        // row.
        list.getChildAt(0).findViewById(R.id.check_ll).performClick();
        Intent check = shadowOf(picker).getNextStartedActivity();
        assertEquals(PrimarySchemeCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("NTJ2024001", check.getStringExtra("schemeNo"));

        // Ticking the first row with checkBox_ll is what lets the second confirm finish the
        // picker.
        list.getChildAt(0).findViewById(R.id.checkBox_ll).performClick();
        picker.findViewById(R.id.title_right_tv).performClick();
        assertTrue(picker.isFinishing());
        // Without this hand-over the chat never sees the picked scheme and sends nothing.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestScreens.until("the report's copy on the server",
                () -> !Backend.store().where("im_messages", "msgType", "report").isEmpty());
        List<JsonObject> reports = Backend.store().where("im_messages", "msgType", "report");
        // Exactly one report, so a single confirm does not store a duplicate message.
        assertEquals(1, reports.size());
        assertEquals("NTJ2024001", reports.get(0).get("msgContent").getAsString());
        assertEquals("T001", reports.get(0).get("toUserId").getAsString());
        assertTrue(TestScreens.texts(screen.getWindow().getDecorView()).contains("NTJ2024001"));
    }
}
