/*
 * The backend stand-in's application-scheme endpoints (test sources). The scores a student
 * submits ("submit_scores"), the search conditions the teacher set ("select_conditions": the score
 * range; the years are those of the admission data), scheme numbers handed out by prefix
 * ("scheme_numbers"), each student's schemes as the save calls send them ("schemes", each with its
 * "universities" rows), the counts that gate editing, and the search over the admission data: the
 * universities' scores per province and year (data/university_scores.json, with the province's
 * university code and plan) joined with data/universities.json, the majors per university and
 * their scores (data/speciality_scores.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Schemes {
    /** The prefixes of the scheme kinds that getSchemeNo hands out. */
    private static final String[] PREFIXES = {"ZF", "NZF", "TJ", "NTJ", "GF", "NGF", "MN"};
    /** How many schemes of one kind a student may keep before the count reports the limit. */
    static final int LIMIT = 10;

    private Schemes() {
    }

    static void register(Backend backend) {
        for (String base : new String[]{"Service/Plan/", "newService/Plan/"}) {
            backend.on("POST", Backend.MAIN + base + "getSubmitScore", Schemes::submittedScore);
            backend.on("POST", Backend.MAIN + base + "submitScore", Schemes::submitScore);
            backend.on("POST", Backend.MAIN + base + "getUniversityInfomn", Schemes::searchUniversities);
            backend.on("POST", Backend.MAIN + base + "getUniversityEnrolmentInfo", Schemes::enrolment);
        }
        backend.on("POST", Backend.MAIN + "Service/Plan/getSelectConditionmn", Schemes::conditions);
        backend.on("POST", Backend.MAIN + "Service/Plan/getSchemeNo", Schemes::schemeNo);
        backend.on("POST", Backend.MAIN + "Service/Plan/getTJCount", request -> count(request, "TJ"));
        backend.on("POST", Backend.MAIN + "Service/Plan/getGFCount", request -> count(request, "GF"));
        backend.on("POST", Backend.MAIN + "Service/Plan/getZFCount", request -> count(request, "ZF"));
        backend.on("POST", Backend.MAIN + "Service/Plan/getPlanListcx", request -> list(request, "TJ", false));
        backend.on("POST", Backend.MAIN + "newService/Plan/getNewPlanListcx", request -> list(request, "TJ", true));
        backend.on("POST", Backend.MAIN + "newService/Plan/getNewPlanListcxZheJiang", request -> list(request, "TJ", true));
        backend.on("POST", Backend.MAIN + "Service/Plan/delPlanListcx", Schemes::delete);
        backend.on("POST", Backend.MAIN + "newService/Plan/delPlanListcx", Schemes::delete);
        backend.on("POST", Backend.MAIN + "Service/Plan/getPlanInfocx", Schemes::details);
        backend.on("POST", Backend.MAIN + "newService/Plan/getNewPlanInfocx", Schemes::details);
        backend.on("POST", Backend.MAIN + "Service/Plan/setPlancx", request -> save(request, "TJ"));
        backend.on("POST", Backend.MAIN + "newService/Plan/setPlancx", request -> save(request, "TJ"));
    }

    static JsonObject fail(String message) {
        return Backend.obj("code", 0, "mesg", message);
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The number in text, or null when it is empty or not a number. */
    static Double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- scores -------------------------------------------------------------------------------

    private static JsonObject score(Store store, String studentId) {
        JsonObject score = store.find("submit_scores", "studentId", studentId);
        return score != null ? score : Backend.obj("studentId", studentId, "submitNum", 0, "submitScore", "");
    }

    private static Object submittedScore(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return fail("学生不存在");
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", score(request.store, request.text("studentId")));
    }

    /** The submission number must follow the stored one; the score is a number from 0 to 750. */
    private static Object submitScore(Backend.Request request) {
        String studentId = request.text("studentId");
        if (Profiles.student(request.store, studentId) == null) {
            return fail("学生不存在");
        }
        Double value = number(request.text("submitScore"));
        if (value == null || value < 0 || value > 750) {
            return fail("分数格式不正确");
        }
        JsonObject score = score(request.store, studentId);
        if (request.number("submitNum", -1) != score.get("submitNum").getAsInt() + 1) {
            return fail("提交次数有误，请刷新后重试");
        }
        if (!request.store.table("submit_scores").contains(score)) request.store.insert("submit_scores", score);
        score.addProperty("submitNum", score.get("submitNum").getAsInt() + 1);
        score.addProperty("submitScore", request.text("submitScore"));
        score.addProperty("submitDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return Backend.obj("code", 1, "mesg", "提交成功");
    }

    // ---- conditions, numbers, counts ----------------------------------------------------------

    /** The years of the admission data in the province, oldest first. */
    static List<String> years(Store store, String provinceId) {
        TreeSet<String> years = new TreeSet<>();
        for (JsonObject row : store.where("university_scores", "provinceId", provinceId)) years.add(text(row, "years"));
        return new ArrayList<>(years);
    }

    /** The year the student's schemes are made for: the latest year of the province's data. */
    static String currentYear(Store store, String provinceId) {
        List<String> years = years(store, provinceId);
        return years.isEmpty() ? "" : years.get(years.size() - 1);
    }

    static Object conditions(Backend.Request request) {
        String studentId = request.text("studentId");
        JsonObject user = Profiles.student(request.store, studentId);
        if (user == null) {
            return fail("学生不存在");
        }
        JsonObject profile = Profiles.profile(request.store, studentId);
        JsonObject condition = request.store.find("select_conditions", "studentId", studentId);
        String provinceId = text(user, "provinceId");
        String years = String.join(",", years(request.store, provinceId));
        return Backend.obj("code", 1, "mesg", "成功", "data", Backend.obj(
                "provinceName", text(user, "provinceName"), "provinceId", provinceId, "provinceShort", text(user, "pShort"),
                "subjectType", text(user, "subjectType"), "scoreFrom", text(condition, "scoreFrom"),
                "scoreTo", text(condition, "scoreTo"), "submitScore", text(score(request.store, studentId), "submitScore"),
                "estimateScore", text(profile, "estimateScore"), "simulationScore", text(profile, "simulationScore"),
                "selectDataYear", currentYear(request.store, provinceId), "viewDataYears", years,
                "viewDataYearsCx", years, "viewDataYearsMn", years, "viewDataYearsGf", years));
    }

    /** A new number: the prefix, this year and the next serial of that prefix and year. */
    private static Object schemeNo(Backend.Request request) {
        String prefix = request.text("type");
        if (!java.util.Arrays.asList(PREFIXES).contains(prefix)) {
            return fail("方案类型错误");
        }
        String head = prefix + Year.now().getValue();
        Pattern serial = Pattern.compile(Pattern.quote(head) + "(\\d+)");
        int last = 0;
        List<JsonObject> taken = new ArrayList<>(request.store.table("schemes"));
        taken.addAll(request.store.table("scheme_numbers"));
        for (JsonObject row : taken) {
            Matcher matcher = serial.matcher(text(row, "schemeNo"));
            if (matcher.matches()) last = Math.max(last, Integer.parseInt(matcher.group(1)));
        }
        String number = head + String.format("%03d", last + 1);
        request.store.insert("scheme_numbers", Backend.obj("schemeNo", number));
        return Backend.obj("code", 1, "mesg", "成功", "data", number);
    }

    /** True for a scheme number of this kind, national (TJ…) or new (NTJ…). */
    static boolean ofKind(String schemeNo, String kind) {
        return schemeNo.startsWith(kind) || schemeNo.startsWith("N" + kind);
    }

    /** The student's schemes of a kind, newest first. */
    static List<JsonObject> schemes(Store store, String studentId, String kind) {
        List<JsonObject> rows = store.filter("schemes", row -> text(row, "studentId").equals(studentId)
                && ofKind(text(row, "schemeNo"), kind));
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        return rows;
    }

    /**
     * Form studentId and schemeNo: count "1" once the student keeps LIMIT schemes of the kind;
     * edit "1" unless the scheme was made for another year than the current one.
     */
    private static Object count(Backend.Request request, String kind) {
        String studentId = request.text("studentId");
        JsonObject user = Profiles.student(request.store, studentId);
        if (user == null) {
            return fail("学生不存在");
        }
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        boolean sameYear = scheme == null || text(scheme, "showYears").equals(currentYear(request.store, text(user, "provinceId")));
        return Backend.obj("code", 1, "mesg", "成功", "data", Backend.obj(
                "count", schemes(request.store, studentId, kind).size() >= LIMIT ? "1" : "0", "edit", sameYear ? "1" : "0"));
    }

    // ---- schemes ------------------------------------------------------------------------------

    /** The student's schemes of a kind (paged when pNo is sent); the new service sends the states as text. */
    static Object list(Backend.Request request, String kind, boolean statesAsText) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return fail("学生不存在");
        }
        List<JsonObject> rows = schemes(request.store, request.text("studentId"), kind);
        if (request.param("pNo") != null) {
            rows = Store.page(rows, request.number("pNo", 1), request.number("pageSize", 20));
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"schemeNo", "createTime", "schemeType", "showYears", "scoreFrom", "scoreTo",
                    "teacherId", "timeFrom", "timeTo", "submitPlan", "remake1"}) {
                if (row.has(field)) item.add(field, row.get(field));
            }
            for (String field : new String[]{"sendState", "readState"}) {
                if (statesAsText) item.addProperty(field, text(row, field));
                else item.addProperty(field, row.get(field).getAsInt());
            }
            data.add(item);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** A draft (send state 1) of the student, found by schemeNo (and studentId when sent). */
    static Object delete(Backend.Request request) {
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        if (scheme == null || (request.param("studentId") != null && !text(scheme, "studentId").equals(request.text("studentId")))) {
            return fail("方案不存在");
        }
        if (scheme.get("sendState").getAsInt() != 1) {
            return fail("已发送的方案不能删除");
        }
        request.store.remove("schemes", scheme);
        return Backend.obj("code", 1, "mesg", "删除成功");
    }

    /**
     * The scheme's universities in the order sent, each with the year rows of its admission data
     * (basicUniversityinfo) and its majors (specialityNames); the first carries the design text.
     */
    static Object details(Backend.Request request) {
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        if (scheme == null) {
            return fail("方案不存在");
        }
        JsonObject user = Profiles.student(request.store, text(scheme, "studentId"));
        String provinceId = text(user, "provinceId");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray stored = scheme.has("universities") ? scheme.getAsJsonArray("universities") : new JsonArray();
        for (JsonElement element : stored) rows.add(element.getAsJsonObject());
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            JsonArray sent = null;
            for (String field : new String[]{"specialitySelectInfoTj", "specialitySelectInfoGf", "specialitySelectMn", "specialityPlan"}) {
                if (row.has(field) && row.get(field).isJsonArray()) sent = row.getAsJsonArray(field);
                item.remove(field);
            }
            item.remove("specialityList");
            item.addProperty("schemeNo", text(scheme, "schemeNo"));
            item.addProperty("remark1", text(scheme, "remake1"));
            item.addProperty("remark5", row.has("universityNo") ? text(row, "universityNo") : text(row, "remark4"));
            item.addProperty("remark3", "0".equals(text(row, "uniAndSpe")) ? 0 : 1);
            item.addProperty("universityIsObey", "0".equals(text(row, "remark5")) ? 0 : 1);
            Double flag = number(text(row, row.has("typeFlag") ? "typeFlag" : "disable"));
            item.addProperty("typeFlag", flag == null ? 0 : flag.intValue());
            item.add("basicUniversityinfo", yearRows(request.store, provinceId, text(row, "universityName"),
                    text(row, "specialityName"), text(row, "batchNum")));
            JsonArray majors = new JsonArray();
            for (int i = 0; sent != null && i < sent.size(); i++) {
                JsonObject major = sent.get(i).getAsJsonObject().deepCopy();
                major.addProperty("remark2", "0".equals(text(major, major.has("isObey") ? "isObey" : "remark2")) ? 0 : 1);
                major.addProperty("remark3", "0".equals(text(major, major.has("isIntention") ? "isIntention" : "remark3")) ? 0 : 1);
                if (major.has("specialityNo")) major.addProperty("remark4", text(major, "specialityNo"));
                Double disabled = number(text(major, major.has("typeFlag") ? "typeFlag" : "disable"));
                major.addProperty("typeFlag", disabled == null ? 0 : disabled.intValue());
                major.addProperty("disable", major.get("typeFlag").getAsInt());
                majors.add(major);
            }
            item.add("specialityNames", majors);
            if (data.size() == 0) item.addProperty("designName", text(scheme, "designName"));
            data.add(item);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /**
     * Keeps the scheme as sent (setUniversitySelectCx, universitySelectGf or universityPlan rows) under
     * its number, replacing an earlier save of that number.
     */
    static Object save(Backend.Request request, String kind) {
        String studentId = request.text("studentId");
        if (request.json == null || Profiles.student(request.store, studentId) == null) {
            return fail("学生不存在");
        }
        if (!ofKind(request.text("schemeNo"), kind)) {
            return fail("方案编号错误");
        }
        JsonArray universities = null;
        for (String field : new String[]{"setUniversitySelectCx", "universitySelectGf", "universityPlan", "universitySelect"}) {
            JsonElement rows = request.json.getAsJsonObject().get(field);
            if (rows != null && rows.isJsonArray()) universities = rows.getAsJsonArray();
        }
        if (universities == null || universities.size() == 0) {
            return fail("请选择院校后保存");
        }
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        if (scheme != null && !text(scheme, "studentId").equals(studentId)) {
            return fail("方案编号错误");
        }
        if (scheme == null) scheme = request.store.insert("schemes", Backend.obj("schemeNo", request.text("schemeNo")));
        scheme.addProperty("studentId", studentId);
        scheme.addProperty("teacherId", request.text("teacherId"));
        scheme.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        scheme.addProperty("schemeType", request.number("schemeType", 1));
        scheme.addProperty("sendState", request.number("sendState", 1));
        scheme.addProperty("readState", request.number("readState", 1));
        scheme.addProperty("showYears", request.text("showYears"));
        scheme.addProperty("scoreFrom", request.param("scoreFrom") != null ? request.text("scoreFrom") : "0");
        scheme.addProperty("scoreTo", request.param("scoreTo") != null ? request.text("scoreTo") : request.text("submitScore"));
        scheme.addProperty("designName", request.text("designName"));
        scheme.add("universities", universities.deepCopy());
        return Backend.obj("code", 1, "mesg", "保存成功");
    }

    // ---- admission data -----------------------------------------------------------------------

    /** "2024年" and "2024" name the same year. */
    static String year(JsonObject row) {
        return text(row, "years").replace("年", "");
    }

    /**
     * The year rows of a university's admission in the province (of one of its majors when
     * specialityName is given; of one batch when batchNum is), newest first, each with the
     * university's lowest score of its year.
     */
    static JsonArray yearRows(Store store, String provinceId, String universityName, String specialityName, String batchNum) {
        boolean major = !specialityName.isEmpty();
        List<JsonObject> rows = store.filter(major ? "speciality_scores" : "university_scores", row ->
                text(row, "provinceId").equals(provinceId) && text(row, "universityName").equals(universityName)
                        && (!major || text(row, "specialityName").equals(specialityName))
                        && (batchNum.isEmpty() || text(row, "batchNum").equals(batchNum)));
        rows.sort(Comparator.comparing(Schemes::year).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = Backend.obj("uuid", universityName + "-" + specialityName + "-" + year(row),
                    "provinceId", provinceId, "universityName", universityName, "years", year(row));
            for (String field : new String[]{"universityCode", "planNum", "minScore", "minDifference", "minRanking"}) {
                item.addProperty(field, text(row, field));
            }
            for (JsonObject university : store.where("university_scores", "universityName", universityName)) {
                if (text(university, "provinceId").equals(provinceId) && year(university).equals(year(row))) {
                    item.addProperty("universityMinScore", text(university, "minScore"));
                }
            }
            data.add(item);
        }
        return data;
    }

    /** JSON provinceId, universityName, batchNum and, for a major, specialityName. */
    private static Object enrolment(Backend.Request request) {
        return Backend.obj("code", 1, "mesg", "成功", "data", yearRows(request.store, request.text("provinceId"),
                request.text("universityName"), request.text("specialityName"), request.text("batchNum")));
    }

    /**
     * GetUniversityListPostParam: the universities admitting in the province in the year
     * (selectYear, else currentYear) whose lowest score lies within scoreFrom..scoreTo (in either
     * order, 0 or absent leaving that end open), by name, city, batch, a major they teach and
     * subject; best first, one page of pSize. Zhejiang admits by major: there a row is one major
     * of a university, with the major's scores and the university's code and subject type.
     */
    static Object searchUniversities(Backend.Request request) {
        String provinceId = request.text("provinceId");
        String year = request.text("selectYear").isEmpty() ? request.text("currentYear") : request.text("selectYear");
        Double from = number(request.text("scoreFrom"));
        Double to = number(request.text("scoreTo"));
        double low = Math.min(from == null ? 0 : from, to == null ? 0 : to);
        double high = Math.max(from == null ? 0 : from, to == null ? 0 : to);
        boolean byMajor = "zhejiang".equals(request.text("pShort"));
        String speciality = request.text("specialityName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : request.store.where(byMajor ? "speciality_scores" : "university_scores", "provinceId", provinceId)) {
            String name = text(row, "universityName");
            JsonObject university = request.store.find("universities", "universityName", name);
            Double score = number(text(row, "minScore"));
            // A major's row takes its university's code and subject type from the university's own row of that year.
            JsonObject own = !byMajor ? row : request.store.filter("university_scores", other -> text(other, "provinceId")
                    .equals(provinceId) && text(other, "universityName").equals(name) && year(other).equals(year(row)))
                    .stream().findFirst().orElse(row);
            String subject = text(own, "subjectType");
            boolean teaches = byMajor ? text(row, "specialityName").contains(speciality) : !request.store.filter(
                    "university_specialities", major -> text(major, "universityName").equals(name)
                            && text(major, "specialityName").contains(speciality)).isEmpty();
            if (!year(row).equals(year) || university == null || (high > 0 && (score == null || score < low || score > high))
                    || !name.contains(request.text("universityName")) || (!speciality.isEmpty() && !teaches)
                    || (!request.text("cityName").isEmpty() && !text(university, "cityName").equals(request.text("cityName")))
                    || (!request.text("batchNum").isEmpty() && !text(row, "batchNum").equals(request.text("batchNum")))
                    || (!request.text("subjectType").isEmpty() && !"不限".equals(request.text("subjectType"))
                    && !subject.isEmpty() && !"综合".equals(subject) && !subject.equals(request.text("subjectType")))) {
                continue;
            }
            JsonObject item = row.deepCopy();
            item.addProperty("universityCode", text(own, "universityCode"));
            item.addProperty("subjectType", subject);
            item.addProperty("year", year);
            item.addProperty("years", year);
            item.add("cityName", university.get("cityName"));
            item.add("universityCharacteristic", university.get("universityCharacteristic"));
            item.addProperty("select", false);
            found.add(item);
        }
        found.sort(Comparator.comparing((JsonObject row) -> number(text(row, "minScore")) == null ? 0
                : number(text(row, "minScore"))).reversed());
        return Backend.obj("code", 1, "mesg", "成功", "data",
                Store.page(found, request.number("pNo", 1), request.number("pSize", 20)));
    }
}
