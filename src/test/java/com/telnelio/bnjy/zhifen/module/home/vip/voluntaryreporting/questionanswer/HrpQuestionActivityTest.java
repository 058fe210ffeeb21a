/*
 * Robolectric test that resumes the HRP questionnaire at stage 7 of 8 after seeding answers for
 * stages 1 to 6 in Backend.store(). It finds an unanswered item refused with a toast, answers and
 * advances to stage 8, checks that stage 7's answers were stored, and then answers stage 8. The
 * test ends when the footer's next button starts QuestionResultActivity. Question taps go through
 * QuestionActivityTest.tap, and every advance waits past the footer's one-second tap guard.
 */
package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The HRP questionnaire, resumed at the stage after the last one saved, as the hub resumes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HrpQuestionActivityTest {

    /** Taps the footer's next button a second after the last tap (quicker taps are ignored). */
    private static void next(HrpQuestionActivity screen) throws InterruptedException {
        Thread.sleep(1100);
        QuestionActivityTest.tap(screen, 1, -1);
    }

    @Test
    public void theLastStagesAreAnsweredAndTheResultOpens() throws InterruptedException {
        QuestionActivityTest.behindTheCodeCheck("0", "HRP-0001");
        // Stores one answer record for each of stages 1 to 6, so the questionnaire counts those
        // stages as done.
        for (int stage = 1; stage <= 6; stage++) {
            Backend.store().insert("assessment_answers", Backend.obj("system", "cp0", "stringCode", "HRP-0001", "page", stage, "answers", "1"));
        }
        // QUESTION_NUM "7" starts the screen at the stage after the last seeded one, so the
        // counter reads "7/8".
        HrpQuestionActivity screen = Robolectric.buildActivity(HrpQuestionActivity.class, new Intent()
                .putExtra("QUESTION_TYPE", 0).putExtra("QUESTION_NUM", "7").putExtra("QUESTION_StringCode", "HRP-0001")).setup().get();
        TextView counter = screen.findViewById(R.id.num_question_tv);
        assertEquals("7/8", counter.getText().toString());
        TestScreens.until("stage 7", () -> TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("我能合理安排休息"));

        next(screen);
        // Moving on with an item unanswered is refused with a toast naming the missing item, and
        // the stage stays at 7.
        assertEquals("本页第7未答", ShadowToast.getTextOfLatestToast());
        QuestionActivityTest.tap(screen, 0, 1);
        next(screen);
        TestScreens.until("stage 8", () -> "8/8".equals(counter.getText().toString())
                && TestScreens.texts(screen.findViewById(R.id.questiong_rv)).contains("我相信自己能考好"));
        // Seven records now exist: the six seeded ones plus stage 7, saved when the test moved on
        // to stage 8.
        assertEquals(7, standin.Backend.store().where("assessment_answers", "stringCode", "HRP-0001").size());

        QuestionActivityTest.tap(screen, 0, 0);
        next(screen);
        // Answering stage 8 and pressing next starts the result screen instead of another stage;
        // its intent carries type "0".
        TestScreens.until("the result", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("type"));
    }
}
