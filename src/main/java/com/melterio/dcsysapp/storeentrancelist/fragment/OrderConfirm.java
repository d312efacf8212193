/*
 * Shows a list of orders fetched with confirm_status "2" and lets the user act on each one.
 * onCreateView binds the RecyclerView, builds the adapter over listBeans and loads the list. A tap
 * on btn_confirm posts finishedOrder and then reloads. A tap on btn_rejected posts
 * pushMessagePickUp while call_status is 0 and then marks the order. A tap on a row opens the
 * order detail through ARouter. EventBus events trigger reloads, either with new time and
 * distribute filters or with a search keyword. The filters stay in fields across loads, but the
 * keyword is passed only for that one call.
 */
package com.melterio.dcsysapp.storeentrancelist.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFragment;
import base.eventbus.StoreEntranceEvent;
import base.eventbus.StoreSearchEvent;
import base.utils.AppSign;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storeentrancelist.adapter.OrderConfirmAdapter;
import com.melterio.dcsysapp.storeentrancelist.bean.StoreEntranceListBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirm extends BaseFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    private OrderConfirmAdapter orderConfirmAdapter;
    private Unbinder unbinder;
    /**
     * The adapter and both click handlers share this one list, and positions index into it. Loads
     * clear and refill it in place, so the adapter keeps seeing the same list.
     */
    private List<StoreEntranceListBean.ListBean> listBeans = new ArrayList<>();
    /**
     * These filters are sent with every list request. They stay empty until a "set_time" event
     * arrives and then last through later loads.
     */
    private String startTime="",endTime="",distribute="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        // The unbinder is kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The adapter must exist before the first load, because the load's onSuccess notifies it.
     */
    private void initView() {
        initUnConfirm();
        getConfirmOrderList("");
    }




    private void initUnConfirm() {
        // A grid with one span and vertical orientation lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCoupon.setLayoutManager(manager);
        orderConfirmAdapter = new OrderConfirmAdapter(R.layout.item_store_confirm_list, listBeans);
        rvCoupon.setAdapter(orderConfirmAdapter);
        orderConfirmAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    postOrderFinish(position);
                    break;
                case R.id.btn_rejected:
                  // The pickup request goes out only while call_status is 0. After a success sets
                  // it to 1, later taps on this order do nothing.
                  if (listBeans.get(position).getCall_status() == 0){
                      postUserPickUp(position);
                  }

                    break;
            }
        });
        orderConfirmAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/order_detail/a?OID=" + listBeans.get(position).getOrder_no() + "&COT=false&STORE=" + 1);
            ARouter.getInstance().build(uri).navigation();
        });
    }
    /**
     * Posts finishedOrder for the tapped order. On success it reloads the whole list from the
     * server instead of editing the row in place.
     */
    private void postOrderFinish(int position){
        // The info toast shows before the request so the tap gets feedback at once.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        // Every request carries the store token, the store id, a signature and a timestamp.
        // NO_CACHE makes the answer come from the network.
        EasyHttp.post("/cashierOrder/finishedOrder")
                .params("login_token", MMKVUtils.getStoreToken())
                .params("restaurant_id", MMKVUtils.getStoreId())
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .params("order_no", listBeans.get(position).getOrder_no())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<StoreEntranceListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a failure the code and message are shown, and the list stays as it
                        // was.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(StoreEntranceListBean response) {
                        // The callback may arrive after the fragment's view is gone; the check
                        // skips the UI work and the reload then.
                        if (getView() != null) {
                            XToastUtils.success(getResources().getString(R.string.string_yiqucan));
                            getConfirmOrderList("");
                        }
                    }
                });
    }
    private void postUserPickUp(int position){
        // The order object is read at tap time, and the callback later updates that same object.
        StoreEntranceListBean.ListBean order = listBeans.get(position);
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("/cashierorder/pushMessagePickUp")
                .params("login_token", MMKVUtils.getStoreToken())
                .params("restaurant_id", MMKVUtils.getStoreId())
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .params("order_no", order.getOrder_no())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<StoreEntranceListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(StoreEntranceListBean response) {
                        if (getView() != null) {
                            // The order tapped is marked, also when the list was reloaded in the
                            // meantime.
                            order.setCall_status(1);
                            orderConfirmAdapter.notifyDataSetChanged();
                            XToastUtils.success(getResources().getString(R.string.string_yifasongtongzhi));
                        }
                    }
                });
    }
    /**
     * Asks for page 1 with page_size 60 and puts the search in keyword. The cache key joins a
     * constant, the store id and "2", so each store's list has its own cache entry. No cacheMode
     * is set here, so the library default decides whether that cache is used.
     */
    private void getConfirmOrderList(String search) {
        EasyHttp.post("/shop/confirmOrderList")
                .params("login_token", MMKVUtils.getStoreToken())
                .params("restaurant_id", MMKVUtils.getStoreId())
                .params("confirm_status", "2")
                .params("page", "1")
                .params("page_size", "60")
                .params("keyword", "" + search)
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .params("start_time", ""+ startTime)
                .params("end_time", ""+endTime)
                .params("distribute", ""+distribute)
                .cacheKey(StaticUtils.CONFIRM_ORDER_LIST+ MMKVUtils.getStoreId()+"2")
                .execute(new SimpleCallBack<StoreEntranceListBean>() {
                    @Override
                    public void onSuccess(StoreEntranceListBean response) {
                        // Nothing is updated once the fragment is detached from its activity.
                        if (!isDetached()) {
                            // The list is cleared first so orders that are gone from the server
                            // disappear. Both branches then notify the adapter.
                            listBeans.clear();
                            if (response.getList().size() > 0) {
                                listBeans.addAll(response.getList());
                                orderConfirmAdapter.notifyDataSetChanged();
                            } else {
                                orderConfirmAdapter.notifyDataSetChanged();
                                // The empty view is set only when the server returns no orders.
                                orderConfirmAdapter.setEmptyView(R.layout.empty_view);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
    /**
     * "start" and "refresh" reload with the stored filters and no keyword. "set_time" stores all
     * three filters and then reloads. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StoreEntranceEvent event){
        if ("start".equals(event.getStatus())||"refresh".equals(event.getStatus())){
            getConfirmOrderList("");
        }else
            if ("set_time".equals(event.getStatus())){
                startTime = event.getStartTime();
                endTime =  event.getEndTime();
                distribute =  event.getDistribute();
                getConfirmOrderList("");
            }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StoreSearchEvent event){
        // A search keeps the stored time and distribute filters and adds only the keyword.
        getConfirmOrderList(event.getKeyWord());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls rvCoupon. A second call would throw IllegalStateException.
        unbinder.unbind();
    }
}
