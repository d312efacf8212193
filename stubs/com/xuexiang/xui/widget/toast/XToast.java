/* Stand-in for XUI's XToast (not served on Maven Central): plain android Toasts; with allowQueue(false) a new toast cancels the previous one. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {
    private static Toast last;

    private static Toast make(Context context, CharSequence text, int duration) {
        if (!Config.get().allowQueue && last != null) last.cancel();
        return last = Toast.makeText(context, text, duration);
    }

    private static Toast make(Context context, int resId, int duration) {
        return make(context, context.getText(resId), duration);
    }

    public static Toast normal(Context c, CharSequence t) { return make(c, t, Toast.LENGTH_SHORT); }
    public static Toast normal(Context c, int r) { return make(c, r, Toast.LENGTH_SHORT); }
    public static Toast normal(Context c, CharSequence t, int d) { return make(c, t, d); }
    public static Toast normal(Context c, int r, int d) { return make(c, r, d); }
    /**
     * The error, success, info and warning methods give the same plain toast as normal in this
     * stub, while XUI tints each kind and gives it its own icon.
     */
    public static Toast error(Context c, CharSequence t) { return make(c, t, Toast.LENGTH_SHORT); }
    public static Toast error(Context c, int r) { return make(c, r, Toast.LENGTH_SHORT); }
    public static Toast error(Context c, CharSequence t, int d) { return make(c, t, d); }
    public static Toast error(Context c, int r, int d) { return make(c, r, d); }
    public static Toast success(Context c, CharSequence t) { return make(c, t, Toast.LENGTH_SHORT); }
    public static Toast success(Context c, int r) { return make(c, r, Toast.LENGTH_SHORT); }
    public static Toast success(Context c, CharSequence t, int d) { return make(c, t, d); }
    public static Toast success(Context c, int r, int d) { return make(c, r, d); }
    public static Toast info(Context c, CharSequence t) { return make(c, t, Toast.LENGTH_SHORT); }
    public static Toast info(Context c, int r) { return make(c, r, Toast.LENGTH_SHORT); }
    public static Toast info(Context c, CharSequence t, int d) { return make(c, t, d); }
    public static Toast info(Context c, int r, int d) { return make(c, r, d); }
    public static Toast warning(Context c, CharSequence t) { return make(c, t, Toast.LENGTH_SHORT); }
    public static Toast warning(Context c, int r) { return make(c, r, Toast.LENGTH_SHORT); }
    public static Toast warning(Context c, CharSequence t, int d) { return make(c, t, d); }
    public static Toast warning(Context c, int r, int d) { return make(c, r, d); }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private boolean allowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
