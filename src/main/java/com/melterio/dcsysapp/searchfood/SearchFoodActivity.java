/*
 * Lets the user filter a restaurant's food list by typed text and add or remove items in a cart
 * without leaving the search screen. initView takes the food list and the current cart from the
 * launching intent and builds the result list and the sliding cart panel. Every cart change ends
 * in updateCartList, which recomputes the totals and refreshes both adapters. Foods with sides or
 * packages go through a two-phase dialog: it opens first, a network call fills it, and event-bus
 * messages record the choice before it is merged into cart rows. The cart leaves through an event
 * posted on destroy, or through the extras passed to checkout.
 */
package com.melterio.dcsysapp.searchfood;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.eventbus.FoodSideEvent;
import base.eventbus.PackageEvent;
import base.eventbus.SearchForBackEvent;
import base.utils.DensityUtil;
import base.utils.DoubleUtils;
import base.utils.GetScreenSize;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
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
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.diancai.SetAnim;
import com.melterio.dcsysapp.diancai.adapter.FoodSideAdapter;
import com.melterio.dcsysapp.diancai.adapter.PackageAdapter;
import com.melterio.dcsysapp.diancai.adapter.ShopCartAdapter;
import com.melterio.dcsysapp.diancai.bean.CartListBean;
import com.melterio.dcsysapp.diancai.bean.DianCaiListBean;
import com.melterio.dcsysapp.diancai.bean.FoodSideBean;
import com.melterio.dcsysapp.diancai.bean.PackageBean;
import com.melterio.dcsysapp.fooddetail.FoodDetailActivity;
import com.melterio.dcsysapp.xiadan.XiaDanActivity;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart rows and list counts describe the same state. Each CartListBean row holds one food variant
 * with its own count, and each food's count in the list is the total over its rows. Every mutating
 * method updates both and then calls updateCartList.
 */
public class SearchFoodActivity extends BaseActivity {

