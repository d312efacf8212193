/*
 * Robolectric tests of the dish page for food 101 against a local API server: the dish data shown,
 * opening the recommended dish, the review list and the restaurant, marking and unmarking a
 * favourite, returning the dish to the page that opened it, and sharing by message. Each test
 * opens the page through a helper that waits until the review list is filled.
 */
package com.melterio.dcsysapp.fooddetail;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.http.HttpUrl;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FoodDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife's click debouncing re-enables clicks (a static flag) from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        AppTestSupport.resetRouter();
    }

    /** Opens dish 101 as the home feed, store page and history do (route param foodId). */
    private FoodDetailActivity open(int type) {
        // A type of 0 leaves the extra out, as most callers open the page; type 1 opens it as the
        // order page does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodDetailActivity.class).putExtra("foodId", "101");
        if (type != 0) intent.putExtra("type", type);
        FoodDetailActivity a = ListsTestSupport.open(FoodDetailActivity.class, intent);
        // One review loaded marks the end of the page's loading.
        waitFor(() -> a.rvYonghupinglun.getAdapter().getItemCount() == 1);
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void showsTheDishFromTheServer() {
        FoodDetailActivity a = open(0);
        assertEquals("Kung Pao Chicken", text(a.tvFoodName));
        assertEquals("$18.50", text(a.tvFoodPrice));
        assertEquals("Chicken, peanuts and chilli", text(a.expandableText));
        assertEquals("Golden Dragon", text(a.tvSuoshushangjia));
        assertEquals("5.0", text(a.tvStars));
        assertEquals("100%", text(a.tvPercent5));
        assertNotNull(a.ivFood.getDrawable());
        // Without the type extra the add-to-cart button stays hidden.
        assertEquals(View.GONE, a.btnAddShoppingCart.getVisibility());
        assertEquals("Mapo Tofu", text(row(a.rvTuijiancaipin, 0).findViewById(R.id.tv_cpfl_name)));
        assertEquals("Spicy and delicious.", text(row(a.rvYonghupinglun, 0).findViewById(R.id.pinglunneirong)));
    }

    @Test
    public void recommendedDishOpensItsOwnPage() {
        FoodDetailActivity a = open(0);
        row(a.rvTuijiancaipin, 0).performClick();
        Intent started = ListsTestSupport.started();
        assertEquals(FoodDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("foodId"));
    }

    @Test
    public void favouriteThenUnfavourite() {
        // Logging in first lets the favourite calls reach the user's list on the server.
        ListsTestSupport.login(server);
        FoodDetailActivity a = open(0);
        a.ivFavourite.performClick();
        // The server's favourite food list is polled until the mark shows up there.
        waitFor(() -> ListsTestSupport.post(server, "/user/myFavorite", "type", "food").getAsJsonArray("food_list").size() == 1);
        waitFor(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        a.ivFavourite.performClick();
        waitFor(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
        // After the second tap the server list is empty again.
        assertEquals(0, ListsTestSupport.post(server, "/user/myFavorite", "type", "food").getAsJsonArray("food_list").size());
    }

    @Test
    public void allCommentsOpensTheReviewListOfTheDish() {
        open(0).llYonghupinglun.performClick();
        assertEquals("101", ListsTestSupport.started().getStringExtra("FID"));
    }

    @Test
    public void restaurantRowOpensTheRestaurantPage() {
        open(0).tvSuoshushangjia.performClick();
        assertEquals("1", ListsTestSupport.started().getStringExtra("RID"));
    }

    @Test
    public void addFromTheOrderPageReturnsTheDish() {
        FoodDetailActivity a = open(1);
        a.btnAddShoppingCart.performClick();
        // With type 1 the add button ends the page with RESULT_OK and the food id in the data
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("101", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    /** The restaurant page's share dialog; a plain-text target gets the dish's name and share link. */
    @Test
    public void shareSendsTheDishLinkThroughTheShareDialog() {
        PackageInfo sms = new PackageInfo();
        sms.packageName = "com.android.mms";
        // A message app package is installed so the share dialog's message target has a package to
        // send to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sms);
        FoodDetailActivity a = open(0);
        a.ivShare.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_message).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.mms", sent.getPackage());
        // The text sent is the food_share string, the dish name, a newline and the share link with
        // the dish id appended.
        assertEquals(a.getString(R.string.food_share) + "Kung Pao Chicken\n" + HttpUrl.SHARE_FOOD_URL + "&id=101",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
