/*
 * Tests the pay screen that follows placing an order, using orders that createOrder places on the
 * local API server. The message and order-detail tests also call createOrder. Each test opens the
 * screen with the extras built in open, picks a pay row through pay(), and checks the screen and
 * the order status the server reports. The cash-test row pays and finishes the screen; four other
 * rows are tried in turn on one screen, and each leaves the order unpaid.
 */
package com.melterio.dcsysapp.orderpay;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderdetail.OrderDetailActivity;
import com.melterio.dcsysapp.webview.WebActivity;
import com.melterio.dcsysapp.wxapi.WXPayEntryActivity;
import com.melterio.dcsysapp.xiadan.XiaDanBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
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

    /** A dine-in order at Golden Dragon: 2 x Mapo Tofu (14) + Kung Pao Chicken with egg fried rice and peanuts (21.5). */
    public static JsonObject createOrder(ApiServer server) {
        // is_takeout 1 and arrival_time 20 are what the detail test reads back as a take-away
        // order due 20 minutes after its order time; detail is a JSON string of food id, count and
        // comma-separated side ids.
        return post(server, "/order/createOrder", "restaurant_id", "1", "desktop", "5", "is_takeout", "1", "arrival_time", "20", "remark", "No chilli",
                "detail", "[{\"food_id\":\"102\",\"count\":2,\"side\":\"\"},{\"food_id\":\"101\",\"count\":1,\"side\":\"2,4\"}]");
    }

    public static int status(ApiServer server, String no) {
        // 0 is what the tests read for an unpaid order, and 1 after the cash test pay.
        return post(server, "/Order/getNewOrderInfo", "order_no", no).getAsJsonObject("order_list").get("status").getAsInt();
    }

    /** Opens the pay screen as XiaDanActivity does after placing the order. */
    private ActivityController<OrderPayActivity> open(XiaDanBean bean) {
        // The pay methods list is cast to Serializable for the extra, so its runtime type must be
        // serializable; setup() then runs create, start and resume.
        Intent intent = new Intent().putExtra("xiaDanBean", (Serializable) bean.getApp_pay_new()).putExtra("orderNo", bean.getOrder_no())
                .putExtra("orderPrice", bean.getPrice()).putExtra("orderTime", bean.getOrder_time()).putExtra("type", 1);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
    }

    /** What WeChat's client sends back for a pay request (it is not on this machine), checksummed as its SDK checks. */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        // -1 is the failed answer the last test sends; the entry screen shows its failure text for
        // it.
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=WECHAT_APP_ID";
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a pay row, then the pay button (ButterKnife takes one click per looper turn). */
    private static void pay(OrderPayActivity a, int row) {
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTotalAndCountsDownFromOrderTime() {
        OrderPayActivity a = open(new Gson().fromJson(createOrder(server), XiaDanBean.class)).get();
        assertEquals("$49.50", text(a, R.id.tv_money));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after opening, the countdown reads one second under 15:00.
        assertEquals("14:59", text(a, R.id.tv_minute) + ":" + text(a, R.id.tv_seconds));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_xianjintest).getVisibility());
    }

    @Test
    public void cashTestPayMarksTheOrderPaidAndOpensItsDetail() {
        XiaDanBean bean = new Gson().fromJson(createOrder(server), XiaDanBean.class);
        OrderPayActivity a = open(bean).get();
        pay(a, R.id.ll_xianjintest);
        // The screen finishes on success; only then are the server status and the started intent
        // checked.
        waitFor(a::isFinishing);
        assertEquals(1, status(server, bean.getOrder_no()));
        Intent next = ListsTestSupport.started();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen learns which order to load through OID, the same extra the detail test
        // passes.
        assertEquals(bean.getOrder_no(), next.getStringExtra("OID"));
    }

    @Test
    public void payWithNoRowChosenStartsNoWeChatPaymentWhereTheOrderOffersNone() {
        XiaDanBean bean = new Gson().fromJson(createOrder(server), XiaDanBean.class);
        // With the wx method removed and no row picked, the click must neither disable the button
        // nor reach the WeChat pay endpoint within a second.
        bean.getApp_pay_new().removeIf(method -> method.getName().equals("wx"));
        OrderPayActivity a = open(bean).get();
        View button = a.findViewById(R.id.btn_pay);
        button.performClick();
        assertTrue(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, server.requests("/Wxpay/index"));
    }

    @Test
    public void weChatAlipayUnionPayAndPayPalLeaveTheOrderUnpaid() {
        XiaDanBean bean = new Gson().fromJson(createOrder(server), XiaDanBean.class);
        ActivityController<OrderPayActivity> c = open(bean);
        OrderPayActivity a = c.get();
        View button = a.findViewById(R.id.btn_pay);

        pay(a, R.id.ll_wechat);
        // Waits until the button is enabled again before delivering WeChat's answer.
        waitFor(button::isEnabled);
        // WeChat's answer arrives through the entry activity, built here with the failed errCode.
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-1)).setup().get();
        assertEquals("支付失败", text(answer, R.id.tv_pay_status));
        // Sending the pay screen to the back and bringing it forward again must make it ask the
        // server for the order's status.
        c.pause().stop().restart().start().resume();
        waitFor(() -> server.requests("/Order/getNewOrderInfo") > 0);

        pay(a, R.id.ll_zhifubao);
        waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));

        pay(a, R.id.ll_yinlian);
        // The ll_yinlian row ends in an alert dialog that must be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        pay(a, R.id.ll_paypal);
        // peek leaves the intent queued, so ListsTestSupport.started() can still return it; the
        // ll_paypal row hands off to WebActivity.
        waitFor(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent web = ListsTestSupport.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        assertFalse(a.isFinishing());
        // After all four attempts the screen stays open and the server still reports status 0.
        assertEquals(0, status(server, bean.getOrder_no()));
    }
}
