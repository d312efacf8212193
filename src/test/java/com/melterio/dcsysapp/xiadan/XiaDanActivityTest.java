/*
 * Robolectric tests of the order confirmation screen, opened the way the menu opens it. open()
 * sets the static DianCaiActivity.dianCaiActivity to a built menu and passes a two-line cart with
 * its total, table id and delivery flag as extras. The tests check that a dine-in order is created
 * and the screen hands over to payment, that delivery shows the fee for an address picked from the
 * address list, and that confirming without a dining choice is refused without any request.
 * tearDown idles the looper and clears the static, so the next test starts without a menu.
 */
package com.melterio.dcsysapp.xiadan;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.DianCaiActivity;
import com.melterio.dcsysapp.diancai.bean.CartListBean;
import com.melterio.dcsysapp.useraddress.UserAddressActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class XiaDanActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        server.stop();
        // The static outlives the test, so it is cleared here.
        DianCaiActivity.dianCaiActivity = null;
        AppTestSupport.resetRouter();
    }

    /**
     * Builds one cart line with food id, name, unit price and count.
     */
    private static CartListBean row(String id, String name, double price, int count) {
        CartListBean b = new CartListBean();
        b.setFoodId(id);
        b.setName(name);
        b.setPrice(price);
        b.setCount(count);
        return b;
    }

    /** The order screen as the menu opens it (DianCaiActivity's extras), the menu still open below. */
    private XiaDanActivity open(String tableId, boolean isDelivery) {
        // get() without setup() only creates the menu instance; it is never started.
        DianCaiActivity.dianCaiActivity = Robolectric.buildActivity(DianCaiActivity.class).get();
        ArrayList<CartListBean> cart = new ArrayList<>();
        cart.add(row("101", "Kung Pao Chicken", 18.5, 2));
        cart.add(row("102", "Mapo Tofu", 14, 1));
        // 51.0 is 2 × 18.5 + 1 × 14, the cart's total; the screen shows it as $51.00.
        Intent intent = new Intent().putExtra("cartList", cart).putExtra("totalPrice", 51.0)
                .putExtra("restaurantId", "1").putExtra("tableId", tableId).putExtra("isDelivery", isDelivery);
        return ListsTestSupport.open(XiaDanActivity.class, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dineInOrderIsCreatedAndOpensPaymentWithTheServersTotal() {
        XiaDanActivity a = open("A12", false);
        assertEquals("A12", text(a, R.id.tv_zhuohao));
        assertEquals("$51.00", text(a, R.id.tv_price));
        // radio1 sets the dining choice, so the confirm button goes on to create the order.
        a.findViewById(R.id.radio1).performClick();
        a.findViewById(R.id.querenxiadan).performClick();
        // The screen finishes once the order is created and payment has been started.
        waitFor(a::isFinishing);

        Intent pay = ListsTestSupport.started();
        assertEquals("com.melterio.dcsysapp.orderpay.OrderPayActivity", pay.getComponent().getClassName());
        // The price comes from the payment intent, and it matches the cart total.
        assertEquals(51.0, pay.getDoubleExtra("orderPrice", 0), 1e-9);
        assertEquals(900L, pay.getLongExtra("orderTime", 0));
        // Reads the new order back by its order number; it has status 0, both cart lines, and the
        // table id as desktop.
        JsonObject order = ListsTestSupport.post(server, "/Order/getNewOrderInfo", "order_no", pay.getStringExtra("orderNo"))
                .getAsJsonObject("order_list");
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(2, order.getAsJsonArray("food_list").size());
        assertEquals("A12", order.get("desktop").getAsString());
    }

    @Test
    public void deliveryShowsTheFeeOfTheAddressPickedFromTheList() {
        // A second address with coordinates, so the list offers two rows.
        ListsTestSupport.post(server, "/address/addAddress", "username", "Ann", "phone", "21999999",
                "address_details", "Sky Tower", "lat", "-36.8485", "lng", "174.7622");
        XiaDanActivity a = open("", true);
        a.findViewById(R.id.radio3).performClick();
        // Choosing delivery loads a fee for the default address; the test only waits for a $
        // amount.
        waitFor(() -> text(a, R.id.tv_delivery_price).startsWith("$"));
        assertEquals("Demo User", text(a, R.id.tv_user_name));

        a.findViewById(R.id.ll_delivery_address).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        UserAddressActivity list = ListsTestSupport.open(UserAddressActivity.class, pick);
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv_address);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Tapping row 1 picks that address and finishes the list screen with a result.
        ListsTestSupport.row(rv, 1).performClick();
        assertTrue(list.isFinishing());
        // The list's result code and intent are delivered to the order screen as its pick result.
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Sky Tower", text(a, R.id.tv_address));
        // The fee is recomputed for the picked address.
        waitFor(() -> text(a, R.id.tv_delivery_price).equals("$3.10"));
    }

    @Test
    public void confirmingWithoutADiningChoiceIsRefused() {
        XiaDanActivity a = open("A12", false);
        // With no dining choice set, confirming only shows a toast: the button stays enabled, no
        // screen starts and createOrder is never called.
        a.findViewById(R.id.querenxiadan).performClick();
        assertEquals("Please choose dine-in, takeaway or delivery", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.querenxiadan).isEnabled());
        assertNull(ListsTestSupport.started());
        assertEquals(0, server.requests("/order/createOrder"));
    }
}
