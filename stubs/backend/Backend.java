package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's own server (GUIDE §The backend stand-in): a small HTTP server on
 * 127.0.0.1 that answers the paths the app calls, whatever host the URL named, in the app's
 * envelope {ss, code, ec, em, dt, count, pageNum}. Answers are computed from the seed data
 * (/backend/seed.json, see {@link Data}) and the server's {@link State}.
 * Routes are matched by path suffix ("cms/api/u/login" finds "u/login"); each area registers its
 * handlers ({@link Accounts}, {@link Content}, {@link Mine}). Unknown paths are logged and get
 * {ss:true, dt:null}. Besides the API it serves solid-colour PNGs (/img/RRGGBB_WxH.png), uploads
 * (POST /upload/NAME, raw or multipart body → dt = URL; GET /files/...), small H5 pages (/h5/...)
 * and stand-in media bytes (/media/...).
 * Start in-process with {@link #start(int)} (0 = any free port) or standalone with main [port].
 */
public final class Backend {
    /** A route handler: returns the whole response body (usually an envelope map). */
    public interface Handler { Object handle(Req q) throws Exception; }

    /** Thrown by a handler to answer at once with the given body. */
    public static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Object body;
        Reply(Object body) { super(null, null, false, false); this.body = body; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static String base = "http://127.0.0.1";
    private static State state;
    private static Barrage barrage;
    private static String wsUrl;

    static {
        Accounts.register(ROUTES);
        Content.register(ROUTES);
        Mine.register(ROUTES);
        Live.register(ROUTES);
        Money.register(ROUTES);
    }

    private Backend() { }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with fresh state; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        state = new State(Data.load());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", Backend::exchange);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try { barrage = new Barrage(); wsUrl = barrage.begin(); } catch (InterruptedException e) { throw new IOException(e); }
        System.setProperty("api.ws", wsUrl);
        log("listening on " + base + ", chat socket " + wsUrl + "/barrage");
        return base;
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
        if (barrage != null) { try { barrage.stop(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } barrage = null; }
    }

    /** The running server's base URL (scheme://127.0.0.1:port). */
    public static String base() { return base; }

    /**
     * The chat socket's base URL (ws://127.0.0.1:port; also the system property api.ws): the app's
     * "/barrage?..." path goes after it. GET /ws on the HTTP server answers the same text.
     */
    public static String wsUrl() { return wsUrl; }

    static Barrage barrage() { return barrage; }

    /** The running server's state (users, tokens, SMS codes, lists). */
    public static State state() { return state; }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("api.server=" + base);
        Thread.currentThread().join();
    }

    static void log(String msg) { System.out.println("[backend] " + msg); }

    // ---- request handling ----

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) { send(ex, 200, "image/png", image(path.substring(5))); return; }
            if (path.startsWith("/files/")) { byte[] f; synchronized (state) { f = state.files.get(path.substring(7)); } send(ex, f == null ? 404 : 200, type(path), f == null ? new byte[0] : f); return; }
            if (path.startsWith("/media/")) { send(ex, 200, "video/mp4", new byte[Data.MEDIA_BYTES]); return; }
            if (path.equals("/ws")) { send(ex, 200, "text/plain", wsUrl.getBytes(StandardCharsets.UTF_8)); return; }
            if (path.startsWith("/h5/")) { send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(4) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)); return; }
            Object answer;
            if (path.startsWith("/upload/")) answer = upload(path.substring(8), ex.getRequestHeaders().getFirst("Content-Type"), body);
            else answer = route(new Req(ex, path, body));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            log("error " + ex.getRequestURI() + ": " + e);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object route(Req q) throws Exception {
        String key = q.path.replaceAll("^/+", "");
        while (true) {
            Handler h = ROUTES.get(key);
            if (h != null) {
                synchronized (state) {
                    try { return h.handle(q); } catch (Reply r) { return r.body; }
                }
            }
            int slash = key.indexOf('/');
            if (slash < 0) break;
            key = key.substring(slash + 1);
        }
        log("unknown path " + q.path + " " + q.p);
        return ok(null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    /** One request: its path, its parameters (query, JSON object body or form fields, as strings) and token. */
    public static final class Req {
        public final String path, token;
        public final Map<String, String> p = new LinkedHashMap<>();

        /** The parameters of a JSON text or form (for socket frames). */
        Req(String text) { this.path = ""; this.token = null; parse(text.trim()); }

        Req(HttpExchange ex, String path, byte[] body) {
            this.path = path;
            this.token = ex.getRequestHeaders().getFirst("token");
            form(ex.getRequestURI().getRawQuery());
            parse(new String(body, StandardCharsets.UTF_8).trim());
        }

        private void parse(String text) {
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (text.contains("=") && !text.startsWith("--")) {
                form(text);
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** The parameter as a trimmed string, "" when absent. */
        public String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        /** The parameter as a number (numbers and numeric strings alike), or d. */
        public int i(String k, int d) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return d; }
        }

        public double d(String k) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        /** The logged-in user; a token unknown or logged out answers ec "000", no token a plain failure. */
        public State.Acct user() {
            if (token == null || token.isEmpty()) throw new Reply(fail("请先登录"));
            State.Acct a = state.tokens.get(token);
            if (a == null) throw new Reply(env(false, "000", "登录已失效，请重新登录", null));
            return a;
        }

        /** The logged-in user, or null (for content that only marks what the user has done). */
        public State.Acct userOrNull() { return token == null ? null : state.tokens.get(token); }

        /** Fails with msg when the parameter is empty. */
        public String need(String k, String msg) {
            if (s(k).isEmpty()) throw new Reply(fail(msg));
            return s(k);
        }
    }

    // ---- envelopes ----

    static Map<String, Object> env(boolean ss, String ec, String em, Object dt) {
        return m("ss", ss, "code", ss ? 0 : 1, "ec", ec, "em", em, "dt", dt);
    }

    static Map<String, Object> ok(Object dt) { return env(true, "", "", dt); }

    static Map<String, Object> fail(String em) { return env(false, "1", em, null); }

    /** One page of list (page counted from base, limit default 10) with count and pageNum. */
    static Map<String, Object> page(Req q, List<?> list, int base) {
        List<?> slice = slice(q, list, base);
        Map<String, Object> e = ok(slice);
        e.put("count", list.size());
        e.put("pageNum", q.i("page", base));
        e.put("currentPage", q.i("page", base));
        return e;
    }

    static <T> List<T> slice(Req q, List<T> list, int base) {
        int limit = q.i("limit", 10), from = (q.i("page", base) - base) * (limit <= 0 ? 10 : limit);
        if (limit <= 0) limit = 10;
        if (from < 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    /** A map from alternating keys and values, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---- images, uploads ----

    /** URL of a solid-colour PNG served by this server. */
    static String img(String rgb, int w, int h) { return base + "/img/" + rgb + "_" + w + "x" + h + ".png"; }

    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /** "RRGGBB_WxH.png" (or "RRGGBB.png", 64x64) as a PNG of that colour and size. */
    static synchronized byte[] image(String name) throws IOException {
        byte[] cached = IMAGES.get(name);
        if (cached != null) return cached;
        String[] parts = name.replace(".png", "").split("[_x]");
        int rgb, w = 64, h = 64;
        try { rgb = Integer.parseInt(parts[0], 16); } catch (NumberFormatException e) { rgb = name.hashCode() & 0xFFFFFF; }
        if (parts.length == 3) {
            w = Math.max(1, Math.min(1024, Integer.parseInt(parts[1])));
            h = Math.max(1, Math.min(1024, Integer.parseInt(parts[2])));
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        new DataOutputStream(ihdr).writeInt(w);
        new DataOutputStream(ihdr).writeInt(h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        IMAGES.put(name, png.toByteArray());
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Stores an upload (the raw body, or the first part of a multipart body); dt = its URL here. */
    private static Object upload(String name, String ctype, byte[] body) {
        if (ctype != null && ctype.contains("multipart/")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n"), end = text.indexOf("\r\n--", start + 4);
            if (start > 0 && end > start) body = Arrays.copyOfRange(body, start + 4, end);
        }
        String key = state.nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        synchronized (state) { state.files.put(key, body); }
        log("upload " + key + " (" + body.length + " bytes)");
        return ok(base + "/files/" + key);
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream";
    }

}
