package com.melterio.dcsysapp.main.fragment;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.http.HttpRequest;
import base.utils.MMKVUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.MainActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the profile, personal data and settings tests share: the main screen on its profile tab,
 * and a login through /basic/login.
 */
public final class ProfileTestSupport {
    /**
     * Static, so it outlives a test; destroyHosts must clear it or the next test would tear down
     * hosts it never built.
     */
    private static final List<ActivityController<?>> hosts = new ArrayList<>();

    private ProfileTestSupport() {}

    /** Starts the main screen (with the intent that "/main/a" gives, or none) and opens its profile tab. */
    public static MainActivity host(Intent intent) {
        // setup() runs create through resume; the profile tab opens only with the click after it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        hosts.add(c);
        click(c.get(), R.id.tv_tab_profile);
        return c.get();
    }

    /** Destroys the hosts, so their profile tabs leave the EventBus. */
    public static void destroyHosts() {
        // Pending main-looper work runs first, so nothing the test posted fires on a destroyed
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : hosts) c.pause().stop().destroy();
        hosts.clear();
    }

    /** Logs the seeded demo user in through the server and stores the session as the app does; returns the uid. */
    public static String login() {
        // One-slot array so the anonymous callback can hand back the reply; null means no answer
        // yet, and it stays null on an error.
        String[] reply = new String[1];
        EasyHttp.post("/basic/login").params("phone", "21000000").params("password", "123456")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply[0] = s;
                    }

                    @Override
                    public void onError(ApiException e) {
                        throw new AssertionError(e.getMessage());
                    }
                });
        waitFor(() -> reply[0] != null);
        JsonObject u = JsonParser.parseString(reply[0]).getAsJsonObject().getAsJsonObject("user");
        // sex is the only field read as a number. A missing key returns null here and fails with a
        // NullPointerException.
        MMKVUtils.setAllUserInfo(u.get("token").getAsString(), u.get("uid").getAsString(), u.get("name").getAsString(),
                u.get("head").getAsString(), u.get("sex").getAsInt(), u.get("phone").getAsString(), u.get("email").getAsString());
        HttpRequest.httpRequestData();
        // The uid is returned so tests can read that user's fields from the server.
        return u.get("uid").getAsString();
    }

    /** Taps a view as the user would; ButterKnife's debounce needs the main looper to run after it. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    public static void confirm(Dialog d) {
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label of a menu row. */
    public static String label(View root, int rowId) {
        // Assumes the row is a ViewGroup whose first child is the label TextView. Any other layout
        // fails with a ClassCastException.
        return ((TextView) ((ViewGroup) root.findViewById(rowId)).getChildAt(0)).getText().toString();
    }
}
