/*
 * Robolectric tests that drive the store-side order list against a local ApiServer. setUp logs a
 * user in, logs the store in through /shop/loginShop, and keeps the store's token and info in
 * MMKVUtils. It then creates one paid order, so every test starts with that single order. Each
 * test opens the screen through open() and polls the adapter with waitForOrders, because replies
 * land later on the main looper. The tests cover filtering by keyword, date and delivery type,
 * finishing an order, notifying a customer, replies that arrive after a reload or after the screen
 * is gone, the online-ordering switch, and an expired store login.
 */
package com.melterio.dcsysapp.storeentrancelist;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.post;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.utils.MMKVUtils;

import com.google.gson.JsonObject;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storeentrancelist.adapter.OrderConfirmAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreEntranceListActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another test's orders.
     */
    private ApiServer server;
    private StoreEntranceListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
        JsonObject store = post(server, "/shop/loginShop", "account", "shop1", "password", "123456");
        // Store endpoints need this token; the expired-login test replaces it and then checks that
        // it is cleared.
        MMKVUtils.setStoreToken(store.get("login_token").getAsString());
        MMKVUtils.setStoreInfo("1", 1, "Golden Dragon");
        // This first order's remark is the only one containing "rice", which the keyword search
        // below depends on.
        paidOrder("extra rice");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets shared routing state so the next test's screens start clean.
        AppTestSupport.resetRouter();
    }

    /** A user's order at the shop, created and paid (cash test) through the server. */
    private String paidOrder(String remark) {
        // One unit of food 102, marked take-away; the returned order_no is what cashPay needs to
        // mark the order paid, and the tests expect each paid order to appear in the store's list.
        String no = post(server, "/order/createOrder", "restaurant_id", "1", "detail", "[{\"food_id\":\"102\",\"count\":1}]",
                "remark", remark, "is_takeout", "1").get("order_no").getAsString();
        post(server, "/order/cashPay", "order_no", no);
        return no;
    }

    /**
     * Opens the screen and keeps its RecyclerView, so the helpers below can read its rows.
     */
    private void open() {
        activity = ListsTestSupport.open(StoreEntranceListActivity.class, null);
        list = activity.findViewById(R.id.rv_coupon);
    }

    private void waitForOrders(int n) {
        // Reads the size of the adapter's backing data rather than the visible children, so rows
        // that are not laid out still count; waitFor polls until the size matches.
        waitFor(() -> ((OrderConfirmAdapter) list.getAdapter()).getData().size() == n);
    }

    private String text(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheShopsOrdersFilteredByKeywordTimeAndDelivery() {
        // A second paid order, so the first load shows two rows.
        paidOrder("no chili");
        open();
        waitForOrders(2);
        assertEquals("Demo User", text(0, R.id.tv_nick_name));
        // One unit of food 102 in the order gives this amount.
        assertEquals("$14.00", text(0, R.id.tv_jine));
        assertEquals("Take-away", text(0, R.id.tv_takeout));

        // Created after the list loaded, so it shows only once the refresh below reloads.
        paidOrder("no onion");
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Moves the main looper clock so the refresh's delayed start and its reply handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForOrders(3);

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("rice");
        // Sending the search action submits the keyword, leaving only the order whose remark
        // matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForOrders(1);
        assertEquals("extra rice", text(0, R.id.tv_beizhu));
        // Clearing the keyword reloads the full list of three.
        activity.findViewById(R.id.iv_delete).performClick();
        waitForOrders(3);

        activity.findViewById(R.id.iv_store_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_filter).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a click in the same frame as the last
        // A start date picked through the dialog filters the list.
        activity.findViewById(R.id.tv_start).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePicker months are zero-based while LocalDate's are one-based, so March (3) is passed
        // as 2.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Every order was made today, so a start date of tomorrow leaves none.
        waitForOrders(0);
        assertEquals(tomorrow.toString(), ((TextView) activity.findViewById(R.id.tv_start)).getText().toString());
        activity.findViewById(R.id.radiol).performClick();
        // The test expects all three orders back after tapping radiol.
        waitForOrders(3);

        activity.findViewById(R.id.spinner).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        waitForOrders(0);
    }

    @Test
    public void finishAnOrder() {
        open();
        waitForOrders(1);
        // Finishing the only order removes its row.
        row(list, 0).findViewById(R.id.btn_confirm).performClick();
        waitForOrders(0);
        assertEquals("Order finished", ShadowToast.getTextOfLatestToast());
        // Reads the user's first order back from the server and expects confirm_order to be 0.
        assertEquals(0, post(server, "/order/getOrderList").getAsJsonArray("order_list").get(0).getAsJsonObject().get("confirm_order").getAsInt());
    }

    @Test
    public void notifyTheUserToPickUp() {
        open();
        waitForOrders(1);
        row(list, 0).findViewById(R.id.btn_rejected).performClick();
        // The toast is polled because it appears only when the server's reply is handled.
        waitFor(() -> "The customer has been notified".equals(ShadowToast.getTextOfLatestToast()));
        // The notice reaches the user as the newest entry in their message list.
        JsonObject message = post(server, "/user/myMessage").getAsJsonArray("message_list").get(0).getAsJsonObject();
        assertEquals("Your order is ready", message.get("title").getAsString());
    }

    @Test
    public void aPickUpReplyAfterASearchReloadStillNotifies() throws Exception {
        paidOrder("no chili");
        open();
        waitForOrders(2);
        // Counts list requests before the search, so the loop below can tell when the reload has
        // reached the server.
        int lists = server.requests("/shop/confirmOrderList");
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("rice");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        while (server.requests("/shop/confirmOrderList") == lists) Thread.sleep(10);
        Thread.sleep(300); // the search's reply waits on the main looper while the old list's second row is tapped
        // Taps the second row of the old list, which the search reply is about to remove; the
        // notice must still succeed, and the list ends with one row.
        row(list, 1).findViewById(R.id.btn_rejected).performClick();
        waitFor(() -> "The customer has been notified".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFinishReplyAfterLeavingIsDropped() throws Exception {
        // Builds the controller directly instead of calling open(), so the test can take the
        // screen through pause, stop and destroy.
        ActivityController<StoreEntranceListActivity> controller = Robolectric.buildActivity(StoreEntranceListActivity.class).setup();
        list = controller.get().findViewById(R.id.rv_coupon);
        waitForOrders(1);
        row(list, 0).findViewById(R.id.btn_confirm).performClick();
        // Destroys the screen before the finish request's reply is handled.
        controller.pause().stop().destroy();
        waitFor(() -> server.requests("/cashierOrder/finishedOrder") > 0);
        Thread.sleep(300);
        // Runs the late reply on the destroyed screen; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchOnlineOrderingOffAndOn() {
        open();
        Switch online = activity.findViewById(R.id.switchBtn);
        // The switch starts on; each click waits for the stored open flag and then checks that the
        // server's open_order matches.
        assertTrue(online.isChecked());
        online.performClick();
        waitFor(() -> MMKVUtils.getStoreOpen() == 0);
        assertEquals(0, openOrder());
        online.performClick();
        waitFor(() -> MMKVUtils.getStoreOpen() == 1);
        assertEquals(1, openOrder());
    }

    private int openOrder() {
        // Reads restaurant 1's open_order value from the server.
        return post(server, "/restaurant/getInfo", "restaurant_id", "1").getAsJsonObject("restaurant").get("open_order").getAsInt();
    }

    @Test
    public void anExpiredStoreLoginLogsTheStoreOut() {
        open();
        waitForOrders(1);
        // A token the server rejects, so the next store request fails as expired.
        MMKVUtils.setStoreToken("expired");
        row(list, 0).findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals("", MMKVUtils.getStoreToken());
        assertEquals("", MMKVUtils.getStoreName());
        assertEquals("Store login expired, please log in again", ShadowToast.getTextOfLatestToast());
        // Only the store login is dropped; the user's own token remains.
        assertFalse(MMKVUtils.getToken().isEmpty());
    }
}
