/*
 * The backend stand-in's chat endpoints (test sources): the copy of each chat message that the app
 * keeps on its own server (the chat itself runs through the IM SDK stand-in), and the schemes that
 * the scheme picker offers for sending into a chat, by the student and the kind of scheme.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.List;

final class Chat {
    /** The list types 1, 2 and 3: recommended (TJ), estimation (GF) and zhifen (ZF) schemes. */
    private static final String[] SCHEME_KINDS = {"TJ", "GF", "ZF"};

    private Chat() {
    }

    static void register(Backend backend) {
        backend.on("POST", Backend.MAIN + "gangAoTai/insertHuanXinMessage", Chat::saveMessage);
        backend.on("POST", Backend.MAIN + "gangAoTai/getSchemeList", Chat::schemes);
    }

    /** Form msgContent, fromUserId, toUserId, msgType (txt, link, report, img, audio) and path. */
    private static Object saveMessage(Backend.Request request) {
        if (request.text("fromUserId").isEmpty() || request.text("toUserId").isEmpty()) {
            return Backend.obj("code", 0, "mesg", "缺少发送人或接收人");
        }
        request.store.insert("im_messages", Backend.obj("msgContent", request.text("msgContent"),
                "fromUserId", request.text("fromUserId"), "toUserId", request.text("toUserId"),
                "msgType", request.text("msgType"), "path", request.text("path")));
        return Backend.obj("code", 1, "mesg", "保存成功");
    }

    /** JSON studentId and type 1..3; the student's schemes of that kind. */
    private static Object schemes(Backend.Request request) {
        int type = request.number("type", 0);
        if (type < 1 || type > SCHEME_KINDS.length) {
            return Backend.obj("code", 0, "mesg", "方案类型错误");
        }
        String kind = SCHEME_KINDS[type - 1];
        List<JsonObject> rows = request.store.filter("schemes", row -> row.get("studentId").getAsString()
                .equals(request.text("studentId")) && row.get("schemeNo").getAsString().contains(kind));
        return Backend.obj("code", 1, "mesg", "", "data", rows);
    }
}
