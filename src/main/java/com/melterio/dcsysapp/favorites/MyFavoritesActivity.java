/*
 * Shows the user's favorites in two swipeable tabs, restaurants and dishes, under a shared
 * pull-to-refresh layout. Pulling to refresh or load more posts a FavoritesEvent on the default
 * EventBus. This activity then waits for FavoritesEvent replies on the main thread. A "finish"
 * reply ends the refresh. Load-more is closed only after replies from both tabs, tracked by two
 * boolean flags.
 */
package com.melterio.dcsysapp.favorites;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.eventbus.FavoritesEvent;
import base.utils.SetThemeColor;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.favorites.favorites_fragment.FoodFragment;
import com.melterio.dcsysapp.favorites.favorites_fragment.RestaurantFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoritesActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ExamplePagerAdapter examplePagerAdapter;
    /**
     * Both tab fragments are created when the activity object is created, before onCreate runs.
     */
    private RestaurantFragment restaurantFragment = new RestaurantFragment();
    private FoodFragment foodFragment = new FoodFragment();
    /**
     * Each flag is set when its tab reports that load-more has finished. Both are cleared together
     * once the spinner closes.
     */
    private boolean isRestaurantLoadMoreFinished;
    private boolean isFoodLoadMoreFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_wodeshoucang));
        StatusBarUtils.setStatusBarLightMode(this);

        fragmentList.add(restaurantFragment);
        fragmentList.add(foodFragment);

        // With two fragments the limit is 1, so the page that is off screen is kept alive and not
        // destroyed.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        titleList.add(getResources().getString(R.string.title_tab_canttng));
        titleList.add(getResources().getString(R.string.title_tab_caiping));
        examplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewPager.setAdapter(examplePagerAdapter);
        // Connects the tab indicator to the same titles and pager, so the tabs and pages stay in
        // step.
        MagicIndicatorAdapter.init(this, magicIndicator, titleList, viewPager);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(true);

        SetThemeColor.setActivity(this, refreshLayout, toolBar);

        refreshLayout.autoRefresh();
        // The refresh and load-more listeners only broadcast a request. This activity itself
        // reacts only to the finish replies handled in Event.
        refreshLayout.setOnRefreshListener(refreshLayout -> EventBus.getDefault().post(new FavoritesEvent("start")));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> EventBus.getDefault().post(new FavoritesEvent("loadMore")));
    }

    // Load-more finishes only after both tab fragments have reported back
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FavoritesEvent event){
        // The first "finish" reply stops the refresh animation; it is not gated on both tabs.
        if ("finish".equals(event.getFavorites())){
            refreshLayout.finishRefresh();
        }else if ("loadFinish1".equals(event.getFavorites())){
            isRestaurantLoadMoreFinished = true;
            if (isFoodLoadMoreFinished){
                // Example: "loadFinish2" arrives first and sets only the food flag. Then
                // "loadFinish1" sets the restaurant flag, sees the food flag is already set, and
                // closes load-more after a 1000 ms delay.
                refreshLayout.finishLoadMore(1000);
                // Both flags are reset so the next load-more again waits for two replies.
                isRestaurantLoadMoreFinished = false;
                isFoodLoadMoreFinished = false;
            }
        }else if ("loadFinish2".equals(event.getFavorites())){
            isFoodLoadMoreFinished = true;
            if (isRestaurantLoadMoreFinished){
                refreshLayout.finishLoadMore(1000);
                isRestaurantLoadMoreFinished = false;
                isFoodLoadMoreFinished = false;
            }
        }
    }


}
