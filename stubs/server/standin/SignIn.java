/*
 * The backend stand-in's sign-in endpoints (test sources): login, SMS code, register, forgotten and
 * changed password, on the users of data/users.json and those registered since. The SMS code is not
 * sent anywhere: it is kept in the store's "sms" table, where a test reads it.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Random;

final class SignIn {
    private static final Random RANDOM = new Random();

    private SignIn() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "service/login/getUserIfo2", SignIn::login);
        backend.on("POST", Backend.MAIN + "service/getCode", SignIn::sendCode);
        backend.on("POST", Backend.MAIN + "service/login/registerByUserName", SignIn::registerUser);
        backend.on("POST", Backend.MAIN + "service/login/updateUserName", SignIn::resetPassword);
        backend.on("POST", Backend.MAIN + "service/login/updateByUserName", SignIn::changePassword);
    }

    /** userName (the phone) and the md5 password. */
    private static Object login(Backend.Request request) {
        JsonObject user = request.store.find("users", "mobileNo", request.text("userName"));
        if (user == null || !user.get("password").getAsString().equals(request.text("password"))) {
            return Backend.obj("code", "0", "mesg", "用户名或密码错误");
        }
        boolean paid = request.store.isPaid(user.get("mobileNo").getAsString());
        JsonObject account = Backend.obj("id", user.get("id"), "user_type", 1,
                "user_name", user.get("mobileNo"), "mobile", user.get("mobileNo"),
                "real_name", user.get("studentName"), "user_nickname", user.get("studentName"),
                "avatar", "", "last_login_ip", "127.0.0.1",
                "last_login_time", (int) (System.currentTimeMillis() / 1000), "is_vip", paid ? 1 : 0);
        return Backend.obj("code", "1", "mesg", "登录成功", "data",
                Backend.obj("appUserInfo", user, "appJSONObject", Backend.obj("code", 200, "msg", "", "data", account)));
    }

    /** key "" asks for a new account's code, key = the phone for a known account's. */
    private static Object sendCode(Backend.Request request) {
        String mobile = request.text("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Backend.obj("code", 0, "mesg", "请输入正确的手机号码");
        }
        boolean known = request.store.find("users", "mobileNo", mobile) != null;
        if (request.text("key").isEmpty() && known) {
            return Backend.obj("code", 0, "mesg", "该手机号已注册");
        }
        if (!request.text("key").isEmpty() && !known) {
            return Backend.obj("code", 0, "mesg", "该手机号未注册");
        }
        JsonObject sms = request.store.find("sms", "mobile", mobile);
        if (sms == null) {
            sms = request.store.insert("sms", Backend.obj("mobile", mobile));
        }
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return Backend.obj("code", 1, "mesg", "验证码已发送");
    }

    /** Uses up the phone's SMS code if it is the one sent. */
    private static boolean takeCode(Store store, String mobile, String code) {
        JsonObject sms = store.find("sms", "mobile", mobile);
        return sms != null && sms.get("code").getAsString().equals(code) && store.remove("sms", sms);
    }

    private static Object registerUser(Backend.Request request) {
        String mobile = request.text("mobileNo");
        if (request.store.find("users", "mobileNo", mobile) != null) {
            return Backend.obj("code", 0, "mesg", "该手机号已注册");
        }
        if (request.text("password").isEmpty() || !takeCode(request.store, mobile, request.text("code"))) {
            return Backend.obj("code", 0, "mesg", "验证码错误");
        }
        JsonObject user = request.store.insert("users", Backend.obj("mobileNo", mobile, "password", request.text("password"),
                "studentName", "", "subjectType", "", "subjectCode", "", "teacherID", "", "provinceId", "",
                "provinceName", "", "pShort", "", "flag1", 0, "type", 0, "contractType", 0, "serviceId", 0));
        user.addProperty("studentCode", String.valueOf(20200000 + user.get("id").getAsInt()));
        return Backend.obj("code", 1, "mesg", "注册成功");
    }

    /** Forgotten password: the phone's SMS code sets a new md5 password. */
    private static Object resetPassword(Backend.Request request) {
        String mobile = request.text("mobileNo");
        JsonObject user = request.store.find("users", "mobileNo", mobile);
        if (user == null) {
            return Backend.obj("code", 0, "mesg", "该手机号未注册");
        }
        if (request.text("password").isEmpty() || !takeCode(request.store, mobile, request.text("code"))) {
            return Backend.obj("code", 0, "mesg", "验证码错误");
        }
        user.addProperty("password", request.text("password"));
        return Backend.obj("code", 1, "mesg", "密码修改成功");
    }

    /** Changed password: the student's old md5 password, then the new one. */
    private static Object changePassword(Backend.Request request) {
        JsonObject user = request.store.find("users", "studentCode", request.text("studentId"));
        if (user == null || !user.get("password").getAsString().equals(request.text("password"))) {
            return Backend.obj("code", 0, "mesg", "原密码错误");
        }
        if (request.text("passNewWord").isEmpty()) {
            return Backend.obj("code", 0, "mesg", "请输入新密码");
        }
        user.addProperty("password", request.text("passNewWord"));
        return Backend.obj("code", 1, "mesg", "修改成功");
    }
}
