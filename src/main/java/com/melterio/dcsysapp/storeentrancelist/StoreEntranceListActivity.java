/*
 * Runs the merchant's order screen: a one-page pager holding OrderConfirm, a search box, a filter
 * panel with time range and order type, and a switch for online ordering. The activity loads no
 * orders itself. Each refresh, search and filter change is posted on EventBus as a
 * StoreEntranceEvent or StoreSearchEvent for the fragment to act on. startTime, endTime and
 * distribute are kept here and sent together whenever any of them changes. The switch calls the
 * server directly and keeps MMKVUtils in step, and a store logout event closes the screen.
 */
package com.melterio.dcsysapp.storeentrancelist;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.adapter.MagicIndicatorAdapter;
import base.eventbus.StoreEntranceEvent;
import base.eventbus.StoreLoginEvent;
import base.eventbus.StoreSearchEvent;
import base.http.HttpUrl;
import base.utils.AppSign;
import base.utils.MMKVUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storeentrancelist.bean.StoreEntranceListBean;
import com.melterio.dcsysapp.storeentrancelist.fragment.OrderConfirm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The store's order list (OrderConfirm) with its search, time range and delivery filters, and the
 * switch of the store's online ordering.
 */
public class StoreEntranceListActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_store_more)
    ImageView ivStoreMore;
    @BindView(R.id.imageView5)
    ImageView ivSearchIcon;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    ConstraintLayout llSearch;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.radiol)
    RadioButton radioToday;
    @BindView(R.id.radio2)
    RadioButton radioAllDates;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /** Page to open first. */
    @Autowired
    public int TYPE;

    /**
     * Pages and titles share indexes; only OrderConfirm is added, so there is a single tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /** "" = no filter; dates as yyyy-MM-dd; distribute "1" delivery, "0" dine-in/take-away. */
    private String startTime = "", endTime = "", distribute = "";
    /** Set while the switch is put back after a failed call, so that does not call again. */
    private boolean restoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_entrance_list);
        ButterKnife.bind(this);
        // Runs before initView, which reads TYPE for the starting page.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, MMKVUtils.getStoreName());
        StatusBarUtils.setStatusBarLightMode(this);

        fragmentList.add(new OrderConfirm());
        titleList.add(getResources().getString(R.string.string_store_tab));
        viewPager.setAdapter(new ExamplePagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList));
        MagicIndicatorAdapter.init(this, magicIndicator, titleList, viewPager);
        // TYPE stays 0 when the launching intent has no such extra.
        viewPager.setCurrentItem(TYPE);

        // The list content moves down with the refresh header; load-more stays off for this outer
        // layout.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(false);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The fragment does the reload; the header closes after one second however long that
            // takes.
            EventBus.getDefault().post(new StoreEntranceEvent("refresh"));
            refreshLayout.finishRefresh(1000);
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the keyboard's search action sends the trimmed text; returning true
                // consumes it, and other actions are left to the system.
                EventBus.getDefault().post(new StoreSearchEvent(etSearch.getText().toString().trim()));
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the placeholder text and hides the delete icon; any text
                // swaps the two.
                boolean empty = TextUtils.isEmpty(s);
                tvEmptyContent.setVisibility(empty ? View.VISIBLE : View.GONE);
                ivDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });

        // Set before the listener is attached, so showing the saved state sends no request.
        switchBtn.setChecked(MMKVUtils.getStoreOpen() == 1);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!restoring) {
                postOpenOrder(isChecked);
            }
        });

        // The item order fixes the codes below: 0 all, 1 dine-in, 2 delivery.
        spinner.setItems(getString(R.string.string_store_all), getString(R.string.string_store_dine), getString(R.string.string_peisong));
        spinner.setOnItemSelectedListener((view, position, id, item) -> {
            // Position 0 clears the filter, 1 sends "0" and 2 sends "1"; postTime sends the
            // current dates along with it.
            distribute = position == 0 ? "" : position == 1 ? "0" : "1";
            postTime();
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The today button sets both ends of the range to today's date, so a single day is
            // shown; the other button clears both ends.
            startTime = endTime = checkedId == R.id.radiol ? date(Calendar.getInstance()) : "";
            postTime();
        });
    }

    @OnClick({R.id.iv_store_more, R.id.iv_delete, R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_store_more:
                View filter = findViewById(R.id.ll_filter);
                // Toggles the filter panel between shown and gone.
                filter.setVisibility(filter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_delete:
                // Clearing the text also runs the watcher, which restores the placeholder; the
                // empty search is then posted so the list can drop the keyword.
                etSearch.setText("");
                EventBus.getDefault().post(new StoreSearchEvent(""));
                break;
            case R.id.tv_start:
            case R.id.tv_end:
                // Both date labels share one picker that opens on today; the flag decides which
                // end of the range it sets.
                boolean start = view.getId() == R.id.tv_start;
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, (picker, y, m, d) -> {
                    // The picker's month is zero-based like Calendar's, so it is passed to set
                    // unchanged.
                    c.set(y, m, d);
                    if (start) {
                        startTime = date(c);
                    } else {
                        endTime = date(c);
                    }
                    postTime();
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private static String date(Calendar c) {
        // %tF prints a Calendar as year-month-day with a four-digit year and two-digit month and
        // day; Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%tF", c);
    }

    /** Shows the time range and has the list reload with it and the delivery filter. */
    private void postTime() {
        // An empty bound shows its placeholder label instead of a date.
        tvStart.setText(TextUtils.isEmpty(startTime) ? getString(R.string.string_store_start) : startTime);
        tvEnd.setText(TextUtils.isEmpty(endTime) ? getString(R.string.string_store_end) : endTime);
        // All three filters travel together, so one change never drops the others.
        EventBus.getDefault().post(new StoreEntranceEvent("set_time", startTime, endTime, distribute));
    }

    /** Switches the store's online ordering on or off. */
    private void postOpenOrder(boolean open) {
        // Sends the store token and id from MMKVUtils, a signature and timestamp from AppSign, and
        // the new state as "1" or "0"; NO_CACHE keeps the reply out of the cache.
        EasyHttp.post(HttpUrl.OPEN_ORDER)
                .params("login_token", MMKVUtils.getStoreToken())
                .params("restaurant_id", MMKVUtils.getStoreId())
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .params("open_order", open ? "1" : "0")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<StoreEntranceListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (!isDestroyed()) {
                            // Set only around the revert, so a later tap by the user still reaches
                            // the server.
                            restoring = true;
                            // Puts the switch back to the state it had before the tap.
                            switchBtn.setChecked(!open);
                            restoring = false;
                        }
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(StoreEntranceListBean response) {
                        // Only the open flag changes, since the id and name are written back as
                        // stored; the next start of this screen shows the new state.
                        MMKVUtils.setStoreInfo(MMKVUtils.getStoreId(), open ? 1 : 0, MMKVUtils.getStoreName());
                        XToastUtils.success(getString(open ? R.string.string_store_open : R.string.string_store_closed));
                    }
                });
    }

    /** A store logout (e.g. its login expired) closes the store screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StoreLoginEvent event) {
        // Type 2 is a logout; type 1, a login, is ignored here.
        if (event.getLoginType() == 2) {
            finish();
        }
    }
}
