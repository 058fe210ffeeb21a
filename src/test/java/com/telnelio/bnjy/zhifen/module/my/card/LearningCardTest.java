/*
 * Walks the learning-card flow from one seeded card to a course video. The store gets card ZF0001
 * with password 8866 for study 1. Then a FragmentLoadActivity titled "学习卡" is opened, and its
 * title button leads to CardExchangeActivity. A wrong password is refused; the right one finishes
 * the exchange. After a pause and resume, the host lists the card, whose first row opens
 * CourseOfCardActivity. MineVIPTest.next supplies each intent that a tap starts, and the test
 * builds the matching activity from it.
 */
package com.telnelio.bnjy.zhifen.module.my.card;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.my.vip.MineVIPTest;
import com.telnelio.bnjy.zhifen.video.VideoInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Learning cards (学习卡): exchanging a card, the cards held and the courses of a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LearningCardTest {

    @Test
    public void aCardIsExchangedOnceAndOpensItsCourses() {
        TestScreens.fresh();
        Backend.store().insert("study_cards", Backend.obj("card_number", "ZF0001", "password", "8866", "study_id", 1));
        TestScreens.signIn("20200001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra("LOADFRAGMENT_title", "学习卡");
        // Kept as a controller, not just the activity, so the host can be paused and resumed after
        // the exchange.
        ActivityController<FragmentLoadActivity> host = Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup();
        host.get().findViewById(R.id.title_right_tv).performClick();
        CardExchangeActivity exchange = Robolectric.buildActivity(CardExchangeActivity.class, MineVIPTest.next(host.get())).setup().get();
        ((EditText) exchange.findViewById(R.id.card_num_ed)).setText("ZF0001");
        ((EditText) exchange.findViewById(R.id.password_ed)).setText("6688");
        exchange.findViewById(R.id.confirm_btn).performClick();
        until("the refusal", () -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());
        ((EditText) exchange.findViewById(R.id.password_ed)).setText("8866");
        exchange.findViewById(R.id.confirm_btn).performClick();
        // Only the correct password lets the exchange screen finish.
        until("the exchange", exchange::isFinishing);
        // After one exchange, the store must hold exactly two orders for mobile 13800000001.
        assertEquals(2, Backend.store().where("orders", "mobile", "13800000001").size());

        // The test resumes the host so the card list shows the newly exchanged card.
        host.pause().resume();
        ListView cards = host.get().findViewById(R.id.learning_card_lv);
        until("the card", () -> texts(cards).contains("志愿填报学习卡"));
        // Clicking a row made by the adapter opens the courses of the first card.
        cards.getAdapter().getView(0, null, cards).performClick();
        CourseOfCardActivity courses = Robolectric.buildActivity(CourseOfCardActivity.class, MineVIPTest.next(host.get())).setup().get();
        ListView list = courses.findViewById(R.id.mine_course_lv);
        until("the card's courses", () -> texts(list).contains("职业兴趣测评解读"));
        assertTrue(texts(list).contains("平行志愿的填报策略"));
        list.getAdapter().getView(0, null, list).performClick();
        Intent course = MineVIPTest.next(courses);
        assertEquals(VideoInfoActivity.class.getName(), course.getComponent().getClassName());
        // The first course of the card opens VideoInfoActivity with VIDEO_ID 2; the default of 0
        // makes a missing extra fail.
        assertEquals(2, course.getIntExtra("VIDEO_ID", 0));
    }
}
