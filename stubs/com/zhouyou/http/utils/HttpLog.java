/* Stand-in for RxEasyHttp's HttpLog: logs through android.util.Log. */
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {
    public static void e(String msg) { Log.e("RxEasyHttp", String.valueOf(msg)); }
}
