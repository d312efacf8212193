/*
 * Robolectric tests of the restaurant list, opened with a TID extra (one also uses SID), against a
 * local ApiServer. The first test checks the rows returned for type 6 and that tapping a row
 * starts StoreDetailActivity with the restaurant's id. The second test stops the server and checks
 * that a failed load-more, a failed refresh and a failed first load each show one toast and return
 * the refresh layout to RefreshState.None. The failed helper counts toasts cumulatively, so its
 * calls pass 1, 2 and 3 in order.
 */
package com.melterio.dcsysapp.storelist;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.StoreDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRestaurantsOfATypeAndATapOpensTheRestaurant() {
        // The server has exactly one restaurant for type 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("TID", "6");
        RecyclerView list = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get().findViewById(R.id.rv_store_list);
        // the first refresh starts after the header's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        View item = list.getChildAt(0);
        assertEquals("Dragon Noodle Bar", text(item, R.id.tv_fjct_name));
        assertEquals("Asian", text(item, R.id.tv_leixing));
        assertEquals("45 Karangahape Road, Auckland", text(item, R.id.tv_jieshao));

        item.performClick();
        // Reads the intent that the row's click started, without running that activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), started.getComponent().getClassName());
        // RID carries the tapped restaurant's id to the detail screen.
        assertEquals("2", started.getStringExtra("RID"));
    }

    /** Runs the main looper, moving its clock, until a request's failure has shown its toast; then lets the list settle. */
    private static void failed(int toasts) {
        // Each poll advances the main looper by 100 ms, so delayed tasks such as the failure
        // handling and its toast get to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.shownToastCount() == toasts;
        });
        // One more second lets the refresh layout finish closing before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aFailedRequestEndsTheLoadMoreAndTheRefreshAndDropsTheOldRows() {
        // nothing cached (as when the cache has expired), so each request's failure reaches the screen
        EasyHttp.getInstance().setCacheMode(CacheMode.NO_CACHE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("TID", "6");
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_store_list);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getChildCount() > 0);
        // A second idle lets the first refresh finish, so the next load-more is not blocked by a
        // refresh that is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From here on every request fails.
        server.stop();
        refresh.autoLoadMore();
        failed(1);
        assertEquals(RefreshState.None, refresh.getState());
        // A refresh that fails also clears the rows it would have replaced.
        refresh.autoRefresh();
        failed(2);
        assertEquals(RefreshState.None, refresh.getState());
        // the old rows went with the refresh, so none is left to tap
        assertEquals(0, list.getChildCount());

        // SID opens the list in its other mode; its first automatic load fails too and produces
        // the third toast.
        intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("SID", "1");
        SmartRefreshLayout partners = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get().findViewById(R.id.refreshLayout);
        failed(3);
        assertEquals(RefreshState.None, partners.getState());
    }
}
