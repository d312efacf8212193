/*
 * Debug-logs any object; String.valueOf turns a null message into "null".
 */
package base.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
