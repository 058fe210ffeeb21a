/*
 * The backend stand-in's school and specialty endpoints (test sources): the provinces
 * (data/provinces.json), the universities with their cities, features, introductions and admission
 * principles (data/universities.json), their minimum and average scores by exam province, year and
 * batch (data/university_scores.json; a university is searched in the provinces where it has
 * scores), the majors that each university opens by group (data/university_specialities.json) and
 * their enrolment by year (data/speciality_scores.json), the specialty encyclopedia
 * (data/specialities.json) and the students' recommended-specialty reports, whose read state the app
 * changes (data/speciality_reports.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Search {
    private Search() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "service/getProvince", request ->
                Backend.obj("code", 1, "mesg", "成功", "data", request.store.table("provinces")));
        backend.on("POST", Backend.MAIN + "Service/Plan/characteristic", Search::features);
        backend.on("POST", Backend.MAIN + "Service/Plan/dropDownBox", Search::batches);
        backend.on("POST", Backend.MAIN + "universityService/getUniversityName", Search::universities);
        backend.on("POST", Backend.MAIN + "universityService/getUniversityNameNoLogin", Search::universities);
        backend.on("POST", Backend.MAIN + "universityService/queryUniversityContent", Search::content);
        backend.on("POST", Backend.MAIN + "universityService/getUniversityScore", Search::scores);
        backend.on("POST", Backend.MAIN + "universityService/getUniversityTab", Search::groups);
        backend.on("POST", Backend.MAIN + "universityService/getSpeciality", Search::universitySpecialities);
        backend.on("POST", Backend.MAIN + "Service/Plan/getSpecialityEnrolmentInfo", Search::enrolment);
        backend.on("POST", Backend.MAIN + "service/getSpecialityTab", Search::encyclopedia);
        backend.on("POST", Backend.MAIN + "universityService/getSpecialityLike", Search::specialityLike);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/getNewSchemeAndSpeciality", Search::reports);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/changeReadStatus", Search::read);
        backend.on("POST", Backend.MAIN + "StudentEvaluation/readSchemeAndSpeciality", Search::report);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** The features of the universities that enrol in the province, each once ("985", "211"…). */
    private static Object features(Backend.Request request) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject university : request.store.table("universities")) {
            if (enrolsIn(request.store, text(university, "universityName"), request.text("provinceId"), "")) {
                for (String feature : text(university, "universityCharacteristic").split(" ")) {
                    if (!feature.isEmpty()) names.add(feature);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (String name : names) data.add(Backend.obj("universityCharacteristic", name));
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** The batches of the province's scores, each once. */
    private static Object batches(Backend.Request request) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject score : request.store.where("university_scores", "provinceId", request.text("provinceId"))) {
            names.add(text(score, "batchNum"));
        }
        JsonArray data = new JsonArray();
        for (String name : names) data.add(Backend.obj("batchNum", name));
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static boolean enrolsIn(Store store, String university, String provinceId, String batch) {
        for (JsonObject score : store.where("university_scores", "universityName", university)) {
            if (text(score, "provinceId").equals(provinceId) && (batch.isEmpty() || text(score, "batchNum").equals(batch))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The universities that enrol in the exam province (provinceId), in the batch when one is given,
     * located in the region (provinceName) when one is given, whose name holds the text and whose
     * features hold the feature: one page of pageSize.
     */
    private static Object universities(Backend.Request request) {
        if (request.text("provinceId").isEmpty()) {
            return Backend.obj("code", 0, "mesg", "请选择省份");
        }
        List<JsonObject> found = request.store.filter("universities", university ->
                enrolsIn(request.store, text(university, "universityName"), request.text("provinceId"), request.text("batchNum"))
                        && (request.text("provinceName").isEmpty() || text(university, "provinceName").equals(request.text("provinceName")))
                        && text(university, "universityName").contains(request.text("universityName"))
                        && text(university, "universityCharacteristic").contains(request.text("universityCharacteristic")));
        JsonArray data = new JsonArray();
        for (JsonObject university : Store.page(found, request.number("currentPage", 1), request.number("pageSize", 20))) {
            data.add(Backend.obj("universityName", university.get("universityName"), "cityName", university.get("cityName"),
                    "universityCharacteristic", university.get("universityCharacteristic")));
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static Object content(Backend.Request request) {
        JsonObject university = request.store.find("universities", "universityName", request.text("universityName"));
        if (university == null) {
            return Backend.obj("code", 0, "mesg", "未找到该院校");
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", university);
    }

    /** The university's scores in the exam province, the latest year first. */
    private static Object scores(Backend.Request request) {
        List<JsonObject> rows = request.store.filter("university_scores", score ->
                text(score, "universityName").equals(request.text("universityName"))
                        && text(score, "provinceId").equals(request.text("provinceId")));
        if (rows.isEmpty()) {
            return Backend.obj("code", 0, "mesg", "暂无该院校在本省的分数线");
        }
        rows.sort(Comparator.comparing((JsonObject score) -> text(score, "years")).reversed());
        return Backend.obj("code", 1, "mesg", "成功", "data", rows);
    }

    /** The groups of the majors that the university opens, each once. */
    private static Object groups(Backend.Request request) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject row : request.store.where("university_specialities", "universityName", request.text("universityName"))) {
            names.add(text(row, "specialityTab"));
        }
        if (names.isEmpty()) {
            return Backend.obj("code", 0, "mesg", "暂无专业信息");
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", names);
    }

    /** The university's majors in one group, with the encyclopedia's course, reading and prospects. */
    private static Object universitySpecialities(Backend.Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject row : request.store.where("university_specialities", "universityName", request.text("universityName"))) {
            if (text(row, "specialityTab").equals(request.text("specialityTab"))) {
                data.add(speciality(request.store, text(row, "specialityName")));
            }
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static JsonObject speciality(Store store, String name) {
        JsonObject entry = store.find("specialities", "specialityName", name);
        JsonObject copy = entry == null ? Backend.obj("specialityName", name) : entry.deepCopy();
        copy.addProperty("specialityContent", text(copy, "unscramble"));
        return copy;
    }

    /** The enrolment of one major of one university in the student's province and batch, by year. */
    private static Object enrolment(Backend.Request request) {
        List<JsonObject> rows = request.store.filter("speciality_scores", score ->
                text(score, "universityName").equals(request.text("universityName"))
                        && text(score, "specialityName").equals(request.text("specialityName"))
                        && text(score, "provinceId").equals(request.text("provinceId"))
                        && (request.text("batchNum").isEmpty() || text(score, "batchNum").equals(request.text("batchNum"))));
        if (rows.isEmpty()) {
            return Backend.obj("code", 0, "mesg", "暂无该专业的招生信息");
        }
        rows.sort(Comparator.comparing((JsonObject score) -> text(score, "years")).reversed());
        return Backend.obj("code", 1, "mesg", "成功", "data", rows);
    }

    /**
     * The encyclopedia by level: type 0 the groups, 1 the classes of a group (specialityTab), 2 the
     * specialties of a class (specialityType), 3 one specialty (specialityName) with its details.
     */
    private static Object encyclopedia(Backend.Request request) {
        String type = request.text("type");
        if ("3".equals(type)) {
            JsonObject entry = request.store.find("specialities", "specialityName", request.text("specialityName"));
            return entry == null ? Backend.obj("code", 0, "mesg", "未找到该专业") : Backend.obj("code", 1, "mesg", "成功", "data", entry);
        }
        List<String> seen = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject entry : request.store.table("specialities")) {
            boolean inTab = "0".equals(type) || text(entry, "specialityTab").equals(request.text("specialityTab"));
            boolean inType = !"2".equals(type) || text(entry, "specialityType").equals(request.text("specialityType"));
            String key = "0".equals(type) ? text(entry, "specialityTab") : "1".equals(type) ? text(entry, "specialityType")
                    : text(entry, "specialityName");
            if (inTab && inType && !seen.contains(key)) {
                seen.add(key);
                data.add(Backend.obj("specialityTab", entry.get("specialityTab"),
                        "specialityType", "0".equals(type) ? "" : text(entry, "specialityType"),
                        "specialityName", "2".equals(type) ? text(entry, "specialityName") : ""));
            }
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** The specialties whose name holds the text (the code is the string "1"). */
    private static Object specialityLike(Backend.Request request) {
        String name = request.text("specialityName").trim();
        if (name.isEmpty()) {
            return Backend.obj("code", "0", "mesg", "请输入专业名称");
        }
        JsonArray data = new JsonArray();
        for (JsonObject entry : request.store.table("specialities")) {
            if (text(entry, "specialityName").contains(name)) data.add(entry);
        }
        return Backend.obj("code", "1", "mesg", "成功", "data", data);
    }

    /** The student's recommended-specialty reports, the newest first ("0" = read). */
    private static Object reports(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        List<JsonObject> rows = request.store.where("speciality_reports", "studentId", request.text("studentId"));
        rows.sort(Comparator.comparing((JsonObject report) -> text(report, "createTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject report : rows) {
            data.add(Backend.obj("schemeNo", report.get("schemeNo"), "createTime", report.get("createTime"),
                    "readState", report.get("readState")));
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static Object read(Backend.Request request) {
        JsonObject report = request.store.find("speciality_reports", "schemeNo", request.text("schemeNo"));
        if (report == null) {
            return Backend.obj("code", 0, "mesg", "报告不存在");
        }
        report.addProperty("readState", "0");
        return Backend.obj("code", 1, "mesg", "成功");
    }

    private static Object report(Backend.Request request) {
        JsonObject report = request.store.find("speciality_reports", "schemeNo", request.text("schemeNo"));
        if (report == null) {
            return Backend.obj("code", 0, "mesg", "报告不存在");
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", report.get("items"));
    }
}
