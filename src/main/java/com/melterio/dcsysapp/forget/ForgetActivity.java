/*
 * Hosts the password-recovery screen as two swipeable tabs, a phone fragment and an email
 * fragment, under one toolbar. onCreate binds the views first. Then initView fills the parallel
 * fragment and title lists, and only after that does initFragments hand both lists to the pager
 * adapter and the tab indicator, so the lists must be complete before the adapter is built.
 */
package com.melterio.dcsysapp.forget;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ForgetActivity extends BaseActivity {

    private ForgetPhoneFragment forgetPhoneFragment = new ForgetPhoneFragment();
    private ForgetEmailFragment forgetEmailFragment = new ForgetEmailFragment();
    private ExamplePagerAdapter examplePagerAdapter;
    /**
     * Index i here pairs with index i of fragmentList, so adding a page means adding to both lists
     * in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Must run before initView, which uses toolBar and viewPager right away.
        ButterKnife.bind(this);
        initView();
        initFragments();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarLightMode(this);
        fragmentList.add(forgetPhoneFragment);
        fragmentList.add(forgetEmailFragment);
        titleList.add(getResources().getString(R.string.title_tab_shoujizhaohui));
        titleList.add(getResources().getString(R.string.title_tab_youxiangzhaohui));
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.title_wangjimima));
        // With two titles the limit is 1, so the page next to the current one is retained and both
        // forms stay created while switching tabs.
        viewPager.setOffscreenPageLimit(titleList.size() - 1);
    }


    private void initFragments() {
        examplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewPager.setAdapter(examplePagerAdapter);
        MagicIndicatorAdapter.init(this, magicIndicator, titleList, viewPager);
    }
}
