/*
 * The backend stand-in's endpoints of the estimation ("GF", national, Zhejiang and Shanghai) and
 * simulation ("MN") schemes (test sources): the estimated and simulated scores a student submits
 * (kept in the profile), the schemes of each kind as the save calls send them (kept, listed,
 * shown and deleted by Schemes), and the majors of a university that the editors offer, from
 * the admission data (data/speciality_scores.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Estimations {
    private Estimations() {
    }

    static void register(Backend backend) {
        String plan = Backend.MAIN + "Service/Plan/";
        backend.on("POST", plan + "setEstimateScore", request -> score(request, "estimateScore"));
        backend.on("POST", plan + "setSimulationScore", request -> score(request, "simulationScore"));
        backend.on("POST", plan + "getPlanListgf", request -> Schemes.list(request, "GF", false));
        backend.on("POST", plan + "getPlanListmn", Estimations::simulations);
        backend.on("POST", plan + "delPlanListgf", Schemes::delete);
        backend.on("POST", plan + "delPlanListmn", Schemes::delete);
        for (String details : new String[]{"getPlanInfogf", "getPlanInfoNgf", "getPlanInfoNgfSh", "getPlanInfomn"}) {
            backend.on("POST", plan + details, Schemes::details);
        }
        for (String majors : new String[]{"getSpecialityGf", "getSpeciality", "selectSpeciality", "selectSpecialitySh"}) {
            backend.on("POST", plan + majors, Estimations::majors);
        }
        backend.on("POST", plan + "setPlangf", request -> Schemes.save(request, "GF"));
        backend.on("POST", plan + "setPlangfZj", request -> Schemes.save(request, "GF"));
        backend.on("POST", Backend.MAIN + "newService/Plan/setPlangfSh", request -> Schemes.save(request, "GF"));
        backend.on("POST", plan + "setPlanmn", request -> Schemes.save(request, "MN"));
        backend.on("POST", Backend.MAIN + "newService/Plan/getUniversityInfomnZheJiang", Schemes::searchUniversities);
    }

    /** Keeps the student's estimated or simulated score (a number from 1 to 750) in the profile. */
    private static Object score(Backend.Request request, String field) {
        String studentId = request.text("studentId");
        if (Profiles.student(request.store, studentId) == null) {
            return Schemes.fail("学生不存在");
        }
        Double value = Schemes.number(request.text(field));
        if (value == null || value <= 0 || value > 750) {
            return Schemes.fail("分数格式不正确");
        }
        JsonObject profile = Profiles.profile(request.store, studentId);
        if (!request.store.table("profiles").contains(profile)) request.store.insert("profiles", profile);
        profile.addProperty(field, request.text(field));
        return Backend.obj("code", 1, "mesg", "提交成功");
    }

    /** The simulation schemes, each with the simulated score it is made for. */
    private static Object simulations(Backend.Request request) {
        JsonObject answer = (JsonObject) Schemes.list(request, "MN", false);
        String score = Schemes.text(Profiles.profile(request.store, request.text("studentId")), "simulationScore");
        for (JsonElement row : answer.has("data") ? answer.getAsJsonArray("data") : new JsonArray()) {
            row.getAsJsonObject().addProperty("submitScore", score);
        }
        return answer;
    }

    /**
     * GetUniversityListPostParam or SelectSpecialityPostParam: the majors of the university in the
     * province and year (selectYear, currentYear or date; batch when sent) whose lowest score is
     * within scoreFrom..scoreTo (either order, 0 leaving that end open); a scheme's (schemeNo)
     * chosen majors come marked select.
     */
    private static Object majors(Backend.Request request) {
        String provinceId = request.text("provinceId");
        String year = request.text("selectYear");
        if (year.isEmpty()) year = request.text("currentYear").isEmpty() ? request.text("date") : request.text("currentYear");
        Double from = Schemes.number(request.text("scoreFrom"));
        Double to = Schemes.number(request.text("scoreTo"));
        double low = Math.min(from == null ? 0 : from, to == null ? 0 : to);
        double high = Math.max(from == null ? 0 : from, to == null ? 0 : to);
        List<String> chosen = new ArrayList<>();
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        for (JsonElement university : scheme == null ? new JsonArray() : scheme.getAsJsonArray("universities")) {
            for (String field : new String[]{"specialitySelectInfoTj", "specialitySelectInfoGf", "specialitySelectMn"}) {
                JsonArray majors = university.getAsJsonObject().getAsJsonArray(field);
                for (JsonElement major : majors == null ? new JsonArray() : majors) {
                    chosen.add(Schemes.text(university.getAsJsonObject(), "universityName") + "/" + Schemes.text(major.getAsJsonObject(), "specialityName"));
                }
            }
        }
        String university = request.text("universityName");
        String batch = request.text("batchNum");
        final String inYear = year;
        List<JsonObject> rows = request.store.filter("speciality_scores", row -> Schemes.text(row, "provinceId").equals(provinceId)
                && Schemes.text(row, "universityName").equals(university) && Schemes.year(row).equals(inYear)
                && (batch.isEmpty() || Schemes.text(row, "batchNum").equals(batch)));
        rows.sort(Comparator.comparing((JsonObject row) -> -Schemes.number(Schemes.text(row, "minScore"))));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            Double score = Schemes.number(Schemes.text(row, "minScore"));
            if (high > 0 && (score == null || score < low || score > high)) continue;
            JsonObject item = row.deepCopy();
            item.addProperty("years", inYear);
            item.addProperty("select", chosen.contains(university + "/" + Schemes.text(row, "specialityName")));
            data.add(item);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }
}
