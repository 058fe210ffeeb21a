/*
 * The backend stand-in's order endpoints (test sources): placing an order for a course (shop type 1)
 * or a VIP plan (5, from the "vip_levels" table), the user's orders by state, an order's detail,
 * cancelling and rating it. Billing answers unpaid: a free course's order is completed at once,
 * any other order stays unpaid (1; an unpaid order older than 30 minutes reads as timed out, 3),
 * and WeChat pay answers that it is not available. Only a test may complete a paid order.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Orders {
    static final int UNPAID = 1;
    static final int TIMED_OUT = 3;
    static final int COMPLETED = 7;
    static final int CANCELLED = 8;
    static final long PAY_SECONDS = 30 * 60;

    private Orders() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.VIDEO + "api/app/appDownOrder", Orders::placeOrder);
        backend.on("POST", Backend.VIDEO + "api/appOrder", Orders::orders);
        backend.on("POST", Backend.VIDEO + "api/order/orderdetails", Orders::details);
        backend.on("POST", Backend.VIDEO + "api/order/appCancelOrder", Orders::cancel);
        backend.on("POST", Backend.VIDEO + "api/order/wxpay", Orders::wxpay);
        backend.on("POST", Backend.VIDEO + "api/app/appComment", Orders::comment);
    }

    /** Whether the user has a completed order for the course. */
    static boolean bought(Store store, String mobile, int courseId) {
        return !store.filter("orders", row -> row.get("mobile").getAsString().equals(mobile)
                && Courses.number(row, "shop_type") == 1 && Courses.number(row, "shop_id") == courseId
                && Courses.number(row, "pay_states") == COMPLETED).isEmpty();
    }

    /** The course or VIP plan sold under this shop type and id, or null. */
    static JsonObject shop(Store store, String type, String id) {
        if ("1".equals(type)) {
            return store.find("courses", "id", id);
        }
        if ("5".equals(type)) {
            for (JsonObject level : store.table("vip_levels")) {
                for (JsonElement plan : level.getAsJsonArray("child")) {
                    if (plan.getAsJsonObject().get("id").getAsString().equals(id)) return plan.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object placeOrder(Backend.Request request) {
        String mobile = request.text("user_mobile");
        String type = request.text("order_type");
        if (request.store.find("users", "mobileNo", mobile) == null) {
            return Backend.obj("code", 401, "msg", "请先登录");
        }
        JsonObject shop = shop(request.store, type, request.text("shop_id"));
        if (shop == null) {
            return Backend.obj("code", 404, "msg", "商品不存在");
        }
        if ("1".equals(type) && bought(request.store, mobile, shop.get("id").getAsInt())) {
            return Backend.obj("code", 400, "msg", "您已购买该课程");
        }
        boolean free = "1".equals(type) && Courses.number(shop, "is_free") == 1;
        JsonObject order = insert(request.store, mobile, shop, Integer.parseInt(type), free);
        return Backend.obj("code", 200, "msg", free ? "加入学习成功" : "下单成功", "data",
                Backend.obj("order_number", order.get("order_number"), "order_price", order.get("order_price")));
    }

    /** A new order of the shop item: completed at no cost when free, else unpaid at its price. */
    static JsonObject insert(Store store, String mobile, JsonObject shop, int type, boolean free) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = store.insert("orders", Backend.obj("mobile", mobile, "shop_id", shop.get("id"),
                "shop_type", type, "shop_name", shop.has("title") ? shop.get("title") : shop.get("classify_name"),
                "course_cover", shop.has("course_cover") ? shop.get("course_cover") : "",
                "order_price", free ? 0 : Courses.number(shop, "price"), "pay_states", free ? COMPLETED : UNPAID,
                "pay_type", 0, "created_at", String.valueOf(now), "prompt", "请在30分钟内完成支付", "is_evaluate", 0,
                "content", "", "grade", 0, "comment_date", ""));
        order.addProperty("order_id", order.get("id").getAsInt());
        order.addProperty("img", order.get("course_cover").getAsString());
        order.addProperty("order_number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now * 1000)) + order.get("id"));
        return order;
    }

    /** The order, with an unpaid one past its time marked timed out. */
    private static JsonObject current(JsonObject order) {
        if (Courses.number(order, "pay_states") == UNPAID
                && System.currentTimeMillis() / 1000 - order.get("created_at").getAsLong() > PAY_SECONDS) {
            order.addProperty("pay_states", TIMED_OUT);
        }
        return order;
    }

    private static Object orders(Backend.Request request) {
        String states = request.text("pay_states");
        List<JsonObject> found = request.store.filter("orders", row -> row.get("mobile").getAsString().equals(request.text("mobile"))
                && (states.isEmpty() || String.valueOf(Courses.number(current(row), "pay_states")).equals(states))
                && row.get("shop_name").getAsString().contains(request.text("shop_name"))
                && (request.text("order_number").isEmpty() || row.get("order_number").getAsString().equals(request.text("order_number"))));
        found.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
        return Courses.ok(Backend.obj("list", found));
    }

    private static Object details(Backend.Request request) {
        JsonObject order = request.store.find("orders", "order_id", request.text("order_id"));
        if (order == null) {
            return Backend.obj("code", 404, "msg", "订单不存在");
        }
        return Courses.ok(Backend.obj("info", current(order)));
    }

    private static Object cancel(Backend.Request request) {
        JsonObject order = request.store.find("orders", "order_id", request.text("order_id"));
        if (order == null || !order.get("mobile").getAsString().equals(request.text("mobile"))
                || Courses.number(current(order), "pay_states") != UNPAID) {
            return Backend.obj("code", "400", "msg", "该订单无法取消");
        }
        order.addProperty("pay_states", CANCELLED);
        return Backend.obj("code", "200", "msg", "订单已取消");
    }

    private static Object wxpay(Backend.Request request) {
        JsonObject order = request.store.find("orders", "order_number", request.text("order_number"));
        if (order == null || Courses.number(current(order), "pay_states") != UNPAID) {
            return Backend.obj("code", 400, "msg", "订单不是待支付状态");
        }
        return Backend.obj("code", 400, "msg", "微信支付暂未开通");
    }

    /** Rates the user's completed, not yet rated order of this item, and adds the comment to the item. */
    private static Object comment(Backend.Request request) {
        String mobile = request.text("mobile");
        if (request.text("content").trim().isEmpty()) {
            return Backend.obj("code", "400", "msg", "请输入评价内容");
        }
        List<JsonObject> found = request.store.filter("orders", row -> row.get("mobile").getAsString().equals(mobile)
                && row.get("shop_id").getAsString().equals(request.text("course_id"))
                && row.get("shop_type").getAsString().equals(request.text("type"))
                && Courses.number(row, "pay_states") == COMPLETED && Courses.number(row, "is_evaluate") == 0);
        if (found.isEmpty()) {
            return Backend.obj("code", "400", "msg", "没有可评价的订单");
        }
        JsonObject user = request.store.find("users", "mobileNo", mobile);
        long now = System.currentTimeMillis();
        int grade = request.number("grade", 0);
        request.store.insert("comments", Backend.obj("course_id", found.get(0).get("shop_id"), "type", request.text("type"),
                "mobile", mobile, "user_name", user.get("studentName"), "avatar", "", "content", request.text("content"),
                "grade", grade, "created_at", now));
        JsonObject order = found.get(0);
        order.addProperty("is_evaluate", 1);
        order.addProperty("content", request.text("content"));
        order.addProperty("grade", grade);
        order.addProperty("comment_date", String.valueOf(now / 1000));
        return Backend.obj("code", "200", "msg", "评论成功");
    }
}
