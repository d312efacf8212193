/*
 * Shows one coupon list in a single-column RecyclerView, filled from a POST to /user/getCouponList
 * with status "1". onCreateView binds the view, initCouponList attaches an adapter over listBeans,
 * and postCoupon loads the data. After each reply it handles while attached, the fragment posts a
 * CouponEvent "finish" on the default EventBus. A CouponEvent "start", delivered on the main
 * thread, reloads the list. Tapping an item child routes to a URI built from that item's shop_id.
 */
package com.melterio.dcsysapp.coupon.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFragment;
import base.eventbus.CouponEvent;
import base.utils.AppSign;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.adapter.CouponAdapter;
import com.melterio.dcsysapp.coupon.bean.ThisCouponBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragmentUnused extends BaseFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView. After that, rvCoupon
     * is null.
     */
    private Unbinder unbinder;
    /**
     * Backing items for the adapter and the click handler. A non-empty reply replaces the list,
     * and the click lambda reads the field anew on every tap.
     */
    private List<ThisCouponBean.ListBean> listBeans = new ArrayList<>();
    private CouponAdapter couponAdapter;

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the root element's layout_ attributes are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        // Binding must happen before initView, since initCouponList dereferences rvCoupon
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {

        initCouponList();
        postCoupon();
    }


    /***
     * 优惠券列表
     */
    private void initCouponList() {
        // A span count of 1 with vertical orientation makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(layoutManager);
        // The adapter starts with the empty listBeans; each reply then hands it the new list
        // through setNewData.
        couponAdapter = new CouponAdapter(R.layout.item_coupon1,
                listBeans);
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/store_list/a?SID=" + listBeans.get(position).getShop_id());
            ARouter.getInstance().build(uri).navigation();
        });

    }

    /***
     * 获取到优惠券的请求
     */
    private void postCoupon() {
        // Status "1" selects this list. The cache key appends the same digit, so this fragment's
        // cached reply is stored apart from those of the other statuses. The sign and timestamp
        // are read again on every call.
        EasyHttp.post("/user/getCouponList")
                .params("signYugu", AppSign.getSign())
                .params("status", "1")
                .params("request_device", "android")
                .params("timestamp", AppSign.getTamp())
                .cacheKey(StaticUtils.COUPON_LIST + "1")
                .execute(new SimpleCallBack<ThisCouponBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors only produce a toast. No "finish" event is posted on this path,
                        // and the list is left as it was.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(ThisCouponBean response) {
                        // The adapter is not updated when the fragment is detached by the time the
                        // callback runs.
                        if (!isDetached()) {
                            if (response.getList().size() > 0) {
                                // Clears the old list, then points the field at the reply's list
                                // and gives that list to the adapter.
                                listBeans.clear();
                                listBeans = response.getList();
                                couponAdapter.setNewData(listBeans);
                            } else {
                                // An empty reply clears the previous items and shows the empty view.
                                listBeans.clear();
                                couponAdapter.setEmptyView(R.layout.empty_view);
                                couponAdapter.notifyDataSetChanged();
                            }
                            // Posted after both the filled and the empty branch, but only on
                            // success and only while attached. This fragment's own Event ignores
                            // "finish", so the post does not trigger another request here.
                            EventBus.getDefault().post(new CouponEvent("finish"));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvCoupon through the binding. Calling unbind twice on one handle throws.
        unbinder.unbind();
    }

    /**
     * Reloads only for the status "start", and calls equals on getStatus(), so that status must be
     * non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程 接收消息
    public void Event(CouponEvent event) {
        if (event.getStatus().equals("start")) {
            postCoupon();
        }
    }
}
