/*
 * Robolectric tests of the restaurant page and the screens it opens: review list, photo album and
 * map detail, plus favouriting, rating, table reservation, coupons, photo upload and sharing.
 * StoreTestBase supplies the per-test server, login, form posts and open(rid), which waits until
 * the page's loads have settled. Replies come from a worker thread, so checks go through await,
 * which runs the main looper until a condition holds. Most tests act through the UI and then
 * confirm the effect by posting to the server, decoding a bitmap, or building the next started
 * activity from its intent.
 */
package com.melterio.dcsysapp.storedetail;

import static com.melterio.dcsysapp.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginActivity;
import com.melterio.dcsysapp.mapdetail.MapDetailActivity;
import com.melterio.dcsysapp.reviewlist.ReviewListActivity;
import com.melterio.dcsysapp.storeimagelist.StoreImageBean;
import com.melterio.dcsysapp.storeimagelist.StoreImageListActivity;
import com.melterio.dcsysapp.storedetail.adapter.TjcpAdapter;
import com.melterio.dcsysapp.storedetail.bean.CanTingPingLunBean;
import com.melterio.dcsysapp.storedetail.bean.CanTingTuiJianBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits the server lifecycle and helpers. Tests that need a user call login() before open().
 * The favourite test opens the page first without it to prove login is required.
 */
public class StoreDetailActivityTest extends StoreTestBase {

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sends a down and an up event at the same point 50 ms apart. This gives views such as the
     * rating bar and the map a tap at a chosen position, which performClick cannot do.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Linear scan that compares each object's value as a string, so a numeric id 1 matches "1".
     */
    private static boolean has(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return true;
        return false;
    }

    @Test
    public void pageShowsTheRestaurantAndTheVisitGoesToHistory() throws Exception {
        login();
        StoreDetailActivity page = open("1");
        // texts() only collects views that are shown, so each expected string must be visible, not
        // just present in a hidden layout.
        String shown = texts(page.getWindow().getDecorView());
        for (String s : new String[]{"Golden Dragon", "10 Queen Street, Auckland CBD", "11:00-22:00", "Kung Pao Chicken",
                "Good food, a bit busy at lunch.", "Great Kung Pao chicken, friendly staff.", "10% off", "Discount"}) {
            assertTrue(s + " in:\n" + shown, shown.contains(s));
        }
        assertTrue(page.findViewById(R.id.cv_photo3).isShown());
        // Opening the page records a visit. The first entry of the user's history, read back from
        // the server, has history_id 1, the restaurant opened here.
        assertEquals("1", post("/user/userHistory").getAsJsonArray("list").get(0).getAsJsonObject().get("history_id").getAsString());
    }

    @Test
    public void recommendedDishesWithoutANumberOfStarsShowNoRatingYet() {
        // The adapter's rows are replaced directly from parsed JSON, so no server data is
        // involved. The three dishes cover an empty stars string, a missing stars key and a
        // non-numeric value.
        androidx.recyclerview.widget.RecyclerView list = open("1").findViewById(R.id.rv_tuijiancaipin);
        ((TjcpAdapter) list.getAdapter()).setList(new Gson().fromJson("{\"food_list\":[{\"name\":\"A\",\"price\":1,\"stars\":\"\"},"
                + "{\"name\":\"B\",\"price\":1},{\"name\":\"C\",\"price\":1,\"stars\":\"n/a\"}]}", CanTingTuiJianBean.class).getFood_list());
        for (int i = 0; i < 3; i++) {
            // Each of the three rows must show string_zanwupingfen instead of a rating.
            assertEquals(string(R.string.string_zanwupingfen), ((TextView) ListsTestSupport.row(list, i).findViewById(R.id.tv_stars)).getText().toString());
        }
    }

