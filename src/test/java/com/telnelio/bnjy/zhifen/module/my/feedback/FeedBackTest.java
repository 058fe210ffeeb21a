/*
 * Checks the complaint form FeedBackActivity: what it requires before it submits, and what reaches
 * the backend store. open resets state, signs the given student in and builds the form with
 * teacherName, teacherId, studentName and localType extras. The first test submits a text with no
 * type, is refused, then picks type 1 and submits. The stored row carries that type, the teacher,
 * "gaokao" for localType 1 and the text. The second test picks a type but leaves the text empty;
 * the form stays open and no row is stored.
 */
package com.telnelio.bnjy.zhifen.module.my.feedback;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A complaint or a request for another adviser, as the gaokao service hub opens the form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class FeedBackTest {

    /** Signs the student in and opens the form with the extras the service hubs put (localType 1 gaokao, 2 HMT). */
    static FeedBackActivity open(String studentCode, String teacherName, String teacherId, String studentName, int localType) {
        TestScreens.fresh();
        TestScreens.signIn(studentCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("studentName", studentName);
        intent.putExtra("localType", localType);
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    @Test
    public void aRequestForAnotherAdviserNeedsItsTypeAndReachesTheServer() {
        FeedBackActivity screen = open("20200001", "陈老师", "T001", "张明", 1);
        assertEquals("陈老师", ((TextView) screen.findViewById(R.id.teacher_tv)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_et)).setText("希望更换一位熟悉江浙院校的老师");
        screen.findViewById(R.id.submit_btn).performClick();
        // The text is already filled in, so this refusal shows that the type is checked even when
        // content is present.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.feedback_tv).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 1, the second entry of the type dialog; its label "申请更换服务老师" then shows
        // in feedback_tv.
        types.getListView().performItemClick(null, 1, 1);
        assertEquals("申请更换服务老师", ((TextView) screen.findViewById(R.id.feedback_tv)).getText().toString());
        screen.findViewById(R.id.submit_btn).performClick();
        until("the form to close", screen::isFinishing);
        JsonObject stored = Backend.store().find("feedbacks", "studentId", "20200001");
        // The stored type is the picked position 1 as a string, and the "service" value follows
        // from the localType 1 passed to open.
        assertEquals("1", stored.get("type").getAsString());
        assertEquals("T001", stored.get("teacherId").getAsString());
        assertEquals("gaokao", stored.get("service").getAsString());
        assertEquals("希望更换一位熟悉江浙院校的老师", stored.get("feedback").getAsString());
    }

    @Test
    public void anEmptyComplaintIsRefusedAndTheFormStaysOpen() {
        FeedBackActivity screen = open("20200002", "黄老师", "T003", "李华", 2);
        screen.findViewById(R.id.feedback_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        screen.findViewById(R.id.submit_btn).performClick();
        until("the refusal", () -> "请输入投诉内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A refused submit must write nothing to the feedbacks table.
        assertEquals(0, Backend.store().table("feedbacks").size());
    }
}
