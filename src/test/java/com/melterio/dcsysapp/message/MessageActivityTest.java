/*
 * Drives the message list screen under Robolectric against a local API server that setUp starts
 * and logs into and tearDown stops. The first test follows a message into the web page it links
 * to, then deletes it. The second points the app at a dead address between loads. It checks that
 * failed refreshes and load-mores end their spinners, and that paging resumes from the right page,
 * including after a delete. Both tests delete through deleteFirst.
 */
package com.melterio.dcsysapp.message;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderpay.OrderPayActivityTest;
import com.melterio.dcsysapp.webview.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /** A port nothing listens on: every request fails. */
    private static final String DOWN = "http://127.0.0.1:1/";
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

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_message_title)).getText().toString();
    }

    /** Deletes the first message through a long press, held and released; the release opens no page. */
    private static void deleteFirst(RecyclerView list) {
        View row = row(list, 0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moving the looper clock on a full second passes the long-press timeout while the finger
        // is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A tap would have started an activity, so null shows the release was not taken as a
        // click; item 0 of the popup left open is then clicked, which the callers' row counts show
        // deletes the message.
        assertNull(ListsTestSupport.started());
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
    }

    @Test
    public void listsMessagesOpensALinkAndDeletesOne() {
        MessageActivity activity = ListsTestSupport.open(MessageActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("System notice", title(list, 0));

        // A tap starts the web screen for the message's link; that intent is opened for real so
        // the loaded URL and page title can be checked.
        row(list, 0).performClick();
        Intent web = ListsTestSupport.started();
        WebActivity page = ListsTestSupport.open(WebActivity.class, web);
        assertEquals(server.baseUrl() + "page/terms", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("System notice", page.TITLE);

        deleteFirst(list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("New coupon", title(list, 0));
        // The server also lists 3 - 1 = 2, so the delete reached the API and not only the adapter.
        assertEquals(2, ListsTestSupport.post(server, "/user/myMessage").getAsJsonArray("message_list").size());
    }

    @Test
    public void failedLoadsEndTheirSpinnersAndPagingResumesAfterThemAndADelete() {
        // Nine pick-up calls make twelve messages: a second page of two.
        String no = OrderPayActivityTest.createOrder(server).get("order_no").getAsString();
        ListsTestSupport.post(server, "/order/cashPay", "order_no", no);
        String shop = ListsTestSupport.post(server, "/shop/loginShop", "account", "shop1", "password", "123456").get("login_token").getAsString();
        for (int i = 0; i < 9; i++) ListsTestSupport.post(server, "/cashierorder/pushMessagePickUp", "login_token", shop, "order_no", no);

        // Every request fails from here, so the screen's first load fails.
        AppTestSupport.pointAppAt(DOWN);
        MessageActivity activity = ListsTestSupport.open(MessageActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The failed first load must still leave the refresh layout idle.
        await(() -> refresh.getState() == RefreshState.None);
        AppTestSupport.pointAppAt(server.baseUrl());
        refresh.autoRefresh();
        // Page one: 10 of the 12 messages.
        await(() -> list.getAdapter().getItemCount() == 10);

        AppTestSupport.pointAppAt(DOWN);
        refresh.autoLoadMore();
        await(() -> refresh.getState() == RefreshState.None);
        AppTestSupport.pointAppAt(server.baseUrl());
        refresh.autoLoadMore();
        // The retry adds page two's two rows, 10 + 2 = 12, so the failed load-more was not counted
        // as a loaded page.
        await(() -> list.getAdapter().getItemCount() == 12);

        // After a delete the list is page 1 again, and the next load-more brings page 2.
        deleteFirst(list);
        // 12 - 1 = 11 remain on the server; the reload shows page one's 10.
        await(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        // Page two now holds the last one: 10 + 1 = 11.
        await(() -> list.getAdapter().getItemCount() == 11);
    }
}
