/*
 * Shows one dish and lets the user rate it, mark it as a favourite, share it, write a review, or
 * send it back to a waiting caller for the cart. Loading runs as a chain: the refresh listener
 * calls getFoodDetail, its success fills the page in updateUI, and updateUI then starts
 * getFoodComments, so comments never load before the detail does. A successful rating reruns the
 * whole chain, a saved review reloads only the comments, and the favourite toggle changes only
 * local state once the server accepts it. restaurantId, foodName, foodImage and foodBrief stay
 * null until the first detail arrives, and several click handlers check them before they act.
 */
package com.melterio.dcsysapp.fooddetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.http.HttpUrl;
import base.utils.BigPictureUtils;
import base.utils.DoubleUtils;
import base.utils.GlideUtils;
import base.utils.MMKVUtils;
import base.utils.ShareDialogUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivity;
import com.melterio.dcsysapp.storedetail.adapter.PingLunAdapter;
import com.melterio.dcsysapp.storedetail.bean.CanTingPingLunBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * One dish: its picture, price, brief, restaurant and category, its rating and the user's own,
 * three comments and other dishes of the same restaurant. Opened by route /food/a, or by the
 * ordering screens with extras "foodId" and "type" (1 or 2), which get RESULT_OK and a non-empty
 * "data" extra when the user adds the dish to the cart here.
 */
public class FoodDetailActivity extends BaseActivity {
    ImageView ivFood;
    Toolbar appbarLayoutToolbar;
    CollapsingToolbarLayout collapseLayout;
    AppBarLayout appbarLayout;
    TextView tvFoodPrice;
    TextView tvFoodName;
    TextView tvStars;
    TextView expandableText;
    ImageButton expandCollapse;
    ExpandableTextView expandTextView;
    ImageView imageView;
    ImageView imageView2;
    TextView textView2;
    TextView tvSuoshushangjia;
    TextView textView3;
    AutoFitTextView tvSuoshufenlei;
    SmartRefreshLayout refreshLayout;
    Button btnAddShoppingCart;
    TextView tvTuijiancaipin;
    LinearLayout llTuijiancaipin;
    RecyclerView rvTuijiancaipin;
    ImageView ivFinish;
    TextView tvTitle;
    CircleProgressView progressViewCircleSmall;
    HorizontalProgressView hpv5;
    TextView textView7;
    HorizontalProgressView hpv4;
    TextView textView8;
    HorizontalProgressView hpv3;
    TextView textView9;
    HorizontalProgressView hpv2;
    TextView textView10;
    HorizontalProgressView hpv1;
    TextView textView11;
    ImageView ivAddReview;
    LinearLayout llAddReview;
    TextView tvYonghupinglun;
    LinearLayout llYonghupinglun;
    RecyclerView rvYonghupinglun;
    TextView textView14;
    SimpleRatingBar rbMyStars;
    TextView tvPercent5;
    TextView tvPercent4;
    TextView tvPercent3;
    TextView tvPercent2;
    TextView tvPercent1;
    ImageView ivFavourite;
    ImageView ivShare;
    ImageView ivStoreMore;

    /**
     * Sent as food_id in every request and part of both cache keys, so it must be set before
     * initView starts the first refresh.
     */
    public String foodId;
    /**
     * 0 when opened by route; 1 (order page) or 2 (menu search) when a caller waits for "add".
     */
    private int type;
    /**
     * Filled only by updateUI; toScore, the store link and the review editor depend on it.
     */
    private String restaurantId;
    private String foodName;
    private String foodImage;
    private String foodBrief;
    /**
     * Picks which favourite endpoint the next click calls, and is flipped only after the server
     * accepts a change.
     */
    private boolean isFavorite;
    /**
     * Kept so onStop can close the dialog.
     */
    private CouponDialog shareDialog;
    /**
     * The user's own rating, doubled (0–10), as last sent to or loaded from the server.
     */
    private int myScore = 0;
    /**
     * Request code for the review editor; only RESULT_OK under this code reloads comments.
     */
    private static final int COMMENTS_CODE = 1050;
    private FoodTjcpAdapter tjcpAdapter;
    private PingLunAdapter pingLunAdapter;
    /**
     * The adapters hold these same list objects, so updates clear and refill them in place and
     * then notify, never replacing them.
     */
    private List<FoodDetailBean.RecommendedBean> tjcpList = new ArrayList<>();
    private List<CanTingPingLunBean.CommentListBean> pingLunList = new ArrayList<>();

