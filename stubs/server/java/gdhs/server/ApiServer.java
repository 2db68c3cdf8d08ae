// Stand-in for the app's backend (api, H5 and log hosts): a local HTTP server with in-memory state.
package gdhs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every path the app calls (see shared/api-contract.md) from the catalogue in
 * stubs/server/data/catalogue.json and from per-user state kept in memory. Start with
 * {@code new ApiServer(0).start()}; {@link #baseUrl()} is the base for the api, H5 and log URLs.
 */
public class ApiServer {
    static final String NO_LOGIN_MSG = "请先登录";
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Model.Device> devices = new HashMap<>();
    final Map<String, Model.User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Map<String, Model.Order> orders = new LinkedHashMap<>();
    final Map<String, Model.Comment> comments = new LinkedHashMap<>();
    final Map<String, long[]> counts = new HashMap<>();
    private final int wantPort;
    private HttpServer http;
    private ExecutorService pool;
    private long clockOffset;
    private final byte[] png = java.util.Base64.getDecoder().decode( // a 1x1 PNG served for every image URL
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    Path uploads;
    JsonObject cat;
    String base;
    int seq = 1000;

    interface Route { JsonObject run(Call c) throws Err; }

    static class Err extends Exception {
        final int no;
        Err(int no, String msg) { super(msg); this.no = no; }
    }

    /** One API request: its JSON params and the caller found from the token. */
    static class Call {
        JsonObject p;
        Model.User u;
        boolean tokenSent;
        String device, token;

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long l(String k) {
            try { return new BigDecimal(s(k).trim()).longValue(); } catch (NumberFormatException e) { return 0; }
        }

        int i(String k) { return (int) l(k); }

        Model.User user() throws Err {
            if (u == null) throw tokenSent ? new Err(3000006, "登录已失效，请重新登录") : new Err(3000005, NO_LOGIN_MSG);
            return u;
        }
    }

    public ApiServer(int port) { this.wantPort = port; }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("gdhs.server.port", 8089);
        ApiServer s = new ApiServer(port);
        s.start();
        System.out.println("[gdhs-server] listening at " + s.baseUrl());
    }

    public synchronized ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantPort), 50);
        InetAddress lo = http.getAddress().getAddress();
        base = "http://" + (lo instanceof java.net.Inet6Address ? "[" + lo.getHostAddress() + "]" : lo.getHostAddress()) + ":" + port();
        cat = JsonParser.parseString(loadCatalogue().replace("{base}", base)).getAsJsonObject();
        uploads = Files.createTempDirectory("gdhs-uploads");
        new AccountApi(this).register();
        new ContentApi(this).register();
        new RewardApi(this).register();
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Test hook standing in for the payment notice: marks the order paid and grants its VIP days. */
    public synchronized boolean markOrderPaid(String orderId) {
        Model.Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        Model.User u = users.get(o.uid);
        if (u == null) return true;
        long from = Math.max(now(), u.vipEnd);
        u.vipEnd = from + o.vipDays * 86_400_000L;
        Model.User inviter = users.get(u.inviterId);
        if (inviter != null) {
            JsonArray pct = cat.getAsJsonArray("vip_share_percent");
            long share = o.price * pct.get(RewardApi.fxLevel(this, inviter) - 1).getAsInt() / 100;
            inviter.vipCredits.add(new long[]{share, now()});
            inviter.vipRewards.merge(u.id, share, Long::sum);
            log(inviter.vipCashLog, "好友" + u.nickname + "开通VIP分成", 1, share, 0, "冻结中");
        }
        return true;
    }

    /**
     * Test hook standing in for the back office's review: every withdrawal of the user still
     * 审核中 becomes 已到账, or 提现失败 with the reason (shown to the user) and the money returned.
     * Returns how many were reviewed.
     */
    public synchronized int reviewWithdrawals(String userId, boolean pass, String reason) {
        Model.User u = users.get(userId);
        if (u == null) return 0;
        int n = 0;
        for (boolean vip : new boolean[]{false, true}) {
            List<Model.Log> list = vip ? u.vipCashLog : u.cashLog;
            for (Model.Log l : new ArrayList<>(list)) {
                if (l.source != 1 || !l.remark.equals("审核中")) continue;
                n++;
                l.remark = pass ? "已到账" : "提现失败";
                if (pass) continue;
                l.remarkAsk = reason;
                if (vip) u.vipSpent -= l.num; else u.cash += l.num;
                log(list, "提现退回", 1, l.num, 0, "");
            }
        }
        return n;
    }

    /** The last SMS code sent to a phone (also written to the server log, as the gateway would). */
    public synchronized String lastSmsCode(String mobile) {
        String code = null;
        for (Map.Entry<String, String> e : smsCodes.entrySet()) if (e.getKey().endsWith(":" + mobile)) code = e.getValue();
        return code;
    }

    /** Moves the server's clock (server time, days for tasks and check-ins) by this many ms. */
    public synchronized void setClockOffset(long millis) { clockOffset = millis; }

    /** The catalogue read from the data file, with {base} resolved; changes show in later replies. */
    public JsonObject catalogue() { return cat; }

    long now() { return System.currentTimeMillis() + clockOffset; }

    LocalDate today() { return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate(); }

    String fmt(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    static String yuan(long fen) { return BigDecimal.valueOf(fen, 2).toPlainString(); }

    static String yuanShort(long fen) { return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString(); }

    String nextId() { return String.valueOf(++seq); }

    void out(String msg) { System.out.println("[gdhs-server] " + msg); }

    void log(List<Model.Log> list, String title, int symbol, long num, int source, String remark) {
        Model.Log e = new Model.Log();
        e.title = title; e.symbol = symbol; e.num = num; e.source = source; e.remark = remark; e.time = now();
        list.add(0, e);
    }

    long[] counts(String chapterId) { return counts.computeIfAbsent(chapterId, k -> new long[6]); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    static JsonObject result(boolean ok) { return obj("result", ok, "errorCode", 0, "errorMsg", "", "is_add_friend", false); }

    static JsonObject fail(String msg) { return obj("result", false, "errorCode", 1, "errorMsg", msg, "is_add_friend", false); }

    private String loadCatalogue() throws IOException {
        String prop = System.getProperty("gdhs.server.data");
        if (prop != null) return Files.readString(Paths.get(prop));
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data/catalogue.json");
            if (Files.exists(f)) return Files.readString(f);
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not found; set -Dgdhs.server.data=<file>");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    Model.User userFrom(Map<String, String> hdr) {
        String token = hdr.getOrDefault("gd-user-token", "");
        String uid = hdr.getOrDefault("gd-user-id", "");
        String uidOfToken = tokens.get(token);
        return uidOfToken != null && (uid.isEmpty() || uid.equals(uidOfToken)) ? users.get(uidOfToken) : null;
    }

    /** Headers gd-user-token/gd-user-id, or the same pair from the Cookie when the headers are absent. */
    static Map<String, String> identity(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        for (String h : new String[]{"gd-user-token", "gd-user-id", "gd-device-id"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) m.put(h, v);
        }
        m.replaceAll((k, v) -> v.equals("null") ? "" : v);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(ex.getRequestMethod())) {
                if (path.equals("/api/v1/Common/UploadImg")) { send(ex, 200, "application/json", upload(ex, body)); return; }
                if (path.equals("/api/log")) {
                    out("app log: " + new String(body, StandardCharsets.UTF_8));
                    send(ex, 200, "application/json", envelope(0, "", result(true)));
                    return;
                }
                send(ex, 200, "application/json", api(ex, path, body));
                return;
            }
            serveGet(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] api(HttpExchange ex, String path, byte[] body) {
        Route r = routes.get(path);
        if (r == null) return envelope(404, "接口不存在: " + path, null);
        Call c = new Call();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        try {
            c.p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(4000, "参数格式错误", null);
        }
        Map<String, String> id = identity(ex);
        c.device = id.getOrDefault("gd-device-id", "");
        synchronized (this) {
            c.token = id.getOrDefault("gd-user-token", "");
            c.tokenSent = !c.token.isEmpty();
            c.u = userFrom(id);
            try {
                JsonObject data = r.run(c);
                out(path + " " + text + " -> ok");
                return envelope(0, "", data);
            } catch (Err e) {
                out(path + " " + text + " -> errno " + e.no + " " + e.getMessage());
                return envelope(e.no, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(5000, "参数错误", null);
            }
        }
    }

    byte[] envelope(int errno, String msg, JsonObject data) {
        JsonObject o = obj("errno", errno, "errmsg", msg);
        if (errno != 0) o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private byte[] upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) return envelope(4000, "请选择图片", null);
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"images\"")) continue;
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            if (data.isEmpty()) break;
            String name;
            synchronized (this) { name = "img-" + nextId() + ".png"; }
            Files.write(uploads.resolve(name), data.getBytes(StandardCharsets.ISO_8859_1));
            out("upload stored " + name + " (" + data.length() + " bytes)");
            JsonArray list = new JsonArray();
            list.add(obj("oss_url", base + "/uploads/" + name));
            return envelope(0, "", obj("num", "1", "list", list));
        }
        return envelope(4000, "请选择图片", null);
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/") && name.endsWith(".mp4") && ContentApi.chapterByVid(this, name.substring(0, name.length() - 4)) != null) {
            // This is only a 24-byte ftyp box with no movie data after it, so a player gets no
            // playable video from this path.
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            send(ex, 200, "video/mp4", ftyp);
        } else if (path.startsWith("/download/") && name.endsWith(".apk")) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // This is a zip holding one plain-text entry, not a signed APK with a compiled
            // manifest, so Android cannot install it.
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(("version " + cat.getAsJsonObject("app").get("version").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
            send(ex, 200, "application/vnd.android.package-archive", bo.toByteArray());
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png);
        } else if (path.startsWith("/uploads/") && !name.isEmpty() && Files.exists(uploads.resolve(name))) {
            send(ex, 200, "image/png", Files.readAllBytes(uploads.resolve(name)));
        } else if (path.startsWith("/media/") || path.startsWith("/uploads/")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String html;
            synchronized (this) { html = ContentApi.page(this, path, q, userFrom(identity(ex))); }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
