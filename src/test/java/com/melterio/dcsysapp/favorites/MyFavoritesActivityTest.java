/*
 * Robolectric tests of the favourites screen against a local API server, with the user logged in
 * before each test. One test marks foods through the API, checks the restaurant and food lists,
 * paging, row taps and a refresh after everything is removed; the other checks that a failed first
 * load ends the refresh.
 */
package com.melterio.dcsysapp.favorites;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyFavoritesActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    @Test
    public void listsMarkedRestaurantsAndFoodsPagedAndTapOpensThePage() throws Exception {
        String[] foods = {"101", "102", "103", "104", "105", "106", "107", "111", "112", "113", "121"};
        // Eleven foods are marked so the list needs a second page.
        for (String id : foods) ListsTestSupport.post(server, "/user/markFavorite", "type", "food", "food_id", id);

        MyFavoritesActivity activity = ListsTestSupport.open(MyFavoritesActivity.class, null);
        RecyclerView restaurants = activity.findViewById(R.id.rv_restaurant);
        RecyclerView food = activity.findViewById(R.id.rv_food);
        // The first page shows 10 of the 11 foods; the restaurant list holds one.
        waitFor(() -> restaurants.getAdapter().getItemCount() == 1 && food.getAdapter().getItemCount() == 10);
        assertEquals("Napoli Pizza", ((TextView) row(restaurants, 0).findViewById(R.id.tv_fjct_name)).getText().toString());

        // A load-more that fails ends the footer, and the next one asks for the same page again.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        ListsTestSupport.loadMoreAfterAFailedOne(server, refresh);
        // The load-more after the failed one brings the eleventh food.
        waitFor(() -> food.getAdapter().getItemCount() == 11);
        // The first marked food was marked first, so it is the last one listed.
        assertEquals("Kung Pao Chicken", ((TextView) row(food, 10).findViewById(R.id.tv_cpfl_name)).getText().toString());

        row(restaurants, 0).performClick();
        Intent store = ListsTestSupport.started();
        // Tapping the restaurant starts its page with RID "3", the same id cancelled below.
        assertEquals("3", store.getStringExtra("RID"));
        row(food, 10).performClick();
        // The last row is food 101, marked first.
        assertEquals("101", ListsTestSupport.started().getStringExtra("foodId"));

        // Everything removed elsewhere: a refresh empties both lists and shows their empty views.
        ListsTestSupport.post(server, "/user/cancelFavorite", "type", "restaurant", "restaurant_id", "3");
        for (String id : foods) ListsTestSupport.post(server, "/user/cancelFavorite", "type", "food", "food_id", id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the load-more closes
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseQuickAdapter<?, ?> shops = (BaseQuickAdapter<?, ?>) restaurants.getAdapter(), dishes = (BaseQuickAdapter<?, ?>) food.getAdapter();
        // Both adapters must end with no data and an empty view set.
        waitFor(() -> shops.getData().isEmpty() && shops.hasEmptyView() && dishes.getData().isEmpty() && dishes.hasEmptyView());
    }

    @Test
    public void aFailedFirstLoadEndsTheRefresh() {
        // With the server stopped the first load fails, and the test waits for the refresh state
        // to return to None.
        server.stop();
        SmartRefreshLayout refresh = ListsTestSupport.open(MyFavoritesActivity.class, null).findViewById(R.id.refreshLayout);
        await(() -> refresh.getState() == RefreshState.None);
    }
}