    /**
     * The type extra is read before initView because it decides whether the add-to-cart button
     * shows. Router injection also runs first, because initView starts the refresh whose request
     * sends foodId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    @Override
    protected void initView() {
        // Route openers (type 0) have no caller waiting for a result, so the button that returns
        // the dish stays hidden.
        btnAddShoppingCart.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // This page shows only the first three comments, so paging is turned off; the comment
        // header opens the full list.
        refreshLayout.setEnableLoadMore(false);
        // The first getFoodDetail call comes from this automatic refresh, through the listener set
        // on the next line.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> getFoodDetail());
        rvTuijiancaipin.setLayoutManager(new LinearLayoutManager(this));
        tjcpAdapter = new FoodTjcpAdapter(R.layout.item_food_tjcp, tjcpList);
        rvTuijiancaipin.setAdapter(tjcpAdapter);
        tjcpAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A recommended dish opens through the same route with its own foodId, as a new screen
            // on top of this one.
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + tjcpList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
        rvYonghupinglun.setLayoutManager(new LinearLayoutManager(this));
        pingLunAdapter = new PingLunAdapter(R.layout.item_pinglun, pingLunList);
        rvYonghupinglun.setAdapter(pingLunAdapter);
        pingLunAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> datas = new ArrayList<>(pingLunList.get(position).getImages());
            int id = view.getId();
            // A tap on cv_1 opens the comment's first image and a tap on cv_2 the second; any
            // other child id opens the third.
            BigPictureUtils.init(this, id == R.id.cv_1 ? 0 : id == R.id.cv_2 ? 1 : 2, datas);
        });
        // Hidden until updateUI has set restaurantId and the user's rating, so no rating can be
        // sent without its restaurant.
        rbMyStars.setVisibility(View.INVISIBLE);
        // A rating of 3.5 becomes 7 and is sent only if myScore is not already 7. The fromUser
        // check stops updateUI's own setRating call from posting.
        rbMyStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Sent doubled, and only when it changed, as on the restaurant page.
            if (fromUser && MMKVUtils.intentLogin() && myScore != (int) (rating * 2)) {
                // myScore takes the new value before the request is made, so repeating the same
                // rating while it runs sends nothing.
                myScore = (int) (rating * 2);
                toScore(myScore);
            }
        });
    }

    /**
     * Stores the fields that later clicks rely on, fills the views, hides the brief when it is
     * empty, and finally starts the comment request.
     */
    private void updateUI(FoodDetailBean bean) {
        refreshLayout.finishRefresh();
        FoodDetailBean.FoodBean food = bean.getFood();
        foodName = food.getName();
        foodImage = food.getImage();
        foodBrief = food.getBrief();
        restaurantId = food.getRestaurant_id();
        isFavorite = food.isIs_favorite();
        GlideUtils.loadImage(this, foodImage, ivFood);
        tvFoodName.setText(foodName);
        tvTitle.setText(foodName);
        tvFoodPrice.setText("$" + DoubleUtils.turn(food.getPrice()));
        tvSuoshushangjia.setText(food.getRestaurant_name());
        tvSuoshufenlei.setText(food.getType_name());
        if (TextUtils.isEmpty(foodBrief)) {
            expandTextView.setVisibility(View.GONE);
        } else {
            expandTextView.setVisibility(View.VISIBLE);
            expandTextView.setText(foodBrief);
        }
        // A stars text of exactly "0.0" sets the circle to 0 and shows a placeholder instead of
        // the number, and the bars are left as they were.
        if ("0.0".equals(food.getStars())) {
            progressViewCircleSmall.setEndProgress(0);
            tvStars.setText(R.string.string_zanwupingfen);
        } else {
            tvStars.setText(food.getStars());
            // The circle runs from 0 to 100, so stars "4.5" draws 90.
            progressViewCircleSmall.setEndProgress(Float.parseFloat(food.getStars()) * 20);
            HorizontalProgressView[] bars = {hpv1, hpv2, hpv3, hpv4, hpv5};
            TextView[] percents = {tvPercent1, tvPercent2, tvPercent3, tvPercent4, tvPercent5};
            // Each entry fills the bar and label at index level − 1, and levels outside 1–5 are
            // skipped. An ercent of "0.333" draws 33.3 and, after the int cast, shows "33%".
            for (FoodDetailBean.StartCountBean count : food.getStart_count()) {
                int stars = count.getStars();
                if (stars >= 1 && stars <= 5) {
                    float percent = Float.parseFloat(count.getErcent()) * 100;
                    bars[stars - 1].setEndProgress(percent);
                    bars[stars - 1].startProgressAnimation();
                    percents[stars - 1].setText(((int) percent) + "%");
                }
            }
        }
        progressViewCircleSmall.startProgressAnimation();
        GlideUtils.loadImage(this, isFavorite ? R.drawable.ic_favourite_right : R.drawable.ic_favourite, ivFavourite);
        // Stored doubled to match the values the rating listener compares and sends. The setRating
        // call below is not from the user, so it sends nothing.
        myScore = food.getMy_stars() * 2;
        rbMyStars.setVisibility(View.VISIBLE);
        rbMyStars.setRating(food.getMy_stars());
        // The recommended block's header and list are both hidden when the reply has no other
        // dishes.
        tjcpList.clear();
        tjcpList.addAll(bean.getRecommended());
        tjcpAdapter.notifyDataSetChanged();
        llTuijiancaipin.setVisibility(tjcpList.size() > 0 ? View.VISIBLE : View.GONE);
        rvTuijiancaipin.setVisibility(tjcpList.size() > 0 ? View.VISIBLE : View.GONE);
        // Chained here so comments load only after a successful detail reply.
        getFoodComments();
    }

