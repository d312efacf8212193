/*
 * Tests writing a review of a restaurant or a dish, and sending feedback, through
 * ReviewEditActivity. Each result is then found in the screen that lists it and on the local API
 * server. The class also holds static helpers that other list tests share: startLoggedIn, api,
 * await and firstRowText. open picks the form's mode by the type extra: 1 with a restaurant id, 2
 * with a food id, or 3 for feedback with no id.
 */
package com.melterio.dcsysapp.reviewedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.foodbacklist.FoodBackListActivity;
import com.melterio.dcsysapp.review.ReviewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewEditActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startLoggedIn();
    }

    /** The server stand-in, with the app logged in as its demo user. */
    public static ApiServer startLoggedIn() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
        return server;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    /** A call to the server stand-in as the logged-in user; returns its data. */
    public static JsonObject api(ApiServer server, String path, String... kv) {
        return ListsTestSupport.post(server, path, kv);
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // Each check first moves the main looper's clock on 50 ms, so posted work due within that
        // time runs before the condition is read.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The text of a view in the first row of a list. */
    public static String firstRowText(RecyclerView list, int id) {
        // Waits for the first row to be laid out as well as filled, since reading child 0 before
        // layout would fail.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static ReviewEditActivity open(int type, String typeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewEditActivity.class)
                .putExtra("type", type).putExtra("typeId", typeId).putExtra("restaurantId", "1").putExtra("typeName", "Sichuan House");
        ReviewEditActivity activity = Robolectric.buildActivity(ReviewEditActivity.class, intent).setup().get();
        // A short idle lets the screen's first posted work run before the test touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Four of five stars, the text, and two photos from the picker; then submit and wait for the screen to close. */
    private static void review(ReviewEditActivity activity, String text) throws Exception {
        View stars = activity.findViewById(R.id.rb_stars);
        // An ACTION_UP at 70% of the bar's width sets the rating; the tests below expect it stored
        // as 4.0 stars.
        float x = stars.getWidth() * 0.7f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0));

        // Both permissions are granted before the first cell is tapped, so the tap reaches the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = activity.findViewById(R.id.rv_add_photo);
        photos.getChildAt(0).performClick();
        // The picker itself never runs; its result is delivered directly below, with two files
        // made here.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("photo", ".png");
            // Each photo is a real 8×8 PNG on disk, marked compressed with the same path, so the
            // upload has a file to read.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Three cells: the two photos plus one more.
        await(() -> photos.getAdapter().getItemCount() == 3);

        ((EditText) activity.findViewById(R.id.et_word)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
        await(activity::isFinishing);
        // The form closes with RESULT_OK after a successful submit.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static ReviewActivity myReviews() {
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void restaurantReviewShowsInMyReviewsAndTheRestaurantsComments() throws Exception {
        review(open(1, "1"), "Lovely dumplings");

        // The new review is the first row of the restaurant tab in my reviews.
        assertEquals("Lovely dumplings", firstRowText(myReviews().findViewById(R.id.rv_restaurant), R.id.pinglunneirong));
        JsonObject comment = api(server, "/restaurant/getRestaurantComments", "restaurant_id", "1")
                .getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("Lovely dumplings", comment.get("content").getAsString());
        // The server keeps the 4.0 rating and both picked photos.
        assertEquals("4.0", comment.get("stars").getAsString());
        assertEquals(2, comment.getAsJsonArray("images").size());
    }

    @Test
    public void foodReviewShowsInMyReviewsAndTheFoodsComments() throws Exception {
        review(open(2, "101"), "Too spicy for me");

        assertEquals("Too spicy for me", firstRowText(myReviews().findViewById(R.id.rv_food), R.id.pinglunneirong));
        JsonObject comment = api(server, "/food/getFoodComments", "food_id", "101")
                .getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("Too spicy for me", comment.get("content").getAsString());
        assertEquals("4.0", comment.get("stars").getAsString());
        assertEquals(2, comment.getAsJsonArray("images").size());
    }

    @Test
    public void feedbackIsSentAndListedInTheRecord() {
        ReviewEditActivity form = open(3, null);
        ((EditText) form.findViewById(R.id.et_word)).setText("The soup was cold");
        ((EditText) form.findViewById(R.id.et_content)).setText("21000000");
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishing shows the feedback was accepted before the record is opened.
        await(form::isFinishing);

        ReviewEditActivity again = open(3, null);
        // The record link on a fresh form opens the feedback list; its queued intent is built into
        // the real activity.
        again.findViewById(R.id.tv_record).performClick();
        Intent started = shadowOf(again).getNextStartedActivity();
        FoodBackListActivity list = Robolectric.buildActivity(FoodBackListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_food_back);
        assertEquals("The soup was cold", firstRowText(rows, R.id.tv_message_content));
        // iv_red is hidden on the user's own just-sent feedback row.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_red).getVisibility());
    }

    @Test
    public void aFailedFeedbackListEndsTheRefresh() {
        // Stopped before opening, so the list's first load fails and the refresh must still end.
        server.stop();
        SmartRefreshLayout refresh = ListsTestSupport.open(FoodBackListActivity.class, null).findViewById(R.id.refreshLayout);
        await(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        ReviewEditActivity form = open(3, null);
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(form.getString(R.string.string_shuruneirong), ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        // The refusal happens before any request: the toast shows, the button stays usable and the
        // feedback endpoint is never called.
        assertEquals(0, server.requests("/foodback/userFoodback"));
    }
}
