/* Stand-in for XUI's XUI entry class (XUI is not served on Maven Central): holds the application context. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    /* The application given to init, else the running one (looked up reflectively). */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (Exception ignored) {
        }
        return sApp;
    }
}
