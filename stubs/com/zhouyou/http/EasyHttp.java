/* Stand-in for RxEasyHttp's EasyHttp (not served on Maven Central): global config singleton and request factory; calls go over OkHttp. */
package com.zhouyou.http;

import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private String baseUrl;
    private final HttpParams commonParams = new HttpParams();
    private int retryCount, retryDelay, retryIncreaseDelay;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1, cacheMaxSize;
    private int cacheVersion = 1;
    private GsonDiskConverter diskConverter = new GsonDiskConverter();

    public static EasyHttp getInstance() { return INSTANCE; }
    public static GetRequest get(String url) { return new GetRequest(url); }
    public static PostRequest post(String url) { return new PostRequest(url); }

    /**
     * Both arguments are ignored in this stub, whereas RxEasyHttp turns on request logging under
     * the given tag.
     */
    public EasyHttp debug(String tag, boolean debug) { return this; }
    public EasyHttp setBaseUrl(String url) { baseUrl = url; return this; }
    public EasyHttp setRetryCount(int n) { retryCount = n; return this; }
    public EasyHttp setRetryDelay(int ms) { retryDelay = ms; return this; }
    public EasyHttp setRetryIncreaseDelay(int ms) { retryIncreaseDelay = ms; return this; }
    public synchronized EasyHttp addCommonParams(HttpParams p) { commonParams.urlParamsMap.putAll(p.urlParamsMap); return this; }
    public EasyHttp setCacheMode(CacheMode m) { cacheMode = m; return this; }
    public EasyHttp setCacheTime(long seconds) { cacheTime = seconds; return this; }
    public EasyHttp setCacheDiskConverter(GsonDiskConverter c) { diskConverter = c; return this; }
    /**
     * The size is kept but never read, so the disk cache here has no size limit, unlike
     * RxEasyHttp's.
     */
    public EasyHttp setCacheMaxSize(long bytes) { cacheMaxSize = bytes; return this; }
    public EasyHttp setCacheVersion(int v) { cacheVersion = v; return this; }

    public String getBaseUrl() { return baseUrl; }
    public synchronized HttpParams getCommonParams() { HttpParams p = new HttpParams(); p.urlParamsMap.putAll(commonParams.urlParamsMap); return p; }
    public int getRetryCount() { return retryCount; }
    public int getRetryDelay() { return retryDelay; }
    public int getRetryIncreaseDelay() { return retryIncreaseDelay; }
    public CacheMode getCacheMode() { return cacheMode; }
    public long getCacheTime() { return cacheTime; }
    public int getCacheVersion() { return cacheVersion; }
    public GsonDiskConverter getDiskConverter() { return diskConverter; }
}
