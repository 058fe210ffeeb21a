/*
 * The backend stand-in's uploaded files (test sources): the app's uploads (gangAoTai/uploadFile, a
 * multipart form with one file part), kept in the Store, and the files that the app downloads by
 * their address (http://203.0.113.10:8081/upload/<name>, the questionnaire's pictures on port 8084):
 * an upload's, else one from data/upload.
 */
package standin;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Uploads {
    static final String ADDRESS = "203.0.113.10:8081/upload/";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Uploads() {
    }

    static void register(Backend backend) {
        backend.on("GET", ADDRESS + "*", Uploads::file);
        backend.on("GET", "203.0.113.10:8084/upload/*", Uploads::file);
        backend.on("POST", Backend.MAIN + "gangAoTai/uploadFile", Uploads::upload);
    }

    /** The first part that names a file: kept, and answered with its address in a list. */
    private static Object upload(Backend.Request request) {
        // Bytes as Latin-1 chars, one for one, to find the part's bounds; the first line is the delimiter.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n" + body.substring(0, Math.max(0, body.indexOf("\r\n")));
        Matcher name = FILE_NAME.matcher(body);
        int start = name.find() ? body.indexOf("\r\n\r\n", name.end()) : -1;
        if (start < 0) {
            return Backend.obj("code", 0, "mesg", "没有文件");
        }
        byte[] bytes = Arrays.copyOfRange(request.body, start + 4, body.indexOf(delimiter, start + 4));
        String saved = request.store.saveFile(new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8), bytes);
        return Backend.obj("code", 1, "mesg", "上传成功", "data", Collections.singletonList("http://" + ADDRESS + saved));
    }

    private static Object file(Backend.Request request) throws Exception {
        byte[] bytes = request.store.file(request.tail());
        File file = new File(new File(Store.DATA, "upload"), request.tail());
        if (bytes == null && !file.isFile()) {
            throw new FileNotFoundException(request.tail());
        }
        String type = URLConnection.guessContentTypeFromName(request.tail());
        return new Backend.Raw(type == null ? "application/octet-stream" : type,
                bytes != null ? bytes : Files.readAllBytes(file.toPath()));
    }
}
