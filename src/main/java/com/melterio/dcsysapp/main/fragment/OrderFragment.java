/*
 * Shows the signed-in user's order list with pull-to-refresh and paged load-more, or a sign-in
 * prompt when the user is logged out. onCreateView binds the views, initView picks the mode from
 * MMKVUtils.isLogin(), and a LoginEvent switches the mode later. postOrderList replaces the list
 * with page 1, while postOrderListLoadMore appends later pages and shares the loadMore page
 * counter with it. Row buttons store the order number in orderNo and open a confirm dialog, whose
 * positive button posts a delete or cancel and then reloads page 1; order-placed and detail-back
 * events also reload page 1.
 */
package com.melterio.dcsysapp.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFragment;
import base.eventbus.LoginEvent;
import base.eventbus.OrderDetailBackEvent;
import base.eventbus.XiaDanEvent;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.adapter.OrderListAdapter;
import com.melterio.dcsysapp.main.bean.OrderThisListBean;
import com.melterio.dcsysapp.orderdetail.bean.OrderDetailBean;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.iv_height)
    ImageView ivHeight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.guideline5)
    Guideline signInGuideline;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.linearLayout2)
    LinearLayout llTitle;
    private Unbinder unbinder;
    /**
     * The adapter is built over this same list instance, so updates clear or append in place and
     * then call notifyDataSetChanged; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<OrderThisListBean.OrderListBean> orderListBeans = new ArrayList<>();
    /**
     * The last page number requested: 1 after a refresh, raised by one for each load-more, and -1
     * after an empty page, which stops further load-more requests until the next refresh.
     */
    private int loadMore = 1;
    private OrderListAdapter orderListAdapter;
    /**
     * 订单号
     */
    private String orderNo;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // The Unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        // The spacer's height is set to the status bar height so that the content starts below it;
        // the cast assumes ivHeight sits in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivHeight.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        ivHeight.setLayoutParams(layoutParams);

        SetThemeColor.setFragment(this,refreshLayout);
        if (MMKVUtils.isLogin()){
            isLoginRefresh();
        }else {
            noLoginRefresh();
        }

    }

    /**
     * Each call, including one for every login event, builds a new adapter over the same list and
     * replaces both refresh listeners, and autoRefresh starts a refresh whose listener requests
     * page 1.
     */
    private void isLoginRefresh() {
        ivSignIn.setVisibility(View.GONE);
        btnSignIn.setVisibility(View.GONE);
        rvOrderList.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        initOrderList();
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            //下拉刷新
            postOrderList();
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            //上拉加载更多
            if (loadMore == -1) {
                // Reached once an earlier page came back empty: no request is made, and the footer
                // just closes after 1000 ms.
                refreshLayout.finishLoadMore(1000);
            } else {
                postOrderListLoadMore();
            }

        });
    }

    /**
     * Hides the list without clearing it and turns off pull-to-refresh; the adapter and listeners
     * from an earlier login stay in place.
     */
    private void noLoginRefresh() {
        ivSignIn.setVisibility(View.VISIBLE);
        btnSignIn.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.GONE);
        //当取消登陆时设置不可以刷新
        refreshLayout.setEnableRefresh(false);
    }

    private void initOrderList() {
        // A span count of 1 makes the grid a plain one-column vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(manager);
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list, orderListBeans);
        rvOrderList.setAdapter(orderListAdapter);
        // Tapping a row opens the order detail route with the order number as OID and COT=false;
        // the check-out button below opens the same route with COT=true.
        orderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/order_detail/a" + "?OID=" + orderListBeans.get(position).getOrder_no() + "&COT=false");
            ARouter.getInstance().build(uri).navigation();
        });
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The order number is stored before the switch because the dialogs run deleteOrder or
            // cancelOrder only after the user confirms, and those methods read this field, not a
            // position.
            orderNo = orderListBeans.get(position).getOrder_no();
            Intent intent;
            switch (view.getId()) {
                case R.id.btn_delete:
                    //执行删除
                    showSimpleDeleteDialog();
                    break;
                case R.id.btn_cancel:
                    //执行取消
                    showSimpleCancelDialog();
                    break;
                case R.id.btn_check_out:
                    //去结账
                    Uri uri = Uri.parse("router://yugu/order_detail/a" + "?OID=" + orderListBeans.get(position).getOrder_no() + "&COT=true");
                    ARouter.getInstance().build(uri).navigation();
                    break;
                case R.id.btn_review:
                    //点评
                    intent = new Intent(getActivity(), ReviewEditActivity.class);
                    // The review screen gets type 1, the restaurant id twice (as restaurantId and
                    // as typeId), and the restaurant's logo and name.
                    intent.putExtra("type", 1);
                    intent.putExtra("restaurantId", orderListBeans.get(position).getRestaurant_id());
                    intent.putExtra("typeId", orderListBeans.get(position).getRestaurant_id());
                    intent.putExtra("typeImage", orderListBeans.get(position).getLogo());
                    intent.putExtra("typeName", orderListBeans.get(position).getName());
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    break;
                default:  break;
            }
        });

    }

    private void showSimpleDeleteDialog() {
        // requireNonNull throws a NullPointerException if the fragment is no longer attached when
        // the button is tapped.
        new MaterialDialog.Builder(Objects.requireNonNull(getActivity()))
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_querenshanchu)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, action) -> deleteOrder())
                .show();
    }

    private void deleteOrder() {
        // NO_CACHE sends every delete to the server; a success toast is followed by a page-1
        // reload, so the removed order drops out of the list.
        EasyHttp.post("/order/deleteOrder")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<OrderDetailBean>() {

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                XToastUtils.success(R.string.string_sccg);
                //刷新订单列表
                postOrderList();
            }
        });
    }

    private void showSimpleCancelDialog() {
        new MaterialDialog.Builder(Objects.requireNonNull(getActivity()))
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_querenquxiao)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, action) -> cancelOrder())
                .show();
    }

    private void cancelOrder() {
        // The same flow as deleteOrder, against the cancel endpoint: no cache, a toast on success,
        // then a page-1 reload.
        EasyHttp.post("/order/cancelOrder")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<OrderDetailBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                XToastUtils.success(R.string.string_qxcg);
                //刷新订单列表
                postOrderList();
            }
        });
    }

    private void postOrderList() {
        // Always requests page 1 and caches it under StaticUtils.ORDER_LIST followed by the page
        // number, so page 1 uses ORDER_LIST + "1" and load-more page 3 uses ORDER_LIST + "3".
        EasyHttp.post("/order/getOrderList")
                .params("page", "1")
                .cacheKey(StaticUtils.ORDER_LIST + "1")
                .execute(new SimpleCallBack<OrderThisListBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // refreshLayout can be null here because unbinding in onDestroy clears the bound
                // fields before a late reply arrives.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(OrderThisListBean orderBean) {
                // Skips UI work once the fragment's view is gone, as the reply may arrive after
                // the user left.
                if (getView() != null) {
                LogUtils.d("XiaDanEvent", "订单列表刷新1");
                // Resetting to 1 lets load-more continue with page 2 even after an empty page had
                // set it to -1.
                loadMore = 1;
                if (orderBean.getOrder_list().size() > 0) {
                    // A non-empty page 1 replaces the whole list and drops any pages appended
                    // earlier.
                    orderListBeans.clear();
                    orderListBeans.addAll(orderBean.getOrder_list());
                    orderListAdapter.notifyDataSetChanged();
                    LogUtils.d("XiaDanEvent", "订单列表刷新2");
                } else {
                    // An empty page 1 clears the rows and shows the empty_view layout.
                    orderListBeans.clear();
                    orderListAdapter.notifyDataSetChanged();
                    orderListAdapter.setEmptyView(R.layout.empty_view);
                }
                refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void postOrderListLoadMore() {
        // The counter goes up before the request, and onError rolls it back, so a failed page is
        // asked for again on the next load-more.
        loadMore = loadMore + 1;
        EasyHttp.post("/order/getOrderList")
                .params("page", "" + loadMore)
                .cacheKey(StaticUtils.ORDER_LIST + loadMore)
                .execute(new SimpleCallBack<OrderThisListBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                loadMore = loadMore - 1;
                // The same null check as in postOrderList, since the reply may arrive after
                // onDestroy has unbound the views.
                if (refreshLayout != null){
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(OrderThisListBean orderBean) {
                if (getView() != null) {
                refreshLayout.finishLoadMore();
                if (orderBean.getOrder_list().size() > 0) {
                    orderListBeans.addAll(orderBean.getOrder_list());
                    orderListAdapter.notifyDataSetChanged();
                } else {
                    // An empty page marks the end: loadMore becomes -1, so the load-more listener
                    // stops requesting until postOrderList resets it to 1.
                    loadMore = -1;
                }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, every @BindView field is null, which is why the network callbacks check
        // refreshLayout or getView() before touching views.
        unbinder.unbind();
    }

    /**
     * 登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        LogUtils.d("LoginEvent",event.getLoginType());
        // Type 1 switches to list mode and type 2 to sign-in mode; any other value changes
        // nothing.
        if (event.getLoginType() == 1) {
            //登录
            LogUtils.d("getLoginType",1+"");
            isLoginRefresh();
        } else if (event.getLoginType() == 2) {
            //登出
            LogUtils.d("getLoginType",2+"");
            noLoginRefresh();
        }
    }
    /**
     * This handler and the next one both reload page 1 on the main thread, which replaces any
     * pages appended by load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(XiaDanEvent event) {
        //刷新订单列表
        postOrderList();
        LogUtils.d("XiaDanEvent", "订单列表刷新");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDetailBackEvent event) {
        //刷新订单列表
        postOrderList();
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        // Opens the login screen through its ARouter path; the list appears only once a LoginEvent
        // of type 1 is received.
        ARouter.getInstance().build("/login/a").navigation();
    }
}
