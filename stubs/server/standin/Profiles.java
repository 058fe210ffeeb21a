/*
 * The backend stand-in's profile endpoints (test sources): a student's profile (the user of
 * data/users.json joined with data/profiles.json, the nation and the service teachers' names from
 * data/nations.json and data/teachers.json), saving it, the nation list, whether the student has the
 * gaokao service (a service step) or the Hong Kong/Macau/Taiwan one (a teacher), whether the step the teacher finished
 * awaits the student's evaluation (spare3), the app's latest version (data/versions.json) and
 * the complaints or requests for another adviser (about the teacher named, else the student's own),
 * which are kept in the "feedbacks" table.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Profiles {
    /** The profile fields that setUserBasicInfo saves, as the app sends them. */
    private static final String[] SAVED = {"schoolName", "parentsName", "estimateScore", "rankingNo", "mainScore",
            "examination", "professionalSorting", "districtSorting", "freeMedical", "freeNormal",
            "chineseForeignCooperative", "directional", "militarySchool", "otherInfo", "idNumber", "sex", "nations",
            "gaokaoScore"};

    private Profiles() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "service/login/getUserBasicInfo", Profiles::basicInfo);
        backend.on("POST", Backend.MAIN + "service/login/setUserBasicInfo", Profiles::saveBasicInfo);
        backend.on("POST", Backend.MAIN + "gangAoTai/nationInfo", request ->
                Backend.obj("code", "1", "mesg", "成功", "data", request.store.table("nations")));
        backend.on("POST", Backend.MAIN + "Service/Plan/ifCanLogin", request -> canLogin(request, false));
        backend.on("POST", Backend.MAIN + "Service/Plan/ifCanLoginHmt", request -> canLogin(request, true));
        backend.on("POST", Backend.MAIN + "service/newVersionNumber", Profiles::version);
        backend.on("POST", Backend.MAIN + "Service/Plan/feedback", request -> feedback(request, "teacherID"));
        backend.on("POST", Backend.MAIN + "gangAoTai/feedback", request -> feedback(request, "teacherIdHmt"));
    }

    /** The student with this student code (studentId), or null. */
    static JsonObject student(Store store, String studentId) {
        return store.find("users", "studentCode", studentId);
    }

    /** The student's saved profile row, or a new one not yet saved (sex 9999: not set). */
    static JsonObject profile(Store store, String studentId) {
        JsonObject profile = store.find("profiles", "studentId", studentId);
        return profile != null ? profile : Backend.obj("studentId", studentId, "sex", 9999);
    }

    private static String teacherName(Store store, JsonElement id) {
        JsonObject teacher = id == null ? null : store.find("teachers", "id", id.getAsString());
        return teacher == null ? null : teacher.get("name").getAsString();
    }

    private static Object basicInfo(Backend.Request request) {
        JsonObject user = student(request.store, request.text("studentId"));
        if (user == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonObject data = profile(request.store, request.text("studentId")).deepCopy();
        for (String field : new String[]{"studentName", "mobileNo", "provinceId", "subjectType"}) {
            data.add(field, user.get(field));
        }
        for (String field : new String[]{"estimateAdd", "simulationAdd"}) {
            if (!data.has(field)) data.addProperty(field, "0");
        }
        String step = user.get("serviceId").getAsString();
        data.addProperty("serviceId", step);
        // spare3 "2": the step the teacher finished (stepFinished) awaits its evaluation; "1" once evaluated or refused.
        if (data.has("stepFinished") && data.get("stepFinished").getAsString().equals(step)) {
            boolean evaluated = false;
            for (String table : new String[]{"evaluations", "messages"}) {
                evaluated |= !request.store.filter(table, row -> request.text("studentId").equals(Schemes.text(row, "studentId"))
                        && "gaokao".equals(Schemes.text(row, "service")) && step.equals(Schemes.text(row, "serviceId"))).isEmpty();
            }
            data.addProperty("spare3", evaluated ? "1" : "2");
        }
        data.add("serviceTeacherid", user.get("teacherID"));
        data.addProperty("serviceTeacherName", teacherName(request.store, user.get("teacherID")));
        data.addProperty("serviceTeacherNameHmt", teacherName(request.store, data.get("teacherIdHmt")));
        JsonObject nation = data.has("nations") ? request.store.find("nations", "nationId", data.get("nations").getAsString()) : null;
        if (nation != null) {
            data.add("nationName", nation.get("nationName"));
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    private static Object saveBasicInfo(Backend.Request request) {
        if (student(request.store, request.text("studentId")) == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        String nations = request.param("nations");
        if (nations != null && request.store.find("nations", "nationId", nations) == null) {
            return Backend.obj("code", 0, "mesg", "民族不存在");
        }
        JsonObject profile = profile(request.store, request.text("studentId"));
        if (!request.store.table("profiles").contains(profile)) request.store.insert("profiles", profile);
        for (String field : SAVED) {
            if (request.param(field) != null) profile.addProperty(field, request.param(field));
        }
        return Backend.obj("code", 1, "mesg", "修改成功");
    }

    /** Code 1 when the student with this phone is in the gaokao service (a service step) or has an HMT teacher. */
    private static Object canLogin(Backend.Request request, boolean hmt) {
        JsonObject user = request.store.find("users", "mobileNo", request.text("mobileNo"));
        boolean open = user != null && (hmt ? profile(request.store, user.get("studentCode").getAsString())
                .has("teacherIdHmt") : user.get("serviceId").getAsInt() != 0);
        return open ? Backend.obj("code", 1, "mesg", "成功") : Backend.obj("code", 0, "mesg", "您未开通此项服务");
    }

    /** Code 0 when a version later than the one sent exists. */
    private static Object version(Backend.Request request) {
        for (JsonObject version : request.store.table("versions")) {
            if (compare(version.get("version").getAsString(), request.text("version")) > 0) {
                return Backend.obj("code", 0, "mesg", "有新版本", "data", version.get("version"));
            }
        }
        return Backend.obj("code", 1, "mesg", "已是最新版本");
    }

    private static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = (i < left.length ? Integer.parseInt(left[i]) : 0)
                    - (i < right.length && right[i].matches("\\d+") ? Integer.parseInt(right[i]) : 0);
            if (difference != 0) return difference;
        }
        return 0;
    }

    /** Keeps a complaint (type "0") or a request for another adviser ("1") about the student's teacher. */
    private static Object feedback(Backend.Request request, String teacherField) {
        String studentId = request.text("studentId");
        JsonObject user = student(request.store, studentId);
        if (user == null) {
            return Backend.obj("code", 0, "mesg", "学生不存在");
        }
        JsonObject row = "teacherID".equals(teacherField) ? user : profile(request.store, studentId);
        String teacherId = request.text("teacherId").isEmpty() && row.has(teacherField)
                ? row.get(teacherField).getAsString() : request.text("teacherId");
        if (request.store.find("teachers", "id", teacherId) == null) {
            return Backend.obj("code", 0, "mesg", "请先添加服务老师");
        }
        if (request.text("feedback").trim().isEmpty()) {
            return Backend.obj("code", 0, "mesg", "请输入投诉内容");
        }
        if (!"0".equals(request.text("type")) && !"1".equals(request.text("type"))) {
            return Backend.obj("code", 0, "mesg", "请选择投诉类型");
        }
        request.store.insert("feedbacks", Backend.obj("studentId", studentId, "teacherId", teacherId,
                "service", "teacherID".equals(teacherField) ? "gaokao" : "hmt", "type", request.text("type"),
                "feedback", request.text("feedback"), "created_at", System.currentTimeMillis() / 1000));
        return Backend.obj("code", 1, "mesg", "提交成功");
    }
}
