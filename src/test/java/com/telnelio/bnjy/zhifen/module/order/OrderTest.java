/*
 * Covers buying a course and managing orders against the backend store. The first test goes from a
 * course page through order submission to the pay screen, where WeChat pay is refused and the
 * order stays at pay_states 1. The other two place orders through ReaderApi, open the My Orders
 * page, and then rate, inspect, pay and cancel them, checking the stored orders and comments after
 * each step. @Before signs in as 20200001, whose mobile is MOBILE, and @After undoes the io
 * scheduler swap that two tests make. The waiting helpers come from CourseVideoTest.
 */
package com.telnelio.bnjy.zhifen.module.order;

import static com.telnelio.bnjy.zhifen.TestScreens.texts;
import static com.telnelio.bnjy.zhifen.TestScreens.until;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.open;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.started;
import static com.telnelio.bnjy.zhifen.video.CourseVideoTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.pay.PaySubmitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.Backend;

/** Buying a course (billing answers unpaid), and the orders: list, detail, pay, cancel, rate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OrderTest {
    /**
     * Mobile number of student 20200001; stored orders are looked up by it.
     */
    static final String MOBILE = "13800000001";

    @Before
    public void signIn() {
        TestScreens.fresh();
        TestScreens.signIn("20200001");
    }

    @Test
    public void buyingACourseLeavesAnUnpaidOrderWhenWeChatPayIsRefused() {
        // Course 2 is not bought, so its button starts order submission rather than playback.
        open(2).findViewById(R.id.pay_or_paly_btn).performClick();
        Intent submit = started();
        // The commodity type travels as a string extra, and a course purchase sends "1".
        assertEquals("1", submit.getStringExtra("SUBMIT_commodityType"));
        OrderSubmitActivity order = Robolectric.buildActivity(OrderSubmitActivity.class, submit).setup().get();
        assertTrue(texts(order.getWindow().getDecorView()).contains("提交订单\n平行志愿的填报策略\n99.00"));
        order.findViewById(R.id.submit_btn).performClick();
        Intent pay = started();
        List<JsonObject> orders = Backend.store().where("orders", "mobile", MOBILE);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).get("pay_states").getAsInt());
        // order_price is stored in hundredths: 9900 is the 99.00 the screens show.
        assertEquals(9900, orders.get(0).get("order_price").getAsInt());

        PaySubmitActivity paying = Robolectric.buildActivity(PaySubmitActivity.class, pay).setup().get();
        assertTrue(texts(paying.getWindow().getDecorView()).contains(orders.get(0).get("order_number").getAsString() + "\n99.00"));
        paying.findViewById(R.id.pay_btn).performClick();
        // Paying before a method is chosen is refused at once, so the toast is read directly
        // without waiting.
        assertEquals("请先选择支付方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        paying.findViewById(R.id.wechat_pay_layout).performClick();
        paying.findViewById(R.id.pay_btn).performClick();
        toast("微信支付暂未开通");
        // The refusal starts no screen and, as the next line checks, leaves the stored state at 1.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, Backend.store().where("orders", "mobile", MOBILE).get(0).get("pay_states").getAsInt());
    }

    @After
    public void resetSchedulers() {
        // Without this reset, the single-thread io handler would carry over into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void ordersAreListedByStateRatedWhenCompletedAndCancelledWhenUnpaid() {
        // The list loads twice on opening (initData, onResume): one io thread answers in the order asked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // Orders for courses 1 and 2 are placed straight through the API before the page opens.
        // The list below shows course 1 as completed at 0.00 and course 2 as unpaid at 99.00.
        ReaderApi.getInstanceVideo().appDownOrder(MOBILE, "4", "1", "1").blockingFirst();
        ReaderApi.getInstanceVideo().appDownOrder(MOBILE, "4", "2", "1").blockingFirst();
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class).putExtra("LOADFRAGMENT_title", "我的订单");
        FragmentLoadActivity screen = Robolectric.buildActivity(FragmentLoadActivity.class, mine).setup().get();
        RecyclerView list = screen.findViewById(R.id.order_rv);
        until("the orders", () -> list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("平行志愿的填报策略\n99.00\n未支付\n请在30分钟内完成支付"));
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("志愿填报入门\n0.00\n已完成\n去评价"));
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.order_tablayout_sss)).getChildAt(0)).getChildAt(3).performClick();
        until("the completed orders", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.order_pinglun_btn_tv).performClick();

        Dialog rating = ShadowDialog.getLatestDialog();
        // Sending an empty rating is refused with a toast before anything is stored.
        rating.findViewById(R.id.send_btn).performClick();
        toast("请输入评价内容");
        ((EditText) rating.findViewById(R.id.message_ed)).setText("很有帮助");
        rating.findViewById(R.id.send_btn).performClick();
        toast("评论成功");
        JsonObject rated = Backend.store().find("orders", "shop_id", "1");
        assertEquals(1, rated.get("is_evaluate").getAsInt());
        // The rating bar was never touched, so the comment carries the default grade of 3.
        assertEquals(3, Backend.store().where("comments", "content", "很有帮助").get(0).get("grade").getAsInt());
        // The row turns to 已经评价 once the list reloads after the comment is saved.
        until("the rated order", () -> texts(list.getChildAt(0)).contains("已经评价"));
        list.getChildAt(0).findViewById(R.id.click_layout).performClick();
        OrderDetailsActivity completed = Robolectric.buildActivity(OrderDetailsActivity.class, started()).setup().get();
        until("the rating", () -> texts(completed.getWindow().getDecorView()).contains("已完成\n订单编号"));
        // The detail of the completed free order shows the paid amount as 0.0, together with the
        // comment just sent.
        assertTrue(texts(completed.getWindow().getDecorView()).contains("实付款:0.0\n") && texts(completed.getWindow().getDecorView()).contains("评价内容: 很有帮助"));
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.order_tablayout_sss)).getChildAt(0)).getChildAt(1).performClick();
        until("the unpaid orders", () -> list.getChildCount() == 1 && texts(list.getChildAt(0)).contains("未支付"));

        list.getChildAt(0).findViewById(R.id.click_layout).performClick();
        Intent detail = started();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        until("the order", () -> texts(details.getWindow().getDecorView()).contains("平行志愿的填报策略\n类型:课程\n99.00\n未支付"));
        // Going to pay from the detail reaches the same WeChat refusal as the pay screen.
        details.findViewById(R.id.go_pay_btn).performClick();
        toast("微信支付暂未开通");
        details.findViewById(R.id.cancel_pay_btn).performClick();
        // Cancelling closes the detail screen, and the order moves to pay_states 8.
        until("the cancelled order", details::isFinishing);
        assertEquals(8, Backend.store().find("orders", "shop_id", "2").get("pay_states").getAsInt());
    }

    @Test
    public void aRatingLeftUntouchedSendsThreeStarsAfterAnotherOrderWasRatedFive() {
        // Uses the same single io thread as the previous test, so the two loads of the list are
        // answered in the order they were asked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        ReaderApi.getInstanceVideo().appDownOrder(MOBILE, "4", "1", "1").blockingFirst();
        // Orders for courses 1 and 4 give the two rows whose rating buttons are tapped below.
        ReaderApi.getInstanceVideo().appDownOrder(MOBILE, "4", "4", "1").blockingFirst();
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class).putExtra("LOADFRAGMENT_title", "我的订单");
        FragmentLoadActivity screen = Robolectric.buildActivity(FragmentLoadActivity.class, mine).setup().get();
        RecyclerView list = screen.findViewById(R.id.order_rv);
        until("the orders", () -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.order_pinglun_btn_tv).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((RatingBar) first.findViewById(R.id.evaluation_dialog_ratingbar)).setRating(5);
        ((EditText) first.findViewById(R.id.message_ed)).setText("讲得清楚");
        first.findViewById(R.id.send_btn).performClick();
        toast("评论成功");
        until("the rated order", () -> texts(list.getChildAt(0)).contains("已经评价"));

        // Clears the first 评论成功 toast; otherwise the wait below would pass at once on the old
        // toast.
        ShadowToast.reset();
        list.getChildAt(1).findViewById(R.id.order_pinglun_btn_tv).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.message_ed)).setText("很有帮助");
        second.findViewById(R.id.send_btn).performClick();
        toast("评论成功");
        // The first comment keeps the 5 stars it was given, and the second, whose bar was left
        // alone, is stored with 3. A new dialog therefore does not inherit the earlier rating.
        assertEquals(5, Backend.store().where("comments", "content", "讲得清楚").get(0).get("grade").getAsInt());
        assertEquals(3, Backend.store().where("comments", "content", "很有帮助").get(0).get("grade").getAsInt());
    }
}
