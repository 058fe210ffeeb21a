/*
 * The backend stand-in's service-hub endpoints (test sources): the activation codes (串码), which
 * always refuse; the evaluation system on the web host, which knows a student's questionnaire code
 * ("questionnaire_codes", never filled here: only a test adds one, behind the activation check),
 * with its progress and page count in the questionnaires that Assessments serves (study and career
 * as CP systems 1 and 2, HRP as system 0 on the "hrp" questions); the career plan
 * (data/plan_questions.json, answers in "plan_answers"); the messages of the service
 * (data/messages.json plus what setMessageInfo stores), the gaokao score, a scheme's status and
 * show year, the report state ("reports", filled by the teachers, not here) and each province's
 * volunteer limits (data/volunteer_limits.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Hubs {
    private static final String REFUSED = "串码无效";

    private Hubs() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "StudentEvaluation/stuCodeInsert", request -> Backend.obj("code", 0, "mesg", REFUSED));
        backend.on("POST", Backend.MAIN + "service/login/updateChuanMa", request -> Backend.obj("code", 0, "mesg", REFUSED));
        backend.on("POST", Backend.WEB + "Manage/webapi/EvaluationResult.ashx?action=GetStudentInfo", Hubs::studentInfo);
        backend.on("POST", Backend.WEB + "Manage/webapi/EvaluationAnswer.ashx?action=AnswerInfo", request -> Backend.obj("success", 1,
                "msg", "成功", "data", Backend.obj("answerNum", String.valueOf(pages(request.store, request.text("Type"))))));
        backend.on("POST", Backend.MAIN + "StudentEvaluation/getQuestion", Hubs::planQuestion);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/saveAnswer", Hubs::planAnswer);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/getUrl", request -> Profiles.student(request.store, request.text("studentId")) == null
                ? Backend.obj("code", 0, "mesg", "学生不存在")
                : Backend.obj("code", 1, "mesg", "成功", "data", "proPlanning/report?studentId=" + request.text("studentId")));
        backend.on("POST", Backend.MAIN + "Service/Plan/getMessageInfo", request -> messages(request, false));
        backend.on("POST", Backend.MAIN + "StudentEvaluation/cpMessage", request -> messages(request, true));
        backend.on("POST", Backend.MAIN + "Service/Plan/getaShowYear", Hubs::showYear);
        backend.on("POST", Backend.MAIN + "Service/Plan/changeSchemeListZfDgStatus", Hubs::schemeStatus);
        backend.on("POST", Backend.MAIN + "service/user/getIsProduce", request -> Backend.obj("code", 1, "mesg", "成功", "data",
                request.store.filter("reports", row -> row.get("studentId").getAsString().equals(request.text("studentId"))
                        && row.get("type").getAsString().equals(request.text("type"))).isEmpty() ? "0" : "1"));
        backend.on("POST", Backend.MAIN + "service/login/getUserBasicInfoScore", Hubs::score);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/gaokaoScore", Hubs::saveScore);
        backend.on("POST", Backend.MAIN + "service/login/getSpecialityAmount", request ->
                Backend.obj("code", 1, "mesg", "成功", "data", request.store.where("volunteer_limits", "provinceId", request.text("provinceId"))));
    }

    /** The student's code for the system, found by phone: success 3 once every page is answered, else the next page. */
    private static Object studentInfo(Backend.Request request) {
        String system = request.text("SystemType");
        List<JsonObject> codes = request.store.filter("questionnaire_codes", row ->
                row.get("mobileNo").getAsString().equals(request.text("mobileNo")) && row.get("systemType").getAsString().equals(system));
        if (codes.isEmpty()) {
            return Backend.obj("success", 0, "msg", "请先激活串码");
        }
        String code = codes.get(0).get("stringCode").getAsString();
        int done = Assessments.lastPage(request.store, "cp" + system, code);
        return done >= pages(request.store, system) ? Backend.obj("success", 3, "msg", "测评已完成")
                : Backend.obj("success", 1, "msg", "成功", "data", Backend.obj("stringCode", code, "testStage", String.valueOf(done + 1)));
    }

    /** The page count of a questionnaire: CP system 1 or 2, or 0 (HRP). */
    private static int pages(Store store, String system) {
        String questions = "0".equals(system) ? "hrp" : "cp" + system;
        return (int) store.filter("assessment_questions", row -> questions.equals(row.get("system").getAsString()))
                .stream().map(row -> row.get("page").getAsString()).distinct().count();
    }

    /** The career plan's first page the student has not answered; code 2 when every page is answered. */
    private static Object planQuestion(Backend.Request request) {
        String studentId = request.text("studentId");
        if (Profiles.student(request.store, studentId) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        for (int page = 1; ; page++) {
            List<JsonObject> questions = request.store.where("plan_questions", "page", String.valueOf(page));
            if (questions.isEmpty()) {
                return Backend.obj("code", 2, "mesg", "已完成");
            }
            String pageNum = String.valueOf(page);
            if (request.store.filter("plan_answers", row -> row.get("studentId").getAsString().equals(studentId)
                    && row.get("pageNum").getAsString().equals(pageNum)).isEmpty()) {
                JsonArray info = new JsonArray();
                for (JsonObject question : questions) {
                    JsonObject copy = question.deepCopy();
                    copy.remove("page");
                    info.add(copy);
                }
                return Backend.obj("code", 1, "mesg", "成功", "data", Backend.obj("pageNum", page, "cpQuestionInfo", info));
            }
        }
    }

    /** One answer ("@"-separated, each a 0/1 flag list with a 1) for each question of the page. */
    private static Object planAnswer(Backend.Request request) {
        String studentId = request.text("studentId");
        List<JsonObject> questions = request.store.where("plan_questions", "page", request.text("pageNum"));
        String[] answers = request.text("currPagAnswer").split("@", -1);
        if (Profiles.student(request.store, studentId) == null || questions.isEmpty()) {
            return Backend.obj("code", 0, "mesg", "没有该页");
        }
        for (int i = 0; i < questions.size(); i++) {
            if (i >= answers.length || !answers[i].contains("1")) {
                return Backend.obj("code", 0, "mesg", "第" + questions.get(i).get("questionNo").getAsString() + "题未答");
            }
        }
        request.store.insert("plan_answers", Backend.obj("studentId", studentId, "pageNum", request.text("pageNum"),
                "answer", request.text("currPagAnswer")));
        return Backend.obj("code", 1, "mesg", "保存成功");
    }

    /**
     * The student's messages, newest first, each with its scheme's state: of one scheme when a
     * scheme number is sent, else all; cpMessage gives a questionnaire's thread (flag1 3, its
     * service id).
     */
    private static Object messages(Backend.Request request, boolean questionnaire) {
        String studentId = request.text("studentId");
        if (Profiles.student(request.store, studentId) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        List<JsonObject> found = new ArrayList<>(request.store.filter("messages", row -> !row.has("service")
                || "gaokao".equals(row.get("service").getAsString())));
        found.removeIf(row -> !row.get("studentId").getAsString().equals(studentId)
                || (questionnaire ? !"3".equals(row.get("flag1").getAsString()) || !row.get("serviceId").getAsString().equals(request.text("serviceId"))
                : !request.text("schemeNo").isEmpty() && !row.get("schemeNo").getAsString().equals(request.text("schemeNo"))));
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray data = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject row : found) {
            JsonObject message = Backend.obj("studentId", studentId, "teacherId", row.get("teacherId"), "serviceId", row.get("serviceId"),
                    "msgType", number(row, "msgType"), "msgInfo", row.get("msgInfo"), "readState", number(row, "readState"),
                    "schemeNo", row.get("schemeNo"), "flag1", number(row, "flag1"),
                    "updateDate", format.format(new Date(row.get("created_at").getAsLong() * 1000)));
            JsonObject scheme = request.store.find("schemes", "schemeNo", row.get("schemeNo").getAsString());
            if (scheme != null) {
                for (String field : new String[]{"schemeType", "sendState", "scoreFrom", "scoreTo"}) message.add(field, scheme.get(field));
                message.add("submitPlanDateFrom", scheme.get("timeFrom"));
                message.add("submitPlanDateTo", scheme.get("timeTo"));
                message.add("showYear", scheme.get("showYears"));
            }
            data.add(message);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static int number(JsonObject row, String field) {
        String value = row.has(field) ? row.get(field).getAsString() : "";
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    /** The student's scheme with this number, or null. */
    private static JsonObject scheme(Backend.Request request) {
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        return scheme != null && scheme.get("studentId").getAsString().equals(request.text("studentId")) ? scheme : null;
    }

    private static Object showYear(Backend.Request request) {
        JsonObject scheme = scheme(request);
        return scheme == null ? Backend.obj("code", 0, "mesg", "方案不存在")
                : Backend.obj("code", 1, "mesg", "成功", "data", scheme.get("showYears").getAsString());
    }

    /** Sets the scheme's send state: "1" agreed, "2" refused. */
    private static Object schemeStatus(Backend.Request request) {
        JsonObject scheme = scheme(request);
        if (scheme == null) {
            return Backend.obj("code", 0, "mesg", "方案不存在");
        }
        if (!request.text("type").matches("[12]")) {
            return Backend.obj("code", 0, "mesg", "状态错误");
        }
        scheme.addProperty("sendState", Integer.parseInt(request.text("type")));
        return Backend.obj("code", 1, "mesg", "操作成功");
    }

    private static final String[] SCORES = {"rankingNo", "lineDifference", "mathematicsScore", "chineseScore", "englishScore",
            "comprehensiveScore", "gaokaoScore"};

    private static Object score(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonObject profile = Profiles.profile(request.store, request.text("studentId"));
        JsonObject data = new JsonObject();
        for (String field : SCORES) {
            if (profile.has(field)) data.addProperty(field, profile.get(field).getAsString());
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** Saves the scores on the profile; the gaokao score is required, each score a number. */
    private static Object saveScore(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        for (String field : SCORES) {
            if (!request.text(field).matches("(\\d+(\\.\\d)?)?") || ("gaokaoScore".equals(field) && request.text(field).isEmpty())) {
                return Backend.obj("code", 0, "mesg", "分数格式错误");
            }
        }
        JsonObject profile = Profiles.profile(request.store, request.text("studentId"));
        if (!request.store.table("profiles").contains(profile)) request.store.insert("profiles", profile);
        for (String field : SCORES) profile.addProperty(field, request.text(field));
        return Backend.obj("code", 1, "mesg", "提交成功");
    }
}
