/*
 * Exercises the main screen's home feed, failed and late replies, location, the unread badge and
 * QR scanning against the test ApiServer. start() builds the activity, advances the main looper
 * two seconds, waits until the server has received the home request, and then idles again so the
 * reply's UI updates run. texts() flattens visible text into a "|"-separated string that
 * assertions search. tearDown clears the test location, calls StaticUtils.finish, stops the server
 * and resets the router, so no state carries into the next test.
 */
package com.melterio.dcsysapp.main;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.http.HttpRequest;
import base.utils.MMKVUtils;
import base.utils.StaticUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.splash.SplashActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A table code for restaurant 1, table 5; both tests that scan it expect the route with
     * RID=1&TID=5.
     */
    private static final String TABLE_CODE = "{\"restaurant_id\":\"1\",\"number\":\"5\"}";
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        LocationClient.setTestLocation(null);
        StaticUtils.finish();
        server.stop();
        AppTestSupport.resetRouter();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two simulated seconds let delayed startup work post the home request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> server.requests("/index/indexInterfaceNew") > 0);
        // The request has arrived, but its reply is handled later on the main looper, so more
        // simulated time is needed.
        idle();
        return activity;
    }

    /**
     * Five 500 ms steps advance 2.5 simulated seconds. Tasks due within each step run in it, so
     * chains of delayed posts spread over that span also complete.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Walks the tree depth-first in child order and skips any view that is not VISIBLE, together
     * with its whole subtree. For example, a visible group holding TextViews "A" and "B" gives
     * "A|B|".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Counts the adapter's items, not the rows currently laid out.
     */
    private static int items(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeFeedShowsTheServersSections() {
        MainActivity activity = start();
        // The recommended-dishes list is among the last to fill, so the other sections are checked
        // after it and after a further idle.
        waitFor(() -> items(activity, R.id.rv_tjct) > 0);
        idle();
        XBanner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; the server's feed gives two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String shown = texts(activity.findViewById(R.id.refreshLayout));
        for (String text : new String[]{"Chinese", "Dessert", "More", "Recommended restaurants", "Golden Dragon",
                "Napoli Pizza", "Recommended dishes", "Kung Pao Chicken", "$", "New dishes", "Peking Duck",
                "Dish categories", "Restaurant albums", "Dragon Noodle Bar", "More photos"}) {
            // On failure the message includes the whole flattened text, showing what was visible
            // instead.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertEquals(7, items(activity, R.id.rv_ctxc));
        assertEquals(3, items(activity, R.id.rv_ctxc_new));
    }

    @Test
    public void aFailedHomeRequestStopsTheRefreshSpinner() {
        // The server is stopped before the activity starts, so the home request fails.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Any toast signals that the error was handled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        idle();
        // State None means the refresh spinner was stopped after the failure.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).getState());
    }

    @Test
    public void aHomeReplyAfterLeavingIsDropped() throws Exception {
        synchronized (server) { // the test server answers nothing while the test holds it
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The activity is destroyed while its home request is still waiting for a reply.
            controller.pause().stop().destroy();
        }
        waitFor(() -> server.requests("/index/indexInterfaceNew") > 0);
        // Gives the reply time to come back after the lock is released. This test has no
        // assertion; it passes if handling the late reply throws nothing.
        Thread.sleep(300);
        idle();
    }

    @Test
    public void aSplashSoonAfterTheMainScreenSkipsTheHeartbeat() {
        start();
        MMKVUtils.encode(MMKVUtils.PRIVACY, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the main screen started just before, the splash finishes at once.
        assertTrue(splash.isFinishing());
        idle();
        // No heartbeat request is sent in that case.
        assertEquals(0, server.requests("/index/heartbeat"));
    }

    @Test
    public void aLocationFixFillsTheAddressAndTheNearbyList() {
        // Without this permission the location fix would not be requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(-36.8485);
        fix.setLongitude(174.7633);
        fix.setCity("奥克兰");
        fix.setDistrict("市中心");
        // Installs the fix the location client reports; tearDown clears it again.
        LocationClient.setTestLocation(fix);
        MainActivity activity = start();
        TextView address = activity.findViewById(R.id.dingweidizhi);
        // Waits for both the address line and the nearby list, which are filled by separate steps.
        waitFor(() -> "Auckland CBD".equals(address.getText().toString()) && items(activity, R.id.rv_fjct) > 0);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_fjct).getVisibility());
        String nearby = texts(activity.findViewById(R.id.rv_fjct));
        // The first visible text in the nearby list is the nearest restaurant's name.
        assertTrue(nearby, nearby.startsWith("Golden Dragon|"));
        assertTrue(texts(activity.findViewById(R.id.ll_fjct)).contains("Nearby restaurants"));
    }

    @Test
    public void aLoggedInUserSeesTheUnreadMessageCount() throws Exception {
        // Logs in directly over HTTP, bypassing the UI; the reply's data.user object holds the
        // token and uid.
        Request login = new Request.Builder().url(server.baseUrl() + "basic/login")
                .post(new FormBody.Builder().add("email", "demo@example.com").add("password", "123456").build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("user");
            MMKVUtils.setToken(user.get("token").getAsString());
            MMKVUtils.setUId(user.get("uid").getAsString());
        }
        // Runs after storing the token and uid, the same order ProfileTestSupport.login uses.
        HttpRequest.httpRequestData();
        MainActivity activity = start();
        // Reads the private qBadgeView field of the fragment tagged "0" through reflection.
        QBadgeView badge = (QBadgeView) field(activity.getSupportFragmentManager().findFragmentByTag("0"), "qBadgeView");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The server reports two unread messages for the demo user.
        assertEquals(2, badge.getBadgeNumber());
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared directly on that class.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Picks, in the scan menu's "from album", a picture of a QR code with the given content. */
    private void pickQrImage(String content) throws Exception {
        // Both permissions are granted up front so the album flow never stops at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = start();
        File image = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Encodes the content into a QR bitmap with no logo and writes it as a PNG at quality
            // 100.
            XQRCode.createQRCodeWithLogo(content, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_scanner).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Position 1 of the scan menu is the album entry; position 0, used in the camera test,
        // opens the camera.
        list.performItemClick(null, 1, 1);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(image.getPath());
        // Calls the picture selector's result listener directly with an item whose compress path
        // is the written image, as if the user had picked it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        idle();
    }

    private static String openedRoute() {
        // Takes started intents off the queue until one carries a router URI. Intents without one
        // are consumed and skipped, and null means none was found.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.hasExtra(ARouter.RAW_URI)) {
                return intent.getStringExtra(ARouter.RAW_URI);
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTableQrCodeFromTheAlbumOpensThatRestaurantsMenu() throws Exception {
        pickQrImage(TABLE_CODE);
        // RID comes from restaurant_id "1" and TID from number "5".
        assertEquals("router://yugu/dishes/a?RID=1&TID=5", openedRoute());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aForeignQrCodeIsRejected() throws Exception {
        pickQrImage("WIFI:S:Cafe Wifi;T:WPA;P:secret123;;");
        // Content that is not a table code produces the error toast and opens no route.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_qrcodeerrortip), ShadowToast.getTextOfLatestToast());
        assertNull(openedRoute());
    }

    @Test
    public void aCameraScanAfterGrantingTheCameraOpensTheMenu() {
        // Camera permission is deliberately not granted yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();
        activity.findViewById(R.id.iv_scanner).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        idle();
        // With the camera not granted, the camera entry first asks for the permission.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Answers the pending request with its own request code; a grant result of 0 equals
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Delivers a scan result of type 1 carrying the table code, the same content the album
        // test decodes.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_data", TABLE_CODE));
        idle();
        assertEquals("router://yugu/dishes/a?RID=1&TID=5", openedRoute());
    }
}