    @Test
    public void allCommentsOpensTheReviewListWithEveryCommentPaged() throws Exception {
        login();
        // Posts 11 comments, more than one page holds. The list first shows 10, and one load-more
        // brings it to 13: the 11 posted here plus two already on the server.
        for (int i = 0; i < 11; i++) post("/comment/publishComment", "restaurant_id", "1", "type", "restaurant", "content", "Review " + i, "stars", "4");
        open("1").findViewById(R.id.ll_yonghupinglun).performClick();
        Intent started = nextStarted();
        assertEquals(ReviewListActivity.class.getName(), started.getComponent().getClassName());
        ReviewListActivity list = Robolectric.buildActivity(ReviewListActivity.class, started).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_review_list)).getAdapter();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Waiting for RefreshState.None as well as the count makes sure the first load has fully
        // finished before the next one is requested.
        await(() -> adapter.getData().size() == 10 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        await(() -> adapter.getData().size() == 13 && refresh.getState() == RefreshState.None);
        StringBuilder all = new StringBuilder();
        for (Object c : adapter.getData()) all.append(((CanTingPingLunBean.CommentListBean) c).getContent()).append('\n');
        for (int i = 0; i < 11; i++) assertTrue(all.toString().contains("Review " + i));
        assertTrue(all.toString().contains("Good food, a bit busy at lunch."));
        refresh.autoLoadMore();
        // Another load-more with every comment already shown must yield the load_nomore toast.
        await(() -> string(R.string.load_nomore).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewListOfAFoodShowsItsComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewListActivity.class).putExtra("FID", "101");
        ReviewListActivity list = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_review_list)).getAdapter();
        // The FID extra switches the review list to one food's comments. Food 101 has a single
        // comment on the server.
        await(() -> adapter.getData().size() == 1);
        assertEquals("Spicy and delicious.", ((CanTingPingLunBean.CommentListBean) adapter.getData().get(0)).getContent());
    }

    @Test
    public void favouriteNeedsLoginThenMarksAndUnmarks() throws Exception {
        StoreDetailActivity page = open("1");
        page.findViewById(R.id.iv_favourite).performClick();
        // Without a login, the favourite tap only starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        page = open("1");
        page.findViewById(R.id.iv_favourite).performClick();
        await(() -> string(R.string.string_shoucangchenggong).equals(ShadowToast.getTextOfLatestToast()));
        // Each toast is checked against the server's favourite list, so a toast without a server
        // change still fails the test.
        assertTrue(has(post("/user/myFavorite", "type", "restaurant").getAsJsonArray("restaurant_list"), "id", "1"));
        page.findViewById(R.id.iv_favourite).performClick();
        await(() -> string(R.string.string_quxiaoshoucang).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has(post("/user/myFavorite", "type", "restaurant").getAsJsonArray("restaurant_list"), "id", "1"));
    }

    @Test
    public void rateTheRestaurant() throws Exception {
        login();
        StoreDetailActivity page = open("1");
        View stars = page.findViewById(R.id.rb_my_stars);
        // The tap coordinates depend on the laid-out width, so the test waits until layout has
        // given the rating bar a size.
        await(() -> stars.getWidth() > 0);
        tap(stars, stars.getWidth() * 0.7f, stars.getHeight() / 2f);
        await(() -> string(R.string.string_pfcgip).equals(ShadowToast.getTextOfLatestToast()));
        // A tap at 70% of the bar's width must be stored on the server as my_stars 4, read back
        // from the restaurant info.
        assertEquals(4, post("/restaurant/getInfo", "restaurant_id", "1").getAsJsonObject("restaurant").get("my_stars").getAsInt());
    }

    @Test
    public void reserveATableForTheChosenNumberOfDiners() throws Exception {
        login();
        StoreDetailActivity page = open("1");
        Button take = page.findViewById(R.id.btn_quhao);
        assertEquals(string(R.string.text_yuyue), take.getText().toString());
        take.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The party-size choices are a ListView found by type inside the dialog's decor view.
        ListView diners = find(dialog.getWindow().getDecorView(), ListView.class);
        diners.setItemChecked(1, true); // 3-4 people: a medium table, queue B
        ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TextView number = page.findViewById(R.id.tv_yuyue_no);
        // The reply fills the queue number. Once it reads B001, the same button must show the
        // cancel text.
        await(() -> "B001".equals(number.getText().toString()));
        assertTrue(number.isShown());
        assertEquals(string(R.string.text_quxiaoyuyue), take.getText().toString());
    }

    @Test
    public void couponDetailShowsItsNumberAsQrCode() throws Exception {
        login();
        StoreDetailActivity page = open("1");
        androidx.recyclerview.widget.RecyclerView coupons = page.findViewById(R.id.rv_coupon);
        // The coupon row exists only after the list has loaded and been laid out, so its view
        // holder is awaited.
        await(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String number = ((TextView) dialog.findViewById(R.id.tv_youhuiquan_number)).getText().toString();
        assertTrue(number, number.startsWith("CPN"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_youhuiquan_erweima)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The dialog's QR bitmap is decoded with ZXing from its raw pixels, so the encoded content
        // is checked and not just that an image exists.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The code must hold the share address with the shown coupon number as coupon_number.
        assertEquals("http://share.example/index/share/coupon?coupon_number=" + number, text);
    }

    @Test
    public void uploadTwoPhotosToAOnePhotoAlbumAndSeeAllThree() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StoreDetailActivity page = open("2");
        page.findViewById(R.id.ll_add_photo).performClick();
        // The picker never runs. Its intent is captured so a result can be delivered back to the
        // page as if two photos had been chosen.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("photo", ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // Each photo is a real 8x8 PNG on disk, marked compressed with the compress path set
            // to that same file, so both paths point at a readable image.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            picked.add(m);
        }
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        await(() -> string(R.string.string_tijiaochenggong).equals(ShadowToast.getTextOfLatestToast()));
        // Restaurant 2 starts with one photo, so two uploads fill the third slot and the add-photo
        // tile hides.
        await(() -> page.findViewById(R.id.cv_photo3).isShown());
        assertFalse(page.findViewById(R.id.iv_add_photo).isShown());

        page.findViewById(R.id.ll_xiangce).performClick();
        StoreImageListActivity album = Robolectric.buildActivity(StoreImageListActivity.class, nextStarted()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) album.findViewById(R.id.rv_image_list)).getAdapter();
        await(() -> adapter.getData().size() == 3);
        for (int i = 0; i < 2; i++) {
            // The first two album entries are the new uploads, their image URLs containing
            // /uploads/.
            assertTrue(((StoreImageBean.ImageListBean) adapter.getData().get(i)).getImage().contains("/uploads/"));
        }
    }

    @Test
    public void albumLoadMoreThatFailsEndsItsFooter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreImageListActivity.class).putExtra("RID", "1");
        StoreImageListActivity album = Robolectric.buildActivity(StoreImageListActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) album.findViewById(R.id.rv_image_list)).getAdapter();
        SmartRefreshLayout refresh = album.findViewById(R.id.refreshLayout);
        // Restaurant 1's album first loads four images. The server is stopped only after that, so
        // only the load-more request fails.
        await(() -> adapter.getData().size() == 4 && refresh.getState() == RefreshState.None);
        server.stop();
        refresh.autoLoadMore();
        // The failure must show exactly one toast. One more second on the clock lets any delayed
        // footer work run, after which the layout must be back to None.
        await(() -> ShadowToast.shownToastCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void mapOpensTheMapScreenAtTheRestaurant() {
        StoreDetailActivity page = open("1");
        View map = page.findViewById(R.id.baidu_map);
        assertTrue(map.isShown());
        await(() -> map.getWidth() > 0);
        // A tap in the middle of the map opens the map detail screen, which gets the restaurant's
        // name and coordinates through the intent.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        Intent started = nextStarted();
        assertNotNull(started);
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, started).setup().get();
        assertEquals("Golden Dragon", detail.RN);
        // Coordinates are compared with a 1e-9 tolerance, so they must arrive unchanged from the
        // restaurant data.
        assertEquals(-36.8485, detail.LAT, 1e-9);
        assertEquals(174.7633, detail.LNG, 1e-9);
        assertTrue(detail.findViewById(R.id.baidu_map).isShown());
    }

    @Test
    public void shareWithoutTheClientAppShowsTheAppsMessage() {
        StoreDetailActivity page = open("1");
        page.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.ll_wechat).performClick();
        // No app for the chosen share target is installed under Robolectric, so the tap ends in
        // the string_no_app toast.
        assertEquals(string(R.string.string_no_app), ShadowToast.getTextOfLatestToast());
    }
}
