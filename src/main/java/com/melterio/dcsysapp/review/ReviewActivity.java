/*
 * Builds a two-page pager, restaurant reviews first and food reviews second, under a tab
 * indicator, and turns the layout's pull-to-refresh and load-more gestures into ReviewEvent posts
 * of "start" and "loadMore". Replies come back as ReviewEvent values that Event handles on the
 * main thread: one "finish" ends the refresh spinner, but load-more ends only after both
 * "loadFinish1" and "loadFinish2" have arrived. The two boolean fields carry that state from one
 * event to the next.
 */
package com.melterio.dcsysapp.review;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.eventbus.ReviewEvent;
import base.utils.SetThemeColor;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.review.fragment.ReviewFoodFragment;
import com.melterio.dcsysapp.review.fragment.ReviewStoreFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的评价: the user's restaurant and food reviews in two tabs sharing one refresh layout; refresh
 * and load-more go to the fragments over EventBus.
 */
@Route(path = "/review/a")
public class ReviewActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both lists are filled in the same order in initView, restaurant first and food second, so
     * each index pairs a page with its title.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Set by "loadFinish1" and "loadFinish2" respectively and reset together once both are true,
     * so a tab that reports twice still counts only once.
     */
    private boolean isRestaurantLoadMoreFinished;
    private boolean isFoodLoadMoreFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // bind must run before initView, which reads the bound toolBar, viewPager, magicIndicator
        // and refreshLayout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_wodepingjia));
        StatusBarUtils.setStatusBarLightMode(this);

        fragmentList.add(new ReviewStoreFragment());
        fragmentList.add(new ReviewFoodFragment());
        // With two pages the limit is 1, so the page beside the visible one stays created instead
        // of being torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        titleList.add(getResources().getString(R.string.title_tab_canttng));
        titleList.add(getResources().getString(R.string.title_tab_caiping));
        viewPager.setAdapter(new ExamplePagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        MagicIndicatorAdapter.init(this, magicIndicator, titleList, viewPager);
        refreshLayout.setEnableLoadMore(true);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);

        // The lambda parameter hides the refreshLayout field inside the lambda; the listener posts
        // only and does not use it.
        refreshLayout.setOnRefreshListener(refreshLayout -> EventBus.getDefault().post(new ReviewEvent("start")));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> EventBus.getDefault().post(new ReviewEvent("loadMore")));
    }

    // Load-more ends once both tabs have answered
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReviewEvent event) {
        if ("finish".equals(event.getReview())) {
            refreshLayout.finishRefresh();
        } else if ("loadFinish1".equals(event.getReview())) {
            isRestaurantLoadMoreFinished = true;
        } else if ("loadFinish2".equals(event.getReview())) {
            isFoodLoadMoreFinished = true;
        }
        // This check runs after every event, including "finish" and unknown strings. For example,
        // "loadFinish1" alone sets one flag and nothing ends; when "loadFinish2" then arrives,
        // both flags are true, finishLoadMore runs and both reset to false.
        if (isRestaurantLoadMoreFinished && isFoodLoadMoreFinished) {
            refreshLayout.finishLoadMore();
            isRestaurantLoadMoreFinished = false;
            isFoodLoadMoreFinished = false;
        }
    }
}
