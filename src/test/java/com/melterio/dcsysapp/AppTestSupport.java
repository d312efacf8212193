package com.melterio.dcsysapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import base.http.HttpRequest;
import base.http.HttpUrl;
import base.utils.MMKVUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * What the tests share: the API server stand-in started in-process with the app pointed at it,
 * ARouter's static state reset, and waiting for replies on the main looper.
 */
public final class AppTestSupport {
    private AppTestSupport() {}

    static {
        // Retrofit delivers callbacks on the main thread only on its Android platform, which it
        // picks when the VM says "Dalvik"; the host here is a JVM, so it sees that while it loads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            // Restored even if the builder throws, so later code sees the real VM name.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts a fresh server stand-in and points the app at it. */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        pointAppAt(server.baseUrl());
        return server;
    }

    public static void pointAppAt(String url) {
        // All of the app's base URLs go to the one server.
        HttpUrl.BASE_URL = url;
        HttpUrl.BASE_URL3 = url;
        HttpUrl.GOOGLE_MAP_ADDRESS = url;
        HttpUrl.fanYi = url;
        MMKVUtils.setBaseSaveUrl(url);
        // Called after every URL is set. login calls it again after the token and uid change.
        HttpRequest.httpRequestData();
    }

    /** Runs the main looper until the condition holds (replies arrive from a worker thread). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall time. After that the assert fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs only what is already due. The sleep gives the worker thread time to post
            // the reply.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Forgets ARouter's init and the click gates: Robolectric gives every test a new Application. */
    public static void resetRouter() throws Exception {
        // Both ARouter and _ARouter keep a hasInit flag, and both are cleared. Warehouse.clear
        // then drops what was loaded for the previous Application.
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // ButterKnife ignores clicks until its "enable again" task runs on the main looper; a test
        // that ends right after a click leaves that task behind, and the next test's looper drops it.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // PictureSelector ignores a second picker call within a short time of the last one.
        setStatic(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
    }

    /**
     * Works on private static fields. A renamed field throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The first view of this type in the tree below v (a dialog's list, for one). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> type) {
        // v itself is matched before its children. Returns null when no view of the type is in the
        // tree.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
