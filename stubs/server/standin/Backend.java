/*
 * The backend stand-in (test sources, not part of the app): a small working replacement for the
 * app's servers. It listens on a free loopback port; the app's fixed addresses reach it through the
 * JVM proxy setting (http.proxyHost/http.proxyPort), so a request arrives in absolute form and is
 * routed by host:port and path. Each area registers its endpoints in one table (method + address
 * -> Handler); handlers answer from the seed data in stubs/server/data and from what earlier
 * requests saved in the Store.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnelio.bnjy.zhifen.BuildConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    /** The app's servers as host[:port]/base path, the way ReaderApi's factories address them. */
    public static final String MAIN = "203.0.113.10:8081/api/";
    public static final String WEB = "203.0.113.20:8084/";
    public static final String VIDEO = "video.example/";
    public static final String ZZZS = "203.0.113.10:9999/";
    public static final String GANGAOTAI = "203.0.113.30:8881/";
    public static final String ZHSZ = "203.0.113.40:8880/";

    /** One endpoint: gets the parsed request, returns the answer (turned into JSON, or a Raw). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON answer (a page, a file). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** What a handler sees: the address, the query, form and JSON fields, and the store. */
    public static final class Request {
        public final String method;
        public final String address;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonElement json;
        public final byte[] body;
        public final Store store;

        Request(String method, String address, Map<String, String> query, Map<String, String> form,
                JsonElement json, byte[] body, Store store) {
            this.method = method;
            this.address = address;
            this.query = query;
            this.form = form;
            this.json = json;
            this.body = body;
            this.store = store;
        }

        /** A field from the query, the form or a JSON object body, in that order; null if absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (json != null && json.isJsonObject()) {
                JsonElement value = json.getAsJsonObject().get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            return null;
        }

        /** param(name), or "" when absent. */
        public String text(String name) {
            String value = param(name);
            return value == null ? "" : value;
        }

        /** param(name) as a number, or fallback when absent or not a number. */
        public int number(String name, int fallback) {
            try {
                return Integer.parseInt(text(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The address's last path segment after a prefix route ("…/chapter_id=*"). */
        public String tail() {
            return address.substring(address.lastIndexOf('/') + 1);
        }
    }

    public static final Gson GSON = new Gson();
    private static Backend running;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = new Store();
    private HttpServer server;

    private Backend() {
        SignIn.register(this);
        Courses.register(this);
        Orders.register(this);
        Profiles.register(this);
        Evaluations.register(this);
        Mine.register(this);
        Chat.register(this);
        GangAoTai.register(this);
        News.register(this);
        Uploads.register(this);
        Schemes.register(this);
        ZhiFenSchemes.register(this);
        Estimations.register(this);
        Search.register(this);
        Assessments.register(this);
        Hubs.register(this);
    }

    /** Registers an endpoint: method "GET"/"POST", address as MAIN + "service/…" (a trailing * matches a prefix). */
    public void on(String method, String address, Handler handler) {
        routes.put(method + " " + address, handler);
    }

    public static Store store() {
        return start().store;
    }

    /** Starts the stand-in once, points the proxy setting at it and checks that setting. */
    public static synchronized Backend start() {
        if (running != null) return running;
        Backend backend = new Backend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        backend.server.start();
        int port = backend.server.getAddress().getPort();
        // The host's part: Retrofit hands Call callbacks to the main looper, as on a device, only
        // where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        for (String base : new String[]{BuildConfig.IP, "http://" + MAIN, "http://" + WEB, "http://" + VIDEO,
                "http://" + ZZZS, "http://" + GANGAOTAI, "http://" + ZHSZ}) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(base));
            InetSocketAddress via = proxies.isEmpty() || proxies.get(0).type() != Proxy.Type.HTTP
                    ? null : (InetSocketAddress) proxies.get(0).address();
            if (via == null || !"127.0.0.1".equals(via.getHostString()) || via.getPort() != port) {
                backend.server.stop(0);
                throw new IllegalStateException("The proxy setting does not send " + base
                        + " to the stand-in; no request may leave the machine.");
            }
        }
        running = backend;
        return backend;
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 && uri.getPort() != 80 ? ":" + uri.getPort() : "")
                : exchange.getRequestHeaders().getFirst("Host");
        String address = host + uri.getPath();
        String method = exchange.getRequestMethod();
        Handler handler = routes.get(method + " " + address);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (handler == null && key.endsWith("*") && (method + " " + address).startsWith(key.substring(0, key.length() - 1))) {
                handler = route.getValue();
            }
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        Object answer;
        if (handler == null) {
            System.err.println("stand-in: no endpoint for " + method + " " + address);
            status = 404;
            answer = obj("code", 404, "mesg", "no endpoint", "msg", "no endpoint");
        } else {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement json = type.contains("json") && !text.isEmpty() ? JsonParser.parseString(text) : null;
            Map<String, String> form = type.contains("x-www-form-urlencoded") ? fields(text) : new HashMap<>();
            try {
                answer = handler.handle(new Request(method, address, fields(uri.getRawQuery()), form, json, body, store));
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = obj("code", 500, "mesg", String.valueOf(e), "msg", String.valueOf(e));
            }
        }
        byte[] out;
        String contentType = "application/json;charset=utf-8";
        if (answer instanceof Raw) {
            out = ((Raw) answer).bytes;
            contentType = ((Raw) answer).contentType;
        } else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** A JSON object from name/value pairs: obj("code", 1, "mesg", "ok", "data", rows). */
    public static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add(String.valueOf(pairs[i]), GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }
}
