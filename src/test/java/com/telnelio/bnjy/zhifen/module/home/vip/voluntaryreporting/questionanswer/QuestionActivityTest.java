/*
 * Runs QuestionActivity under Robolectric against the in-memory Backend store. behindTheCodeCheck
 * signs a student in, saves the phone, ID number and questionnaire code to preferences, and adds a
 * matching code row to the store. Each test then builds the screen with a type, a start page and
 * the code as extras, and waits until the list shows that page. The helper tap clicks an option or
 * the footer's next button. Answers the screen saves are read back from the store's
 * questionnaire_answers table. Editing the store mid-test decides whether the next page load
 * succeeds.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import standin.Backend;

/** The study and career questionnaires, opened as the code check opens them once a code is active. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QuestionActivityTest {

    /** What the hub and the code check store before they open a questionnaire, with the code a test gives. */
    static void behindTheCodeCheck(String systemType, String code) {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
        // The same phone number goes into the code row below as mobileNo, so the preference and
        // the store row describe one student.
        SharePreferenceUtil.saveStudentPhone("13800000001");
        SharePreferenceUtil.saveIdCardNum("310101200301011234");
        // The code is saved both here and as the row's stringCode, so the screen's stored code and
        // the backend's row agree.
        SharePreferenceUtil.saveSysId(code);
        Backend.store().insert("questionnaire_codes", Backend.obj("mobileNo", "13800000001", "systemType", systemType, "stringCode", code));
    }

    /** Taps option j of question i (the footer is the row after the last question). */
    public static void tap(Activity screen, int i, int j) {
        RecyclerView list = screen.findViewById(R.id.questiong_rv);
        // Until it is measured and laid out, a RecyclerView under Robolectric has no bound view
        // holders, and findViewHolderForAdapterPosition would return null. The 4000-pixel height
        // leaves room for the question row at 0 and the footer at 1 that the pages used here have.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        // A negative j picks the footer's next button instead of an option, e.g. tap(screen, 1,
        // -1) presses next on a one-question page.
        if (j < 0) {
            row.findViewById(R.id.next_btn).performClick();
        } else {
            ((ViewGroup) row.findViewById(R.id.option_list_lly)).getChildAt(j).performClick();
        }
    }

    @Test
    public void theCareerQuestionnaireIsAnsweredPageByPageToItsResult() {
        behindTheCodeCheck("2", "EV2-0001");
        // Pages 1 to 8 are stored as already answered, so a screen that opens at page 9 finds the
        // earlier pages done.
        for (int page = 1; page <= 8; page++) {
            Backend.store().insert("questionnaire_answers", Backend.obj("stringCode", "EV2-0001", "type", "2", "page", String.valueOf(page), "answer", "1,0,0"));
        }
        // QUESTION_TYPE travels as an int, but QUESTION_NUM, the page to open, travels as a
        // string.
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, new Intent()
                .putExtra("QUESTION_TYPE", 2).putExtra("QUESTION_NUM", "9").putExtra("QUESTION_StringCode", "EV2-0001")).setup().get();
        TextView counter = screen.findViewById(R.id.num_question_tv);
        // The counter reads current page over total, so "9/10" is the ninth of ten pages.
        TestScreens.until("page 9", () -> "9/10".equals(counter.getText().toString())
                && TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("你喜欢与人交流的工作吗"));

        // Pressing next with nothing chosen only shows a toast that names the unanswered question,
        // and the page stays put.
        tap(screen, 1, -1);
        assertEquals("本页第10未答", ShadowToast.getTextOfLatestToast());
        // Picking option 0 of three is stored as "1,0,0", as the check on page 9 below shows.
        tap(screen, 0, 0);
        tap(screen, 1, -1);
        TestScreens.until("page 10", () -> "10/10".equals(counter.getText().toString())
                && TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("你喜欢团队合作的工作吗"));
        assertEquals("1,0,0", Backend.store().find("questionnaire_answers", "page", "9").get("answer").getAsString());

        // On the last page, next sends the answer and starts QuestionResultActivity, with the type
        // passed as the string "2".
        tap(screen, 0, 2);
        tap(screen, 1, -1);
        TestScreens.until("the result", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2", result.getStringExtra("type"));
    }

    @Test
    public void aPageThatFailsToLoadLeavesTheShownPageToBeSentAgain() {
        behindTheCodeCheck("2", "EV2-0001");
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class, new Intent()
                .putExtra("QUESTION_TYPE", 2).putExtra("QUESTION_NUM", "9").putExtra("QUESTION_StringCode", "EV2-0001")).setup().get();
        TextView counter = screen.findViewById(R.id.num_question_tv);
        TestScreens.until("page 9", () -> TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("你喜欢与人交流的工作吗"));
        // The page-10 question row is taken out only after page 9 is shown, so only the next load
        // fails.
        JsonObject lastPage = Backend.store().filter("questionnaire_questions", row ->
                row.get("type").getAsString().equals("2") && row.get("page").getAsString().equals("10")).get(0);
        Backend.store().remove("questionnaire_questions", lastPage);

        tap(screen, 0, 0);
        tap(screen, 1, -1);
        TestScreens.until("the failed load", () -> "没有该页".equals(ShadowToast.getTextOfLatestToast()));
        // The same row goes back in, and next is pressed again without a new tap, so the answer
        // already chosen on page 9 is sent again and page 10 now loads.
        Backend.store().insert("questionnaire_questions", lastPage);
        tap(screen, 1, -1);
        TestScreens.until("page 10", () -> "10/10".equals(counter.getText().toString()));
    }
}
