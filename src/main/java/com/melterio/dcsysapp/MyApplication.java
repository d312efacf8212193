/*
 * Application start-up: stores a static context, initializes MMKV, XUI and the default
 * SmartRefreshLayout header and footer, then prepares and starts ARouter before calling
 * HttpRequest.httpRequestData(). The router cache must be written before ARouter.init, so
 * initRouter keeps that order internally.
 */
package com.melterio.dcsysapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import base.http.HttpRequest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.XUI;

import java.util.Arrays;
import java.util.HashSet;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getContext() returns null before the application has been created.
     */
    private static Context context;
    /**
     * Route root and provider class names stored in ARouter's cache so that init finds the app's
     * routes without a dex scan.
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the later init calls can already use getContext().
        context = this;
        // MMKV is initialized before the router and HTTP setup, so any store access during them
        // finds MMKV ready.
        MMKV.initialize(this);
        XUI.init(this);
        // Every SmartRefreshLayout without its own header or footer gets the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        initRouter();
        HttpRequest.httpRequestData();
    }

    /**
     * ARouter finds the route classes by scanning dex files, which a JVM host has not; outside
     * debug mode it reads their names from its cache for the current version, so the cache is
     * written first.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit() writes synchronously, so the cache is on disk before ARouter.init below
            // reads it; the stored version name and code match the running build.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_ROOTS)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this failure is turned into an
            // unchecked error instead of being ignored.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
