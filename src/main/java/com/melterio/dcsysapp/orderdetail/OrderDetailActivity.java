/*
 * Shows one order fetched from /Order/getNewOrderInfo and lets the user pay, cancel, delete or
 * review it as its status and confirm code allow. ARouter injects OID, COT and STORE in onCreate
 * before initView sends the first request. Each successful load replaces order and runs showOrder,
 * which fills the rows, the folded dish list, the buttons and, for unpaid orders, a per-second
 * countdown that reloads the order when it runs out. Cancel and delete pass through a confirm
 * dialog, post an OrderDetailBackEvent, then reload or close.
 */
package com.melterio.dcsysapp.orderdetail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.eventbus.OrderDetailBackEvent;
import base.utils.DoubleUtils;
import base.utils.GlideUtils;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderdetail.adapter.OrderDetailAdapter;
import com.melterio.dcsysapp.orderdetail.bean.OrderDetailBean;
import com.melterio.dcsysapp.orderpay.OrderPayActivity;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One order: store, items, prices, type, status and the actions its status allows. OID names the
 * order, COT=true goes straight on to payment while it is unpaid, STORE=1 is the store's own view.
 */
@Route(path = "/order_detail/a")
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_store_logo) CircleImageView ivStoreLogo;
    @BindView(R.id.tv_store_name) TextView tvStoreName;
    @BindView(R.id.ll_store) LinearLayout llStore;
    @BindView(R.id.view) View view;
    @BindView(R.id.rv_cart_list) RecyclerView rvCartList;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.btn_delete) Button btnDelete;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_check_out) Button btnCheckOut;
    @BindView(R.id.btn_review) Button btnReview;
    @BindView(R.id.tv_zhuohao) TextView tvZhuohao;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.ll_dingdanshijian) LinearLayout llDingdanshijian;
    @BindView(R.id.tv_order_id) TextView tvOrderId;
    @BindView(R.id.ll_dingdanhao) LinearLayout llDingdanhao;
    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_beizhu) TextView tvBeizhu;
    @BindView(R.id.ll_beizhu) LinearLayout llBeizhu;
    @BindView(R.id.v_beizhu) View vBeizhu;
    @BindView(R.id.ll_zhuohao) LinearLayout llZhuohao;
    @BindView(R.id.tv_minute) TextView tvMinute;
    @BindView(R.id.tv_colon) TextView tvColon;
    @BindView(R.id.tv_seconds) TextView tvSeconds;
    @BindView(R.id.ll_time) LinearLayout llTime;
    @BindView(R.id.iv_fjct_more) ImageView ivFjctMore;
    @BindView(R.id.ll_fjct_more) LinearLayout llFjctMore;
    @BindView(R.id.tv_more_status) TextView tvMoreStatus;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.iv_finish) ImageView ivFinish;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_title) LinearLayout llTitle;
    @BindView(R.id.imageView14) ImageView imageView14;
    @BindView(R.id.v_zhuohao) View vZhuohao;
    @BindView(R.id.tv_jujue) TextView tvJujue;
    @BindView(R.id.ll_jujue) LinearLayout llJujue;
    @BindView(R.id.v_jujue) View vJujue;
    @BindView(R.id.tv_address_price) TextView tvAddressPrice;
    @BindView(R.id.ll_address_price) LinearLayout llAddressPrice;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.ll_address) LinearLayout llAddress;
    @BindView(R.id.v_address) View vAddress;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.ll_phone) LinearLayout llPhone;
    @BindView(R.id.v_phone) View vPhone;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.ll_user_name) LinearLayout llUserName;
    @BindView(R.id.v_user_name) View vUserName;

    /**
     * Filled from the OID extra by the generated injector; getStringExtra gives null when the
     * extra is missing.
     */
    @Autowired(name = "OID")
    String orderNo;
    /**
     * COT keeps false when absent; onSuccess clears it before the first payment redirect.
     */
    @Autowired(name = "COT")
    boolean checkOut;
    /**
     * STORE 1 is the store's view: the request sends the store token and every user action button
     * is hidden; any other value, 0 by default, is the user's view.
     */
    @Autowired(name = "STORE")
    int store;

    /** Rows shown while the item list is folded. */
    private static final int FOLDED = 3;
    private boolean unfolded;
    /**
     * The last loaded order; it is null until the first successful load, which is why
     * onViewClicked ignores every tap but the back arrow until then.
     */
    private OrderDetailBean.OrderListBean order;
    private final List<OrderDetailBean.OrderListBean.FoodListBean> foods = new ArrayList<>();
    private OrderDetailAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    /**
     * Shows seconds as mm:ss, then either schedules itself a second later or, after showing 00:00,
     * reloads the order. The post-decrement tests the old value: with seconds = 2 it shows 00:02,
     * 00:01 and 00:00 one second apart and reloads right after the last.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvMinute.setText(String.format("%02d", seconds / 60));
            tvSeconds.setText(String.format("%02d", seconds % 60));
            if (seconds-- > 0) {
                handler.postDelayed(this, 1000);
            } else {
                postOrderDetail();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Injection must come before initView, because initView's first request reads orderNo and
        // store.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/LED_FONT.ttf");
        tvMinute.setTypeface(typeface);
        tvSeconds.setTypeface(typeface);
        tvColon.setTypeface(typeface);
        rvCartList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailAdapter(R.layout.item_order_detail, foods);
        rvCartList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refresh -> postOrderDetail());
        postOrderDetail();
    }

    private void postOrderDetail() {
        // store == 1 sends the store token as login_token, any other value an empty string;
        // NO_CACHE asks EasyHttp to skip the cache for this request.
        EasyHttp.post("/Order/getNewOrderInfo")
                .params("order_no", orderNo)
                .params("login_token", store == 1 ? MMKVUtils.getStoreToken() : "")
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(StaticUtils.ORDER_DETAIL + orderNo)
                .execute(new SimpleCallBack<OrderDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure only shows a toast and ends the refresh; the previously loaded
                        // order, if any, stays on screen.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(OrderDetailBean response) {
                        // A reply that arrives after the screen is destroyed is dropped before any
                        // view is touched.
                        if (isDestroyed()) return;
                        refreshLayout.finishRefresh();
                        order = response.getOrder_list();
                        showOrder();
                        // COT asks to pay at once; it is used only on the first load.
                        if (checkOut && order.getStatus() == 0) {
                            checkOut = false;
                            toPay();
                        }
                    }
                });
    }

    /**
     * Re-renders everything from order, so it can run again after every reload or refresh.
     */
    private void showOrder() {
        GlideUtils.loadImage(this, order.getLogo(), ivStoreLogo);
        tvStoreName.setText(order.getName());
        showFoods();
        tvPrice.setText("$" + DoubleUtils.turn(order.getPrice()));
        tvOrderId.setText(order.getOrder_no());
        tvTime.setText(order.getCreate_time());
        // is_takeout 2 and 3 each pick their own label; any other value, 0 or 1 included, uses the
        // third label.
        int type = order.getIs_takeout() == 2 ? R.string.string_waidai : order.getIs_takeout() == 3 ? R.string.string_peisong : R.string.string_tangshi;
        tvStatus.setText(getString(type) + " · " + getString(statusText()));
        showRow(llZhuohao, vZhuohao, tvZhuohao, order.getIs_takeout() == 2 || order.getIs_takeout() == 3 ? order.getArrival_time() : order.getDesktop());
        showRow(llBeizhu, vBeizhu, tvBeizhu, order.getRemark());
        showRow(llJujue, vJujue, tvJujue, order.getReason());
        // Only is_takeout 3 shows the fee, address, phone and user name rows; for other types the
        // null values make showRow hide them.
        boolean delivery = order.getIs_takeout() == 3;
        llAddressPrice.setVisibility(delivery ? View.VISIBLE : View.GONE);
        tvAddressPrice.setText("$" + order.getDistribution_fee());
        showRow(llAddress, vAddress, tvAddress, delivery ? order.getAddress() : null);
        showRow(llPhone, vPhone, tvPhone, delivery ? order.getPhone() : null);
        showRow(llUserName, vUserName, tvUserName, delivery ? order.getUsername() : null);
        int status = order.getStatus(), confirm = order.getConfirm_order();
        boolean user = store != 1;
        // Buttons by status and confirm: status 0 shows pay and cancel; status 1 with confirm 1
        // shows cancel; status 1 with any other confirm shows delete, plus review when confirm is
        // 0, 2 or 4 and has_comment is 0; status 2 shows delete; any other status shows none.
        btnCheckOut.setVisibility(user && status == 0 ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(user && (status == 0 || status == 1 && confirm == 1) ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(user && (status == 2 || status == 1 && confirm != 1) ? View.VISIBLE : View.GONE);
        btnReview.setVisibility(user && status == 1 && (confirm == 0 || confirm == 2 || confirm == 4) && order.getHas_comment() == 0 ? View.VISIBLE : View.GONE);
        // A running countdown is stopped first, so a reload never leaves two ticks posting at
        // once.
        handler.removeCallbacks(tick);
        llTime.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        if (status == 0) {
            // Starts from the reply's minute and seconds, e.g. 14 and 30 give 870 seconds; calling
            // run() directly shows the time at once rather than a second later.
            seconds = order.getMinute() * 60 + order.getSeconds();
            tick.run();
        }
    }

    /**
     * Maps status, and for status 1 the confirm code, to a label: confirm 1, 3 and 4 each have
     * their own label and any other confirm the general one; status 0 and 2 have fixed labels, and
     * every other status gets the last one.
     */
    private int statusText() {
        int confirm = order.getConfirm_order();
        switch (order.getStatus()) {
            case 0: return R.string.string_djz;
            case 1: return confirm == 1 ? R.string.string_dengdaijiedanzhong : confirm == 3 ? R.string.string_yzdqx
                    : confirm == 4 ? R.string.string_dengdaishangcai : R.string.string_yjz;
            case 2: return R.string.string_yqx;
            default: return R.string.string_ysc;
        }
    }

    /**
     * Hides a row and its divider together when value is null or empty; the text is set either
     * way.
     */
    private void showRow(View row, View line, TextView text, String value) {
        int visibility = TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE;
        row.setVisibility(visibility);
        line.setVisibility(visibility);
        text.setText(value);
    }

    /**
     * Refills the adapter's list in place from the order's dishes: with more than FOLDED dishes
     * and the list folded only the first three show, e.g. 5 dishes show 3 until unfolded. The more
     * row appears only above three dishes, and its arrow turns 180 degrees when unfolded.
     */
    private void showFoods() {
        List<OrderDetailBean.OrderListBean.FoodListBean> all = order.getFood_list();
        foods.clear();
        foods.addAll(unfolded || all.size() <= FOLDED ? all : all.subList(0, FOLDED));
        adapter.notifyDataSetChanged();
        llFjctMore.setVisibility(all.size() > FOLDED ? View.VISIBLE : View.GONE);
        tvMoreStatus.setText(unfolded ? R.string.string_shouqi : R.string.string_zhankai);
        ivFjctMore.setRotation(unfolded ? 180 : 0);
    }

    /**
     * Hands the payment data, price, order time and the remaining minute and seconds to the
     * payment screen with type 2, then finishes this screen so it is gone from the back stack.
     */
    private void toPay() {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("xiaDanBean", order.getApp_pay_new());
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderPrice", order.getPrice());
        intent.putExtra("orderTime", order.getOrder_time());
        intent.putExtra("minute", order.getMinute());
        intent.putExtra("seconds", order.getSeconds());
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Asks for confirmation with content, then posts path with the order number; on success it
     * shows done, posts OrderDetailBackEvent and either closes, when done is the delete message,
     * or reloads to show the new status.
     */
    private void orderAction(String path, int content, int done) {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(content)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, action) -> EasyHttp.post(path)
                        .params("order_no", orderNo)
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<OrderDetailBean>() {
                            @Override
                            public void onError(ApiException e) {
                                ShowFailToast.init(e.getCode(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(OrderDetailBean response) {
                                XToastUtils.success(getString(done));
                                EventBus.getDefault().post(new OrderDetailBackEvent());
                                // The success message doubles as the action marker: delete's
                                // message closes the screen, while a cancel reloads it.
                                if (done == R.string.string_sccg) {
                                    finish();
                                } else {
                                    postOrderDetail();
                                }
                            }
                        }))
                .show();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new OrderDetailBackEvent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps the countdown from touching views or reloading after the
        // screen is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @OnClick({R.id.ll_store, R.id.btn_delete, R.id.btn_cancel, R.id.btn_check_out, R.id.btn_review, R.id.ll_fjct_more, R.id.iv_finish})
    public void onViewClicked(View v) {
        // Until the first load succeeds order is null, so every click but the back arrow is
        // ignored.
        if (order == null && v.getId() != R.id.iv_finish) return;
        switch (v.getId()) {
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.ll_store:
                ARouter.getInstance().build("/store/a").withString("RID", order.getRestaurant_id()).navigation();
                break;
            case R.id.btn_delete:
                orderAction("/order/deleteOrder", R.string.string_querenshanchu, R.string.string_sccg);
                break;
            case R.id.btn_cancel:
                orderAction("/order/cancelOrder", R.string.string_querenquxiao, R.string.string_qxcg);
                break;
            case R.id.btn_check_out:
                toPay();
                break;
            case R.id.btn_review:
                Intent intent = new Intent(this, ReviewEditActivity.class);
                intent.putExtra("type", 1);
                // The review screen gets the restaurant id both as restaurantId and as typeId,
                // with type 1, plus the logo, name and order number.
                intent.putExtra("restaurantId", order.getRestaurant_id());
                intent.putExtra("typeId", order.getRestaurant_id());
                intent.putExtra("typeImage", order.getLogo());
                intent.putExtra("typeName", order.getName());
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.ll_fjct_more:
                // Switches between three dishes and all of them and re-renders only the list.
                unfolded = !unfolded;
                showFoods();
                break;
            default:
                break;
        }
    }
}
