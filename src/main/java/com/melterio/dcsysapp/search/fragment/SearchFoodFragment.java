/*
 * Shows food search results in a three-column grid and opens a food route when an item is tapped.
 * Each SearchEvent, delivered on the main thread, starts a GET request for its keyword. On success
 * the callback replaces the list the fragment shares with its adapter, or clears it and shows an
 * empty layout. The success callback checks that the view still exists, because onDestroyView
 * unbinds rvFood.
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
import com.melterio.dcsysapp.search.adapter.SearchFoodAdapter;
import com.melterio.dcsysapp.search.bean.SearchFoodBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFoodFragment extends BaseFragment {
    @BindView(R.id.rv_food)
    RecyclerView rvFood;

    /**
     * The adapter is given this list at creation, and the click handler reads it. It must
     * therefore stay in the same order as the adapter's rows.
     */
    private List<SearchFoodBean.FoodListBean> foodListBeans = new ArrayList<>();

    private SearchFoodAdapter searchFoodAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout is not attached here; the returned view is added by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fragment_food, null);
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        // Three columns: positions 0 to 2 fill the first row, 3 to 5 the second, and so on.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvFood.setLayoutManager(manager);

        searchFoodAdapter = new SearchFoodAdapter(R.layout.item_caipinfenlei4, foodListBeans);
        rvFood.setAdapter(searchFoodAdapter);

        searchFoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position indexes foodListBeans, and that item's id becomes the foodId
            // query parameter.
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + foodListBeans.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });

    }

    private void getSearchFood(String search) {
        // Requests up to 60 matches at once. The cache key ends with the keyword, so each keyword
        // has its own key.
        EasyHttp.get("/food/search")
                .params("keyword", search)
                .params("pageSize", "60")
                .cacheKey(StaticUtils.SEARCH_FOOD + search)
                .execute(new SimpleCallBack<SearchFoodBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure only reports the error code and message; the shown results
                        // stay as they were.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(SearchFoodBean searchFoodBean) {
                        // Skips updating views once the fragment's view is gone (removed, detached
                        // or destroyed), because the response can arrive after it leaves.
                        if (getView() != null) {
                            if (searchFoodBean.getFood_list().size() > 0) {
                                foodListBeans.clear();
                                foodListBeans = searchFoodBean.getFood_list();
                                searchFoodAdapter.setNewData(foodListBeans);
                            } else {
                                foodListBeans.clear();
                                searchFoodAdapter.notifyDataSetChanged();
                                // After the list is cleared, the adapter draws this layout in
                                // place of rows.
                                searchFoodAdapter.setEmptyView(R.layout.empty_view_search);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to rvFood once the view hierarchy is gone. A second call throws.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchEvent event) {
        getSearchFood(event.getSearch());
        LogUtils.d("SearchEvent", "SearchEvent2");
    }
}
