/*
 * Covers the ZZZS, GAT and ZHSZ flows: the shared login's code refusal, ZZZSCPRegisterActivity's
 * name check and the questionnaire it opens, and one page each of the three questionnaire
 * activities. Questionnaire screens are built from an intent carrying stringCode and num, the page
 * to open. Their options and buttons are reached through option, next and footer, which first lay
 * the question list out so its rows exist. These helpers are package-level so CPTest uses them on
 * CPActivity's list too. Results are checked in toasts, started intents and the Backend store's
 * assessment_answers and assessment_students rows.
 */
package com.telnelio.bnjy.zhifen.module.home.cp;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.home.cp.gangaotai.GANGAOTAICPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zhsz.ZHSZCPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPLoginActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPRegisterActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** The ZZZS, GAT and ZHSZ logins, registration and questionnaires, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QuestionnaireTest {

    @Test
    public void theIndependentEnrolmentAndOverallQualityLoginsRefuseTheCode() throws Exception {
        // This test resets itself here; the questionnaire tests reset inside start.
        TestScreens.fresh();
        // Types 3 and 5 go through the same login screen and expect the same refusal.
        for (int type : new int[]{3, 5}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZZSCPLoginActivity.class);
            intent.putExtra("type", type);
            Activity login = Robolectric.buildActivity(ZZZSCPLoginActivity.class, intent).setup().get();
            ((EditText) login.findViewById(R.id.edit_text)).setText("CODE" + type);
            // The one-second pause keeps the click from being dropped as a fast repeat, as in
            // CPTest.slowClick.
            Thread.sleep(1000);
            login.findViewById(R.id.login).performClick();
            until("the refusal", () -> "串码不存在或使用了无效串码".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast record keeps the next type's wait from passing on the toast left
            // by this one.
            ShadowToast.reset();
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void theRegistrationChecksTheNameIsStoredAndOpensPageOne() throws Exception {
        TestScreens.fresh();
        // Indexed by type - 4: type 4 must open GANGAOTAICPActivity and type 5 ZHSZCPActivity.
        Class<?>[] questionnaires = {GANGAOTAICPActivity.class, ZHSZCPActivity.class};
        for (int type = 4; type <= 5; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZZSCPRegisterActivity.class);
            intent.putExtra("stringCode", "REG" + type);
            intent.putExtra("sum", 12);
            intent.putExtra("type", type);
            Activity screen = Robolectric.buildActivity(ZZZSCPRegisterActivity.class, intent).setup().get();
            // A name in Latin letters fills the form, so the first save fails only on the name
            // check.
            CPTest.fill(screen, "Li Si");
            CPTest.pickProvince(screen);
            screen.findViewById(R.id.save).performClick();
            // The name check refuses the Latin-letter name before anything is stored; a name in
            // Chinese characters then passes.
            assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.student_name)).setText("李四");
            screen.findViewById(R.id.save).performClick();
            until("page 1", () -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(questionnaires[type - 4].getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("num", -1));
        }
        // Row 0 is read as the type 4 student and row 1 as the type 5 one; this register keeps the
        // province name under provinceId.
        List<JsonObject> students = Backend.store().table("assessment_students");
        assertEquals("浙江省", students.get(0).get("provinceId").getAsString());
        assertEquals("李四", students.get(1).get("userName").getAsString());
    }

    @Test
    public void theGangAoTaiLastPageIsSavedAndOpensTheResult() throws Exception {
        // Opening page 15 of 15 directly makes the next click the questionnaire's last.
        Activity screen = start(GANGAOTAICPActivity.class, "HMT001", 15);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "15/15".equals(counter.getText().toString()));
        option(screen, 0, 0).performClick();
        next(screen).performClick();
        until("the page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The last page opens the result as a web URL from ReaderApi.getGANGAOTAIResult for the
        // code.
        assertEquals(ReaderApi.getGANGAOTAIResult("HMT001"), shadowOf(screen).getNextStartedActivity().getStringExtra("web_url"));
        List<JsonObject> saved = Backend.store().where("assessment_answers", "stringCode", "HMT001");
        // The saved row records page 15 with complete set to 1.
        assertEquals("15", saved.get(0).get("page").getAsString());
        assertEquals("1", saved.get(0).get("complete").getAsString());
    }

    @Test
    public void theOverallQualityPageNeedsEveryAnswerThenTheNextPageLoads() throws Exception {
        Activity screen = start(ZHSZCPActivity.class, "ZHSZ001", 2);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "2/10".equals(counter.getText().toString()));
        // Next with nothing chosen is refused with a toast about unanswered questions.
        next(screen).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未答"));
        option(screen, 0, 1).performClick();
        next(screen).performClick();
        until("the page", () -> "3/10".equals(counter.getText().toString()));
        JsonObject saved = Backend.store().where("assessment_answers", "stringCode", "ZHSZ001").get(0);
        // answers is an array of per-question objects; the first holds B, the letter of option
        // index 1.
        assertEquals("B", saved.getAsJsonArray("answers").get(0).getAsJsonObject().get("answers").getAsString());
    }

    @Test
    public void theIndependentEnrolmentOrderingNeedsEveryItem() throws Exception {
        Activity screen = start(ZZZSCPActivity.class, "ZZZS001", 1);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "1/12".equals(counter.getText().toString()));
        // Clicks C and A on the first question and A on the second; the order of clicks becomes
        // the order of the ranking.
        option(screen, 0, 2).performClick();
        option(screen, 0, 0).performClick();
        option(screen, 1, 0).performClick();
        next(screen).performClick();
        // The first question is an ordering one that needs every item, so next is refused with a
        // toast naming the ordering question.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("排序题"));
        RecyclerView list = screen.findViewById(R.id.questiong_rv);
        // The question's sort_lv lists the ranked items in click order, C then A.
        ListView sorted = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sort_lv);
        assertEquals(2, sorted.getAdapter().getCount());
        assertEquals("C", sorted.getAdapter().getItem(0));
        // Clicks options 1 to 9 except 2 (C, already ranked), giving the stored order
        // C,A,B,D,E,F,G,H,I,J.
        for (int i = 1; i < 10; i++) {
            if (i != 2) option(screen, 0, i).performClick();
        }
        next(screen).performClick();
        until("the page", () -> "2/12".equals(counter.getText().toString()));
        JsonObject saved = Backend.store().where("assessment_answers", "stringCode", "ZZZS001").get(0);
        assertEquals("C,A,B,D,E,F,G,H,I,J", saved.getAsJsonArray("answers").get(0).getAsJsonObject().get("answers").getAsString());
    }

    private static Activity start(Class<? extends Activity> screen, String code, int page) {
        // Each questionnaire test resets here, as start is its first step.
        TestScreens.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("stringCode", code);
        // num is the page the screen opens at, shown by the counter as page/total.
        intent.putExtra("num", page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The option row of a question, as the list lays it out. */
    static View option(Activity screen, int question, int option) {
        RecyclerView list = screen.findViewById(R.id.questiong_rv);
        // Measuring and laying the list out in a 1080 by 100000 frame makes RecyclerView bind
        // every row, so findViewHolderForAdapterPosition returns a holder for any question rather
        // than null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        ViewGroup options = list.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.option_list_lly);
        // The children of option_list_lly are the option rows in order, index 0 being A.
        return options.getChildAt(option);
    }

    static View next(Activity screen) {
        return footer(screen, R.id.next_btn);
    }

    /** A button of the list's last row (back_btn, next_btn). */
    static View footer(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.questiong_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        // The buttons sit in the adapter's last item, at itemCount - 1, bound by the same layout
        // step.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(id);
    }
}
