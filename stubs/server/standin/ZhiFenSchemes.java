/*
 * The backend stand-in's endpoints of the final ("知分") schemes (test sources), national, Shanghai
 * and Zhejiang: the teacher's search conditions and the province's send window
 * (data/service_plans.json), the university search and the majors a university admits (the
 * admission data that Schemes reads), the schemes as the save calls send them, listed, shown and
 * deleted through Schemes, the student's agreement or refusal of a teacher's scheme ("remake1" of
 * the scheme: "0" awaiting, "1" agreed, "2" refused) and the notice to the teacher ("messages").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class ZhiFenSchemes {
    private ZhiFenSchemes() {
    }

    static void register(Backend backend) {
        String plan = Backend.MAIN + "Service/Plan/";
        backend.on("POST", plan + "getSelectCondition", Schemes::conditions);
        backend.on("POST", plan + "getServicePlan", ZhiFenSchemes::servicePlan);
        backend.on("POST", plan + "getUniversityInfo", Schemes::searchUniversities);
        backend.on("POST", Backend.MAIN + "newService/Plan/getUniversityInfo", Schemes::searchUniversities);
        for (String call : new String[]{"getSpecialityZf", "selectSpecialityZf", "selectSpecialityZfSh"}) {
            backend.on("POST", plan + call, ZhiFenSchemes::majors);
        }
        backend.on("POST", plan + "setPlan", request -> Schemes.save(request, "ZF"));
        backend.on("POST", Backend.MAIN + "newService/Plan/setPlanSh", request -> Schemes.save(request, "ZF"));
        backend.on("POST", plan + "setPlanzfZj", request -> Schemes.save(request, "ZF"));
        backend.on("POST", plan + "getPlanList", request -> Schemes.list(request, "ZF", false));
        backend.on("POST", plan + "delPlanList", Schemes::delete);
        for (String call : new String[]{"getPlanInfo", "getPlanInfoNzf", "getPlanInfoNzfSh"}) {
            backend.on("POST", plan + call, Schemes::details);
        }
        backend.on("POST", plan + "changeSchemeListZfDgStatus", ZhiFenSchemes::agree);
        backend.on("POST", plan + "setMessageTyInfo", ZhiFenSchemes::notice);
    }

    /** Form provinceName: whether schemes may be sent and from when to when. */
    private static Object servicePlan(Backend.Request request) {
        JsonObject window = request.store.find("service_plans", "provinceName", request.text("provinceName"));
        if (window == null) {
            return Schemes.fail("未设置方案提交时间");
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", window);
    }

    /**
     * The majors a university admits in the province in a year (selectYear, currentYear or date)
     * and batch, best first, with the university's code.
     */
    private static Object majors(Backend.Request request) {
        String provinceId = request.text("provinceId");
        String university = request.text("universityName");
        String batch = request.text("batchNum");
        String year = request.text("selectYear");
        if (year.isEmpty()) year = request.text("currentYear");
        if (year.isEmpty()) year = request.text("date");
        String wanted = year;
        List<JsonObject> rows = request.store.filter("speciality_scores", row ->
                Schemes.text(row, "provinceId").equals(provinceId) && Schemes.text(row, "universityName").equals(university)
                        && (batch.isEmpty() || Schemes.text(row, "batchNum").equals(batch)) && Schemes.year(row).equals(wanted));
        rows.sort(Comparator.comparing((JsonObject row) -> Schemes.number(Schemes.text(row, "minScore"))).reversed());
        String code = "";
        for (JsonObject row : request.store.where("university_scores", "universityName", university)) {
            if (Schemes.text(row, "provinceId").equals(provinceId)) code = Schemes.text(row, "universityCode");
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            item.remove("years");
            item.addProperty("universityCode", code);
            data.add(item);
        }
        return Backend.obj("code", 1, "mesg", "成功", "data", data);
    }

    /** type "1" agrees to the teacher's scheme awaiting the student's answer, "2" refuses it. */
    private static Object agree(Backend.Request request) {
        JsonObject scheme = request.store.find("schemes", "schemeNo", request.text("schemeNo"));
        if (scheme == null || !Schemes.text(scheme, "studentId").equals(request.text("studentId"))) {
            return Schemes.fail("方案不存在");
        }
        if (!"0".equals(Schemes.text(scheme, "remake1"))) {
            return Schemes.fail("该方案已处理");
        }
        if (!"1".equals(request.text("type")) && !"2".equals(request.text("type"))) {
            return Schemes.fail("操作类型错误");
        }
        scheme.addProperty("remake1", request.text("type"));
        return Backend.obj("code", 1, "mesg", "操作成功");
    }

    /** The notice to the teacher that the student agreed to a scheme. */
    private static Object notice(Backend.Request request) {
        if (Profiles.student(request.store, request.text("studentId")) == null) {
            return Schemes.fail("学生不存在");
        }
        JsonObject row = Backend.obj("service", "gaokao", "created_at", System.currentTimeMillis() / 1000);
        for (String field : new String[]{"studentId", "teacherId", "serviceId", "msgType", "msgInfo", "readState",
                "schemeNo", "flag1"}) {
            row.addProperty(field, request.text(field));
        }
        request.store.insert("messages", row);
        return Backend.obj("code", 1, "mesg", "发送成功");
    }
}
