/*
 * Confirms an order. It shows the cart passed in by the caller and lets the user pick dine-in,
 * takeaway or, when delivery is allowed, delivery, along with a pickup time and address, and then
 * posts the order. initView reads the intent extras, fills the list and builds the order detail
 * JSON once. The radio group and the click handlers then update takeOut, distribution, takeTime
 * and addressId, and createOrder sends all of them together. For delivery, getAddressList picks
 * the default address and getAddressPrice fetches its fee. Picking another address comes back
 * through onActivityResult, which fetches the fee again. A successful order opens the payment
 * screen and closes the ordering screens.
 */
package com.melterio.dcsysapp.xiadan;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.eventbus.XiaDanEvent;
import base.utils.AppSign;
import base.utils.DoubleUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.DianCaiActivity;
import com.melterio.dcsysapp.diancai.bean.CartListBean;
import com.melterio.dcsysapp.orderpay.OrderPayActivity;
import com.melterio.dcsysapp.searchfood.SearchFoodActivity;
import com.melterio.dcsysapp.storedetail.StoreDetailActivity;
import com.melterio.dcsysapp.useraddress.UserAddressBean;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaDanActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_zhuohao)
    TextView tvZhuohao;
    @BindView(R.id.ll_zhuohao)
    LinearLayout llZhuohao;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_cart_list)
    RecyclerView rvCartList;
    @BindView(R.id.ll_fjct_more)
    LinearLayout llFjctMore;
    @BindView(R.id.iv_fjct_more)
    ImageView ivFjctMore;
    @BindView(R.id.tv_more_status)
    TextView tvMoreStatus;
    @BindView(R.id.ll_qucanshijian)
    LinearLayout llQucanshijian;
    @BindView(R.id.tv_qucanshijian)
    TextView tvQucanshijian;
    @BindView(R.id.querenxiadan)
    Button querenxiadan;
    @BindView(R.id.view_zhuohao)
    View viewZhuohao;
    @BindView(R.id.et_beizhu)
    TextView etBeizhu;
    @BindView(R.id.ll_dingdanbeizhu)
    LinearLayout llDingdanbeizhu;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.v_delivery_address)
    View vDeliveryAddress;
    @BindView(R.id.ll_delivery_price)
    LinearLayout llDeliveryPrice;
    @BindView(R.id.v_delivery_price)
    View vDeliveryPrice;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;

    /**
     * True while the full cart is shown, false while only the first three items are shown.
     */
    private boolean isMore;
    /**
     * The items the adapter displays: either the first three of cartListAll or all of them.
     */
    private ArrayList<CartListBean> cartList = new ArrayList<>();
    /**
     * Every cart item passed in, used for the detail JSON and as the source for cartList.
     */
    private ArrayList<CartListBean> cartListAll = new ArrayList<>();
    private XiaDanAdapter xiaDanAdapter;
    /**
     * Also sent as order_amount when fetching the delivery fee.
     */
    private double totalPrice;
    /**
     * Stays empty when no table number was passed; it is sent as desktop either way.
     */
    private String tableId = "";
    private String restaurantId;
    /**
     * -1 means no option has been chosen yet, and the confirm button refuses to order until a
     * radio button sets it.
     */
    private int takeOut = -1;   //  0堂吃   1打包   3配送
    /**
     * JSON array text of the whole cart, built once in initView and sent unchanged as detail.
     */
    private String takeDetail;
    /**
     * One of "0" to "60" in steps of ten, set only by the pickup time dialog.
     */
    private String takeTime = "0";

    /**
     * Read from the intent; it decides whether the delivery option is offered.
     */
    private boolean isDelivery;
    private String distribution = "0"; // 0:不是配送，1:是配送
    /**
     * Stays empty until a default address is found or the user chooses one.
     */
    private String addressId = ""; //地址ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_dan);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.title_qrxd));
        StatusBarUtils.setStatusBarLightMode(this);

        //默认不显示配送相关控件
        setVisibleDelivery(false);

        Intent intent = getIntent();
        cartListAll = (ArrayList<CartListBean>) intent.getExtras().get("cartList");
        restaurantId = intent.getStringExtra("restaurantId");
        //判断外卖下单还是堂食下单
        isDelivery = intent.getBooleanExtra("isDelivery", false);
        if (isDelivery) {
            radio3.setVisibility(View.VISIBLE);
            //是配送，获取地址API
            getAddressList();
        } else {
            radio3.setVisibility(View.GONE);
        }
        LogUtils.d("isDelivery :get", isDelivery);
        // An empty cart or a missing restaurant id shows an error toast and closes the screen.
        if (cartListAll.size() <= 0 || TextUtils.isEmpty(restaurantId)) {
            XToastUtils.error(getResources().getString(R.string.string_qqcwtip));
            finish();
        }
        if (TextUtils.isEmpty(intent.getStringExtra("tableId"))) {
            llZhuohao.setVisibility(View.GONE);
            viewZhuohao.setVisibility(View.GONE);
        } else {
            tableId = intent.getStringExtra("tableId");
            llZhuohao.setVisibility(View.VISIBLE);
            viewZhuohao.setVisibility(View.VISIBLE);
            tvZhuohao.setText(tableId);
        }
        // Defaults to 0 when the extra is absent.
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        tvPrice.setText("$" + DoubleUtils.turn(totalPrice));

        // With more than three items, only the first three are shown and the expand row becomes
        // visible; for example, five items show items 0 to 2 until the user expands the list.
        if (cartListAll.size() > 3) {
            llFjctMore.setVisibility(View.VISIBLE);
            cartList.addAll(cartListAll.subList(0, 3));
        } else {
            cartList.addAll(cartListAll);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCartList.setLayoutManager(linearLayoutManager);
        // openNearbyMore and closeNearbyMore change cartList and then call notifyDataSetChanged on
        // this adapter.
        xiaDanAdapter = new XiaDanAdapter(R.layout.item_xiadan, cartList);
        rvCartList.setAdapter(xiaDanAdapter);

        // Builds one JSON object per item, in cart order, from the full list rather than the shown
        // subset.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cartListAll.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("food_id", cartListAll.get(i).getFoodId());
                jsonObject.put("count", cartListAll.get(i).getCount());
                // A null or empty side id is sent as an empty string; any other side id is trimmed
                // first.
                if (TextUtils.isEmpty(cartListAll.get(i).getFoodSideId())) {
                    jsonObject.put("side", "");
                } else {
                    jsonObject.put("side", cartListAll.get(i).getFoodSideId().trim());
                }
                // Package takes precedence when both flags are set, and a plain item gets no type
                // key; for example, a plain item with count 2 and no side becomes an object with
                // food_id, count 2 and side "".
                if (cartListAll.get(i).isPackage()) {
                    jsonObject.put("type", "package");
                } else if (cartListAll.get(i).isCombined()) {
                    jsonObject.put("type", "combine");
                    // Every combined item gets the same side value read from MMKVUtils.
                    jsonObject.put("food_side_id", MMKVUtils.getCombinedFoodSide());
                }
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        takeDetail = jsonArray.toString().trim();
        LogUtils.d("arrayDetail", takeDetail);

        // Each option sets takeOut and distribution together; only delivery (3) sets distribution
        // to "1" and shows the address and fee rows.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio1:
                    takeOut = 0;
                    distribution = "0";
                    setVisibleDelivery(false);
                    break;
                case R.id.radio2:
                    takeOut = 1;
                    distribution = "0";
                    setVisibleDelivery(false);
                    break;
                case R.id.radio3:
                    takeOut = 3;
                    distribution = "1";
                    setVisibleDelivery(true);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 设置是否显示配送
     */
    private void setVisibleDelivery(boolean show) {
        // The address row, the fee row and their two divider views always change visibility
        // together.
        if (show) {
            llDeliveryAddress.setVisibility(View.VISIBLE);
            vDeliveryAddress.setVisibility(View.VISIBLE);
            vDeliveryPrice.setVisibility(View.VISIBLE);
            llDeliveryPrice.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAddress.setVisibility(View.GONE);
            vDeliveryAddress.setVisibility(View.GONE);
            vDeliveryPrice.setVisibility(View.GONE);
            llDeliveryPrice.setVisibility(View.GONE);
        }
    }

    private void openNearbyMore() {
        // cartList holds the first three items at this point, so appending the full list and then
        // removing indices 2, 1 and 0 leaves exactly cartListAll. Removing the highest index first
        // stops the lower indices from shifting. For example, with items A to E, [A,B,C] becomes
        // [A,B,C,A,B,C,D,E] and then [A,B,C,D,E].
        cartList.addAll(cartListAll);
        cartList.remove(2);
        cartList.remove(1);
        cartList.remove(0);
        xiaDanAdapter.notifyDataSetChanged();
        isMore = true;
        // Rotates the arrow half a turn to mark the expanded state; closing turns it the rest of
        // the way.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivFjctMore, "rotation", 0f, 180f);
        animator.setDuration(450);
        animator.start();
        tvMoreStatus.setText(R.string.string_no_see_all);
    }

    /**
     * This is reached only while the expand row is visible, so cartListAll has more than three
     * items and subList(0, 3) is in range. closeType 2 also turns the arrow from 180 to 360
     * degrees; any other value only resets the list and the label.
     */
    private void closeNearbyMore(int closeType) {
        cartList.clear();
        cartList.addAll(cartListAll.subList(0, 3));
        xiaDanAdapter.notifyDataSetChanged();
        isMore = false;
        if (closeType == 2) {
            //点击关闭时旋转箭头
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivFjctMore, "rotation", 180f, 360f);
            animator.setDuration(450);
            animator.start();
        }
        tvMoreStatus.setText(R.string.string_see_all);
    }

    @OnClick({R.id.ll_fjct_more, R.id.ll_qucanshijian, R.id.querenxiadan, R.id.ll_delivery_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delivery_address:
                // Opens the address list in select mode; request code 1090 must match the check in
                // onActivityResult.
                Uri uri = Uri.parse("router://yugu/user_address/a?IS_SELECT=true");
                ARouter.getInstance().build(uri).navigation(this, 1090);
                break;
            case R.id.ll_fjct_more:
                if (isMore) {
                    closeNearbyMore(2);
                } else {
                    openNearbyMore();
                }
                break;
            case R.id.ll_qucanshijian:
                showTakeTimeDialog();
                break;
            case R.id.querenxiadan:
                // -1 means no dining option is selected yet.
                if (takeOut == -1) {
                    XToastUtils.warning(getResources().getString(R.string.string_xuanzejiucanfangshi));
                } else {
                    // The button is darkened and disabled before the request so a second tap
                    // cannot submit the order again; onError restores it.
                    querenxiadan.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
                    querenxiadan.setEnabled(false);
                    XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
                    createOrder();
                }
                break;
            default:
                break;
        }
    }

    private void showTakeTimeDialog() {
        // Maps the current takeTime back to its list position so the dialog opens with it
        // selected: "30" gives index 3, while "0" or any unmatched value gives 0.
        int defaultIndex = 0;
        if ("10".equals(takeTime)) {
            defaultIndex = 1;
        } else if ("20".equals(takeTime)) {
            defaultIndex = 2;
        } else if ("30".equals(takeTime)) {
            defaultIndex = 3;
        } else if ("40".equals(takeTime)) {
            defaultIndex = 4;
        } else if ("50".equals(takeTime)) {
            defaultIndex = 5;
        } else if ("60".equals(takeTime)) {
            defaultIndex = 6;
        }
        // Index n stores takeTime as n times ten, so index 4 gives "40", and sets the matching
        // label.
        MaterialDialog.ListCallbackSingleChoice singleChoiceCallback = (dialog, itemView, which, text) -> {
            switch (which) {
                case 0:
                    takeTime = "0";
                    tvQucanshijian.setText(R.string.string_xzqc);
                    break;
                case 1:
                    takeTime = "10";
                    tvQucanshijian.setText(R.string.string_shizh);
                    break;
                case 2:
                    takeTime = "20";
                    tvQucanshijian.setText(R.string.string_ershizh);
                    break;
                case 3:
                    takeTime = "30";
                    tvQucanshijian.setText(R.string.string_sanshizh);
                    break;
                case 4:
                    takeTime = "40";
                    tvQucanshijian.setText(R.string.string_sishizh);
                    break;
                case 5:
                    takeTime = "50";
                    tvQucanshijian.setText(R.string.string_wushizh);
                    break;
                case 6:
                    takeTime = "60";
                    tvQucanshijian.setText(R.string.string_liushizh);
                    break;
                default:
                    break;
            }
            // Returning true lets the dialog accept the chosen item.
            return true;
        };
        // Positions in the take_time array line up with indices 0 to 6 in the callback; any
        // further position changes nothing.
        new MaterialDialog.Builder(this)
                .title(R.string.string_qucanshijian)
                .items(R.array.take_time)
                .itemsCallbackSingleChoice(defaultIndex, singleChoiceCallback)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .show();
    }

    /**
     * 下单
     */
    private void createOrder() {
        LogUtils.d("desktop", "restaurant_id:" + restaurantId + ",desktopId:" + tableId);
        LogUtils.d("desktop", "arrival_time:" + takeTime + ",is_takeout:" + takeOut);
        // Sends every order choice in one post: type 1, the stored phone, the table, the prebuilt
        // detail JSON, the remark, the pickup time, takeOut as text and distribution. addressId is
        // sent as it stands, even when delivery is not the chosen option.
        EasyHttp.post("/order/createOrder")
                .params("type", "1")
                .params("phone", MMKVUtils.getPhone())
                .params("restaurant_id", restaurantId)
                .params("desktop", tableId)
                .params("detail", takeDetail)
                .params("remark", "" + etBeizhu.getText().toString())
                .params("arrival_time", takeTime)
                .params("is_takeout", "" + takeOut)
                .params("distribution", distribution)
                .params("address_id", addressId)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<XiaDanBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Shows the error, then re-enables the confirm button with its normal
                        // background.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        querenxiadan.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                        querenxiadan.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(XiaDanBean response) {
                        // Passes the payment data, order number, price and time to the payment
                        // screen, with type 1.
                        Intent intent = new Intent(XiaDanActivity.this, OrderPayActivity.class);
                        intent.putExtra("xiaDanBean", (Serializable) response.getApp_pay_new());
                        intent.putExtra("orderNo", response.getOrder_no());
                        intent.putExtra("orderPrice", response.getPrice());
                        intent.putExtra("orderTime", response.getOrder_time());
                        LogUtils.d("RxEasyHttp orderTime", response.getOrder_time());
                        intent.putExtra("type", 1);
                        startActivity(intent);

                        //通知下单完成
                        EventBus.getDefault().post(new XiaDanEvent(1));

                        //关闭当前界面和点餐相关界面
                        finish();
                        // Closes the ordering screens held in static fields; the search and store
                        // detail screens are checked for null first.
                        DianCaiActivity.dianCaiActivity.finish();
                        if (SearchFoodActivity.searchFoodActivity != null) {
                            SearchFoodActivity.searchFoodActivity.finish();
                        }
                        if (StoreDetailActivity.storeDetailActivity != null) {
                            StoreDetailActivity.storeDetailActivity.finish();
                        }
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // Requests the saved addresses under the USER_ADDRESS_LIST cache key.
        EasyHttp.post("/address/getAddress")
                .params("system_type", "android")
                .cacheKey(StaticUtils.USER_ADDRESS_LIST)
                .execute(new SimpleCallBack<UserAddressBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure shows its message in the fee row.
                        tvDeliveryPrice.setText(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserAddressBean response) {
                        //找到默认地址，获取配送费
                        if (response.getList().size() > 0) {
                            // Uses the first address with is_default 1, fills the address rows and
                            // then fetches that address's fee. If no address is marked as default,
                            // addressId stays empty and no fee is fetched.
                            for (int i = 0; i < response.getList().size(); i++) {
                                if (response.getList().get(i).getIs_default() == 1) {
                                    //赋值ID
                                    addressId = response.getList().get(i).getId();
                                    tvUserName.setText(response.getList().get(i).getUsername());
                                    tvNumber.setText(response.getList().get(i).getPhone());
                                    tvAddress.setText(response.getList().get(i).getAddress_details());

                                    tvDeliveryPrice.setText(getResources().getString(R.string.string_zhengzaichuli));
                                    getAddressPrice();
                                    break;
                                }
                            }
                        } else {
                            // With no saved addresses, the rows prompt the user to add one.
                            tvUserName.setText(getResources().getString(R.string.string_meiyoudizhi));
                            tvAddress.setText(getResources().getString(R.string.string_tianjiadizhi));
                            tvNumber.setText("");
                        }
                    }
                });
    }

    /**
     * 根据地址ID拿配送费
     */
    private void getAddressPrice() {
        // Needs addressId and restaurantId to be set already; totalPrice is sent as the order
        // amount, along with a signature and timestamp from AppSign.
        EasyHttp.post("/Orderattribute/getOrderDistributionFee")
                .params("address_id", addressId)
                .params("restaurant_id", restaurantId)
                .params("order_amount", "" + totalPrice)
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<AddressPriceBean>() {
                    @Override
                    public void onError(ApiException e) {
                        tvDeliveryPrice.setText(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AddressPriceBean response) {
                        // Shows the fee text exactly as returned, after a dollar sign.
                        tvDeliveryPrice.setText("$" + response.getDistribution_fee());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data for request 1090, whatever the result code, replaces the shown address
        // and fetches its fee again.
        if (requestCode == 1090 && data != null) {
            //赋值ID，名字，电话，地址
            addressId = data.getStringExtra("addressId");
            tvUserName.setText(data.getStringExtra("userName"));
            tvNumber.setText(data.getStringExtra("userPhone"));
            tvAddress.setText(data.getStringExtra("userAddress"));

            tvDeliveryPrice.setText(getResources().getString(R.string.string_zhengzaichuli));
            getAddressPrice();
            LogUtils.d("成功回传 requestCode:", requestCode + ",requestCode:" + requestCode);
            LogUtils.d("成功回传 requestCode:", "ID是" + data.getStringExtra("addressId"));
        }
    }
}
