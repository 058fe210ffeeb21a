/*
 * The backend stand-in's "my" endpoints on the course server (test sources): VIP state, the member
 * card and the VIP levels with their plans (data/vip_levels.json; a plan runs for its months from
 * the order), the user's courses (completed course orders) with the chapters played, the play
 * history (the "plays" that appPlay keeps), and learning cards. Billing answers unpaid: a user is
 * VIP only through a completed VIP order, which only a test may make. A learning card (number and
 * password, "study_cards") is a key: the stand-in holds none, only a test may add one; exchanging
 * it gives the user completed orders for the courses of its kind (data/study_card_types.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mine {
    static final int ON_SALE = 3;

    private Mine() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.VIDEO + "api/app/appIsvip", request ->
                Courses.ok(Backend.obj("is_vip", membership(request.store, request.text("mobile")) == null ? 0 : 1)));
        backend.on("POST", Backend.VIDEO + "api/app/appVipBuy", Mine::vipBuy);
        backend.on("POST", Backend.VIDEO + "api/app/appVipList", Mine::vipList);
        backend.on("GET", Backend.VIDEO + "api/app/appMyCourse/*", Mine::myCourses);
        backend.on("GET", Backend.VIDEO + "api/app/appMyLearning", Mine::history);
        backend.on("GET", Backend.VIDEO + "api/app/studyCard/appUserCard", request -> Courses.ok(
                request.store.filter("study_cards", row -> row.has("mobile")
                        && row.get("mobile").getAsString().equals(request.text("mobile"))).stream()
                        .map(row -> Backend.obj("study_id", row.get("study_id"), "name",
                                request.store.find("study_card_types", "study_id", row.get("study_id").getAsString()).get("name")))
                        .toArray()));
        backend.on("POST", Backend.VIDEO + "api/studyCard/appExchange", Mine::exchange);
        backend.on("GET", Backend.VIDEO + "api/app/appGetShop/*", Mine::cardCourses);
    }

    /** When a plan bought at the given time (epoch seconds) runs out. */
    private static Calendar end(JsonObject plan, long from) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(from * 1000);
        end.add(Calendar.MONTH, plan.get("months").getAsInt());
        return end;
    }

    /** The level and plan of the user's latest completed VIP order still running, with its end; or null. */
    private static Object[] membership(Store store, String mobile) {
        List<JsonObject> orders = store.filter("orders", row -> row.get("mobile").getAsString().equals(mobile)
                && Courses.number(row, "shop_type") == 5 && Courses.number(row, "pay_states") == Orders.COMPLETED);
        for (int i = orders.size() - 1; i >= 0; i--) {
            for (JsonObject level : store.table("vip_levels")) {
                for (JsonElement plan : level.getAsJsonArray("child")) {
                    Calendar end = end(plan.getAsJsonObject(), orders.get(i).get("created_at").getAsLong());
                    if (plan.getAsJsonObject().get("id").equals(orders.get(i).get("shop_id"))
                            && end.getTimeInMillis() > System.currentTimeMillis()) {
                        return new Object[]{level, plan.getAsJsonObject(), end};
                    }
                }
            }
        }
        return null;
    }

    private static Object vipBuy(Backend.Request request) {
        Object[] member = membership(request.store, request.text("mobile"));
        if (member == null) {
            return Backend.obj("code", 400, "msg", "您还不是会员");
        }
        JsonObject level = (JsonObject) member[0];
        long days = (((Calendar) member[2]).getTimeInMillis() - System.currentTimeMillis()) / 86400000L + 1;
        return Courses.ok(Backend.obj("list", new Object[]{Backend.obj("parent_name", level.get("classify_name"),
                "classify_name", ((JsonObject) member[1]).get("classify_name"), "day", days + "天",
                "vip_logo", level.get("vip_logo"), "course_discount", level.get("course_discount"))}));
    }

    /** The levels, each plan with the date it would end if bought now. */
    private static Object vipList(Backend.Request request) {
        JsonArray levels = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject level : request.store.table("vip_levels")) {
            JsonObject copy = level.deepCopy();
            for (JsonElement plan : copy.getAsJsonArray("child")) {
                plan.getAsJsonObject().addProperty("end_at",
                        new SimpleDateFormat("yyyy-MM-dd").format(end(plan.getAsJsonObject(), now).getTime()));
            }
            levels.add(copy);
        }
        return Courses.ok(Backend.obj("list", levels));
    }

    /** The user's courses of one type ("…/type=5"): those with a completed order, with the chapters played. */
    private static Object myCourses(Backend.Request request) {
        String mobile = request.text("mobile");
        int type = Integer.parseInt(request.tail().replace("type=", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject course : request.store.table("courses")) {
            if (Courses.number(course, "course_type") != type || !Orders.bought(request.store, mobile, course.get("id").getAsInt())) {
                continue;
            }
            int chapters = 0;
            for (JsonElement group : course.getAsJsonArray("list")) chapters += group.getAsJsonObject().getAsJsonArray("child").size();
            long played = request.store.filter("plays", row -> row.get("mobile").getAsString().equals(mobile)
                    && row.get("course_id").equals(course.get("id"))).size();
            list.add(Backend.obj("id", course.get("id"), "title", course.get("title"), "teacher_name", course.get("teacher_name"),
                    "course_cover", course.get("course_cover"), "chapter_count", chapters, "for_chapter_count", played,
                    "states", course.has("states") ? course.get("states").getAsInt() : ON_SALE));
        }
        return Courses.ok(Backend.obj("list", list));
    }

    /** One row a course, its latest play first, with the position reached there (seconds). */
    private static Object history(Backend.Request request) {
        List<JsonObject> plays = request.store.filter("plays", row -> row.get("mobile").getAsString().equals(request.text("mobile")));
        plays.sort(Comparator.comparingLong((JsonObject row) -> row.get("updated_at").getAsLong())
                .thenComparingInt(row -> row.get("id").getAsInt()).reversed());
        Map<String, JsonObject> courses = new LinkedHashMap<>();
        for (JsonObject play : plays) {
            JsonObject course = request.store.find("courses", "id", play.get("course_id").getAsString());
            courses.putIfAbsent(play.get("course_id").getAsString(), Backend.obj("id", course.get("id"),
                    "title", course.get("title"), "course_cover", course.get("course_cover"), "reTrme", play.get("rec_time")));
        }
        return Courses.ok(Backend.obj("list", courses.values()));
    }

    private static Object exchange(Backend.Request request) {
        String mobile = request.text("mobile");
        if (request.store.find("users", "mobileNo", mobile) == null) {
            return Backend.obj("code", 401, "msg", "请先登录");
        }
        List<JsonObject> cards = request.store.filter("study_cards", row ->
                row.get("card_number").getAsString().equals(request.text("card_number").trim())
                        && row.get("password").getAsString().equals(request.text("password").trim()));
        if (cards.isEmpty()) {
            return Backend.obj("code", 400, "msg", "卡号或密码错误");
        }
        JsonObject card = cards.get(0);
        if (card.has("mobile")) {
            return Backend.obj("code", 400, "msg", "该学习卡已被使用");
        }
        card.addProperty("mobile", mobile);
        for (JsonElement id : request.store.find("study_card_types", "study_id", card.get("study_id").getAsString())
                .getAsJsonArray("course_ids")) {
            if (!Orders.bought(request.store, mobile, id.getAsInt())) {
                Orders.insert(request.store, mobile, Orders.shop(request.store, "1", id.getAsString()), 1, true);
            }
        }
        return Backend.obj("code", 200, "msg", "兑换成功");
    }

    /** The courses of a card kind ("…/study_id=1"). */
    private static Object cardCourses(Backend.Request request) {
        JsonObject kind = request.store.find("study_card_types", "study_id", request.tail().replace("study_id=", ""));
        if (kind == null) {
            return Backend.obj("code", 404, "msg", "学习卡不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : kind.getAsJsonArray("course_ids")) {
            JsonObject course = request.store.find("courses", "id", id.getAsString());
            list.add(Backend.obj("id", course.get("id"), "title", course.get("title"), "course_cover", course.get("course_cover")));
        }
        return Courses.ok(Backend.obj("course_list", list));
    }
}
