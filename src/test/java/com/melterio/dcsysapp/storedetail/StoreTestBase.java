package com.melterio.dcsysapp.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** What the restaurant-page tests share: the server, a login, the page opened and loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {
    /**
     * Each test gets a fresh server here; tearDown stops it, so no state carries into the next
     * test.
     */
    protected ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    /** POSTs a form to the server stand-in as the logged-in user; returns its "data". */
    protected JsonObject post(String path, String... kv) {
        return ListsTestSupport.post(server, path, kv);
    }

    /** Logs the seed user in through the server and hands the token to the app's common params. */
    protected void login() {
        ListsTestSupport.login(server);
    }

    /** Runs the main looper, moving its clock, until the condition holds (replies come from a worker). */
    protected static void await(BooleanSupplier condition) {
        // A 15-second wall-clock limit, so a reply that never comes fails with "timed out" instead
        // of hanging the run.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moving the paused main looper's clock 100 ms per pass lets delayed posts run. The
            // short sleep gives the worker thread time to post its reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait quietly.
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the restaurant page and waits until its load chain has reached the comments. */
    protected StoreDetailActivity open(String rid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("RID", rid);
        StoreDetailActivity page = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        View reviews = page.findViewById(R.id.rv_yonghupinglun);
        View addReview = page.findViewById(R.id.iv_add_review);
        // Two end states count as loaded: the reviews list shown with the add button hidden, or
        // the reviews list hidden. && binds tighter than ||, so these are the only two.
        await(() -> reviews.getVisibility() == View.VISIBLE && addReview.getVisibility() == View.GONE
                || reviews.getVisibility() == View.GONE);
        return page;
    }

    /** Every text the view shows, its children's included. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown leaves out texts that are hidden or sit under a hidden parent. Each text ends
        // with a newline, so tests can match whole lines.
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Each call takes one started activity off the queue, in start order; it gives null when none
     * is left.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
