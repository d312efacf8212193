/*
 * Shows a pull-to-refresh list of feedback records loaded from /foodback/getUserFoodbackList.
 * onCreate binds the views and calls initView. initView attaches an adapter over foodBackList,
 * disables load-more, starts a refresh and registers a listener that calls getFoodBackList. The
 * request callbacks refill that list or show an empty view, then stop the refresh indicator.
 */
package com.melterio.dcsysapp.foodbacklist;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.AppSign;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录列表
 */
public class FoodBackListActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_food_back)
    RecyclerView rvFoodBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FoodBackListAdapter foodBackListAdapter;
    /**
     * The adapter receives this list in initFoodBackList, and getFoodBackList refills it in place
     * before notifying the adapter, so the field must not be reassigned.
     */
    private List<FoodBackListBean.ListBean> foodBackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_back_list);
        // Must come after setContentView: the binding searches the window's decor view and every
        // lookup is required, so binding before the layout exists throws.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {

        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_fankuijilu));
        StatusBarUtils.setStatusBarLightMode(FoodBackListActivity.this);
        //初始化历史信息
        initFoodBackList();
        // The request has no paging parameter and returns the whole list at once, so only
        // pull-to-refresh reloads it.
        refreshLayout.setEnableLoadMore(false);
        //自动刷新
        refreshLayout.autoRefresh();
        //刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> getFoodBackList());

    }

    /**
     * 初始化反馈记录
     */
    private void initFoodBackList() {

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFoodBack.setLayoutManager(layoutManager);
        //创建适配器
        foodBackListAdapter = new FoodBackListAdapter(R.layout.item_message, foodBackList);
        //加载
        rvFoodBack.setAdapter(foodBackListAdapter);
    }

    private void getFoodBackList() {
        EasyHttp.get("/foodback/getUserFoodbackList")
                .params("signYugu", AppSign.getSign())
                .cacheKey(StaticUtils.FOOD_BACK_LIST)
                .execute(new SimpleCallBack<FoodBackListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Stops the refresh indicator on failure as well, so a failed request does
                        // not leave it spinning.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(FoodBackListBean foodBackListBean) {
                        // The response can arrive after the activity is destroyed; this guard
                        // keeps the callback away from the adapter and views then.
                        if (!isDestroyed()) {
                            // Example: 3 records replace the shown rows with those 3. An empty
                            // list leaves foodBackList unchanged and sets the empty_view layout on
                            // the adapter.
                            if (foodBackListBean.getList().size() > 0) {
                                //解析数据，处理。
                                foodBackList.clear();
                                foodBackList.addAll(foodBackListBean.getList());
                                foodBackListAdapter.notifyDataSetChanged();
                            } else {
                                foodBackListAdapter.setEmptyView(R.layout.empty_view);
                            }
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