    /**
     * Shows the comment list, or only the add-review icon when there are no comments.
     */
    private void updatePingLun(CanTingPingLunBean canTingPingLunBean) {
        pingLunList.clear();
        pingLunList.addAll(canTingPingLunBean.getComment_list());
        pingLunAdapter.notifyDataSetChanged();
        rvYonghupinglun.setVisibility(pingLunList.size() > 0 ? View.VISIBLE : View.GONE);
        ivAddReview.setVisibility(pingLunList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs only after the server accepts the change; the icon and the toast both follow the
     * flipped flag.
     */
    private void updateFavorite() {
        isFavorite = !isFavorite;
        GlideUtils.loadImage(this, isFavorite ? R.drawable.ic_favourite_right : R.drawable.ic_favourite, ivFavourite);
        XToastUtils.success(getResources().getString(isFavorite ? R.string.string_shoucangchenggong : R.string.string_quxiaoshoucang));
    }

    private void getFoodDetail() {
        // FIRSTREMOTE asks the network first and falls back to a cached reply, which the food-id
        // cache key keeps apart for each dish. lang_id selects the language of the reply.
        GetRequest request = EasyHttp.get(HttpUrl.FOOD_DETAIL).cacheMode(CacheMode.FIRSTREMOTE).params("food_id", foodId)
                .params("lang_id", MMKVUtils.getLanguage()).cacheKey(StaticUtils.FOOD_DETAIL + foodId);
        request.execute(new SimpleCallBack<FoodDetailBean>() {
            @Override
            public void onError(ApiException e) {
                // On failure the spinner stops here; on success updateUI stops it.
                ShowFailToast.init(e.getCode(), e.getMessage());
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(FoodDetailBean bean) {
                // A reply that arrives after the screen is destroyed is dropped, so no view of a
                // dead activity is touched.
                if (!FoodDetailActivity.this.isDestroyed()) {
                    updateUI(bean);
                }
            }
        });
    }

    private void getFoodComments() {
        // Requests only page 1 with three comments, matching the short list on this page.
        GetRequest request = EasyHttp.get(HttpUrl.FOOD_REVIEW).params("food_id", foodId).params("pageNo", "1").params("pageSize", "3")
                .cacheKey(StaticUtils.FOOD_COMMENT + foodId);
        request.execute(new SimpleCallBack<CanTingPingLunBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingPingLunBean bean) {
                if (!FoodDetailActivity.this.isDestroyed()) {
                    updatePingLun(bean);
                }
            }
        });
    }

    /**
     * Posts the doubled rating for this dish together with its restaurant. On success the detail
     * is reloaded, which refreshes the averages, the user's stars and the comments.
     */
    private void toScore(int star) {
        PostRequest request = EasyHttp.post("/comment/evaluate").params("restaurant_id", restaurantId).params("type", "food")
                .params("food_id", foodId).params("stars", star + "").cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                if (!FoodDetailActivity.this.isDestroyed()) {
                    XToastUtils.success(getResources().getString(R.string.string_pfcgip));
                    getFoodDetail();
                }
            }
        });
    }

    /**
     * The endpoint follows the current state: a favourite is cancelled, anything else is marked. A
     * progress toast shows first, and a failure only shows its error and leaves isFavorite
     * unchanged.
     */
    private void shouCangCaiPin() {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        PostRequest request = EasyHttp.post(isFavorite ? "/user/cancelFavorite" : "/user/markFavorite").params("food_id", foodId)
                .params("type", "food").cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                if (!FoodDetailActivity.this.isDestroyed()) {
                    updateFavorite();
                }
            }
        });
    }

    /**
     * Builds the share dialog from the loaded name, brief and picture and a link carrying the food
     * id; the reference is kept for onStop.
     */
    private void shareFood() {
        shareDialog = ShareDialogUtils.init(this, foodName, foodBrief, foodImage, HttpUrl.SHARE_FOOD_URL + "&id=" + foodId,
                getResources().getString(R.string.food_share) + foodName, null);
    }

    /**
     * Closes an open share dialog once the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Routes clicks by view id. The picture, store, share and review actions first check that the
     * detail has loaded the field they need, and favourite and review also need
     * MMKVUtils.intentLogin() to return true.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_food:
                if (!TextUtils.isEmpty(foodImage)) {
                    BigPictureUtils.init(this, foodImage);
                }
                break;
            case R.id.tv_suoshushangjia:
            case R.id.iv_store_more:
                if (!TextUtils.isEmpty(restaurantId)) {
                    ARouter.getInstance().build(Uri.parse("router://yugu/store/a?RID=" + restaurantId)).navigation();
                }
                break;
            case R.id.btn_add_shopping_cart:
                // Hands foodId back as "data" with RESULT_OK and closes; the button is visible
                // only when a caller passed type 1 or 2.
                Intent data = new Intent();
                data.putExtra("data", foodId);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.ll_yonghupinglun:
                ARouter.getInstance().build(Uri.parse("router://yugu/review_list/a?FID=" + foodId)).navigation();
                break;
            case R.id.iv_favourite:
                if (MMKVUtils.intentLogin()) {
                    shouCangCaiPin();
                }
                break;
            case R.id.iv_share:
                if (!TextUtils.isEmpty(foodName)) {
                    shareFood();
                }
                break;
            case R.id.iv_add_review:
            case R.id.ll_add_review:
                if (!TextUtils.isEmpty(foodImage) && MMKVUtils.intentLogin()) {
                    // The editor gets type 2 plus this dish's restaurant, id, picture and name,
                    // and its result comes back under COMMENTS_CODE.
                    Intent intent = new Intent(this, ReviewEditActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("restaurantId", restaurantId);
                    intent.putExtra("typeId", foodId);
                    intent.putExtra("typeImage", foodImage);
                    intent.putExtra("typeName", foodName);
                    startActivityForResult(intent, COMMENTS_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * After a saved review only the comments are reloaded; the average stars change on the next
     * detail load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COMMENTS_CODE && resultCode == RESULT_OK) {
            getFoodComments();
        }
    }
}
