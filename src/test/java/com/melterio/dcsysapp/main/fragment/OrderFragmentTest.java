/*
 * Tests the orders tab of the main screen against the test server, with a user logged in by
 * ListsTestSupport.login during setUp. Orders are created and paid directly on the server, so the
 * list opens with a mix of statuses. The UI then cancels and deletes rows through confirm dialogs.
 * Results are checked both on screen and by querying the server.
 */
package com.melterio.dcsysapp.main.fragment;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.post;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.MainActivity;
import com.melterio.dcsysapp.orderpay.OrderPayActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import base.eventbus.XiaDanEvent;
import base.utils.StaticUtils;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        StaticUtils.finish();
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static String status(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Taps a row's button and confirms the dialog it opens. */
    private static void confirm(RecyclerView list, int button) {
        // Always acts on the top row.
        row(list, 0).findViewById(button).performClick();
        // Waits for the dialog to be showing before pressing its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Counts the server's first page of orders, independently of what the list shows.
     */
    private int serverOrders() {
        return post(server, "/order/getOrderList", "page", "1").getAsJsonArray("order_list").size();
    }

    @Test
    public void listsTheOrdersWithTheirStatusThenCancelsAndDeletesOne() {
        String first = OrderPayActivityTest.createOrder(server).get("order_no").getAsString();
        post(server, "/order/cashPay", "order_no", first);
        // The first order is paid and the second is left unpaid.
        String second = OrderPayActivityTest.createOrder(server).get("order_no").getAsString();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_tab_order).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = a.findViewById(R.id.rv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The later-created, unpaid order is row 0.
        assertEquals("Awaiting payment", status(list, 0));
        assertEquals("Take-away", ((TextView) row(list, 0).findViewById(R.id.tv_tangshi)).getText().toString());
        assertEquals("Paid", status(list, 1));

        confirm(list, R.id.btn_cancel);
        // On the server, status 2 is what the row shows as "Cancelled".
        waitFor(() -> OrderPayActivityTest.status(server, second) == 2 && "Cancelled".equals(status(list, 0)));

        // Without the reset, getLatestDialog would still return the cancel dialog and confirm
        // would press a stale button.
        ShadowDialog.reset();
        confirm(list, R.id.btn_delete);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, serverOrders());
        // The cancelled order was deleted, leaving only the paid one.
        assertEquals("Paid", status(list, 0));
    }

    @Test
    public void anOrderListReplyAfterLeavingIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_tab_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The event makes the tab reload its list; waitFor below confirms the request was sent.
        EventBus.getDefault().post(new XiaDanEvent(1));
        controller.pause().stop().destroy();
        waitFor(() -> server.requests("/order/getOrderList") > 0);
        Thread.sleep(300);
        // No assertion: the test passes if the list reply handled after the destroy throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
