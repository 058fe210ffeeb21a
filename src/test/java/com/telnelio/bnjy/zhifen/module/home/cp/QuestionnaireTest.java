package com.telnelio.bnjy.zhifen.module.home.cp;

import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.telnelio.bnjy.zhifen.module.home.cp.gangaotai.GANGAOTAICPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zhsz.ZHSZCPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPActivity;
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

/** The ZZZS, GAT and ZHSZ questionnaires, started as the login and register screens start them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class QuestionnaireTest {

    @Test
    public void theGangAoTaiLastPageIsSavedAndOpensTheResult() throws Exception {
        Activity screen = start(GANGAOTAICPActivity.class, "HMT001", 15);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "15/15".equals(counter.getText().toString()));
        option(screen, 0, 0).performClick();
        next(screen).performClick();
        until("the page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ReaderApi.getGANGAOTAIResult("HMT001"), shadowOf(screen).getNextStartedActivity().getStringExtra("web_url"));
        List<JsonObject> saved = Backend.store().where("assessment_answers", "stringCode", "HMT001");
        assertEquals("15", saved.get(0).get("page").getAsString());
        assertEquals("1", saved.get(0).get("complete").getAsString());
    }

    @Test
    public void theOverallQualityPageNeedsEveryAnswerThenTheNextPageLoads() throws Exception {
        Activity screen = start(ZHSZCPActivity.class, "ZHSZ001", 2);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "2/10".equals(counter.getText().toString()));
        next(screen).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未答"));
        option(screen, 0, 1).performClick();
        next(screen).performClick();
        until("the page", () -> "3/10".equals(counter.getText().toString()));
        JsonObject saved = Backend.store().where("assessment_answers", "stringCode", "ZHSZ001").get(0);
        assertEquals("B", saved.getAsJsonArray("answers").get(0).getAsJsonObject().get("answers").getAsString());
    }

    @Test
    public void theIndependentEnrolmentOrderingNeedsEveryItem() throws Exception {
        Activity screen = start(ZZZSCPActivity.class, "ZZZS001", 1);
        TextView counter = screen.findViewById(R.id.num_question_tv);
        until("the page", () -> "1/12".equals(counter.getText().toString()));
        option(screen, 0, 2).performClick();
        option(screen, 0, 0).performClick();
        option(screen, 1, 0).performClick();
        next(screen).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("排序题"));
        for (int i = 1; i < 10; i++) {
            if (i != 2) option(screen, 0, i).performClick();
        }
        next(screen).performClick();
        until("the page", () -> "2/12".equals(counter.getText().toString()));
        JsonObject saved = Backend.store().where("assessment_answers", "stringCode", "ZZZS001").get(0);
        assertEquals("C,A,B,D,E,F,G,H,I,J", saved.getAsJsonArray("answers").get(0).getAsJsonObject().get("answers").getAsString());
    }

    private static Activity start(Class<? extends Activity> screen, String code, int page) {
        TestScreens.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("stringCode", code);
        intent.putExtra("num", page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The option row of a question, as the list lays it out. */
    static View option(Activity screen, int question, int option) {
        RecyclerView list = screen.findViewById(R.id.questiong_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        ViewGroup options = list.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.option_list_lly);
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
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(id);
    }
}
