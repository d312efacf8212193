/* Stand-in for the app's own API server (not available here): JDK HttpServer + Gson, in-memory
 * state seeded from /server/seed.json. Every reply is HTTP 200 {"code":0,"msg":"","data":{...}}
 * (errors: code != 0 and a message). Also serves generated images, uploads, stand-in payment
 * provider pages, and the geocoding / translator stand-ins. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static final String SIGN_KEY = "dcsys-app-sign";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws Exception; }

    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    record Upload(String field, String filename, String type, byte[] data) {}

    private final HttpServer http;
    final Store db;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();      // user token -> uid
    final Map<String, String> shopSessions = new HashMap<>();  // store login_token -> restaurant id
    final Map<String, String[]> codes = new HashMap<>();       // account -> {code, expiry ms, area}
    final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();

    private ApiServer(int port) throws IOException {
        db = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        UserApi.register(this);
        RestaurantApi.register(this);
        OrderApi.register(this);
        ShopApi.register(this);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last verification code sent to a phone number (without area) or e-mail, or null. */
    public synchronized String lastCode(String account) {
        String[] c = codes.get(UserApi.key(account));
        return c == null ? null : c[0];
    }

    /** A field of a user's stored record (e.g. "name", "allow_push_message"), or "" when unset. */
    public synchronized String userField(String uid, String key) {
        return Store.str(db.find("users", "uid", uid), key);
    }

    /** How many calls the given API path has answered. */
    public synchronized int requests(String path) {
        return hits.getOrDefault(norm(path), 0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in running at " + s.baseUrl());
    }

    void route(String path, Handler h) { routes.put(norm(path), h); }

    static String norm(String path) {
        String p = path.replaceAll("\\s+", "").replaceAll("/+", "/");
        p = p.replaceAll("^/|/$", "");
        return p.toLowerCase(Locale.ROOT);
    }

    String url(String rel) {
        return rel == null || rel.isEmpty() || rel.startsWith("http") ? rel : baseUrl() + rel;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = norm(ex.getRequestURI().getPath());
        hits.merge(path, 1, Integer::sum);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.matches("(img|uploads|provider|page)/.*")) System.out.println("[api] " + ex.getRequestMethod() + " /" + path);
            if (path.startsWith("img/")) {
                send(ex, "image/png", image(path));
                return;
            }
            if (path.startsWith("uploads/")) {
                Upload u = uploads.get(path.substring(8));
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, u.type(), u.data());
                return;
            }
            Req r = new Req(this, ex, body);
            if (path.startsWith("provider/") || path.startsWith("page/")) {
                send(ex, "text/html; charset=utf-8", OrderApi.page(r, path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            if (path.equals("maps/api/geocode/json")) reply = RestaurantApi.geocode(r);
            else if (path.equals("ajax.php")) reply = RestaurantApi.translate(r);
            else reply = call(path, r);
            System.out.println("[api] " + ex.getRequestMethod() + " /" + path + " -> "
                    + (reply.has("code") ? reply.get("code").getAsString() + " " + reply.get("msg").getAsString() : "ok"));
            send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(String path, Req r) {
        JsonObject out = new JsonObject();
        try {
            Handler h = routes.get(path);
            if (h == null) throw new ApiError(404, "Unknown API: /" + path);
            checkSign(r);
            Object data = h.handle(r);
            out.addProperty("code", 0);
            out.addProperty("msg", "");
            out.add("data", data == null ? new JsonObject() : j(data));
        } catch (ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
            out.add("data", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            out.addProperty("code", 500);
            out.addProperty("msg", "Server error: " + e);
            out.add("data", new JsonObject());
        }
        return out;
    }

    /** Signed calls carry signYugu and timestamp: signYugu = md5(SIGN_KEY + timestamp), within 600 s. */
    private static void checkSign(Req r) {
        String sign = r.s("signYugu");
        String ts = r.s("timestamp");
        if (sign.isEmpty() || ts.isEmpty()) return;
        long t;
        try {
            t = Long.parseLong(ts);
        } catch (NumberFormatException e) {
            t = 0;
        }
        if (t > 100_000_000_000L) t /= 1000;
        if (Math.abs(now() - t) > 600 || !md5(SIGN_KEY + ts).equalsIgnoreCase(sign))
            throw new ApiError(1, r.m("Signature error", "签名错误"));
    }

    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", bos);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bos.toByteArray();
        });
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException { send(ex, 200, type, data); }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    // ---- request ----

    static final class Req {
        final ApiServer srv;
        final Store db;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        private JsonObject user;
        private boolean userDone;

        Req(ApiServer srv, HttpExchange ex, byte[] body) {
            this.srv = srv;
            this.db = srv.db;
            form(ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (ct.contains("multipart/form-data")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            else if (ct.contains("json") && body.length > 0) {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                o.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String ct) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (!bm.find()) return;
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start), hdrEnd = indexOf(body, sep, start);
                if (next < 0 || hdrEnd < 0) break;
                String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
                String name = attr(headers, "name"), fn = attr(headers, "filename");
                Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                if (fn != null) files.add(new Upload(name, fn, tm.find() ? tm.group(1).trim() : "image/png", data));
                else if (name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int k = 0; k < b.length; k++) if (a[i + k] != b[k]) continue outer;
                return i;
            }
            return -1;
        }

        boolean has(String k) { return p.containsKey(k); }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** First non-empty of several parameter names. */
        String any(String... keys) {
            for (String k : keys) if (!s(k).isEmpty()) return s(k);
            return "";
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean zh() { return "2".equals(s("lang_id")); }

        String m(String en, String zh) { return zh() ? zh : en; }

        ApiError err(String en, String zh) { return new ApiError(1, m(en, zh)); }

        /** A seed text in the request's language: key_zh for lang_id 2 when present. */
        String t(JsonObject o, String k) {
            String z = Store.str(o, k + "_zh");
            return zh() && !z.isEmpty() ? z : Store.str(o, k);
        }

        String url(String rel) { return srv.url(rel); }

        /** The logged-in user (token + uid), or null. */
        JsonObject user() {
            if (!userDone) {
                userDone = true;
                String uid = srv.sessions.get(s("token"));
                if (uid != null && (s("uid").isEmpty() || uid.equals(s("uid")))) user = db.find("users", "uid", uid);
            }
            return user;
        }

        JsonObject needUser() {
            if (user() == null) throw new ApiError(103, m("Please log in again", "请重新登录"));
            return user;
        }

        String uid() { return Store.str(needUser(), "uid"); }

        /** Page of a list: pageNo (or page) from 1, pageSize (or page_size), default 10. */
        <T> List<T> page(List<T> all) {
            int no = Math.max(1, i(s("pageNo").isEmpty() ? "page" : "pageNo", 1));
            int size = Math.max(1, i(s("pageSize").isEmpty() ? "page_size" : "pageSize", 10));
            int from = Math.min(all.size(), (no - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ---- helpers ----

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000)); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Builds a JsonObject from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(j(x)));
            return a;
        }
        return GSON.toJsonTree(v);
    }
}
