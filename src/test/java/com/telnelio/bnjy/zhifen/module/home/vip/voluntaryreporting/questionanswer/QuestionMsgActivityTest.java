/*
 * Runs two message-thread screens against the store, each after a student sign-in and a saved
 * teacher id. QuestionMsgActivity, opened with type 3, loads the one message stored for that
 * thread. It refuses an empty reply with a toast, then sends a reply, and the stored row carries
 * the type as serviceId and the saved teacher id. ZhiYeMsgActivity, opened with a scheme id,
 * starts with no messages. A reply is stored under that id as schemeNo and shown in its list.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** The message threads of a questionnaire result and of a specialty report: read, and a reply sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QuestionMsgActivityTest {

    @Test
    public void theHrpThreadTakesAReply() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // This teacher id is what the sent message row must carry as teacherId.
        SharePreferenceUtil.saveTeacherId("T001");
        QuestionMsgActivity screen = Robolectric.buildActivity(QuestionMsgActivity.class, new Intent().putExtra("type", 3)).setup().get();
        ListView list = screen.findViewById(R.id.message_lv);
        // The store holds one message for this thread, so a count of 1 marks the load as finished.
        TestScreens.until("the thread", () -> list.getAdapter().getCount() == 1);

        // With the reply box empty, clicking send only shows a toast. The list still holds one
        // message, which the later wait for two relies on.
        screen.findViewById(R.id.sendMessage_tv).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.reply_edt)).setText("报告里的建议怎么落实？");
        screen.findViewById(R.id.sendMessage_tv).performClick();
        TestScreens.until("the reply in the thread", () -> list.getAdapter().getCount() == 2);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by its text; serviceId "3" is the int extra type 3 stored as a
        // string.
        JsonObject sent = Backend.store().find("messages", "msgInfo", "报告里的建议怎么落实？");
        assertEquals("3", sent.get("serviceId").getAsString());
        assertEquals("T001", sent.get("teacherId").getAsString());
    }

    @Test
    public void theSpecialtyReportThreadKeepsItsReplies() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        SharePreferenceUtil.saveTeacherId("T001");
        ZhiYeMsgActivity screen = Robolectric.buildActivity(ZhiYeMsgActivity.class, new Intent().putExtra("id", "ZYTJ2024001")).setup().get();
        ListView list = screen.findViewById(R.id.message_lv);
        ((EditText) screen.findViewById(R.id.reply_edt)).setText("第二推荐能换成数学吗");
        screen.findViewById(R.id.sendMessage_tv).performClick();
        // The adapter can still be null before the first load or send finishes, so it is checked
        // before getCount.
        TestScreens.until("the reply in the thread", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Only one row has this schemeNo, the reply just sent, so the thread started empty.
        List<JsonObject> thread = Backend.store().where("messages", "schemeNo", "ZYTJ2024001");
        assertEquals(1, thread.size());
        assertTrue(TestScreens.texts(list).contains("第二推荐能换成数学吗"));
    }
}
