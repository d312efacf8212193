/*
 * Shows the items of one combination package, fetched by the id passed in the route, and hands the
 * user's selection back to the screen that opened it. Each CombinedEvent updates the price label
 * and the selection fields kept here. The next button posts those fields back as a
 * CombinedReturnEvent and closes the screen. ARouter injection must run in onCreate before
 * initView, because the request uses combinedId.
 */
package com.melterio.dcsysapp.combined;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.eventbus.CombinedEvent;
import base.eventbus.CombinedReturnEvent;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/combined/activity")
public class CombinedActivity extends BaseActivity {
    @Autowired(name = "combinedId")
    public String combinedId;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_combined)
    RecyclerView rvCombined;
    @BindView(R.id.tv_food_price)
    TextView tvFoodPrice;
    @BindView(R.id.btn_food_next)
    Button btnFoodNext;
    @BindView(R.id.textView13)
    TextView tvTotal;
    /**
     * Starts as an empty list given to the adapter and is then replaced by the list from the
     * response.
     */
    private List<CombinedBean.ListBean> listBeans = new ArrayList<>();
    private CombinedAdapter combinedAdapter;
    /**
     * Latest selection from CombinedEvent. These stay null until the first event, and in that case
     * the return event carries nulls.
     */
    private String combinedIdList;
    private String combinedNameList;
    private String combinedPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combined);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        LogUtils.d("getCombined",combinedId+","+combinedIdList+","+combinedNameList);
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar,
                getResources().getString(R.string.string_zuhetaocan));
        StatusBarUtils.setStatusBarLightMode(this);
        // Hidden until a non-empty package loads, so nothing can be returned before items exist.
        btnFoodNext.setVisibility(View.INVISIBLE);
        // Overwrites the stored combined food side with an empty string before any item of this
        // package is shown.
        MMKVUtils.setCombinedFoodSide("");
        initCombined();
        getCombined();
    }

    private void initCombined() {
        GridLayoutManager foodLayoutManager = new GridLayoutManager(this, 1);
        foodLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCombined.setLayoutManager(foodLayoutManager);
        combinedAdapter = new CombinedAdapter(R.layout.item_combined, listBeans);
        rvCombined.setAdapter(combinedAdapter);
    }

    private void getCombined() {
        EasyHttp.get("/Combinationpackage/getCombinationPackageInfo")
                .params("co_id", combinedId)
                .cacheKey(StaticUtils.COMBINED + combinedId)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(1000 * 60 * 20)
                .execute(new SimpleCallBack<CombinedBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(CombinedBean combinedBean) {
                        // The response can arrive after the activity is gone, and in that case the
                        // view updates are skipped.
                        if (!isDestroyed()) {
                            // An empty list shows the empty layout and keeps the next button
                            // hidden.
                            if (combinedBean.getList().size() > 0) {
                                listBeans.clear();
                                listBeans = combinedBean.getList();
                                combinedAdapter.setNewData(listBeans);
                                btnFoodNext.setVisibility(View.VISIBLE);
                                // A full refresh is posted about 20 ms later on this thread's
                                // looper, after setNewData has been handled.
                                new Handler().postDelayed(() -> {
                                    refreshData();
                                }, 20);
                            } else {
                                combinedAdapter.setEmptyView(R.layout.empty_view);
                            }
                        }
                    }

                    private void refreshData() {
                        combinedAdapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * Runs on the main thread for each CombinedEvent. The price label shows the value with a
     * leading dollar sign, so a price of 12.5 reads '$12.5'.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CombinedEvent combinedEvent) {
        combinedIdList = combinedEvent.getCombinedId();
        combinedNameList = combinedEvent.getCombinedName();
        tvFoodPrice.setText("$" + combinedEvent.getCombinedPrice());
        combinedPrice = combinedEvent.getCombinedPrice();
    }

    @OnClick({R.id.tv_food_price, R.id.btn_food_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_food_price:
                break;
            case R.id.btn_food_next:
                // From this screen, the first argument of the return event is always null.
                EventBus.getDefault().post(new CombinedReturnEvent(
                        null, combinedIdList,
                        combinedNameList, combinedPrice));
                finish();
                break;
        }
    }
}
