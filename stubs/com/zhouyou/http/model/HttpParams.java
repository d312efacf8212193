/* Stand-in for RxEasyHttp's HttpParams: ordered string parameters. */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) { urlParamsMap.put(key, value == null ? "" : value); }
}
