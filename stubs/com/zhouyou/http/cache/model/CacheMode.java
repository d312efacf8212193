/* Stand-in for RxEasyHttp's CacheMode: the cache strategies the app uses. */
package com.zhouyou.http.cache.model;

public enum CacheMode { NO_CACHE, FIRSTREMOTE, CACHEANDREMOTEDISTINCT }
