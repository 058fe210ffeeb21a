/*
 * The backend stand-in's home and news endpoints (test sources): the home page's courses (the best
 * sold of data/courses.json), the news banner, the news categories (none: code 404), a category's articles by page
 * (newest first) and an article's content. Seed data: data/information_types.json and
 * data/articles.json (an article with "banner": 1 is also in the banner).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class News {
    static final int HOME_COURSES = 4;
    static final int PAGE_SIZE = 10;

    private News() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.VIDEO + "api/app/appCourseIndex", News::homeCourses);
        backend.on("GET", Backend.VIDEO + "api/app/appBanner", News::banner);
        backend.on("GET", Backend.VIDEO + "api/app/informationType", News::types);
        backend.on("POST", Backend.VIDEO + "api/app/information", News::articles);
        backend.on("POST", Backend.VIDEO + "api/app/informationInfo", News::article);
    }

    private static Object homeCourses(Backend.Request request) {
        List<JsonObject> courses = request.store.filter("courses", row -> true);
        courses.sort(Comparator.comparingInt((JsonObject row) -> Courses.number(row, "sales_num")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(courses, 1, HOME_COURSES)) {
            list.add(Backend.obj("id", row.get("id"), "title", row.get("title"), "course_type", row.get("course_type"),
                    "course_cover", row.get("course_cover"), "teacher_name", row.get("teacher_name"),
                    "price", row.get("price"), "sales_num", row.get("sales_num")));
        }
        return Courses.ok(Backend.obj("list", list));
    }

    private static Object types(Backend.Request request) {
        List<JsonObject> types = request.store.table("information_types");
        if (types.isEmpty()) {
            return Backend.obj("code", 404, "msg", "暂无资讯分类");
        }
        return Courses.ok(Backend.obj("list", types));
    }

    private static Object banner(Backend.Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject row : request.store.where("articles", "banner", "1")) {
            data.add(Backend.obj("information_id", row.get("id"), "information_title", row.get("information_title"),
                    "picture", row.get("picture")));
        }
        return Courses.ok(data);
    }

    private static Object articles(Backend.Request request) {
        List<JsonObject> found = request.store.where("articles", "classify_id", request.text("classify_id"));
        found.sort(Comparator.comparingLong((JsonObject row) -> row.get("updated_at").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(found, request.number("page", 1), PAGE_SIZE)) {
            list.add(Backend.obj("id", row.get("id"), "information_title", row.get("information_title"),
                    "picture", row.get("picture"), "updated_at", row.get("updated_at")));
        }
        return Courses.ok(Backend.obj("list", list));
    }

    private static Object article(Backend.Request request) {
        JsonObject row = request.store.find("articles", "id", request.text("information_id"));
        if (row == null) {
            return Backend.obj("code", 404, "msg", "资讯不存在");
        }
        return Courses.ok(Backend.obj("content", row.get("content")));
    }
}
