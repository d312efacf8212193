/*
 * Lists restaurants in a one-column grid and opens a router URI carrying a restaurant's id when a
 * row is tapped. What gets loaded depends on the intent extras. A non-empty SID fetches a shop's
 * partner restaurants in one request, and a non-empty TID fetches restaurants of a type near the
 * stored coordinates, page by page. With both set, each refresh sends both requests, and both
 * write into the same list. pageNo is shared by refresh, load-more and the paged callback, which
 * reads it to decide whether a response replaces the list or is appended.
 */
package com.melterio.dcsysapp.storelist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.LogUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private StoreListAdapter storeListAdapter;

    /**
     * Set to 1 on refresh and raised by load-more. It becomes -1 once a TID page comes back empty,
     * and the paged callback branches on it.
     */
    private int pageNo = 1;
    private List<StoreListBean.RestaurantListBean> restaurantListBeans = new ArrayList<>();
    /**
     * Either extra may be absent. A null or empty value skips its request on refresh.
     */
    @Autowired
    public String SID;
    @Autowired
    public String TID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initView();
    }

    /**
     * @Description: 初始化View
     */
    @Override
    protected void initView() {
        /*初始化toolbar*/
        ToolbarUtils.initToolbar(this, StoreListActivity.this, toolBar, getResources().getString(R.string.title_cantingliebiao));
        StatusBarUtils.setStatusBarLightMode(this);

        //设置layoutManager
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvStoreList.setLayoutManager(manager);
        storeListAdapter = new StoreListAdapter(R.layout.item_store_list, restaurantListBeans);
        rvStoreList.setAdapter(storeListAdapter);
        storeListAdapter.setOnItemClickListener((quickAdapter, view, position) -> {

            // The tapped row's id becomes the RID query parameter, so id 42 gives a URI ending in
            // ?RID=42.
            Uri uri = Uri.parse("router://yugu/store/a?RID=" + restaurantListBeans.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is switched on only for the paged TID list, because the partner list arrives
        // in one response.
        if (!TextUtils.isEmpty(TID)) {
            refreshLayout.setEnableLoadMore(true);
        }
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        refreshLayout.autoRefresh();


        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!TextUtils.isEmpty(SID)) {
                getPartnerRestaurant();
            }

            if (!TextUtils.isEmpty(TID)) {
                // The list is emptied and the adapter notified at once, so old rows vanish before
                // page 1 arrives.
                restaurantListBeans.clear();
                storeListAdapter.notifyDataSetChanged();
                pageNo = 1;
                getRestaurantList();
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After an empty page, the spinner closes after 1000 ms and nothing is requested until
            // a refresh.
            if (pageNo == -1) {
                refreshLayout.finishLoadMore(1000);
            } else {
                // Example: with page 2 shown, pageNo becomes 3, and getRestaurantList appends page
                // 3 in its pageNo > 1 branch.
                pageNo++;
                getRestaurantList();
            }
        });
    }


    /**
     * @Description: 合作餐厅
     */
    private void getPartnerRestaurant() {
        // No paging here: the whole partner list for SID arrives in one response, cached under the
        // partner key followed by SID.
        GetRequest request = EasyHttp.get("/restaurant/getPartnerRestaurant")
                .params("shop_id", SID)
                .cacheKey(StaticUtils.PARTNER_LIST + SID);
        request.execute(new SimpleCallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean storeListBean) {
                if (!isDestroyed()) {
                    if (storeListBean.getRestaurant_list().size() > 0) {
                        restaurantListBeans.clear();
                        // The response list replaces restaurantListBeans, so row taps look up ids
                        // in the list just shown.
                        restaurantListBeans = storeListBean.getRestaurant_list();
                        storeListAdapter.setNewData(restaurantListBeans);
                    } else {
                        storeListAdapter.setEmptyView(R.layout.empty_view);
                    }
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * @Description: 餐厅列表
     */
    private void getRestaurantList() {
        LogUtils.d("getRestaurantList", "getRestaurantList");
        // The location is sent as strings built from StaticUtils.MY_LAT and MY_LNG. The cache key
        // joins the list key, TID and page, so type 5, page 2 is keyed as the list key followed by
        // 5 and 2.
        GetRequest request = EasyHttp.get("/restaurant/getList")
                .params("type_id", TID)
                .params("lat", "" + StaticUtils.MY_LAT)
                .params("lng", "" + StaticUtils.MY_LNG)
                .params("pageNo", "" + pageNo)
                .cacheKey(StaticUtils.STORE_LIST + TID + pageNo);
        request.execute(new SimpleCallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean storeListBean) {
                if (!isDestroyed()) {
                    // pageNo is read when the response arrives, not when the request was sent. A
                    // value of 1 means a refresh result that replaces the list, and a value above
                    // 1 means a load-more page that is appended.
                    if (pageNo == 1) {
                        if (storeListBean.getRestaurant_list().size() > 0) {
                            restaurantListBeans.clear();
                            restaurantListBeans = storeListBean.getRestaurant_list();
                            storeListAdapter.setNewData(restaurantListBeans);
                        } else {
                            storeListAdapter.setEmptyView(R.layout.empty_view);
                        }
                        refreshLayout.finishRefresh();
                    }

                    if (pageNo > 1) {
                        if (storeListBean.getRestaurant_list().size() > 0) {
                            restaurantListBeans.addAll(storeListBean.getRestaurant_list());
                            storeListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page marks the end. It shows no empty view, and rows
                            // already loaded stay.
                            pageNo = -1;
                        }
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // A failed page-1 request only closes the refresh header and keeps pageNo at 1.
                if (pageNo > 1) {
                    // The failed page is asked for again by the next load-more.
                    pageNo--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
