/*
 * Runs a menu-and-cart screen for one restaurant (RID) and table (TID). A pull-to-refresh load
 * flattens all food types into header and food entries for a linkage list. Each add or subtract on
 * a food row updates its menu badge and the shared cartList, then updateCartList recomputes the
 * totals. Foods with hasSide 1 or 2 go through a dialog opened first and filled after a network
 * fetch, with the choice arriving by events into pending fields that clearFoodSideList resets.
 * hasSide 3 is chosen on a routed screen whose reply arrives as an event, and search and order
 * screens receive the cart as an extra.
 */
package com.melterio.dcsysapp.diancai;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.eventbus.CombinedReturnEvent;
import base.eventbus.FoodSideEvent;
import base.eventbus.PackageEvent;
import base.eventbus.SearchForBackEvent;
import base.utils.AnimationUtils;
import base.utils.BigPictureUtils;
import base.utils.DensityUtil;
import base.utils.DoubleUtils;
import base.utils.GetScreenSize;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.diancai.adapter.FoodSideAdapter;
import com.melterio.dcsysapp.diancai.adapter.PackageAdapter;
import com.melterio.dcsysapp.diancai.adapter.ShopCartAdapter;
import com.melterio.dcsysapp.diancai.bean.CartListBean;
import com.melterio.dcsysapp.diancai.bean.DianCaiListBean;
import com.melterio.dcsysapp.diancai.bean.ElemeGroupedItem;
import com.melterio.dcsysapp.diancai.bean.FoodSideBean;
import com.melterio.dcsysapp.diancai.bean.PackageBean;
import com.melterio.dcsysapp.fooddetail.FoodDetailActivity;
import com.melterio.dcsysapp.searchfood.SearchFoodActivity;
import com.melterio.dcsysapp.xiadan.XiaDanActivity;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;



public class DianCaiActivity extends BaseActivity {