    @BindView(R.id.ll_clear_cart)
    LinearLayout llClearCart;
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.shopCartNum)
    TextView shopCartNum;
    @BindView(R.id.btn_shopping_cart)
    Button btnShoppingCart;
    @BindView(R.id.lottie_shopping_car)
    LottieAnimationView lottieShoppingCar;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.btn_querenxiadan)
    Button btnQuerenxiadan;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.v_anim)
    LinearLayout vAnim;
    @BindView(R.id.fl_shop_cart)
    FrameLayout flShopCart;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private ShopCartAdapter shopCartAdapter;
    /**
     * Total number of items over all cart rows; updateCartList recomputes it from scratch.
     */
    private int countSum;
    /**
     * Sum of price times count over all cart rows; updateCartList recomputes it, and checkout
     * receives it as totalPrice.
     */
    private double priceSum;
    /**
     * Pixel height of the cart panel. It is set here to half the screen and by row count in
     * showShopCar, and it is also the distance the panel slides in.
     */
    private int vAnimHeight;
    /**
     * True while the cart panel is shown. The cart button toggles on it, and the toolbar only
     * hides the panel when it is set.
     */
    private boolean isShowShopCart;
    private CouponDialog packageDialog, foodSideDialog;
    private PackageAdapter packageAdapter;
    private FoodSideAdapter foodSideAdapter;
    /**
     * Recreated by startAnim for each add animation.
     */
    private ImageView buyImg;
    //configured dish
    private String addFoodSideId, addFoodSideName;
    /**
     * Price of the pending side selection; it becomes the price of the cart row that addFoodSide
     * builds.
     */
    private Double addFoodSidePriceSum;
    //package
    private String addPackageId, addPackageName;
    private Double addPackagePriceSum;
    /**
     * Stored from PackageEvent and cleared after a package is added; the row price comes from
     * addPackagePriceSum instead.
     */
    private String addPackagePriceSumOneChoose;
    /**
     * Chooses whether getLikeByMap ranks and returns its matches by map key or by map value.
     */
    private static boolean matchByKey = true;

    /**
     * Search index from the lowercased name-plus-shortcut key to the food id. Every non-empty
     * search refills it from foodListBeans, and it is never cleared.
     */
    Map<String, String> searchKeyToFoodId = new HashMap<>();

    /**
     * Views inside the side dialog, captured when the dialog is first built and written by the
     * FoodSideEvent handler.
     */
    private TextView tvFoodPrice, tvFoodChooseSide;

    /**
     * Views inside the package dialog, captured when it is first built and written by the
     * PackageEvent handler.
     */
    private TextView tvPackageChoose, tvPackagePrice;
    private Button btnFoodNext, btnPackageNext;

    /**
     * Cart rows. The same list object backs shopCartAdapter and is handed to checkout and to the
     * back event, so it is changed in place.
     */
    private ArrayList<CartListBean> cartList = new ArrayList<>();
    /**
     * Full food list from the intent, de-duplicated by id in initView. Searches filter it but
     * never shrink it.
     */
    private List<DianCaiListBean.TypeListBean.FoodListBean> foodListBeans = new ArrayList<>();
    /**
     * Backing list of searchFoodAdapter, so it defines the positions every list click handler
     * uses. It must be cleared and refilled rather than replaced. Its items are the same objects
     * as in foodListBeans, so a count set through either list is seen in both.
     */
    private List<DianCaiListBean.TypeListBean.FoodListBean> changeFoodListBeans = new ArrayList<>();
    /**
     * Scratch list of search hits, rebuilt by each getSearch call.
     */
    private List<DianCaiListBean.TypeListBean.FoodListBean> addFoodListBeans = new ArrayList<>();
    /**
     * Replaced by the side data on each successful getFoodSide and handed to a new
     * FoodSideAdapter.
     */
    private List<FoodSideBean.SideBean> sideBeans = new ArrayList<>();
    private List<PackageBean.PackageFoodBean> packageFoodBeans = new ArrayList<>();
    /**
     * Side ids of the current selection, filled from FoodSideEvent and compared against cart rows
     * in addFoodSide.
     */
    private List<String> addFoodSideIdList = new ArrayList<>();
    /**
     * Running per-food total shared by addFoodSide and addPackage. It becomes the food's list
     * count and the countSum of that food's rows.
     */
    private int addFoodSideCount = 0;

    private SearchFoodAdapter searchFoodAdapter;

    private RecyclerView rvFoodSide, rvPackage;
    private String restaurantId, tableId;
    private boolean isDelivery;
    /**
     * Request code for the detail screen; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_CODE_SHOP = 1099;
    /**
     * Static handle to the running instance, set in onCreate.
     */
    public static SearchFoodActivity searchFoodActivity;
    @BindView(R.id.v_dimiss)
    View vDimiss;
    @BindView(R.id.fl_height)
    FrameLayout flHeight;
    @BindView(R.id.v_height_dismiss)
    View vHeightDismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);
        // Binding has to happen before initView, which reads the bound views.
        ButterKnife.bind(this);
        searchFoodActivity = this;
        initView();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        // The status bar is made translucent, so flHeight is sized to the status bar height to
        // keep the content below it.
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) flHeight.getLayoutParams();
        linearParams.height = StatusBarUtils.getStatusBarHeight(this);
        flHeight.setLayoutParams(linearParams);

        Intent intent = getIntent();
        // Cart changes made on this screen reach the caller only through the SearchForBackEvent
        // posted in onDestroy or through the checkout extras.
        cartList = (ArrayList<CartListBean>) intent.getSerializableExtra("cartList");
        foodListBeans = (List<DianCaiListBean.TypeListBean.FoodListBean>) intent.getSerializableExtra("foodListBeans");
        restaurantId = intent.getStringExtra("restaurantId");
        tableId = intent.getStringExtra("tableId");
        isDelivery = intent.getBooleanExtra("isDelivery", false);
        // finish() does not return, so the method returns here itself.
        if(TextUtils.isEmpty(restaurantId) || foodListBeans == null || cartList == null || foodListBeans.size() <= 0){
            XToastUtils.error(getResources().getString(R.string.string_qqcwtip));
            finish();
            return;
        }
        // Keeps only the last item for each id. When the item at j has a twin anywhere else, it is
        // dropped and j steps back so the item that slid into j is checked. For ids A, B, A, index
        // 0 matches index 2 and is removed, leaving B, A.
        for (int j = 0; j < foodListBeans.size(); j++) {
            for (int k = 0; k < foodListBeans.size(); k++) {
                if (foodListBeans.get(j).getId().equals(foodListBeans.get(k).getId()) && j != k) {
                    LogUtils.d("ALLFoodId:Remove", foodListBeans.get(j).getId());
                    foodListBeans.remove(j);
                    j--;
                    break;

                }
            }
        }

        // A one-column grid, so the results lay out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearch.setLayoutManager(gridLayoutManager);
        searchFoodAdapter = new SearchFoodAdapter(R.layout.adapter_eleme_secondary_linear, changeFoodListBeans);
        rvSearch.setAdapter(searchFoodAdapter);
        // Remembers the tapped view and position so that onActivityResult can add this same item
        // when the detail screen reports success.
        searchFoodAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent foodDetailIntent = new Intent(this, FoodDetailActivity.class);
            foodDetailIntent.putExtra("foodId", changeFoodListBeans.get(position).getId());
            foodDetailIntent.putExtra("type", 2);
            foodDetailView = view;
            foodDetailPosition = position;
            startActivityForResult(foodDetailIntent, REQUEST_CODE_SHOP);
        });



        // Starts with every food shown. This must follow the de-duplication so that list positions
        // line up with foodListBeans in the loop below.
        changeFoodListBeans.addAll(foodListBeans);

        lottieShoppingCar.playAnimation();


        // Restores list counts from the incoming cart. A plain food takes its row count; a food
        // with sides or a package takes the countSum of its rows, so side rows of 2 and 3 with
        // countSum 5 show 5. Index j works on both lists because they are still identical here.
        if (cartList.size() > 0) {
            for (int j = 0; j < foodListBeans.size(); j++) {
                for (int k = 0; k < cartList.size(); k++) {
                    if (foodListBeans.get(j).getId().equals(cartList.get(k).getFoodId())) {
                        changeFoodListBeans.get(j).setCount(cartList.get(k).getCount());
                        if (cartList.get(k).getHasSide() != 0) {
                            changeFoodListBeans.get(j).setCount(cartList.get(k).getCountSum());
                        }
                    }
                }
            }
            searchFoodAdapter.notifyDataSetChanged();
        }


        // Focuses the field and raises the keyboard after a short delay.
        showSoftInputFromWindow(etSearch);
        // The keyboard's search key runs a search that also hides the keyboard. Returning false
        // leaves the default handling in place.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearch(1);
            }
            return false;
        });

        // hideSoftInputFromWindow hides the cursor, so touching the field turns it back on.
        // Returning false lets the touch still reach the field.
        etSearch.setOnTouchListener((v, event) -> {
            etSearch.setCursorVisible(true);
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            return false;
        });
        // The scroll listener needs API 23. It hides the keyboard when the reported previous Y
        // scroll is 3 or more away from zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rvSearch.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                LogUtils.d("onScrollChange", scrollX + "," + scrollY + "," + oldScrollX + "," + oldScrollY);
                if (oldScrollY >= 3 || oldScrollY <= -3)
                    hideSoftInputFromWindow();
            });
        }


        searchFoodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // The plus button shares its path with a successful return from the detail screen.
                case R.id.iv_goods_add:
                    addToShopCart(view, position);
                    break;
                case R.id.iv_goods_subtract:
                    // With an empty cart there is nothing to take away.
                    if (cartList.size() <= 0) {
                        break;
                    }
                    // A plain food's row count drops by one, and the row is removed when the count
                    // would reach zero.
                    if (changeFoodListBeans.get(position).getHas_side() == 0) {//无配菜
                        for (int j = 0; j < cartList.size(); j++) {
                            if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                                int countSize = cartList.get(j).getCount() - 1;
                                if (countSize > 0) {
                                    addNoSideNoPackage(position, countSize,2);
                                } else {
                                    deleteNoSideNoPackage(position);
                                }
                            }
                        }
                    } else if (changeFoodListBeans.get(position).getHas_side() == 1 || changeFoodListBeans.get(position).getHas_side() == 2) {//配菜和套餐
                        // Foods with sides or packages can span several rows, so the total across
                        // them and the index of the first row are gathered before one is taken
                        // away.
                        int countSize = 0, countSizeSum = 0, firstRow = 0;

                        boolean noRowFound = true;
                        for (int j = 0; j < cartList.size(); j++) {
                            if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                                if (noRowFound){
                                    firstRow = j;
                                    noRowFound = false;
                                }
                                countSizeSum += cartList.get(j).getCount();
                            }
                        }
                        // Nothing is taken when no cart row is this food's.
                        if (noRowFound) {
                            break;
                        }
                        // Example: rows for this food at indices 1 and 4 with counts 2 and 3 give
                        // firstRow 1, countSize 1 and countSizeSum 4.
                        countSize = cartList.get(firstRow).getCount() - 1;
                        countSizeSum = countSizeSum - 1;

                        deleteFoodSide(position,firstRow, countSize, countSizeSum);
                    }


                    break;
            }
        });

        // Every text change reruns the search without hiding the keyboard.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getSearch(2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Default panel height of half the screen; showShopCar replaces it according to the row
        // count.
        vAnimHeight = Double.valueOf(GetScreenSize.height(this) * 0.5).intValue();
        // The cart adapter must exist before updateCartList runs, because updateCartList notifies
        // both adapters.
        initShopCar();
        updateCartList();
    }

    private void firstAddNoSideNoPackage(int position) {
        // A first add always creates a new row with count 1.
        int countSize = 1;
        addNoSideNoPackage(position, countSize,1);
        LogUtils.d("addNoSideNoPackage","firstAdd");
    }

    private void startAnim(View v) {
        // A fresh red dot is made for each add. It starts from the tapped view's window position
        // and is handed to SetAnim.init together with the cart animation view.
        buyImg = new ImageView(this);
        buyImg.setBackgroundResource(R.drawable.ic_red_circle);// 设置buyImg的图片
        //添加图层
        v.getLocationInWindow(new int[2]);

        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        SetAnim.init(this, buyImg, loc, lottieShoppingCar);
    }

    //无配菜，无套餐
    private void addNoSideNoPackage(int position, int countSize,int addType) {
        // The list count is set first. addType 1 appends a new row with countSize; any other
        // addType writes countSize into every row of this food.
        changeFoodListBeans.get(position).setCount(countSize);
        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(changeFoodListBeans.get(position).getId());
        cartListBean.setName(changeFoodListBeans.get(position).getName());
        cartListBean.setImage(changeFoodListBeans.get(position).getImage());
        cartListBean.setPrice(changeFoodListBeans.get(position).getPrice());
        cartListBean.setHasSide(0);
        if (addType == 1){
            cartListBean.setCount(countSize);
            cartList.add(cartListBean);
        }else {
            for (int j = 0; j < cartList.size(); j++) {
                if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                    cartList.get(j).setCount(countSize);
                }
            }
        }
        updateCartList();
        LogUtils.d("addNoSideNoPackage",countSize);
    }

    private void deleteNoSideNoPackage(int position) {
        // Only the first row of this food is removed, and the food's list count goes to zero.
        DianCaiListBean.TypeListBean.FoodListBean foodListBean = changeFoodListBeans.get(position);
        foodListBean.setCount(0);
        for (int j = 0; j < cartList.size(); j++) {
            if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                cartList.remove(j);
                break;
            }
        }
        updateCartList();
    }

    private void firstAddSideNoPackage(int position) {
        // Type 1 makes addFoodSide append a new row with count 1.
        addFoodSide(position,1);
        LogUtils.d("addNoSideNoPackage","firstAdd");
    }

    /**
     * Adds one unit of a food with sides, using the selection held in addFoodSideId,
     * addFoodSideIdList, addFoodSideName and addFoodSidePriceSum. The FoodSideEvent handler or the
     * dialog's next button sets these beforehand.
     */
    private void addFoodSide(int position,int addType) {
        List<String> listSearch = new ArrayList<>();
        // Starts from the food's current total so the merge branch can add one to it.
        addFoodSideCount = changeFoodListBeans.get(position).getCount();

        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(changeFoodListBeans.get(position).getId());
        cartListBean.setName(changeFoodListBeans.get(position).getName());
        cartListBean.setImage(changeFoodListBeans.get(position).getImage());
        cartListBean.setPrice(addFoodSidePriceSum);
        cartListBean.setFoodSideId(addFoodSideId);
        cartListBean.setFoodSideName(addFoodSideName);
        cartListBean.setHasSide(1);
        cartListBean.setCount(1);
        // A first add appends the row, and the total becomes 1.
        if (addType == 1){//首次加入购物车
            cartList.add(cartListBean);
            addFoodSideCount = 1;
            LogUtils.d("getFoodSideId","第一次添加到购物车");
            clearFoodSideList();
        }else {//第二次加入购物车
            addFoodSideCount++;
            // Cart rows are checked in order. A row of this food whose side ids, parsed and
            // sorted, equal the chosen ones gets one more. If the last row is reached without such
            // a match, a new row with count 1 is appended. When the loop runs, it either raises
            // one row or appends one.
            int j = 0;
            for (; j < cartList.size(); j++) {//遍历购物车
                LogUtils.d("getFoodSideId","购物车外层循环" + (j + 1));
                int k = 0;
                if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                    listSearch.clear();
                    if (!TextUtils.isEmpty(cartList.get(j).getFoodSideId())){
                        listSearch.addAll(Arrays.asList(cartList.get(j).getFoodSideId().split(",")));
                    }

                    for (k = 0; k < listSearch.size(); k++) {
                        listSearch.set(k, listSearch.get(k).trim());
                    }
                    // Ids must be numeric, or parseInt throws. Order does not matter: a choice of
                    // 7 and 3 and a row stored as "3, 7" both sort to [3, 7] and match. An empty
                    // choice equals a row stored with no side ids.
                    List<Integer> collectAddList = Stream.of(addFoodSideIdList).map(Integer::parseInt).collect(Collectors.toList());
                    List<Integer> collectSearchList = Stream.of(listSearch).map(Integer::parseInt).collect(Collectors.toList());
                    Collections.sort(collectAddList);
                    Collections.sort(collectSearchList);
                    LogUtils.d("getFoodSideIdSort","已选配菜:" + collectAddList.toString());
                    LogUtils.d("getFoodSideIdSort","购物车配菜:" + collectSearchList.toString());
                    if (collectAddList.toString().equals(collectSearchList.toString())) {
                        LogUtils.d("getFoodSideIdSort","配菜规格完全相同:" + collectAddList.toString() +  "--" + collectSearchList.toString());
                        int count = cartList.get(j).getCount();
                        cartList.get(j).setCount(count + 1);
                        clearFoodSideList();
                        break;
                    }else {
                        LogUtils.d("getFoodSideIdSort","第" + j + "个配菜规格不相同:" );
                        if (j+1 == cartList.size()){
                            LogUtils.d("getFoodSideIdSort","购物车遍历完毕，全部配菜规格不相同，需要新增:");
                            cartListBean.setCount(1);
                            cartList.add(cartListBean);
                            clearFoodSideList();
                            break;
                        }
                    }
                }else {
                    LogUtils.d("getFoodSideIdSort","第" + j + "个配菜ID不相同:" );
                    if (j+1 == cartList.size()){
                        LogUtils.d("getFoodSideIdSort","购物车遍历完毕，全部配菜规格ID不相同，需要新增:" );
                        cartListBean.setCount(1);
                        cartList.add(cartListBean);
                        clearFoodSideList();
                        break;
                    }
                }
            }
        }

        //此处修改购物车内countSum属性
        for (int i = 0; i < cartList.size(); i++) {
            // Every row of this food gets the new total as countSum, which initView reads back as
            // the list count when the screen opens with this cart.
            if (cartList.get(i).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                cartList.get(i).setCountSum(addFoodSideCount);
            }
        }
        changeFoodListBeans.get(position).setCount(addFoodSideCount);
        updateCartList();
    }

    /**
     * firstRow is the first cart row of this food. Decrementing a food with several side variants
     * always takes from that row first. countSizeSum is the total for the food after the decrement
     * and becomes the count shown in the list.
     */
    private void deleteFoodSide(int position,int firstRow, int countSize, int countSizeSum){
        // A row brought to zero is removed outright rather than kept with count 0.
        if (countSize > 0) {
            cartList.get(firstRow).setCount(countSize);
        } else {
            cartList.remove(firstRow);
        }
        LogUtils.d("deleteFoodSide:", "countSize:" + countSize + "\tcountSizeSum:" + countSizeSum);
        changeFoodListBeans.get(position).setCount(countSizeSum);
        updateCartList();
    }

    /**
     * Resets both the side selection and the package selection, so the next add of either kind
     * starts from an empty choice.
     */
    private void clearFoodSideList(){
        addFoodSideIdList.clear();//清除选择
        addFoodSideId = "";
        addFoodSideName= "";
        addFoodSidePriceSum = 0.00;
        addPackageId= "";
        addPackageName= "";
        addPackagePriceSum  = 0.00;
    }

    /**
     * Works in two phases. Type 1 builds and shows the dialog from the tapped food and captures
     * its views. Type 2 is called from getFoodSide once the side data arrives; it fills the list
     * and reveals the next button. Type 2 uses the views from type 1, so it only works after type
     * 1 has run for this food.
     */
    private void openFoodSideDialog(String foodName, double foodPrice, String foodImg, int type, int position, View addView) {
        if (type == 1) {
            // Passes 1080 and 75% of the screen height to CouponDialog; for a 2400 px screen the
            // height is 1800.
            int height = Double.valueOf(GetScreenSize.height(this) * 0.75).intValue();
            foodSideDialog = new CouponDialog(this, 1080, height, R.layout.dialog_food_side, R.style.MyDialog, Gravity.CENTER,
                    R.style.pop_anim_style);
            TextView tvFoodName = foodSideDialog.findViewById(R.id.tv_food_name);
            tvFoodChooseSide = foodSideDialog.findViewById(R.id.tv_food_choose_side);
            tvFoodPrice = foodSideDialog.findViewById(R.id.tv_food_price);
            rvFoodSide = foodSideDialog.findViewById(R.id.rv_food_side);
            btnFoodNext = foodSideDialog.findViewById(R.id.btn_food_next);
            ImageView ivFoodSide = foodSideDialog.findViewById(R.id.iv_food_side);
            ImageView ivClose = foodSideDialog.findViewById(R.id.iv_close);
            GlideUtils.loadImage(this, foodImg, ivFoodSide);
            ivClose.setOnClickListener(v -> foodSideDialog.dismiss());

            // Hidden until phase two has loaded the side list.
            btnFoodNext.setVisibility(View.INVISIBLE);
            tvFoodName.setText(foodName);
            tvFoodPrice.setText("$" + DoubleUtils.turn(foodPrice));

            foodSideDialog.show();
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

            rvFoodSide.setLayoutManager(gridLayoutManager);
            foodSideAdapter = new FoodSideAdapter(R.layout.item_food_side, sideBeans);
            rvFoodSide.setAdapter(foodSideAdapter);
            // The base price is stored through MMKVUtils before the side adapter is used.
            MMKVUtils.setFoodPrice(foodPrice + "");
            btnFoodNext.setVisibility(View.VISIBLE);
            // position and addView are captured here, so the button always adds the food tapped in
            // phase one.
            btnFoodNext.setOnClickListener(v -> {

                // With no side picked, the row is priced at the food's base price and carries no
                // side ids.
                if (TextUtils.isEmpty(addFoodSideId) && TextUtils.isEmpty(addFoodSideName)) {
                    addFoodSideId = "";
                    addFoodSideName = "";
                    addFoodSidePriceSum =  changeFoodListBeans.get(position).getPrice();
                }

                if (foodSideDialog.isShowing()) {
                    foodSideDialog.dismiss();
                }

                // A food count of zero means the food has no row yet, so a fresh row is appended;
                // otherwise addFoodSide merges into a matching row.
                if (changeFoodListBeans.get(position).getCount() == 0) {//首次加购
                    firstAddSideNoPackage(position);
                } else {
                    addFoodSide(position,2);
                }
                if (addView != null)
                    startAnim(addView);
                lottieShoppingCar.playAnimation();


                updateCartList();
                // The selection fields are cleared so the next dialog starts without a choice.
                addFoodSideId = "";
                addFoodSideName = "";
                addFoodSidePriceSum = 0.00;
            });
        }
    }

    /**
     * Same two phases as openFoodSideDialog, using the package views, with getPackage calling
     * phase two.
     */
    private void openPackageDialog(String foodName, double foodPrice, String foodImg, int type, int position, View addView) {
        if (type == 1) {
            int height = Double.valueOf(GetScreenSize.height(this) * 0.75).intValue();
            packageDialog = new CouponDialog(this, 1080, height, R.layout.dialog_food_side, R.style.MyDialog, Gravity.CENTER,
                    R.style.pop_anim_style);

            TextView tvFoodName = packageDialog.findViewById(R.id.tv_food_name);
            tvPackageChoose = packageDialog.findViewById(R.id.tv_food_choose_side);
            tvPackagePrice = packageDialog.findViewById(R.id.tv_food_price);
            rvPackage = packageDialog.findViewById(R.id.rv_food_side);
            btnPackageNext = packageDialog.findViewById(R.id.btn_food_next);
            ImageView ivFoodSide = packageDialog.findViewById(R.id.iv_food_side);
            ImageView ivClose = packageDialog.findViewById(R.id.iv_close);
            GlideUtils.loadImage(this, foodImg, ivFoodSide);
            ivClose.setOnClickListener(v -> packageDialog.dismiss());

            btnPackageNext.setVisibility(View.INVISIBLE);
            tvFoodName.setText(foodName);
            tvPackagePrice.setText("$" + DoubleUtils.turn(foodPrice));
            packageDialog.show();
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

            rvPackage.setLayoutManager(gridLayoutManager);
            packageAdapter = new PackageAdapter(R.layout.item_package, packageFoodBeans);
            rvPackage.setAdapter(packageAdapter);
            MMKVUtils.setFoodPrice(foodPrice + "");
            btnPackageNext.setVisibility(View.VISIBLE);
            btnPackageNext.setOnClickListener(v -> {
                // Unlike sides, a package needs a choice. With no id and no name picked, only a
                // warning is shown and the dialog stays open.
                if (TextUtils.isEmpty(addPackageId) && TextUtils.isEmpty(addPackageName)) {
                    XToastUtils.warning(getResources().getString(R.string.errortip_1123));
                } else {

                    if (packageDialog.isShowing()) {
                        packageDialog.dismiss();
                    }
                    if (changeFoodListBeans.get(position).getCount() == 0) {//首次加购
                        firstAddNoSidePackage(position);
                    } else {
                        addPackage(position,2);
                    }
                    if (addView != null)
                        startAnim(addView);

                    lottieShoppingCar.playAnimation();

                    updateCartList();

                    addPackageId = "";
                    addPackageName = "";
                    addPackagePriceSum = 0.00;
                    addPackagePriceSumOneChoose = null;
                }
            });
        }
    }

    private void firstAddNoSidePackage(int position) {
        // Type 1 makes addPackage append a new package row with count 1.
        addPackage(position,1);
    }

    /**
     * The same matching as addFoodSide, but the row is marked as a package (hasSide 2) and the
     * picked package ids (addPackageId) are what gets compared.
     */
    private void addPackage(int position,int addType) {
        List<String> listSearch = new ArrayList<>();
        addFoodSideCount = changeFoodListBeans.get(position).getCount();

        CartListBean cartListBean = new CartListBean();
        cartListBean.setFoodId(changeFoodListBeans.get(position).getId());
        cartListBean.setName(changeFoodListBeans.get(position).getName());
        cartListBean.setImage(changeFoodListBeans.get(position).getImage());
        cartListBean.setPrice(addPackagePriceSum);
        cartListBean.setFoodSideId(addPackageId);
        cartListBean.setFoodSideName(addPackageName);
        cartListBean.setHasSide(2);
        cartListBean.setCount(1);
        cartListBean.setPackage(true);
        if (addType == 1){//首次加入购物车
            cartList.add(cartListBean);
            addFoodSideCount = 1;
            LogUtils.d("getFoodSideId","第一次添加到购物车");
            clearFoodSideList();

        }else {//第二次加入购物车
            addFoodSideCount++;
            int j = 0;
            for (; j < cartList.size(); j++) {//遍历购物车
                LogUtils.d("getFoodSideId","购物车外层循环" + (j + 1));
                int k = 0;
                if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                    listSearch.clear();
                    if (!TextUtils.isEmpty(cartList.get(j).getFoodSideId())){
                        listSearch.addAll(Arrays.asList(cartList.get(j).getFoodSideId().split(",")));
                    }

                    for (k = 0; k < listSearch.size(); k++) {
                        listSearch.set(k, listSearch.get(k).trim());
                    }
                    // addPackageId arrives from PackageEvent as one comma-separated string. Each
                    // part is trimmed and must parse as an integer.
                    List<Integer> collectAddList = Stream.of(addPackageId.split(",")).map(String::trim).map(Integer::parseInt).collect(Collectors.toList());
                    List<Integer> collectSearchList = Stream.of(listSearch).map(Integer::parseInt).collect(Collectors.toList());
                    Collections.sort(collectAddList);
                    Collections.sort(collectSearchList);
                    LogUtils.d("getFoodSideIdSort","已选配菜:" + collectAddList.toString());
                    LogUtils.d("getFoodSideIdSort","购物车配菜:" + collectSearchList.toString());
                    if (collectAddList.toString().equals(collectSearchList.toString())) {
                        LogUtils.d("getFoodSideIdSort","配菜规格完全相同:" + collectAddList.toString() +  "--" + collectSearchList.toString());
                        int count = cartList.get(j).getCount();
                        cartList.get(j).setCount(count + 1);
                        clearFoodSideList();
                        break;
                    }else {
                        LogUtils.d("getFoodSideIdSort","第" + j + "个配菜规格不相同:" );
                        if (j+1 == cartList.size()){
                            LogUtils.d("getFoodSideIdSort","购物车遍历完毕，全部配菜规格不相同，需要新增:");
                            cartListBean.setCount(1);
                            cartList.add(cartListBean);
                            clearFoodSideList();
                            break;
                        }
                    }
                }else {
                    LogUtils.d("getFoodSideIdSort","第" + j + "个配菜ID不相同:" );
                    if (j+1 == cartList.size()){
                        LogUtils.d("getFoodSideIdSort","购物车遍历完毕，全部配菜规格ID不相同，需要新增:" );
                        cartListBean.setCount(1);
                        cartList.add(cartListBean);
                        clearFoodSideList();
                        break;
                    }
                }
            }
        }

        //此处修改购物车内countSum属性
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                cartList.get(i).setCountSum(addFoodSideCount);
            }
        }
        changeFoodListBeans.get(position).setCount(addFoodSideCount);
        updateCartList();
    }

    private void initShopCar() {
        // Sizes the panel to half the screen and starts it hidden.
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) vAnim.getLayoutParams();
        clp.height = Double.valueOf(GetScreenSize.height(this) * 0.5).intValue();
        vAnim.setLayoutParams(clp);
        hideShopCar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvShopCar.setLayoutManager(linearLayoutManager);
        shopCartAdapter = new ShopCartAdapter(R.layout.item_shop_cart, cartList);
        rvShopCar.setAdapter(shopCartAdapter);
        // Positions here are cart rows, not list positions.
        shopCartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_goods_add:
                    // Changes the row count, and the food's list count and countSum with it.
                    int newCount = cartList.get(position).getCount() + 1;
                    cartList.get(position).setCount(newCount);
                    changeFoodCount(cartList.get(position).getFoodId(), 1);
                    updateCartList();
                    break;
                case R.id.iv_goods_subtract:
                    // The food's list total is lowered before the row itself changes.
                    changeFoodCount(cartList.get(position).getFoodId(), -1);
                    int countSize = cartList.get(position).getCount();
                    // A row with a count of 1 or less is removed.
                    if (countSize <= 1) {
                        cartList.get(position).setCount(0);
                        cartList.remove(position);
                        // An emptied cart resets every list count.
                        if (cartList.size() <= 0) {
                            hideShopCar();

                            for (int i1 = 0; i1 < changeFoodListBeans.size(); i1++) {
                                changeFoodListBeans.get(i1).setCount(0);
                            }
                        }
                    } else {
                        countSize = countSize - 1;
                        cartList.get(position).setCount(countSize);
                    }
                    updateCartList();
                    break;
            }
        });
    }

    /**
     * Moves a food's list count by delta after a change in the cart panel, and the countSum of its
     * rows with it.
     */
    private void changeFoodCount(String foodId, int delta) {
        // Walks foodListBeans, whose items are shared with changeFoodListBeans, so the search list
        // shows the new count after the next notify.
        for (DianCaiListBean.TypeListBean.FoodListBean food : foodListBeans) {
            if (food.getId().equals(foodId)) {
                food.setCount(food.getCount() + delta);
                for (CartListBean row : cartList) {
                    if (row.getFoodId().equals(foodId)) {
                        row.setCountSum(food.getCount());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the cart to SearchForBackEvent subscribers whichever way the screen closes.
        EventBus.getDefault().post(new SearchForBackEvent(cartList));
    }

    /**
     * Recomputes the totals from every row: prices 12.5 × 2 and 3 × 1 give a count of 3 and a
     * price of 28 for the label. It also refreshes both adapters, so every cart or count change
     * ends here.
     */
    private void updateCartList() {
        int size = cartList.size();
        countSum = 0;
        priceSum = 0;

        LogUtils.d("cartListSize", size);
        if (size > 0) {
            for (int i = 0; i < cartList.size(); i++) {
                countSum = countSum + cartList.get(i).getCount();
                priceSum = priceSum + (cartList.get(i).getPrice() * cartList.get(i).getCount());
            }

            shopCartNum.setText(countSum + "");
            totalPrice.setText("$" + DoubleUtils.turn(priceSum));
        } else {
            shopCartNum.setText(0 + "");
            totalPrice.setText("$0.00");
            LogUtils.d("cartListSize","空");
        }
        searchFoodAdapter.notifyDataSetChanged();
        shopCartAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoodSideEvent event) {
        tvFoodChooseSide.setText(event.getFoodSideName() + "");
        tvFoodPrice.setText("$" + event.getFoodSidePrice());

        addFoodSideIdList.clear();
        addFoodSideIdList.addAll(event.getFoodSideId());
        String idListText = addFoodSideIdList.toString();
        addFoodSideId = idListText.substring(1, idListText.length() - 1);

        addFoodSideName = event.getFoodSideName();
        addFoodSidePriceSum = Double.valueOf(event.getFoodSidePrice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageEvent event) {
        tvPackageChoose.setText(event.getPackageName() + "");
        if (TextUtils.isEmpty(event.getPackagePriceOneChoose())) {
            tvPackagePrice.setText("$" + DoubleUtils.turn(Double.parseDouble(event.getPackagePrice())));
        } else {
            tvPackagePrice.setText("$" + event.getPackagePriceOneChoose());
        }
        addPackageId = event.getPackageId();
        addPackageName = event.getPackageName();
        addPackagePriceSum = Double.valueOf(event.getPackagePrice());
        addPackagePriceSumOneChoose = event.getPackagePriceOneChoose();
    }

    private void getFoodSide(String foodID, double price,int position) {
        // A GET request cached per food id for 60 × 20 × 1000 ms, which is 20 minutes. On success
        // the side list is replaced and phase two of the dialog opens for the same position. On
        // failure only a toast shows, and the dialog stays without a list.
        EasyHttp.get("/food/getFoodSide")
                .params("food_id", foodID)
                .cacheKey(StaticUtils.ALL_FOOD_SIDE + foodID)
                .cacheTime(60 * 20 * 1000L)
                .execute(new SimpleCallBack<FoodSideBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(FoodSideBean response) {
                        sideBeans.clear();
                        sideBeans = response.getSide();
                        openFoodSideDialog("", price, "", 2, position,null);
                    }
                });
    }

    private void getPackage(String foodID, double price,int position) {
        // A POST that sends the food id as package_id and is cached for the same 20 minutes; on
        // success it runs phase two of the package dialog.
        EasyHttp.post("/food/getPackageInfo")
                .params("package_id", foodID)
                .cacheKey(StaticUtils.ALL_FOOD_PACKAGE + foodID)
                .cacheTime(60 * 20 * 1000L)
                .execute(new SimpleCallBack<PackageBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(PackageBean response) {
                        packageFoodBeans.clear();
                        packageFoodBeans = response.getPackage_food();
                        openPackageDialog("", price, "", 2, position,null);
                    }
                });
    }


    //打开输入法
    private void showSoftInputFromWindow(EditText editText) {
        // Focus is requested at once, while showSoftInput runs 200 ms later on a single-thread
        // scheduler.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        System.out.println("开始任务");
        service.schedule(() -> {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200, TimeUnit.MILLISECONDS);
    }


    private void hideSoftInputFromWindow() {
        // Hides the cursor and drops focus along with the keyboard; the touch listener in initView
        // restores the cursor.
        etSearch.setCursorVisible(false);
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Type 1 comes from the search key or the search button and can also hide the keyboard; type 2
     * comes from each text change. Matching is case-insensitive on the trimmed input.
     */
    private void getSearch(int type) {
        addFoodListBeans.clear();

        // Empty input shows the whole list again.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim().toLowerCase())) {
            changeFoodListBeans.clear();
            changeFoodListBeans.addAll(foodListBeans);
            searchFoodAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < foodListBeans.size(); i++) {
                // The map key is the trimmed name with the shortcut code appended, lowercased, and
                // the value is the food id. Two foods with the same name and code share one key,
                // so only the last one's id is kept.
                searchKeyToFoodId.put((foodListBeans.get(i).getName().trim() + foodListBeans.get(i).getShortcut_code()).toLowerCase(), foodListBeans.get(i).getId());
            }
            // Example: foods rice with code 1 and fried rice with code 2 give the keys rice1 and
            // fried rice2. The input rice matches both as a substring, and they come back shortest
            // key first. Ids are the map's values, so input that is part of an id also matches.
            Map<String, String> likeByMap = getLikeByMap(searchKeyToFoodId, etSearch.getText().toString().trim().toLowerCase());

            // Foods are matched again by their composed key, not by the stored id. Every food that
            // shares a key is therefore listed, and the result order follows likeByMap.
            for (Map.Entry<String, String> entry : likeByMap.entrySet()) {
                //模糊后查询
                String key = entry.getKey();
                for (int i = 0; i < foodListBeans.size(); i++) {

                    if ((foodListBeans.get(i).getName().trim() + foodListBeans.get(i).getShortcut_code()).toLowerCase().equals(key)) {
                        LogUtils.d("likeByMap", "模糊查询到的结果：" + foodListBeans.get(i).getName().trim().toLowerCase() + foodListBeans.get(i).getShortcut_code());
                        addFoodListBeans.add(foodListBeans.get(i));
                    }
                }
                // The keyboard is hidden from inside this loop, so it only happens when at least
                // one match was found.
                if (type==1)hideSoftInputFromWindow();
            }
            LogUtils.d("likeByMap", "模糊查询到的结果Size：" + addFoodListBeans.size());
            changeFoodListBeans.clear();
            // With no hits the list is emptied and the empty-search view is set.
            if (addFoodListBeans.size() == 0){
                searchFoodAdapter.setEmptyView(R.layout.empty_view_search);
            }else {
                changeFoodListBeans.addAll(addFoodListBeans);
            }

            searchFoodAdapter.notifyDataSetChanged();
        }


    }


    /**
     * 按键或值模糊匹配 map，完全相同的优先，其余按长度排序
     */
    public static Map<String, String> getLikeByMap(Map<String, String> map, String str) {
        Map<String, String> result = new LinkedHashMap<>();
        List<String> sortList = new LinkedList<>();
        // Builds candidates as key&value strings. Exact key or value matches go to the front, and
        // substring matches on the key or the value go to the back, so one entry can be added
        // twice.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();//key 值
            String value = map.get(key) + "";//Value 值
            //优先查询
            if (key.equals(str)) {
                sortList.add(0, key + "&" + value);
                continue;
            }
            if (value.equals(str)) {
                sortList.add(0, key + "&" + value);
                // matchByKey is static and is only ever set to false here, never back to true. After
                // one exact match on a value, every later search in the process sorts and returns by
                // value.
                matchByKey = false;
                continue;
            }
            if (key.indexOf(str) > -1) {
                sortList.add(key + "&" + value); //加一个匹配字符串标记
            }
            //模糊查询
            if (value.indexOf(str) > -1) { //加一个匹配字符串标记
                sortList.add(key + "&" + value);
            }
        }
        //list长度大于0
        if (sortList.size() > 0) {
            //提取排序第一的字符串
            String first = sortList.get(0);
            // Only the front pair is checked. If it is an exact match, it is held out as first and
            // put back at the head after sorting; otherwise first is null and it is sorted with
            // the rest.
            if (first.contains("&")) {
                String arr[] = first.split("&");
                String keyStr = arr[0];
                String valueStr = arr[1];
                //加入优先级
                if (keyStr.equals(str)
                        || valueStr.equals(str)) {
                    sortList.remove(0);
                } else {
                    first = null;
                }
            }
            //返回排序后结果
            List<String> matches = new LinkedList<>();
            //判断是key或是Value
            if (matchByKey) {
                for (String pair : sortList) {
                    String arr[] = pair.split("&");
                    String keys = arr[0];
                    matches.add(keys);
                }
            } else {
                for (String pair : sortList) {
                    String arr[] = pair.split("&");
                    String values = arr[1];
                    matches.add(values);
                }
            }


            //对符合的集合进行冒泡排序
            List<String> nameList = sortByLength(matches);

            List<String> listMap = new LinkedList<>();
            if (matchByKey) {//判断是key或是Value
                // Key mode rebuilds each pair by looking its key up again.
                for (int i = 0; i < nameList.size(); i++) {
                    String key = nameList.get(i).toString();
                    String value = map.get(key);
                    listMap.add(i, key + "&" + value);
                }
            } else {
                // Value mode collects every entry with that value, so one value can yield several
                // pairs.
                for (int i = 0; i < nameList.size(); i++) {
                    String key = nameList.get(i);
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {

                        String name = entry.getKey();
                        String value = map.get(name) + "";
                        if (value.equals(key)) {
                            listMap.add(i, name + "&" + value);
                        }
                    }
                }
            }
            if (first != null) {
                listMap.add(0, first);
            }
            //合并重复并转MAP
            for (String pair : listMap) {
                String arr[] = pair.split("&");
                result.put(arr[0], arr[1].trim());
            }
        }
        return result;
    }

    /**
     * Sorts ascending by length with a bubble sort that swaps only when the earlier string is
     * strictly longer, so equal lengths keep their incoming order. abc, de, f becomes f, de, abc.
     */
    public static List<String> sortByLength(List<String> list) {
        String[] sorted = Stream.of(list)
                .toArray(String[]::new);
        for (int i = 0; i < sorted.length - 1; i++) {
            for (int j = 0; j < sorted.length - 1 - i; j++) {
                if (sorted[j].length() > sorted[j + 1].length()) {
                    String temp = sorted[j];
                    sorted[j] = sorted[j + 1];
                    sorted[j + 1] = temp;
                }
            }
        }
        List<String> listName = new ArrayList<>();
        for (int i = 0; i < sorted.length; i++) {
            listName.add(i, sorted[i]);
        }

        return listName;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves the field without cursor or focus while the screen is not visible.
        etSearch.setCursorVisible(false);
        etSearch.clearFocus();
    }

    private void queRenXiaDan() {
        // Nothing happens unless MMKVUtils.intentLogin() returns true. After that, an empty cart
        // only shows a warning, and a missing phone number leads to the bind route instead of
        // checkout.
        if (MMKVUtils.intentLogin()) {
            if (cartList.size() < 1) {
                XToastUtils.warning(getResources().getString(R.string.string_xdtip));
                return;
            }
            if (TextUtils.isEmpty(MMKVUtils.getPhone())) {
                ARouter.getInstance().build("/bind/a").navigation();
                return;
            }
            Intent xiaDanIntent = new Intent(this, XiaDanActivity.class);
            xiaDanIntent.putExtra("cartList", cartList);
            // priceSum is the total from the last updateCartList call.
            xiaDanIntent.putExtra("totalPrice", priceSum);
            xiaDanIntent.putExtra("restaurantId", restaurantId);
            xiaDanIntent.putExtra("tableId", tableId);
            xiaDanIntent.putExtra("isDelivery", isDelivery);
            startActivity(xiaDanIntent);
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_search,R.id.iv_delete, R.id.ll_clear_cart, R.id.btn_shopping_cart, R.id.btn_querenxiadan, R.id.ll_toolbar, R.id.tv_clear, R.id.v_dimiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.tv_clear:
            case R.id.ll_clear_cart:
                // 清空购物车
                cartList.clear();
                for (int i = 0; i < changeFoodListBeans.size();i++){
                    changeFoodListBeans.get(i).setCount(0);
                }
                updateCartList();
                hideShopCar();
                break;
            case R.id.btn_shopping_cart:
                // The cart button does nothing while the cart is empty.
                if (cartList.size() > 0) {
                    if (isShowShopCart){
                        hideShopCar();
                    }else {
                        showShopCar();
                    }
                }
                break;
            case R.id.btn_querenxiadan:
                queRenXiaDan();
                break;
            case R.id.ll_toolbar: //toolbar隐藏购物车
                if (isShowShopCart){
                    hideShopCar();
                }
                break;
            case R.id.tv_search:
                getSearch(1);
                break;
            case R.id.v_dimiss:
                hideShopCar();
                break;
        }
    }

    /**
     * Set on each list tap and read back in onActivityResult.
     */
    private View foodDetailView;
    private int foodDetailPosition;
    private void showShopCar() {
        isShowShopCart = true;
        vAnim.setVisibility(View.VISIBLE);
        vDimiss.setVisibility(View.VISIBLE);
        ivToolbar.setVisibility(View.VISIBLE);
        vHeightDismiss.setVisibility(View.VISIBLE);
        // The panel height follows the row count: 140 dp for one row, 220 dp for two, and half the
        // screen for three or more. With no rows, the last height is kept.
        if (cartList.size() == 1) {
            vAnimHeight = DensityUtil.dip2px(140);

        } else if (cartList.size() == 2) {
            vAnimHeight = DensityUtil.dip2px(220);
        } else if (cartList.size() >= 3) {
            vAnimHeight = Double.valueOf(GetScreenSize.height(this) * 0.5).intValue();
        }
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) vAnim.getLayoutParams();
        clp.height = vAnimHeight;
        vAnim.setLayoutParams(clp);
        // A zero-length animation first moves the panel down by its height; it then slides back to
        // its resting offset over 300 ms.
        float translationX = vAnim.getTranslationX();
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(vAnim, "translationY", vAnimHeight + translationX, translationX);
        ObjectAnimator closeAnim = ObjectAnimator.ofFloat(vAnim, "translationY", translationX, translationX + vAnimHeight);
        closeAnim.setDuration(0);
        closeAnim.start();
        animatorShow.setDuration(300);
        animatorShow.start();
    }

    private void hideShopCar() {
        isShowShopCart = false;
        // Hides the panel without animation.
        vAnim.setVisibility(View.GONE);
        vDimiss.setVisibility(View.GONE);
        ivToolbar.setVisibility(View.GONE);
        vHeightDismiss.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen with a non-empty data extra adds the
        // remembered item.
        if (requestCode == REQUEST_CODE_SHOP && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("data"))){
                addToShopCart(foodDetailView,foodDetailPosition);
            }
        }
    }

    private void addToShopCart(View view,int position){
        // Sold-out foods only show a warning. has_side picks the path: 0 adds directly, 1 opens
        // the side dialog, 2 opens the package dialog, 3 shows a warning, and any other value does
        // nothing.
        if (changeFoodListBeans.get(position).getSold_out() == 0) {
            if (changeFoodListBeans.get(position).getHas_side() == 0) {//无配菜
                if (changeFoodListBeans.get(position).getCount() == 0) {//首次加购
                    firstAddNoSideNoPackage(position);
                } else {//再次加购增加数量
                    // For a plain food already in the cart, the new count is its row count plus
                    // one, written back through addNoSideNoPackage.
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getFoodId().equals(changeFoodListBeans.get(position).getId())) {
                            int countSize = cartList.get(j).getCount() + 1;
                            addNoSideNoPackage(position, countSize,2);
                            LogUtils.d("addNoSideNoPackage","for" + countSize);
                        }
                    }

                }
                startAnim(view);
                lottieShoppingCar.playAnimation();
                updateCartList();
            } else if (changeFoodListBeans.get(position).getHas_side() == 1) {
                // The dialog is opened before the fetch, so its views exist when getFoodSide
                // starts phase two.
                openFoodSideDialog(changeFoodListBeans.get(position).getName(), changeFoodListBeans.get(position).getPrice(), changeFoodListBeans.get(position).getImage(), 1, position,view);
                getFoodSide(changeFoodListBeans.get(position).getId(), changeFoodListBeans.get(position).getPrice(),position);

            } else if (changeFoodListBeans.get(position).getHas_side() == 2) {
                openPackageDialog(changeFoodListBeans.get(position).getName(), changeFoodListBeans.get(position).getPrice(), changeFoodListBeans.get(position).getImage(), 1, position,view);
                getPackage(changeFoodListBeans.get(position).getId(), changeFoodListBeans.get(position).getPrice(),position);
            } else if (changeFoodListBeans.get(position).getHas_side() == 3) {
                XToastUtils.warning(getResources().getString(R.string.zanwushuju));
            }
        } else {
            XToastUtils.warning(getResources().getString(R.string.shouqing));
        }
    }
}
