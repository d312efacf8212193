/*
 * Shows the user's favourite foods in a three-column grid backed by foodListBeans and paged by the
 * loadMore counter. View setup binds the grid, installs the adapter and the click navigation, then
 * fetches page 1. A "start" event fetches page 1 again and replaces the list, while a "loadMore"
 * event appends the next page. Both kinds of event arrive through Event on the main thread, and
 * each load-more attempt reports back by posting "loadFinish2".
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
import com.melterio.dcsysapp.favorites.adapter.FavoritesFoodAdapter;
import com.melterio.dcsysapp.favorites.bean.FavoritesFoodBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodFragment extends BaseFragment {
    @BindView(R.id.rv_food)
    RecyclerView rvFood;
    /**
     * Set by ButterKnife.bind in onCreateView and used to clear rvFood in onDestroyView.
     */
    private Unbinder unbinder;
    private FavoritesFoodAdapter favoritesFoodAdapter;
    /**
     * Item clicks index this list by adapter position, so it has to stay in the order the grid
     * shows. Page 1 clears and refills it, and later pages only append to it.
     */
    private List<FavoritesFoodBean.FoodListBean> foodListBeans = new ArrayList<>();
    /**
     * Last page number asked for. It is 1 after a non-empty first page, rises by one per
     * "loadMore" event, and becomes -1 once a page comes back empty, after which no more requests
     * go out. For example, page 1 and then a "loadMore" event asks for page 2; if page 2 is empty
     * the counter becomes -1.
     */
    private int loadMore = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food, null);
        // Must run before initView, which uses rvFood.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFood.setLayoutManager(gridLayoutManager);
        favoritesFoodAdapter = new FavoritesFoodAdapter(R.layout.item_caipinfenlei4, foodListBeans);
        rvFood.setAdapter(favoritesFoodAdapter);
        favoritesFoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item's id goes into the route as the foodId query parameter.
            Uri uri = Uri.parse("router://yugu/food/a" + "?foodId=" + foodListBeans.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });


        getFavoritesFood();

    }

    /**
     * Always asks for page 1 under cache key FAVORITES_FOOD plus "1". No cache mode is set here,
     * so the library's default mode decides whether a cached page is used.
     */
    private void getFavoritesFood() {
        EasyHttp.get("/user/myFavorite")
                .params("type", "food")
                .params("pageNo", "1")
                .cacheKey(StaticUtils.FAVORITES_FOOD + "1")
                .execute(new SimpleCallBack<FavoritesFoodBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(FavoritesFoodBean response) {
                        // Results that arrive after the fragment is detached are dropped.
                        if (!isDetached()) {
                            if (response.getFood_list().size() > 0) {
                                foodListBeans.clear();
                                foodListBeans.addAll(response.getFood_list());
                                favoritesFoodAdapter.notifyDataSetChanged();
                                // Resetting to 1 restarts paging after a refresh, even when an
                                // earlier empty page had set -1.
                                loadMore = 1;
                            } else {
                                // An empty first page clears the old items and shows the empty view.
                                foodListBeans.clear();
                                favoritesFoodAdapter.setEmptyView(R.layout.empty_view);
                                favoritesFoodAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void getFavoritesFoodLoadMore() {
        // NO_CACHE makes each later page come from the network, while its cache key still carries
        // the page number.
        EasyHttp.get("/user/myFavorite")
                .params("type", "food")
                .params("pageNo", loadMore + "")
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(StaticUtils.FAVORITES_FOOD + loadMore)
                .execute(new SimpleCallBack<FavoritesFoodBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // The failed page is asked for again on the next "loadMore".
                        loadMore--;
                        EventBus.getDefault().post(new FavoritesEvent("loadFinish2"));
                    }

                    @Override
                    public void onSuccess(FavoritesFoodBean response) {
                        if (!isDetached()) {
                            if (response.getFood_list().size() > 0) {
                                foodListBeans.addAll(response.getFood_list());
                                favoritesFoodAdapter.notifyDataSetChanged();
                            } else {
                                // Marks the end of the list, so later "loadMore" events are
                                // answered at once without a request.
                                loadMore = -1;
                            }
                            // Posted after every handled page, empty or not, and on error, so the
                            // listener can stop its load-more state; after detach it is not posted.
                            EventBus.getDefault().post(new FavoritesEvent("loadFinish2"));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FavoritesEvent event) {
        if ("start".equals(event.getFavorites())) {
            getFavoritesFood();
            LogUtils.d("getFavorites", "getFavoritesFood");
        } else if ("loadMore".equals(event.getFavorites())) {
            LogUtils.d("Favorites", "Food run");
            if (loadMore == -1) {
                EventBus.getDefault().post(new FavoritesEvent("loadFinish2"));
            } else {
                // Raised before the request and rolled back on error, so a failed page is asked
                // for again on the next "loadMore".
                loadMore++;
                getFavoritesFoodLoadMore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
