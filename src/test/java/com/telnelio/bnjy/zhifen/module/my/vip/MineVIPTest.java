/*
 * Drives the My VIP page hosted by FragmentLoadActivity along three paths. A non-member picks a
 * level and a plan and submits an order that stays unpaid. A member with a paid plan order sees
 * the member card instead of the levels. A stored VIP flag stops a level tap from opening
 * anything. open() signs in and builds the host, and next() reads which screen a tap started,
 * skipping started intents that carry no component.
 */
package com.telnelio.bnjy.zhifen.module.my.vip;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.Constants;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.order.OrderSubmitActivity;
import com.telnelio.bnjy.zhifen.pay.PaySubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Backend;

/** My VIP (我的VIP in the page host): the member card, or the levels and plans to buy; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MineVIPTest {

    /** Opens the page for the student, on the stand-in as it stands. */
    static FragmentLoadActivity open(String studentCode) {
        TestScreens.signIn(studentCode);
        // The title extra is what chooses the page the host shows; the other FragmentLoadActivity
        // tests pass 播放记录 and 我的订单 the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class)
                .putExtra("LOADFRAGMENT_title", "我的VIP");
        return Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
    }

    /** The next screen that this one started, past permission requests. */
    public static Intent next(Activity from) {
        Intent next;
        // Each getNextStartedActivity call removes its intent from the queue, so the loop drops
        // intents without a component and stops at the first explicit screen. It returns null once
        // the queue runs empty, which the last test relies on.
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void aPlanOfALevelIsOrderedAndLeftUnpaid() {
        TestScreens.fresh();
        FragmentLoadActivity host = open("20200001");
        ListView levels = host.findViewById(R.id.vip_list_lv);
        // Waits for all three levels before tapping, because the list fills from an asynchronous
        // reply.
        until("the levels", () -> levels.getAdapter().getCount() == 3);
        levels.getAdapter().getView(1, null, levels).performClick();
        PayVIPActivity plans = Robolectric.buildActivity(PayVIPActivity.class, next(host)).setup().get();
        // The first child of vip_pay_gv holds the level's benefits text and, as its second child,
        // the GridView of plans.
        ViewGroup content = (ViewGroup) ((ViewGroup) plans.findViewById(R.id.vip_pay_gv)).getChildAt(0);
        assertTrue(texts(content).contains("课程全场8折"));
        GridView grid = (GridView) content.getChildAt(1);
        View plan = grid.getAdapter().getView(0, null, grid);
        assertTrue(texts(plan).contains("SVIP季卡"));
        plan.performClick();

        OrderSubmitActivity order = Robolectric.buildActivity(OrderSubmitActivity.class, next(plans)).setup().get();
        assertTrue(texts(order.getWindow().getDecorView()).contains("SVIP季卡"));
        order.findViewById(R.id.submit_btn).performClick();
        until("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(PaySubmitActivity.class.getName(), next(order).getComponent().getClassName());
        // Mobile 13800000001 belongs to student 20200001 (see LoginReplyTest), so the order is
        // stored under that number. pay_states 1 is the unpaid state the order keeps, because
        // billing never completes.
        List<JsonObject> orders = Backend.store().where("orders", "mobile", "13800000001");
        assertEquals(1, orders.size());
        assertEquals(201, orders.get(0).get("shop_id").getAsInt());
        assertEquals(1, orders.get(0).get("pay_states").getAsInt());
    }

    @Test
    public void aMemberSeesTheCardOfThePlanBought() {
        TestScreens.fresh();
        // created_at is written in epoch seconds (milliseconds divided by 1000). pay_states 7 is
        // the same state a joined free course gets in CourseVideoTest.
        Backend.store().insert("orders", Backend.obj("mobile", "13800000002", "shop_id", 103, "shop_type", 5,
                "pay_states", 7, "created_at", String.valueOf(System.currentTimeMillis() / 1000)));
        FragmentLoadActivity host = open("20200002");
        View card = host.findViewById(R.id.is_vip_layout);
        until("the card", () -> texts(card).contains("等级: VIP年卡"));
        assertTrue(texts(card).contains("课程全场9折"));
        // While the card shows, the list of levels to buy is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.vip_list_lv).getVisibility());
    }

    @Test
    public void theStoredVipFlagKeepsTheLevelsShut() {
        TestScreens.fresh();
        FragmentLoadActivity host = open("20200001");
        // The flag is written only after the page is built, yet the tap still opens nothing, so
        // the page reads wx_is_vip at tap time rather than on load.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PACKAGENAME, Context.MODE_PRIVATE)
                .edit().putInt("wx_is_vip", 1).commit();
        ListView levels = host.findViewById(R.id.vip_list_lv);
        until("the levels", () -> levels.getAdapter().getCount() == 3);
        levels.getAdapter().getView(0, null, levels).performClick();
        // null means next() found no explicit screen started by the tap.
        assertNull(next(host));
    }
}
