/*
 * Robolectric tests drive the ordering menu against a local API server and check the cart count
 * and total after adds and removes, the side and package dialogs, the combined set-meal screen,
 * sold-out dishes, the search screen and the order button. Each test starts a fresh server and
 * resets the router afterwards. The helpers find views by id or by visible text through a
 * depth-first walk, click them and then advance the paused main looper, so posted work runs before
 * each assertion. Screens started by the menu are built by hand from the intent the shadow
 * recorded.
 */
package com.melterio.dcsysapp.diancai;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.utils.MMKVUtils;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.combined.CombinedActivity;
import com.melterio.dcsysapp.diancai.bean.CartListBean;
import com.melterio.dcsysapp.searchfood.SearchFoodActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DianCaiActivityTest {
    /**
     * Replaced in aPullAfterAFailedFirstLoadLoadsTheMenu after the first server is stopped, so
     * tearDown stops whichever server is current.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second of the shadow clock; without it,
        // posted UI updates would not be visible to the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A null tableId leaves the TID extra null;
     * orderIsRefusedWithAnEmptyCartAndOpensTheConfirmationWithItems passes "A3" and gets it back
     * as tableId.
     */
    private static DianCaiActivity open(String tableId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DianCaiActivity.class)
                .putExtra("RID", "1").putExtra("TID", tableId);
        DianCaiActivity menu = Robolectric.buildActivity(DianCaiActivity.class, intent).setup().get();
        idle();
        // A secondary adapter is present only once the menu has loaded, so tests can start tapping
        // dishes once this returns.
        waitFor(() -> menu.linkage.getSecondaryAdapter() != null);
        idle();
        return menu;
    }

    /** The views under root that match, in layout order. */
    private static List<View> views(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // The root is tested before its children and children go in index order, so the result is
        // depth-first in layout order.
        if (match.test(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return out;
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Only views that are shown count, so rows hidden in a collapsed or invisible part give no
        // text.
        views(root, v -> v.getId() == id && v.isShown()).forEach(v -> out.add(((TextView) v).getText().toString()));
        return out;
    }

    /** A label or row text that contains the given text. */
    private static View text(View root, String text) {
        // get(0) throws when nothing matches, which fails the test at the lookup rather than at a
        // later click.
        return views(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)).get(0);
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is set, so tapping a view with no
        // listener fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the + (or -) of the named dish in a food list. */
    private static void tap(View list, String dish, int button) {
        View row = text(list, dish);
        while (row.findViewById(button) == null) row = (View) row.getParent();
        click(row.findViewById(button));
    }

    /** The intent as another screen gets it on a device: its extras copied through a parcel. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without it the read would begin at the end of what
        // was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String cart(View screen) {
        // Count and total joined by a space, e.g. "3 $31.00".
        return ((TextView) screen.findViewById(R.id.shopCartNum)).getText() + " " + ((TextView) screen.findViewById(R.id.totalPrice)).getText();
    }

    private Dialog dialogFilledBy(String path) {
        // Waits until the server has seen the request for this path, so the latest dialog is the
        // one that request fills.
        waitFor(() -> server.requests(path) > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.rv_food_side)).getAdapter() != null);
        idle();
        return dialog;
    }

    @Test
    public void menuShowsTheRestaurantsTypesAndFoods() {
        DianCaiActivity menu = open(null);
        // Child 0 of the linkage view holds the group labels and child 1 the food rows.
        assertEquals(List.of("Hot dishes", "Set meals", "Drinks"), texts(menu.linkage.getChildAt(0), R.id.tv_group));
        assertEquals(List.of("Kung Pao Chicken", "Mapo Tofu", "Peking Duck", "Lunch Box", "Family Set", "Jasmine Tea", "Coke"),
                texts(menu.linkage.getChildAt(1), R.id.iv_goods_name));
    }

    @Test
    public void aPullAfterAFailedFirstLoadLoadsTheMenu() {
        // With the server down, the first load fails and shows a toast; the state check then shows
        // the refresh has ended rather than hanging.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DianCaiActivity.class).putExtra("RID", "1");
        DianCaiActivity menu = Robolectric.buildActivity(DianCaiActivity.class, intent).setup().get();
        idle();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        idle();
        assertEquals(RefreshState.None, menu.refreshLayout.getState());
        server = AppTestSupport.startServer();
        // A new server is started before the pull, so the second load succeeds and fills the menu.
        menu.refreshLayout.autoRefresh();
        idle();
        waitFor(() -> menu.linkage.getSecondaryAdapter() != null);
    }

    @Test
    public void addAndRemoveFoodsChangesTheCartCountAndTotal() {
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_add);
        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_add);
        tap(menu.linkage, "Coke", R.id.iv_goods_add);
        // Two Mapo Tofu and one Coke give 3 items; the drop to $17.00 after one Mapo Tofu is
        // removed makes it $14.00, so Coke is $3.00 (2 × 14 + 3 = 31).
        assertEquals("3 $31.00", cart(menu.getWindow().getDecorView()));
        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_subtract);
        assertEquals("2 $17.00", cart(menu.getWindow().getDecorView()));
        // One row each for Mapo Tofu and Coke remains after the removal.
        assertEquals(List.of("1", "1"), texts(menu.linkage, R.id.tv_select_num));
    }

    @Test
    public void aFoodWithSidesAsksForThemAndTheCartRowShowsThem() {
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Kung Pao Chicken", R.id.iv_goods_add);
        Dialog dialog = dialogFilledBy("/food/getFoodSide");
        View content = dialog.getWindow().getDecorView();
        click(text(content, "Egg fried rice"));
        click(text(content, "Extra chicken"));
        // The dish costs $18.50 on its own, so the two chosen sides add $6.00.
        assertEquals("$24.50", ((TextView) dialog.findViewById(R.id.tv_food_price)).getText().toString());
        click(dialog.findViewById(R.id.btn_food_next));
        assertEquals("1 $24.50", cart(menu.getWindow().getDecorView()));
        click(menu.btnShoppingCart);
        assertEquals(List.of("Egg fried rice, Extra chicken"), texts(menu.rvShopCar, R.id.tv_goods_detail));
        assertEquals(List.of("$24.50"), texts(menu.rvShopCar, R.id.tv_goods_price));
    }

    @Test
    public void aSideDialogClosedWithoutConfirmingLeavesNoChoiceForTheNextOne() {
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Kung Pao Chicken", R.id.iv_goods_add);
        Dialog dialog = dialogFilledBy("/food/getFoodSide");
        click(text(dialog.getWindow().getDecorView(), "Egg fried rice"));
        click(dialog.findViewById(R.id.iv_close));
        tap(menu.linkage, "Kung Pao Chicken", R.id.iv_goods_add);
        click(dialogFilledBy("/food/getFoodSide").findViewById(R.id.btn_food_next));
        // $18.50 is the dish alone, so the side picked in the closed dialog was not kept.
        assertEquals("1 $18.50", cart(menu.getWindow().getDecorView()));
    }

    @Test
    public void aPackageAsksForItsChoices() {
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Lunch Box", R.id.iv_goods_add);
        Dialog dialog = dialogFilledBy("/food/getPackageInfo");
        click(dialog.findViewById(R.id.btn_food_next));
        // Confirming before any choice is refused with the errortip_1123 toast and the dialog
        // stays open.
        assertEquals(menu.getString(R.string.errortip_1123), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        click(text(content, "Beef with broccoli"));
        click(text(content, "Coke"));
        assertEquals("$25.00", ((TextView) dialog.findViewById(R.id.tv_food_price)).getText().toString());
        click(dialog.findViewById(R.id.btn_food_next));
        assertEquals("1 $25.00", cart(menu.getWindow().getDecorView()));
        click(menu.btnShoppingCart);
        assertEquals(List.of("Beef with broccoli, Coke"), texts(menu.rvShopCar, R.id.tv_goods_detail));
    }

    /** Taps the menu's set meal and opens the combined screen it starts, with its groups shown. */
    private CombinedActivity combined(DianCaiActivity menu) {
        tap(menu.linkage, "Family Set", R.id.iv_goods_add);
        // The menu starts the combined screen instead of adding directly; the test builds that
        // activity itself from the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CombinedActivity.class.getName(), started.getComponent().getClassName());
        CombinedActivity combined = Robolectric.buildActivity(CombinedActivity.class, started).setup().get();
        waitFor(() -> server.requests("/Combinationpackage/getCombinationPackageInfo") > 0);
        View screen = combined.getWindow().getDecorView();
        // The screen is ready once at least one labels view is in the layout.
        waitFor(() -> !views(screen, v -> v.getId() == R.id.labels).isEmpty());
        idle();
        return combined;
    }

    private static String total(CombinedActivity combined) {
        // The total is the tv_food_price inside the parent of textView13.
        View total = (View) combined.findViewById(R.id.textView13).getParent();
        return ((TextView) total.findViewById(R.id.tv_food_price)).getText().toString();
    }

    @Test
    public void aSetMenuOpensCombinedAndReturnsItsChoiceToTheCart() {
        DianCaiActivity menu = open(null);
        CombinedActivity combined = combined(menu);
        View screen = combined.getWindow().getDecorView();
        click(text(screen, "Mapo Tofu"));
        click(text(screen, "Coke"));
        assertEquals("$16.00", total(combined));
        click(combined.findViewById(R.id.btn_food_next));
        // Confirming finishes the combined screen and the menu's cart then holds its choice as one
        // item.
        assertTrue(combined.isFinishing());
        assertEquals("1 $16.00", cart(menu.getWindow().getDecorView()));
        click(menu.btnShoppingCart);
        assertEquals(List.of("Mapo Tofu, Coke"), texts(menu.rvShopCar, R.id.tv_goods_detail));
    }

    @Test
    public void aSetMenuFoodsSideGoesWithItAndIsNotTheNextPicks() throws InterruptedException {
        CombinedActivity combined = combined(open(null));
        View screen = combined.getWindow().getDecorView();
        click(text(screen, "Kung Pao Chicken"));
        // The side dialog may be shown after a delay, so the test waits until it is both created
        // and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(text(dialog.getWindow().getDecorView(), "Egg fried rice"));
        click(dialog.findViewById(R.id.btn_food_next));
        assertEquals("$20.50", total(combined));
        // The chosen side is stored in MMKV as a JSON list keyed by food id; $20.50 is the $18.50
        // dish plus this side.
        assertEquals("[{\"food_id\":\"101\",\"side\":\"2\"}]", MMKVUtils.getCombinedFoodSide());

        // A second tap deselects the dish: no dialog may open and the stored side list becomes
        // empty.
        click(text(screen, "Kung Pao Chicken"));
        // Real time passes so any background work that would open a dialog can finish before the
        // check.
        Thread.sleep(500);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", MMKVUtils.getCombinedFoodSide());

        // Picking the dish again and confirming with no side returns the total to $18.50, so the
        // earlier side did not carry over.
        click(text(screen, "Kung Pao Chicken"));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_food_next));
        assertEquals("$18.50", total(combined));
    }

    @Test
    public void aSoldOutFoodCannotBeAdded() {
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Peking Duck", R.id.iv_goods_add);
        assertEquals(menu.getString(R.string.shouqing), ShadowToast.getTextOfLatestToast());
        // The sold-out tap shows the shouqing toast and adds nothing.
        assertEquals("0 $0.00", cart(menu.getWindow().getDecorView()));
    }

    private static ActivityController<SearchFoodActivity> search(DianCaiActivity menu) {
        click(menu.findViewById(R.id.ll_search));
        ActivityController<SearchFoodActivity> controller = Robolectric.buildActivity(SearchFoodActivity.class,
                parceled(shadowOf(menu).getNextStartedActivity())).setup();
        idle();
        return controller;
    }

    @Test
    public void searchOpenedWithoutItsListsCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFoodActivity.class).putExtra("restaurantId", "1");
        // Without the list extras the search screen finishes in onCreate.
        assertTrue(Robolectric.buildActivity(SearchFoodActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void searchByNameOrCodeAddsToTheSameCart() {
        // Log-in values are stored in MMKV before the menu opens.
        MMKVUtils.setToken("token");
        MMKVUtils.setUId("1");
        MMKVUtils.setPhone("21000000");
        DianCaiActivity menu = open(null);
        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_add);
        ActivityController<SearchFoodActivity> controller = search(menu);
        View search = controller.get().getWindow().getDecorView();
        TextView query = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_search);
        query.setText("tofu");
        idle();
        assertEquals(List.of("Mapo Tofu"), texts(results, R.id.iv_goods_name));
        // The count 1 is the Mapo Tofu already added on the menu, so search shares the menu's
        // cart.
        assertEquals(List.of("1"), texts(results, R.id.tv_select_num));
        // "jt" is not part of the name text, yet it finds Jasmine Tea.
        query.setText("jt");
        idle();
        assertEquals(List.of("Jasmine Tea"), texts(results, R.id.iv_goods_name));
        tap(results, "Jasmine Tea", R.id.iv_goods_add);
        // $14.00 for Mapo Tofu plus Jasmine Tea makes $17.50, so Jasmine Tea is $3.50.
        assertEquals("2 $17.50", cart(search));
        click(search.findViewById(R.id.btn_querenxiadan));
        // The order button on the search screen starts the next screen with isDelivery true.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getBooleanExtra("isDelivery", false));
        controller.pause().stop().destroy();
        // Once search is destroyed, the menu shows the cart as search left it.
        assertEquals("2 $17.50", cart(menu.getWindow().getDecorView()));
    }

    @Test
    public void rowsRemovedInSearchLeaveTheListCountsAndTheOtherRows() {
        DianCaiActivity menu = open(null);
        View screen = menu.getWindow().getDecorView();
        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_add);
        tap(menu.linkage, "Kung Pao Chicken", R.id.iv_goods_add);
        click(dialogFilledBy("/food/getFoodSide").findViewById(R.id.btn_food_next));
        ActivityController<SearchFoodActivity> controller = search(menu);
        View search = controller.get().getWindow().getDecorView();
        ((TextView) search.findViewById(R.id.et_search)).setText("Kung");
        idle();
        click(search.findViewById(R.id.btn_shopping_cart));
        tap(search.findViewById(R.id.rv_shop_car), "Kung Pao Chicken", R.id.iv_goods_subtract);
        // Removing Kung Pao Chicken in the search cart clears its count, and no other result row
        // has a count to show.
        assertEquals(List.of(), texts(search.findViewById(R.id.rv_search), R.id.tv_select_num));
        controller.pause().stop().destroy();
        // Only the $14.00 Mapo Tofu is left in the menu's cart.
        assertEquals("1 $14.00", cart(screen));
        tap(menu.linkage, "Kung Pao Chicken", R.id.iv_goods_subtract);
        // Subtracting a dish already at zero leaves the cart unchanged.
        assertEquals("1 $14.00", cart(screen));

        controller = search(menu);
        search = controller.get().getWindow().getDecorView();
        click(search.findViewById(R.id.btn_shopping_cart));
        // Clearing the cart in search also empties the menu's cart.
        click(search.findViewById(R.id.tv_clear));
        controller.pause().stop().destroy();
        assertEquals("0 $0.00", cart(screen));
    }

    @Test
    public void searchMergesTheSamePackageIntoOneRowAndClearsTheCart() {
        View search = search(open(null)).get().getWindow().getDecorView();
        RecyclerView results = search.findViewById(R.id.rv_search);
        // Each pass adds Lunch Box with the same choice, Coke.
        for (int i = 0; i < 2; i++) {
            tap(results, "Lunch Box", R.id.iv_goods_add);
            Dialog dialog = dialogFilledBy("/food/getPackageInfo");
            click(text(dialog.getWindow().getDecorView(), "Coke"));
            click(dialog.findViewById(R.id.btn_food_next));
        }
        // Two identical Lunch Boxes at $23.00 each give $46.00.
        assertEquals("2 $46.00", cart(search));
        click(search.findViewById(R.id.btn_shopping_cart));
        // The two identical packages share one cart row with count 2, not two rows.
        assertEquals(List.of("2"), texts(search.findViewById(R.id.rv_shop_car), R.id.tv_select_num));
        click(search.findViewById(R.id.tv_clear));
        assertEquals("0 $0.00", cart(search));
    }

    @Test
    public void orderIsRefusedWithAnEmptyCartAndOpensTheConfirmationWithItems() {
        MMKVUtils.setToken("token");
        MMKVUtils.setUId("1");
        DianCaiActivity menu = open("A3");
        click(menu.btnQuerenxiadan);
        // With an empty cart the order button shows the string_xdtip toast and starts nothing.
        assertEquals(menu.getString(R.string.string_xdtip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        tap(menu.linkage, "Mapo Tofu", R.id.iv_goods_add);
        click(menu.btnQuerenxiadan);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals("com.melterio.dcsysapp.xiadan.XiaDanActivity", started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartListBean> cart = (List<CartListBean>) started.getSerializableExtra("cartList");
        // "102" is Mapo Tofu's food id, passed in a serializable cart list.
        assertEquals("102", cart.get(0).getFoodId());
        assertEquals(1, cart.get(0).getCount());
        // The total passed on is the one Mapo Tofu at $14.00.
        assertEquals(14.0, started.getDoubleExtra("totalPrice", 0), 0);
        // The RID "1" that open gave the menu comes back as restaurantId, and the TID "A3" as
        // tableId.
        assertEquals("1", started.getStringExtra("restaurantId"));
        assertEquals("A3", started.getStringExtra("tableId"));
        assertTrue(started.getBooleanExtra("isDelivery", false));
    }
}
