/*
 * The backend stand-in's service-evaluation endpoints (test sources), for the gaokao service
 * (Service/Plan/…) and the Hong Kong/Macau/Taiwan one (gangAoTai/…): the thanks text and the
 * questionnaire (data/evaluation_words.json, data/evaluation_questions.json), the answers, which are
 * checked against the questionnaire and scored ("evaluations"), the student's messages to the
 * teacher, such as a refusal to evaluate ("messages"), and the confirmation of a step that has no
 * questionnaire ("evaluations", confirmed).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Evaluations {
    private Evaluations() {
    }

    static void register(Backend backend) {
        for (String service : new String[]{"gaokao", "hmt"}) {
            String base = Backend.MAIN + ("gaokao".equals(service) ? "Service/Plan/" : "gangAoTai/");
            backend.on("POST", base + "selectWord", request -> Backend.obj("code", 1, "mesg", "成功", "data",
                    request.store.find("evaluation_words", "service", service).get("text")));
            backend.on("POST", base + "serviceEvaluation", request -> questions(request, service));
            backend.on("POST", base + "submitEvalution", request -> submit(request, service));
            backend.on("POST", base + "setMessageInfo", request -> message(request, service));
        }
        backend.on("POST", Backend.MAIN + "StudentEvaluation/confirmNextStep", Evaluations::confirm);
    }

    private static Object questions(Backend.Request request, String service) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject question : request.store.where("evaluation_questions", "service", service)) {
            JsonObject copy = question.deepCopy();
            copy.remove("service");
            data.add(copy);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** Each choice question needs one of its answers; the score is the sum of the answers' scores. */
    private static Object submit(Backend.Request request, String service) {
        String studentId = request.text("studentId");
        if (Profiles.student(request.store, studentId) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonElement sent = request.json.getAsJsonObject().get("newFeedbackQuestion");
        List<JsonObject> questions = request.store.where("evaluation_questions", "service", service);
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() != questions.size()) {
            return Backend.obj("code", 0, "mesg", "评价题目不完整");
        }
        JsonArray answers = new JsonArray();
        int score = 0;
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i);
            JsonObject answer = sent.getAsJsonArray().get(i).getAsJsonObject();
            String result = answer.has("resultAnswer") ? answer.get("resultAnswer").getAsString() : "";
            int chosen = 0;
            for (int option = 1; option <= 5; option++) {
                if (question.has("answer" + option) && question.get("answer" + option).getAsString().equals(result)) {
                    chosen = option;
                }
            }
            if (!question.get("answer1").getAsString().isEmpty() && chosen == 0) {
                return Backend.obj("code", 0, "mesg", "您还有未评价的题");
            }
            score += chosen == 0 ? 0 : question.get("score" + chosen).getAsInt();
            answers.add(Backend.obj("question", question.get("question"), "resultAnswer", result));
        }
        request.store.insert("evaluations", Backend.obj("studentId", studentId, "service", service,
                "serviceId", request.text("serviceId"), "answers", answers, "score", score,
                "created_at", System.currentTimeMillis() / 1000));
        return Backend.obj("code", 1, "mesg", "评价成功");
    }

    private static Object message(Backend.Request request, String service) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        if (request.text("msgInfo").trim().isEmpty()) {
            return Backend.obj("code", 0, "mesg", "请输入内容");
        }
        JsonObject row = Backend.obj("service", service, "created_at", System.currentTimeMillis() / 1000);
        for (String field : new String[]{"studentId", "teacherId", "serviceId", "msgType", "msgInfo", "readState",
                "schemeNo", "flag1"}) {
            row.addProperty(field, request.text(field));
        }
        request.store.insert("messages", row);
        return Backend.obj("code", 1, "mesg", "发送成功");
    }

    private static Object confirm(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        request.store.insert("evaluations", Backend.obj("studentId", request.text("studentId"), "service", "gaokao",
                "serviceId", request.text("serviceId"), "confirmed", true, "created_at", System.currentTimeMillis() / 1000));
        return Backend.obj("code", 1, "mesg", "确认成功");
    }
}
