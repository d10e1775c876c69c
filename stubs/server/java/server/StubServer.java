// Part of the replacement for the app's backend server (stubs/server, see README): not the real server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's backend server (stubs/server): a small working replacement written from the
 * app's own calls (ApiUrls, ApiResponseParser and their callers), on the JDK's HTTP server, listening
 * on 127.0.0.1 only. Base path /birdrv/; an API call is "/birdrv/<x>AppController.do?<action>", sent as
 * a form post with one field jsonStr (URL-encoded JSON), as multipart/form-data (text part jsonStr and
 * file parts), or as query parameters. Replies are {code, msg, success, data}; code -1 means a missing
 * or expired token on an endpoint that needs login. It also serves the placeholder images the data
 * names (/birdrv/img/), uploaded files (/birdrv/upload/), the WebView pages (/birdrv/h5/) and the
 * update package (/birdrv/download/). Run alone with main (port: system property birdrv.server.port,
 * default 18080) or in-process with start(port).
 */
public final class StubServer {
    public static final String BASE_PATH = "/birdrv/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { JsonElement handle(Req q) throws Exception; }

    /** A refused request: success false with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(1, msg); }

    static final class Upload { String field = "", fileName = "", contentType = ""; byte[] bytes; }

    /** One API request: its JSON parameters, its file parts, and the message of its reply. */
    static final class Req {
        final Store st;
        final JsonObject p;
        final List<Upload> files;
        String msg = "";

        Req(Store st, JsonObject p, List<Upload> files) {
            this.st = st; this.p = p; this.files = files;
        }

        String s(String k) { return Store.str(p, k); }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() { return Math.max(1, i("current_page", 1)); }

        /** The caller, if user_id/token name a live session; otherwise null (a guest). */
        Store.User viewer() { return st.session(s("user_id"), s("token")); }

        /** The caller of an endpoint that needs login; a missing or expired token ends the request with code -1. */
        Store.User user() {
            Store.User u = viewer();
            if (u == null) throw new Fail(-1, "登录已过期,请重新登录");
            return u;
        }

        Upload file() {
            for (Upload u : files) if (u.bytes.length > 0) return u;
            return null;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Path uploadDir;

    private StubServer(int port) throws IOException {
        uploadDir = Files.createTempDirectory("birdrv-upload");
        store = new Store(loadData(), uploadDir);
        UserApi.register(routes);
        ContentApi.register(routes);
        RvApi.register(routes);
        GeneralApi.register(routes);
        TravelApi.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "birdrv-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        store.base = baseUrl();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            Store.log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE_PATH; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temp dir is left behind
        }
        Store.log("stopped");
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(Integer.getInteger("birdrv.server.port", 18080));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    private static String loadData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/birdrv-server-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs/server/resources/birdrv-server-data.json"), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if (!path.startsWith(BASE_PATH)) {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rest = URLDecoder.decode(path.substring(BASE_PATH.length()), StandardCharsets.UTF_8);
            if (rest.endsWith(".do")) {
                api(ex, rest, query == null ? "" : query);
            } else {
                Pages.Resource r;
                synchronized (store) {
                    r = Pages.serve(store, rest, query(query == null ? "" : query), uploadDir);
                }
                if (r == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, r.type, r.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=UTF-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String controller, String query) throws IOException {
        int amp = query.indexOf('&');
        String action = controller + "?" + (amp < 0 ? query : query.substring(0, amp));
        JsonObject p = new JsonObject();
        List<Upload> files = new ArrayList<>();
        JsonObject reply;
        try {
            Map<String, String> fields = amp < 0 ? new LinkedHashMap<>() : query(query.substring(amp + 1));
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, type, fields, files);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) fields.put("jsonStr", text);
                else fields.putAll(query(text));
            }
            String json = fields.remove("jsonStr");
            if (json != null && json.startsWith("%")) json = URLDecoder.decode(json, StandardCharsets.UTF_8);
            if (json != null && !json.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(json.trim());
                if (!e.isJsonObject()) throw fail("参数格式错误");
                p = e.getAsJsonObject();
            }
            for (Map.Entry<String, String> f : fields.entrySet()) if (!p.has(f.getKey())) p.addProperty(f.getKey(), f.getValue());
            Handler h = routes.get(action);
            if (h == null) {
                reply = envelope(404, "接口不存在: " + action, false, new JsonPrimitive(""));
            } else {
                Req q = new Req(store, p, files);
                JsonElement data;
                synchronized (store) {
                    data = h.handle(q);
                }
                reply = envelope(0, q.msg, true, data == null ? new JsonPrimitive("") : data);
            }
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), false, new JsonPrimitive(""));
        } catch (com.google.gson.JsonParseException e) {
            reply = envelope(1, "参数格式错误", false, new JsonPrimitive(""));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            reply = envelope(500, "服务器内部错误", false, new JsonPrimitive(""));
        }
        Store.log(action + " user=" + Store.str(p, "user_id") + " -> success=" + reply.get("success") + " code="
                + reply.get("code") + " msg=" + Store.str(reply, "msg"));
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject envelope(int code, String msg, boolean success, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", success);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Parses a=b&c=d (URL-encoded); empty parts, as in "&&is_share=android", are skipped. */
    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static void multipart(byte[] body, String contentType, Map<String, String> fields, List<Upload> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw fail("缺少 multipart 边界");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 1 >= start && body[end - 1] == '\n') end--;
            if (end - 1 >= start && body[end - 1] == '\r') end--;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (sep >= 0 && sep <= end) {
                String headers = new String(body, start, sep - start, StandardCharsets.UTF_8);
                String name = null, fileName = null, type = "";
                for (String line : headers.split("\r?\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        fileName = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                int from = Math.min(sep + 4, end);
                byte[] content = java.util.Arrays.copyOfRange(body, from, end);
                if (fileName != null || (name != null && !type.isEmpty() && !type.toLowerCase().startsWith("text/"))) {
                    Upload u = new Upload();
                    u.field = name == null ? "" : name;
                    u.fileName = fileName == null ? "" : fileName;
                    u.contentType = type;
                    u.bytes = content;
                    files.add(u);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) return part.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
