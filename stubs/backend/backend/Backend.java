/* Stand-in for the app's own backend server (the "web/" API that OkHttpUtils talks to), which can't be had here:
 * a small in-memory server speaking the same protocol (AES request bodies and headSign keyed with R.string.http + the
 * timestamp header, {code, data, message} answers keyed with R.string.http2). Endpoints live in Api; prices, switches and
 * other configuration come from data.json beside this file, whose "files/..." paths it serves itself under its own base URL
 * (images as the app's launcher icon, .svga as a minimal animation, .html as a small page). Start: Backend.main(port) or
 * new Backend(...).start(0). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fennonia.commot.utils.encryption.AESUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Backend {

    /**
     * An answer other than 200: code and message go into the envelope. A refusal uses 403, whose
     * message the app shows; 500, which the app shows as an unknown error, is left for real failures.
     */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path, params (query string or decrypted body), the signed-in user (or null) and the language. */
    public static class Req {
        String path, lang;
        JSONObject p, me;

        String s(String k) {
            String v = p.getString(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            return (int) d(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int page() {
            return Math.max(1, i("pageNumber"));
        }

        String uid() {
            return me.getString("userId");
        }
    }

    final String http, http2;
    final JSONObject cfg;
    final Map<String, List<JSONObject>> db = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final java.util.Set<String> open = new java.util.HashSet<>();
    private int seq = 1000;
    private final Api api;
    private HttpServer server;
    private File image;

    public Backend(String http, String http2, File dataFile) throws IOException {
        this.http = http;
        this.http2 = http2;
        this.cfg = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        for (Object o : cfg.getJSONArray("momentLabels")) {
            t("labels").add((JSONObject) o);
        }
        for (Object o : cfg.getJSONArray("systemUsers")) {
            JSONObject u = (JSONObject) o;
            u.put("ryId", u.getString("userId"));
            t("users").add(u);
        }
        api = new Api(this);
        api.register();
    }

    /** Reads the keys `http` and `http2` from the app's strings.xml and the data file beside this class, under projectDir. */
    public static Backend fromProject(File projectDir) throws IOException {
        String xml = new String(Files.readAllBytes(new File(projectDir, "src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
        Backend b = new Backend(string(xml, "http"), string(xml, "http2"), new File(projectDir, "stubs/backend/backend/data.json"));
        b.image = new File(projectDir, "src/main/res/mipmap/ic_launcher.png");
        return b;
    }

    private static String string(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("string " + name + " not found");
        return m.group(1).trim();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = fromProject(new File(args.length > 1 ? args[1] : "."));
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("http://127.0.0.1:" + port + "/web/");
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/web/", this::serve);
        server.createContext("/files/", this::file);
        server.start();
        localize(cfg, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/web/";
    }

    /** The verification code last sent to this phone (as the SMS would bring it), for tests. */
    public synchronized String lastCode(String areaCode, String phone) {
        return codes.get(areaCode + phone);
    }

    /** Marks a payment order paid, as the payment provider's notification would: the only way an order gets paid. */
    public synchronized void markPaid(String orderId) {
        api.paid(orderId);
    }

    /** Decides a certification under review (approveCode as in certificationCenter), as the back office would. */
    public synchronized void review(String userId, String approveCode, boolean pass, String reason) {
        JSONObject c = one("certs", "userId", userId, "approveCode", approveCode);
        if (c == null) throw new IllegalArgumentException("no certification " + approveCode);
        c.put("approveStatus", pass ? "1" : "2");
        c.put("reasonMsg", pass ? "" : reason);
    }

    /** A table's rows as stored (users, orders, calls, callCancels, payFails, startups, ...), for tests. */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(t(table));
    }

    /** The live configuration read from data.json (app version, switches, ...), for tests that change what the server answers. */
    public synchronized JSONObject config() {
        return cfg;
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject env = new JSONObject(true);
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().substring("/web/".length());
            String ts = first(ex, "timestamp");
            String lang = first(ex, "language");
            r.lang = "zh".equals(lang) || "cht".equals(lang) ? lang : "en";
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                r.p = body.isEmpty() ? new JSONObject() : JSON.parseObject(decrypt(body, http + ts));
            } else {
                r.p = query(ex.getRequestURI().getRawQuery());
            }
            String headSign = first(ex, "headSign");
            JSONObject head = headSign.isEmpty() ? new JSONObject() : JSON.parseObject(decrypt(headSign, http + ts));
            Object data;
            synchronized (this) {
                Function<Req, Object> route = routes.get(r.path);
                if (route == null) throw new Fail(404, "not found: " + r.path);
                String token = head.getString("token");
                String uid = token == null ? null : sessions.get(token);
                r.me = uid == null ? null : user(uid);
                if (r.me == null && !open.contains(r.path)) throw new Fail(401, "Please log in again");
                if (r.me != null) r.me.put("activeTime", now());
                data = route.apply(r);
            }
            env.put("code", 200);
            env.put("data", data == null ? "" : data);
            env.put("message", "success");
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("data", "");
            env.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("data", "");
            env.put("message", String.valueOf(e.getMessage()));
        }
        byte[] out = AESUtils.encrypt(JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect), http2).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/text; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Points every "files/..." value of the configuration at this server. */
    private static void localize(Object v, String host) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                if (String.valueOf(e.getValue()).startsWith("files/")) e.setValue(host + e.getValue());
                else localize(e.getValue(), host);
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                if (String.valueOf(a.get(i)).startsWith("files/")) a.set(i, host + a.get(i));
                else localize(a.get(i), host);
            }
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        if (path.endsWith(".html")) {
            out = ("<html><body><h1>" + path.substring(path.lastIndexOf('/') + 1) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (path.endsWith(".svga")) {
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
                z.putNextEntry(new java.util.zip.ZipEntry("movie.spec"));
                z.write("{\"movie\":{\"viewBox\":{\"width\":300,\"height\":300},\"fps\":20,\"frames\":40}}".getBytes(StandardCharsets.UTF_8));
            }
            out = zip.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            out = Files.readAllBytes(image.toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String first(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static String decrypt(String text, String key) {
        try {
            return AESUtils.decrypt(text, key);
        } catch (RuntimeException e) {
            throw new Fail(500, "bad encryption");
        }
    }

    private static JSONObject query(String raw) {
        JSONObject p = new JSONObject(true);
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return p;
    }

    // ---- generic state and answer helpers ----

    void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    int nextId() {
        return ++seq;
    }

    /** Adds a row with a fresh keyId and createTime (ms). */
    JSONObject add(String table, Object... kv) {
        JSONObject row = o(kv);
        row.putIfAbsent("keyId", nextId());
        row.put("createTime", now());
        t(table).add(row);
        return row;
    }

    /** Rows whose fields equal the given values (compared as text). */
    Stream<JSONObject> q(String table, Object... kv) {
        return t(table).stream().filter(row -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!String.valueOf(kv[i + 1]).equals(row.getString((String) kv[i]))) return false;
            }
            return true;
        });
    }

    JSONObject one(String table, Object... kv) {
        return q(table, kv).findFirst().orElse(null);
    }

    long count(String table, Object... kv) {
        return q(table, kv).count();
    }

    void remove(String table, Object... kv) {
        t(table).removeAll(q(table, kv).collect(Collectors.toList()));
    }

    JSONObject user(String id) {
        return one("users", "userId", id);
    }

    JSONObject userOrFail(String id) {
        JSONObject u = user(id);
        if (u == null) throw fail(403, "user not found");
        return u;
    }

    /** {rows, pageNum}: one page of the list (pageNumber from 1) and the number of pages. */
    static JSONObject page(Req r, List<?> all, int size) {
        int from = Math.min(all.size(), (r.page() - 1) * size);
        return o("rows", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))),
                "pageNum", (all.size() + size - 1) / size);
    }

    private static volatile long clockShift;

    /** Runs the server's clock ahead by this much (0: the present again), for tests of what times out. */
    public static void shiftClock(long millis) {
        clockShift = millis;
    }

    static long now() {
        return System.currentTimeMillis() + clockShift;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A localized config value: {zh, en, cht} objects give the request's language, anything else its text. */
    static String loc(Object v, String lang) {
        if (v instanceof JSONObject) {
            String s = ((JSONObject) v).getString(lang);
            return s != null ? s : ((JSONObject) v).getString("en");
        }
        return v == null ? "" : String.valueOf(v);
    }

    /** Config items with a localized "value" as [{idKey, value}]. */
    JSONArray items(String key, String idKey, Req r) {
        JSONArray out = new JSONArray();
        for (Object o : cfg.getJSONArray(key)) {
            JSONObject it = (JSONObject) o;
            out.add(o(idKey, it.getString(idKey), "value", loc(it.get("value"), r.lang)));
        }
        return out;
    }

    void log(String line) {
        System.out.println("[backend] " + line);
    }
}