    /**
     * Returned by getSpanCountOfGridMode; the secondary config gives 0 as its grid layout id, so
     * rows use the linear layout.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;

    /**
     * Marquee repeat limits for category titles: 0 repeats no scroll, -1 makes a TextView marquee
     * repeat without end.
     */
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;
    @BindView(R.id.linkage)
    LinkageRecyclerView linkage;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_shopping_cart)
    Button btnShoppingCart;
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.fl_height)
    FrameLayout flHeight;
    @BindView(R.id.fl_shop_cart)
    FrameLayout flShopCart;
    @BindView(R.id.shopCartNum)
    TextView shopCartNum;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.btn_querenxiadan)
    Button btnQuerenxiadan;
    @BindView(R.id.v_anim)
    LinearLayout vAnim;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.lottie_shopping_car)
    LottieAnimationView lottieShoppingCar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.v_height_dismiss)
    View vHeightDismiss;
    @BindView(R.id.v_dimiss)
    View vDimiss;
    @BindView(R.id.ll_clear_cart)
    LinearLayout llClearCart;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_close)
            ImageView ivClose;
    /**
     * Set from the intent extras by the ARouter injection in onCreate. RID goes into the menu
     * request and its cache key. A TID that is empty, together with an empty stored phone, sends
     * the user to the bind route instead of the order screen.
     */
    public String RID;
    public String TID;

    /**
     * Both totals are rebuilt from zero by updateCartList on each call; priceSum is what the order
     * screen gets as "totalPrice".
     */
    private double priceSum;
    private int countSum;
    /**
     * True until a menu load starts. The refresh listener loads only while it is true, and a
     * failed load sets it back so the next pull retries.
     */
    private boolean isFirst = true;
    /**
     * One row per plain food, or one row per food plus distinct set of side or package ids. The
     * same list object backs ShopCartAdapter, so it is changed in place with add, remove and clear
     * and never reassigned.
     */
    private ArrayList<CartListBean> cartList = new ArrayList<>();
    private ShopCartAdapter shopCartAdapter;
    /**
     * Mirrors whether the cart panel is open; showShopCar and hideShopCar are the only writers.
     */
    private boolean isShowShopCart;
    /**
     * Panel height in pixels: half the screen at start, then recalculated from the row count each
     * time the panel opens.
     */
    private int vAnimHeight;
    private DianCaiListBean dianCaiListBean;
    /**
     * Replaced by the server's type list on each menu load; updateList reads foods from it by
     * index.
     */
    private List<DianCaiListBean.TypeListBean> typeListBeans = new ArrayList<>();
    /**
     * Flat copy of every food across all types, built during updateList and sent to the search
     * screen.
     */
    private List<DianCaiListBean.TypeListBean.FoodListBean> sentFoodListBeans = new ArrayList<>();
    private ImageView buyImg;
    /**
     * True when the menu response has open_distribution equal to 1; forwarded to search and order
     * screens.
     */
    private boolean isDelivery;

    /**
     * Points at the most recently created instance of this screen.
     */
    public static DianCaiActivity dianCaiActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_cai);
        ButterKnife.bind(this);
        // The static reference is set before initView so it already points here while the first
        // load is running.
        dianCaiActivity = this;
        // Fills RID and TID from the intent extras; it has to run before initView, because the
        // load started there builds its request from RID.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {

        // The refresh header pushes the content down while pulling rather than drawing over it.
        refreshLayout.setEnableHeaderTranslationContent(true);
        SetThemeColor.setActivity(this, refreshLayout);
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // flHeight is given the status bar height so the content starts below the translucent
        // status bar set just above.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flHeight.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        flHeight.setLayoutParams(layoutParams);
        // autoRefresh fires the listener below, which performs the menu load; isFirst makes later
        // pulls just spin for 3 s without reloading, unless the load failed.
        refreshLayout.autoRefresh();
        // The menu is a single page, so pull-up loading is switched off.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isFirst) {
                getDianCaiList();
                isFirst = false;
            } else {
                // A repeat pull after a successful load only shows the spinner and closes it after
                // 3000 ms; nothing is fetched.
                refreshLayout.finishRefresh(3000);
            }
        });
        lottieShoppingCar.playAnimation();
        // Search stays disabled until the menu arrives, since it needs sentFoodListBeans;
        // onSuccess enables it.
        llSearch.setEnabled(false);
        // Example: a screen height of 1920 px gives 1920 * 0.5 = 960.0, stored as 960.
        vAnimHeight = Double.valueOf(GetScreenSize.height(this) * 0.5).intValue();
        // Must follow the vAnimHeight line, because initShopCar sizes the panel with it.
        initShopCar();
    }

    private LinkageSecondaryViewHolder combinedHolder;
    private BaseGroupedItem<ElemeGroupedItem.ItemInfo> combinedItem;

    /**
     * Entry point for every "add" on a food row, also reached from the detail screen's result.
     * Sold-out items only get a warning. hasSide picks the path: 0 adds directly; 1 and 2 open a
     * choice dialog and fetch its options; 3 routes to another screen. A hasSide value outside 0
     * to 3 does nothing.
     */
    private void addToShopCart(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

        // soldOut 0 means the item can be ordered; any other value shows the sold-out warning.
        if (item.info.getSoldOut() == 0) {
            if (item.info.getHasSide() == 0) {
                // A badge count of 0 means no cart row exists yet, so a new row with count 1 is
                // created and the subtract button and number are animated in.
                if (item.info.getCount() == 0) {
                    firstAddNoSideNoPackage((ImageView) holder.getView(R.id.iv_goods_subtract), (TextView) holder.getView(R.id.tv_select_num), item);
                } else {
                    // Plain foods keep a single row per food id; its count plus one is written
                    // back to that row and to the menu item.
                    for (int i = 0; i < cartList.size(); i++) {
                        if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                            int countInt = cartList.get(i).getCount() + 1;
                            addNoSideNoPackage(item, countInt, 2);
                            LogUtils.d("addNoSideNoPackage", "for" + countInt);
                        }
                    }
                }
                // The flying-dot animation starts at this row's add button; the totals are then
                // rebuilt.
                startAnim(holder.getView(R.id.iv_goods_add));
                lottieShoppingCar.playAnimation();
                updateCartList();
            } else if (item.info.getHasSide() == 1) {
                // The dialog is opened in mode 1 before the fetch: mode 1 creates the dialog and
                // its view fields, and the mode 2 call made when the fetch succeeds depends on
                // them.
                openFoodSideDialog(item.info.getTitle(), item.info.getPrice(), item.info.getImgUrl(), 1, null, null);
                getFoodSide(item.info.getId(), item.info.getPrice(), holder, item);
            } else if (item.info.getHasSide() == 2) {
                // Same two-step order as for sides; the item id is sent as the package id.
                openPackageDialog(null, item.info.getTitle(), item.info.getPrice(), item.info.getImgUrl(), 1, null, null);
                getPackage(item.info.getId(), item.info.getPrice(), holder, item);
            } else if (item.info.getHasSide() == 3) {
                // Stored so onMessageEvent(CombinedReturnEvent) can finish the add once the
                // combined screen answers.
                combinedItem = item;
                combinedHolder = holder;
                // Title and image are encoded, so characters like '&' or '#' in them keep the query
                // string whole.
                Uri uri = Uri.parse("router://yugu/combined/a?combinedId=" + item.info.getId() +
                        "&combinedTitle=" + Uri.encode(item.info.getTitle()) + "&combinedImage=" + Uri.encode(item.info.getImgUrl()));
                // The add finishes in onMessageEvent(CombinedReturnEvent) using the item and
                // holder stored above.
                ARouter.getInstance().build(uri).navigation();

            }
        } else {
            // Items with any soldOut value other than 0 end here, and neither the cart nor the
            // badge changes.
            XToastUtils.warning(getResources().getString(R.string.shouqing));
        }


    }


    /**
     * Views of the side dialog now showing. Mode 1 assigns them and mode 2 reads them, and so does
     * onMessageEvent(FoodSideEvent), so each dialog replaces the previous one's fields.
     */
    private CouponDialog foodSideDialog;
    private Button btnFoodNext;
    private TextView tvFoodChooseSide;
    private TextView tvFoodPrice;
    private RecyclerView rvFoodSide;
    private FoodSideAdapter foodSideAdapter;

    /**
     * mode 1 builds and shows the dialog with name, price and image, and holder and item are null
     * then. Any other mode fills the list of sideBeans and wires the confirm button, and there
     * name and image are empty and only price, holder and item are used.
     */
    private void openFoodSideDialog(String foodName, double foodPrice, String foodImage, int mode, LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        if (mode == 1) {
            // A choice left in a dialog closed without confirming is not this dialog's.
            clearFoodSideList();
            // Dialog height is 75% of the screen, e.g. 1920 px gives 1440, with a width of 1080
            // passed to CouponDialog.
            int height = Double.valueOf(GetScreenSize.height(DianCaiActivity.this) * 0.75).intValue();
            foodSideDialog = new CouponDialog(this, 1080, height, R.layout.dialog_food_side, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);
            TextView tvFoodName = foodSideDialog.findViewById(R.id.tv_food_name);
            tvFoodChooseSide = foodSideDialog.findViewById(R.id.tv_food_choose_side);
            tvFoodPrice = foodSideDialog.findViewById(R.id.tv_food_price);
            rvFoodSide = foodSideDialog.findViewById(R.id.rv_food_side);
            btnFoodNext = foodSideDialog.findViewById(R.id.btn_food_next);
            ImageView ivClose = foodSideDialog.findViewById(R.id.iv_close);
            ImageView ivFoodSide = foodSideDialog.findViewById(R.id.iv_food_side);
            GlideUtils.loadImage(DianCaiActivity.this, foodImage, ivFoodSide);
            ivFoodSide.setOnClickListener(v -> {
                BigPictureUtils.init(DianCaiActivity.this, foodImage);
            });
            ivClose.setOnClickListener(v -> foodSideDialog.dismiss());
            // Hidden until the side list arrives, so confirm cannot run before holder and item are
            // known.
            btnFoodNext.setVisibility(View.INVISIBLE);
            tvFoodName.setText(foodName);
            tvFoodPrice.setText("$" + DoubleUtils.turn(foodPrice));
            foodSideDialog.show();
        } else {
            // One column, so the side options are listed one below another.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvFoodSide.setLayoutManager(gridLayoutManager);
            // Built on sideBeans, which getFoodSide has just replaced with the server's list.
            foodSideAdapter = new FoodSideAdapter(R.layout.item_food_side, sideBeans);
            rvFoodSide.setAdapter(foodSideAdapter);
            // The base price is stored as text, e.g. 12.5 is stored as "12.5".
            MMKVUtils.setFoodPrice(foodPrice + "");
            btnFoodNext.setVisibility(View.VISIBLE);
            btnFoodNext.setOnClickListener(v -> {
                // Confirming with no side picked clears the pending choice and uses the item's
                // base price, so the row gets empty side ids and that price.
                if (TextUtils.isEmpty(addFoodSideId) && TextUtils.isEmpty(addFoodSideName)) {
                    clearFoodSideList();
                    addFoodSidePriceSum = item.info.getPrice();
                }
                // Closed before the cart change so the badge update shows on the menu right away.
                if (foodSideDialog.isShowing()) {
                    foodSideDialog.dismiss();
                }
                // Badge 0 means the first row for this food; otherwise addFoodSide merges with an
                // equal side set or appends a new row.
                if (item.info.getCount() == 0) {
                    firstAddSideNoPackage((ImageView) holder.getView(R.id.iv_goods_subtract), (TextView) holder.getView(R.id.tv_select_num), item);
                } else {
                    addFoodSide(item, 2);
                }
                startAnim(holder.getView(R.id.iv_goods_add));
                lottieShoppingCar.playAnimation();
                updateCartList();
                // Clears the choice so the next dialog starts with no sides selected.
                clearFoodSideList();
            });

        }
    }

    private CouponDialog packageDialog;
    private Button btnPackageNext;
    private TextView tvPackageChoose;
    private TextView tvPackagePrice;
    private RecyclerView rvPackage;
    private PackageAdapter packageAdapter;


    /**
     * Same two-step pattern as openFoodSideDialog, on the package fields, the package list and the
     * item_package layout. Mode 1 clears the previous choice and shows the header. The other mode
     * wires a confirm button that refuses to add until a package choice has arrived.
     */
    private void openPackageDialog(PackageBean packageBean, String foodName, double foodPrice, String foodImage, int mode, LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        if (mode == 1) {
            // Clears any choice left from a side or package dialog closed without confirming.
            clearFoodSideList();
            int height = Double.valueOf(GetScreenSize.height(DianCaiActivity.this) * 0.75).intValue();
            packageDialog = new CouponDialog(this, 1080, height, R.layout.dialog_food_side, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);
            TextView tvFoodName = packageDialog.findViewById(R.id.tv_food_name);

            tvPackageChoose = packageDialog.findViewById(R.id.tv_food_choose_side);
            tvPackagePrice = packageDialog.findViewById(R.id.tv_food_price);
            rvPackage = packageDialog.findViewById(R.id.rv_food_side);
            btnPackageNext = packageDialog.findViewById(R.id.btn_food_next);
            ImageView ivClose = packageDialog.findViewById(R.id.iv_close);
            ImageView ivFoodSide = packageDialog.findViewById(R.id.iv_food_side);
            GlideUtils.loadImage(DianCaiActivity.this, foodImage, ivFoodSide);
            ivClose.setOnClickListener(v -> packageDialog.dismiss());
            btnPackageNext.setVisibility(View.INVISIBLE);
            tvFoodName.setText(foodName);
            tvPackagePrice.setText("$" + DoubleUtils.turn(foodPrice));
            packageDialog.show();
        } else {
            // Single-column list of the package's foods from getPackage.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPackage.setLayoutManager(gridLayoutManager);
            packageAdapter = new PackageAdapter(R.layout.item_package, packageFoodBeans);
            rvPackage.setAdapter(packageAdapter);
            MMKVUtils.setFoodPrice(foodPrice + "");

            btnPackageNext.setVisibility(View.VISIBLE);
            btnPackageNext.setOnClickListener(v -> {

                // A package needs a choice: with neither id nor name pending, a warning is shown
                // and the dialog stays open.
                if (TextUtils.isEmpty(addFoodSideId) && TextUtils.isEmpty(addFoodSideName)) {
                    XToastUtils.warning(getResources().getString(R.string.errortip_1123));
                } else {
                    if (packageDialog.isShowing()) {
                        packageDialog.dismiss();
                    }
                    // Badge 0 starts the first package row; otherwise addPackage merges with a row
                    // holding the same sorted ids or appends one.
                    if (item.info.getCount() == 0) {
                        firstAddNoSidePackage((ImageView) holder.getView(R.id.iv_goods_subtract), (TextView) holder.getView(R.id.tv_select_num), item);
                    } else {
                        addPackage(item, 2);
                    }
                    startAnim(holder.getView(R.id.iv_goods_add));
                    lottieShoppingCar.playAnimation();
                    updateCartList();
                    // Clears the choice only after the row has copied it.
                    clearFoodSideList();
                }

            });

        }
    }

    /**
     * Side options of the food whose dialog is open; replaced, not merged, on each fetch.
     */
    private List<FoodSideBean.SideBean> sideBeans = new ArrayList<>();
    /**
     * Foods of the package whose dialog is open; replaced on each fetch.
     */
    private List<PackageBean.PackageFoodBean> packageFoodBeans = new ArrayList<>();
    /**
     * Menu entries parsed from the JSON built in updateList and passed to linkage.init.
     */
    private List<ElemeGroupedItem> forBackData = new ArrayList<>();
    /**
     * Menu items whose badge was changed. Each add appends the item, so one item can appear more
     * than once. Clearing zeroes every entry, while the cart-panel buttons update the first entry
     * whose id matches.
     */
    private List<BaseGroupedItem<ElemeGroupedItem.ItemInfo>> clearForBackData = new ArrayList<>();

    /**
     * Turns the server's types into the list the linkage view expects. Each type gives a header
     * entry, then one entry per food with its info and zeroed counts. Example: type "Soup" with
     * two foods gives three entries: header "Soup", food 1, food 2. Gson then parses the JSON into
     * ElemeGroupedItem objects for linkage.init.
     */
    private void updateList(DianCaiListBean foodListBeans, int mode) {
        // clear() empties the list held before this call; the field then points at the new
        // response's list.
        typeListBeans.clear();
        typeListBeans = foodListBeans.getType_list();
        JSONArray dataJson = new JSONArray();
        try {

            // Categories keep the server's order, and foods keep their order within each category.
            for (int i = 0; i < typeListBeans.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("header", typeListBeans.get(i).getName());
                item.put("isHeader", true);
                dataJson.put(item);

                for (int j = 0; j < typeListBeans.get(i).getFood_list().size(); j++) {
                    JSONObject foodItem = new JSONObject();
                    JSONObject info = new JSONObject();
                    info.put("content", typeListBeans.get(i).getFood_list().get(j).getBrief());

                    // "group" repeats the type name of the header entry above, tying each food to
                    // its category.
                    info.put("group", typeListBeans.get(i).getName());

                    info.put("imgUrl", typeListBeans.get(i).getFood_list().get(j).getImage());

                    info.put("title", typeListBeans.get(i).getFood_list().get(j).getName());

                    info.put("id", typeListBeans.get(i).getFood_list().get(j).getId());

                    // Price is written as DoubleUtils.turn's formatted value rather than the raw
                    // double.
                    info.put("price", DoubleUtils.turn(typeListBeans.get(i).getFood_list().get(j).getPrice()));

                    info.put("hasSide", typeListBeans.get(i).getFood_list().get(j).getHas_side());

                    info.put("soldOut", typeListBeans.get(i).getFood_list().get(j).getSold_out());
                    info.put("shortcutCode", typeListBeans.get(i).getFood_list().get(j).getShortcut_code());

                    // Each load starts every badge at zero, so a reload shows no selected counts
                    // even if cartList still has rows.
                    info.put("count", "0");
                    info.put("countSum", "0");

                    // isHeader false marks a food entry; its fields sit under "info".
                    foodItem.put("isHeader", false);
                    foodItem.put("info", info);
                    dataJson.put(foodItem);


                    // A separate bean is copied field by field for the search screen's flat list.
                    DianCaiListBean.TypeListBean.FoodListBean foodListBean = new DianCaiListBean.TypeListBean.FoodListBean();
                    foodListBean.setBrief(typeListBeans.get(i).getFood_list().get(j).getBrief());
                    foodListBean.setName(typeListBeans.get(i).getFood_list().get(j).getName());
                    foodListBean.setImage(typeListBeans.get(i).getFood_list().get(j).getImage());
                    foodListBean.setId(typeListBeans.get(i).getFood_list().get(j).getId());
                    foodListBean.setPrice(typeListBeans.get(i).getFood_list().get(j).getPrice());
                    foodListBean.setHas_side(typeListBeans.get(i).getFood_list().get(j).getHas_side());
                    foodListBean.setSold_out(typeListBeans.get(i).getFood_list().get(j).getSold_out());
                    foodListBean.setShortcut_code(typeListBeans.get(i).getFood_list().get(j).getShortcut_code());
                    sentFoodListBeans.add(foodListBean);

                }
            }


        } catch (Exception e) {
            // A JSON error only shows a toast; the entries built before it are still parsed and
            // shown.
            XToastUtils.error(e.getMessage() + "");
        }

        Log.d("dataJson", "onSuccess2: " + dataJson);
        // The TypeToken keeps the generic List<ElemeGroupedItem> type for Gson.
        forBackData = new Gson().fromJson(dataJson.toString(), new TypeToken<List<ElemeGroupedItem>>() {
        }.getType());
        linkage.init(forBackData, new ElemePrimaryAdapterConfig(), new ElemeSecondaryAdapterConfig());
        // The cart bar appears only once the menu is in place.
        flShopCart.setVisibility(View.VISIBLE);


    }

    /**
     * GET /food/getAllTypeFood for RID, using EasyHttp caching under a per-restaurant key. A
     * response with at least one type builds the menu, closes the spinner, enables search and
     * reads the delivery flag. A response with no types closes the screen.
     */
    private void getDianCaiList() {

        GetRequest getRequest = EasyHttp.get("/food/getAllTypeFood");
        getRequest.params("restaurant_id", RID);
        // Cache key is ALL_FOOD_LIST followed by RID, so each restaurant has its own entry.
        getRequest.cacheKey(StaticUtils.ALL_FOOD_LIST + RID);
        // 1000 * 60 * 20 = 1,200,000 ms, i.e. 20 minutes.
        getRequest.cacheTime(1000 * 60 * 20);
        getRequest.execute(new SimpleCallBack<DianCaiListBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // The next pull loads the menu again.
                refreshLayout.finishRefresh();
                isFirst = true;
            }

            @Override
            public void onSuccess(DianCaiListBean dianCaiListBean) {
                // An empty type list counts as failure: an error toast is shown and the screen
                // closes.
                if (dianCaiListBean.getType_list().size() > 0) {

                    DianCaiActivity.this.dianCaiListBean = dianCaiListBean;
                    updateList(DianCaiActivity.this.dianCaiListBean, 1);
                    refreshLayout.finishRefresh();
                    llSearch.setEnabled(true);
                    // Any open_distribution other than 1 turns delivery off.
                    isDelivery = dianCaiListBean.getOpen_distribution() == 1;
                    LogUtils.d("isDelivery :send", dianCaiListBean.getOpen_distribution());
                } else {
                    XToastUtils.error(getResources().getString(R.string.errortip_1107));
                    finish();
                }

            }
        });
    }

    /**
     * Loads the side options of one food, then switches the already-open dialog to its list mode.
     * On error only a toast is shown, and the mode 1 dialog stays open with its confirm button
     * hidden.
     */
    private void getFoodSide(String foodId, double price, LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

        GetRequest getRequest = EasyHttp.get("/food/getFoodSide");
        getRequest.params("food_id", foodId);
        // Cached per food id for 20 minutes, like the menu.
        getRequest.cacheKey(StaticUtils.ALL_FOOD_SIDE + foodId);
        getRequest.cacheTime(1000 * 60 * 20);
        getRequest.execute(new SimpleCallBack<FoodSideBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(FoodSideBean sideBeansBean) {
                // clear() acts on the previous list; sideBeans then takes the response's list,
                // which the new adapter in mode 2 uses.
                sideBeans.clear();
                sideBeans = sideBeansBean.getSide();
                // Name and image are empty because mode 2 does not read them; price, holder and
                // item go to the confirm handler.
                openFoodSideDialog("", price, "", 2, holder, item);
            }
        });
    }

    /**
     * Same flow as getFoodSide but as a POST to /food/getPackageInfo with package_id set to the
     * item id; on success the package dialog switches to its list mode.
     */
    private void getPackage(String packageId, double price, LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        PostRequest postRequest = EasyHttp.post("/food/getPackageInfo");
        postRequest.params("package_id", packageId);
        // Cached under ALL_FOOD_PACKAGE plus the id, for 20 minutes.
        postRequest.cacheKey(StaticUtils.ALL_FOOD_PACKAGE + packageId);
        postRequest.cacheTime(1000 * 60 * 20);
        postRequest.execute(new SimpleCallBack<PackageBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(PackageBean packageBean) {
                // packageFoodBeans is replaced by the response's package_food list before the
                // adapter is built on it.
                packageFoodBeans.clear();
                packageFoodBeans = packageBean.getPackage_food();
                openPackageDialog(packageBean, "", price, "", 2, holder, item);
            }
        });

    }


    /**
     * Recomputes count and price totals from every cart row and redraws the cart list. Example:
     * rows (price 3.5, count 2) and (price 1.25, count 1) give countSum 3 and priceSum 3.5 * 2 +
     * 1.25 = 8.25, shown as "$" plus DoubleUtils.turn(8.25).
     */
    private void updateCartList() {
        int size = cartList.size();
        // Reset before summing, so totals never carry over from the last call.
        countSum = 0;
        priceSum = 0;
        LogUtils.d("cartListSize", size);
        if (size > 0) {

            for (int i = 0; i < cartList.size(); i++) {

                countSum += cartList.get(i).getCount();
                // For side, package and combined rows the price already includes the chosen
                // extras, so price times count is the row total.
                priceSum += cartList.get(i).getPrice() * cartList.get(i).getCount();
            }

            shopCartNum.setText("" + countSum);
            totalPrice.setText("$" + DoubleUtils.turn(priceSum));

        } else {
            shopCartNum.setText("0");
            totalPrice.setText("$0.00");
            LogUtils.d("cartListSize", "空");
        }
        // Needed even when the totals did not change, because rows may have been added, removed or
        // recounted.
        shopCartAdapter.notifyDataSetChanged();
    }



    /**
     * Sizes the sliding cart panel, starts it hidden, binds cartList to the adapter and handles
     * the plus and minus buttons inside the panel. Plus raises the row count by one. Minus lowers
     * it by one, or removes the row at 1. Each change is copied to the first menu item in
     * clearForBackData with the same trimmed id.
     */
    private void initShopCar() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vAnim.getLayoutParams();
        layoutParams.height = vAnimHeight;
        vAnim.setLayoutParams(layoutParams);
        // The panel starts hidden, which also keeps the menu list and pull-to-refresh enabled.
        hideShopCar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopCar.setLayoutManager(linearLayoutManager);
        // The adapter holds cartList itself, which is why that list is only changed in place.
        shopCartAdapter = new ShopCartAdapter(R.layout.item_shop_cart, cartList);
        rvShopCar.setAdapter(shopCartAdapter);
        shopCartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_goods_add) {
                // position is the row index in cartList as shown by the adapter.
                int count = cartList.get(position).getCount();
                count++;
                cartList.get(position).setCount(count);
                // The menu badge takes the new row count; ids are trimmed on both sides before
                // comparing.
                for (int i = 0; i < clearForBackData.size(); i++) {
                    if (clearForBackData.get(i).info.getId().trim().equals(cartList.get(position).getFoodId().trim())) {
                        clearForBackData.get(i).info.setCount(count);
                        linkage.getSecondaryAdapter().notifyDataSetChanged();
                        break;
                    }
                }
                updateCartList();
            } else if (id == R.id.iv_goods_subtract) {
                int count = cartList.get(position).getCount();
                // A count of 1 or less removes the row. The matching menu item's badge is zeroed
                // and that item leaves clearForBackData, then the row's count is zeroed and it is
                // removed.
                if (count <= 1) {
                    for (int i = 0; i < clearForBackData.size(); i++) {
                        if (clearForBackData.get(i).info.getId().trim().equals(cartList.get(position).getFoodId().trim())) {
                            clearForBackData.get(i).info.setCount(0);
                            linkage.getSecondaryAdapter().notifyDataSetChanged();
                            clearForBackData.remove(i);
                            break;
                        }
                    }

                    // The count is zeroed and the adapter told before the row leaves the list.
                    cartList.get(position).setCount(0);
                    shopCartAdapter.notifyDataSetChanged();
                    cartList.remove(position);
                    // Removing the last row closes the panel and clears any pending side or
                    // package choice.
                    if (cartList.size() <= 0) {
                        hideShopCar();
                        clearFoodSideList();
                    }


                } else {
                    // Count above 1: decrease by one and copy the new count to the first matching
                    // menu item.
                    count--;
                    cartList.get(position).setCount(count);
                    for (int i = 0; i < clearForBackData.size(); i++) {
                        if (clearForBackData.get(i).info.getId().trim().equals(cartList.get(position).getFoodId().trim())) {
                            clearForBackData.get(i).info.setCount(count);
                            linkage.getSecondaryAdapter().notifyDataSetChanged();
                            break;
                        }
                    }

                }
                updateCartList();
            }
        });
    }


    /**
     * Opens the cart panel. It blocks the menu and pull-to-refresh while open, sizes the panel by
     * row count, and slides it up. Heights: 1 row gives 140 dp, 2 rows 220 dp, 3 or more half the
     * screen (e.g. 960 px on a 1920 px screen). With an empty cart vAnimHeight keeps its last
     * value.
     */
    private void showShopCar() {
        isShowShopCart = true;
        vAnim.setVisibility(View.VISIBLE);
        vDimiss.setVisibility(View.VISIBLE);
        ivToolbar.setVisibility(View.VISIBLE);
        vHeightDismiss.setVisibility(View.VISIBLE);
        // The menu list and pull-to-refresh are disabled while the panel is over them; hideShopCar
        // turns them back on.
        linkage.setEnabled(false);
        refreshLayout.setEnableRefresh(false);

        if (cartList.size() == 1) {
            vAnimHeight = DensityUtil.dip2px(140);
        } else if (cartList.size() == 2) {
            vAnimHeight = DensityUtil.dip2px(220);
        } else if (cartList.size() >= 3) {
            vAnimHeight = Double.valueOf(GetScreenSize.height(this) * 0.5).intValue();
        }
        // The new height is applied before animating, so the slide distance equals the panel
        // height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vAnim.getLayoutParams();
        layoutParams.height = vAnimHeight;
        vAnim.setLayoutParams(layoutParams);
        float translationX = vAnim.getTranslationX();
        // Slides from the offset read above plus the height back to that offset, so the panel
        // rises into place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vAnim, "translationY", translationX + vAnimHeight, translationX);
        ObjectAnimator jumpDownAnimator = ObjectAnimator.ofFloat(vAnim, "translationY", translationX, translationX + vAnimHeight);
        // Zero duration places the panel one height lower at once, so the 300 ms slide starts from
        // below.
        jumpDownAnimator.setDuration(0);
        jumpDownAnimator.start();
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Closes the panel without animation and enables the menu list and pull-to-refresh again. It
     * can be called while closed and then only sets the same state again.
     */
    private void hideShopCar() {
        isShowShopCart = false;
        vAnim.setVisibility(View.GONE);
        vDimiss.setVisibility(View.GONE);
        ivToolbar.setVisibility(View.GONE);
        vHeightDismiss.setVisibility(View.GONE);
        linkage.setEnabled(true);
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Opens the order screen with the cart, total, restaurant, table and delivery flag. Nothing
     * happens unless MMKVUtils.intentLogin() returns true. An empty cart shows a warning instead.
     */
    private void queRenXiaDan() {
        if (MMKVUtils.intentLogin()) {
            if (cartList.size() < 1) {
                XToastUtils.warning(getResources().getString(R.string.string_xdtip));
            } else {
                // Both the stored phone and the table id empty sends the user to the bind route.
                // Either one present is enough to go on, e.g. TID "5" with no phone opens the
                // order screen.
                if (TextUtils.isEmpty(MMKVUtils.getPhone()) && TextUtils.isEmpty(TID)) {
                    ARouter.getInstance().build("/bind/a").navigation();
                } else {
                    // priceSum is the value from the last updateCartList call.
                    Intent intent = new Intent(DianCaiActivity.this, XiaDanActivity.class);
                    intent.putExtra("cartList", cartList);
                    intent.putExtra("totalPrice", priceSum);
                    intent.putExtra("restaurantId", RID);
                    intent.putExtra("tableId", TID);
                    intent.putExtra("isDelivery", isDelivery);
                    startActivity(intent);


                }
            }
        }
    }

    /**
     * One handler for the bound buttons; ids not listed in the switch do nothing.
     */
    @OnClick({R.id.btn_querenxiadan, R.id.iv_close, R.id.ll_toolbar, R.id.v_dimiss, R.id.btn_shopping_cart, R.id.tv_clear, R.id.iv_clear, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes this screen.
            case R.id.iv_close:
                finish();
                break;
            // Tapping the toolbar only closes an open panel.
            case R.id.ll_toolbar:
                if (isShowShopCart) {
                    hideShopCar();
                }
                break;
            // The dim area behind the panel closes it.
            case R.id.v_dimiss:
                hideShopCar();
                break;
            // With the panel open, a tap on search only closes the panel. With it closed, the
            // search screen opens with the flat food list and the current cart, and its cart comes
            // back as a SearchForBackEvent.
            case R.id.ll_search:
                if (isShowShopCart) {
                    hideShopCar();
                } else {
                    Intent intent = new Intent(DianCaiActivity.this, SearchFoodActivity.class);
                    intent.putExtra("foodListBeans", (Serializable) sentFoodListBeans);
                    intent.putExtra("cartList", cartList);
                    intent.putExtra("restaurantId", RID);
                    intent.putExtra("tableId", TID);
                    intent.putExtra("isDelivery", isDelivery);
                    startActivity(intent);
                }

                break;
            // With an empty cart the button does nothing; otherwise it toggles the panel.
            case R.id.btn_shopping_cart:
                if (cartList.size() > 0) {
                    if (isShowShopCart) {
                        hideShopCar();
                    } else {
                        showShopCar();
                    }
                }
                break;
            case R.id.btn_querenxiadan:
                queRenXiaDan();
                break;
            // Both clear controls empty the whole cart.
            case R.id.tv_clear:
            case R.id.iv_clear:

                // Every tracked badge is zeroed and the menu redrawn before the lists are cleared,
                // so no badge keeps an old count.
                for (int i = 0; i < clearForBackData.size(); i++) {
                    clearForBackData.get(i).info.setCount(0);
                }
                linkage.getSecondaryAdapter().notifyDataSetChanged();
                clearForBackData.clear();
                cartList.clear();
                updateCartList();
                hideShopCar();
                break;

        }
    }

    /**
     * Pending choice of the open side or package dialog. The events write it, addFoodSide and
     * addPackage copy it into a row, and clearFoodSideList resets it to empty strings and 0.0.
     */
    private String addFoodSideId;
    private String addFoodSideName;
    private Double addFoodSidePriceSum;

    /**
     * Takes a side choice for the open side dialog: shows its name and price and stores the ids,
     * name and total price as the pending choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoodSideEvent event) {
        // Sides picked on another screen (search, set menu) are not this dialog's.
        if (foodSideDialog == null || !foodSideDialog.isShowing()) return;
        tvFoodChooseSide.setText("" + event.getFoodSideName());
        tvFoodPrice.setText("$" + event.getFoodSidePrice());
        // The id list is replaced, not merged, so it holds only the latest choice.
        addFoodSideIdList.clear();
        addFoodSideIdList.addAll(event.getFoodSideId());
        String idListText = addFoodSideIdList.toString();

        // List.toString gives "[3, 7]", and stripping the brackets leaves "3, 7"; an empty list
        // gives "[]" and so "". addFoodSide later splits on "," and trims to get 3 and 7 back.
        addFoodSideId = idListText.substring(1, idListText.length() - 1);
        addFoodSideName = event.getFoodSideName();
        // Price arrives as text and must parse as a double, or parseDouble throws
        // NumberFormatException.
        addFoodSidePriceSum = Double.parseDouble(event.getFoodSidePrice());
    }

    /**
     * The event's one-choice price as text; a null value becomes the string "null" through the
     * concatenation.
     */
    private String addPackagePriceSumOneChoose;

    /**
     * Takes a package choice for the open package dialog. Ids, name and price go into the same
     * pending fields the side flow uses. The shown price is the one-choice price when present,
     * otherwise the formatted full package price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageEvent event) {
        if (packageDialog == null || !packageDialog.isShowing()) return;
        tvPackageChoose.setText("" + event.getPackageName());
        // An empty one-choice price falls back to the full package price, parsed and formatted.
        if (TextUtils.isEmpty(event.getPackagePriceOneChoose())) {
            tvPackagePrice.setText("$" + DoubleUtils.turn(Double.parseDouble(event.getPackagePrice())));
        } else {
            tvPackagePrice.setText("$" + event.getPackagePriceOneChoose());
        }

        // The package ids replace the pending id list, so addPackage compares them like side ids.
        addFoodSideIdList.clear();
        addFoodSideIdList.addAll(event.getPackageIdList());
        // The log reads the first id, so the event's id list must hold at least one id.
        LogUtils.d("getPackageIdSort接收", event.getPackageIdList().get(0).toString());
        String idListText = addFoodSideIdList.toString();
        addFoodSideId = idListText.substring(1, idListText.length() - 1);
        // The full package price, not the one-choice price, becomes the row price.
        addFoodSidePriceSum = Double.parseDouble(event.getPackagePrice());
        addFoodSideName = event.getPackageName();
        addPackagePriceSumOneChoose = event.getPackagePriceOneChoose() + "";
    }

    /**
     * Finishes a combined (hasSide 3) add once the combined screen answers. It needs the item and
     * holder stored by addToShopCart, so a combined add must have been started on this screen
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CombinedReturnEvent event) {
        // Mode 1 appends a new row each time; the combined id, name and price come from the event,
        // with the price parsed as a double.
        addCombined(1, combinedItem, event.getCombinedId(), event.getCombinedName(), event.getCombinedPrice());
        // The animation starts from the add button of the holder stored when navigating.
        startAnim(combinedHolder.getView(R.id.iv_goods_add));
        lottieShoppingCar.playAnimation();
        updateCartList();
        clearFoodSideList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchForBackEvent event) {

        // The cart returned from search replaces this one, also when it is empty. The menu badges
        // are not resynced here.
        cartList.clear();
        cartList.addAll(event.getCartList());
        LogUtils.d("cartListForBack", "getBack");
        updateCartList();

    }

    /**
     * Resets the pending choice so the isEmpty checks read "nothing chosen" and the side price
     * starts at 0.0.
     */
    private void clearFoodSideList() {
        addFoodSideIdList.clear();
        addFoodSideId = "";
        addFoodSideName = "";
        addFoodSidePriceSum = 0.0;
    }

    /**
     * Binds food rows and wires their buttons. It is an inner class, so the listeners reach the
     * activity's cart and state.
     */
    private class ElemeSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {
        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getLinearLayoutId() {
            return R.layout.adapter_eleme_secondary_linear;
        }

        @Override
        public int getHeaderLayoutId() {
            return R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getHeaderTextViewId() {
            return R.id.secondary_header;
        }

        /**
         * Fills name, detail, price and image, shows the subtract button and number only for a
         * count of 1 or more, and wires the row, plus and minus clicks to this item and holder.
         */
        @Override
        public void onBindViewHolder(@NonNull LinkageSecondaryViewHolder viewHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) viewHolder.getView(R.id.iv_goods_name)).setText(item.info.getTitle());
            ((TextView) viewHolder.getView(R.id.iv_goods_detail)).setText(item.info.getContent());
            ((TextView) viewHolder.getView(R.id.iv_goods_price)).setText("$" + item.info.getPrice());

            // Hidden views use GONE, so rows with no selection take no space for the counter.
            if (item.info.getCount() >= 1) {
                viewHolder.getView(R.id.iv_goods_subtract).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_select_num).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_select_num)).setText(item.info.getCount() + "");

            } else {
                viewHolder.getView(R.id.iv_goods_subtract).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_select_num).setVisibility(View.GONE);
            }
            LogUtils.d("soldOut", item.info.getSoldOut());

            GlideUtils.loadImage(mContext, item.info.getImgUrl(), (ImageView) viewHolder.getView(R.id.iv_goods_img));
            // A tap on the row opens the detail screen for a result; item and holder are stored
            // first so onActivityResult can add this item.
            viewHolder.getView(R.id.iv_goods_item).setOnClickListener(view -> {
                Intent intent = new Intent(DianCaiActivity.this, FoodDetailActivity.class);
                intent.putExtra("foodId", item.info.getId());
                intent.putExtra("type", 1);
                // Only the last tapped row is remembered; opening another detail replaces it.
                forResultItem = item;
                forResultHolder = viewHolder;
                startActivityForResult(intent, REQUEST_CODE_SHOP);
            });
            // Plus goes through the same dispatch as every other add.
            viewHolder.getView(R.id.iv_goods_add).setOnClickListener(view -> addToShopCart(viewHolder, item));
            // Minus does nothing to the cart when it is empty, but the totals are still rebuilt.
            viewHolder.getView(R.id.iv_goods_subtract).setOnClickListener(view -> {
                if (cartList.size() > 0) {

                    // Plain food: the single row is set to count minus one, or deleted when that
                    // reaches 0, and the counter animates out.
                    if (item.info.getHasSide() == 0) {
                        for (int i = 0; i < cartList.size(); i++) {
                            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                                int countInt = cartList.get(i).getCount() - 1;
                                if (countInt > 0) {
                                    addNoSideNoPackage(item, countInt, 2);
                                } else {

                                    viewHolder.getView(R.id.iv_goods_subtract).setAnimation(AnimationUtils.getHiddenAnimation());
                                    viewHolder.getView(R.id.tv_select_num).setAnimation(AnimationUtils.getHiddenAnimation());
                                    deleteNoSideNoPackage(item);
                                }
                            }

                        }
                    } else if (item.info.getHasSide() == 1 || item.info.getHasSide() == 2 || item.info.getHasSide() == 3) {
                        // For side, package and combined foods the first row of this food is
                        // lowered by one, and the badge becomes the sum over all its rows minus
                        // one. Example: rows A{1,2} x2 and A{3} x1 give position 0 and countAdd 3,
                        // so the first row goes to 1 and the badge to 2.
                        int position = 0;
                        int countAdd = 0;
                        boolean firstAdd = false;
                        // The scan records the index of the first matching row and sums counts
                        // over every row of this food.
                        for (int i = 0; i < cartList.size(); i++) {
                            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                                viewHolder.getView(R.id.iv_goods_subtract).setAnimation(AnimationUtils.getHiddenAnimation());
                                viewHolder.getView(R.id.tv_select_num).setAnimation(AnimationUtils.getHiddenAnimation());
                                if (!firstAdd) {
                                    position = i;
                                    firstAdd = true;
                                }
                                countAdd += cartList.get(i).getCount();
                            }
                        }
                        // Nothing is taken when no cart row is this food's.
                        if (firstAdd) {
                            int countInt = cartList.get(position).getCount() - 1;
                            int countAddInt = countAdd - 1;
                            deleteFoodSide(item, position, countInt, countAddInt);
                        }
                    }
                }
                updateCartList();
            });
        }

        /**
         * Header rows show the category name from the header entry.
         */
        @Override
        public void onBindHeaderViewHolder(@NonNull LinkageSecondaryHeaderViewHolder viewHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) viewHolder.getView(R.id.secondary_header)).setText(item.header);
        }

        /**
         * Returns 0 in place of a footer layout id.
         */
        @Override
        public int getFooterLayoutId() {
            return 0;
        }

        @Override
        public void onBindFooterViewHolder(@NonNull LinkageSecondaryFooterViewHolder viewHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

        }

        /**
         * Returns 0 in place of a grid layout id.
         */
        @Override
        public int getGridLayoutId() {
            return 0;
        }

        @Override
        public int getSpanCountOfGridMode() {
            return SPAN_COUNT_FOR_GRID_MODE;
        }
    }

    /**
     * Binds the category titles in the left pane. Selected titles get the primary color, white
     * text and a looping marquee; others get a gray background, black text and an end ellipsis. It
     * is static and reads colors through the context the library sets.
     */
    private static class ElemePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {
        private Context mContext;

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.default_adapter_linkage_primary;
        }

        @Override
        public int getRootViewId() {
            return R.id.layout_group;
        }

        @Override
        public int getGroupTitleViewId() {
            return R.id.tv_group;
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder viewHolder, boolean isSelected, String item) {
            TextView mGroupTitle = (TextView) viewHolder.mGroupTitle;
            mGroupTitle.setText(item);
            // Resources.getColor(int, Theme) exists from API 23 (M); older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGroupTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.colorPrimary : R.color.color_award_gray, null));
            } else {
                mGroupTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.colorPrimary : R.color.color_award_gray));
            }
            mGroupTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorWhite : R.color.color_text_black));

            // A marquee scrolls only on a focused or selected TextView, hence the focus flags set
            // to match below.
            mGroupTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            mGroupTitle.setFocusable(isSelected);
            mGroupTitle.setFocusableInTouchMode(isSelected);
            // -1 loops the selected title's marquee without end; 0 stops it on other titles.
            mGroupTitle.setMarqueeRepeatLimit(isSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
        }

        @Override
        public void onItemClick(@NonNull LinkagePrimaryViewHolder viewHolder, @NonNull View view, String item) {

        }
    }

    /**
     * First add of a plain food: animates the counter in and creates its cart row with count 1.
     */
    private void firstAddNoSideNoPackage(ImageView ivSub, TextView tvNum,
                                         BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ivSub.setAnimation(AnimationUtils.getShowAnimation());
        tvNum.setAnimation(AnimationUtils.getShowAnimation());
        addNoSideNoPackage(item, 1, 1);
        LogUtils.d("addNoSideNoPackage", "firstAdd");
    }

    /**
     * Sets the menu badge to countInt and records the item. countMode 1 appends a new row with
     * that count. Any other mode writes the count to each row with this food id and does not add a
     * row.
     */
    private void addNoSideNoPackage(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, int countInt, int countMode) {
        item.info.setCount(countInt);
        // Appended on every call, so the same item can be listed several times.
        clearForBackData.add(item);
        linkage.getSecondaryAdapter().notifyDataSetChanged();
        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(item.info.getId());
        cartListBean.setName(item.info.getTitle());
        cartListBean.setImage(item.info.getImgUrl());
        cartListBean.setPrice(item.info.getPrice());
        cartListBean.setHasSide(0);
        // New rows copy id, title, image and base price from the menu item, with hasSide 0.
        if (countMode == 1) {
            cartListBean.setCount(countInt);
            cartList.add(cartListBean);
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                    cartList.get(i).setCount(countInt);
                }
            }

        }
        LogUtils.d("addNoSideNoPackage", countInt);
    }

    /**
     * Zeroes the badge and removes the first cart row with this food id; plain foods have one row
     * each.
     */
    private void deleteNoSideNoPackage(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        item.info.setCount(0);
        linkage.getSecondaryAdapter().notifyDataSetChanged();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                cartList.remove(i);
                break;
            }
        }
    }

    /**
     * First add of a side food: animates the counter in and appends its first row.
     */
    private void firstAddSideNoPackage(ImageView ivSub, TextView tvNum,
                                       BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ivSub.setAnimation(AnimationUtils.getShowAnimation());
        tvNum.setAnimation(AnimationUtils.getShowAnimation());
        addFoodSide(item, 1);
    }

    /**
     * Ids of the current side or package choice as strings. They are parsed with Integer.parseInt
     * when compared, so a non-numeric id throws NumberFormatException.
     */
    private List<String> addFoodSideIdList = new ArrayList<>();
    /**
     * Running total of one food across all its rows, written to the badge and to each row's
     * countSum.
     */
    private int addFoodSideCount = 0;

    /**
     * Adds one food-with-sides using the pending choice. Mode 1 appends a new row. Otherwise the
     * rows are scanned: a row of the same food with the same sorted side ids gets +1, and if the
     * last row is reached without a match a new row is appended. Example: cart A{3,7}x1, B x2;
     * choosing A{7,3} makes the A row x2; choosing A{5} reaches B last and appends A{5}.
     */
    private void addFoodSide(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, int countMode) {
        // Starts from the item's badge; in mode 2 it then goes up by one whether the choice merges
        // or appends.
        addFoodSideCount = item.info.getCount();
        // Holds one row's side ids, refilled for each matching row.
        List<String> addFoodSideIdListForBack = new ArrayList<>();
        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(item.info.getId());
        cartListBean.setName(item.info.getTitle());
        cartListBean.setImage(item.info.getImgUrl());
        cartListBean.setPrice(addFoodSidePriceSum);
        cartListBean.setFoodSideId(addFoodSideId);
        cartListBean.setFoodSideName(addFoodSideName);
        cartListBean.setHasSide(1);
        cartListBean.setCount(1);
        // Mode 1 sets the total to 1 whatever the item's badge was, and appends a row with count
        // 1.
        if (countMode == 1) {
            cartList.add(cartListBean);
            addFoodSideCount = 1;
            LogUtils.d("getFoodSideId", "第一次添加到购物车");
            clearFoodSideList();
        } else {

            addFoodSideCount++;



            // Reaching cartList.size() visited rows with no match means a new row must be
            // appended.
            int visitedRows = 0;
            for (int i = 0; i < cartList.size(); i++) {
                LogUtils.d("getFoodSideId", "购物车外层循环" + (i + 1));
                visitedRows++;
                // Rows of other foods are skipped, except that reaching the last row without a
                // match appends.
                if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                    addFoodSideIdListForBack.clear();
                    // An empty stored id gives an empty list, which matches an empty pending
                    // choice.
                    if (!TextUtils.isEmpty(cartList.get(i).getFoodSideId())) {
                        addFoodSideIdListForBack.addAll(Arrays.asList(cartList.get(i).getFoodSideId().split(",")));
                    }


                    // Splitting "3, 7" on "," gives "3" and " 7"; trimming is needed before
                    // parseInt.
                    for (int j = 0; j < addFoodSideIdListForBack.size(); j++) {
                        addFoodSideIdListForBack.set(j, addFoodSideIdListForBack.get(j).trim());
                    }

                    // Sorting both lists as integers makes the pick order irrelevant, e.g. 7,3 and
                    // 3,7 both become [3, 7].
                    List<Integer> addFoodSideIdSort = Stream.of(addFoodSideIdList).map(Integer::parseInt).collect(Collectors.toList());
                    List<Integer> addFoodSideIdSortForBack = Stream.of(addFoodSideIdListForBack).map(Integer::parseInt).collect(Collectors.toList());
                    Collections.sort(addFoodSideIdSort);
                    Collections.sort(addFoodSideIdSortForBack);
                    LogUtils.d("getFoodSideIdSort", "已选配菜:" + addFoodSideIdSort.toString());
                    LogUtils.d("getFoodSideIdSort", "购物车配菜:" + addFoodSideIdSortForBack.toString());

                    // The sorted lists are compared by their text, e.g. "[3, 7]" against "[3, 7]".
                    if (addFoodSideIdSort.toString().equals(addFoodSideIdSortForBack.toString())) {
                        LogUtils.d("getFoodSideIdSort", "配菜规格完全相同:" + addFoodSideIdSort.toString() + "--" + addFoodSideIdSortForBack.toString());
                        cartList.get(i).setCount(cartList.get(i).getCount() + 1);
                        clearFoodSideList();
                        break;
                    }
                    else {
                        LogUtils.d("getFoodSideIdSort", "第" + i + "个配菜规格不相同:");
                        // visitedRows equal to the list size means this was the last row, so no
                        // merge is left and the choice becomes a new row.
                        if (visitedRows == cartList.size()) {
                            LogUtils.d("getFoodSideIdSort", "购物车遍历完毕，全部配菜规格不相同，需要新增:");
                            cartListBean.setCount(1);
                            cartList.add(cartListBean);
                            clearFoodSideList();
                            break;
                        }
                    }
                } else {
                    LogUtils.d("getFoodSideIdSort", "第" + i + "个配菜ID不相同:");
                    if (visitedRows == cartList.size()) {
                        LogUtils.d("getFoodSideIdSort", "购物车遍历完毕，全部配菜规格ID不相同，需要新增:");
                        cartListBean.setCount(1);
                        cartList.add(cartListBean);
                        clearFoodSideList();
                        break;
                    }
                }
            }

        }
        // The badge shows the total across all rows of this food, not one row's count.
        item.info.setCount(addFoodSideCount);
        clearForBackData.add(item);

        linkage.getSecondaryAdapter().notifyDataSetChanged();
        // Each row of this food gets the same countSum so the cart keeps the food's total.
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                cartList.get(i).setCountSum(addFoodSideCount);
            }
        }
    }

    /**
     * Lowers the row at position to countInt, removing it at 0 or below, and sets the badge to
     * countIntSum, the total over this food's rows after the removal. The rows' countSum values
     * are left as they were.
     */
    private void deleteFoodSide(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, int position, int countInt, int countIntSum) {

        if (countInt > 0) {
            cartList.get(position).setCount(countInt);
        } else {
            cartList.remove(position);

        }
        LogUtils.d("deleteFoodSide:", "countSize:" + countInt + "\t" + "countSizeSum:" + countIntSum);
        // The badge takes the food's new total across rows, computed by the caller.
        item.info.setCount(countIntSum);






        linkage.getSecondaryAdapter().notifyDataSetChanged();

    }

    /**
     * First add of a package: animates the counter in and appends its first row.
     */
    private void firstAddNoSidePackage(ImageView ivSub, TextView tvNum,
                                       BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ivSub.setAnimation(AnimationUtils.getShowAnimation());
        tvNum.setAnimation(AnimationUtils.getShowAnimation());
        addPackage(item, 1);
    }

    /**
     * Same merge-or-append logic as addFoodSide, but the compared ids are package ids and the row
     * is marked hasSide 2 with the package flag set.
     */
    private void addPackage(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, int countMode) {
        addFoodSideCount = item.info.getCount();
        List<String> addFoodSideIdListForBack = new ArrayList<>();
        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(item.info.getId());
        cartListBean.setName(item.info.getTitle());
        cartListBean.setImage(item.info.getImgUrl());
        // The row price is the full package price from the last PackageEvent.
        cartListBean.setPrice(addFoodSidePriceSum);
        cartListBean.setFoodSideId(addFoodSideId);
        cartListBean.setFoodSideName(addFoodSideName);
        cartListBean.setCount(1);
        cartListBean.setHasSide(2);
        cartListBean.setPackage(true);
        // Mode 1 appends with count 1 and sets the food total to 1.
        if (countMode == 1) {
            cartList.add(cartListBean);
            addFoodSideCount = 1;
            clearFoodSideList();
        } else {


            // Mode 2 raises the total by one, then merges into a row with the same sorted package
            // ids or appends at the end of the scan.
            addFoodSideCount++;

            int visitedRows = 0;
            for (int i = 0; i < cartList.size(); i++) {
                LogUtils.d("getPackageIdSort", "购物车外层循环" + (i + 1));
                visitedRows++;
                if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                    addFoodSideIdListForBack.clear();
                    LogUtils.d("getPackageIdSort", "增加增加执行" + cartList.get(i).getFoodSideId());
                    if (!TextUtils.isEmpty(cartList.get(i).getFoodSideId())) {
                        addFoodSideIdListForBack.addAll(Arrays.asList(cartList.get(i).getFoodSideId().split(",")));
                        LogUtils.d("getPackageIdSort", "增加增加执行");
                    }

                    for (int j = 0; j < addFoodSideIdListForBack.size(); j++) {
                        addFoodSideIdListForBack.set(j, addFoodSideIdListForBack.get(j).trim());
                    }

                    List<Integer> addFoodSideIdSort = Stream.of(addFoodSideIdList).map(Integer::parseInt).collect(Collectors.toList());
                    List<Integer> addFoodSideIdSortForBack = Stream.of(addFoodSideIdListForBack).map(Integer::parseInt).collect(Collectors.toList());
                    Collections.sort(addFoodSideIdSort);
                    Collections.sort(addFoodSideIdSortForBack);
                    LogUtils.d("getPackageIdSort", "已选套餐:" + addFoodSideIdSort.toString());
                    LogUtils.d("getPackageIdSort", "购物车套餐:" + addFoodSideIdSortForBack.toString());
                    // Equal sorted id text means the same package choice, so that row's count goes
                    // up by one.
                    if (addFoodSideIdSort.toString().equals(addFoodSideIdSortForBack.toString())) {
                        LogUtils.d("getPackageIdSort", "套餐完全相同:" + addFoodSideIdSort.toString() + "--" + addFoodSideIdSortForBack.toString());
                        cartList.get(i).setCount(cartList.get(i).getCount() + 1);
                        clearFoodSideList();
                        break;
                    }
                    else {
                        LogUtils.d("getPackageIdSort", "第" + i + "套餐规格不相同:");
                        if (visitedRows == cartList.size()) {
                            LogUtils.d("getPackageIdSort", "购物车遍历完毕，全部套餐规格不相同，需要新增:");
                            cartListBean.setCount(1);
                            cartList.add(cartListBean);
                            clearFoodSideList();
                            break;
                        }
                    }
                } else {
                    LogUtils.d("getPackageIdSort", "第" + i + "个套餐ID不相同:");
                    if (visitedRows == cartList.size()) {
                        LogUtils.d("getPackageIdSort", "购物车遍历完毕，全部套餐规格ID不相同，需要新增:");
                        cartListBean.setCount(1);
                        cartList.add(cartListBean);
                        clearFoodSideList();
                        break;
                    }
                }
            }

        }


        // Badge and countSum get the food's total, as in addFoodSide.
        item.info.setCount(addFoodSideCount);
        clearForBackData.add(item);

        linkage.getSecondaryAdapter().notifyDataSetChanged();

        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                cartList.get(i).setCountSum(addFoodSideCount);
            }
        }
    }

    /**
     * Adds a combined choice as its own row: the combined id goes into the side id field, the name
     * into the side name and the parsed price into the row price, with hasSide 3 and the combined
     * flag set. The only caller passes mode 1.
     */
    private void addCombined(int countMode, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, String combinedId, String combinedName, String combinedPrice) {
        addFoodSideCount = item.info.getCount();
        List<String> addFoodSideIdListForBack = new ArrayList<>();
        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(item.info.getId());
        cartListBean.setName(item.info.getTitle());
        cartListBean.setImage(item.info.getImgUrl());
        // combinedPrice must parse as a double, or parseDouble throws NumberFormatException.
        cartListBean.setPrice(Double.parseDouble(combinedPrice));
        cartListBean.setFoodSideId(combinedId);
        cartListBean.setFoodSideName(combinedName);
        cartListBean.setCount(1);
        cartListBean.setHasSide(3);
        cartListBean.setCombined(true);
        // Mode 1 appends the row and adds one to the badge's previous value, e.g. badge 2 becomes
        // 3 with a new row.
        if (countMode == 1) {
            cartList.add(cartListBean);
            addFoodSideCount++;
            clearFoodSideList();
        } else {


            // The other mode repeats the package merge scan, comparing against the pending id
            // list.
            addFoodSideCount++;

            int visitedRows = 0;
            for (int i = 0; i < cartList.size(); i++) {
                LogUtils.d("getPackageIdSort", "购物车外层循环" + (i + 1));
                visitedRows++;
                if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                    addFoodSideIdListForBack.clear();
                    LogUtils.d("getPackageIdSort", "增加增加执行" + cartList.get(i).getFoodSideId());
                    if (!TextUtils.isEmpty(cartList.get(i).getFoodSideId())) {
                        addFoodSideIdListForBack.addAll(Arrays.asList(cartList.get(i).getFoodSideId().split(",")));
                        LogUtils.d("getPackageIdSort", "增加增加执行");
                    }

                    for (int j = 0; j < addFoodSideIdListForBack.size(); j++) {
                        addFoodSideIdListForBack.set(j, addFoodSideIdListForBack.get(j).trim());
                    }

                    List<Integer> addFoodSideIdSort = Stream.of(addFoodSideIdList).map(Integer::parseInt).collect(Collectors.toList());
                    List<Integer> addFoodSideIdSortForBack = Stream.of(addFoodSideIdListForBack).map(Integer::parseInt).collect(Collectors.toList());
                    Collections.sort(addFoodSideIdSort);
                    Collections.sort(addFoodSideIdSortForBack);
                    LogUtils.d("getPackageIdSort", "已选套餐:" + addFoodSideIdSort.toString());
                    LogUtils.d("getPackageIdSort", "购物车套餐:" + addFoodSideIdSortForBack.toString());
                    if (addFoodSideIdSort.toString().equals(addFoodSideIdSortForBack.toString())) {
                        LogUtils.d("getPackageIdSort", "套餐完全相同:" + addFoodSideIdSort.toString() + "--" + addFoodSideIdSortForBack.toString());
                        cartList.get(i).setCount(cartList.get(i).getCount() + 1);
                        clearFoodSideList();
                        break;
                    }
                    else {
                        LogUtils.d("getPackageIdSort", "第" + i + "套餐规格不相同:");
                        if (visitedRows == cartList.size()) {
                            LogUtils.d("getPackageIdSort", "购物车遍历完毕，全部套餐规格不相同，需要新增:");
                            cartListBean.setCount(1);
                            cartList.add(cartListBean);
                            clearFoodSideList();
                            break;
                        }
                    }
                } else {
                    LogUtils.d("getPackageIdSort", "第" + i + "个套餐ID不相同:");
                    if (visitedRows == cartList.size()) {
                        LogUtils.d("getPackageIdSort", "购物车遍历完毕，全部套餐规格ID不相同，需要新增:");
                        cartListBean.setCount(1);
                        cartList.add(cartListBean);
                        clearFoodSideList();
                        break;
                    }
                }
            }

        }
        // Badge and countSum are set to the food's new total.
        item.info.setCount(addFoodSideCount);
        clearForBackData.add(item);
        linkage.getSecondaryAdapter().notifyDataSetChanged();

        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getFoodId().equals(item.info.getId())) {
                cartList.get(i).setCountSum(addFoodSideCount);
            }
        }
    }

    /**
     * Starts the add animation from a view's position. A new red-circle ImageView is made for each
     * call and handed to SetAnim.init with the view's window location and the cart's Lottie view.
     */
    private void startAnim(View animView) {
        // A fresh ImageView each time, so two quick adds each get their own dot.
        buyImg = new ImageView(this);
        buyImg.setBackgroundResource(R.drawable.ic_red_circle);
        int[] startLocation = new int[2];
        // getLocationInWindow fills the array with the view's x and y in window pixels.
        animView.getLocationInWindow(startLocation);
        int[] location = new int[2];
        animView.getLocationInWindow(location);
        // Only location is passed on; startLocation is filled the same way but not used.
        SetAnim.init(this, buyImg, location, lottieShoppingCar);
    }


    /**
     * Request code used to match the detail screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SHOP = 1099;

    /**
     * Row and item of the last food opened in the detail screen, reused when that screen asks to
     * add it.
     */
    private LinkageSecondaryViewHolder forResultHolder;
    private BaseGroupedItem<ElemeGroupedItem.ItemInfo> forResultItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "data" extra means the detail screen asked to add the item.
        if (requestCode == REQUEST_CODE_SHOP && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("data"))) {
                // The add runs through addToShopCart, so sold-out checks and side, package or
                // combined dialogs apply just as for the plus button.
                addToShopCart(forResultHolder, forResultItem);

            }

        }
    }
}
