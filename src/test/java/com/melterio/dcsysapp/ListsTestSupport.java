package com.melterio.dcsysapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.http.HttpRequest;
import base.utils.MMKVUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Helpers of the user's list screens' tests: a logged-in user, list rows. */
public final class ListsTestSupport {
    private ListsTestSupport() {}

    /** POSTs a form to the server stand-in; returns the reply's data. */
    public static JsonObject post(ApiServer server, String path, String... kv) {
        try {
            return send(server, path, kv);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static JsonObject send(ApiServer server, String path, String... kv) throws java.io.IOException {
        // token and uid come first, read from MMKV, so login must already have run for calls that
        // need a user.
        StringBuilder body = new StringBuilder("token=" + MMKVUtils.getToken() + "&uid=" + MMKVUtils.getUId());
        // kv holds name, value pairs, and an odd count throws on the last name. Values are
        // URL-encoded; names are not.
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The base URL ends in "/", so the path's leading slash is dropped: "/basic/login" becomes
        // baseUrl + "basic/login".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any non-zero code fails the test, with the whole reply as the message.
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(reply);
        return reply.getAsJsonObject("data");
    }

    /** Logs the seed user in and gives the app its token and uid. */
    public static void login(ApiServer server) {
        JsonObject user = post(server, "/basic/login", "phone", "21000000", "password", "123456").getAsJsonObject("user");
        MMKVUtils.setToken(user.get("token").getAsString());
        MMKVUtils.setUId(user.get("uid").getAsString());
        // Called again because the token and uid just changed.
        HttpRequest.httpRequestData();
    }

    /** Builds and shows a screen, then lets its pull-to-refresh start (it runs after a delay). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of looper time lets the delayed auto refresh start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The activity the app started last (ARouter starts from the application). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Makes one load-more fail (the app pointed at a closed port) and end, then starts the next one at the server. */
    public static void loadMoreAfterAFailedOne(ApiServer server, SmartRefreshLayout refresh) {
        AppTestSupport.pointAppAt("http://127.0.0.1:1/");
        refresh.autoLoadMore();
        // Waits for the layout to return to None, which means the failed load-more has closed.
        ReviewEditActivityTest.await(() -> refresh.getState() == RefreshState.None);
        AppTestSupport.pointAppAt(server.baseUrl());
        refresh.autoLoadMore();
    }

    /** The shown row of a list at a position (the list is laid out first). */
    public static View row(RecyclerView list, int position) {
        // Exact 1080 x 4000 px lets the list lay out rows without a window. A position that does
        // not fit has no holder, and then this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
