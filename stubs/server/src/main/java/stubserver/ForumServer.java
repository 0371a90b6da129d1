// Stand-in for the app's backend (API host, thread-page host, file host), for tests and local
// runs: a plain JDK HTTP server on 127.0.0.1 that keeps everything in memory (Store).
//
// The app finds it through two JVM system properties read by base/Config.kt:
//   forum.api.host = baseUrl()   → Config.IP = "<host>/app"; API calls are POST <base>/app/<path>
//   forum.h5.host  = baseUrl()   → Config.H5_HOST = "<host>/"; the thread page is
//                                  <base>/?id=&uid=&token=&fontScale=[&list_page=&list_id=]
// Set both before Config is first used (its URLs are built once per JVM).
// Uploads are served at <base>/files/<id>/<name>, seed media at <base>/static/<name>, the
// agreement pages at <base>/app/document/agree|yinshi. SMS codes are printed to System.out
// ("SMS code for <phone>: <code>") and kept in store().lastSmsCode(phone).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every request through one root handler that picks a branch by path prefix. API calls
 * merge the query string and the JSON, form or multipart body into one object, look up the caller
 * by its token while holding the store lock, and run the registered handler. The handler's result
 * and any extra top-level keys go into a code/msg/data envelope, and a thrown Req.Fail becomes its
 * own code and message. Routes that need login answer with their fail code when no user matches
 * the token. All store reads happen under a lock on the store, and any uncaught exception gives a
 * 500 reply.
 */
public final class ForumServer {
    interface H {
        JsonElement run(Req q) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final int fail;
        final H h;

        Route(boolean login, int fail, H h) {
            this.login = login;
            this.fail = fail;
            this.h = h;
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;

    public static ForumServer start(int port) throws IOException {
        return new ForumServer(port);
    }

    private ForumServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(baseUrl());
        ForumApi.register(this, store);
        ShopApi.register(this, store);
        RaceApi.register(this, store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        System.out.println("Stand-in forum server at " + baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers an API path (matched without case): login → callers without a valid token get fail. */
    void on(String path, boolean login, int fail, H h) {
        routes.put(path.toLowerCase(), new Route(login, fail, h));
    }

    public static void main(String[] args) throws IOException {
        ForumServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("forum.api.host=" + s.baseUrl() + " forum.h5.host=" + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/app/document/")) {
                String type = path.endsWith("yinshi") ? "2" : path.endsWith("agree") ? "1" : path.endsWith("about") ? "4" : "3";
                String body;
                synchronized (store) {
                    body = J.s(store.config().getAsJsonObject("docs"), type);
                }
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                        + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/") && routes.containsKey(path.substring(4).toLowerCase())) {
                api(ex, routes.get(path.substring(4).toLowerCase()), query);
            } else if (path.startsWith("/files/")) {
                byte[] data;
                JsonObject up;
                synchronized (store) {
                    int id = Integer.parseInt(path.split("/")[2]);
                    data = store.blobs.get(id);
                    up = store.row("uploads", id);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, J.s(up, "mime").isEmpty() ? "application/octet-stream" : J.s(up, "mime"), data);
            } else if (path.startsWith("/static/")) {
                boolean img = path.matches(".*\\.(png|jpg|jpeg|gif)$");
                send(ex, 200, img ? "image/png" : "application/octet-stream", img ? PNG : ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && query.containsKey("id")) {
                String page;
                synchronized (store) {
                    page = ForumApi.threadPage(store, query);
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, Route r, Map<String, String> query) throws Exception {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        JsonObject b = new JsonObject();
        query.forEach(b::addProperty);
        Req q;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (ct.contains("multipart/")) {
            q = multipart(raw, ct, b);
        } else {
            if (text.startsWith("{")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
            else form(text).forEach(b::addProperty);
            q = null;
        }
        JsonObject env;
        synchronized (store) {
            JsonObject me = store.byToken(J.s(b, "token").trim());
            if (q == null) q = new Req(b, me, r.fail);
            else q = copy(q, me, r.fail);
            if (r.login && me == null) {
                env = J.o("code", r.fail, "msg", J.s(b, "token").isBlank() ? "请先登录" : "登录已失效，请重新登录", "data", null);
            } else {
                try {
                    JsonElement data = r.h.run(q);
                    JsonObject res = J.o("code", q.code, "msg", q.msg, "data", data);
                    q.top.entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
                    env = res;
                } catch (Req.Fail f) {
                    env = J.o("code", f.code, "msg", f.getMessage(), "data", null);
                }
            }
        }
        String out = J.GSON.toJson(env);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + J.s(env, "code") + " " + J.s(env, "msg"));
        send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static Req copy(Req q, JsonObject me, int fail) {
        Req n = new Req(q.b, me, fail);
        n.file = q.file;
        n.fileName = q.fileName;
        n.fileMime = q.fileMime;
        return n;
    }

    /** Parses multipart/form-data: text parts become body keys, the file part goes to Req.file. */
    private static Req multipart(byte[] raw, String ct, JsonObject b) {
        Req q = new Req(b, null, 210);
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return q;
        // ISO-8859-1 maps bytes 1:1 to chars, so the file bytes survive the string split.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), body = part.substring(h + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            String name = find(head, "(?:^|[;\\s])name=\"([^\"]*)\""), fn = find(head, "filename=\"([^\"]*)\"");
            byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            if (fn != null) {
                q.file = bytes;
                q.fileName = fn;
                String m = find(head, "(?i)content-type:\\s*([^\\r\\n;]+)");
                q.fileMime = m == null ? "" : m.trim();
            } else if (name != null) {
                b.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String find(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
