/*
 * Tests the screen that lists the user's own reviews in two tabs, restaurants and dishes, against
 * the local API server. Each test starts and logs into the server itself, and tearDown stops it.
 * One test reaches the screen through its route and pages both tabs, including after a failed
 * load-more. The other checks that a refresh with the server down still ends.
 */
package com.melterio.dcsysapp.review;

import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.api;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.await;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.startLoggedIn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    @Test
    public void reviewsOpenByRouteAndPageWithLoadMore() throws Exception {
        server = startLoggedIn();
        for (int i = 0; i < 11; i++) {
            api(server, "/comment/publishComment", "restaurant_id", "1", "type", "restaurant", "stars", "5", "content", "Visit " + i);
            api(server, "/comment/publishComment", "food_id", "101", "type", "food", "stars", "5", "content", "Dish " + i);
        }
        // Totals are read with a page size of 50, so they include any reviews the seed already had
        // beside the 11 added per type.
        int all = api(server, "/user/myComment", "type", "restaurant", "pageSize", "50").getAsJsonArray("comment_list").size();
        int dishes = api(server, "/user/myComment", "type", "food", "pageSize", "50").getAsJsonArray("comment_list").size();

        // Navigation only queues the start; the queued intent is then built into the real
        // activity.
        ARouter.getInstance().build("/review/a").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_restaurant), food = activity.findViewById(R.id.rv_food);
        // Each tab first shows one page of 10 of its at least 11 reviews; the null check covers
        // the adapter not being set yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && food.getAdapter().getItemCount() == 10);

        // A load-more that fails ends the footer, and the next one asks both tabs for the same page again.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        ListsTestSupport.loadMoreAfterAFailedOne(server, refresh);
        // Both tabs must reach their full totals and the footer must be idle, so the failed
        // load-more skipped no page.
        await(() -> list.getAdapter().getItemCount() == all && food.getAdapter().getItemCount() == dishes && refresh.getState() == RefreshState.None);
    }

    @Test
    public void aFailedRefreshEnds() throws Exception {
        server = startLoggedIn();
        // Stopped after login, so every request the screen makes fails.
        server.stop();
        SmartRefreshLayout refresh = Robolectric.buildActivity(ReviewActivity.class).setup().get().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        await(() -> refresh.getState() == RefreshState.None);
    }
}
