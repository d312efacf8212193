/*
 * Shows restaurant search results in a two-column grid and opens a store route when an item is
 * tapped. Each SearchEvent, delivered on the main thread, starts a GET request for its keyword
 * along with the stored latitude and longitude. On success the callback replaces the list the
 * fragment shares with its adapter, or clears it and shows an empty layout. The success callback
 * checks that the view still exists, because onDestroyView unbinds rvRestaurant.
 */
package com.melterio.dcsysapp.search.fragment;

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
import base.eventbus.SearchEvent;
import base.utils.LogUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.search.adapter.SearchRestaurantAdapter;
import com.melterio.dcsysapp.search.bean.SearchRestaurantBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRestaurantFragment extends BaseFragment {
    @BindView(R.id.rv_restaurant)
    RecyclerView rvRestaurant;

    /**
     * The adapter receives this list when created, and the click handler reads it by position. Its
     * order must therefore match the adapter's rows.
     */
    private List<SearchRestaurantBean.RestaurantListBean> restaurantListBeans = new ArrayList<>();

    private SearchRestaurantAdapter restaurantAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout is not attached here; the returned view is added by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fragment_restaurant, null);
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        // Two columns: positions 0 and 1 share the first row, 2 and 3 the second.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvRestaurant.setLayoutManager(manager);

        restaurantAdapter = new SearchRestaurantAdapter(R.layout.item_tuijiancanting, restaurantListBeans);
        rvRestaurant.setAdapter(restaurantAdapter);

        restaurantAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes restaurantListBeans, and that item's id becomes the RID
            // query parameter.
            Uri uri = Uri.parse("router://yugu/store/a?RID=" + restaurantListBeans.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
    }

    private void getSearchRestaurant(String search) {
        // Asks for up to 60 matches at once. Appending "" turns the coordinates into strings, and
        // the cache key ends with the keyword, so each keyword has its own key.
        EasyHttp.get("/restaurant/search")
                .params("keyword", search)
                .params("pageSize", "60")
                .params("lat", StaticUtils.MY_LAT + "")
                .params("lng", StaticUtils.MY_LNG + "")
                .cacheKey(StaticUtils.SEARCH_STORE + search)
                .execute(new SimpleCallBack<SearchRestaurantBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure only reports the error code and message; the shown results
                        // stay as they were.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(SearchRestaurantBean searchRestaurantBean) {
                        // Response may come after the fragment's view is gone (removed, detached
                        // or destroyed); the views are then left untouched.
                        if (getView() != null) {
                            if (searchRestaurantBean.getRestaurant_list().size() > 0) {
                                restaurantListBeans.clear();
                                restaurantListBeans = searchRestaurantBean.getRestaurant_list();
                                restaurantAdapter.setNewData(restaurantListBeans);
                            } else {
                                restaurantListBeans.clear();
                                restaurantAdapter.notifyDataSetChanged();
                                // After the list is cleared, the adapter draws this layout in
                                // place of rows.
                                restaurantAdapter.setEmptyView(R.layout.empty_view_search);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases rvRestaurant after the view hierarchy is destroyed. A second call throws.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchEvent event) {
        getSearchRestaurant(event.getSearch());
        LogUtils.d("SearchEvent", "SearchEvent2");
    }
}
