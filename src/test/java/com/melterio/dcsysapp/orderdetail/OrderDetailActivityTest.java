/*
 * Checks the order detail screen for an unpaid order placed through
 * OrderPayActivityTest.createOrder: store name, status line, total, due time, order number and
 * each item row. setUp starts the local API server and logs in; tearDown stops it and resets the
 * router.
 */
package com.melterio.dcsysapp.orderdetail;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderpay.OrderPayActivityTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsItemsPricesTypeAndStatus() {
        String no = OrderPayActivityTest.createOrder(server).get("order_no").getAsString();
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("OID", no).putExtra("COT", false)).setup().get();
        RecyclerView items = a.findViewById(R.id.rv_cart_list);
        // The order has two lines, food 102 and food 101, so two rows.
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        View root = a.getWindow().getDecorView();
        assertEquals("Golden Dragon", text(root, R.id.tv_store_name));
        assertEquals("Take-away · Awaiting payment", text(root, R.id.tv_status));
        // The total is 2 × 14.00 + 21.50 = 49.50, so the price shown on each row below is per
        // unit, not the line total.
        assertEquals("$49.50", text(root, R.id.tv_price));
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // tv_zhuohao must be the order time plus the 20 minutes sent as arrival_time, at minute
        // precision: an order at 12:05 expects 12:25.
        assertEquals(LocalDateTime.parse(text(root, R.id.tv_time), minute).plusMinutes(20).format(DateTimeFormatter.ofPattern("HH:mm")),
                text(root, R.id.tv_zhuohao));
        assertEquals(no, text(root, R.id.tv_order_id));
        View tofu = row(items, 0), chicken = row(items, 1);
        assertEquals("Mapo Tofu ×2 $14.00", text(tofu, R.id.tv_goods_name) + " " + text(tofu, R.id.tv_select_num) + " " + text(tofu, R.id.tv_goods_price));
        // The side ids 2 and 4 sent with food 101 come back as this detail text, joined by a
        // comma.
        assertEquals("Kung Pao Chicken Egg fried rice, Extra peanuts $21.50", text(chicken, R.id.tv_goods_name) + " "
                + text(chicken, R.id.tv_goods_detail) + " " + text(chicken, R.id.tv_goods_price));
        // The check-out button is visible for this unpaid order opened with COT false.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_check_out).getVisibility());
        // The header background must be a plain ColorDrawable or this cast fails; the minute text
        // must not share its colour, so it stands apart from the header.
        int header = ((ColorDrawable) a.findViewById(R.id.imageView).getBackground()).getColor();
        assertNotEquals(header, ((TextView) a.findViewById(R.id.tv_minute)).getCurrentTextColor());
    }
}
