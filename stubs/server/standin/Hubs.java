/*
 * The backend stand-in's service-hub endpoints (test sources): the activation codes (串码), which
 * always refuse; the evaluation system on the web host, which knows a student's questionnaire code
 * ("questionnaire_codes", never filled here: only a test adds one, behind the activation check) and
 * serves the study and career questionnaires (data/questionnaire_questions.json, answers kept in
 * "questionnaire_answers") and the HRP one (data/hrp_questions.json, eight stages kept in
 * "assessment_answers" as CP system 0, whose progress Assessments reports); the career plan
 * (data/plan_questions.json, answers in "plan_answers"); the messages of the service
 * (data/messages.json plus what setMessageInfo stores), the gaokao score, a scheme's show year,
 * the report state ("reports", filled by the teachers, not here) and each province's
 * volunteer limits (data/volunteer_limits.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

final class Hubs {
    private static final String REFUSED = "串码无效";
    private static final int HRP_STAGES = 8;

    private Hubs() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "StudentEvaluation/stuCodeInsert", request -> Backend.obj("code", 0, "mesg", REFUSED));
        backend.on("POST", Backend.MAIN + "service/login/updateChuanMa", request -> Backend.obj("code", 0, "mesg", REFUSED));
        backend.on("POST", Backend.WEB + "Manage/webapi/EvaluationResult.ashx", Hubs::studentInfo);
        backend.on("POST", Backend.WEB + "Manage/webapi/EvaluationAnswer.ashx", Hubs::evaluationAnswer);
        backend.on("POST", Backend.WEB + "HRP/Pages/TestQuestionsPage.aspx/UpdAnswerInfo", Hubs::hrpAnswer);
        backend.on("POST", Backend.WEB + "HRP/Pages/TestQuestionsPage.aspx/CreateImage", request -> Backend.obj("d",
                Assessments.lastPage(request.store, "cp0", request.text("stringCode")) < HRP_STAGES ? ""
                        : "upload/hrp/" + request.text("stringCode") + ".png"));
        backend.on("POST", Backend.MAIN + "StudentEvaluation/getQuestion", Hubs::planQuestion);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/saveAnswer", Hubs::planAnswer);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/getUrl", request -> Profiles.student(request.store, request.text("studentId")) == null
                ? Backend.obj("code", 0, "mesg", "学生不存在")
                : Backend.obj("code", 1, "mesg", "成功", "data", "proPlanning/report?studentId=" + request.text("studentId")));
        backend.on("POST", Backend.MAIN + "Service/Plan/getMessageInfo", request -> messages(request, false));
        backend.on("POST", Backend.MAIN + "StudentEvaluation/cpMessage", request -> messages(request, true));
        backend.on("POST", Backend.MAIN + "Service/Plan/getaShowYear", Hubs::showYear);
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
        int done = "0".equals(system) ? Assessments.lastPage(request.store, "cp0", code) : answered(request.store, system, code);
        int total = "0".equals(system) ? HRP_STAGES : pages(request.store, system).size();
        return done >= total ? Backend.obj("success", 3, "msg", "测评已完成")
                : Backend.obj("success", 1, "msg", "成功", "data", Backend.obj("stringCode", code, "testStage", String.valueOf(done + 1)));
    }

    private static TreeSet<Integer> pages(Store store, String type) {
        TreeSet<Integer> pages = new TreeSet<>();
        for (JsonObject row : store.where("questionnaire_questions", "type", type)) pages.add(row.get("page").getAsInt());
        return pages;
    }

    /** How many pages in a row, from page 1, the code has answered. */
    static int answered(Store store, String type, String code) {
        int page = 0;
        while (!saved(store, type, code, String.valueOf(page + 1)).isEmpty()) page++;
        return page;
    }

    private static List<JsonObject> saved(Store store, String type, String code, String page) {
        return store.filter("questionnaire_answers", row -> row.get("type").getAsString().equals(type)
                && row.get("stringCode").getAsString().equals(code) && row.get("page").getAsString().equals(page));
    }

    private static Object evaluationAnswer(Backend.Request request) {
        String type = request.text("Type");
        switch (request.text("action")) {
            case "AnswerInfo":
                return Backend.obj("success", 1, "msg", "成功", "data", Backend.obj("answerNum", String.valueOf(pages(request.store, type).size())));
            case "S_SubjectEvaluationAnswer": {
                List<JsonObject> saved = saved(request.store, type, request.text("StringCode"), request.text("TestStage"));
                String[] answers = saved.isEmpty() ? new String[0] : saved.get(0).get("answer").getAsString().split("\\^");
                JsonArray data = new JsonArray();
                for (JsonObject question : page(request.store, type, request.text("TestStage"))) {
                    JsonObject copy = question.deepCopy();
                    copy.remove("type");
                    copy.remove("page");
                    copy.addProperty("answer", data.size() < answers.length ? answers[data.size()] : "");
                    data.add(copy);
                }
                return data.size() == 0 ? Backend.obj("success", 0, "msg", "没有该页") : Backend.obj("success", 1, "msg", "成功", "data", data);
            }
            case "AnswerEntry": {
                String code = request.text("StringCode");
                List<JsonObject> questions = page(request.store, type, request.text("TestStage"));
                String[] answers = request.text("Answer").split("\\^", -1);
                if (code.isEmpty() || questions.isEmpty()) {
                    return Backend.obj("success", 0, "msg", "没有该页");
                }
                for (int i = 0; i < questions.size(); i++) {
                    if (i >= answers.length || !answers[i].matches(".*[A-Z1].*")) {
                        return Backend.obj("success", 0, "msg", "第" + questions.get(i).get("num").getAsString() + "题未答");
                    }
                }
                request.store.table("questionnaire_answers").removeAll(saved(request.store, type, code, request.text("TestStage")));
                request.store.insert("questionnaire_answers", Backend.obj("stringCode", code, "type", type,
                        "page", request.text("TestStage"), "answer", request.text("Answer")));
                return Backend.obj("success", 1, "msg", "保存成功");
            }
            case "appGetTestingInfo": {
                JsonArray data = new JsonArray();
                for (JsonObject question : hrpStage(request.store, request.text("TestStage"))) {
                    if (question.get("questionnaireType").getAsString().equals(request.text("QuestionnaireType"))) data.add(question);
                }
                return data.size() == 0 ? Backend.obj("success", 1, "msg", "没有该页") : Backend.obj("success", 0, "msg", "成功", "data", data);
            }
            default:
                return Backend.obj("success", 0, "msg", "unknown action");
        }
    }

    private static List<JsonObject> page(Store store, String type, String page) {
        return store.filter("questionnaire_questions", row -> row.get("type").getAsString().equals(type)
                && row.get("page").getAsString().equals(page));
    }

    private static List<JsonObject> hrpStage(Store store, String stage) {
        return store.where("hrp_questions", "stage", stage);
    }

    /** Every question of the stage needs one of its choices (1..5); d "1" when saved. */
    private static Object hrpAnswer(Backend.Request request) {
        String code = request.text("stringCode");
        String stage = request.text("testStage");
        List<JsonObject> questions = hrpStage(request.store, stage);
        String[] answers = request.text("answerInfo").split("\\^", -1);
        if (code.isEmpty() || questions.isEmpty() || answers.length != questions.size()) {
            return Backend.obj("d", "0");
        }
        for (String answer : answers) {
            if (!answer.matches("[1-5]")) return Backend.obj("d", "0");
        }
        request.store.table("assessment_answers").removeIf(row -> "cp0".equals(row.get("system").getAsString())
                && code.equals(row.get("stringCode").getAsString()) && stage.equals(row.get("page").getAsString()));
        request.store.insert("assessment_answers", Backend.obj("system", "cp0", "stringCode", code, "page", stage,
                "complete", String.valueOf(Integer.parseInt(stage) == HRP_STAGES ? 1 : 0), "answers", request.text("answerInfo")));
        return Backend.obj("d", "1");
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

    /** One answer ("@"-separated) for each question of the page: an option's number (type 0) or a 0/1 flag list with a 1. */
    private static Object planAnswer(Backend.Request request) {
        String studentId = request.text("studentId");
        List<JsonObject> questions = request.store.where("plan_questions", "page", request.text("pageNum"));
        String[] answers = request.text("currPagAnswer").split("@", -1);
        if (Profiles.student(request.store, studentId) == null || questions.isEmpty()) {
            return Backend.obj("code", 0, "mesg", "没有该页");
        }
        for (int i = 0; i < questions.size(); i++) {
            if (i >= answers.length || !answers[i].matches("0".equals(questions.get(i).get("questionType").getAsString()) ? "[1-6]" : "[01,]*1[01,]*")) {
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
