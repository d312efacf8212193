/* Stand-in for RxEasyHttp's BaseRequest: fluent params/cache settings; execute() runs the call over OkHttp on a
   daemon thread, parses {"code","msg","data"} with Gson, keeps a small disk cache and calls back on the main thread. */
package com.zhouyou.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXEC = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    protected final String url;
    protected final LinkedHashMap<String, String> params;
    private String cacheKey;
    private CacheMode cacheMode;
    private long cacheTime;
    private final int retryCount, retryDelay, retryIncreaseDelay, cacheVersion;
    private final GsonDiskConverter converter;

    protected BaseRequest(String path) {
        EasyHttp cfg = EasyHttp.getInstance();
        path = path.trim();
        String base = cfg.getBaseUrl() == null ? "" : cfg.getBaseUrl().trim();
        url = path.matches("(?i)https?://.*") ? path
                : (base.endsWith("/") ? base : base + "/") + (path.startsWith("/") ? path.substring(1) : path);
        params = cfg.getCommonParams().urlParamsMap;
        cacheMode = cfg.getCacheMode();
        cacheTime = cfg.getCacheTime();
        retryCount = cfg.getRetryCount();
        retryDelay = cfg.getRetryDelay();
        retryIncreaseDelay = cfg.getRetryIncreaseDelay();
        cacheVersion = cfg.getCacheVersion();
        converter = cfg.getDiskConverter();
    }

    @SuppressWarnings("unchecked")
    private R self() { return (R) this; }

    public R params(String key, String value) { params.put(key, value == null ? "" : value); return self(); }
    public R cacheKey(String key) { cacheKey = key; return self(); }
    public R cacheMode(CacheMode mode) { cacheMode = mode; return self(); }
    /** Seconds; -1 = never expires. */
    public R cacheTime(long seconds) { cacheTime = seconds; return self(); }

    protected abstract Request request(HttpUrl url) throws IOException;

    /**
     * Returns nothing, so a started call cannot be stopped here, unlike RxEasyHttp, whose execute
     * gives back a Disposable that cancels the request.
     */
    public <T> void execute(CallBack<T> callBack) {
        if (Looper.myLooper() == Looper.getMainLooper()) callBack.onStart();
        else postToMainThread(callBack::onStart);
        Type type = callBack.getType();
        EXEC.execute(() -> run(callBack, type));
    }

    static void postToMainThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private static void post(CallBack<?> cb, boolean end, Runnable r) {
        postToMainThread(() -> {
            if (end) cb.onCompleted();
            if (r != null) r.run();
        });
    }

    private <T> void run(CallBack<T> cb, Type type) {
        File file = cacheFile();
        String cached = readCache(file);
        boolean shown = cacheMode == CacheMode.CACHEANDREMOTEDISTINCT && cached != null && deliver(cb, type, cached, false);
        String body;
        try {
            body = fetch();
        } catch (ApiException e) {
            if (cacheMode == CacheMode.FIRSTREMOTE && cached != null) deliver(cb, type, cached, true);
            else post(cb, true, shown ? null : () -> cb.onError(e));
            return;
        }
        if (shown && body.equals(cached)) {
            post(cb, true, null);
            return;
        }
        if (deliver(cb, type, body, true) && file != null) {
            try { converter.save(file, body); } catch (IOException ignored) { }
        }
    }

    private String fetch() throws ApiException {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) throw new ApiException(ApiException.NETWORK_ERROR, "Bad URL: " + url);
        IOException last = null;
        for (int i = 0; i <= retryCount; i++) {
            if (i > 0) {
                try { Thread.sleep(retryDelay + (long) (i - 1) * retryIncreaseDelay); } catch (InterruptedException e) { break; }
            }
            try (Response r = CLIENT.newCall(request(u)).execute()) {
                if (!r.isSuccessful()) throw new ApiException(r.code(), "HTTP " + r.code() + " " + r.message());
                return r.body().string();
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ApiException(ApiException.NETWORK_ERROR, String.valueOf(last));
    }

    private <T> boolean deliver(CallBack<T> cb, Type type, String body, boolean end) {
        try {
            T data = parse(body, type);
            post(cb, end, () -> cb.onSuccess(data));
            return true;
        } catch (ApiException e) {
            post(cb, end, () -> cb.onError(e));
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) throws ApiException {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            int code = o.get("code").getAsInt();
            if (code != 0) {
                JsonElement m = o.get("msg");
                throw new ApiException(code, m == null || m.isJsonNull() ? "" : m.isJsonPrimitive() ? m.getAsString() : m.toString());
            }
            JsonElement d = o.get("data");
            if (d == null || d.isJsonNull()) return null;
            if (type == String.class) return (T) (d.isJsonPrimitive() ? d.getAsString() : d.toString());
            return GSON.fromJson(d, type);
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "Bad reply: " + e);
        }
    }

    private File cacheFile() {
        if (cacheMode == CacheMode.NO_CACHE) return null;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            File dir = new File(app.getCacheDir(), "easyhttp-" + cacheVersion);
            dir.mkdirs();
            String key = cacheKey != null ? cacheKey : url + params;
            return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
        } catch (Exception e) {
            return null;
        }
    }

    private String readCache(File f) {
        if (f == null || !f.isFile()) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - f.lastModified() > cacheTime * 1000) return null;
        try { return converter.load(f); } catch (IOException e) { return null; }
    }
}
