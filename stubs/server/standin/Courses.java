/*
 * The backend stand-in's course endpoints (test sources): the course list with its filters, sorts
 * and pages, the categories, a course's detail and outline, its comments, the room code of a
 * chapter, the play-progress report and the video files. Seed data: data/courses.json (each course
 * with its outline; a video chapter carries the video id, a live one its room id and student code),
 * data/course_classify.json, data/comments.json. A course is bought when its buyer has a completed
 * order for it (Orders); a chapter of a course not bought opens only when it is free.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class Courses {
    static final int PAGE_SIZE = 10;
    static final int VIDEO_SIZE = 64 * 1024;

    private Courses() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.VIDEO + "api/app/courseBasis", Courses::courseBasis);
        backend.on("GET", Backend.VIDEO + "api/app/courseClassify", request ->
                ok(Backend.obj("app", request.store.table("course_classify"))));
        backend.on("GET", Backend.VIDEO + "api/app/appCourseInfo/*", Courses::courseInfo);
        backend.on("POST", Backend.VIDEO + "api/app/getAllCommentByType", Courses::comments);
        backend.on("GET", Backend.VIDEO + "api/app/getAppRoomCode/*", Courses::roomCode);
        backend.on("POST", Backend.VIDEO + "api/app/appPlay", Courses::play);
        backend.on("GET", Backend.VIDEO + "video/*", Courses::videoFile);
    }

    static JsonObject ok(Object data) {
        return Backend.obj("code", 200, "msg", "成功", "data", data);
    }

    static int number(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsInt() : 0;
    }

    private static Object courseBasis(Backend.Request request) {
        int classify = request.number("classify_id1", 0);
        int isFree = request.number("is_free", 0);
        int courseType = request.number("course_type", 0);
        String title = request.text("title");
        List<JsonObject> found = request.store.filter("courses", row ->
                (classify == 0 || number(row, "classify_id") == classify)
                        && (isFree == 0 || number(row, "is_free") == isFree)
                        && (courseType == 0 || number(row, "course_type") == courseType)
                        && row.get("title").getAsString().contains(title));
        Comparator<JsonObject> order = null;
        if (request.number("is_new", 0) == 1) {
            order = Comparator.comparingInt((JsonObject row) -> number(row, "created_at")).reversed();
        } else if (request.number("is_hot", 0) == 1) {
            order = Comparator.comparingInt((JsonObject row) -> number(row, "sales_num")).reversed();
        } else if (request.number("is_price", 0) != 0) {
            order = Comparator.comparingInt(row -> number(row, "price"));
            if (request.number("is_price", 0) == 2) order = order.reversed();
        }
        if (order != null) found.sort(order);
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(found, request.number("page", 1), PAGE_SIZE)) {
            list.add(Backend.obj("id", row.get("id"), "title", row.get("title"), "course_type", row.get("course_type"),
                    "course_cover", row.get("course_cover"), "teacher_name", row.get("teacher_name"),
                    "price", row.get("price"), "sales_num", row.get("sales_num")));
        }
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return ok(Backend.obj("total", pages, "list", list));
    }

    /** The course whose id ends the address ("…/course_id=3"). */
    private static JsonObject course(Backend.Request request) {
        return request.store.find("courses", "id", request.tail().replace("course_id=", ""));
    }

    private static Object courseInfo(Backend.Request request) {
        JsonObject course = course(request);
        if (course == null) {
            return Backend.obj("code", 404, "msg", "课程不存在");
        }
        JsonObject classify = request.store.find("course_classify", "id", course.get("classify_id").getAsString());
        JsonObject info = course.deepCopy();
        info.remove("list");
        info.add("teacher", course.get("teacher_name"));
        info.add("classify_title", classify.get("title"));
        info.addProperty("is_buy", Orders.bought(request.store, request.text("mobile"), course.get("id").getAsInt()) ? 1 : 0);
        return ok(Backend.obj("info", info, "list", course.get("list")));
    }

    private static Object comments(Backend.Request request) {
        List<JsonObject> found = request.store.filter("comments", row ->
                row.get("course_id").getAsString().equals(request.text("course_id"))
                        && row.get("type").getAsString().equals(request.text("type")));
        found.sort(Comparator.comparingLong((JsonObject row) -> row.get("created_at").getAsLong()).reversed());
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return ok(Backend.obj("total", pages, "list", Store.page(found, request.number("page", 1), PAGE_SIZE)));
    }

    /** The chapter with this id and its course, or null. */
    static JsonObject[] chapter(Store store, String chapterId) {
        for (JsonObject course : store.table("courses")) {
            for (JsonElement group : course.getAsJsonArray("list")) {
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("child")) {
                    if (child.getAsJsonObject().get("id").getAsString().equals(chapterId)) {
                        return new JsonObject[]{child.getAsJsonObject(), course};
                    }
                }
            }
        }
        return null;
    }

    /** A video chapter gets its video id and a fresh token; a live one its student code, room id and a token. */
    private static Object roomCode(Backend.Request request) {
        JsonObject[] found = chapter(request.store, request.tail().replace("chapter_id=", ""));
        if (found == null) {
            return Backend.obj("code", 404, "msg", "章节不存在");
        }
        JsonObject chapter = found[0];
        String mobile = request.text("mobile");
        if (number(chapter, "is_free") != 1 && !Orders.bought(request.store, mobile, found[1].get("id").getAsInt())) {
            return Backend.obj("code", 403, "msg", "请先购买该课程");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        int videoId = number(chapter, "video_id");
        request.store.insert("video_tokens", Backend.obj("token", token, "video_id", videoId,
                "room_id", chapter.has("room_id") ? chapter.get("room_id").getAsLong() : 0, "mobile", mobile));
        return ok(Backend.obj("chapter_info", Backend.obj("video_id", videoId, "token", token,
                "student_code", chapter.has("student_code") ? chapter.get("student_code").getAsString() : "",
                "room_id", chapter.has("room_id") ? chapter.get("room_id").getAsLong() : 0)));
    }

    /** Keeps the user's latest position (seconds) in a chapter: the play history. */
    private static Object play(Backend.Request request) {
        JsonObject[] found = chapter(request.store, request.text("videoId"));
        if (found == null) {
            return Backend.obj("code", 404, "msg", "章节不存在");
        }
        String mobile = request.text("userName");
        List<JsonObject> earlier = request.store.filter("plays", row ->
                row.get("mobile").getAsString().equals(mobile) && row.get("chapter_id").getAsString().equals(request.text("videoId")));
        JsonObject play = earlier.isEmpty() ? request.store.insert("plays", Backend.obj("mobile", mobile,
                "chapter_id", found[0].get("id"), "course_id", found[1].get("id"))) : earlier.get(0);
        play.addProperty("rec_time", request.number("recTime", 0));
        play.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return Backend.obj("code", 200, "msg", "成功");
    }

    /** The file of a video, for a token that getAppRoomCode gave out for it. */
    private static Object videoFile(Backend.Request request) {
        List<JsonObject> tokens = request.store.filter("video_tokens", row ->
                row.get("token").getAsString().equals(request.text("token"))
                        && row.get("video_id").getAsString().equals(request.tail()));
        if (tokens.isEmpty()) {
            throw new IllegalArgumentException("invalid video token");
        }
        // The body is the text "video <id>" and a newline repeated to fill 64 KiB, so the client
        // gets bytes labelled video/mp4 that are not an MP4 file and that no player can decode; a
        // real video server sends the encoded video.
        byte[] video = new byte[VIDEO_SIZE];
        byte[] name = ("video " + request.tail() + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < video.length; i++) video[i] = name[i % name.length];
        return new Backend.Raw("video/mp4", video);
    }
}
