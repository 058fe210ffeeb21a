/*
 * The backend stand-in's Hong Kong/Macau/Taiwan track (gangAoTai/…, test sources): per student, the
 * teacher's messages (data/gat_messages.json, with the student's own from the "messages" table),
 * the recommended articles, the step files (gat_files: stage 0, 1, 3, 4 or 5), the course videos
 * (gat_videos per student, gat_courses with their chapters), the exams, the interview invitations,
 * the materials and the agent files (tab 0 registration, tab 1 admission), with their read marks,
 * answers and submissions kept in those rows, and whether a finished step still awaits its
 * evaluation.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class GangAoTai {
    private static final String BASE = Backend.MAIN + "gangAoTai/";

    private GangAoTai() {
    }

    static void register(Backend backend) {
        backend.on("POST", BASE + "evaluateHmt", GangAoTai::evaluationDue);
        backend.on("POST", BASE + "getMessage", GangAoTai::messages);
        backend.on("POST", BASE + "readCount", request -> ok(Backend.obj("articleCount",
                rows(request, "gat_articles", row -> "0".equals(text(row, "state"))).size())));
        backend.on("POST", BASE + "getReadList", request -> ok(rows(request, "gat_articles", row -> true)));
        backend.on("POST", BASE + "updateReadState", request -> mark(request, "gat_articles", "uuid", "0", "1"));
        // The step files: 0 (and 2) the study plan, 1 the estimation schemes, 3 the letters, 4 the
        // schemes to confirm, 5 the entry guidance; "0" is read, but for stage 4 "1" is.
        String[][] stages = {{"getFirstList", "updateState", "0"}, {"getGfList", "updateGfState", "1"},
                {"getEnglishList", "updateEnglishState", "3"}, {"getConfirmList", "updateConfirmState", "4"},
                {"getRjzdList", "updateRjzdState", "5"}};
        for (String[] stage : stages) {
            backend.on("POST", BASE + stage[0], request -> ok(rows(request, "gat_files",
                    row -> stage[2].equals(text(row, "stage")))));
            backend.on("POST", BASE + stage[1], request -> mark(request, "gat_files", "4".equals(stage[2])
                    ? "uuid" : "id", null, "4".equals(stage[2]) ? "1" : "0"));
        }
        backend.on("POST", BASE + "updateConfirmAgreeState", request -> answer(request, "gat_files", "uuid", "remark1", "1"));
        backend.on("POST", BASE + "updateConfirmNoState", request -> answer(request, "gat_files", "uuid", "remark1", "2"));
        String[][] videos = {{"getVideoList", "updateVideoState", "2"}, {"getNewVideoList", "updateFourVideoState", "3"},
                {"getFiveVideoList", "updateFiveVideoState", "4"}, {"getRjzdSpList", "updateRjzdVideoState", "5"}};
        for (String[] stage : videos) {
            backend.on("POST", BASE + stage[0], request -> ok(rows(request, "gat_videos",
                    row -> stage[2].equals(text(row, "stage")))));
            backend.on("POST", BASE + stage[1], request -> mark(request, "gat_videos", "uuid", null, "0"));
        }
        backend.on("POST", BASE + "selectVideoIdList", GangAoTai::course);
        backend.on("POST", BASE + "selectVideoToken", GangAoTai::videoToken);
        backend.on("POST", BASE + "updateVideoTime", GangAoTai::videoTime);
        backend.on("POST", BASE + "getGfSoreList", request -> ok(rows(request, "gat_exams", row -> true)));
        backend.on("POST", BASE + "submitScore", GangAoTai::submitScore);
        backend.on("POST", BASE + "getVisitList", request -> ok(rows(request, "gat_visits", row -> true)));
        backend.on("POST", BASE + "agreeVisit", request -> answer(request, "gat_visits", "id", "invitationState", "1"));
        backend.on("POST", BASE + "noVisit", request -> answer(request, "gat_visits", "id", "invitationState", "0"));
        backend.on("POST", BASE + "getFileList", request -> ok(rows(request, "gat_materials", row -> true)));
        backend.on("POST", BASE + "commitToTeacher", GangAoTai::submitMaterial);
        backend.on("POST", BASE + "getWsbmList", request -> ok(rows(request, "gat_agents", row -> "0".equals(text(row, "tab")))));
        backend.on("POST", BASE + "getLqtzList", request -> ok(rows(request, "gat_agents", row -> "1".equals(text(row, "tab")))));
        backend.on("POST", BASE + "updateWsbmState", request -> mark(request, "gat_agents", "uuid", "1", "0"));
        backend.on("POST", BASE + "updateTylqState", request -> answer(request, "gat_agents", "uuid", "state", "1"));
        backend.on("POST", BASE + "updateJjlqState", request -> answer(request, "gat_agents", "uuid", "state", "2"));
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(Object data) {
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** The student's rows of a table that pass the test. */
    private static List<JsonObject> rows(Backend.Request request, String table, Predicate<JsonObject> test) {
        String studentId = request.text("studentId");
        return request.store.filter(table, row -> studentId.equals(text(row, "studentId")) && test.test(row));
    }

    /** The student's row of a table whose key field reads as the form's id (uuid for videos). */
    private static JsonObject row(Backend.Request request, String table, String key) {
        String id = request.param("uuid") != null ? request.text("uuid") : request.text("id");
        List<JsonObject> found = rows(request, table, row -> !id.isEmpty() && id.equals(text(row, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Marks a row read: its state goes to read (from unread only, when unread is given). */
    private static Object mark(Backend.Request request, String table, String key, String unread, String read) {
        JsonObject row = row(request, table, key);
        if (row == null) {
            return Backend.obj("code", 0, "mesg", "记录不存在");
        }
        if (unread == null || unread.equals(text(row, "state"))) {
            row.addProperty("state", read);
            if (row.has("stateName")) row.addProperty("stateName", "已读");
        }
        return Backend.obj("code", 1, "mesg", "成功");
    }

    /** Agrees or refuses once: the field goes from pending ("0", for an invitation "2") to the answer. */
    private static Object answer(Backend.Request request, String table, String key, String field, String value) {
        JsonObject row = row(request, table, key);
        if (row == null) {
            return Backend.obj("code", 0, "mesg", "记录不存在");
        }
        String pending = "invitationState".equals(field) ? "2" : "0";
        if (!pending.equals(text(row, field))) {
            return Backend.obj("code", 0, "mesg", "已处理，不能重复操作");
        }
        row.addProperty(field, value);
        return Backend.obj("code", 1, "mesg", "成功");
    }

    /**
     * Code 1 when the step (serviceIdHmt) is finished and the service has not been evaluated (or the
     * evaluation declined) at the student's current step, the step the evaluation screen sends.
     */
    private static Object evaluationDue(Backend.Request request) {
        String studentId = request.text("studentId");
        String current = text(Profiles.profile(request.store, studentId), "serviceIdHmt");
        int step = request.number("serviceIdHmt", -1);
        boolean due = step >= 0 && !current.isEmpty() && step < Integer.parseInt(current);
        for (String table : new String[]{"evaluations", "messages"}) {
            due &= request.store.filter(table, row -> studentId.equals(text(row, "studentId"))
                    && "hmt".equals(text(row, "service")) && current.equals(text(row, "serviceId"))).isEmpty();
        }
        return due ? Backend.obj("code", 1, "mesg", "请先评价") : Backend.obj("code", 0, "mesg", "无需评价");
    }

    /** The teacher's messages and the student's own, oldest first. */
    private static Object messages(Backend.Request request) {
        JsonObject user = Profiles.student(request.store, request.text("studentId"));
        if (user == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject row : rows(request, "gat_messages", row -> true)) {
            data.add(message(request, user, row, text(row, "updateDate")));
        }
        for (JsonObject row : rows(request, "messages", row -> "hmt".equals(text(row, "service")))) {
            data.add(message(request, user, row, new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(row.get("created_at").getAsLong() * 1000))));
        }
        data.sort((a, b) -> text(a, "updateDate").compareTo(text(b, "updateDate")));
        return ok(data);
    }

    private static JsonObject message(Backend.Request request, JsonObject user, JsonObject row, String date) {
        JsonObject teacher = request.store.find("teachers", "id", text(row, "teacherId"));
        return Backend.obj("msgInfo", text(row, "msgInfo"), "msgType", text(row, "msgType"), "updateDate", date,
                "teacherName", teacher == null ? "" : text(teacher, "name"), "studentName", text(user, "studentName"));
    }

    /** A course (course_id) with its chapters, each with the seconds this student has watched. */
    private static Object course(Backend.Request request) {
        JsonObject course = request.store.find("gat_courses", "id", request.text("course_id"));
        if (course == null) {
            return Backend.obj("code", 0, "mesg", "课程不存在");
        }
        JsonObject data = course.deepCopy();
        for (JsonElement part : data.getAsJsonArray("appList")) {
            for (JsonElement chapter : part.getAsJsonObject().getAsJsonArray("appVideoListChlid")) {
                JsonObject watched = watched(request, text(chapter.getAsJsonObject(), "video_id"));
                chapter.getAsJsonObject().addProperty("retrme", watched == null ? "0" : text(watched, "retrme"));
            }
        }
        return ok(data);
    }

    private static JsonObject watched(Backend.Request request, String videoId) {
        List<JsonObject> found = rows(request, "gat_video_times", row -> videoId.equals(text(row, "videoId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The playback token of a chapter's video (the video cloud itself is not stood in for). */
    private static Object videoToken(Backend.Request request) {
        String videoId = request.text("video_id");
        for (JsonObject course : request.store.table("gat_courses")) {
            if (course.toString().contains("\"video_id\":\"" + videoId + "\"") && !videoId.isEmpty()) {
                return ok(Backend.obj("videoId", videoId, "token", "standin-" + videoId + "-" + request.text("studentId")));
            }
        }
        return Backend.obj("code", 0, "mesg", "视频不存在");
    }

    /** Keeps how far (seconds) the student has watched a video. */
    private static Object videoTime(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonObject row = watched(request, request.text("videoId"));
        if (row == null) {
            row = request.store.insert("gat_video_times", Backend.obj("studentId", request.text("studentId"),
                    "videoId", request.text("videoId")));
        }
        row.addProperty("retrme", String.valueOf(request.number("retrme", 0)));
        return Backend.obj("code", 1, "mesg", "成功");
    }

    private static final String[] SUBJECTS = {"math", "chinese", "english", "physical", "chemistry", "biology",
            "politics", "history", "geography"};

    /** A named exam with at least one score, each a number from 0 to 150. */
    private static Object submitScore(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        if (request.text("gradeGenerationName").trim().isEmpty()) {
            return Backend.obj("code", 0, "mesg", "请填写考试名称");
        }
        JsonObject exam = Backend.obj("studentId", request.text("studentId"), "gradeGenerationName",
                request.text("gradeGenerationName"), "gradeGenerationTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (String subject : SUBJECTS) {
            String score = request.param(subject);
            if (score == null || score.isEmpty()) continue;
            if (!score.matches("\\d{1,3}(\\.\\d)?") || Double.parseDouble(score) > 150) {
                return Backend.obj("code", 0, "mesg", "成绩不正确");
            }
            exam.addProperty(subject, score);
        }
        if (exam.size() == 3) {
            return Backend.obj("code", 0, "mesg", "请至少填写一科成绩");
        }
        request.store.insert("gat_exams", exam);
        return Backend.obj("code", 1, "mesg", "保存成功");
    }

    /** Hands a material (to provide, or turned down) to the teacher: it is then under review ("3"). */
    private static Object submitMaterial(Backend.Request request) {
        JsonObject row = row(request, "gat_materials", "id");
        if (row == null) {
            return Backend.obj("code", 0, "mesg", "材料不存在");
        }
        if (!"0".equals(text(row, "state")) && !"2".equals(text(row, "state"))) {
            return Backend.obj("code", 0, "mesg", "该材料已提交");
        }
        row.addProperty("state", "3");
        row.addProperty("remark2", request.text("remark2"));
        return Backend.obj("code", 1, "mesg", "提交成功");
    }
}
