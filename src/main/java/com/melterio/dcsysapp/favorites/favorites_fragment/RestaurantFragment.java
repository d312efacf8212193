/*
 * Shows the user's favourite restaurants in a two-column grid backed by
 * favoritesRestaurantBeanList and paged by the loadMore counter. View setup binds the grid,
 * installs the adapter and the click navigation, then fetches page 1. A "start" event fetches page
 * 1 again and replaces the list, while a "loadMore" event appends the next page. Events are
 * handled in Event on the main thread; page-1 loads answer with "finish" and load-more attempts
 * with "loadFinish1".
 */
package com.melterio.dcsysapp.favorites.favorites_fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFragment;
import base.eventbus.FavoritesEvent;
import base.utils.LogUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.favorites.adapter.FavoritesRestaurantAdapter;
import com.melterio.dcsysapp.favorites.bean.FavoritesRestaurantBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestaurantFragment extends BaseFragment {

    @BindView(R.id.rv_restaurant)
    RecyclerView rvRestaurant;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear rvRestaurant.
     */
    private Unbinder unbinder;
    private FavoritesRestaurantAdapter favoritesRestaurantAdapter;
    /**
     * Item clicks read this list by adapter position, so it must keep the order the grid shows.
     * Page 1 clears and refills it, and later pages only append.
     */
    private List<FavoritesRestaurantBean.RestaurantListBean> favoritesRestaurantBeanList = new ArrayList<>();
    /**
     * Last page number requested. It is 1 after a non-empty first page, rises by one per
     * "loadMore" event, and becomes -1 once a page comes back empty. For example, after page 1,
     * two "loadMore" events ask for pages 2 and 3; if page 3 is empty the counter becomes -1 and
     * further events send no request.
     */
    private int loadMore = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant, null);
        // Has to come before initView, which reads rvRestaurant.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Two columns per row in a vertically scrolling grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRestaurant.setLayoutManager(gridLayoutManager);
        favoritesRestaurantAdapter = new FavoritesRestaurantAdapter(R.layout.item_tuijiancanting, favoritesRestaurantBeanList);
        rvRestaurant.setAdapter(favoritesRestaurantAdapter);

        favoritesRestaurantAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped restaurant's id is passed in the route as the RID query parameter.
            Uri uri = Uri.parse("router://yugu/store/a" + "?RID=" + favoritesRestaurantBeanList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });

        getFavoritesRestaurant();
    }

    /**
     * Always requests page 1 under cache key FAVORITES_STORE plus "1". No cache mode is set here,
     * so the library's default decides whether a cached copy is served.
     */
    private void getFavoritesRestaurant() {
        EasyHttp.get("/user/myFavorite")
                .params("type", "restaurant")
                .params("pageNo", "1")
                .cacheKey(StaticUtils.FAVORITES_STORE + "1")
                .execute(new SimpleCallBack<FavoritesRestaurantBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        EventBus.getDefault().post(new FavoritesEvent("finish"));
                    }

                    @Override
                    public void onSuccess(FavoritesRestaurantBean response) {
                        // Results arriving after detach are dropped, and no "finish" is posted for
                        // them.
                        if (!isDetached()) {
                            if (response.getRestaurant_list().size() > 0) {
                                favoritesRestaurantBeanList.clear();
                                favoritesRestaurantBeanList.addAll(response.getRestaurant_list());
                                favoritesRestaurantAdapter.notifyDataSetChanged();
                                // Resetting to 1 lets paging start over after a refresh, even if
                                // an earlier empty page had set -1.
                                loadMore = 1;
                            } else {
                                favoritesRestaurantBeanList.clear();
                                favoritesRestaurantAdapter.setEmptyView(R.layout.empty_view);
                                favoritesRestaurantAdapter.notifyDataSetChanged();
                            }
                            // Unlike the food list, the first restaurant page also posts "finish",
                            // on empty and non-empty results alike, and on error.
                            EventBus.getDefault().post(new FavoritesEvent("finish"));
                        }
                    }
                });
    }

    private void getFavoritesRestaurantLoadMore() {
        // Sent with NO_CACHE so every later page is fetched from the network, each under a cache
        // key with its own page number.
        EasyHttp.get("/user/myFavorite")
                .params("type", "restaurant")
                .params("pageNo", loadMore + "")
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(StaticUtils.FAVORITES_STORE + loadMore)
                .execute(new SimpleCallBack<FavoritesRestaurantBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // The failed page is asked for again on the next "loadMore".
                        loadMore--;
                        EventBus.getDefault().post(new FavoritesEvent("loadFinish1"));
                    }

                    @Override
                    public void onSuccess(FavoritesRestaurantBean response) {
                        if (!isDetached()) {
                            if (response.getRestaurant_list().size() > 0) {
                                favoritesRestaurantBeanList.addAll(response.getRestaurant_list());
                                favoritesRestaurantAdapter.notifyDataSetChanged();
                            } else {
                                // Ends paging, so later "loadMore" events reply with "loadFinish1"
                                // without making a request.
                                loadMore = -1;
                            }
                            // Posted after every handled page, and on error, so the listener can
                            // stop its load-more state; after detach it is not posted.
                            EventBus.getDefault().post(new FavoritesEvent("loadFinish1"));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FavoritesEvent event) {
        if ("start".equals(event.getFavorites())) {
            getFavoritesRestaurant();
            LogUtils.d("getFavorites", "getFavoritesRestaurant");
        } else if ("loadMore".equals(event.getFavorites())) {
            LogUtils.d("Favorites", "Restaurant run");
            if (loadMore == -1) {
                EventBus.getDefault().post(new FavoritesEvent("loadFinish1"));
            } else {
                // Raised before the request and rolled back on error, so a failed page is asked
                // for again on the next "loadMore".
                loadMore++;
                getFavoritesRestaurantLoadMore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound rvRestaurant reference when the view goes away.
        unbinder.unbind();
    }
}
