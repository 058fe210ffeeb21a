/*
 * The backend stand-in's assessment endpoints (test sources): the CP systems on the web host
 * (.aspx methods answering {"d": …}) and the independent-enrolment (ZZZS), Hong Kong/Macau/Taiwan
 * (GAT, hmtEvaluate/…) and overall-quality (ZHSZ, appEvaluate/…, code "200") questionnaires. Their
 * activation-code (串码) checks always refuse. Behind them: the registration form ("assessment_students"),
 * the question pages (data/assessment_questions.json, by system and page) and each page's answers
 * ("assessment_answers"), checked against the page's questions; a code's progress is its last
 * saved page (the study and career ones count the pages that Hubs keeps). A career result asks for its
 * password (GetTestPassword "1"): no password is kept here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

final class Assessments {
    private static final String REFUSED = "串码不存在或使用了无效串码";

    private Assessments() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.WEB + "Login/Login_new.aspx/btnLogin_Click", request -> Backend.obj("d", "-2"));
        backend.on("POST", Backend.WEB + "Login/StudentBaseInfo.aspx/UpdStudentInfo", request ->
                Backend.obj("d", student(request, "cp", "StringCode", "UserName") ? "1" : "-1"));
        String[] stages = {"HRP/Pages/TestQuestionsPage.aspx", "PCXT/Pages/P_Question_0.aspx", "EVLT/Pages/Question_0.aspx"};
        for (String stage : stages) {
            backend.on("POST", Backend.WEB + stage + "/GetTestStageInfo", request -> Backend.obj("d", String.valueOf("0".equals(request.text("systemType"))
                    ? lastPage(request.store, "cp0", request.text("stringCode")) : Hubs.answered(request.store, request.text("systemType"), request.text("stringCode")))));
        }
        backend.on("POST", Backend.WEB + "EVLT/Pages/Question_0.aspx/GetTestPassword", request -> Backend.obj("d", "1"));
        for (String host : new String[]{Backend.ZZZS, Backend.GANGAOTAI}) {
            String system = host.equals(Backend.ZZZS) ? "zzzs" : "hmt";
            backend.on("POST", host + "api/login/getStringCode", request -> Backend.obj("code", 0, "mesg", REFUSED));
            backend.on("POST", host + "api/login/saveStuInfo", request -> student(request, system, "stringCode", "registerName")
                    ? Backend.obj("code", 1, "mesg", "保存成功") : Backend.obj("code", 0, "mesg", "请填写姓名"));
        }
        backend.on("POST", Backend.ZZZS + "api/question/selectQuestionList", request ->
                page(request, "zzzs", "page", "1"));
        backend.on("POST", Backend.ZZZS + "api/question/nextPage", request -> {
            JsonObject body = request.json.getAsJsonObject();
            String error = save(request, "zzzs", request.text("page"), body.get("anwserInfo"));
            return error == null ? Backend.obj("code", 1, "mesg", "保存成功") : Backend.obj("code", 0, "mesg", error);
        });
        backend.on("POST", Backend.GANGAOTAI + "hmtEvaluate/selectHmtQuestionList", request ->
                page(request, "hmt", "position", "1"));
        backend.on("POST", Backend.GANGAOTAI + "hmtEvaluate/savePageAnswer", request -> {
            String error = save(request, "hmt", request.text("position"), JsonParser.parseString(request.text("answerArr")));
            return error == null ? Backend.obj("code", 1, "mesg", "保存成功") : Backend.obj("code", 0, "mesg", error);
        });
        String zhsz = Backend.ZHSZ + "appEvaluate/";
        backend.on("POST", zhsz + "checkStringCodeOne", request -> Backend.obj("code", "500", "msg", REFUSED));
        backend.on("POST", zhsz + "checkQuestionPage", request ->
                Backend.obj("code", "200", "msg", "成功", "data", String.valueOf(lastPage(request.store, "zhsz", request.text("stringCode")) + 1)));
        backend.on("POST", zhsz + "saveStuInfo", request -> student(request, "zhsz", "stringCode", "userName")
                ? Backend.obj("code", "200", "msg", "保存成功") : Backend.obj("code", "500", "msg", "请填写姓名"));
        backend.on("POST", zhsz + "selectQuestionList", request -> page(request, "zhsz", "position", "200"));
        backend.on("POST", zhsz + "savePageAnswer", request -> {
            String error = save(request, "zhsz", request.text("position"), JsonParser.parseString(request.text("answerArr")));
            return error == null ? Backend.obj("code", "200", "msg", "保存成功") : Backend.obj("code", "500", "msg", error);
        });
    }

    /** Saves the registration form under the code; false when the code or the name is empty. */
    private static boolean student(Backend.Request request, String system, String codeField, String nameField) {
        if (request.text(codeField).isEmpty() || request.text(nameField).trim().isEmpty()) {
            return false;
        }
        JsonObject row = request.json.getAsJsonObject().deepCopy();
        row.addProperty("system", system);
        request.store.table("assessment_students").removeIf(other -> system.equals(other.get("system").getAsString())
                && request.text(codeField).equals(other.get(codeField).getAsString()));
        request.store.insert("assessment_students", row);
        return true;
    }

    private static Object page(Backend.Request request, String system, String pageField, String success) {
        JsonArray data = new JsonArray();
        for (JsonObject question : questions(request.store, system, request.text(pageField))) {
            JsonObject copy = question.deepCopy();
            copy.remove("system");
            copy.remove("page");
            data.add(copy);
        }
        return data.size() == 0 ? Backend.obj("code", "0", "mesg", "没有该页", "msg", "没有该页")
                : Backend.obj("code", success, "mesg", "成功", "msg", "成功", "data", data);
    }

    private static List<JsonObject> questions(Store store, String system, String page) {
        return store.filter("assessment_questions", row -> system.equals(row.get("system").getAsString())
                && page.equals(row.get("page").getAsString()));
    }

    /** Every question of the page needs an answer, an ordering question all of its items; null when saved. */
    private static String save(Backend.Request request, String system, String page, JsonElement sent) {
        String code = request.text("stringCode");
        List<JsonObject> questions = questions(request.store, system, page);
        if (questions.isEmpty() || sent == null || !sent.isJsonArray()) {
            return "没有该页";
        }
        JsonArray answers = sent.getAsJsonArray();
        for (JsonObject question : questions) {
            String answer = null;
            for (JsonElement one : answers) {
                if (one.getAsJsonObject().get("questionNo").getAsString().equals(question.get("questionNo").getAsString())) {
                    answer = one.getAsJsonObject().get("answers").getAsString();
                }
            }
            int items = question.get("items").getAsString().split("\\|").length;
            if (answer == null || answer.isEmpty() || ("1".equals(question.get("questionType").getAsString())
                    && answer.split(",").length != items)) {
                return "第" + question.get("questionNo").getAsString() + "题未答完";
            }
        }
        request.store.table("assessment_answers").removeIf(row -> system.equals(row.get("system").getAsString())
                && code.equals(row.get("stringCode").getAsString()) && page.equals(row.get("page").getAsString()));
        request.store.insert("assessment_answers", Backend.obj("system", system, "stringCode", code, "page", page,
                "complete", request.text("complete"), "answers", answers));
        return null;
    }

    /** The highest page saved for the code, 0 when none. */
    static int lastPage(Store store, String system, String code) {
        int last = 0;
        for (JsonObject row : store.where("assessment_answers", "stringCode", code)) {
            if (system.equals(row.get("system").getAsString())) {
                last = Math.max(last, row.get("page").getAsInt());
            }
        }
        return last;
    }
}
