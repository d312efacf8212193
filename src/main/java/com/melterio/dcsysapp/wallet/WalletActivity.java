/*
 * Lists the logged-in user's shop memberships with logo, name and balance, and opens a shop's
 * wallet detail or store list on click. onCreate checks login and only then builds the view.
 * initView sets up the list, adapter and refresh header, then starts a refresh whose listener
 * calls getWallet. getWallet loads the memberships and either replaces the list or shows the empty
 * view.
 */
package com.melterio.dcsysapp.wallet;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.MMKVUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的钱包页面
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWallet;
    private WalletAdapter walletAdapter;
    /**
     * Both click listeners index this list by the clicked position, so it has to match the rows
     * shown; getWallet replaces it after each non-empty load.
     */
    private List<WalletBean.VipListBean> listBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // When intentLogin returns false, the screen closes without building its views, so no
        // request is sent.
        if (MMKVUtils.intentLogin()){
            initView();
        }else {
            finish();
        }

    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_wodeqianbao));
        StatusBarUtils.setStatusBarLightMode(this);
        // A span count of one makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvWallet.setLayoutManager(layoutManager);
        walletAdapter = new WalletAdapter(R.layout.item_wallet, listBeans);
        rvWallet.setAdapter(walletAdapter);
        //item 事件
        walletAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The shop id is appended as the SID query parameter of the wallet detail route; for
            // example, shop_id 12 makes the route end in ?SID=12.
            Uri uri = Uri.parse("router://yugu/wallet_detail/a?SID=" + listBeans.get(position).getShop_id());
            ARouter.getInstance().build(uri).navigation();
        });
        // Clicks on the store area that WalletAdapter registers open that shop's store list
        // instead of its wallet detail.
        walletAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/store_list/a?SID=" + listBeans.get(position).getShop_id());
            ARouter.getInstance().build(uri).navigation();
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        // Only pull-to-refresh is enabled; getWallet sends no paging parameters.
        refreshLayout.setEnableLoadMore(false);
        // The refresh started here is delivered to the listener set on the next line, which is the
        // only caller of getWallet.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(( refresh) ->
                getWallet());
    }


    private void getWallet() {
        EasyHttp.get("/user/myVips")
                .cacheKey(StaticUtils.MY_WALLET)
                .execute(new SimpleCallBack<WalletBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // Ends the header animation on failure as well, so it does not keep
                        // spinning.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(WalletBean walletBean) {
                        // A response that arrives after the screen is destroyed is ignored, so its
                        // views are not touched.
                        if (!isDestroyed()) {
                            refreshLayout.finishRefresh();
                            // An empty list clears the previously shown items and shows the empty
                            // view.
                            if (walletBean.getVip_list().size() > 0) {
                                listBeans.clear();
                                listBeans = walletBean.getVip_list();
                                walletAdapter.setNewData(listBeans);
                            } else {
                                listBeans.clear();
                                walletAdapter.setEmptyView(R.layout.empty_view);
                                walletAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
    }

}
