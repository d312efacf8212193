/*
 * Hosts the three bottom tabs in one container and keeps only the chosen fragment visible.
 * initView fills the fragment array, reusing fragments the FragmentManager still holds under tags
 * "0", "1" and "2" so a recreated activity does not add them twice, then wires each tab to showTab
 * and opens the first. onCreate also stores the current hour and minute in MMKV, and scan results
 * that arrive here are passed on to the home fragment.
 */
package com.melterio.dcsysapp.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.activity.BaseActivity;
import base.utils.MMKVUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.fragment.MainFragment;
import com.melterio.dcsysapp.main.fragment.OrderFragment;
import com.melterio.dcsysapp.main.fragment.ProfileFragment;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  comment: 主页：首页、订单、我的 三个标签
 */
@Route(path = "/main/a")
public class MainActivity extends BaseActivity {
    /**
     * 标签页：首页 MainFragment，订单 OrderFragment，我的 ProfileFragment; a tab without its fragment
     * yet (null) does nothing when tapped.
     **/
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        setContentView(R.layout.activity_main);
        initView();
        //记录进入主页的时间，闪屏页两分钟内再启动时跳过心跳检测
        Date now = new Date();
        // Hour and minute are stored separately, the hour as a two-digit string and the minute as
        // an int, e.g. 09:05 stores "09" and 5.
        MMKVUtils.encode(MMKVUtils.HOUR, new SimpleDateFormat("HH").format(now));
        MMKVUtils.setMinute(Integer.parseInt(new SimpleDateFormat("mm").format(now)));
    }

    @Override
    protected void initView() {
        // These tags must match the String.valueOf(index) that showTab uses when adding, so
        // fragments restored after recreation are found again instead of being added a second
        // time.
        Fragment home = getSupportFragmentManager().findFragmentByTag("0");
        fragments[0] = home != null ? home : new MainFragment();
        Fragment order = getSupportFragmentManager().findFragmentByTag("1");
        fragments[1] = order != null ? order : new OrderFragment();
        Fragment profile = getSupportFragmentManager().findFragmentByTag("2");
        fragments[2] = profile != null ? profile : new ProfileFragment();
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_order), findViewById(R.id.tv_tab_profile)};
        for (int i = 0; i < tabs.length; i++) {
            // The loop counter is copied into an effectively final local so the lambda can capture
            // it.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        if (fragments[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden, the target included; the show below undoes that for the
        // target within the same transaction.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            // On the first visit the fragment is added with its index as tag, which is what
            // initView looks up later.
            transaction.add(R.id.fl_main, fragments[index], String.valueOf(index));
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /**
     * 扫码结果：首页在相机权限刚授予时从本页启动扫码，结果交给首页处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the home fragment's request code is forwarded, and only to slot 0.
        if (requestCode == MainFragment.REQUEST_CODE) {
            fragments[0].onActivityResult(requestCode, resultCode, data);
        }
    }
}
