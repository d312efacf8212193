/*
 * Shows the user's coupons in three swipeable pages (unused, used, expired), with a tab indicator
 * bound to a ViewPager and a pull-to-refresh layout around them. onCreate sets the layout, binds
 * the views through ButterKnife and then calls initView, which needs those bound fields.
 * Refreshing runs through EventBus. A pull posts a CouponEvent with status "start", and the
 * spinner stops only when a CouponEvent with status "finish" reaches Event.
 */
package com.melterio.dcsysapp.coupon;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.eventbus.CouponEvent;
import base.utils.SetThemeColor;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentExpired;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentUnused;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentUsed;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * fragmentList and titleList are matched by index, so each title must be added at the same
     * position as its fragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ExamplePagerAdapter examplePagerAdapter;

    private CouponFragmentUnused couponFragmentUnused = new CouponFragmentUnused();
    private CouponFragmentUsed couponFragmentUsed = new CouponFragmentUsed();
    private CouponFragmentExpired couponFragmentExpired = new CouponFragmentExpired();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initView() {

        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_wodeyouhuiquan));
        StatusBarUtils.setStatusBarLightMode(this);

        fragmentList.add(couponFragmentUnused);
        fragmentList.add(couponFragmentUsed);
        fragmentList.add(couponFragmentExpired);

        // With three pages the limit is 2, so every page stays alive beside the current one and
        // can still react to refresh events while off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        titleList.add(getResources().getString(R.string.string_weishiyong));
        titleList.add(getResources().getString(R.string.string_yishiyong));
        titleList.add(getResources().getString(R.string.string_yiguoqi));

        examplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), CouponActivity.this, fragmentList, titleList);
        viewPager.setAdapter(examplePagerAdapter);

        MagicIndicatorAdapter.init(this,magicIndicator,titleList,viewPager);

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(false);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        // Starts a refresh as soon as the screen opens, so the spinner shows until a "finish"
        // event comes back.
        refreshLayout.autoRefresh();

        // Each manual pull broadcasts "start" to every subscriber on the default EventBus; this
        // activity only handles the reply.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBus.getDefault().post(new CouponEvent("start"));
        });
    }


    /**
     * Runs on the main thread, so finishRefresh touches the view from the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CouponEvent event) {
        // Only "finish" stops the spinner; any other status value, including "start" echoed back,
        // is ignored.
        if (event.getStatus().equals("finish")) {
            refreshLayout.finishRefresh();
        }
    }

}
