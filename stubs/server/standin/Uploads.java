/*
 * The backend stand-in's uploaded files (test sources): the PDF and picture files that the app
 * downloads by their address (http://203.0.113.10:8081/upload/<name>, the questionnaire's pictures on
 * port 8084), read from data/upload.
 */
package standin;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

final class Uploads {
    static final String ADDRESS = "203.0.113.10:8081/upload/";

    private Uploads() {
    }

    static void register(Backend backend) {
        backend.on("GET", ADDRESS + "*", Uploads::file);
        backend.on("GET", "203.0.113.10:8084/upload/*", Uploads::file);
    }

    private static Object file(Backend.Request request) throws Exception {
        File file = new File(new File(Store.DATA, "upload"), request.tail());
        if (!file.isFile()) {
            throw new FileNotFoundException(request.tail());
        }
        return new Backend.Raw(request.tail().endsWith(".pdf") ? "application/pdf" : "image/png",
                Files.readAllBytes(file.toPath()));
    }
}
