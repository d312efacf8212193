/*
 * Checks the app's ARouter route index end to end. For every route the test builds a router URI
 * with a sample value for each declared parameter and navigates to it. It then checks the started
 * intent's class and extras and creates the activity from that intent. A test server runs during
 * the test, and tearDown stops it and resets the router's static state.
 */
package com.melterio.dcsysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Every path of the app's route index opens its screen, with its parameters typed as the index says. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started before
     * any test code runs.
     */
    private final ApiServer server = AppTestSupport.startServer();

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    @Test
    public void everyRoutePathOpensItsActivityWithItsParameters() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root index maps each group name to the class that loads that group's routes.
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            Map<String, RouteMeta> routes = new HashMap<>();
            group.getConstructor().newInstance().loadInto(routes);
            for (RouteMeta meta : routes.values()) {
                StringBuilder uri = new StringBuilder("router://yugu" + meta.getPath() + "?");
                Map<String, String> values = new HashMap<>();
                for (Map.Entry<String, Integer> param : meta.getParamsType() == null ? Map.<String, Integer>of().entrySet() : meta.getParamsType().entrySet()) {
                    // The sample values read back unchanged: a boolean parameter gets "true", a
                    // double "1.5" and any other type "3", which an int or a string parameter both
                    // print as "3". For parameters a and b the URI ends "?a=3&b=3&", with the
                    // trailing ampersand left in place.
                    String value = param.getValue() == TypeKind.BOOLEAN.ordinal() ? "true" : param.getValue() == TypeKind.DOUBLE.ordinal() ? "1.5" : "3";
                    values.put(param.getKey(), value);
                    uri.append(param.getKey()).append('=').append(value).append('&');
                }
                ARouter.getInstance().build(Uri.parse(uri.toString())).navigation();
                // getNextStartedActivity removes the intent it returns, so each route is checked
                // against only the activity its own navigation started.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull(meta.getPath(), started);
                assertEquals(meta.getPath(), meta.getDestination().getName(), started.getComponent().getClassName());
                for (Map.Entry<String, String> value : values.entrySet()) {
                    assertEquals(meta.getPath() + " " + value.getKey(), value.getValue(), String.valueOf(started.getExtras().get(value.getKey())));
                }
                // This only creates the screen, so a route whose activity fails in onCreate with
                // these extras fails the test.
                Robolectric.buildActivity(meta.getDestination().asSubclass(Activity.class), started).create();
            }
        }
    }
}
